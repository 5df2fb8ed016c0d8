/*
 * Reads and writes NotificationItemOrder as an object with a single optional id key. A boxed Int
 * adapter lets a JSON null give a null id. Other keys are skipped with skipName and then
 * skipValue, and an empty object yields a null id. toJson always writes the id name.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNREACHABLE_CODE")
class NotificationItemOrderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationItemOrder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NotificationItemOrder").append(')') }

  override fun fromJson(reader: JsonReader): NotificationItemOrder {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationItemOrder(
        id = id
    )
  }

  /**
   * Rejects a null order outright; callers holding a nullable order wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationItemOrder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
