/*
 * Copies a Date's instant and prints it as dd.MM.yyyy in the default locale, replacing Date's
 * usual text.
 */
package ru.cynetro.chitaigorod.data.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateOnly(
    date: Date
) : Date(date.time) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

    override fun toString(): String {
        return dateFormat.format(this)
    }

}
