/*
 * Converts SbpTokenRequest to and from a JSON object with one Long under order_id. fromJson keeps
 * the last order_id it sees and skips other keys. toJson writes only that key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SbpTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SbpTokenRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order_id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(SbpTokenRequest)"

    override fun fromJson(reader: JsonReader): SbpTokenRequest {
        var orderId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here with unexpectedNull, because orderId cannot be null
                // in SbpTokenRequest.
                0 -> orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                    "order_id", reader)
                -1 -> {
                    // Any key other than order_id is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If order_id never appeared, missingProperty is thrown instead of returning a request
        // with no id.
        return SbpTokenRequest(
                orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: SbpTokenRequest?) {
        // Null is refused here; callers have to wrap this adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        longAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
}
