/*
 * Converts an AuthIssuesAuthResponse to and from a JSON object with the keys attributes, id and
 * type. The nested attributes object goes through an adapter taken from the Moshi instance, and
 * both strings share one String adapter. Reading looks up each key in a prebuilt options table and
 * leaves absent keys null. Writing emits all three keys in a fixed order and hands any null values
 * to the delegate adapters.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AuthIssuesAuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssuesAuthResponse>() {

  /**
   * The order of these names fixes the indexes that fromJson branches on: 0 is attributes, 1 is id
   * and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val nullableAuthIssueAuthAttributesAdapter:
      JsonAdapter<AuthIssueAuthAttributes?> =
      moshi.adapter(AuthIssueAuthAttributes::class.java, emptySet(), "attributes")

  /**
   * This one adapter reads and writes both id and type, even though it was requested under the
   * name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity of 44 is 21 characters of prefix, plus 22 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthIssuesAuthResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthIssuesAuthResponse {
    var attributes: AuthIssueAuthAttributes? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options.
      when (reader.selectName(options)) {
        0 -> attributes = nullableAuthIssueAuthAttributesAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra server fields never fail
          // the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, and an empty object yields all three fields
    // null.
    return AuthIssuesAuthResponse(
        attributes = attributes,
        id = id,
        type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthIssuesAuthResponse?) {
    // A null top-level value is rejected, so callers that need null must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableAuthIssueAuthAttributesAdapter.toJson(writer, value.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
