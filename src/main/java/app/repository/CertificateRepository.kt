/*
 * Loads gift-certificate data through apiService, passes each call through the inherited
 * executeRequest, and turns the responses into domain models. Reasons and payment types are
 * filtered so that only entries with their required text fields remain, and payment types are also
 * trimmed by a feature flag. Order details are checked against buyCertificateStorage, a local set
 * of order ids that clearStoredOrder writes to, so a stored order can be reported as paid before
 * the server reports it that way. createCertificateOrder only unwraps the response body.
 */
package app.repository

import app.giftcertificate2.toDomain
import app.giftcertificate2.GiftCertificateOrderDetailDomain
import app.giftcertificate2.GiftCertificatePaymentTypeDomain
import app.giftcertificate2.GiftCertificateReasonDomain
import app.giftcertificate2.toUiModel
import app.network.ApiResponse
import app.productstate.OrderIdSet
import app.state.FeatureFlagsManager
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateCertificateOrderRequest
import ru.cynetro.chitaigorod.data.remote.response.CreateCertificateOrderResult
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificatePaymentType
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateReason

public class CertificateRepository(apiService: ChitaiGorodApiService, mainErrorHandler: MainErrorHandler, featureFlagsManager: FeatureFlagsManager, buyCertificateStorage: OrderIdSet) : BaseRepository(mainErrorHandler = mainErrorHandler) {
    private val apiService: ChitaiGorodApiService = apiService

    private val mainErrorHandler: MainErrorHandler = mainErrorHandler

    private val featureFlagsManager: FeatureFlagsManager = featureFlagsManager

    private val buyCertificateStorage: OrderIdSet = buyCertificateStorage

    /**
     * Reasons missing an id, an image or a title are dropped. Any request failure becomes an empty
     * list, so the caller gets no reasons instead of an error.
     */
    public fun loadCertificateReasons(): Single<List<GiftCertificateReasonDomain>> {
        return executeRequest(apiService.getGiftCertificateReasons()).onErrorReturn { ApiResponse.Companion.success(emptyList<GiftCertificateReason>()) }.map { response: ApiResponse<List<GiftCertificateReason>> ->
            response.data?.mapNotNull { it: GiftCertificateReason ->
                if (!it.id.isNullOrEmpty() && !it.image.isNullOrEmpty() && !it.title.isNullOrEmpty()) it.toUiModel() else null
            }
        }
    }

    /**
     * Fetches one order's detail and may upgrade its status. For example, if the server reports
     * order 17 as CREATED and 17 is in buyCertificateStorage, the caller gets a PAID copy; an
     * order with any other status is passed through untouched.
     */
    public fun loadCertificateOrder(orderId: Int): Single<GiftCertificateOrderDetailDomain> {
        return executeRequest(apiService.getGiftCertificateOrderDetail(orderId)).map { response: ApiResponse<CreateCertificateOrderResult> ->
            response.data?.toDomain()
        }.map { certificateOrderDetail: GiftCertificateOrderDetailDomain ->
            // Orders kept in local storage are shown as paid while the server still reports them as created
            if (certificateOrderDetail.status === GiftCertificateOrderDetailDomain.CertificateOrderStatus.CREATED && buyCertificateStorage.containsOrder(certificateOrderDetail.id)) {
                certificateOrderDetail.copy(status = GiftCertificateOrderDetailDomain.CertificateOrderStatus.PAID)
            } else {
                certificateOrderDetail
            }
        }
    }

    /**
     * Keeps only payment types that have a non-empty id and paymentType. The Single fails when
     * none remain, whether data was null or every entry was filtered out.
     */
    public fun loadPaymentTypes(): Single<List<GiftCertificatePaymentTypeDomain>> {
        return executeRequest(apiService.getGiftCertificatePaymentTypes()).map { response: ApiResponse<List<GiftCertificatePaymentType>> ->
            val mappedPaymentTypes: List<GiftCertificatePaymentTypeDomain>? = response.data?.mapNotNull { paymentType: GiftCertificatePaymentType ->
                if (!paymentType.id.isNullOrEmpty() && !paymentType.paymentType.isNullOrEmpty()) paymentType.toDomain() else null
            }
            // Having no usable payment type is treated as an error
            if (mappedPaymentTypes.isNullOrEmpty()) {
                throw Throwable()
            }
            mappedPaymentTypes
        }.map { list: List<GiftCertificatePaymentTypeDomain> ->
            // SBP payments are hidden unless the feature flag is enabled
            if (!featureFlagsManager.isEnabled("enable_sbp_v3_ANDROID")) {
                val filterResult: MutableList<GiftCertificatePaymentTypeDomain> = java.util.ArrayList()
                for (element: GiftCertificatePaymentTypeDomain in list) {
                    if (element.paymentTypeId !== PaymentType.PaymentTypeId.SBP_PAY_TYPE_ID) {
                        filterResult.add(element)
                    }
                }
                filterResult
            } else {
                list
            }
        }
    }

    public fun clearStoredOrder(orderId: Int): Unit {
        buyCertificateStorage.addOrder(orderId)
    }

    public fun createCertificateOrder(request: CreateCertificateOrderRequest): Single<CreateCertificateOrderResult> {
        return executeRequest(apiService.createCertificateOrder(request)).map { body: ApiResponse<CreateCertificateOrderResult> ->
            body.data
        }
    }
}
