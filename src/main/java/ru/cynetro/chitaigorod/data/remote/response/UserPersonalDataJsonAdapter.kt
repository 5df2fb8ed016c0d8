/*
 * Reads and writes UserPersonalData as a JSON object with a single user key, handing the nested
 * object to Moshi's UserPersonal adapter.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserPersonalDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserPersonalData>() {
  /**
   * This is the only option name, so selectName gives 0 for user and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val nullableUserPersonalAdapter: JsonAdapter<UserPersonal?> =
      moshi.adapter(UserPersonal::class.java, emptySet(), "user")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserPersonalData").append(')')
  }

  override fun fromJson(reader: JsonReader): UserPersonalData {
    var user: UserPersonal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If user appears more than once, the last value read is kept.
        0 -> user = nullableUserPersonalAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserPersonalData(
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, value: UserPersonalData?) {
    if (value == null) {
      // Non-null values only: callers writing nullable values must wrap this adapter in nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    // The user key is written even when its value is null.
    nullableUserPersonalAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
