/*
 * Converts AuthIssueRelationshipsTransitions to and from a JSON object whose only known key is
 * data, which holds a list of AuthIssueRelationshipsTransitionsData. The list adapter is asked
 * from Moshi with a parameterized List type, so each element goes through whatever adapter Moshi
 * holds for that element class. Any other key is skipped while reading.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthIssueRelationshipsTransitionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueRelationshipsTransitions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfAuthIssueRelationshipsTransitionsDataAdapter:
      JsonAdapter<List<AuthIssueRelationshipsTransitionsData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AuthIssueRelationshipsTransitionsData::class.java), emptySet(), "data")

  /**
   * 55 = 21 for the prefix + 33 for the class name + 1 for the paren.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("AuthIssueRelationshipsTransitions")
      append(')')
      }

  override fun fromJson(reader: JsonReader): AuthIssueRelationshipsTransitions {
    var data: List<AuthIssueRelationshipsTransitionsData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null, or a data key that never appears, leaves data null.
        0 -> data =
            nullableListOfAuthIssueRelationshipsTransitionsDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthIssueRelationshipsTransitions(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueRelationshipsTransitions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The data key is always written, even when the list is null.
    writer.name("data")
    nullableListOfAuthIssueRelationshipsTransitionsDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
