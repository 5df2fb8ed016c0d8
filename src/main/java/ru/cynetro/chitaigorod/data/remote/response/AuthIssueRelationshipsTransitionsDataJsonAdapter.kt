/*
 * Turns AuthIssueRelationshipsTransitionsData into a JSON object with id and type keys, and reads
 * it back. fromJson matches each key against the options table and hands every value to one shared
 * nullable String adapter. It builds the object only after the closing brace is consumed. toJson
 * writes both keys in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthIssueRelationshipsTransitionsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueRelationshipsTransitionsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * The capacity of 59 is the exact length: 21 characters of prefix, 37 for the class name and 1
   * for the closing paren.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("AuthIssueRelationshipsTransitionsData")
      append(')')
      }

  override fun fromJson(reader: JsonReader): AuthIssueRelationshipsTransitionsData {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the order of names in options, and a repeated key overwrites the
        // earlier value.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appear leave their variable null, so an empty object yields both fields
    // null.
    return AuthIssueRelationshipsTransitionsData(
        id = id,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueRelationshipsTransitionsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written, and a null value is passed to the String adapter rather than
    // dropped.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
