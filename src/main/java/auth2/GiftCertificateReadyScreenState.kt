/*
 * Holds the ready screen's state, keeping the link as an editable TextFieldValue along with a flag
 * that shows a done icon after the link is copied.
 */
package auth2

import androidx.compose.ui.text.input.TextFieldValue

data class GiftCertificateReadyScreenState(
    val totalSum: Int = 0,
    val link: TextFieldValue = TextFieldValue(""),
    val email: String = "",
    val isMultipleCertificates: Boolean = false,
    val isDoneIconForLink: Boolean = false
)
