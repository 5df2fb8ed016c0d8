/*
 * Reads and writes SignUpSuggestionRequestV3 as a one-key JSON object holding "issueId". fromJson
 * ignores other keys and throws if issueId is absent or null, and toJson refuses a null value.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpSuggestionRequestV3JsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpSuggestionRequestV3>() {
  private val options: JsonReader.Options = JsonReader.Options.of("issueId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issueId")

  /**
   * Capacity 47 matches the text length: 21 for the prefix, 25 for the class name and 1 for the
   * closing paren.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SignUpSuggestionRequestV3").append(')')
       }

  public override fun fromJson(reader: JsonReader): SignUpSuggestionRequestV3 {
    var issueId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, and a duplicate key simply replaces the
        // earlier string.
        0 -> issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueId",
            "issueId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body like {}, or one with only unknown keys, reaches this point with issueId still null
    // and throws missingProperty.
    return SignUpSuggestionRequestV3(
        issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpSuggestionRequestV3?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("issueId")
    stringAdapter.toJson(writer, value_.issueId)
    writer.endObject()
  }
}
