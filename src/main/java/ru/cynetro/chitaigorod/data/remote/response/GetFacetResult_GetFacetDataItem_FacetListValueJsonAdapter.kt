/*
 * Maps one facet list entry (active, checked, count, title and value) between JSON and
 * FacetListValue. Reading fills five nullable temporaries by key index and then builds the object.
 * Four of the fields are required, and title may be absent or null. Two shared adapters handle the
 * primitives: one for both booleans and one for both integers. Writing emits all five keys in
 * declaration order, including title when it is null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetFacetResult_GetFacetDataItem_FacetListValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFacetResult.GetFacetDataItem.FacetListValue>() {
    override fun fromJson(reader: JsonReader): GetFacetResult.GetFacetDataItem.FacetListValue {
        var tmpActive: Boolean? = null
        var tmpChecked: Boolean? = null
        var tmpCount: Int? = null
        var tmpTitle: String? = null
        var tmpValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps "active" to 0, "checked" to 1, "count" to 2, "title" to 3, "value"
            // to 4 and any other key to -1.
            when (reader.selectName(options)) {
                0 -> tmpActive = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "active", "active", reader
                )
                1 -> tmpChecked = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "checked", "checked", reader
                )
                2 -> tmpCount = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "count", "count", reader
                )
                // title is the only optional field. A JSON null or a missing key both leave it
                // null, with no error.
                3 -> tmpTitle = nullableStringAdapter.fromJson(reader)
                // Errors for this field report "value__" as the property name and "value" as the
                // JSON key.
                4 -> tmpValue = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "value__", "value", reader
                )
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields throw missingProperty when they were never seen. For example,
        // {"active":true,"checked":false,"count":3} fails on value.
        val _result = GetFacetResult.GetFacetDataItem.FacetListValue(
            active = tmpActive ?: throw JsonUtil.missingProperty("active", "active", reader),
            checked = tmpChecked ?: throw JsonUtil.missingProperty("checked", "checked", reader),
            count = tmpCount ?: throw JsonUtil.missingProperty("count", "count", reader),
            title = tmpTitle,
            value = tmpValue ?: throw JsonUtil.missingProperty("value__", "value", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: GetFacetResult.GetFacetDataItem.FacetListValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * The capacity 68 is the exact length: 21 for "GeneratedJsonAdapter(", 46 for the type name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("GetFacetResult.GetFacetDataItem.FacetListValue").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("active", "checked", "count", "title", "value")

    /**
     * This one adapter serves both active and checked, and intAdapter likewise serves count and
     * value.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")
}
