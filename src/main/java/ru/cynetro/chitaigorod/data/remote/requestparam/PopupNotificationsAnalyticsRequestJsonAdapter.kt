/*
 * Converts PopupNotificationsAnalyticsRequest to and from a JSON object with string keys id and
 * type. One shared string adapter handles both values. fromJson matches keys by index against a
 * precomputed options table and rejects explicit nulls at once, but reports a missing key only
 * after the whole object is read. toJson writes both keys in a fixed order and refuses a null
 * request.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PopupNotificationsAnalyticsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupNotificationsAnalyticsRequest>() {
    /**
     * Position in this table is the index selectName returns, so 0 is id and 1 is type in
     * fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("PopupNotificationsAnalyticsRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PopupNotificationsAnalyticsRequest {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either non-null String fails here, before any later keys are
                // read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null, which only now becomes a
        // missing-property error. A repeated key keeps the last value read.
        return PopupNotificationsAnalyticsRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopupNotificationsAnalyticsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
