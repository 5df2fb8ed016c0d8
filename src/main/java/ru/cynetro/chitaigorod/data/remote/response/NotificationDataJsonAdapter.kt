/*
 * Converts NotificationData to and from JSON by handing the data list to a
 * List<NotificationSection> adapter and meta to a NotificationsMeta adapter, both looked up once
 * from the Moshi instance. fromJson accepts a missing or null data key and leaves data null, but
 * meta must be present and non-null or parsing fails. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("UNREACHABLE_CODE")
class NotificationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  /**
   * Built from a parameterized List type so that Moshi picks the element adapter for
   * NotificationSection.
   */
  private val sectionsAdapter: JsonAdapter<List<NotificationSection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationSection::class.java),
      emptySet(), "data")

  private val notificationsMetaAdapter: JsonAdapter<NotificationsMeta> =
      moshi.adapter(NotificationsMeta::class.java, emptySet(), "meta")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationData").append(')') }

  override fun fromJson(reader: JsonReader): NotificationData {
    var data: List<NotificationSection>? = null
    var meta: NotificationsMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check follows, so a JSON null here simply leaves data null.
        0 -> data = sectionsAdapter.fromJson(reader)
        1 -> meta = notificationsMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
            "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationData(
        data = data,
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    sectionsAdapter.toJson(writer, value_.data)
    writer.name("meta")
    notificationsMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
