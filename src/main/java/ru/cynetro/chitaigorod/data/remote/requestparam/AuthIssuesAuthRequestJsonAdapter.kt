/*
 * Converts AuthIssuesAuthRequest to and from a JSON object with one required string key
 * "authIssueId", handing the string itself to an adapter obtained from Moshi. fromJson reads the
 * object key by key and only builds the request after the object is closed, so a missing or null
 * id fails instead of producing a half-filled value. toJson writes back that same single key.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthIssuesAuthRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssuesAuthRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authIssueId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "authIssueId")

    /**
     * The capacity 43 matches the 21 + 21 + 1 characters of the built text.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AuthIssuesAuthRequest").append(')') }

    public override fun fromJson(reader: JsonReader): AuthIssuesAuthRequest {
        var authIssueId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a repeated key simply overwrites
                // the earlier value.
                0 -> authIssueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authIssueId",
                        "authIssueId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthIssuesAuthRequest(
                authIssueId = authIssueId ?: throw Util.missingProperty("authIssueId", "authIssueId",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthIssuesAuthRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authIssueId")
        stringAdapter.toJson(writer, value_.authIssueId)
        writer.endObject()
    }
}
