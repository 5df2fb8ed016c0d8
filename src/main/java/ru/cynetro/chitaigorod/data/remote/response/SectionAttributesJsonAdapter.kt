/*
 * Reads and writes a notification section whose two fields are both optional. A missing key and an
 * explicit null both yield null, so an empty object {} becomes SectionAttributes(null, null) and
 * never fails here. Unknown keys are skipped, and toJson writes items before sendDate.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.cynetro.chitaigorod.data.model.DateTime

public class SectionAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionAttributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "sendDate")

  /**
   * Types.newParameterizedType builds List<NotificationItem> at runtime, so Moshi returns a list
   * adapter that reads each element through the NotificationItem adapter. An empty array gives an
   * empty list, not null.
   */
  private val nullableListOfNotificationItemAdapter: JsonAdapter<List<NotificationItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationItem::class.java),
      emptySet(), "items")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java,
      emptySet(), "sendDate")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SectionAttributes").append(')')
    }

  public override fun fromJson(reader: JsonReader): SectionAttributes {
    var items: List<NotificationItem>? = null
    var sendDate: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = nullableListOfNotificationItemAdapter.fromJson(reader)
        // Parsing of the date text is left entirely to the DateTime adapter that Moshi resolved in
        // the constructor.
        1 -> sendDate = nullableDateTimeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionAttributes(
      items = items,
      sendDate = sendDate
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SectionAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfNotificationItemAdapter.toJson(writer, value_.items)
    writer.name("sendDate")
    nullableDateTimeAdapter.toJson(writer, value_.sendDate)
    writer.endObject()
  }
}
