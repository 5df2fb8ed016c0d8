/*
 * Builds checkout API calls: a gift certificate lookup by number and PIN, and a precalculated
 * order. getPrecalculatedOrder packs its arguments into PrecalculateOrderWithBonusesRequest, which
 * goes under data in ApiParamsRequest. At most one certificate is attached, and only under the
 * conditions checked inline. Both results are returned through BaseRepository's executeRequest.
 */
package app.repository

import io.reactivex.Single
import kotlin.collections.listOf
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.PrecalculateOrderWithBonusesRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult
import ru.cynetro.chitaigorod.data.remote.response.PrecalculateOrderData

class CheckoutRepository(
    private val apiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getGiftCertificate(
        number: String,
        pin: String,
        isCheckout: Boolean
    ): Single<GiftCertificateResult> {
        // Number, PIN and the isCheckout flag are forwarded unchanged.
        return executeRequest(apiService.getCertificateInfo(number, pin, isCheckout))
    }

    fun getPrecalculatedOrder(
        isPreorder: Boolean,
        productId: Int?,
        count: Int?,
        promoCode: String?,
        certificateNumber: String?,
        certificatePin: String?,
        isGiftWrap: Boolean?
    ): Single<PrecalculateOrderData> {
        // Nullable arguments are passed on as null and are not replaced with defaults.
        return executeRequest(apiService.getPrecalculateOrder(
            params = ApiParamsRequest(
                data = PrecalculateOrderWithBonusesRequest(
                    basketPreorder = isPreorder,
                    productId = productId,
                    count = count,
                    promoCode = promoCode,
                    certificates = if (certificateNumber != null && certificatePin != null && !isPreorder) {
                        // A certificate is sent only when both number and PIN are non-null and the
                        // order is not a preorder. With isPreorder true and both values set,
                        // certificates is still null.
                        listOf(
                            PrecalculateOrderWithBonusesRequest.CertificateRequest(
                                number = certificateNumber,
                                pin = certificatePin
                            )
                        )
                    } else null,
                    isGiftWrap = isGiftWrap
                )
            )
        ))
    }

    companion object
}
