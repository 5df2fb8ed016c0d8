/*
 * Holds a constructor page's attributes as read from JSON and converts the two publication bounds
 * from text to time values on every read.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.text.SimpleDateFormat
import java.util.Locale

import ru.cynetro.chitaigorod.data.model.DateTime

@JsonClass(generateAdapter = true)
data class ConstructorPageAttributes(
    @Json(name = "title") val title: String?,
    @Json(name = "path") val path: String?,
    @Json(name = "status") val status: ConstructorPageStatus?,
    @Json(name = "publishedFrom") val _publishedFrom: String?,
    @Json(name = "publishedTo") val _publishedTo: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?
) {

    // Даты в миллисекундах; null, если дата не задана или не разобрана
    val publishedFrom: Long?
        get() {
            // A new formatter is built on each get. Text that does not start with a date, 'T', a
            // time and a numeric offset makes parse throw, and the catch turns that, or any
            // failure in DateTime, into null.
            return try {
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.getDefault())
                _publishedFrom?.let {
                    DateTime(df.parse(it)).time
                }
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Mirrors publishedFrom. createdAt and updatedAt get no such conversion and stay raw strings.
     */
    val publishedTo: Long?
        get() {
            return try {
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.getDefault())
                _publishedTo?.let {
                    DateTime(df.parse(it)).time
                }
            } catch (e: Exception) {
                null
            }
        }

}
