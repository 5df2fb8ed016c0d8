/*
 * Reads and writes a NotificationSetting as a JSON object whose only known key, channel, is
 * required and must not be null. fromJson scans the object once with the options table and skips
 * other keys. It fails unless a non-null channel was found. toJson writes the single key through
 * the Notification adapter from the supplied Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationSettingJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("channel")

    private val notificationAdapter: JsonAdapter<Notification> = moshi.adapter(
            Notification::class.java, emptySet(), "channel")

    override fun fromJson(reader: JsonReader): NotificationSetting {
        var channel: Notification? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null channel fails here at once, before the loop reads any further
                    // key; a repeated key keeps the last value.
                    channel = notificationAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "channel", "channel", reader)
                }
            }
        }
        reader.endObject()
        // This check runs only after the whole object is read, so {} or {"other":1} throws the
        // missing-property error instead of building a setting.
        return NotificationSetting(
                channel = channel ?: throw JsonErrors.missingProperty("channel",
                        "channel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSetting?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        notificationAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("NotificationSetting").append(')')
            .toString()
}
