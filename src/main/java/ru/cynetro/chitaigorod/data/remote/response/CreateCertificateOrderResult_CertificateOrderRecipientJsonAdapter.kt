/*
 * Converts CertificateOrderRecipient, which holds only an email, to and from a JSON object with
 * one key. fromJson keeps the email value when that key is present and discards any other key.
 * toJson always writes the email key.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateCertificateOrderResult_CertificateOrderRecipientJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCertificateOrderResult.CertificateOrderRecipient>() {

    /**
     * With a single option, selectName gives 0 for email and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String().javaClass, emptySet<Annotation>(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(${"CreateCertificateOrderResult.CertificateOrderRecipient"})" // ktlint-disable max-line-length

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreateCertificateOrderResult.CertificateOrderRecipient {
        reader.beginObject()
        // Stays null when email is missing or null; for example, {} and {"email":null} both
        // produce a recipient with a null email.
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned at the next key, even
                    // when the unknown value is a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderResult.CertificateOrderRecipient(
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderResult.CertificateOrderRecipient?) {
        if (value_ == null) {
            // Only the recipient object itself must be non-null; a null email is still written
            // through the string adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
