/*
 * Reads and writes NotificationsMeta as a JSON object with three required integer keys,
 * current_page, per_page and total_pages, all handled by one shared int adapter. fromJson scans
 * the object once and skips unknown names. It rejects a JSON null for any key as soon as that key
 * is read. After endObject it rejects any key that never appeared. toJson writes all three keys in
 * the same fixed order.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationsMetaJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("current_page", "per_page",
            "total_pages")

    /**
     * This adapter is built on the primitive int class, so one instance serves all three fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "currentPage")

    override fun fromJson(reader: JsonReader): NotificationsMeta {
        // Nullable locals tell "not seen yet" apart from a real 0, which is still an accepted page
        // value.
        var currentPage: Int? = null
        var perPage: Int? = null
        var totalPages: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value:
                    // {"current_page":1,"current_page":3} gives 3.
                    currentPage = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "currentPage", "current_page", reader)
                }
                1 -> {
                    perPage = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("perPage",
                            "per_page", reader)
                }
                2 -> {
                    totalPages = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                            "totalPages", "total_pages", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so {"per_page":20} reports current_page
        // first even though total_pages is also absent.
        return NotificationsMeta(
                currentPage = currentPage ?: throw JsonErrors.missingProperty("currentPage",
                        "current_page", reader),
                perPage = perPage ?: throw JsonErrors.missingProperty("perPage", "per_page", reader),
                totalPages = totalPages ?: throw JsonErrors.missingProperty("totalPages", "total_pages",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationsMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_page")
        intAdapter.toJson(writer, value_.currentPage)
        writer.name("per_page")
        intAdapter.toJson(writer, value_.perPage)
        writer.name("total_pages")
        intAdapter.toJson(writer, value_.totalPages)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(39)
            .append("GeneratedJsonAdapter(").append("NotificationsMeta").append(')')
            .toString()
}
