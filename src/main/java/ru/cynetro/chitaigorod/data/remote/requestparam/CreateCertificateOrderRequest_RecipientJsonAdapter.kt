/*
 * Converts CreateCertificateOrderRequest.Recipient to and from a JSON object whose only required
 * key is "email", a string. Reading tolerates extra keys, which are skipped, but rejects a null or
 * absent email. Writing always emits exactly that one key through the same String adapter.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateCertificateOrderRequest_RecipientJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCertificateOrderRequest.Recipient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(), "email"
    )

    override fun fromJson(reader: JsonReader): CreateCertificateOrderRequest.Recipient {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to run
                    // before skipValue. skipValue then drops the value whatever its shape,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderRequest.Recipient(
            email
                ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderRequest.Recipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * Capacity 61 is 21 for the prefix, 39 for "CreateCertificateOrderRequest.Recipient" and 1 for
     * the closing bracket.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("CreateCertificateOrderRequest.Recipient")
        append(')')
    }
}
