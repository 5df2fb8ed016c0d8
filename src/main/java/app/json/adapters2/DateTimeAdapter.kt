/*
 * Reads and writes DateTime as RFC 3339 text by wrapping the Date that Rfc3339DateJsonAdapter
 * produces or consumes.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import ru.cynetro.chitaigorod.data.model.DateTime

class DateTimeAdapter : JsonAdapter<DateTime>() {

    override fun fromJson(reader: JsonReader): DateTime? {
        // Malformed date text returns null instead of failing the surrounding parse.
        return try {
            Rfc3339DateJsonAdapter()
                    .fromJson(reader)?.let {
                        DateTime(it)
                    }
        } catch (e: Exception) {
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: DateTime?) {
        // A null DateTime is written as JSON null.
        Rfc3339DateJsonAdapter().toJson(writer, value?.dateValue)
    }
}
