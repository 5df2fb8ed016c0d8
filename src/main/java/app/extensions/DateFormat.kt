/*
 * Turns dates into display strings with SimpleDateFormat in the device's default locale. Each call
 * builds a fresh formatter from its pattern.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.cynetro.chitaigorod.data.model.DateTime

/**
 * Parsing the day to Int drops a leading zero, so "05" shows as 5. Returns null if the day does
 * not parse or the month name is empty.
 */
fun DateTime.formatDayAndMonth(): String? {
  val day = SimpleDateFormat("dd", Locale.getDefault()).format(this)
  val dayOfMonth = day.toIntOrNull()
  val month = SimpleDateFormat("MMMM", Locale.getDefault()).format(this)
  val monthYear = SimpleDateFormat("yyyy", Locale.getDefault()).format(this)
  val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()

  return if (dayOfMonth != null && month.isNotEmpty()) {
    // The year is appended only when it differs from the current calendar year.
    if (currentYear == monthYear) {
      // день-месяц для текущего года
      "$dayOfMonth $month"
    } else {
      // день-месяц-год
      "$dayOfMonth $month $monthYear"
    }
  } else null
}

fun DateTime.formatDateTime(format: String = "HH:mm dd.MM.yyyy"): String =
  SimpleDateFormat(format, Locale.getDefault()).format(this)

fun Date.formatDateWithPreposition(isLowerCase: Boolean = false): String {
  val date = this.formatDateWithSeparator("E, d MMM", ' ')
  val date_lastNotDot = date.dropLastWhile { it == '.' }

  // Uses "Во" when the Tuesday abbreviation appears and "В" otherwise. With isLowerCase, only this
  // prefix is lowercased.
  val prefix = if (date_lastNotDot.contains("Вт") || date_lastNotDot.contains("вт")) "Во "
  else "В "

  return prefix.let { if (isLowerCase) it.lowercase(Locale.ROOT) else it } +
    date_lastNotDot
}

fun Date.formatDate(format: String): String =
  SimpleDateFormat(format, Locale.getDefault()).format(this)

/**
 * Every space in the formatted text becomes separator, so the default pattern with '.' gives
 * dd.MM.yyyy-shaped text.
 */
fun Date.formatDateWithSeparator(format: String = "dd MM yyyy", separator: Char): String =
  SimpleDateFormat(format, Locale.getDefault()).format(this).replace(' ', separator)

fun Date.formatDayMonthWithSeparator(separator: Char): String =
  SimpleDateFormat("dd MM", Locale.getDefault()).format(this).replace(' ', separator)

fun Date.formatDayMonthYearLong(): String =
  SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(this)
