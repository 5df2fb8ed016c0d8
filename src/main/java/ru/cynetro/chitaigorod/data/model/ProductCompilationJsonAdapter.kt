/*
 * Converts ProductCompilation to and from a JSON object with the keys items, title, code,
 * expandable and libra_id. fromJson reads values by key index into locals and ignores unknown
 * keys. It then passes all five values to the constructor, so any missing key becomes null. toJson
 * writes the five keys back in the same order, and items is serialized through a list adapter that
 * hands each element to Moshi's Product adapter.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductCompilationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductCompilation>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "items",
            "title",
            "code",
            "expandable",
            "libra_id",
        )

    /**
     * Built from a parameterized List<Product> type so that Moshi resolves the element adapter for
     * Product.
     */
    private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Product::class.java,
            ),
            emptySet(),
            "_items",
        )

    /**
     * Shared by title and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "expandable",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "libraId",
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductCompilation").append(')') }

    override fun fromJson(reader: JsonReader): ProductCompilation  {
        reader.beginObject()
        var items: List<Product>? = null
        var title: String? = null
        var code: String? = null
        var expandable: Boolean? = null
        var libraId: Int? = null
        while (reader.hasNext()) {
            // Index positions follow options, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {reader.skipName()
                    reader.skipValue()}
                // A JSON null leaves items null, which ProductCompilation.items then reports as an
                // empty list.
                0 -> items = nullableListOfProductAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> code = nullableStringAdapter.fromJson(reader)
                3 -> expandable = nullableBooleanAdapter.fromJson(reader)
                4 -> libraId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // items is passed as _items, the constructor parameter behind the items property.
        return ProductCompilation(
            _items = items,
            title = title,
            code = code,
            expandable = expandable,
            libraId = libraId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductCompilation?)  {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfProductAdapter.toJson(writer, value_._items)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("expandable")
        // Boolean and Int use boxed types here, so a null property is a legal value for these
        // adapters.
        nullableBooleanAdapter.toJson(writer, value_.expandable)
        writer.name("libra_id")
        nullableIntAdapter.toJson(writer, value_.libraId)
        writer.endObject()
    }
}
