/*
 * Converts `V4SearchRequest` to and from JSON. Reading first collects each known key into a local
 * variable and skips unknown keys. A bit mask then tracks which defaulted properties (per_page,
 * get_count, filters) appeared. If all three appeared, the primary constructor is called.
 * Otherwise a cached synthetic constructor lets Kotlin fill in the missing defaults. Writing
 * always emits the nine keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class V4SearchRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V4SearchRequest>() {
    /**
     * The index of each name here is the number matched in the `when` inside `fromJson`, so the
     * two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "query", "from",
        "per_page", "get_count", "type", "filters", "sort", "order")

    /**
     * This one adapter serves index, query and type. A JSON null for any of them is rejected at
     * the `when` branch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "index")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "from")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "getCount")

    private val nullableFiltersAdapter: JsonAdapter<V4SearchRequest.Filters?> =
        moshi.adapter(V4SearchRequest.Filters::class.java, emptySet(), "filters")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sort")

    @Volatile
    private var constructorRef: Constructor<V4SearchRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"V4SearchRequest"})"

    override fun fromJson(reader: JsonReader): V4SearchRequest {
        var index: String? = null
        var query: String? = null
        var from: Int? = null
        var perPage: Int? = null
        var getCount: Boolean? = null
        var type: String? = null
        var filters: V4SearchRequest.Filters? = null
        var sort: String? = null
        var order: String? = null

        // Bits 3, 4 and 6 match the constructor positions of perPage, getCount and filters. Each
        // bit is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> index = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                // `from` has no default, so no bit is tracked. A missing key and a JSON null both
                // leave it null.
                2 -> {
                    from = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    perPage = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    getCount = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                6 -> {
                    filters = nullableFiltersAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                // Like `from`, sort and order are nullable without defaults, so they need no mask
                // bit.
                7 -> sort = nullableStringAdapter.fromJson(reader)
                8 -> order = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties (per_page, get_count, filters) were present
        if (mask0 == 0x58.inv()) {
            return V4SearchRequest(
                index = index ?: throw Util.missingProperty("index", "index", reader),
                query = query ?: throw Util.missingProperty("query", "query", reader),
                from = from,
                perPage = perPage,
                getCount = getCount,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                filters = filters,
                sort = sort,
                sortOrder = order
            )
        }
        // Reached when any defaulted key is missing. For example, if only per_page came, mask0 is
        // ~0x08, so bits 4 and 6 stay set and getCount and filters take their declared defaults of
        // null.
        val localConstructor: Constructor<V4SearchRequest> =
            this.constructorRef ?:
                V4SearchRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java,
                    V4SearchRequest.Filters::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
        // The argument order must match the `getDeclaredConstructor` parameter list. A missing
        // index, query or type still throws `missingProperty` before construction.
        return localConstructor.newInstance(
            index ?: throw Util.missingProperty("index", "index", reader),
            query ?: throw Util.missingProperty("query", "query", reader),
            from,
            perPage,
            getCount,
            type ?: throw Util.missingProperty("type", "type", reader),
            filters,
            sort,
            order,
            mask0,
            null
        )
    }

    /**
     * Nullable properties pass through nullable adapters. Whether a null key actually appears in
     * the output depends on the writer's `serializeNulls` setting.
     */
    override fun toJson(writer: JsonWriter, value_: V4SearchRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        stringAdapter.toJson(writer, value_.index)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("from")
        nullableIntAdapter.toJson(writer, value_.from)
        writer.name("per_page")
        nullableIntAdapter.toJson(writer, value_.perPage)
        writer.name("get_count")
        nullableBooleanAdapter.toJson(writer, value_.getCount)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("filters")
        nullableFiltersAdapter.toJson(writer, value_.filters)
        writer.name("sort")
        nullableStringAdapter.toJson(writer, value_.sort)
        writer.name("order")
        nullableStringAdapter.toJson(writer, value_.sortOrder)
        writer.endObject()
    }
}
