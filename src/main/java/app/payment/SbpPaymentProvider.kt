/*
 * Builds SBP payment options through the acquiring SDK. At construction it creates the SDK client
 * and registers OrderTokenCache as the SDK's token generator. createPaymentOptions first obtains a
 * payment token: either a supplied gift-certificate id or one fetched from the backend for the
 * order. It stores that token in the cache under the order id, and only afterwards builds the
 * options and starts an SBP session. This lets the cache's generateToken return the token for
 * requests whose OrderId parameter matches.
 */
package app.payment

import android.content.Context
import app.repository.BaseRepository
import io.reactivex.Single
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.SbpTokenResult
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.SbpTokenRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.tinkoff.acquiring.sdk.AcquiringSdk
import ru.tinkoff.acquiring.sdk.TinkoffAcquiring
import ru.tinkoff.acquiring.sdk.exceptions.AcquiringSdkException
import ru.tinkoff.acquiring.sdk.models.DarkThemeMode
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import ru.tinkoff.acquiring.sdk.utils.Money

class SbpPaymentProvider(
    private val applicationContext: Context,
    private val sbpBackendTokenGenerator: OrderTokenCache,
    private val apiService: ChitaiGorodApiService,
    private val application: ChitaiGorodApplication,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Runs before the property declaration below, which works because a lateinit property has no
     * initializer that would overwrite the value assigned here.
     */
    init {
        initTinkoffAcquiring(applicationContext)
    }

    private lateinit var tinkoffAcquiring: TinkoffAcquiring

    private fun initTinkoffAcquiring(context: Context) {
        tinkoffAcquiring = TinkoffAcquiring(
            context.applicationContext,
            context.getString(R.string.tinkoff_sbp_terminal_key),
            context.getString(R.string.tinkoff_sbp_secret_key_1)
        )
        // These are set on the SDK object itself rather than on this instance, so they are shared
        // by every user of the SDK in the process.
        AcquiringSdk.apply {
            isDeveloperMode = false
            isDebug = application.appInfoRepository.isDebugBuild
            tokenGenerator = sbpBackendTokenGenerator
        }
    }

    fun createPaymentOptions(
        orderId: Long,
        amount: Float,
        giftCertificateTinkoffId: String? = null,
        successUrl: String? = null
    ): Single<PaymentOptions> {
        // A non-empty gift-certificate id is used as is and skips the backend call; a null or
        // empty one falls through to requesting a token for the order.
        val paymentId = when {
            !giftCertificateTinkoffId.isNullOrEmpty() ->
                Single.just(giftCertificateTinkoffId)
            else -> apiService
                .getSbpTokenForOrder(ApiParamsRequest(SbpTokenRequest(orderId)))
                .executeRequest()
                .applySingleSchedulers()
                .map(SbpTokenResult::getId)
        }

        // The token is saved under the order id narrowed to Int, matching the Int key that
        // OrderTokenCache looks up.
        return paymentId
            .doOnSuccess { tokenValue ->
                tokenValue?.let {
                    sbpBackendTokenGenerator.saveToken(it, orderId.toInt())
                }
            }
            .flatMap {
                // The emitted token value is not used here; building the options depends only on
                // the order id, amount and success URL.
                Single.create { emitter ->
                    buildPaymentOptions(orderId.toString(), amount, successUrl)?.let {
                        it.setTerminalParams(
                            applicationContext.getString(R.string.tinkoff_sbp_terminal_key),
                            applicationContext.getString(R.string.tinkoff_sbp_secret_key_1)
                        )
                        // initSbpPaymentSession may throw AcquiringSdkException, which is handed
                        // to the subscriber instead of escaping the emitter; a null from
                        // buildPaymentOptions ends in an error with no message.
                        try {
                            tinkoffAcquiring.initSbpPaymentSession()
                            emitter.onSuccess(it)
                        } catch (e: AcquiringSdkException) {
                            emitter.onError(e)
                        }
                    } ?: emitter.onError(Throwable())
                }
            }
    }

    private fun buildPaymentOptions(
        inputOrderId: String,
        totalAmount: Float,
        successUrl: String? = null
    ): PaymentOptions? {
        // Rejects an empty id, a zero amount or an id that does not parse as Int; "12345" with
        // 250.5f passes, while "12345" with 0f or "9999999999" with any amount returns null.
        if (inputOrderId.isEmpty() || totalAmount == 0.0f || inputOrderId.toIntOrNull() == null) return null
        return PaymentOptions().setOptions {
            orderOptions {
                orderId = inputOrderId
                // A Float such as 250.5f is widened to Double before being passed as rubles.
                amount = Money.ofRubles(totalAmount.toDouble())
                recurrentPayment = false
                description = applicationContext.getString(R.string.tinkoff_order_description, inputOrderId.toInt())
                // When no successUrl is given, a fixed URL is used instead.
                successURL = successUrl ?: "https://www.bookshop.example"
            }

            featuresOptions {
                useSecureKeyboard = true
                darkThemeMode = DarkThemeMode.AUTO
            }
        }
    }

    companion object
}
