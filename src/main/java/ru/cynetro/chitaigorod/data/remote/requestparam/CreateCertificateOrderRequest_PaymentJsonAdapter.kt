/*
 * Converts CreateCertificateOrderRequest.Payment to and from a JSON object with one required
 * string key, "system". fromJson accepts the keys in any order, ignores every other key, and
 * builds Payment only after the object closes. toJson writes that one key back. The String adapter
 * is fetched from Moshi once, in the constructor, and is reused by both directions.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCertificateOrderRequest_PaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCertificateOrderRequest.Payment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("system")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(), "system"
    )

    override fun fromJson(reader: JsonReader): CreateCertificateOrderRequest.Payment {
        var system: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with JsonDataException, while an absent
                // key is caught only after the loop by missingProperty. If "system" appears twice,
                // the later value wins.
                0 -> system = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "system",
                    "system",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderRequest.Payment(
            system
                ?: throw Util.missingProperty("system", "system", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderRequest.Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("system")
        stringAdapter.toJson(writer, value_.system)
        writer.endObject()
    }

    /**
     * Capacity 59 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 37 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(")
        append("CreateCertificateOrderRequest.Payment")
        append(')')
    }
}
