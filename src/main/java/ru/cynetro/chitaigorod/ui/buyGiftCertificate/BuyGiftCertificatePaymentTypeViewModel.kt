/*
 * Holds the payment-type screen state in a StateFlow, filling it from repository load results and
 * marking which payment type the user picked. loadPaymentTypes feeds each LoadResult to
 * handleRepositoryResult, and the selection calls rewrite the isSelected flags. The chosen id is
 * also kept in a field, so a choice made before or between loads is reapplied when a Success
 * arrives.
 */
package ru.cynetro.chitaigorod.ui.buyGiftCertificate

import app.ui.common.BaseViewModel
import app.giftcertificate2.GiftCertificatePaymentTypeDomain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.repository.CertificateRepository
import ru.cynetro.chitaigorod.data.model.PaymentType
import app.state.LoadResult

class BuyGiftCertificatePaymentTypeViewModel(
    private val buyGiftCertificateRepository: CertificateRepository
) : BaseViewModel() {

    private val stateFlow = MutableStateFlow(BuyGiftCertificatePaymentTypeScreenState())
    val state = stateFlow.asStateFlow()

    /**
     * Survives reloads; null means nothing is chosen, so every mapped item gets isSelected false.
     */
    private var selectedPaymentTypeId: PaymentType.PaymentTypeId? = null

    fun loadPaymentTypes() {
        observeResult(buyGiftCertificateRepository.loadPaymentTypes(), ::handleRepositoryResult)
    }

    /**
     * Matches the string against each enum constant's type; an unknown string changes nothing, not
     * even the stored id.
     */
    fun selectPaymentType(paymentTypeIdString: String) {
        val paymentTypeId =
            PaymentType.PaymentTypeId.values().find { paymentTypeIdString == it.type }
        if (paymentTypeId != null)
            updateSelectedPaymentType(paymentTypeId)
    }

    fun updateSelectedPaymentType(paymentTypeId: PaymentType.PaymentTypeId) {
        selectedPaymentTypeId = paymentTypeId

        // Only the items whose id equals the chosen one become selected; if none matches, all of
        // them end up unselected.
        stateFlow.update { currentState ->
            val newPaymentTypes = currentState.paymentTypes.map { currentItem ->
                currentItem.copy(
                    isSelected = currentItem.paymentTypeDomain.paymentTypeId == paymentTypeId
                )
            }
            currentState.copy(
                paymentTypes = newPaymentTypes
            )
        }
    }

    private fun handleRepositoryResult(
        result: LoadResult<List<GiftCertificatePaymentTypeDomain>>
    ) {
        // Loading and Failure keep the current list, so options already shown stay visible; only
        // Success replaces it.
        if (result is LoadResult.Loading) {
            stateFlow.update { it.copy(stateFlag = BaseViewModel.Companion.LoadState.IsLoading) }
        } else if (result is LoadResult.Failure) {
            stateFlow.update {
                it.copy(
                    stateFlag = BaseViewModel.Companion.LoadState.IsError,
                    error = result.throwable
                )
            }
        } else if (result is LoadResult.Success) {
            stateFlow.update {
                val newPaymentTypes = result.data.map { paymentType ->
                    BuyGiftCertificatePaymentTypeScreenState.PaymentType(
                        paymentTypeDomain = paymentType,
                        isSelected = paymentType.paymentTypeId == selectedPaymentTypeId
                    )
                }
                it.copy(
                    stateFlag = BaseViewModel.Companion.LoadState.IsData,
                    paymentTypes = newPaymentTypes
                )
            }
        }
    }

}
