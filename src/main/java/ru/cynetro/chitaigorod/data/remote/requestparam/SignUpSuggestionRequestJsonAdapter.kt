/*
 * Reads and writes SignUpSuggestionRequest as a one-key JSON object. fromJson skips unknown keys
 * and requires "phone" to be present and non-null, while toJson rejects a null value.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpSuggestionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpSuggestionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  /**
   * Capacity 45 matches the text length: a 21-character prefix, a 23-character class name and the
   * closing paren.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SignUpSuggestionRequest").append(')')
       }

  public override fun fromJson(reader: JsonReader): SignUpSuggestionRequest {
    var phone: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull, and a repeated "phone" key overwrites the
        // earlier value.
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point without any "phone" key, as with {}, throws missingProperty.
    return SignUpSuggestionRequest(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpSuggestionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
