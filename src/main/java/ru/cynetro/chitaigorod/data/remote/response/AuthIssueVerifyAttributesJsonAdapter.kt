/*
 * Reads and writes AuthIssueVerifyAttributes as a flat JSON object with four keys. createdAt,
 * phone and updatedAt share one nullable String adapter, and status goes through the adapter Moshi
 * supplies for AuthStatus. fromJson collects the values into locals and builds the object after
 * endObject. toJson mirrors that by always writing all four names.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthIssueVerifyAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AuthIssueVerifyAttributes>() {
  /**
   * The position of each name here fixes the index that selectName returns in fromJson, so this
   * order and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "phone", "status",
      "updatedAt")

  /**
   * One adapter serves all three string fields, and its lookup is labelled with createdAt only.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  private val nullableAuthStatusAdapter: JsonAdapter<AuthStatus?> =
      moshi.adapter(AuthStatus::class.java, emptySet(), "status")

  /**
   * 47 = 21 for the prefix + 25 for the class name + 1 for the paren.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AuthIssueVerifyAttributes").append(')') }

  override fun fromJson(reader: JsonReader): AuthIssueVerifyAttributes {
    var createdAt: String? = null
    var phone: String? = null
    var status: AuthStatus? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = nullableStringAdapter.fromJson(reader)
        1 -> phone = nullableStringAdapter.fromJson(reader)
        // status is decoded by whatever adapter Moshi holds for AuthStatus, so how unknown values
        // are handled depends on that adapter.
        2 -> status = nullableAuthStatusAdapter.fromJson(reader)
        3 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // No field is required, so missing keys stay null and an empty object gives all four fields
    // null.
    reader.endObject()
    return AuthIssueVerifyAttributes(
        createdAt = createdAt,
        phone = phone,
        status = status,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthIssueVerifyAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    // status is written through the same AuthStatus adapter, so a value read in should be written
    // back in the same form.
    writer.name("status")
    nullableAuthStatusAdapter.toJson(writer, value_.status)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
