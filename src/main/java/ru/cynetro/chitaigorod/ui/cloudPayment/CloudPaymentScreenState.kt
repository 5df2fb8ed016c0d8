/*
 * Immutable state for a card payment screen, combining the amount, countdown, new-card input and
 * saved-card list with its selection, edit and delete flags; since both classes are data classes
 * with defaults, a new state comes from copy with only the changed fields.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import androidx.compose.ui.text.input.TextFieldValue
import ru.quasavia.sdk.card.CardType
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCardDomain

data class CloudPaymentScreenState(
    val totalAmount: Float = 0f,
    val timeLeftToPaySeconds: Int = 0,
    val newCardState: NewCardState = NewCardState(),
    val isPayButtonEnabled: Boolean = false,
    val isPaymentTimeout: Boolean = false,
    val isSavedCardsLoading: Boolean = false,
    val savedCards: List<SavedBankCardDomain> = listOf(),
    val selectedCardId: String? = null,
    val isNewCardSelected: Boolean = false,
    val isSavedCardListExpanded: Boolean = false,
    val isSavedCardsInEditMode: Boolean = false,
    val cardForSavedCardDeleteAlert: SavedBankCardDomain? = null,
    val cardDeleteInProgress: SavedBankCardDomain? = null
) {

    /**
     * Each input keeps a TextFieldValue beside a nullable error string, where null means no error.
     * The paymentSystem field starts as UNKNOWN rather than null.
     */
    data class NewCardState(
        val cardNumber: TextFieldValue = TextFieldValue(),
        val expirationDate: TextFieldValue = TextFieldValue(),
        val cvc: TextFieldValue = TextFieldValue(),
        val cardNumberError: String? = null,
        val expirationDateError: String? = null,
        val cvcError: String? = null,
        val paymentSystem: CardType? = CardType.UNKNOWN,
        val isSaveSwitcherChecked: Boolean = false,
    )
}
