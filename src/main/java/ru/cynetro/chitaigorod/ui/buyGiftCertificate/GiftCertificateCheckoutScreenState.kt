/*
 * Holds the immutable UI state of the gift certificate checkout screen as one data class with
 * nested per-section states. Every field has a default, so GiftCertificateCheckoutScreenState() is
 * a full starting state: loading, no values or reasons, one certificate, empty email and
 * congratulation text, and a disabled apply button. Being data classes, single sections can be
 * replaced through copy.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.common.BaseViewModel.Companion.LoadState

data class GiftCertificateCheckoutScreenState(
    val certificateValues: List<CertificateValue> = emptyList(),
    val certificatesAmountState: CertificatesAmountState = CertificatesAmountState(),
    val emailState: EmailState = EmailState(),
    val reasons: List<Reason> = emptyList(),
    val stateFlag: LoadState = LoadState.IsLoading,
    val error: Throwable? = null,
    val congratulationState: CongratulationState = CongratulationState(),
    val selectedPaymentType: PaymentType? = null,
    val applyButtonState: ApplyButtonState = ApplyButtonState(),
) {
    data class CertificateValue(
        val value: Int,
        val isSelected: Boolean,
        val isManualInput: Boolean
    )

    data class Reason(
        val title: String,
        val imageUrl: String,
        val id: String,
        val isSelected: Boolean,
        val congratulationText: String
    )

    /**
     * The enable flags are stored, not derived from amount, so whoever changes amount must update
     * them as well.
     */
    data class CertificatesAmountState(
        val amount: Int = 1,
        val isDecreaseEnabled: Boolean = false,
        val isIncreaseEnabled: Boolean = true,
    )

    /**
     * TextFieldValue keeps cursor and selection along with the text, so the field can be restored
     * exactly as typed.
     */
    data class CongratulationState(
        val isCongratulationShown: Boolean = false,
        val text: TextFieldValue = TextFieldValue(),
        val isTextError: Boolean = false,
    )

    data class EmailState(
        val email: TextFieldValue = TextFieldValue(),
        val isError: Boolean = false
    )

    data class ApplyButtonState(
        val isEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val isSbp: Boolean = false
    )

    data class PaymentType(
        val title: String,
        val id: String,
    )
}
