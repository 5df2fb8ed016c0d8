/*
 * Drives the gift certificate checkout screen by keeping one immutable
 * GiftCertificateCheckoutScreenState in a MutableStateFlow. Every change goes through a
 * compareAndSet retry loop, so each new state is built from the latest snapshot and a concurrent
 * write is retried rather than lost. On creation the view model builds the face-value list plus a
 * manual-entry slot, prefills the email from the first stored user, and loads reasons and payment
 * types together. User actions edit the state, and most then recompute the submit button's enabled
 * flag through canSubmit. submitOrder turns the state into a CreateCertificateOrderRequest, and
 * its LoadResult values toggle the button's loading flags, publish the order id or an error, and
 * report to analytics.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import analytics2.AppAnalyticsManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import app.ui.common.BaseViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.SingleLiveEvent
import app.extensions.orZero
import app.extensions.toParsedError
import app.giftcertificate2.GiftCertificatePaymentTypeDomain
import app.giftcertificate2.GiftCertificateReasonDomain
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.CertificateRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.PaymentType.PaymentTypeId
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest.Certificate
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest.Payment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest.Recipient
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult
import ru.cynetro.chitaigorod.data.utils.applyMaybeSchedulers
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.CertificateValue
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.CertificatesAmountState
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.EmailState
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.PaymentType
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutScreenState.Reason
import app.state.LoadResult
import app.validation.EmailStatus
import app.validation.FormValidator

class BuyGiftCertificateViewModel(
    private val validator: FormValidator,
    private val userRepository: UserRepository,
    private val certificateRepository: CertificateRepository,
    private val analyticsManager: AppAnalyticsManager
) : BaseViewModel() {

    /**
     * Single source of screen state. Writers read value, build a copy and retry compareAndSet
     * until no other write slipped in between.
     */
    private val mutableState = MutableStateFlow(GiftCertificateCheckoutScreenState())

    val state = mutableState.asStateFlow()

    /**
     * One-shot signal from selectValue, fired only when the manual entry was still at the end of
     * the list.
     */
    private val mutableCloseEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = mutableCloseEvent

    /**
     * One-shot emission of the created order's numeric id, set only by a successful order result.
     */
    private val mutableOrderId = SingleLiveEvent<Int>()
    val orderId: LiveData<Int> = mutableOrderId

    /**
     * Fixed face values offered before the manual slot. defaultAmount must appear here, or init
     * preselects nothing and canSubmit fails until the user picks a value.
     */
    private val paymentAmounts = listOf(500, 1000, 2000, 3000, 5000, 10_000, 15_000, 20_000, 40_000, 50_000)
    private val defaultAmount = 2000

    init {
        var paymentTypesList: MutableList<CertificateValue>

        // Replaces the whole state with a fresh default holding only the value list. With the
        // defaults this yields ten fixed entries with 2000 selected, plus the manual slot.
        do {
            val currentState = mutableState.value

            paymentTypesList = paymentAmounts.map {
                CertificateValue(
                    it,
                    it == defaultAmount,
                    false
                )
            }.toMutableList()

            // Manual-entry slot with value 0, unselected, always appended last. selectValue relies
            // on it being last, and its 0 value keeps canSubmit false while it is the selection.
            paymentTypesList.add(
                CertificateValue(
                    0,
                    false,
                    true
                )
            )
        } while (!mutableState.compareAndSet(currentState, GiftCertificateCheckoutScreenState(certificateValues = paymentTypesList)))

        // Only the first stored user's email is used. It is marked as not in error without running
        // the validator. If no user or no email exists, the state is left unchanged.
        userRepository.getUserEntities()
            .doOnSuccess { list ->
                val email = list.firstOrNull()?.toUser()?.email
                if (email != null) {
                    do {
                        val currentState = mutableState.value
                    } while (!mutableState.compareAndSet(currentState, currentState.copy(emailState = EmailState(TextFieldValue(email), false))))
                }
            }
            .applyMaybeSchedulers()
            .subscribe()

        // Starts the reasons and payment types request as soon as the view model exists. The
        // screen stays out of IsData, and submit stays disabled, until it succeeds.
        loadReasonsAndPaymentTypes()
    }

    /**
     * Pairs the two lists so Single.zip can emit them as one value to handleReasonsResult.
     */
    private fun zipReasonsAndPaymentTypes(
        reasons: List<GiftCertificateReasonDomain>,
        paymentTypes: List<GiftCertificatePaymentTypeDomain>
    ) = Pair(reasons, paymentTypes)

    fun loadReasonsAndPaymentTypes() {
        val loadReasonsSingle = certificateRepository.loadCertificateReasons()
        val loadPaymentTypesSingle = certificateRepository.loadPaymentTypes()
        // Single.zip emits only after both sources succeed. A failure of either source fails the
        // combined Single, so the screen never shows half of the data.
        val combinedSingle = Single.zip(loadReasonsSingle, loadPaymentTypesSingle, ::zipReasonsAndPaymentTypes)
        // observeResult feeds LoadResult values for the combined Single into handleReasonsResult.
        observeResult(combinedSingle, ::handleReasonsResult)
    }

    /**
     * Handles each result in three independent passes. The first applies data on Success, the
     * second marks IsLoading on Loading, and the third stores the error on Failure. Initial
     * changes nothing.
     */
    private fun handleReasonsResult(result: LoadResult<Pair<List<GiftCertificateReasonDomain>, List<GiftCertificatePaymentTypeDomain>>>) {
        val isLoading = result is LoadResult.Loading
        if (!isLoading && result !is LoadResult.Failure) {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Success -> {
                    // The first reason, at index 0, starts selected. For reasons [A, B], A is
                    // selected and B is not. An empty list leaves no reason selected, which
                    // canSubmit allows.
                    val (reasons, paymentTypes) = result.data
                    do {
                        val currentState = mutableState.value
                    } while (!mutableState.compareAndSet(
                            currentState,
                            currentState.copy(
                                reasons = reasons.mapIndexed { index, giftCertificateReason2 ->
                                    Reason(
                                        giftCertificateReason2.title,
                                        giftCertificateReason2.image,
                                        giftCertificateReason2.id,
                                        index == 0,
                                        giftCertificateReason2.congratulationText
                                    )
                                },
                                stateFlag = LoadState.IsData,
                                selectedPaymentType = paymentTypes.firstOrNull()?.let {
                                    // The first payment type becomes the default selection. Its id
                                    // is the paymentTypeId's type, or an empty string when absent.
                                    // isSbp is true only if that first type is SBP.
                                    PaymentType(
                                        paymentTypes.first().name,
                                        it.paymentTypeId?.type.orEmpty()
                                    )
                                },
                                applyButtonState = currentState.applyButtonState.copy(isSbp = paymentTypes.firstOrNull()?.paymentTypeId == PaymentTypeId.SBP_PAY_TYPE_ID)
                            )
                        )
                    )
                    // Must follow the state write, because canSubmit requires stateFlag IsData,
                    // which was only just set.
                    updateSubmitEnabled()
                }
                is LoadResult.Loading -> { }
                is LoadResult.Failure -> { }
            }
        }
        // Loading only switches stateFlag. The button is disabled indirectly, because canSubmit
        // now fails until data arrives.
        if (isLoading) {
            do {
                val currentState = mutableState.value
            } while (!mutableState.compareAndSet(currentState, currentState.copy(stateFlag = LoadState.IsLoading)))
        } else {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Success -> { }
                is LoadResult.Loading -> { }
                is LoadResult.Failure -> { }
            }
        }
        if (!isLoading) {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Failure -> {
                    // Keeps the throwable alongside IsError so the screen can show it. Reasons and
                    // payment types keep their previous values.
                    do {
                        val currentState = mutableState.value
                    } while (!mutableState.compareAndSet(currentState, currentState.copy(stateFlag = LoadState.IsError, error = result.throwable)))
                }
                is LoadResult.Success -> { }
                is LoadResult.Loading -> { }
            }
        }
    }

    /**
     * While the order request runs, the button is disabled and shows loading. Either outcome
     * re-enables it, so a failed order can be resubmitted.
     */
    private fun handleCreateOrderResult(result: LoadResult<CreateCertificateOrderResult>) {
        val isLoading = result is LoadResult.Loading
        if (isLoading) {
            do {
                val currentState = mutableState.value
            } while (!mutableState.compareAndSet(
                    currentState,
                    currentState.copy(
                        applyButtonState = currentState.applyButtonState.copy(
                            isEnabled = false,
                            isLoading = true
                        )
                    )
                )
            )
        } else {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Success -> { }
                is LoadResult.Loading -> { }
                is LoadResult.Failure -> { }
            }
        }

        if (!isLoading) {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Failure -> {
                    do {
                        val currentState = mutableState.value
                    } while (!mutableState.compareAndSet(
                            currentState,
                            currentState.copy(
                                applyButtonState = currentState.applyButtonState.copy(
                                    isEnabled = true,
                                    isLoading = false
                                )
                            )
                        )
                    )
                    // getMutableErrors comes from BaseViewModel. The parsed message is shown to
                    // the user and also passed to analytics as the failure reason.
                    getMutableErrors().value = result.throwable.toParsedError().message
                    updateAnalytics(result.throwable.toParsedError().message)
                }
                is LoadResult.Success -> { }
                is LoadResult.Loading -> { }
            }
        }

        if (!isLoading) {
            when (result) {
                is LoadResult.Initial -> { }
                is LoadResult.Success -> {
                    do {
                        val currentState = mutableState.value
                    } while (!mutableState.compareAndSet(
                            currentState,
                            currentState.copy(
                                applyButtonState = currentState.applyButtonState.copy(
                                    isEnabled = true,
                                    isLoading = false
                                )
                            )
                        )
                    )
                    // The order id arrives as a string and is published only if it parses as an
                    // Int. For example, "123" emits 123. A non-numeric or null id emits nothing
                    // and records no analytics.
                    result.data.id?.toIntOrNull()?.let {
                        mutableOrderId.value = it
                        updateAnalytics()
                    }
                }
                is LoadResult.Loading -> { }
                is LoadResult.Failure -> { }
            }
        }
    }

    /**
     * Reads the state at the time the result arrives, so edits made after submitting are what get
     * reported. summ is 0 when nothing is selected, and wishes is true for any non-empty message.
     */
    private fun updateAnalytics(error: String? = null) {
        val summ = state.value.certificateValues.firstOrNull { it.isSelected }?.value.orZero()
        val qty = state.value.certificatesAmountState.amount
        val wishes = state.value.congratulationState.text.text.isNotEmpty()
        val paytype = state.value.selectedPaymentType?.title
        analyticsManager.trackPaymentResult(summ, qty, wishes, paytype.orEmpty(), error)
    }

    /**
     * Recomputes from the same snapshot it writes back, so a concurrent edit makes the loop
     * recompute instead of storing a stale flag.
     */
    private fun updateSubmitEnabled() {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(applyButtonState = currentState.applyButtonState.copy(isEnabled = canSubmit(currentState)))))
    }

    /**
     * All six conditions must hold. For example, if the manual entry is selected with value 0, the
     * first check fails. An empty reasons list counts as satisfied, while a non-empty list needs
     * one reason selected.
     */
    private fun canSubmit(state: GiftCertificateCheckoutScreenState): Boolean {
        return (state.certificateValues.firstOrNull { it.isSelected }?.value ?: 0) != 0 &&
            !state.emailState.isError &&
            (state.reasons.firstOrNull { it.isSelected } != null || state.reasons.isEmpty()) &&
            state.stateFlag == LoadState.IsData &&
            !state.congratulationState.isTextError &&
            state.selectedPaymentType != null
    }

    /**
     * Only reveals the editor. Text and its error flag are untouched, so submit state needs no
     * recompute.
     */
    fun openMessageEditor() {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(congratulationState = currentState.congratulationState.copy(isCongratulationShown = true))))
    }

    /**
     * Matches by value rather than identity. Every entry whose value equals the chosen one becomes
     * selected, and all others are cleared.
     */
    fun selectCertificateValue(certificateValue: CertificateValue) {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(certificateValues = currentState.certificateValues.map {
            it.copy(isSelected = it.value == certificateValue.value)
        })))
        updateSubmitEnabled()
    }

    /**
     * Over 750 characters flags the message as an error. For example, 751 characters sets
     * isTextError, and canSubmit then fails until the text is shortened.
     */
    fun setMessageText(text: TextFieldValue) {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    congratulationState = currentState.congratulationState.copy(
                        text = text,
                        isTextError = text.text.length > 750
                    )
                )
            )
        )
        updateSubmitEnabled()
    }

    /**
     * Re-checks canSubmit, because the button flag may lag the state. No selected reason sends an
     * empty reason id, and the count comes from certificatesAmountState.
     */
    fun submitOrder() {
        if (!canSubmit(state.value)) return

        val message = state.value.congratulationState.text.text
        val reason = state.value.reasons.firstOrNull { it.isSelected }?.id.orEmpty()
        val count = state.value.certificatesAmountState.amount
        val value = state.value.certificateValues.firstOrNull { it.isSelected }?.value ?: 0
        val certificate = Certificate(message, reason, count, value)
        val paymentType = state.value.selectedPaymentType?.id.orEmpty()
        val payment = Payment(paymentType)
        val recipientEmail = state.value.emailState.email.text
        val recipient = Recipient(recipientEmail)
        val request = CreateCertificateOrderRequest(certificate, payment, recipient)
        // The result handling is handleCreateOrderResult, which drives the button spinner and
        // emits the order id or an error.
        observeResult(certificateRepository.createCertificateOrder(request), ::handleCreateOrderResult)
    }

    /**
     * Bounds are not checked here. The second flag is true only while the new amount is above 1,
     * and the third is always set true. For example, 2 becomes 1 with the second flag false.
     */
    fun decrementCount() {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    certificatesAmountState = CertificatesAmountState(
                        currentState.certificatesAmountState.amount - 1,
                        currentState.certificatesAmountState.amount - 1 > 1,
                        true
                    )
                )
            )
        )
    }

    /**
     * Any EmailStatus other than OK marks the field as an error, which disables submit through
     * canSubmit.
     */
    fun setEmail(email: TextFieldValue) {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    emailState = currentState.emailState.copy(
                        email = email,
                        isError = validator.validateEmail(
                            email.text
                        ) != EmailStatus.OK
                    )
                )
            )
        )
        updateSubmitEnabled()
    }

    /**
     * The third flag stays true only while the new amount is below 15, and the second is always
     * set true. For example, 14 becomes 15 with the third flag false.
     */
    fun incrementCount() {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    certificatesAmountState = CertificatesAmountState(
                        currentState.certificatesAmountState.amount + 1,
                        true,
                        currentState.certificatesAmountState.amount + 1 < 15
                    )
                )
            )
        )
    }

    /**
     * Captured before the update. Once a manual value exists, the manual entry sits first, so
     * later calls no longer fire the close event.
     */
    fun selectValue(value: Int) {
        // The manual entry starts at the end of the list and is moved to the front once a value is entered
        val shouldClose = mutableState.value.certificateValues.last().isManualInput
        // Builds a new list with the entered value first, as a selected manual entry, followed by
        // all fixed values unselected. For example, entering 700 gives [700 manual selected, 500,
        // 1000, and so on], and any earlier manual entry is dropped.
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(certificateValues = mutableListOf<CertificateValue>().apply {
            add(CertificateValue(value, true, true))
            addAll(mutableState.value.certificateValues.filter { !it.isManualInput }.map { it.copy(isSelected = false) })
        })))
        if (shouldClose) {
            mutableCloseEvent.value = Unit
        }
    }

    /**
     * Selects by id. An id matching no reason clears every selection.
     */
    fun selectReason(reasonId: String) {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(currentState, currentState.copy(reasons = currentState.reasons.map { it.copy(isSelected = it.id == reasonId) })))
    }

    /**
     * The title and id are taken as given. isSbp follows whether this id is SBP, which the button
     * state uses.
     */
    fun selectPaymentType(id: PaymentTypeId, title: String) {
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    selectedPaymentType = PaymentType(title, id.type),
                    applyButtonState = currentState.applyButtonState.copy(isSbp = id == PaymentTypeId.SBP_PAY_TYPE_ID)
                )
            )
        )
        updateSubmitEnabled()
    }

    /**
     * Does nothing when no reason is selected or its text is null. Otherwise it overwrites the
     * message and applies the same 750-character limit as setMessageText.
     */
    fun applyReasonText() {
        val text = state.value.reasons.firstOrNull { it.isSelected }?.congratulationText ?: return
        do {
            val currentState = mutableState.value
        } while (!mutableState.compareAndSet(
                currentState,
                currentState.copy(
                    congratulationState = currentState.congratulationState.copy(
                        text = TextFieldValue(text),
                        isTextError = text.length > 750
                    )
                )
            )
        )
        updateSubmitEnabled()
    }

    companion object
}
