/*
 * Reads and writes UserNotificationsCountResult as a JSON object with a single data key, handing
 * the nested object to the adapter Moshi supplies for UserNotificationsCountAttributes.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserNotificationsCountResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserNotificationsCountResult>() {
  /**
   * With one name here, selectName returns index 0 for data and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableUserNotificationsCountAttributesAdapter:
      JsonAdapter<UserNotificationsCountResult.UserNotificationsCountAttributes?> = moshi.adapter(
      UserNotificationsCountResult.UserNotificationsCountAttributes::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UserNotificationsCountResult").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationsCountResult {
    var data: UserNotificationsCountResult.UserNotificationsCountAttributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated data key overwrites the earlier value, so the last one wins.
        0 -> data = nullableUserNotificationsCountAttributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would not be positioned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserNotificationsCountResult(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: UserNotificationsCountResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // The data key is always written, even when its value is null.
    nullableUserNotificationsCountAttributesAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
