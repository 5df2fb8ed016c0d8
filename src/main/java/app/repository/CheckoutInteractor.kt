/*
 * Runs the checkout: it reads and mutates the shared CheckoutStore (orderingStorage), calls the
 * API for delivery options, payment types and order precalculation, and decides which payment type
 * ends up selected. initOrder clears the store and loads the available delivery and the last order
 * in parallel. It then restores the previous delivery, after which precalculateOrder and
 * getOrderPaymentData fill in the payment data. User choices are written back by saveContacts,
 * storeLastOrderPayment and saveDeliveryResult into init order data. That data lives in a single
 * slot when postEnabled is set, and in a per-city entry otherwise. createOrder sends the order,
 * and on success clears the cart and the store.
 */
package app.repository

import analytics2.PurchaseType
import app.extensions.empty
import app.prefs.AppPreferences
import app.state.FeatureFlagsManager
import app.productstate.BookmarkState
import app.productstate.CheckoutStore
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CheckIndexResult
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.Country
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo
import ru.cynetro.chitaigorod.data.model.DeliveryTab
import ru.cynetro.chitaigorod.data.model.FullDeliveryInfo
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.PhoneMask
import ru.cynetro.chitaigorod.data.model.PickPoint
import ru.cynetro.chitaigorod.data.model.PickPointData
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.model.checkout.InitOrderData
import ru.cynetro.chitaigorod.data.model.checkout.LastOrderDeliveryPoint
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.model.checkout.suggestAddress.SuggestAddress
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.CheckIndexRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateGiftOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.LastOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.AvailableDeliveryData
import ru.cynetro.chitaigorod.data.remote.response.DeliveryPointData
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabInfo
import ru.cynetro.chitaigorod.data.remote.response.DeliveryTabType
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.LastOrderShipment
import ru.cynetro.chitaigorod.data.remote.response.PrecalculateOrderData
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import timber.log.Timber

/**
 * Most API calls are wrapped in executeRequest, inherited from BaseRepository, which is built with
 * mainErrorHandler. getDeliveryPoint, getLastOrder, getPaymentTypes and
 * getPaymentCompletionDataForDelivery call apiService directly. orderingStorage is public, so
 * callers see the same store this class mutates.
 */
