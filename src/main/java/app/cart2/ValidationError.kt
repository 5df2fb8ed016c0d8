/*
 * Links each order validation failure to the string resource that holds its message.
 */
package app.cart2

import ru.cynetro.chitaigorod.R
import androidx.annotation.StringRes

enum class ValidationError(@StringRes val errorMessage: Int) {
    VALIDATION(R.string.cart2_order_validation_error),
    BOOKMARK_ERROR(R.string.cart2_order_bookmark_limit_error)
}
