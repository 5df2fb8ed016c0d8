/*
 * Converts a facet data item between a JSON object and GetFacetDataItem. Reading collects each key
 * into a local temporary and builds the item only after the closing brace. Keys are matched by
 * index against the options table, and each value goes to a nested adapter obtained from the Moshi
 * instance at construction. Writing always emits both keys in a fixed order, attributes first and
 * then id.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.GetFacetResult.GetFacetDataItem

class GetFacetResult_GetFacetDataItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFacetDataItem>() {
    override fun fromJson(reader: JsonReader): GetFacetDataItem {
        var tmpAttributes: GetFacetDataItem.GetFacetDataItemAttribute? = null
        var tmpId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "attributes", 1 for "id" and -1 for any other key, so the
            // order in options must match these branches. A repeated key simply overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> tmpAttributes = nullableGetFacetDataItemAttributeAdapter.fromJson(reader)
                // An explicit JSON null for id fails here with unexpectedNull, while an absent id
                // fails only after the loop with missingProperty.
                1 -> tmpId =
                    stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "id", "id", reader
                    )

                else -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = GetFacetDataItem(
            attributes = tmpAttributes,
            id = tmpId ?: throw JsonUtil.missingProperty("id", "id", reader)
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: GetFacetDataItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attributes")
        nullableGetFacetDataItemAttributeAdapter.toJson(writer, value_.attributes)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * The capacity 53 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 31
     * for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("GetFacetResult.GetFacetDataItem").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id")

    private val nullableGetFacetDataItemAttributeAdapter:
            JsonAdapter<GetFacetDataItem.GetFacetDataItemAttribute?> =
        moshi.adapter(
            GetFacetDataItem.GetFacetDataItemAttribute::class.java,
            emptySet(),
            "attributes"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
}
