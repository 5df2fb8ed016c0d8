/*
 * Reads and writes the JSON object behind CustomerCityShopsValues: a checked flag, a filter id and
 * a list of shop facet values. fromJson walks the keys once and buffers each value in a nullable
 * temporary, so a missing field can be told apart from one that was read. The object is built only
 * after endObject. toJson writes the same three keys in the same order, using the adapters held in
 * the fields below, which are resolved once per adapter instance.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetFacetResult_GetFacetDataItem_CustomerCityShopsValuesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFacetResult.GetFacetDataItem.CustomerCityShopsValues>() {
    override fun fromJson(reader: JsonReader): GetFacetResult.GetFacetDataItem.CustomerCityShopsValues {
        var tmpChecked: Boolean? = null
        var tmpFilterIdForCheckedValue: String? = null
        var tmpShops: List<GetFacetResult.GetFacetDataItem.FacetListValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the options table: 0 "checked", 1 "filterIdForCheckedValue", 2
            // "shops", -1 anything else.
            when (reader.selectName(options)) {
                // All three fields are non-nullable, so a literal null for any of them is rejected
                // at once instead of leaving the temporary unset.
                0 -> tmpChecked = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                    "checked", "checked", reader
                )
                1 -> tmpFilterIdForCheckedValue =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "filterIdForCheckedValue", "filterIdForCheckedValue", reader
                    )

                // An empty array is accepted and yields an empty list. Only a JSON null for shops
                // is rejected.
                2 -> tmpShops =
                    listOfFacetListValueAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "shops", "shops", reader
                    )

                else -> {
                    // Keys outside the options table are skipped whole, including nested objects
                    // or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and raises missingProperty. For example,
        // {"checked":true,"shops":[]} fails on filterIdForCheckedValue.
        val _result = GetFacetResult.GetFacetDataItem.CustomerCityShopsValues(
            checked = tmpChecked ?: throw JsonUtil.missingProperty("checked", "checked", reader),
            filterIdForCheckedValue = tmpFilterIdForCheckedValue ?: throw JsonUtil.missingProperty(
                "filterIdForCheckedValue", "filterIdForCheckedValue", reader
            ),
            shops = tmpShops ?: throw JsonUtil.missingProperty("shops", "shops", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: GetFacetResult.GetFacetDataItem.CustomerCityShopsValues?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, so a read followed by a write keeps these three fields but drops
        // any unknown keys that were skipped.
        writer.beginObject()
        writer.name("checked")
        booleanAdapter.toJson(writer, value_.checked)
        writer.name("filterIdForCheckedValue")
        stringAdapter.toJson(writer, value_.filterIdForCheckedValue)
        writer.name("shops")
        listOfFacetListValueAdapter.toJson(writer, value_.shops)
        writer.endObject()
    }

    /**
     * The capacity 77 is the exact length: 21 for "GeneratedJsonAdapter(", 55 for the qualified
     * type name and 1 for ")".
     */
    override fun toString(): String = buildString(77) {
        append("GeneratedJsonAdapter(").append("GetFacetResult.GetFacetDataItem.CustomerCityShopsValues").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("checked", "filterIdForCheckedValue", "shops")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "checked")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "filterIdForCheckedValue")

    /**
     * The element type is passed through Types.newParameterizedType, so Moshi resolves an adapter
     * for List of FacetListValue rather than a raw List.
     */
    private val listOfFacetListValueAdapter:
            JsonAdapter<List<GetFacetResult.GetFacetDataItem.FacetListValue>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetFacetResult.GetFacetDataItem.FacetListValue::class.java
            ),
            emptySet(),
            "shops"
        )
}
