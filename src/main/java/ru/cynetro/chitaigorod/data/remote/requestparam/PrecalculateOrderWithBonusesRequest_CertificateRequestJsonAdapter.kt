/*
 * Reads and writes a certificate as a JSON object whose number and pin are both required strings.
 * fromJson walks the object once, dispatching by index from the options table. It builds the
 * certificate only after endObject, so a missing key is reported after reading, while an explicit
 * null fails at once. toJson writes number and then pin, and it refuses a null certificate.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrecalculateOrderWithBonusesRequest_CertificateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrecalculateOrderWithBonusesRequest.CertificateRequest>() {
    /**
     * Index 0 maps to number and index 1 maps to pin in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "pin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "number")

    override fun toString(): String = buildString(76) {
            append("GeneratedJsonAdapter(").append("PrecalculateOrderWithBonusesRequest.CertificateRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): PrecalculateOrderWithBonusesRequest.CertificateRequest {
        var number: String? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key simply overwrites the earlier value. Unrecognized keys and their
                // values are skipped.
                0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                1 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrecalculateOrderWithBonusesRequest.CertificateRequest(
            number = number ?: throw Util.missingProperty("number", "number", reader),
            pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
        )
    }

    /**
     * The nullable signature comes from JsonAdapter. Callers that need null support wrap the
     * adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: PrecalculateOrderWithBonusesRequest.CertificateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)
        writer.endObject()
    }
}
