/*
 * Converts AuthIssueVerifyRequest to and from a JSON object with one required, non-null token key.
 * fromJson skips other keys and keeps the last token if the key repeats. toJson writes only that
 * key and refuses a null request.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AuthIssueVerifyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueVerifyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    public override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("AuthIssueVerifyRequest")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): AuthIssueVerifyRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for token and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // {"token": null} fails here through unexpectedNull rather than at the
                    // missing-property check below.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                }
            }
        }
        reader.endObject()
        // token is still null here only when the key never appeared, as for {}.
        return AuthIssueVerifyRequest(token = token ?: throw Util.missingProperty("token", "token",
            reader))
    }

    public override fun toJson(writer: JsonWriter, value: AuthIssueVerifyRequest?) {
        if (value == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
