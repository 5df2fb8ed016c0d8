/*
 * Holds checkout state in mutable fields and pushes delivery options to observers through
 * BehaviorSubjects. Setting deliveryInfo fans its shipment types out to the per-type delivery
 * fields. The courier, express and post setters also emit to their subjects. Those subjects are
 * lateinit, so clearState or a direct assignment must create them before a non-null delivery is
 * set, or an UninitializedPropertyAccessException is thrown. Init order data is cached per city id
 * read from CityRepository.
 */
package app.productstate

import app.repository.CityRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.model.checkout.InitOrderData
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

class CheckoutStore(
    private val locationRepository: CityRepository
) {
    var orderPaymentData: OrderPaymentData? = null
    private var orderDeliveryPost: OrderDelivery? = null
    private lateinit var orderDeliveryPostObserver: BehaviorSubject<OrderDelivery>

    var preorderCartData: PreorderCartData? = null
    private var lastOrderInfo: LastOrderInfo? = null
    var orderDelivery: OrderDelivery? = null
    var contacts: OrderContacts? = null
    var phoneMasks: Map<String, PhoneMask>? = null
    var paymentType: PaymentType? = null
    /**
     * Unlike paymentType, this survives clearState.
     */
    var paymentType_preset: PaymentType? = null
    var paymentTypeId: PaymentType.PaymentTypeId? = null
    var giftCertificateResult: GiftCertificateResult? = null
    var phoneMask: PhoneMask? = null
    var expressEnabled = false
    var postEnabled = false
    var pickupEnabled = false
    var courierEnabled = false
    var deliveryInfo: FullDeliveryInfo? = null
        set(value) {
            field = value
            // Null clears the field but leaves the per-type delivery fields as they were.
            field?.let { dispatchDeliveries(it) }
        }
    var pickupDelivery: Delivery? = null
    var shopDelivery: Delivery? = null
    var courierDelivery: Delivery? = null
        set(value) {
            field = value
            // Null is not emitted, so subscribers keep the last courier delivery.
            value?.let { deliveryDetailCourierObserver.onNext(it) }

        }
    lateinit var deliveryDetailCourierObserver: BehaviorSubject<Delivery>
    var postDelivery: Delivery? = null
    var expressDelivery: Delivery? = null
        set(value) {
            field = value
            // As with the courier setter, only non-null values reach the express subject.
            value?.let { deliveryDetailExpressObserver.onNext(it) }

        }
    lateinit var deliveryDetailExpressObserver: BehaviorSubject<Delivery>

    /**
     * Separate from initOrderCache; neither putInitOrderData nor clearState changes it.
     */
    var initOrderData = InitOrderData.EMPTY
    private var initOrderCache = mutableMapOf<Int, InitOrderData>()
    /**
     * Has no replay, so only current subscribers receive an emission; it is kept across
     * clearState.
     */
    val updateSubject: PublishSubject<Empty> = PublishSubject.create()

    private fun dispatchDeliveries(fdi: FullDeliveryInfo) {
        fdi.deliveryTabs.forEach {
            it.deliveryTabInfo.shipmentTypes?.forEach {
                // If several tabs list the same type, the last one seen wins, since each match
                // overwrites the field; unlisted types are ignored.
                when (it.type) {
                    Delivery.DeliveryType.COURIER_EXPRESS -> expressDelivery = it
                    Delivery.DeliveryType.COURIER -> courierDelivery = it
                    Delivery.DeliveryType.SHOP -> shopDelivery = it
                    Delivery.DeliveryType.PICKUP -> pickupDelivery = it
                    Delivery.DeliveryType.POST -> {
                        postDelivery = it
                        // Post also forwards its orderDelivery, which is emitted on
                        // orderDeliveryPostObserver when non-null.
                        setOrderDeliveryPost(it.orderDelivery)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The subjects are replaced, not completed, so holders of the old ones receive nothing more
     * and must fetch the new ones. This keeps init order data, its city cache, the gift
     * certificate result, phone masks, paymentType_preset and the update subject.
     */
    fun clearState() {
        // Creating these first also initializes the lateinit subjects, so later delivery setters
        // can emit.
        deliveryDetailCourierObserver = BehaviorSubject.create<Delivery>()
        deliveryDetailExpressObserver = BehaviorSubject.create<Delivery>()
        orderDeliveryPostObserver = BehaviorSubject.create<OrderDelivery>()
        orderDeliveryPost = null
        pickupDelivery = null
        shopDelivery = null
        courierDelivery = null
        postDelivery = null
        expressDelivery = null
        // The setter skips dispatch on null, so this does not touch the per-type fields cleared
        // above.
        deliveryInfo = null
        orderPaymentData = null
        phoneMask = null
        orderDelivery = null
        paymentType = null
        paymentTypeId = null
        contacts = null
        preorderCartData = null
        lastOrderInfo = null
        postEnabled = false
        pickupEnabled = false
        courierEnabled = false
        expressEnabled = false
    }

    fun getInitOrderDataForCity(cityId: Int? = null): InitOrderData {
        // Without an argument it uses the repository's current city id converted with toInt(); a
        // city with nothing cached yields InitOrderData.EMPTY.
        val locationId = cityId ?: locationRepository.cityId.toInt()
        return initOrderCache.getOrDefault(locationId, InitOrderData.EMPTY)
    }

    fun putInitOrderData(data: InitOrderData) {
        // Stores under the repository's current city id; a second put for the same city replaces
        // the first.
        val cityId: Int = locationRepository.cityId.toInt()
        initOrderCache.put(cityId, data)
    }
    fun getLastOrderInfo(): LastOrderInfo? = lastOrderInfo
    fun getOrderDeliveryPost(): OrderDelivery? = orderDeliveryPost
    fun getOrderDeliveryPostObserver(): BehaviorSubject<OrderDelivery> = orderDeliveryPostObserver

    fun saveLastOrderInfo(lastOrderInfo: LastOrderInfo?) {
        this.lastOrderInfo = lastOrderInfo
    }

    fun setOrderDeliveryPostObserver(observer: BehaviorSubject<OrderDelivery>) {
        // Replaces the subject without completing the old one.
        this.orderDeliveryPostObserver = observer
    }

    fun setOrderDeliveryPost(value: OrderDelivery?) {
        this.orderDeliveryPost = value
        // Null is stored but not emitted, so observers keep the previous value.
        value?.let { orderDeliveryPostObserver.onNext(it) }
    }
}
