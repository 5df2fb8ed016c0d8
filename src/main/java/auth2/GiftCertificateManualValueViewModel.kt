/*
 * Checks a manually entered certificate amount against the range 300 to 100000 and exposes the
 * field value, the error flag and the apply flag as a StateFlow. updateAmount fills the field from
 * a number; updateValue handles each edit.
 */
package auth2

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftCertificateManualValueViewModel : BaseViewModel() {
    private val mutableState = MutableStateFlow(GiftCertificateManualValueState())
    val state = mutableState.asStateFlow()

    fun updateAmount(value: Int) {
        // An amount of 0 leaves the state unchanged, so the field stays as it was and apply stays
        // disabled.
        if (value != 0) mutableState.value = mutableState.value.copy(
            value = TextFieldValue(value.toString()),
            isError = isAmountOutOfRange(value),
            isApplyEnabled = !isAmountOutOfRange(value)
        )
    }

    fun updateValue(value: TextFieldValue) {
        // Non-numeric or overflowing text becomes 0, which is out of range. For example, "250"
        // sets the error, "5000" enables apply, and empty text is always an error.
        val valueInt = value.text.toIntOrNull() ?: 0
        val isError = if (value.text.isNotEmpty()) isAmountOutOfRange(valueInt) else true
        mutableState.value = mutableState.value.copy(
            value = value,
            isError = isError,
            isApplyEnabled = !isError
        )
    }

    private fun isAmountOutOfRange(value: Int): Boolean =
        value !in 300..100000

    companion object {
        const val MAX_INPUT_LENGTH = 8
    }

}
