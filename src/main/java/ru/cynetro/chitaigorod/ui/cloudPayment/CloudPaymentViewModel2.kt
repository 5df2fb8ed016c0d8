/*
 * Drives a card payment screen. One immutable CloudPaymentScreenState sits in a StateFlow, and
 * every user action replaces it through update. Saved cards are loaded and deleted through the
 * repository, new-card fields are validated, and a countdown runs until the payment deadline.
 * initPayment must run first: it seeds the amount, the remaining time and the save-switch default,
 * starts the timer and subscribes to saved cards. The field-change and selection handlers write
 * their part of the state and then call updateSubmitEnabled, which recomputes the pay button from
 * the fresh state. One-shot outcomes (the card to pay with, dismissal, timeout) go out as
 * SingleLiveEvent values instead of state.
 */
package ru.cynetro.chitaigorod.ui.cloudPayment

import analytics2.AppAnalyticsManager
import android.os.CountDownTimer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.payment.CardValidator
import app.repository.QuasaViaRepository
import app.repository.StringResources
import app.state.FeatureFlagsManager
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.quasavia.sdk.card.CardType
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCardDomain

/**
 * quasaViaManager validates card fields and turns a new card into a cryptogram.
 * resourcesRepository supplies every user-facing error string. featureFlagsManager only sets the
 * initial save-card switch. cloudPaymentRepository lists and deletes saved cards, and
 * appAnalyticsManager receives the tracked events.
 */
