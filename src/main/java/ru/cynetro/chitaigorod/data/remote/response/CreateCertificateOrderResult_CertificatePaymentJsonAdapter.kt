/*
 * Converts CreateCertificateOrderResult.CertificatePayment to and from a JSON object with four
 * optional keys. fromJson matches each key against the options table, sends the value to the
 * shared Int or String delegate, and builds the object once the JSON object closes. toJson writes
 * the four keys back in table order. All four fields are nullable, so absent keys just stay null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateCertificateOrderResult_CertificatePaymentJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateCertificateOrderResult.CertificatePayment>() {
    /**
     * Positions here are the indexes selectName returns, so index 2 is timeLeftToPay; reordering
     * names without changing the when branches in fromJson would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "system", 
            "timeLeftToPay", "transactionId")

    /**
     * Shared by amount and timeLeftToPay; the "amount" argument only labels the lookup in error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "system")

    /**
     * Capacity 69 is the exact length: 21 for the prefix, 47 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(69) {
            append("GeneratedJsonAdapter(").append("CreateCertificateOrderResult.CertificatePayment").append(')') }

    override fun fromJson(reader: JsonReader): CreateCertificateOrderResult.CertificatePayment {
        var amount: Int? = null
        var system: String? = null
        var timeLeftToPay: Int? = null
        var transactionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> amount = this.nullableIntAdapter.fromJson(reader)
                1 -> system = this.nullableStringAdapter.fromJson(reader)
                2 -> timeLeftToPay = this.nullableIntAdapter.fromJson(reader)
                3 -> transactionId = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderResult.CertificatePayment(
                amount = amount,
                system = system,
                timeLeftToPay = timeLeftToPay,
                transactionId = transactionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderResult.CertificatePayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        this.nullableIntAdapter.toJson(writer, value_.amount)
        writer.name("system")
        this.nullableStringAdapter.toJson(writer, value_.system)
        writer.name("timeLeftToPay")
        this.nullableIntAdapter.toJson(writer, value_.timeLeftToPay)
        writer.name("transactionId")
        this.nullableStringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }
}
