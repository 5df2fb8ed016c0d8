/*
 * Wraps the platform DatePickerDialog in the app's dialog theme, starting at calendarStart (now by
 * default), and turns the picked year, month and day into a Date for the listener. The default
 * listener discards the date.
 */
package app.widget

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date
import ru.cynetro.chitaigorod.R

class DateChooserDialog(
    context: Context,
    calendarStart: Calendar = Calendar.getInstance(),
    onDateChosenListener: ((Date) -> Unit) = { date -> ignoreDate(date) }
) : DatePickerDialog(
    context, R.style.DialogTheme, { _, year, month, dayOfMonth ->
        notifyDateChosen(onDateChosenListener, year, month, dayOfMonth)
    }, calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(
        Calendar.DAY_OF_MONTH
    )
) {

    companion object {
        private fun ignoreDate(date: Date) {

        }

        private fun notifyDateChosen(
            listener: ((Date) -> Unit),
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // Starts from the current moment, so the Date keeps the current time of day. Month is
            // 0-based, as DatePicker delivers it, so 0 is January.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
            listener(calendar.time)
        }
    }

    private val listener = onDateChosenListener

    fun showPicker() {
        if (!isShowing) {
            show()
            // Clicks the first touchable view of the picker right after showing. A repeat call
            // does nothing while the dialog is up.
            datePicker.touchables[0].performClick()
        }
    }

}
