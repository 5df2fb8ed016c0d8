/*
 * Converts AuthIssueAttributes to and from a JSON object for Moshi. fromJson walks the object key
 * by key, matches each key against a fixed option table and passes its value to a nested adapter.
 * toJson writes the same five keys in table order. Every property is nullable, so a missing key
 * leaves null and no key is required.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AuthIssueAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssueAttributes>() {
  /**
   * Each key's position in this table is the index that selectName returns, so this order must
   * stay in step with the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "leftSeconds",
      "phone", "status", "updatedAt")

  /**
   * This one adapter serves createdAt, phone and updatedAt, because all three are plain nullable
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "leftSeconds")

  private val nullableAuthStatusAdapter: JsonAdapter<AuthStatus?> =
      moshi.adapter(AuthStatus::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): AuthIssueAttributes {
    var createdAt: String? = null
    var leftSeconds: Int? = null
    var phone: String? = null
    var status: AuthStatus? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the input, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> createdAt = nullableStringAdapter.fromJson(reader)
        1 -> leftSeconds = nullableIntAdapter.fromJson(reader)
        2 -> phone = nullableStringAdapter.fromJson(reader)
        3 -> status = nullableAuthStatusAdapter.fromJson(reader)
        4 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthIssueAttributes(
        createdAt = createdAt,
        leftSeconds = leftSeconds,
        phone = phone,
        status = status,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("leftSeconds")
    nullableIntAdapter.toJson(writer, value_.leftSeconds)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("status")
    nullableAuthStatusAdapter.toJson(writer, value_.status)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity of 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthIssueAttributes").append(')')
    }
}
