/*
 * Maps LogoutRequest to a one-key JSON object holding refresh_token. fromJson loops over the
 * object, keeps the string for that key and skips anything else. It throws as soon as a JSON null
 * value is read, and throws after closing the object if the key was absent. toJson writes the
 * single key through the same String adapter.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LogoutRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "refreshToken")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("LogoutRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LogoutRequest {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If refresh_token appears twice, the later string replaces the earlier one.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw JsonUtils.unexpectedNull("refreshToken", "refresh_token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LogoutRequest(
                refreshToken = refreshToken ?: throw JsonUtils.missingProperty("refreshToken",
                        "refresh_token", reader)
        )
    }

    /**
     * Passing null throws immediately instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LogoutRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
