/*
 * Converts an AuthIssuesResponse to and from a JSON object with the keys attributes, id,
 * relationships and type. The nested attributes and relationships objects each use their own
 * adapter from the Moshi instance, while id and type share one String adapter. fromJson fills
 * local nullable variables while it walks the object, then builds the data class once at the end.
 * toJson writes the same four keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AuthIssuesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssuesResponse>() {

  /**
   * These positions drive the when branches in fromJson: 0 is attributes, 1 is id, 2 is
   * relationships and 3 is type. Reordering them without changing the branches would put values
   * into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("attributes", "id", "relationships", "type")

  private val nullableAuthIssueAttributesAdapter: JsonAdapter<AuthIssueAttributes?> =
      moshi.adapter(AuthIssueAttributes::class.java, emptySet(), "attributes")

  /**
   * Shared by id and type even though it was requested under the name "id".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableAuthIssueRelationshipsAdapter:
      JsonAdapter<AuthIssueRelationships?> =
      moshi.adapter(AuthIssueRelationships::class.java, emptySet(), "relationships")

  /**
   * The capacity of 40 is 21 characters of prefix, plus 18 for the class name, plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AuthIssuesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthIssuesResponse {
    var attributes: AuthIssueAttributes? = null
    var id: String? = null
    var relationships: AuthIssueRelationships? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key outside options gives -1. A repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> attributes = nullableAuthIssueAttributesAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        2 -> relationships = nullableAuthIssueRelationshipsAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and value are both consumed so the reader stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys stay null, so an empty object gives all four fields null.
    return AuthIssuesResponse(
        attributes = attributes,
        id = id,
        relationships = relationships,
        type = type,
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthIssuesResponse?) {
    // Refuses a null value, which callers must wrap with nullSafe() to allow.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableAuthIssueAttributesAdapter.toJson(writer, value.attributes)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("relationships")
    nullableAuthIssueRelationshipsAdapter.toJson(writer, value.relationships)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
