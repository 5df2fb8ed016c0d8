/*
 * Converts AuthIssueRelationships to and from a JSON object with one optional key, transitions.
 * That key's value is handed to Moshi's adapter for AuthIssueRelationshipsTransitions. Unknown
 * keys are skipped, and a missing key leaves transitions null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AuthIssueRelationshipsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueRelationships>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transitions")

  private val nullableAuthIssueRelationshipsTransitionsAdapter:
      JsonAdapter<AuthIssueRelationshipsTransitions?> =
      moshi.adapter(AuthIssueRelationshipsTransitions::class.java, emptySet(), "transitions")

  override fun fromJson(reader: JsonReader): AuthIssueRelationships {
    var transitions: AuthIssueRelationshipsTransitions? = null
    reader.beginObject()
    // The loop runs until the object has no keys left, so endObject below finds the closing brace.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transitions = nullableAuthIssueRelationshipsTransitionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthIssueRelationships(
        transitions = transitions
    )
  }

  /**
   * The transitions name is always emitted. When the value is null, what gets written depends on
   * the nested adapter and the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: AuthIssueRelationships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transitions")
    nullableAuthIssueRelationshipsTransitionsAdapter.toJson(writer, value_.transitions)
    writer.endObject()
  }

  /**
   * The capacity of 44 is 21 for the prefix, 22 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthIssueRelationships").append(')')
    }
}
