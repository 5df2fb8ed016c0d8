/*
 * Checks a gift certificate number and PIN entered on a screen, and saves the certificate for
 * checkout if it passes. The two text fields start from any certificate already kept in ordering
 * storage. Each edit is cut to 13 characters. checkCertificate sends both current texts to the
 * repository and passes every load result to handleCertificateResult. That handler sets the apply
 * button's loading flag, reports errors through the base class, and fires a one-time empty event
 * only after it accepts a certificate.
 */
package app.giftcertificate

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.toParsedError
import app.repository.CheckoutInteractor
import app.repository.CheckoutRepository
import app.repository.ResourcesRepository
import app.state.LoadResult
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult

class GiftCertificateViewModel(
    private val additionalFeatureRepository: CheckoutRepository,
    private val resourcesRepository: ResourcesRepository,
    private val orderingRepository: CheckoutInteractor
) : BaseViewModel() {

    /**
     * The fields are filled from a certificate already in ordering storage, so a returning user
     * sees its number and PIN; with none stored, both start empty.
     */
    private val state = MutableStateFlow(
        GiftCertificateScreenState(
            certificateNumberTextField = TextFieldValue(text = orderingRepository.orderingStorage.giftCertificateResult?.data?.attributes?.number ?: ""),
            certificatePinTextField = TextFieldValue(text = orderingRepository.orderingStorage.giftCertificateResult?.data?.attributes?.pin ?: "")
        )
    )
    val stateFlow = state.asStateFlow()

    /**
     * Gets every result the handler sees, including Loading and rejected Success. It is set last,
     * after the storage and loading changes.
     */
    val resultLiveData = MutableLiveData<LoadResult<GiftCertificateResult>>()

    private val singleEmptyEvent: SingleLiveEvent<Empty> = SingleLiveEvent()
    val emptyEvent: LiveData<Empty> = singleEmptyEvent

    companion object

    private fun handleCertificateResult(result: LoadResult<GiftCertificateResult>) {
        val isLoading = result is LoadResult.Loading
        // A successful response can still be rejected: an expired certificate or a balance of zero
        // or less shows an error, and nothing is stored.
        if (result is LoadResult.Success) {
            val certificate = getCertificateErrorRes(result.data)
            when {
                certificate != null -> {
                    getMutableErrors().value = resourcesRepository.getStringById(certificate)
                    setLoading(false)
                }
                else -> {
                    setLoading(false)
                    // On acceptance the certificate is saved, removed from the cart info and
                    // checkout is refreshed, all before the event fires.
                    orderingRepository.orderingStorage.giftCertificateResult = result.data
                    //убираем подарочный сертификат из корзины
                    orderingRepository.orderingStorage.orderPaymentData?.cart?.cartInfo?.giftCertificateResult = null
                    orderingRepository.refreshCheckout()
                    singleEmptyEvent.value = Empty()
                }
            }
        }

        // Success was handled above, so this only turns the spinner on for Loading, or turns it
        // off and shows the parsed message for Failure.
        if (isLoading) setLoading(true) else when (result) {
            is LoadResult.Failure -> {
                setLoading(false); getMutableErrors().value = result.throwable.toParsedError().message
            }
            else -> {}
        }
        resultLiveData.value = result
    }

    private fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isApplyButtonLoading = isLoading) }
    }

    // Сообщение об ошибке для просроченного сертификата или сертификата без баланса
    private fun getCertificateErrorRes(giftCertificate: GiftCertificateResult) : Int?{
        return when {
            giftCertificate.data?.attributes?.isExpired == true -> R.string.gift_certificate_expired_error_message
            // The balance is parsed from text, and a missing or unparsable value counts as 0.0. So
            // "0", "abc" and null all give the no-balance message, while "150.50" passes. Expiry
            // is checked first and takes priority.
            giftCertificate.data?.attributes?.balance?.toDoubleOrNull() ?: 0.0 <= 0.0 -> R.string.gift_certificate_no_balance_error_message
            else -> null
        }
    }

    /**
     * Reads the current field texts at call time and always passes isCheckout = true.
     */
    fun checkCertificate() {
        observeResult(
            additionalFeatureRepository.getGiftCertificate(
                stateFlow.value.certificateNumberTextField.text,
                stateFlow.value.certificatePinTextField.text,
                isCheckout = true
            )
        ) { result ->
            handleCertificateResult(result)
        }
    }

    fun onNumberChanged(textFieldValue: TextFieldValue) {
        // Pasting 20 characters keeps only the first 13. Selection and composition come from the
        // incoming value.
        state.update { it.copy(certificateNumberTextField = textFieldValue.copy(text = textFieldValue.text.take(13))) }
    }

    fun onPinChanged(textFieldValue: TextFieldValue) {
        // The PIN has the same 13-character limit as the number.
        state.update { it.copy(certificatePinTextField = textFieldValue.copy(text = textFieldValue.text.take(13))) }
    }
}
