/*
 * Gson deserializer and serializer for DateOnly values in the "dd.MM.yyyy" pattern. Text that
 * fails to parse is logged and turned into null, so one bad date does not abort the surrounding
 * Gson parse. Serializing uses the same formatter, so its output reads back through deserialize.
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

import ru.cynetro.chitaigorod.data.model.DateOnly
import timber.log.Timber

class DateOnlyAdapter : JsonDeserializer<DateOnly?>, JsonSerializer<DateOnly?> {

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateOnly? {
        // A missing element yields null without touching the formatter.
        json ?: return null
        return try {
            DateOnly(dateFormat.parse(json.asJsonPrimitive.asString))
        } catch (e: ParseException) {
            Timber.e(JsonParseException(e.message, e))
            null
        }
    }

    /**
     * A null DateOnly produces a null element rather than a formatted string.
     */
    override fun serialize(src: DateOnly?, typeOfSrc: Type?, context: JsonSerializationContext?) = src?.let { JsonPrimitive(dateFormat.format(it)) }

    companion object
}
