/*
 * Reads and writes PaymentCheckoutRequest as a JSON object with the snake_case keys order_id and
 * payment_id. A single intAdapter serves both fields. fromJson collects the values into nullable
 * locals and needs both of them before it constructs the object.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentCheckoutRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentCheckoutRequest>() {

    /**
     * Positions 0 and 1 map to the when branches in fromJson, so reordering these keys would swap
     * the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "order_id",
        "payment_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentCheckoutRequest)"

    override fun fromJson(reader: JsonReader): PaymentCheckoutRequest {
        reader.beginObject()
        var orderId: Int? = null
        var paymentId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages pair the Kotlin property name with its JSON key, such as orderId
                // with order_id; a null value throws instead of being kept.
                0 -> orderId = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("orderId", "order_id", reader)
                1 -> paymentId = intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("paymentId", "payment_id", reader)
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw here; with the input {"order_id":5}, the paymentId check fails.
        return PaymentCheckoutRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            paymentId = paymentId ?: throw Util.missingProperty("paymentId", "payment_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentCheckoutRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        intAdapter.toJson(writer, value_.orderId)
        writer.name("payment_id")
        intAdapter.toJson(writer, value_.paymentId)
        writer.endObject()
    }

}
