/*
 * Holds the immutable state of the certificate form: the number field, the PIN field and the
 * loading flag of the apply button. Validity is computed from the field text on each read instead
 * of being stored.
 */
package app.giftcertificate

import androidx.compose.ui.text.input.TextFieldValue

data class GiftCertificateScreenState(
    val certificateNumberTextField: TextFieldValue = TextFieldValue(),
    val certificatePinTextField: TextFieldValue = TextFieldValue(),
    val isApplyButtonLoading: Boolean = false
) {
    /**
     * A getter rather than a stored property, so a `copy()` with new text can never keep a stale
     * result. With the default empty fields the result is false. A 13-character number with a
     * 12-character PIN is also false.
     */
    val isFormValid: Boolean
        get() = areFieldsFilled(
            certificateNumberText = certificateNumberTextField.text,
            certificatePinText = certificatePinTextField.text
        )

    // Both the certificate number and the PIN must be exactly 13 characters long.
    private fun areFieldsFilled(
        certificateNumberText: String,
        certificatePinText: String
    ) = certificateNumberText.length == 13 && certificatePinText.length == 13
}
