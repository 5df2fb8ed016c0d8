/*
 * Converts the JSON object holding sign-up contact details to and from SignUpAttributes. Reading
 * gathers the recognised keys into local variables in any order they arrive. The object is built
 * only after the closing brace is consumed. Writing emits both keys in a fixed order. One string
 * adapter, fetched from the supplied Moshi instance, serves both fields.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignUpAttributes>() {

    /**
     * selectName returns a position in this list, so 0 is email and 1 is phone in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "phone")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * A capacity of 38 matches the 21 + 16 + 1 characters appended.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("SignUpAttributes").append(')')
        }

    override fun fromJson(reader: JsonReader): SignUpAttributes? {
        var email: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. A key that never
            // appears leaves its property null.
            when (reader.selectName(options)) {
                0 -> email =
                    nullableStringAdapter.fromJson(reader)
                1 -> phone =
                    nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpAttributes(
            email = email,
            phone = phone
        )
    }

    override fun toJson(writer: JsonWriter, value_: SignUpAttributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
