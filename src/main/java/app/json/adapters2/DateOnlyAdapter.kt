/*
 * Reads and writes DateOnly as RFC 3339 text through Moshi's Rfc3339DateJsonAdapter, creating a
 * new one on each call.
 */
package app.json.adapters2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import ru.cynetro.chitaigorod.data.model.DateOnly

class DateOnlyAdapter : JsonAdapter<DateOnly?>() {

    override fun toJson(writer: JsonWriter, value: DateOnly?) {
        // A null DateOnly is written as JSON null.
        Rfc3339DateJsonAdapter().toJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): DateOnly? {
        // Any parse failure, such as malformed date text, returns null rather than throwing, and
        // JSON null also yields null.
        return try {
            Rfc3339DateJsonAdapter()
                    .fromJson(reader)?.let {
                        DateOnly(it)
                    }
        } catch (e: Exception) {
            null
        }
    }
}
