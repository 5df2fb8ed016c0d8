package briroren

import androidx.annotation.StringRes
import ru.cynetro.chitaigorod.R

/**
 * The receipt campaign's input fields: the receipt number and the receipt date, each with the hint
 * shown while it is empty.
 */
enum class InputFieldType(@StringRes val placeholder: Int) {
    Number(R.string.book_watch_input_number_placeholder),
    Date(R.string.book_watch_input_date_placeholder),
}
