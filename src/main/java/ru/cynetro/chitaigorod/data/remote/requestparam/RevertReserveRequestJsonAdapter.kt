/*
 * Converts RevertReserveRequest to and from a JSON object that holds one integer under reserve_id.
 * fromJson scans every key, keeps the last reserve_id value and skips the others, then builds the
 * request. toJson writes just that one key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RevertReserveRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevertReserveRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reserve_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(RevertReserveRequest)"

    override fun fromJson(reader: JsonReader): RevertReserveRequest {
        var orderId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once with unexpectedNull, because orderId is a
                // non-null Int.
                0 -> orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                    "reserve_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If reserve_id never appeared, orderId is still null and missingProperty is thrown
        // instead of building the request.
        return RevertReserveRequest(
                orderId = orderId ?: throw Util.missingProperty("orderId", "reserve_id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: RevertReserveRequest?) {
        // Null is refused, so callers that need to write null have to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reserve_id")
        intAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }
}
