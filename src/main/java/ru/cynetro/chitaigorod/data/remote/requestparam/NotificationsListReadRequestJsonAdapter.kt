/*
 * Reads and writes NotificationsListReadRequest as a JSON object with one required notificationIds
 * array. The array itself is handled by a List<Int> adapter obtained from Moshi.
 */
package ru.cynetro.chitaigorod.data.remote.requestparam

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationsListReadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsListReadRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notificationIds")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, because a List cannot hold the
     * primitive int type.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "notificationIds")

    override fun fromJson(reader: JsonReader): NotificationsListReadRequest {
        var notificationIds: List<Int>? = null
        reader.beginObject()
        // Unknown keys are skipped. If notificationIds appears twice, the last array wins. A JSON
        // null for it throws through Util.unexpectedNull.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "notificationIds",
                        "notificationIds", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without notificationIds, such as {}, fails here through Util.missingProperty.
        // An empty array is accepted and yields an empty list.
        return NotificationsListReadRequest(
            notificationIds = notificationIds ?: throw Util.missingProperty("notificationIds",
                "notificationIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationsListReadRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationIds")
        listOfIntAdapter.toJson(writer, value_.notificationIds)
        writer.endObject()
    }

    override fun toString(): String {
        // 50 is the exact result length: 21 characters for the prefix, 28 for the class name and
        // one for the parenthesis.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("NotificationsListReadRequest").append(')')
        }
    }
}
