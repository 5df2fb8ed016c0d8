/*
 * Converts AuthIssueAttributesUser to and from a JSON object with the single optional key
 * isActiveBonusProfile. Any other key is skipped, and a missing key leaves the flag null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AuthIssueAttributesUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthIssueAttributesUser>() {
  /**
   * selectName returns 0 for this key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isActiveBonusProfile")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActiveBonusProfile")

  override fun fromJson(reader: JsonReader): AuthIssueAttributesUser {
    var isActiveBonusProfile: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isActiveBonusProfile = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthIssueAttributesUser(
        isActiveBonusProfile = isActiveBonusProfile
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueAttributesUser?) {
    // A null value is rejected here rather than written as a JSON null. Callers that need nulls
    // must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isActiveBonusProfile")
    nullableBooleanAdapter.toJson(writer, value_.isActiveBonusProfile)
    writer.endObject()
  }

  /**
   * The capacity of 45 is 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AuthIssueAttributesUser").append(')')
    }
}
