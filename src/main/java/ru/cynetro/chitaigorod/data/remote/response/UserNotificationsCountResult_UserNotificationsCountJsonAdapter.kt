/*
 * Reads and writes UserNotificationsCount as a JSON object with one value key holding a nullable
 * integer, using the boxed Int adapter from Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationsCountResult_UserNotificationsCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationsCountResult.UserNotificationsCount>() {
  /**
   * selectName returns 0 for value and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "value")

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("UserNotificationsCountResult.UserNotificationsCount").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationsCountResult.UserNotificationsCount {
    var value: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"value":3} this yields UserNotificationsCount(value = 3); an empty object yields
        // value null.
        0 -> value = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserNotificationsCountResult.UserNotificationsCount(
        value = value
    )
  }

  override fun toJson(writer: JsonWriter,
      value: UserNotificationsCountResult.UserNotificationsCount?) {
    // Only a non-null object is accepted here; writing a null instance throws instead of emitting
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    // The value key is written even when its value is null.
    nullableIntAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
