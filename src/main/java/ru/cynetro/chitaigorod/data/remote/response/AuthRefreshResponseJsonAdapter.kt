/*
 * Converts an AuthRefreshResponse to and from a JSON object with the keys attributes, id and type.
 * The nested attributes object is delegated to the AuthRefreshDataAttributes adapter obtained from
 * Moshi, and both strings share one String adapter. Keys that are not recognised are skipped and
 * missing ones stay null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AuthRefreshResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthRefreshResponse>() {

  /**
   * The indexes here match the when in fromJson: 0 is attributes, 1 is id and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val nullableAuthRefreshDataAttributesAdapter:
      JsonAdapter<AuthRefreshDataAttributes?> =
      moshi.adapter(AuthRefreshDataAttributes::class.java, emptySet(), "attributes")

  /**
   * Used for both id and type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity of 41 is 21 characters of prefix, plus 19 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthRefreshResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthRefreshResponse {
    var attributes: AuthRefreshDataAttributes? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attributes = nullableAuthRefreshDataAttributesAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name and then the value drops the unknown entry and keeps reading in
          // step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and an empty object gives all fields null.
    return AuthRefreshResponse(
        attributes = attributes,
        id = id,
        type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthRefreshResponse?) {
    // Rejects null, so nullable use needs nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableAuthRefreshDataAttributesAdapter.toJson(writer, value.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
