/*
 * Holds the manual amount input; every view-model update sets isError and isApplyEnabled as
 * opposites, and both start false.
 */
package auth2

import androidx.compose.ui.text.input.TextFieldValue

data class GiftCertificateManualValueState(
    val value: TextFieldValue = TextFieldValue(),
    val isError: Boolean = false,
    val isApplyEnabled: Boolean = false
)
