package app.payment

import Ag.c_2
import Cg.e_2
import Qh.y_2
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
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import ug.a_2
import ug.n_2

class SbpPaymentProvider(
    private val applicationContext: Context,
    private val sbpBackendTokenGenerator: OrderTokenCache,
    private val apiService: ChitaiGorodApiService,
    private val application: ChitaiGorodApplication,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    init {
        initTinkoffAcquiring(applicationContext)
    }

    /**
     * Has no initializer, so declaring it after the init block does not undo the assignment made
     * there.
     */
    private lateinit var tinkoffAcquiring: n_2

    private fun initTinkoffAcquiring(context: Context) {
        tinkoffAcquiring = n_2(
            context.applicationContext,
            context.getString(R.string.tinkoff_sbp_terminal_key),
            context.getString(R.string.tinkoff_sbp_secret_key_1)
        )
        // Receives the same cache instance that createPaymentOptions fills through saveToken.
        a_2.apply {
            j(false)
            i(application.appInfoRepository.isDebug())
            k(sbpBackendTokenGenerator)
        }
    }

    fun createPaymentOptions(
        orderId: Long,
        amount: Float,
        giftCertificateTinkoffId: String? = null,
        successUrl: String? = null
    ): Single<PaymentOptions> {
        // A non-empty gift certificate id is used as the token, and no backend request is made.
        val paymentId = when {
            !giftCertificateTinkoffId.isNullOrEmpty() ->
                Single.just(giftCertificateTinkoffId)
            else -> apiService
                .getSbpTokenForOrder(ApiParamsRequest(SbpTokenRequest(orderId)))
                .executeRequest()
                .applySingleSchedulers()
                .map(SbpTokenResult::getId)
        }

        return paymentId
            .doOnSuccess { tokenValue ->
                tokenValue?.let {
                    // Long.toInt keeps the low 32 bits, so 4294967297 becomes 1.
                    // buildPaymentOptions then rejects such ids, but the token is already stored.
                    sbpBackendTokenGenerator.saveToken(it, orderId.toInt())
                }
            }
            .flatMap {
                // Null options, from a bad id or amount, end the Single with a bare Throwable.
                Single.create { emitter ->
                    buildPaymentOptions(orderId.toString(), amount, successUrl)?.let {
                        it.h(
                            applicationContext.getString(R.string.tinkoff_sbp_terminal_key),
                            applicationContext.getString(R.string.tinkoff_sbp_secret_key_1)
                        )
                        try {
                            tinkoffAcquiring.b()
                            emitter.onSuccess(it)
                        } catch (e: c_2) {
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
        // Only an exact 0f amount is rejected, so negative amounts pass. Ids outside Int range
        // fail toIntOrNull.
        if (inputOrderId.isEmpty() || totalAmount == 0.0f || inputOrderId.toIntOrNull() == null) return null
        return PaymentOptions().w {
            s {
                y(inputOrderId)
                t(y_2.a(totalAmount))
                B(false)
                // toInt cannot throw here because the check above already rejected non-Int ids.
                v(applicationContext.getString(R.string.tinkoff_order_description, inputOrderId.toInt()))
                D(successUrl ?: "https://www.bookshop.example")
            }

            k {
                this.n(true)
                k(e_2.AUTO)
            }
        }
    }

    companion object
}
