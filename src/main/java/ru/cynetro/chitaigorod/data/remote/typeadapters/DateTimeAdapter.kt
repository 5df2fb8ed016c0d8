/*
 * Gson adapter for DateTime that accepts several timestamp layouts on input but writes only the
 * "yyyy-MM-dd'T'HH:mm:ss'Z'" layout. parseDateTime tries the layouts one after another and returns
 * the first that parses. When none parses, it logs the error and returns null. deserialize and the
 * public formatDateTime and parseDateTime all share these formatter fields.
 */
package ru.cynetro.chitaigorod.data.remote.typeadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import ru.cynetro.chitaigorod.data.model.DateTime
import timber.log.Timber

class DateTimeAdapter : JsonDeserializer<DateTime?>, JsonSerializer<DateTime?> {

    private val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val microsecondDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
    private val offsetDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.getDefault())

    /**
     * serialize delegates here, so changing this pattern changes every DateTime the adapter emits.
     */
    fun formatDateTime(date: DateTime?) = date?.let { isoDateTimeFormat.format(date) }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateTime? {
        json ?: return null
        try {
            return parseDateTime(json.asJsonPrimitive.asString)
        } catch (e: ParseException) {
            throw JsonParseException(e.message, e)
        }
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?) = src?.let { JsonPrimitive(formatDateTime(src)) }

    /**
     * The order matters because SimpleDateFormat.parse(String) does not need to consume the whole
     * text. The date-only pattern would match the leading date of any full timestamp and drop its
     * time, so it is tried last. A null input returns null before any pattern is tried.
     */
    fun parseDateTime(date: String?): DateTime? {
        date ?: return null
        return try {
            DateTime(microsecondDateTimeFormat.parse(date))
        } catch (e: ParseException) {
            try {
                DateTime(offsetDateTimeFormat.parse(date))
            } catch (e: ParseException) {
                try {
                    DateTime(isoDateTimeFormat.parse(date))
                } catch (e: ParseException) {
                    try {
                        DateTime(dateFormat.parse(date))
                    } catch (e: ParseException) {
                        Timber.e(e)
                        null
                    }
                }
            }
        }
    }

    companion object
}