class CheckoutInteractor(
  private val apiService: ChitaiGorodApiService,
  private val locationRepository: CityRepository,
  private val preferencesProvider: AppPreferences,
  private val cartRepository: CartRepository,
  private val appInfoRepository: AppInfoProvider,
  val orderingStorage: CheckoutStore,
  private val paymentAdditionalFeatureRepository: CheckoutRepository,
  private val phoneMaskRepository: PhoneMaskLoader,
  private val featureFlagsManager: FeatureFlagsManager,
  private val mainErrorHandler: MainErrorHandler,
  private val bookmarksAndSubscriptionsStorage: BookmarkState
) : BaseRepository(mainErrorHandler) {

  /**
   * Falls back to UNKNOWN, so the payment selection branches compare against a non-null id that is
   * never null.
   */
  fun getPaymentTypeIdOrUnknown(): PaymentType.PaymentTypeId {
    return orderingStorage.paymentTypeId ?: PaymentType.PaymentTypeId.UNKNOWN
  }

  /**
   * A stored preorder cart replaces the cached regular cart and is converted with toCart on every
   * call.
   */
  fun getCartForOrder(): Cart = (orderingStorage.preorderCartData?.toCart() ?: cartRepository.getCachedCart())
  fun getFullDeliveryInfo(): FullDeliveryInfo? = orderingStorage.deliveryInfo

  fun getStoredOrderPayment(): OrderPaymentData? = orderingStorage.orderPaymentData

  fun getPhoneMask(): PhoneMask? = orderingStorage.phoneMask

  fun getContacts(): OrderContacts? = orderingStorage.contacts

  /**
   * With mayBeError false, the error fields of the passed object are cleared before it is stored.
   * getOrderPaymentData, precalculateOrder and finishPrecalcOrderPayment pass true, so the errors
   * they computed are kept.
   */
  fun saveOrderPaymentData(orderPaymentData: OrderPaymentData, mayBeError: Boolean = false) {
    with(orderingStorage) {
      if (!mayBeError) {
        orderPaymentData.error = null
        orderPaymentData.errorDescr = null
      }
      this.orderPaymentData = orderPaymentData
    }
  }

  /**
   * Stores the contacts for the current checkout and can also remember them as the user of the
   * last order, which initOrder later uses to prefill contacts.
   */
  fun saveContacts(
    contactsOrderResult: OrderContacts,
    mayBeError: Boolean = false,
    saveToCurrentOrderCache: Boolean = false
  ) {
    with(orderingStorage) {
      if (!mayBeError) {
        contactsOrderResult.error = null
        contactsOrderResult.errorDescr = null
      }
      contacts = contactsOrderResult
    }
    // Without this flag the contacts live only in the checkout store, and the next initOrder does
    // not see them.
    if (saveToCurrentOrderCache) {
      // Контакты также записываются в данные текущего оформления
      if (orderingStorage.postEnabled) {
        // Gift orders (postEnabled) keep one initOrderData slot. Other orders read and write the
        // entry for the current city through getInitOrderDataForCity and putInitOrderData.
        val initOrderData = orderingStorage.initOrderData
        // EMPTY is the base when nothing was saved yet, so copy replaces only the user and leaves
        // the other fields at their empty values.
        val lastOrderInfo = initOrderData.lastOrderInfo ?: LastOrderInfo.EMPTY
        orderingStorage.initOrderData = initOrderData.copy(
          lastOrderInfo = lastOrderInfo.copy(
            user = OrderUser(contactsOrderResult.email, contactsOrderResult.fio, contactsOrderResult.phone)
          )
        )
      } else {
        // The same update as the gift branch, but applied to the entry of the current city.
        val initOrderData = orderingStorage.getInitOrderDataForCity()
        val lastOrderInfo = initOrderData.lastOrderInfo ?: LastOrderInfo.EMPTY
        orderingStorage.putInitOrderData(
          initOrderData.copy(
            lastOrderInfo = lastOrderInfo.copy(
              user = OrderUser(contactsOrderResult.email, contactsOrderResult.fio, contactsOrderResult.phone)
            )
          )
        )
      }
    }
  }

  /**
   * Keeps the previously selected type in paymentType_preset before overwriting it. The order
   * matters, because the first assignment reads the old paymentType.
   */
  fun storePaymentType(paymentType: PaymentType) {
    orderingStorage.apply {
      paymentType_preset = this.paymentType
      paymentTypeId = paymentType.id
      this.paymentType = paymentType
    }
  }

  /**
   * Stores the type, records it as the last order payment, and clears the errors on the stored
   * order payment data, which may be a different object from the one a caller is building.
   */
  fun selectPaymentTypeAndReset(paymentType: PaymentType) {
    storePaymentType(paymentType)
    storeLastOrderPayment(paymentType)
    orderingStorage.orderPaymentData?.apply {
      error = null
      errorDescr = null
    }
  }

  /**
   * Clears the errors on opd itself first, which matters when opd is not the object currently held
   * in the store.
   */
  fun selectPaymentType(opd: OrderPaymentData, paymentType: PaymentType) {
    opd.error = null
    opd.errorDescr = null
    selectPaymentTypeAndReset(paymentType)
  }

  /**
   * Clears all three fields, so getCheckoutState treats the payment as not chosen.
   */
  fun resetPaymentType() {
    orderingStorage.paymentType = null
    orderingStorage.paymentTypeId = null
    orderingStorage.paymentType_preset = null
  }

  /**
   * Does nothing until loadFullDeliveryInfo has stored deliveryInfo. It saves the id's type string
   * as _paymentSystem, which initOrder reads back to preselect the payment.
   */
  fun storeLastOrderPayment(paymentType: PaymentType) {
    if (orderingStorage.deliveryInfo == null) return
    if (orderingStorage.postEnabled) {
      val initOrderData = orderingStorage.initOrderData
      val lastOrderInfo = initOrderData.lastOrderInfo ?: LastOrderInfo.EMPTY
      orderingStorage.initOrderData = initOrderData.copy(
        lastOrderInfo = lastOrderInfo.copy(_paymentSystem = paymentType.id.type)
      )
    } else {
      val initOrderData = orderingStorage.getInitOrderDataForCity()
      val lastOrderInfo = initOrderData.lastOrderInfo ?: LastOrderInfo.EMPTY
      orderingStorage.putInitOrderData(
        initOrderData.copy(
          lastOrderInfo = lastOrderInfo.copy(_paymentSystem = paymentType.id.type)
        )
      )
    }
  }

  fun savePhoneMask(phoneMask: PhoneMask?) {
    orderingStorage.phoneMask = phoneMask
  }

  /**
   * Masks are loaded once; the executeRequest callback puts them in the store, and later calls
   * return the stored map without a request.
   */
  fun getPhoneMasks(): Single<Map<String, PhoneMask>> {
    return if (orderingStorage.phoneMasks != null) {
      Single.just(orderingStorage.phoneMasks)
    } else {
      executeRequest(phoneMaskRepository.loadPhoneMasks()) { phoneMasks ->
        orderingStorage.phoneMasks = phoneMasks
      }
    }
  }

  /**
   * Goes straight to the API without executeRequest, so errors reach the caller unhandled here.
   */
  fun getDeliveryPoint(type: String, id: String): Single<LastOrderDeliveryPoint> {
    return apiService.getDeliveryPointInfo(type, id)
  }

  /**
   * SHOP updates the shop delivery and every other type updates the pickup delivery. Nothing
   * happens if the target delivery or its orderDelivery is null.
   */
  fun setPickPointOnDelivery(pickPoint: PickPoint, deliveryType: Delivery.DeliveryType) {
    when (deliveryType) {
      Delivery.DeliveryType.SHOP -> orderingStorage.shopDelivery?.orderDelivery?.apply {
        deliveryPrice = pickPoint.deliveryPrice
        sendingDate = pickPoint.sendingDate.toString()
        deliveryDate = pickPoint.deliveryDate
        selectedPickPoint = pickPoint
        city = orderingStorage.deliveryInfo?.cityName
      }
      else -> orderingStorage.pickupDelivery?.orderDelivery?.apply {
        deliveryPrice = pickPoint.deliveryPrice
        sendingDate = pickPoint.sendingDate.toString()
        deliveryDate = pickPoint.deliveryDate
        selectedPickPoint = pickPoint
        city = orderingStorage.deliveryInfo?.cityName
      }
    }
  }

  /**
   * Returns true only when a courier orderDelivery exists and was filled; the return inside apply
   * exits the whole function. Returns false when there is no courier delivery to fill.
   */
  fun applyCourierDelivery(
    city: String?,
    index: String?,
    street: String?,
    house: String?,
    structure: String?,
    housing: String?,
    apartment: String?,
    deliveryPointInfo: DeliveryPointInfo,
    comment: String?
  ): Boolean {
    orderingStorage.courierDelivery?.orderDelivery?.apply {
      this.city = city
      sendingDate = deliveryPointInfo.sendingDate
      deliveryDate = deliveryPointInfo.deliveryDate
      selectedCourierService = deliveryPointInfo
      this.index = index
      this.street = street
      this.house = house
      this.structure = structure
      this.housing = housing
      this.apartment = apartment
      deliveryPrice = deliveryPointInfo.deliveryPrice
      this.comment = comment
      return true
    }
    return false
  }

  /**
   * Dates and the selected service come from the first entry of postDelivery.info, while the price
   * comes from the argument. Returns false when there is no post orderDelivery.
   */
  fun applyPostDelivery(
    city: String?,
    index: String,
    street: String,
    house: String,
    structure: String?,
    housing: String?,
    apartment: String?,
    deliveryPrice: Double
  ): Boolean {
    val delivery = orderingStorage.postDelivery
    delivery?.orderDelivery?.apply {
      this.city = city
      sendingDate = delivery.info?.firstOrNull()?.sendingDate
      deliveryDate = delivery.info?.firstOrNull()?.deliveryDate
      selectedCourierService = delivery.info?.firstOrNull()
      this.index = index
      this.street = street
      this.house = house
      this.structure = structure
      this.housing = housing
      this.apartment = apartment
      this.deliveryPrice = deliveryPrice
      return true
    }
    return false
  }

  // REGION: STATE CONTROL
  var skipRefresh = false
  /**
   * Starts as true. getLastOrder sets it to false on success and back to true on error; only this
   * class can write it.
   */
  var lastOrderPending = true
    private set

  /**
   * One value per combination of the three null checks in getCheckoutState.
   */
  enum class CheckoutState {
    STATE_EMPTY,
    STATE_ONLY_PAYMENT_ERROR,
    STATE_WITHOUT_DELIVERY_ERROR,
    STATE_DELIVERY_OK,
    STATE_CONTACTS_OK,
    STATE_DELIVERY_PAYMENT_OK,
    STATE_DELIVERY_CONTACTS_OK,
    STATE_OK
  }

  /**
   * apiValue is sent to getPaymentTypes as the order mode.
   */
  enum class OrderMode(val apiValue: String) {
    BOOK_AS_GIFT("gift"),
    PREORDER("preorder"),
    DEFAULT("order")
  }

  /**
   * Only null checks are made, so an orderDelivery holding an error from saveDeliveryError still
   * counts as a set delivery. Example: delivery set, no payment type, contacts set gives
   * STATE_DELIVERY_CONTACTS_OK.
   */
  fun getCheckoutState(): CheckoutState = with(orderingStorage) {
    when {
      orderDelivery == null && paymentType == null && contacts == null -> CheckoutState.STATE_EMPTY
      orderDelivery != null && paymentType == null && contacts == null -> CheckoutState.STATE_DELIVERY_OK
      orderDelivery == null && paymentType != null && contacts == null -> CheckoutState.STATE_ONLY_PAYMENT_ERROR
      orderDelivery == null && paymentType == null && contacts != null -> CheckoutState.STATE_CONTACTS_OK
      orderDelivery != null && paymentType != null && contacts == null -> CheckoutState.STATE_DELIVERY_PAYMENT_OK
      orderDelivery != null && paymentType == null && contacts != null -> CheckoutState.STATE_DELIVERY_CONTACTS_OK
      orderDelivery == null && paymentType != null && contacts != null -> CheckoutState.STATE_WITHOUT_DELIVERY_ERROR
      orderDelivery != null && paymentType != null && contacts != null -> CheckoutState.STATE_OK
      else -> CheckoutState.STATE_EMPTY
    }
  }

  /**
   * Observers of updateSubject receive an Empty signal.
   */
  fun refreshCheckout() {
    orderingStorage.updateSubject.onNext(Empty())
  }

  /**
   * The selected type's title comes first. Then the certificate title is added if courierEnabled
   * is set, otherwise the bonuses title if expressEnabled is set. Null titles are dropped and the
   * rest are joined with a comma and no space; the result is an empty string when nothing applies.
   */
  fun getPaymentTitles(): String {
    val paymentTitleList: MutableList<PaymentType> = arrayListOf()
    orderingStorage.paymentType?.also { paymentTitleList.add(it) }
    if (isCertificateUsed()) {
      paymentTitleList.add(PaymentType.CERTIFICATE_PAYMENT)
    } else if (isBonusesUsed()) {
      paymentTitleList.add(PaymentType.BONUSES_PAYMENT)
    }
    return paymentTitleList.mapNotNull { paymentType ->
      paymentType.title
    }.joinToString(",")
  }

  /**
   * Priority is preorder, then gift, then certificate, so a preorder bought as a gift reports
   * PREORDER. getOrderMode checks gift before preorder instead.
   */
  fun getPurchaseType(): String = when {
    hasPreorderCart() -> PurchaseType.PREORDER.value
    isBookAsGift() -> PurchaseType.GIFT.value
    isCertificateUsed() -> PurchaseType.CERTIFICATE.value
    else -> PurchaseType.DEFAULT.value
  }

  /**
   * Получает данные об оплате для выбранного типа доставки, используя различные проверки.
   *
   * @return [Single] объект с данными об оплате [OrderPaymentData].
   */
  fun getOrderPaymentData(): Single<OrderPaymentData> {
    // The stored data doubles as a cache whose key is the delivery id, point id, city, delivery
    // type and preorder product.
    val cachedOpd = orderingStorage.orderPaymentData // Кэшированные данные

    // A missing delivery gives 0L and a missing type gives an empty string, and these values
    // become part of the cache key.
    val deliveryId = orderingStorage.orderDelivery?.deliveryId ?: 0L
    val pointId = orderingStorage.orderDelivery?.selectedPickPoint?.pickpointId
    // Gift orders use the city of the order delivery (the recipient's city) instead of the current
    // location city; if that is missing the city is an empty string.
    val cityId = if (orderingStorage.postEnabled) orderingStorage.orderDelivery?.cityId?.toString() ?: "" else locationRepository.cityId
    val preorderProductId = orderingStorage.preorderCartData?.productEntity?.id
    val preorderProductCount = orderingStorage.preorderCartData?.productEntity?.quantity
    val deliveryType = orderingStorage.orderDelivery?.type?.backendName ?: ""

    // Кэш подходит, если параметры доставки не изменились
    if (cachedOpd != null && !cachedOpd.paymentTypeList.isNullOrEmpty() && cachedOpd.deliveryId == deliveryId && cachedOpd.pointId == pointId && cachedOpd.cityId == cityId && cachedOpd.deliveryType == deliveryType && cachedOpd.preorderProductId == preorderProductId) {
      // Preorder quantity is not part of the key, so a change only in quantity returns the cached
      // list without a request.
      return Single.just(cachedOpd)
    }

    // Fetched types are applied to the cached object. When nothing is stored the map fails, so
    // precalculateOrder must have stored data first, as the restore paths do.
    return apiService.getPaymentTypes(
      cityId,
      deliveryType,
      deliveryId,
      pointId?.toIntOrNull(),
      preorderProductId,
      preorderProductCount,
      getOrderMode().apiValue
    ).map { paymentTypes ->

      if (cachedOpd == null) {
        // The failure becomes an error of the returned Single.
        throw IllegalStateException("нет OrderPaymentData. перезайдите в корзину")
      }

      // SBP types are removed unless the feature flag is enabled.
      val filterPaidPaymentType =
        if (featureFlagsManager.isEnabled("enable_sbp_v3_ANDROID")) paymentTypes
        else paymentTypes.filter { paymentType -> !paymentType.isSbp }

      // Mutates the stored object in place and writes the new key values, so the next call with
      // the same parameters hits the cache.
      cachedOpd.apply {

        paymentTypeList = filterPaidPaymentType
        this.deliveryId = deliveryId
        this.pointId = pointId
        this.cityId = cityId
        this.preorderProductId = preorderProductId
        this.deliveryType = deliveryType

        // The delivery price is set on the cart first, before the sum checks below read
        // totalSumWithDeliveryPrice.
        cart.cartInfo?.deliveryPrice = orderingStorage.orderDelivery?.deliveryPrice ?: 0.0

        // Проверка на использование подарочного сертификата
        val isGiftCertUsed = cart.cartInfo?.isGiftCertUsed == true
        // A null total counts as 0, so it falls into isZeroPrice, not hasSumToPay.
        val hasSumToPay = (cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 0
        val isZeroPrice = (cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) <= 0
        val isPaymentImpossible = isGiftCertUsed && !hasSumToPay && !isZeroPrice

        if (isGiftCertUsed && hasSumToPay) {
          // Сертификат покрывает не всю сумму: доплата картой или через СБП
          val typePaymentCard = paymentTypeList?.firstOrNull { pt -> pt.isCashless } // безналичная оплата
          val typePaymentSbp = paymentTypeList?.firstOrNull { pt -> pt.isSbp } // СБП

          // The previously chosen payment id decides which of the two types is kept.
          val paymentTypeIdUsed = orderingStorage.paymentTypeId ?: PaymentType.PaymentTypeId.UNKNOWN

          // Priority: keep a previously chosen card; keep a previously chosen SBP only if the
          // total is above 10, otherwise fall back to card; else prefer card, then SBP. Example:
          // previous choice SBP, total 10, card available gives card; with no card, ErrMinOrderSum
          // is set and the payment type is reset.
          when {
            // Neither cashless nor SBP is offered, so the payment stays unselected, with an error.
            typePaymentCard == null && typePaymentSbp == null -> {
              error = ErrNoPaymentTypes
              errorDescr = ErrTryLaterOrWithoutCertificate
              resetPaymentType()
            }
            typePaymentCard != null && paymentTypeIdUsed == typePaymentCard.id -> {
              selectPaymentType(this, typePaymentCard)
            }
            typePaymentSbp != null && paymentTypeIdUsed == typePaymentSbp.id -> {
              if ((cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 10) {
                selectPaymentType(this, typePaymentSbp)
              } else if (typePaymentCard != null) {
                selectPaymentType(this, typePaymentCard)
              } else {
                error = ErrNoPaymentTypes
                errorDescr = ErrMinOrderSum
                resetPaymentType()
              }
            }
            typePaymentCard != null -> {
              selectPaymentType(this, typePaymentCard)
            }
            typePaymentSbp != null -> {
              if ((cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 10) {
                selectPaymentType(this, typePaymentSbp)
              } else {
                error = ErrNoPaymentTypes
                errorDescr = ErrMinOrderSum
                resetPaymentType()
              }
            }
          }
        } else if (isGiftCertUsed && isZeroPrice) {
          // Заказ полностью оплачивается сертификатом
          selectPaymentType(this, PaymentType.FREE_PAYMENT)
        } else if (isPaymentImpossible) {
          error = ErrNoPaymentTypes
          errorDescr = ErrMinOrderSum
        } else if (!isGiftCertUsed && error == ErrNoPaymentTypes) {
          // Сбрасываем последнюю ошибку отсутствия доступных методов оплаты, раз они появились
          error = null
          errorDescr = null
        }

        // Saved with mayBeError true so the errors set above survive. With an empty list nothing
        // is saved, but the stored object was already mutated above.
        if (!paymentTypeList.isNullOrEmpty()) {
          saveOrderPaymentData(this, true)
        }
      }
    }
  }

  /**
   * Returns the store's courierEnabled flag; nothing in this class sets it.
   */
  private fun isCertificateUsed(): Boolean = orderingStorage.courierEnabled
  /**
   * Returns the store's expressEnabled flag; nothing in this class sets it.
   */
  private fun isBonusesUsed(): Boolean = orderingStorage.expressEnabled

  /**
   * Here gift wins over preorder, the reverse of getPurchaseType.
   */
  private fun getOrderMode(): OrderMode = when {
    isBookAsGift() -> {
      OrderMode.BOOK_AS_GIFT
    }
    hasPreorderCart() -> {
      OrderMode.PREORDER
    }
    else -> {
      OrderMode.DEFAULT
    }
  }

  /**
   * Always requests the courier shipment type; loadDeliveryForCity uses it for gift orders.
   */
  fun loadDeliveryForCityById(cityId: Int, isGiftWrap: Boolean): Single<DeliveryPointData> = executeRequest(
    single = apiService.getDeliveryPointData(
      shipmentType = Delivery.DeliveryType.COURIER.backendName,
      cityId = cityId,
      isGiftWrap = isGiftWrap
    )
  )

  /**
   * Сохраняет данные о пунктах доставки, пришедшие с сервера, в доставку
   */
  private fun attachDeliveryPointData(delivery: Delivery, deliveryPointData: DeliveryPointData): Delivery {
    // For each info entry, the logo of its first pickpoint is loaded by Glide into a
    // DeliveryPointBitmapTarget bound to that entry. The load runs in the background and does not
    // hold up the return.
    deliveryPointData.info?.forEach {
      it.pickpoints?.firstOrNull()?.data?.logo_pin?.apply {
        val application = appInfoRepository.context.applicationContext as ChitaiGorodApplication
        val request = application.buildImageUrl(this)
        Glide
          .with(appInfoRepository.context)
          .asBitmap()
          .load(request)
          .into(
            DeliveryPointBitmapTarget(
              it
            )
          )
      }
      // Each pickpoint takes the name and price of its entry, but takes the dates only where it
      // has none of its own.
      it.pickpoints?.forEach { pick ->
        pick.name = it.name
        pick.deliveryPrice = it.deliveryPrice
        if (pick.sendingDate == null) pick.sendingDate = it.sendingDate
        if (pick.deliveryDate == null) pick.deliveryDate = it.deliveryDate
      }
    }
    // Entries are reordered by DeliveryFeaturedComparator before they are stored.
    deliveryPointData.info = deliveryPointData.info?.sortedWith(
      DeliveryFeaturedComparator()
    )
    // Mutates the passed delivery and returns that same object, which is what lets getDeliveryTab
    // discard the mapped results.
    delivery.deliveryPointData = deliveryPointData
    return delivery
  }

  /**
   * Loads delivery points for one delivery. An unavailable delivery is skipped unless this is a
   * gift order.
   */
  private fun loadDeliveryForCity(
    delivery: Delivery,
    cityId: String,
    index: String? = null,
    isBookAsGift: Boolean,
    isGiftWrap: Boolean
  ): Single<Delivery> {
    // Point data is cleared as soon as this method runs, not at subscription.
    return if (!delivery.available && !isBookAsGift) {
      // Недоступная доставка возвращается без запроса пунктов
      Single.just(delivery).also { delivery.deliveryPointData = null }
    } else {
      val loadDeliveryDataSingle = with(
        when {
          // A gift city id that is not a number yields an error Single with an empty Throwable.
          isBookAsGift -> cityId.toIntOrNull()?.let {
            loadDeliveryForCityById(it, isGiftWrap)
          } ?: Single.error(Throwable())
          else -> executeRequest(
            single = apiService.getDeliveryPointData(
              shipmentType = delivery.shipmentType,
              cityId = cityId.toInt(),
              index = index,
              preorderProductId = orderingStorage.preorderCartData?.productEntity?.id,
              preorderProductQuantity = orderingStorage.preorderCartData?.productEntity?.quantity
            )
          )
        }
      ) {
        map { attachDeliveryPointData(delivery, it) }
      }
      with(loadDeliveryDataSingle) {
        // Delays the loaded result by 500 ms; RxJava's delay without a scheduler emits on the
        // computation scheduler.
        delay(500L, TimeUnit.MILLISECONDS)
      }
    }
  }

  private fun saveFullDeliveryInfo(fdi: FullDeliveryInfo) {
    orderingStorage.deliveryInfo = fdi
  }

  /**
   * A preorder cart is stored unless its quantity is exactly 0; a null quantity is accepted. With
   * quantity 0 nothing is written, and the store keeps whatever it held.
   */
  private fun savePreorderCart(preorderCart: PreorderCartData?) {
    if (preorderCart != null) {
      val quantity = preorderCart.productEntity.quantity
      if (quantity == null || quantity != 0) {
        orderingStorage.preorderCartData = preorderCart
      }
    }
  }

  /**
   * Logs the result and tracks lastOrderPending. Errors are not wrapped in executeRequest and
   * reach the caller, where initOrder swaps them for EMPTY.
   */
  fun getLastOrder(cityId: Int): Single<LastOrderInfo> {
    return apiService.getLastOrderInfoByCity(ApiParamsRequest(LastOrderRequest(cityId)))
      .doOnSuccess {
        Timber.tag("GET_LAST_ORDER").d(it.toString())
        lastOrderPending = false
      }
      .doOnError {
        Timber.tag("GET_LAST_ORDER").d(it.toString())
        lastOrderPending = true
      }
  }

  /**
   * The current city id goes through toInt(), which throws for a non-numeric id before any request
   * is made.
   */
  fun getPaymentCompletionDataForDelivery(deliveryType: Long): Single<LastOrderInfo> {
    with(locationRepository.cityId.toInt()) {
      return apiService.getLastOrderInfoByCity(
        ApiParamsRequest(
          LastOrderRequest(this, deliveryType)
        )
      )
    }
  }

  /**
   * Подготавливает оформление заказа: последний заказ, данные о доставке и восстановление выбранной доставки.
   */
  fun initOrder(
    preorderCart: PreorderCartData?,
    userFromProfile: User?,
    isBookAsGift: Boolean,
    isGiftWrap: Boolean
  ): Single<InitOrderData> {
    // The flags and the store are reset first, and postEnabled and pickupEnabled are set next,
    // because isBookAsGift, hasGiftCertificate and the calls below read them.
    skipRefresh = false
    orderingStorage.clearState()
    orderingStorage.postEnabled = isBookAsGift
    orderingStorage.pickupEnabled = isGiftWrap
    // Runs after clearState, so the preorder cart survives the reset.
    savePreorderCart(preorderCart)
    val cityId = locationRepository.cityId.toInt()

    // Gift orders skip the server and start from EMPTY. A failed load also becomes EMPTY, so the
    // last order never fails initialisation.
    val lastOrderInfoSingle = (if (isBookAsGift) Single.just(LastOrderInfo.EMPTY) else getLastOrder(cityId))
      .subscribeOn(Schedulers.io())
      .onErrorResumeNext { _: Throwable -> Single.just(LastOrderInfo.EMPTY) }
      .map { loaded ->
        // Адрес, доставка и комментарий из сохранённого оформления
        val cachedLastOrderInfo = (if (isBookAsGift) orderingStorage.initOrderData else orderingStorage.getInitOrderDataForCity(cityId)).lastOrderInfo
        // Saved values replace the server's only when the saved entry has a non-zero city and a
        // non-empty shipment type. A gift entry saved with city 0 by saveDeliveryResult is
        // therefore ignored here.
        if (cachedLastOrderInfo != null && cachedLastOrderInfo.cityId != 0 && cachedLastOrderInfo.shipment.type.isNotEmpty()) {
          loaded.copy(
            address = cachedLastOrderInfo.address,
            cityId = cachedLastOrderInfo.cityId,
            shipment = cachedLastOrderInfo.shipment,
            giftReceiverContacts = if (isBookAsGift) InitOrderData.GiftReceiverContacts(
              cachedLastOrderInfo.giftReceiverContacts?.name ?: "",
              cachedLastOrderInfo.giftReceiverContacts?.phone ?: "",
              cachedLastOrderInfo.giftReceiverContacts?.cityId,
              cachedLastOrderInfo.giftReceiverContacts?.cityName ?: ""
            ) else null,
            commentForDelivery = cachedLastOrderInfo.commentForDelivery
          )
        } else {
          loaded
        }
      }
      .map { loaded ->
        // Способ оплаты из сохранённого оформления
        val paymentSystem = (if (isBookAsGift) orderingStorage.initOrderData else orderingStorage.getInitOrderDataForCity(cityId)).lastOrderInfo?.paymentSystem
        // UNKNOWN counts as no saved payment, and the server's payment is kept.
        if (paymentSystem != null && paymentSystem != PaymentType.PaymentTypeId.UNKNOWN) {
          loaded.copy(_paymentSystem = paymentSystem.type)
        } else {
          loaded
        }
      }
      .map { loaded ->
        // Контакты из сохранённого оформления
        val user = (if (isBookAsGift) orderingStorage.initOrderData else orderingStorage.getInitOrderDataForCity(cityId)).lastOrderInfo?.user
        // An EMPTY saved user keeps the server's user.
        if (user != null && user != OrderUser.EMPTY) {
          loaded.copy(user = user)
        } else {
          loaded
        }
      }
      .map { loaded ->
        // Контакты из профиля, если других нет
        if (loaded.user == OrderUser.EMPTY &&
          !userFromProfile?.surname.isNullOrEmpty() &&
          !userFromProfile?.firstName.isNullOrEmpty() &&
          !userFromProfile?.phone.isNullOrEmpty() &&
          !userFromProfile?.email.isNullOrEmpty()
        ) {
          // Example: surname A, first name B and no second name give "A B " after the appends,
          // which trim turns into "A B".
          val fio = buildString {
            append(userFromProfile?.surname)
            append(" ")
            append(userFromProfile?.firstName)
            append(" ")
            append(userFromProfile?.secondName ?: "")
          }.trim()
          loaded.copy(
            user = OrderUser(
              userFromProfile?.email ?: String.empty(),
              fio,
              userFromProfile?.phone ?: String.empty()
            )
          )
        } else {
          loaded
        }
      }

    // The recipient city comes from the stored gift data. When both id and name are present,
    // loadFullDeliveryInfo uses the stub courier tab instead of a request.
    val giftReceiverCityId = if (isBookAsGift) orderingStorage.initOrderData.lastOrderInfo?.giftReceiverContacts?.cityId else null
    val giftReceiverCityName = if (isBookAsGift) orderingStorage.initOrderData.lastOrderInfo?.giftReceiverContacts?.cityName else null

    // Both Singles run on io in parallel. The zipper stores the last order info before the
    // delivery is restored from it.
    return Single.zip(
      loadFullDeliveryInfo(giftReceiverCityId, giftReceiverCityName).subscribeOn(Schedulers.io()),
      lastOrderInfoSingle,
      BiFunction<FullDeliveryInfo, LastOrderInfo, InitOrderData> { deliveryInfo, lastOrderInfo ->
        orderingStorage.saveLastOrderInfo(lastOrderInfo)
        InitOrderData(lastOrderInfo, deliveryInfo)
      }
    )
      .observeOn(Schedulers.io())
      .flatMap { initData -> restoreLastOrderDelivery(initData, isGiftWrap, isBookAsGift) }
  }

  /**
   * Восстанавливает доставку из последнего заказа
   */
  private fun restoreLastOrderDelivery(
    initData: InitOrderData,
    isGiftWrap: Boolean,
    isBookAsGift: Boolean
  ): Single<InitOrderData> {
    // Without a last order there is nothing to restore, and the data is returned unchanged.
    val lastOrderInfo = initData.lastOrderInfo
    if (lastOrderInfo == null || lastOrderInfo == LastOrderInfo.EMPTY) return Single.just(initData)
    // A last order whose delivery type is null is returned unchanged as well.
    val deliveryType = lastOrderInfo.deliveryType ?: return Single.just(initData)
    return when (deliveryType) {
      // Pickup and shop both need an available pickup tab and a point id other than null or "0".
      // Otherwise the last order is replaced with EMPTY in the result.
      Delivery.DeliveryType.PICKUP, Delivery.DeliveryType.SHOP -> {
        val pickupTab = initData.deliveryInfo.deliveryTabs.firstOrNull {
          it.deliveryTabInfo.type == DeliveryTabType.PICKUP && it.deliveryTabInfo.available == true
        }
        val pointId = lastOrderInfo.shipment.pointId
        if (pickupTab != null && pointId != null && pointId != "0") {
          // Any failure while loading or restoring the point is turned into a delivery error plus
          // the unchanged data. The same holds for every branch, so restoring never fails
          // initOrder.
          apiService.getDeliveryPointInfo(
            deliveryType.backendName,
            pointId,
            orderingStorage.preorderCartData?.productEntity?.id,
            orderingStorage.preorderCartData?.productEntity?.quantity
          )
            .observeOn(Schedulers.io())
            .flatMap { point -> restorePickupDelivery(initData, lastOrderInfo, pickupTab, deliveryType, point) }
            .onErrorResumeNext { _: Throwable ->
              saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
              Single.just(initData)
            }
        } else {
          Single.just(initData.copy(lastOrderInfo = LastOrderInfo.EMPTY))
        }
      }
      // Both courier types use the courier tab. loadDeliveryTab fetches point data for every
      // delivery in that tab before the restore reads it; the tab is marked selected only on
      // success.
      Delivery.DeliveryType.COURIER_EXPRESS, Delivery.DeliveryType.COURIER -> {
        val courierTab = initData.deliveryInfo.deliveryTabs.firstOrNull {
          it.deliveryTabInfo.type == DeliveryTabType.COURIER && it.deliveryTabInfo.available == true
        }
        if (courierTab == null) {
          saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
          return Single.just(initData)
        }
        loadDeliveryTab(DeliveryTabType.COURIER, isGiftWrap = isGiftWrap)
          .observeOn(Schedulers.io())
          .flatMap { restoreCourierDelivery(courierTab, deliveryType, initData, lastOrderInfo, isBookAsGift) }
          .doOnSuccess { courierTab.isSelected = true }
          .onErrorResumeNext { _: Throwable ->
            saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
            Single.just(initData)
          }
      }
      // The saved postal index is checked first; a result without a region name counts as a
      // failure.
      Delivery.DeliveryType.POST -> {
        val postTab = initData.deliveryInfo.deliveryTabs.firstOrNull {
          it.deliveryTabInfo.type == DeliveryTabType.POST && it.deliveryTabInfo.available == true
        }
        val address = lastOrderInfo.address
        if (postTab == null) {
          saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
          return Single.just(initData)
        }
        checkIndex(
          address?.index,
          orderingStorage.preorderCartData != null,
          orderingStorage.preorderCartData?.productEntity?.id,
          orderingStorage.preorderCartData?.productEntity?.quantity
        )
          .observeOn(Schedulers.io())
          .flatMap { checkIndexResult ->
            if (checkIndexResult.regionName == null) {
              saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
              Single.just(initData)
            } else {
              // The post tab is loaded for that index, and the saved address is then applied.
              loadDeliveryTab(DeliveryTabType.POST, address?.index, isGiftWrap).map { tab ->
                restorePostDelivery(tab, deliveryType, address, initData)
              }
            }
          }
          .observeOn(Schedulers.io())
          .flatMap {
            // Precalculation and payment data are filled after the restore, and the emitted value
            // is still initData.
            precalculateOrder()
              .observeOn(Schedulers.io())
              .flatMap { getOrderPaymentData().map { initData } }
          }
          .doOnSuccess { postTab.isSelected = true }
          .onErrorResumeNext { _: Throwable ->
            saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
            Single.just(initData)
          }
      }
    }
  }

  private fun restorePickupDelivery(
    initData: InitOrderData,
    lastOrderInfo: LastOrderInfo,
    tab: DeliveryTab,
    deliveryType: Delivery.DeliveryType,
    point: LastOrderDeliveryPoint
  ): Single<InitOrderData> {
    // Пункт выдачи находится в другом городе: переключаем город
    if (point.cityId.toString() != initData.deliveryInfo.cityId) {
      // The city switch is subscribed without waiting for its result. The local and stored
      // delivery info get the new city right away.
      locationRepository.selectCity(
        City(point.cityId.toString(), point.cityName, null),
        initData.deliveryInfo.country
      ).observeOn(Schedulers.io()).subscribe()
      initData.deliveryInfo.cityId = point.cityId.toString()
      initData.deliveryInfo.cityName = point.cityName
      orderingStorage.deliveryInfo?.cityId = point.cityId.toString()
      orderingStorage.deliveryInfo?.cityName = point.cityName
    }
    val pickPointData = PickPointData(
      null,
      point.address,
      point.howToGetHere,
      point.iconPin,
      point.latitude.toString(),
      point.longitude.toString(),
      null,
      point.workTime,
      point.metro
    )
    // The point is turned into a PickPoint so that setPickPointOnDelivery can copy its price,
    // dates and selection into the delivery.
    val pickPoint = PickPoint(
      point.deliveryDate,
      initData.deliveryInfo.cityId.toIntOrNull(),
      pickPointData,
      point.deliveryId,
      point.id.toString(),
      null
    )
    pickPoint.name = point.title
    pickPoint.deliveryPrice = point.deliveryCost
    // The point is also kept on the shipment of the last order.
    lastOrderInfo.shipment.lastOrderPickpoint = point
    // The tab's delivery with the last order's type becomes selected; if none matches, an error is
    // saved below.
    tab.selectedDelivery = tab.deliveries?.firstOrNull { it.type == lastOrderInfo.deliveryType }
    val selectedDelivery = tab.selectedDelivery

    if (!point.restriction?.message.isNullOrEmpty()) {
      // Пункт выдачи недоступен для заказа
      val orderDelivery = OrderDelivery(point.deliveryId, deliveryType)
      orderDelivery.city = orderingStorage.deliveryInfo?.cityName ?: ""
      orderDelivery.deliveryPrice = pickPoint.deliveryPrice
      orderDelivery.sendingDate = pickPoint.sendingDate.toString()
      orderDelivery.deliveryDate = pickPoint.deliveryDate
      orderDelivery.selectedPickPoint = pickPoint
      point.restriction?.let { restriction ->
        orderDelivery.error = restriction.message
        orderDelivery.errorDescr = restriction.detail
        orderDelivery.errorTitle = deliveryType.errorTitle
        orderDelivery.errorAddress = point.address
      }
      orderingStorage.orderDelivery = orderDelivery
      return Single.just(initData)
    }

    if (selectedDelivery != null) {
      setPickPointOnDelivery(pickPoint, deliveryType)
      tab.isSelected = true
      // Marks only the matching delivery as selected and clears the others.
      tab.deliveries?.forEach { delivery ->
        delivery.selected = delivery == selectedDelivery
      }
      val orderDelivery = selectedDelivery.orderDelivery
      orderDelivery.city = orderingStorage.deliveryInfo?.cityName ?: ""
      orderingStorage.orderDelivery = orderDelivery
    }
    // No delivery of that type exists in the tab, so the error keeps the point address and
    // delivery id.
    if (selectedDelivery == null) {
      saveDeliveryError(deliveryType, point.address, point.deliveryId)
      return Single.just(initData)
    }
    // Only a successful restore reaches precalculation and payment types.
    return precalculateOrder()
      .observeOn(Schedulers.io())
      .flatMap { getOrderPaymentData().map { initData } }
  }

  private fun restoreCourierDelivery(
    tab: DeliveryTab,
    deliveryType: Delivery.DeliveryType,
    initData: InitOrderData,
    lastOrderInfo: LastOrderInfo,
    isBookAsGift: Boolean
  ): Single<InitOrderData> {
    // The delivery whose type matches the last order is selected; if none matches, an error is
    // saved and the data is returned.
    tab.selectedDelivery = tab.deliveries?.firstOrNull { it.type == lastOrderInfo.deliveryType }
    val selectedDelivery = tab.selectedDelivery
    if (selectedDelivery == null) {
      saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
      return Single.just(initData)
    }
    selectedDelivery.selected = true
    // The courier service is matched by comparing its deliveryId, as a string, with the shipment
    // id.
    val courierService = selectedDelivery.deliveryPointData?.info?.firstOrNull {
      it.deliveryId.toString() == lastOrderInfo.shipment.id
    }
    if (courierService == null) {
      saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
      return Single.just(initData)
    }
    // Without a saved address nothing is applied, but the delivery is still stored below.
    lastOrderInfo.address?.let { address ->
      // Для обычного заказа адрес должен быть заполнен полностью
      if (!isBookAsGift && (address.index.isNullOrEmpty() || address.street.isNullOrEmpty() || address.house.isNullOrEmpty())) {
        // Thrown inside the flatMap of restoreLastOrderDelivery, so it becomes an error there and
        // ends in saveDeliveryError. Gift orders accept a partial address.
        throw Throwable()
      }
      applyCourierDelivery(
        orderingStorage.deliveryInfo?.cityName ?: "",
        address.index,
        address.street,
        address.house,
        address.building,
        address.block,
        address.apartment,
        courierService,
        lastOrderInfo.commentForDelivery
      )
    }
    // Gift orders store a copy carrying the recipient's city, name and phone, with isBookAsGift
    // set.
    orderingStorage.orderDelivery = if (orderingStorage.postEnabled) {
      val giftReceiverContacts = lastOrderInfo.giftReceiverContacts
      selectedDelivery.orderDelivery.copy(
        city = giftReceiverContacts?.cityName,
        cityId = giftReceiverContacts?.cityId,
        isBookAsGift = true,
        giftReceiverName = giftReceiverContacts?.name,
        giftReceiverPhone = giftReceiverContacts?.phone
      )
    } else {
      selectedDelivery.orderDelivery
    }
    return precalculateOrder()
      .observeOn(Schedulers.io())
      .flatMap { getOrderPaymentData().map { initData } }
  }

  private fun restorePostDelivery(
    tab: DeliveryTab,
    deliveryType: Delivery.DeliveryType,
    address: OrderAddress?,
    initData: InitOrderData
  ): InitOrderData {
    // A missing post delivery saves an error, and the data is returned with nothing else changed.
    val postDelivery = tab.deliveries?.firstOrNull { it.type == Delivery.DeliveryType.POST }
    if (postDelivery == null) {
      saveDeliveryError(deliveryType, initData.deliveryInfo.cityName)
    } else {
      // The price comes from the first post info entry and is 0.0 if there is none.
      val deliveryPrice = orderingStorage.postDelivery?.info?.firstOrNull()?.deliveryPrice ?: 0.0
      // index, street and house are asserted non-null. A null throws inside the map of
      // restoreLastOrderDelivery and ends in saveDeliveryError.
      if (address != null) {
        applyPostDelivery(
          orderingStorage.deliveryInfo?.cityName ?: "",
          address.index!!,
          address.street!!,
          address.house!!,
          address.building,
          address.block,
          address.apartment,
          deliveryPrice
        )
      }
      orderingStorage.orderDelivery = orderingStorage.postDelivery?.orderDelivery
    }
    return initData
  }

  /**
   * Сохраняет доставку с ошибкой, если восстановить доставку из последнего заказа не удалось
   */
  private fun saveDeliveryError(deliveryType: Delivery.DeliveryType, errorAddress: String?, deliveryId: Long = 0L) {
    // Messages come from the delivery type and the city from deliveryInfo. getCheckoutState still
    // counts this delivery as set.
    val delivery = OrderDelivery(deliveryId, deliveryType)
    delivery.city = orderingStorage.deliveryInfo?.cityName ?: ""
    delivery.error = deliveryType.errorMessage
    delivery.errorDescr = deliveryType.errorDesc
    delivery.errorTitle = deliveryType.errorTitle
    delivery.errorAddress = errorAddress
    orderingStorage.orderDelivery = delivery
  }

  /// ------------ BONUSES -----------

  fun getBonusPaymentData(useBonusCount: Int, totalBonusCount: Int): Single<OrderPaymentData> {
    // For a preorder, the stored preCalc is mutated directly. Example: totalSumWoDiscount 1000,
    // totalDiscount 100 and 50 bonuses give totalSum 850 and totalBonusSum 50.
    return Single.just(
      OrderPaymentData(
        orderingStorage.preorderCartData?.apply {
          preCalc.totalSum = preCalc.totalSumWoDiscount - (preCalc.totalDiscount + useBonusCount)
          preCalc.totalBonusSum = useBonusCount
        }?.toCart() ?: cartRepository.getCachedCart().copy().apply {
          cartInfo?.apply {
            totalSum = totalSumWoDiscount - (totalDiscount + useBonusCount)
            totalBonusSum = useBonusCount
          }
        },
        totalBonusCount
      )
    ).map { it.mergePaymentOrderData() }
  }

  /**
   * Combines this fresh data with the stored order payment data, or returns a new object when
   * nothing is stored.
   */
  private fun OrderPaymentData.mergePaymentOrderData(): OrderPaymentData =
    orderingStorage.orderPaymentData.mergeOrderPaymentData(this)

  /**
   * Precalculates without a gift certificate, sending null for its number and pin, and stores the
   * result.
   */
  fun precalculateOrder(): Single<OrderPaymentData> {
    val preorderData = orderingStorage.preorderCartData
    return paymentAdditionalFeatureRepository.getPrecalculatedOrder(
      preorderData != null,
      preorderData?.productEntity?.id,
      preorderData?.productEntity?.quantity,
      preorderData?.preCalc?.coupon,
      null,
      null,
      orderingStorage.pickupEnabled
    ).map { precalcData ->
      val cart = preorderData?.toCart() ?: cartRepository.getCachedCart()
      cart.cartInfo?.apply {
        addBonuses = precalcData.addBonuses
        addBonusesWoApplied = precalcData.addBonusesWoApplied
        totalDiscount = precalcData.totalDiscount
        // Example: total 1200 with 200 paid by certificates gives totalSum 1000, while
        // totalSumBeforeCertificateApplied stays 1200.
        totalSum = precalcData.totalSum - precalcData.paidWithCertificates
        totalSumBeforeCertificateApplied = precalcData.totalSum
        totalSumWoDiscount = precalcData.totalSumWithoutDiscount
        totalBonusSum = 0
        paidWithCertificates = precalcData.paidWithCertificates
        giftCertificateResult = null
        costGiftWrap = precalcData.costGiftWrap ?: 0
      }
      // A new object built only from the cart and bonuses replaces the stored one, so the previous
      // payment list and cache key fields are not carried over.
      val orderPaymentData = OrderPaymentData(cart, precalcData.totalBonusSum)
      orderPaymentData.cityId = locationRepository.cityId
      // The delivery price may be null here, whereas getOrderPaymentData uses 0.0 when there is
      // none.
      cart.cartInfo?.deliveryPrice = orderingStorage.orderDelivery?.deliveryPrice
      saveOrderPaymentData(orderPaymentData, true)
      orderPaymentData
    }
  }

  /// ------------ CERTIFICATE -----------

  fun precalculateGiftCertificate(needGiftCertPrecalc: Boolean): Single<OrderPaymentData> {
    // Returns the stored data when no precalculation is asked for and some is stored. Otherwise
    // the two marker errors route the call to the precalculation path.
    return Single.create<OrderPaymentData> { emitter ->
      if (needGiftCertPrecalc) emitter.onError(RuntimeException(ErrNeedGiftCertPrecalc))
      else getStoredOrderPayment()?.run { emitter.onSuccess(this) }
        ?: emitter.onError(RuntimeException(ErrOpdCacheIsNull))
    }.onErrorResumeNext { t: Throwable ->
      if (t.message != ErrOpdCacheIsNull && t.message != ErrNeedGiftCertPrecalc) {
        // Any other error is rethrown unchanged.
        throw t
      }
      val preorderData = orderingStorage.preorderCartData
      val orderPayment = orderingStorage.orderPaymentData
      val cartIsGiftCertUsed = orderPayment?.cart?.cartInfo?.isGiftCertUsed ?: false
      // The certificate is sent only when the cart does not already use one and the feature flag
      // is on.
      val applyGiftCertificate = !cartIsGiftCertUsed && featureFlagsManager.isEnabled("gift_certificate_ANDROID")
      paymentAdditionalFeatureRepository.getPrecalculatedOrder(
        preorderData != null,
        preorderData?.productEntity?.id,
        preorderData?.productEntity?.quantity,
        preorderData?.preCalc?.coupon,
        if (applyGiftCertificate) orderingStorage.giftCertificateResult?.number else null,
        if (applyGiftCertificate) orderingStorage.giftCertificateResult?.pin else null,
        orderingStorage.pickupEnabled
      ).map {
        // forCart is needGiftCertPrecalc, so a forced precalculation also picks the payment type.
        preorderData.buildPrecalcOrderPayment(
          forCart = needGiftCertPrecalc,
          isCertificateApplied = applyGiftCertificate,
          data = it
        )
      }
    }
  }

  private fun PreorderCartData?.buildPrecalcOrderPayment(forCart: Boolean, isCertificateApplied: Boolean, data: PrecalculateOrderData): OrderPaymentData {
    return (this?.toCart() ?: cartRepository.getCachedCart()).finishPrecalcOrderPayment(forCart, isCertificateApplied, data)
  }

  /**
   * The totals follow the same formulas as precalculateOrder.
   */
  private fun Cart.finishPrecalcOrderPayment(forCart: Boolean, isCertificateApplied: Boolean, data: PrecalculateOrderData): OrderPaymentData {
    cartInfo?.apply {
      addBonuses = data.addBonuses
      addBonusesWoApplied = data.addBonusesWoApplied
      totalDiscount = data.totalDiscount
      totalSum = data.totalSum - data.paidWithCertificates
      totalSumBeforeCertificateApplied = data.totalSum
      totalSumWoDiscount = data.totalSumWithoutDiscount
      totalBonusSum = 0
      paidWithCertificates = data.paidWithCertificates
      costGiftWrap = data.costGiftWrap ?: 0
    }
    // The certificate result is attached only when it was sent in the request.
    if (isCertificateApplied) cartInfo?.giftCertificateResult = orderingStorage.giftCertificateResult
    else cartInfo?.giftCertificateResult = null
    var orderPaymentData = OrderPaymentData(this, data.totalBonusSum).apply {
      cityId = locationRepository.cityId
    }

    cartInfo?.deliveryPrice = orderingStorage.orderDelivery?.deliveryPrice

    // Merging keeps the stored payment list, cache key and errors around the new cart, and the
    // selection below works on the merged object.
    if (forCart) {
      orderPaymentData = orderPaymentData.mergePaymentOrderData()

      // Проверка на использование подарочного сертификата
      val isGiftCertUsed = orderPaymentData.cart.cartInfo?.isGiftCertUsed == true
      val hasSumToPay = (orderPaymentData.cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 0
      val isZeroPrice = (orderPaymentData.cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) <= 0
      val whenPaymentImpossible = isGiftCertUsed && !hasSumToPay && !isZeroPrice

      // Without a certificate, typePaymentCash holds the first type that is neither SBP nor
      // isCash, and typePaymentCard holds the first isCash type.
      if (!isGiftCertUsed) {
        // Не использует сертификат для оплаты
        // Определяем типы оплаты:
        val typePaymentCash = orderPaymentData.paymentTypeList?.firstOrNull { !it.isSbp && !it.isCash } // не СБП и не наличные
        val typePaymentCard = orderPaymentData.paymentTypeList?.firstOrNull { it.isCash } // наличные
        val typePaymentSbp = orderPaymentData.paymentTypeList?.firstOrNull { it.isSbp } // СБП

        // Сбрасываем последнюю ошибку отсутствия доступных методов оплаты
        if (orderPaymentData.error == ErrNoPaymentTypes) {
          orderPaymentData.error = null
          orderPaymentData.errorDescr = null
        }

        // Leaving a free (fully certificate-paid) payment needs a replacement. Example: a
        // pre-certificate sum of 250 with typePaymentCash present picks typePaymentCash; a sum of
        // 500 picks typePaymentCard if present.
        if (orderingStorage.paymentType == PaymentType.FREE_PAYMENT) {
          if ((orderPaymentData.cart.cartInfo?.totalSumBeforeCertificateApplied ?: 0) <= 300 && typePaymentCash != null) {
            selectPaymentTypeAndReset(typePaymentCash)
          } else if (typePaymentCard != null) {
            selectPaymentTypeAndReset(typePaymentCard)
          } else if (typePaymentCash != null) {
            selectPaymentTypeAndReset(typePaymentCash)
          } else if (typePaymentSbp != null) {
            selectPaymentTypeAndReset(typePaymentSbp)
          } else {
            // Нет доступных типов оплаты
            orderPaymentData.error = "Этим способом оплатить нельзя"
            orderPaymentData.errorDescr = "Пожалуйста, выберите другой способ оплаты."
          }
        } else if (typePaymentCash == null && typePaymentSbp == null) {
          orderPaymentData.error = null
          orderPaymentData.errorDescr = null
        } else {
          // A previous choice wins, and typePaymentCash is preferred over SBP when neither was
          // chosen before.
          val paymentTypeIdUsed = getPaymentTypeIdOrUnknown()
          when {
            // Если раньше был выбран этот способ оплаты, то выбираем его
            typePaymentCash != null && paymentTypeIdUsed == typePaymentCash.id -> selectPaymentTypeAndReset(typePaymentCash)
            // Если раньше выбранная оплата была СБП, то выбираем её
            typePaymentSbp != null && paymentTypeIdUsed == typePaymentSbp.id -> selectPaymentTypeAndReset(typePaymentSbp)
            typePaymentCash != null -> selectPaymentTypeAndReset(typePaymentCash)
            // Если доступна оплата СБП, то выбираем её
            typePaymentSbp != null -> selectPaymentTypeAndReset(typePaymentSbp)
          }
        }
      } else if (hasSumToPay) {
        // Использует сертификат, и остаётся сумма к доплате
        // Определяем типы оплаты:
        val typePaymentCard = orderPaymentData.paymentTypeList?.firstOrNull { it.isCashless } // безналичная оплата
        val typePaymentSbp = orderPaymentData.paymentTypeList?.firstOrNull { it.isSbp } // СБП

        val paymentTypeIdUsed: PaymentType.PaymentTypeId = orderingStorage.paymentTypeId ?: PaymentType.PaymentTypeId.UNKNOWN

        when {
          typePaymentCard == null && typePaymentSbp == null -> {
            orderPaymentData.error = ErrNoPaymentTypes
            orderPaymentData.errorDescr = ErrTryLaterOrWithoutCertificate
          }
          typePaymentCard != null && paymentTypeIdUsed == typePaymentCard.id -> {
            selectPaymentType(orderPaymentData, typePaymentCard)
          }
          typePaymentSbp != null && paymentTypeIdUsed == typePaymentSbp.id -> {
            if ((orderPaymentData.cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 10) {
              selectPaymentType(orderPaymentData, typePaymentSbp)
            } else if (typePaymentCard != null) {
              selectPaymentType(orderPaymentData, typePaymentCard)
            } else {
              orderPaymentData.error = ErrNoPaymentTypes
              orderPaymentData.errorDescr = ErrMinOrderSum
            }
          }
          typePaymentCard != null -> {
            selectPaymentType(orderPaymentData, typePaymentCard)
          }
          typePaymentSbp != null -> {
            if ((orderPaymentData.cart.cartInfo?.totalSumWithDeliveryPrice ?: 0) > 10) {
              selectPaymentType(orderPaymentData, typePaymentSbp)
            } else {
              orderPaymentData.error = ErrNoPaymentTypes
              orderPaymentData.errorDescr = ErrMinOrderSum
            }
          }
        }
      } else if (isZeroPrice) {
        // Когда оплачивается полностью по сертификату
        selectPaymentType(orderPaymentData, PaymentType.FREE_PAYMENT)
      } else if (whenPaymentImpossible) {
        orderPaymentData.error = ErrNoPaymentTypes
        orderPaymentData.errorDescr = ErrMinOrderSum
      } // END if (!isGiftCertUsed)
    } // END if (forCart)
    // Saved with its errors kept, whether or not forCart was set.
    saveOrderPaymentData(orderPaymentData, true)
    return orderPaymentData
  }

  /**
   * The stored data is copied with the new cart and bonuses. Its cache key and errors are
   * reassigned from the stored object so they survive the copy; without stored data a plain new
   * object is returned.
   */
  private fun OrderPaymentData?.mergeOrderPaymentData(
    precalculatedOrderPaymentData: OrderPaymentData
  ): OrderPaymentData {
    val storageOrderPaymentData = this
    return if (storageOrderPaymentData != null) {
      storageOrderPaymentData.copy(
        precalculatedOrderPaymentData.cart,
        precalculatedOrderPaymentData.actualBonuses
      ).apply {
        deliveryId = storageOrderPaymentData.deliveryId
        pointId = storageOrderPaymentData.pointId
        cityId = storageOrderPaymentData.cityId
        preorderProductId = storageOrderPaymentData.preorderProductId
        deliveryType = storageOrderPaymentData.deliveryType
        error = storageOrderPaymentData.error
        errorDescr = storageOrderPaymentData.errorDescr
      }
    } else {
      OrderPaymentData(
        precalculatedOrderPaymentData.cart,
        precalculatedOrderPaymentData.actualBonuses
      )
    }
  }

  /**
   * Validates a postal index, passing the preorder product and count when there is one;
   * restoreLastOrderDelivery requires a non-null region name in the result.
   */
  fun checkIndex(
    index: String?,
    isPreorder: Boolean,
    productId: Int?,
    count: Int?
  ): Single<CheckIndexResult> {
    return executeRequest(
      single = apiService.checkIndex(
        ApiParamsRequest(
          CheckIndexRequest(index, isPreorder, productId, count)
        )
      )
    )
  }

  /**
   * Saves the chosen delivery as the last order so the next initOrder can restore it. It does
   * nothing before deliveryInfo is loaded.
   */
  fun saveDeliveryResult(deliveryResult: OrderDelivery) {
    orderingStorage.deliveryInfo?.also { deliveryInfo ->
      val initOrderData = if (orderingStorage.postEnabled) orderingStorage.initOrderData else orderingStorage.getInitOrderDataForCity()
      val lastOrderInfo = initOrderData.lastOrderInfo ?: LastOrderInfo.EMPTY
      // The shipment keeps the courier service id, the pickpoint id and the type name, which
      // restore later matches against.
      val shipmentData = LastOrderShipment(
        deliveryResult.selectedCourierService?.deliveryId?.toString(),
        deliveryResult.selectedPickPoint?.pickpointId,
        deliveryResult.type?.backendName ?: ""
      )
      // Gift orders use the recipient city or 0; initOrder ignores a saved entry with city 0.
      val selectedCityId = if (orderingStorage.postEnabled) deliveryResult.cityId ?: 0 else locationRepository.cityId.toInt()
      // _paymentSystem is cleared, so a saved payment is dropped until storeLastOrderPayment
      // writes it again. An empty user-typed address is stored as null.
      with(
        initOrderData.copy(
          lastOrderInfo.copy(
            address = OrderAddress(
              deliveryResult.apartment,
              deliveryResult.housing,
              deliveryResult.structure,
              deliveryResult.fullAddressFilledByUser.takeIf { it.isNotEmpty() },
              deliveryResult.house,
              deliveryResult.index,
              street = deliveryResult.street
            ),
            cityId = selectedCityId,
            _paymentSystem = "",
            shipment = shipmentData,
            giftReceiverContacts = if (orderingStorage.postEnabled) InitOrderData.GiftReceiverContacts(
              deliveryResult.giftReceiverName ?: "",
              deliveryResult.giftReceiverPhone ?: "",
              deliveryResult.cityId,
              deliveryResult.city ?: ""
            ) else null,
            commentForDelivery = deliveryResult.comment
          ),
          deliveryInfo
        )
      ) {
        if (orderingStorage.postEnabled) {
          orderingStorage.initOrderData = this
        } else {
          orderingStorage.putInitOrderData(this)
        }
      }
    }
  }

  /**
   * Reads postEnabled, which initOrder sets from its isBookAsGift argument.
   */
  fun isBookAsGift(): Boolean = orderingStorage.postEnabled

  /**
   * Reads pickupEnabled, which initOrder sets from its isGiftWrap argument.
   */
  fun hasGiftCertificate(): Boolean = orderingStorage.pickupEnabled

  fun hasPreorderCart(): Boolean = orderingStorage.preorderCartData != null

  /**
   * Builds the delivery tabs for the current or recipient city and stores the result as
   * deliveryInfo.
   */
  fun loadFullDeliveryInfo(
    giftReceiverCityId: Int? = null,
    giftReceiverCityName: String? = null
  ): Single<FullDeliveryInfo> = cartRepository.getCachedCart().run {

    val cityId = giftReceiverCityId?.toString() ?: locationRepository.cityId
    // A preorder takes its total from preCalc; otherwise the cached cart total is used.
    val totalSum = if (orderingStorage.preorderCartData != null) orderingStorage.preorderCartData?.preCalc?.totalSum else cartInfo?.totalSum
    val prepareDate = cartInfo?.prepareDate
    // A preorder with a null or 0 weight gets 1. A regular cart gets 1 only for null, so a weight
    // of 0 stays 0.
    val totalWeight = when {
      orderingStorage.preorderCartData != null && totalWeightInt == null -> 1
      orderingStorage.preorderCartData != null && totalWeightInt == 0 -> 1
      else -> totalWeightInt ?: 1
    }
    // True when any product in the cached cart is in preorder; bookmark and subscription lookups
    // are passed in to build each product's state.
    val isPreorder = cartRepository.getCachedCart().getProducts(
      { productId ->
        bookmarksAndSubscriptionsStorage.isInBookmarks(productId.toInt())
      }, { productId ->
        bookmarksAndSubscriptionsStorage.isInSubscriptions(productId.toInt())
      }
    ).any { productStateful ->
      productStateful.entity.isInPreOrder()
    }

    // Для подарка с известным городом получателя используется заглушка курьерской доставки
    val hasGiftReceiverCity = !giftReceiverCityName.isNullOrEmpty() && giftReceiverCityId != null
    // The stub is used only when the recipient name is non-empty and the id is present.
    val apiRequest = when {
      hasGiftReceiverCity -> stubAvailableDelivery()
      else -> executeRequest(
        single = apiService.getAvailableDelivery(
          cityId,
          orderingStorage.preorderCartData?.productEntity?.id,
          orderingStorage.preorderCartData?.productEntity?.quantity
        )
      )
    }

    return@run apiRequest
      .observeOn(Schedulers.io())
      .flatMap { availableDelivery ->
        createFullDeliveryInfo(
          totalSum = totalSum,
          prepareDate = prepareDate,
          totalWeight = totalWeight,
          isContainPreorder = isPreorder,
          cityId = cityId,
          availableDelivery = availableDelivery
        )
      }
      .zipWith(
        when {
          // A given recipient name is used even without an id; otherwise the first city emitted by
          // observeDistinctCity supplies the name.
          giftReceiverCityName != null -> Single.just(giftReceiverCityName)
          else -> locationRepository.observeDistinctCity().firstOrError().map { it.name }
        }
      ) { fullDeliveryInfo, cityName -> fullDeliveryInfo.build(cityName) }
      .doOnSuccess {
        // Stored only on success, and it replaces any earlier deliveryInfo.
        saveFullDeliveryInfo(it)
      }
  }

  /**
   * A fixed available courier tab with a single available courier delivery, built without a
   * request.
   */
  private fun stubAvailableDelivery(): Single<AvailableDeliveryData> =
    Single.just(
      AvailableDeliveryData(
        listOf(
          DeliveryTabInfo(
            true,
            DeliveryTabType.COURIER,
            emptyList(),
            listOf(
              Delivery(
                true,
                "",
                emptyList(),
                20L,
                "",
                "",
                Delivery.DeliveryType.COURIER
              )
            )
          )
        ),
        null,
        null
      )
    )

  /**
   * Sets the city name and a country from preferences. An id that does not parse, or an empty name
   * or code, falls back to the fixed defaults.
   */
  private fun FullDeliveryInfo.build(it: String): FullDeliveryInfo {
    return this.apply {
      cityName = it
      val countryId = preferencesProvider.getCountryId().toIntOrNull() ?: 643
      val countryName = preferencesProvider.getCountryName().ifEmpty { "Россия" }
      val countryCodeISO = preferencesProvider.getCountryCodeISO().ifEmpty { "RU" }

      country = Country(null, countryId, null, null, countryName, countryCodeISO)
    }
  }

  /**
   * A tab without shipment types gets a null selected delivery.
   */
  private fun DeliveryTabInfo.mapToDeliveryTab(): DeliveryTab {
    // Сразу выставляет дефолтную выбранную доставку для вкладки
    val deliveryTab = DeliveryTab(deliveryTabInfo = this)
    deliveryTab.selectedDelivery = shipmentTypes?.firstOrNull()?.also { shipmentType ->
      shipmentType.selected = true
    }
    return deliveryTab
  }

  /**
   * Maps each tab in order and wraps them with the request totals. Thread switching is left to
   * applySingleSchedulers.
   */
  private fun createFullDeliveryInfo(
    totalSum: Int?,
    prepareDate: Date?,
    totalWeight: Int,
    isContainPreorder: Boolean,
    cityId: String,
    availableDelivery: AvailableDeliveryData
  ): Single<FullDeliveryInfo> {
    return Observable
      .fromIterable(availableDelivery.deliveryTabs)
      .map { it.mapToDeliveryTab() }
      .toList()
      .map {
        FullDeliveryInfo(
          deliveryTabs = it,
          totalSum = totalSum,
          prepareDate = prepareDate,
          totalWeight = totalWeight,
          havePreorder = isContainPreorder,
          cityId = cityId,
          message = availableDelivery.message,
          lockDownDescription = availableDelivery.lockDownDescription
        )
      }.applySingleSchedulers()
  }

  /**
   * Loads point data for every shipment type of the tab concurrently; any single failure fails the
   * whole Single. The mapped results are dropped, since loadDeliveryForCity mutates the tab's
   * deliveries, and the same tab is returned.
   */
  private fun getDeliveryTab(deliveryTab: DeliveryTab?, cityId: String, index: String?, isGiftWrap: Boolean): Single<DeliveryTab> {
    return Observable.fromIterable(deliveryTab?.deliveryTabInfo?.shipmentTypes ?: emptyList()).flatMapSingle { delivery ->
      loadDeliveryForCity(delivery, cityId, index, isBookAsGift(), isGiftWrap)
    }.toList().map {
      // With a null tab the list is empty, yet this map still runs and fails.
      deliveryTab ?: throw RuntimeException("Nullpointer")
    }
  }

  /**
   * The city falls back to "0" when deliveryInfo is missing. The tab's first delivery is marked
   * selected before loading.
   */
  fun loadDeliveryTab(tabType: DeliveryTabType, index: String? = null, isGiftWrap: Boolean = false): Single<DeliveryTab> {
    val deliveryInfo = orderingStorage.deliveryInfo
    val tab = deliveryInfo?.deliveryTabs?.firstOrNull { it.deliveryTabInfo.type == tabType }
    if (tab != null) {
      tab.deliveries?.firstOrNull()?.selected = true
    }
    return getDeliveryTab(tab, deliveryInfo?.cityId ?: "0", index, isGiftWrap)
  }

  /**
   * Pickup and shop points already stored are returned as they are. Every other type, including
   * null, goes through loading.
   */
  fun getDeliveryPoints(deliveryType: Delivery.DeliveryType?, isGiftWrap: Boolean = false): Single<List<DeliveryPointInfo>> {
    val info = when (deliveryType) {
      Delivery.DeliveryType.PICKUP -> orderingStorage.pickupDelivery?.info
      Delivery.DeliveryType.SHOP -> orderingStorage.shopDelivery?.info
      else -> null
    }
    return if (info == null) {
      // Пункты ещё не загружены: загружаем для доставки нужного типа
      val fullDeliveryInfo = orderingStorage.deliveryInfo!!
      // first throws when no tab offers the type, and the !! below throws when deliveryInfo or the
      // tab is missing.
      val tab = orderingStorage.deliveryInfo?.deliveryTabs?.first { deliveryTab ->
        deliveryTab.deliveries?.firstOrNull { it.type == deliveryType } != null
      }
      val delivery = tab!!.deliveries?.first { it.type == deliveryType }!!
      // On success the loaded point data is copied onto the delivery and deliveryInfo is saved
      // again.
      loadDeliveryForCity(delivery, fullDeliveryInfo.cityId, isBookAsGift = isBookAsGift(), isGiftWrap = isGiftWrap)
        .doOnSuccess { loaded ->
          delivery.deliveryPointData = loaded.deliveryPointData
          saveFullDeliveryInfo(fullDeliveryInfo)
        }
        .map { it.info }
    } else {
      Single.just(info)
    }
  }

  /**
   * An empty query returns an empty list without a request.
   */
  fun suggestAddresses(
    count: Int,
    countryCode: String,
    cityId: Int?,
    query: String
  ): Single<List<SuggestAddress>> =
    if (query.isEmpty()) {
      Single.just(emptyList())
    } else {
      executeRequest(
        single = apiService.getSuggestAddress(count, countryCode, query, cityId)
      )
    }

  /**
   * Создает заказ на основе предоставленной информации.
   *
   * @param createOrderRequest      Информация для создания обычного заказа.
   * @param createGiftOrderRequest  Информация для создания подарочного заказа.
   * @param deliveryDateTime        Дата и время доставки.
   * @return                        [Single] объект с результатом создания заказа [CreateOrderResult].
   */
  fun createOrder(
    createOrderRequest: CreateOrderRequest?,
    createGiftOrderRequest: CreateGiftOrderRequest?,
    deliveryDateTime: DateTime?
  ): Single<CreateOrderResult> {

    val request: Single<CreateOrderResult> = when {

      // Если есть информация о создании обычного заказа
      createOrderRequest != null -> apiService.createOrder(ApiParamsRequest(createOrderRequest))

      // Если есть информация о создании подарочного заказа
      createGiftOrderRequest != null -> apiService.createGiftOrder(createGiftOrderRequest).map { it.data }

      // Если не предоставлена информация о создании заказа, возвращаем ошибку
      else -> Single.error(Throwable())
    }

    // On success the cart and the checkout store are cleared before the result is emitted; on
    // error neither is touched.
    return with(executeRequest(single = request)) {
      map {
        cartRepository.clearCart()
        resetLoadingState()
        // The delivery date shown for the result is the chosen delivery date's time, or null.
        it.deliveryDate = deliveryDateTime?.time
        return@map it
      }
    }

  }

  /**
   * Clears the store and skipRefresh, as initOrder does at its start.
   */
  fun resetLoadingState() {
    skipRefresh = false
    orderingStorage.clearState()
  }

  /**
   * The first two are markers that precalculateGiftCertificate matches by message. The others are
   * shown to the user and compared by exact value, including the trailing spaces.
   */
  companion object {
    private const val ErrOpdCacheIsNull = "OpdCacheIsNull"
    private const val ErrNeedGiftCertPrecalc = "needGiftCertPrecalc"
    private const val ErrNoPaymentTypes = "Нет доступных способов оплаты "
    private const val ErrTryLaterOrWithoutCertificate =
      "Пожалуйста, попробуйте оформить заказ чуть позже или без использования сертификата. "
    private const val ErrMinOrderSum =
      "Заказы с итоговой стоимостью меньше 11 ₽ оплатить нельзя. Пожалуйста, добавьте в корзину что-нибудь ещё или откажитесь от использования сертификата. "
  }

}
