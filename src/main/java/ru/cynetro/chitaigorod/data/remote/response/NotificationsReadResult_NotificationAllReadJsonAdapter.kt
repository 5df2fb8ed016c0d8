/*
 * Converts NotificationAllRead to and from a JSON object with the keys "attributes", "id" and
 * "type", each handled by a nullable adapter that Moshi supplies. Every property is nullable, so
 * fromJson accepts missing keys and JSON nulls alike and never throws for an absent field. toJson
 * writes the three names in a fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult.NotificationAllRead
import ru.cynetro.chitaigorod.data.remote.response.NotificationsReadResult.NotificationAllReadValue

class NotificationsReadResult_NotificationAllReadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationAllRead>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is attributes, 1 is id and 2 is
   * type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "id", "type")

  private val nullableNotificationAllReadValueAdapter: JsonAdapter<NotificationAllReadValue?> =
      moshi.adapter(NotificationAllReadValue::class.java, emptySet(), "attributes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "NotificationsReadResult.NotificationAllRead" + ")"

  override fun fromJson(reader: JsonReader): NotificationAllRead {
    var attributes: NotificationAllReadValue? = null
    var id: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key is not rejected; its last occurrence overwrites the earlier value.
        0 -> attributes = nullableNotificationAllReadValueAdapter.fromJson(reader)
        1 -> id = nullableIntAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local at null, so {"id": 5} yields attributes = null
    // and type = null.
    return NotificationAllRead(
        attributes = attributes,
        id = id,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationAllRead?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableNotificationAllReadValueAdapter.toJson(writer, value.attributes)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
