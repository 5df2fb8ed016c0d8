/*
 * Converts V4SearchRequest.Filters to and from a JSON object with the keys only_available,
 * categories, sale_ids, price and query, using Moshi. The constructor asks the given Moshi for one
 * delegate adapter per property. fromJson reads keys in any order into locals, skips unknown ones,
 * builds Filters from the first four and only then assigns query. toJson writes all five keys in a
 * fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class V4SearchRequest_FiltersJsonAdapter(moshi: Moshi) : JsonAdapter<V4SearchRequest.Filters>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so the order here
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("only_available", "categories", "sale_ids", "price",
            "query")

    /**
     * The last argument is the property name, not the JSON key "only_available".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "available")

    /**
     * Both list fields read into List<Int>?, but this one is requested as MutableList and the next
     * one as List.
     */
    private val nullableMutableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Int::class.javaObjectType), setOf(),
            "categories")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), setOf(), "saleIds")

    private val nullablePriceAdapter: JsonAdapter<V4SearchRequest.Filters.Price?> =
            moshi.adapter(V4SearchRequest.Filters.Price::class.java, setOf(), "price")

    /**
     * Non-null adapter: a JSON null for query is rejected in fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "query")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("V4SearchRequest.Filters").append(')') }

    override fun fromJson(reader: JsonReader): V4SearchRequest.Filters {
        var available: Boolean? = null
        var categories: List<Int>? = null
        var saleIds: List<Int>? = null
        var price: V4SearchRequest.Filters.Price? = null
        var query: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> available = nullableBooleanAdapter.fromJson(reader)
                1 -> categories = nullableMutableListOfIntAdapter.fromJson(reader)
                2 -> saleIds = nullableListOfIntAdapter.fromJson(reader)
                3 -> price = nullablePriceAdapter.fromJson(reader)
                // An explicit null throws unexpectedNull, while an absent key leaves the local
                // null.
                4 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // query is not passed to the constructor; it is set on the built object afterwards.
        return V4SearchRequest.Filters(
                available = available,
                categories = categories,
                saleIds = saleIds,
                price = price
        ).apply {
            // When the key was absent, the object keeps the query value it already holds.
            this.query = query ?: this.query
        }
    }

    override fun toJson(writer: JsonWriter, value: V4SearchRequest.Filters?) {
        // Null input is refused here; callers need nullSafe() to write a null Filters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("only_available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("categories")
        nullableMutableListOfIntAdapter.toJson(writer, value.categories)
        writer.name("sale_ids")
        nullableListOfIntAdapter.toJson(writer, value.saleIds)
        writer.name("price")
        nullablePriceAdapter.toJson(writer, value.price)
        writer.name("query")
        // value.query goes to the non-null string adapter.
        stringAdapter.toJson(writer, value.query)
        writer.endObject()
    }
}
