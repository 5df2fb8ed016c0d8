package app.extensions

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Shows and clears the error line of a form field. A null layout (a field the form doesn't have)
 * is ignored.
 */
object TextInputLayoutUtils {

    fun setErrorText(layout: TextInputLayout?, text: String) {
        layout ?: return
        layout.isErrorEnabled = true
        layout.error = text
    }

    fun setErrorRes(layout: TextInputLayout?, @StringRes textRes: Int) {
        layout ?: return
        setErrorText(layout, layout.context.getString(textRes))
    }

    fun setError(layout: TextInputLayout?, @StringRes textRes: Int) = setErrorRes(layout, textRes)

    fun showError(layout: TextInputLayout?, @StringRes textRes: Int) = setErrorRes(layout, textRes)

    /** Removes the message and the space kept for it. */
    fun clearError(layout: TextInputLayout?) {
        layout ?: return
        layout.error = null
        layout.isErrorEnabled = false
    }
}
