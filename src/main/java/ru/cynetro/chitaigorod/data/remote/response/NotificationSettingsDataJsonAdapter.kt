/*
 * Reads and writes NotificationSettingsData as a JSON object with one optional key, notifications.
 * Its value goes through a List<NotificationSetting> adapter that Moshi builds from a
 * parameterized type, and that adapter parses each element with the adapter Moshi holds for
 * NotificationSetting.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationSettingsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationSettingsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notifications")

    private val nullableListOfNotificationSettingAdapter:
            JsonAdapter<List<NotificationSetting>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            NotificationSetting::class.java), emptySet(), "notifications")

    override fun fromJson(reader: JsonReader): NotificationSettingsData {
        // This stays null when the key is absent or its value is JSON null, so both {} and
        // {"notifications":null} yield a value equal to NotificationSettingsData.ERROR.
        var notifications: List<NotificationSetting>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> notifications = nullableListOfNotificationSettingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotificationSettingsData(
                notifications = notifications
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSettingsData?) {
        // A null input is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        nullableListOfNotificationSettingAdapter.toJson(writer, value_.notifications)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("NotificationSettingsData")
            .append(')').toString()
}