class CloudPaymentViewModel2(
    private val quasaViaManager: CardValidator,
    private val resourcesRepository: StringResources,
    private val featureFlagsManager: FeatureFlagsManager,
    private val cloudPaymentRepository: QuasaViaRepository,
    private val appAnalyticsManager: AppAnalyticsManager
) : BaseViewModel() {

    /**
     * There is at most one live timer. startTimer cancels any previous one, and clearData and
     * onCleared cancel it and null the field so no tick writes state afterwards.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * This is the single source of truth for the screen. Every write goes through update, so each
     * change is computed from the latest value rather than a stale copy read earlier.
     */
    private val mutableState: MutableStateFlow<CloudPaymentScreenState> =
        MutableStateFlow(CloudPaymentScreenState())
    val state: StateFlow<CloudPaymentScreenState> = mutableState.asStateFlow()

    /**
     * Emitted only by onPayClick, with either the selected saved card id or a new-card cryptogram
     * plus the save flag.
     */
    private val mutableCardToPay = SingleLiveEvent<CardToPayParams>()
    val cardToPay: LiveData<CardToPayParams> = mutableCardToPay

    private val mutableDismissEvent = SingleLiveEvent<Unit>()
    val dismissEvent: LiveData<Unit> = mutableDismissEvent

    /**
     * Fired once, from the timer's onFinish, right after isPaymentTimeout is set.
     */
    private val mutableMessageEvent = SingleLiveEvent<Unit>()
    val messageEvent: LiveData<Unit> = mutableMessageEvent

    /**
     * The save switch starts from a feature flag, so a user who never touches it pays with
     * whatever that flag says. The other newCardState fields keep their current values.
     */
    fun initPayment(totalAmount: Float, timeLeftToPaySeconds: Int) {
        mutableState.update {
            it.copy(
                totalAmount = totalAmount,
                timeLeftToPaySeconds = timeLeftToPaySeconds,
                newCardState = it.newCardState.copy(
                    isSaveSwitcherChecked =
                    featureFlagsManager.isEnabled(
                        "cloud_payment_save_card_enabled_by_default_ANDROID"
                    )
                )
            )
        }
        // The timer starts before saved cards are requested, so the countdown runs even while the
        // list is still loading.
        startTimer(timeLeftToPaySeconds)
        subscribeToSavedCards()
    }

    fun subscribeToSavedCards() {
        // Each result delivered for the saved-card request goes to onSavedCardsLoaded, which
        // handles the Loading, Failure and Success cases.
        observeResult(
            cloudPaymentRepository
                .getSavedCards()
        ) {
            onSavedCardsLoaded(it)
        }
    }

    /**
     * This is the confirmed deletion; requestDeleteCard only raises the alert. When the Loading or
     * Initial result arrives, onCardDeleted closes the alert and marks this card as being deleted.
     */
    fun deleteCard(card: SavedBankCardDomain) {
        appAnalyticsManager.trackCustomEvent("deleting_card", "payment")

        observeResult(cloudPaymentRepository.deleteSavedCard(card.id)) {
            onCardDeleted(card, it)
        }
    }

    /**
     * A non-null cardForSavedCardDeleteAlert marks which card the confirmation alert is for.
     * cancelDeleteCard clears it, and so does a delete in progress.
     */
    fun requestDeleteCard(card: SavedBankCardDomain) {
        appAnalyticsManager.trackCustomEvent("delete_card", "payment")

        mutableState.update {
            it.copy(cardForSavedCardDeleteAlert = card)
        }
    }

    fun cancelDeleteCard() {
        appAnalyticsManager.trackCustomEvent("cancel_delete_card", "payment")

        mutableState.update {
            it.copy(cardForSavedCardDeleteAlert = null)
        }
    }

    /**
     * The raw text is cut to 19 characters before non-digits are dropped, so spaced input loses
     * digits past that point. For example, "4111 1111 1111 1111" keeps 16 digits. The error and
     * payment system are recomputed only when the digit text actually changed, so a cursor or
     * selection-only change keeps an error set earlier by updateCardNumberError.
     */
    fun onCardNumberChanged(value: TextFieldValue) {
        mutableState.update { state ->
            val updatedValue = value.copy(
                text = value.text
                    .take(19)
                    .filter { it.isDigit() }
            )

            val updateState = state.copy(
                newCardState = state.newCardState.copy(
                    cardNumber = updatedValue,
                    cardNumberError = if (updatedValue.text != state.newCardState.cardNumber.text) {
                        // While typing, only a full 19-digit number is checked against the
                        // validator. Any shorter text clears the error, so 16-digit numbers are
                        // checked only by updateCardNumberError or at payment.
                        if (updatedValue.text.length == 19) {
                            if (!quasaViaManager.isCardNumberValid(updatedValue.text)) {
                                resourcesRepository.getStringById(R.string.cloud_payment_card_number_error)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        state.newCardState.cardNumberError
                    },
                    paymentSystem = if (updatedValue.text != state.newCardState.cardNumber.text) {
                        quasaViaManager.getCardType(updatedValue.text)
                    } else {
                        state.newCardState.paymentSystem
                    }
                )
            )
            updateState
        }

        updateSubmitEnabled()
    }

    /**
     * Sets the error when the number is non-empty and either shorter than 16 digits or rejected by
     * the validator; "4111" fails on length alone. It never clears an existing error. It does not
     * recompute the pay button, so the new error affects the button only on the next
     * updateSubmitEnabled.
     */
    fun updateCardNumberError() {
        mutableState.update { state ->
            val error = if (state.newCardState.cardNumber.text.isNotEmpty()) {
                if (!isCardNumberValid(state.newCardState.cardNumber) ||
                    !quasaViaManager.isCardNumberValid(
                        state.newCardState.cardNumber.text
                    )
                ) {
                    resourcesRepository.getStringById(R.string.cloud_payment_card_number_error)
                } else {
                    state.newCardState.cardNumberError
                }
            } else {
                state.newCardState.cardNumberError
            }
            state.copy(
                newCardState = state.newCardState.copy(
                    cardNumberError = error
                )
            )
        }
    }

    /**
     * Like the card number, the text is truncated to four characters before non-digits are
     * removed, so the field holds at most four digits. An error appears only once all four are
     * present and the validator rejects them.
     */
    fun onExpirationChanged(value: TextFieldValue) {
        mutableState.update { state ->
            val updatedValue = value.copy(
                text = value.text
                    .take(4)
                    .filter { it.isDigit() }
            )
            state.copy(
                newCardState = state.newCardState.copy(
                    expirationDate = updatedValue,
                    expirationDateError = if (updatedValue.text != state.newCardState.expirationDate.text) {
                        if (updatedValue.text.length == 4) {
                            if (!quasaViaManager.isExpirationDateValid(updatedValue.text)) {
                                resourcesRepository.getStringById(R.string.cloud_payment_date_error)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        state.newCardState.expirationDateError
                    }
                )
            )
        }

        updateSubmitEnabled()
    }

    /**
     * Unlike the typing path, any non-empty date the validator rejects gets an error, even one
     * shorter than four digits. A passing date keeps whatever error was already there.
     */
    fun updateExpirationError() {
        mutableState.update {
            val error =
                if (it.newCardState.expirationDate.text.isNotEmpty()) {
                    if (!quasaViaManager.isExpirationDateValid(
                            it.newCardState.expirationDate.text
                        )
                    ) {
                        resourcesRepository.getStringById(R.string.cloud_payment_date_error)
                    } else {
                        it.newCardState.expirationDateError
                    }
                } else {
                    it.newCardState.expirationDateError
                }

            it.copy(
                newCardState = it.newCardState.copy(
                    expirationDateError = error
                )
            )
        }
    }

    /**
     * The CVC gets no live validation: any change to its digits just clears the error. At most
     * three digits are kept.
     */
    fun onCvcChanged(value: TextFieldValue) {
        mutableState.update { state ->
            val updatedValue = value.copy(
                text = value.text
                    .take(3)
                    .filter { it.isDigit() }
            )
            state.copy(
                newCardState = state.newCardState.copy(
                    cvc = updatedValue,
                    cvcError = if (updatedValue.text != state.newCardState.cvc.text) {
                        null
                    } else {
                        state.newCardState.cvcError
                    }
                )
            )
        }

        updateSubmitEnabled()
    }

    /**
     * Flags a non-empty CVC that is not exactly three digits, for example "12". An empty field or
     * a three-digit value leaves the current error as it is.
     */
    fun updateCvcError() {
        mutableState.update { state ->
            val error = if (state.newCardState.cvc.text.isNotEmpty()) {
                if (state.newCardState.cvc.text.length != 3) {
                    resourcesRepository.getStringById(R.string.cloud_payment_cvc_error)
                } else {
                    state.newCardState.cvcError
                }
            } else {
                state.newCardState.cvcError
            }
            state.copy(
                newCardState = state.newCardState.copy(
                    cvcError = error
                )
            )
        }
    }

    /**
     * Clears only the number, its error and the detected payment system; the expiration date and
     * CVC are kept. The pay button is not recomputed here.
     */
    fun resetCardType() {
        mutableState.update {
            it.copy(
                newCardState = it.newCardState.copy(
                    cardNumber = TextFieldValue(),
                    cardNumberError = null,
                    paymentSystem = CardType.UNKNOWN
                )
            )
        }
    }

    /**
     * The stored flag is read later by onPayClick to decide whether a new card should be saved.
     */
    fun onSaveCardChecked(isChecked: Boolean) {
        appAnalyticsManager.trackCheckedState(isChecked)

        mutableState.update {
            it.copy(newCardState = it.newCardState.copy(isSaveSwitcherChecked = isChecked))
        }
    }

    fun onNewCardClick() {
        // The toggle parameter is read from the current state, so it reports the switch as it is
        // at the moment of the click.
        appAnalyticsManager.trackCustomEvent(
            "new_card",
            "payment",
            customParams = mapOf("toggle" to (if (state.value.newCardState.isSaveSwitcherChecked) "on" else "off"))
        )

        // Clearing selectedCardId sends onPayClick down the new-card branch and makes the button
        // depend on the typed fields. isNewCardSelected also stops onSavedCardsLoaded from
        // auto-selecting a card again.
        mutableState.update {
            it.copy(
                selectedCardId = null,
                isNewCardSelected = true
            )
        }

        updateSubmitEnabled()
    }

    /**
     * A selected saved card always takes precedence over whatever is typed in the new-card form.
     */
    fun onPayClick() {
        if (state.value.selectedCardId != null) {
            mutableCardToPay.value = CardToPayParams.SavedCardParams(state.value.selectedCardId!!)
        } else {
            val newCardState = state.value.newCardState
            // The result is either CardSuccess with a cryptogram for payment or ValidationError
            // with per-field invalid flags.
            val newCardParams = quasaViaManager.checkCard(
                newCardState.cardNumber.text,
                newCardState.cvc.text,
                newCardState.expirationDate.text
            )

            when (newCardParams) {
                is CardValidator.CardCheckResult.CardSuccess -> {
                    mutableCardToPay.value =
                        CardToPayParams.NewCardParams(newCardParams.cryptogram, state.value.newCardState.isSaveSwitcherChecked)
                }

                is CardValidator.CardCheckResult.ValidationError -> {
                    mutableState.update {
                        it.copy(
                            newCardState = it.newCardState.copy(
                                cardNumberError = when {
                                    newCardParams.cardNumberInvalid -> resourcesRepository.getStringById(R.string.cloud_payment_card_invalid_error)
                                    newCardParams.cvvInvalid -> null
                                    !newCardParams.expirationDateInvalid -> resourcesRepository.getStringById(R.string.cloud_payment_card_invalid_error)
                                    else -> null
                                },
                                cvcError = if (newCardParams.cvvInvalid) {
                                    resourcesRepository.getStringById(R.string.cloud_payment_cvc_error)
                                } else {
                                    null
                                },
                                expirationDateError = if (newCardParams.expirationDateInvalid) {
                                    resourcesRepository.getStringById(R.string.cloud_payment_date_error)
                                } else {
                                    null
                                },
                            )
                        )
                    }

                    // Only number and expiration errors are checked there, so a card or date error
                    // disables the button while a CVC error alone does not.
                    updateSubmitEnabled()
                }
            }
        }
    }

    fun onSavedCardSelected(cardId: String) {
        appAnalyticsManager.trackCustomEvent("saved_card", "payment")

        mutableState.update {
            // Marking the new card as not selected lets later list reloads keep this selection.
            it.copy(selectedCardId = cardId, isNewCardSelected = false)
        }

        updateSubmitEnabled()
    }

    /**
     * Only collapses the saved-card list; the delete alert field is left unchanged.
     */
    fun dismissDeleteCardDialog() {
        mutableState.update {
            it.copy(isSavedCardListExpanded = false)
        }
    }

    fun showCardDeleteError() {
        mutableState.update {
            it.copy(isSavedCardListExpanded = true)
        }
    }

    /**
     * Edit mode forces the pay button off, so the button is recomputed after every toggle.
     */
    fun toggleSavedCards() {
        mutableState.update {
            it.copy(
                isSavedCardsInEditMode = !it.isSavedCardsInEditMode
            )
        }

        updateSubmitEnabled()
    }

    /**
     * Only emits the event; the timer and state are left unchanged.
     */
    fun onDismiss() {
        mutableDismissEvent.value = Unit
    }

    // Pay button is available for a selected saved card or a fully filled new card without errors
    private fun updateSubmitEnabled() {
        // The cases are checked in order. Edit mode disables the button even with a saved card
        // selected, and a selected card enables it without looking at the form. Otherwise, for
        // example, 16 digits with a four-digit date, a three-digit CVC and no errors enable it,
        // while 15 digits do not.
        mutableState.update { state ->
            val isPayButtonEnabled =
                if (state.isSavedCardsInEditMode) {
                    false
                } else if (state.selectedCardId != null) {
                    true
                } else {
                    isCardNumberValid(state.newCardState.cardNumber) &&
                        isExpirationValid(state.newCardState.expirationDate) &&
                        isCvcValid(state.newCardState.cvc) &&
                        state.newCardState
                            .cardNumberError
                            .isNullOrEmpty() && state.newCardState.expirationDateError.isNullOrEmpty()
                }

            state.copy(isPayButtonEnabled = isPayButtonEnabled)
        }
    }

    /**
     * The timer ticks every second. For zero or negative seconds, CountDownTimer calls onFinish
     * straight from start, so the timeout and message fire at once.
     */
    private fun startTimer(secUntilEnd: Int) {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }

        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(secUntilEnd.toLong()), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mutableState.update {
                    // Remaining milliseconds are truncated to whole seconds; 59,500 ms is shown as
                    // 59.
                    it.copy(timeLeftToPaySeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt())
                }
            }

            override fun onFinish() {
                mutableState.update {
                    it.copy(isPaymentTimeout = true)
                }

                mutableMessageEvent.value = Unit
            }
        }.apply { start() }
    }

    /**
     * Any length from 16 up to the 19 digits the input allows counts as complete.
     */
    private fun isCardNumberValid(cardNumber: TextFieldValue): Boolean {
        return cardNumber.text.length >= 16
    }

    private fun isExpirationValid(expirationDate: TextFieldValue): Boolean {
        return expirationDate.text.length == 4
    }

    private fun isCvcValid(cvc: TextFieldValue): Boolean {
        return cvc.text.length == 3
    }

    /**
     * Loading only raises the spinner flag, Initial is ignored, and Failure drops the flag and
     * posts a generic error through the base class error stream.
     */
    private fun onSavedCardsLoaded(result: LoadResult<List<SavedBankCardDomain>>) {
        val isLoading = result is LoadResult.Loading

        if (isLoading) {
            mutableState.update {
                it.copy(isSavedCardsLoading = true)
            }
        } else {
            when (result) {
                is LoadResult.Loading, is LoadResult.Initial -> Unit

                is LoadResult.Failure -> {
                    val error = result.throwable
                    mutableState.update {
                        it.copy(isSavedCardsLoading = false)
                    }
                    getMutableErrors().value = resourcesRepository.getStringById(R.string.general_error)
                }

                is LoadResult.Success -> {
                    val savedCards = result.data
                    mutableState.update {
                        // If the user chose a new card, no saved card is selected. Otherwise the
                        // existing selection is kept, or the first card is used, so a list [A, B]
                        // with nothing chosen selects A. An empty list leaves null.
                        val selectedCardId = if (!it.isNewCardSelected) {
                            it.selectedCardId ?: savedCards.firstOrNull()?.id
                        } else {
                            null
                        }

                        it.copy(
                            isSavedCardsLoading = false,
                            savedCards = savedCards,
                            selectedCardId = selectedCardId
                        )
                    }

                    updateSubmitEnabled()
                }
            }
        }
    }

    /**
     * Loading and Initial close the alert and mark the card as in progress. Failure clears the
     * mark and posts a delete error, with the list left unchanged.
     */
    private fun onCardDeleted(card: SavedBankCardDomain, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Loading, is LoadResult.Initial -> {
                mutableState.update {
                    it.copy(
                        cardDeleteInProgress = card,
                        cardForSavedCardDeleteAlert = null
                    )
                }
            }
            is LoadResult.Failure -> {
                val error = result.throwable
                mutableState.update {
                    it.copy(cardDeleteInProgress = null)
                }
                getMutableErrors().value = resourcesRepository.getStringById(R.string.cloud_payment_delete_card_error)
            }
            is LoadResult.Success -> {
                val success = result.data
                mutableState.update {
                    // Cards are matched by id. Deleting B from [A, B, C] while B is selected
                    // leaves [A, C] with A selected; deleting the last card leaves no selection.
                    val updatedSavedCards = it.savedCards.mapNotNull { savedCard ->
                        if (savedCard.id != card.id) {
                            savedCard
                        } else {
                            null
                        }
                    }

                    val newSelectedCardId =
                        if (card.id == it.selectedCardId) {
                            updatedSavedCards.firstOrNull()?.id
                        } else {
                            it.selectedCardId
                        }

                    // Edit mode is switched off once no cards remain; otherwise it stays as it
                    // was.
                    val isExpanded = if (updatedSavedCards.isEmpty()) {
                        false
                    } else {
                        it.isSavedCardsInEditMode
                    }

                    it.copy(
                        savedCards = updatedSavedCards,
                        selectedCardId = newSelectedCardId,
                        isSavedCardsInEditMode = isExpanded,
                        cardDeleteInProgress = null
                    )
                }

                updateSubmitEnabled()
            }
        }
    }

    /**
     * Drops the payment data this graph-scoped view model holds (form state and timer), so a
     * later payment in the same graph starts clean.
     */
    fun clearData() {
        countDownTimer?.cancel()
        countDownTimer = null
        // The default state also drops the amount, saved cards and selection, so initPayment is
        // needed again before reuse.
        mutableState.value = CloudPaymentScreenState()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancelling stops tick and finish callbacks from touching state after the view model is
        // cleared.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    companion object
}
