/*
 * Converts AuthIssuesRequest to and from a JSON object holding one required string key "phone".
 * fromJson scans every key, keeps the last "phone" value it sees and skips anything else, then
 * requires the phone to be present once the object ends. toJson always emits exactly that one key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthIssuesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssuesRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phone")

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AuthIssuesRequest").append(')') }

    public override fun fromJson(reader: JsonReader): AuthIssuesRequest {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null phone fails immediately with a JSON data error, rather than waiting for
                // the missing-property check below.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                        "phone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the unknown name, so both the name
                    // and its value (even a nested object or array) must be skipped to keep the
                    // reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthIssuesRequest(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthIssuesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
