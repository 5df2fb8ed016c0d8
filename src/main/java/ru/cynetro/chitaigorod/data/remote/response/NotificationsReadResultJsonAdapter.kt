/*
 * Reads and writes NotificationsReadResult as a JSON object with a single "data" key, passing the
 * nested object to the adapter Moshi resolves for NotificationAllRead. fromJson skips any other
 * key and fails when "data" is absent or null.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult.NotificationAllRead

class NotificationsReadResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationsReadResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val notificationAllReadAdapter: JsonAdapter<NotificationAllRead> =
      moshi.adapter(NotificationAllRead::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "NotificationsReadResult" + ")"

  override fun fromJson(reader: JsonReader): NotificationsReadResult {
    // Stays null until the "data" key is seen, so the final check can tell that the key was
    // missing.
    var data_: NotificationAllRead? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws at once rather than being stored, because the data property is
          // non-null.
          data_ = notificationAllReadAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, data_ is still null here and a missing-property error is thrown.
    return NotificationsReadResult(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationsReadResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    notificationAllReadAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
