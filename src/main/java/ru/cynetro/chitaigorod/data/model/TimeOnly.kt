/*
 * Copies a Date's instant and prints only hours, minutes, seconds and zone offset in the default
 * locale.
 */
package ru.cynetro.chitaigorod.data.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimeOnly(date: Date) : Date(date.time) {
    private val dateFormat = SimpleDateFormat("HH:mm:ssZZZ", Locale.getDefault())

    override fun toString(): String {
        return dateFormat.format(this)
    }
}
