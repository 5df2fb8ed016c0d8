/*
 * Converts a ReserveStatus to and from a JSON object using Moshi. fromJson reads the four known
 * keys by index, skips others and uses a bit mask to track which defaulted properties appeared. If
 * date_description and date_status were both present it calls the normal constructor; otherwise it
 * uses a reflected defaults constructor cached in constructorRef. No key is required, since code
 * and title are nullable and have no default.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReserveStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReserveStatus>() {
    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title",
        "date_description", "date_status")
    private val nullableReserveStatusCodeAdapter: JsonAdapter<ReserveStatusCode?> =
        moshi.adapter(ReserveStatusCode::class.java, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(DateTime::class.java, emptySet(), "dateStatus")

    /**
     * Cached after the first lookup; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReserveStatus>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReserveStatus)"

    override fun fromJson(reader: JsonReader): ReserveStatus {
        var code: ReserveStatusCode? = null
        var title: String? = null
        var dateDescription: String? = null
        var dateStatus: DateTime? = null
        // Bits of the properties with default values that were read are cleared
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A string with no matching enum name is handled by the adapter that Moshi
                // supplies for ReserveStatusCode.
                0 -> code = nullableReserveStatusCodeAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> {
                    dateDescription = nullableStringAdapter.fromJson(reader)
                    // Bit 2 is dateDescription's constructor parameter position; clearing it marks
                    // the value as supplied.
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    dateStatus = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 (4) and 3 (8) cleared is -13, meaning both defaulted keys were read.
        if (mask == -13) {
            return ReserveStatus(
                code = code,
                title = title,
                dateDescription = dateDescription,
                dateStatus = dateStatus
            )
        }
        // Some defaulted properties are missing, use the synthetic defaults constructor
        val localConstructor: Constructor<ReserveStatus> = this.constructorRef
            ?: ReserveStatus::class.java.getDeclaredConstructor(
                ReserveStatusCode::class.java,
                String::class.java,
                String::class.java,
                DateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the mask so each unread defaulted property takes its null default, plus null for
        // the marker parameter.
        return localConstructor.newInstance(code, title, dateDescription, dateStatus, mask, null)
    }

    /**
     * Throws on a null value and writes all four keys, including those holding null values.
     */
    override fun toJson(writer: JsonWriter, value: ReserveStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableReserveStatusCodeAdapter.toJson(writer, value.code)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("date_description")
        nullableStringAdapter.toJson(writer, value.dateDescription)
        writer.name("date_status")
        nullableDateTimeAdapter.toJson(writer, value.dateStatus)
        writer.endObject()
    }
}
