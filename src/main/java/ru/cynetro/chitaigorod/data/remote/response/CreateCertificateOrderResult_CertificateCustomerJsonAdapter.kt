/*
 * Converts CertificateCustomer to and from a JSON object with the keys email, id, name and phone,
 * all read as strings. One string adapter from moshi serves all four fields. fromJson dispatches
 * on the index of each key in options, and toJson writes the keys back in that same order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateCertificateOrderResult_CertificateCustomerJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCertificateOrderResult.CertificateCustomer>() {

    /**
     * Positions here must stay aligned with the when branches below, from 0 for email to 3 for
     * phone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "id", "name", "phone")

    /**
     * The last argument only labels the field in error messages; this one adapter is shared by all
     * four fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String().javaClass, emptySet<Annotation>(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(${"CreateCertificateOrderResult.CertificateCustomer"})" // ktlint-disable max-line-length

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CreateCertificateOrderResult.CertificateCustomer {
        reader.beginObject()
        var email: String? = null
        var id: String? = null
        var name: String? = null
        var phone: String? = null
        // Example: {"id":"7","extra":1,"email":null} sets id to "7", skips extra, and leaves
        // email, name and phone null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unmatched value whatever its shape, so an unknown key
                    // holding an object or array does not throw the loop off.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateCertificateOrderResult.CertificateCustomer(
            email = email,
            id = id,
            name = name,
            phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateCertificateOrderResult.CertificateCustomer?) {
        if (value_ == null) {
            // Only the customer object itself must be non-null. Its null fields are still passed
            // to the string adapter and written by the writer's null rules.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
