/*
 * Converts OrderCertificate to and from a JSON object with the string keys "number" and "pin"
 * using Moshi. fromJson reads the keys in any order into nullable locals, then checks that both
 * were seen before it builds the value. toJson writes both keys in a fixed order. Both fields
 * share one String adapter taken from the Moshi instance at construction.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderCertificateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderCertificate>() {
    /**
     * The key positions here are the indexes selectName returns: 0 for number, 1 for pin, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "pin")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "number")

    /**
     * The capacity of 38 is exactly the length of the label built: 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderCertificate").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderCertificate {
        var mutable_number: String? = null
        var mutable_pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once, while a repeated key overwrites the
                // earlier value.
                0 -> mutable_number = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("number", "number", reader)
                1 -> mutable_pin = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pin", "pin", reader)
                -1 -> {
                    // Unknown keys are consumed along with their values, so the loop stays aligned
                    // with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, with number checked before pin, so an object
        // missing both reports number.
        var result = mutable_number
        if (result == null) {
            throw Util.missingProperty("number", "number", reader)
        } else if (mutable_pin == null) {
            throw Util.missingProperty("pin", "pin", reader)
        } else {
            return OrderCertificate(result, mutable_pin)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderCertificate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("number")
            stringAdapter.toJson(writer, value_.number)
            writer.name("pin")
            stringAdapter.toJson(writer, value_.pin)
            writer.endObject()
            return
        }
    }
}
