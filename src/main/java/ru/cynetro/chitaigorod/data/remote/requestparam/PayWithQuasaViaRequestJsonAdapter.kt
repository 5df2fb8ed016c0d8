/*
 * Reads and writes PayWithQuasaViaRequest as a JSON object with the keys orderId and payment.
 * fromJson matches each key against options and hands the value to longAdapter or paymentAdapter.
 * It builds the object only after the whole JSON object has been read. toJson writes both keys in
 * a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayWithQuasaViaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayWithQuasaViaRequest>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is orderId and 1 is
     * payment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId",
        "payment"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "orderId")

    private val paymentAdapter: JsonAdapter<PayWithQuasaViaRequest.Payment> =
        moshi.adapter(PayWithQuasaViaRequest.Payment::class.java, emptySet(), "payment")

    override fun toString(): String =
        "GeneratedJsonAdapter(PayWithQuasaViaRequest)"

    override fun fromJson(reader: JsonReader): PayWithQuasaViaRequest {
        var orderId: Long? = null
        var payment: PayWithQuasaViaRequest.Payment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one; an explicit JSON
            // null throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> {
                    orderId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                1 -> {
                    payment = paymentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payment", "payment", reader)
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local variable null, and missingProperty throws
        // here.
        return PayWithQuasaViaRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            payment = payment ?: throw Util.missingProperty("payment", "payment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayWithQuasaViaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        longAdapter.toJson(writer, value_.orderId)
        writer.name("payment")
        paymentAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }

}
