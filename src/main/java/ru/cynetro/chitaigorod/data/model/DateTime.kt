/*
 * Wraps a Date by copying its instant. toString gives an ISO-like timestamp with a numeric zone
 * offset. The helper properties pass the pattern constants kept in the companion to the imported
 * formatDate helper.
 */
package ru.cynetro.chitaigorod.data.model

import app.extensions.formatDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTime(
    private val date: Date
) : Date(date.time) {

    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.getDefault())

    /**
     * Returns the Date passed to the constructor, not this copy. The two share the same instant
     * only while neither is changed through setTime.
     */
    val dateValue: Date
        get() = date

    override fun toString(): String {
        return dateFormat.format(this)
    }

    fun getDateFormattedString(format: String): String {
        return formatDate(format)
    }

    val timeString: String
        get() {
            return formatDate(TIME_FORMAT)
        }

    val dayMonthYearNumericalString: String
        get() {
            return formatDate(DAY_MONTH_YEAR_NUMERICAL_FORMAT)
        }

    val dayMonthLiteralString: String
        get() {
            return formatDate(DAY_MONTH_LITERAL_FORMAT)
        }

    companion object {
        const val DAY_MONTH_YEAR_NUMERICAL_FORMAT = "dd.MM.yyyy"
        /**
         * Matches two digits, a space, a run of Cyrillic or Latin letters, a space and four
         * digits. This is the shape of DAY_MONTH_YEAR_FORMAT output when the month name is written
         * in letters.
         */
        const val DAY_MONTH_YEAR_FORMAT_REGEX_MASK = "\\d{2} [А-Яа-яa-zA-Z]* \\d{4}"
        const val DAY_MONTH_YEAR_FORMAT = "dd MMMM yyyy"
        const val DAY_MONTH_NUMERICAL_FORMAT = "dd.MM"
        const val YEAR_MONTH_DAY_NUMERICAL_FORMAT = "yyyy.MM.dd"
        const val YEAR_MONTH_DAY_NUMERICAL_FORMAT_ = "yyyy-MM-dd"
        const val MONTH_YEAR_TEXT_FORMAT = "LLLL yyyy"
        const val PREORDER_DATE_FORMAT = "[LLLL yyyy года/ dd.MM.yyyy г.]"
        const val DAY_MONTH_LITERAL_FORMAT = "d MMMM"
        /**
         * HH is the 00–23 hour field.
         */
        private const val TIME_FORMAT = "HH:mm"
        const val MONTH_YEAR_NUMERICAL_FORMAT = "MM.yyyy"
    }

}
