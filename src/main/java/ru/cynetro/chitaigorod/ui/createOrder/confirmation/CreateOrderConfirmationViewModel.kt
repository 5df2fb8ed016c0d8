/*
 * Drives the checkout confirmation screen: it loads the order preview, builds a CheckoutViewState
 * for the screen and submits the finished order. Most state is shared through
 * orderingRepository.orderingStorage, which this class both reads and writes, and which the
 * repository fills. loadConfirmationData first runs a full init while skipRefresh is false: it
 * loads the user, and loadOrderPreview initialises the order and stores payment type and contacts.
 * loadOrderPreview then sets skipRefresh and calls loadConfirmationData again, which now takes the
 * light path: it precalculates the gift certificate and publishes the state from storage.
 * submitOrder needs a Success state to be present, turns it into a create-order request and
 * reports the outcome through one-shot events.
 */
package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import analytics2.AppAnalyticsManager
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import app.extensions.empty
import app.extensions.toParsedError
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.AppInfoProvider
import app.repository.UserRepository
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import app.repository.CouponStateLoader
import io.reactivex.disposables.CompositeDisposable
import app.state.FeatureFlagsProvider
import app.state.LoadResult
import app.validation.FormValidator
import app.validation.NameStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerLib
import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.Delivery
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.model.User
import ru.cynetro.chitaigorod.data.model.checkout.InitOrderData
import ru.cynetro.chitaigorod.data.model.checkout.contacts.OrderContacts
import ru.cynetro.chitaigorod.data.model.checkout.delivery.OrderDelivery
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateGiftOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderPayment
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderAddress
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderCertificate
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderShipment
import ru.cynetro.chitaigorod.data.remote.requestparam.OrderUser
import ru.cynetro.chitaigorod.data.remote.requestparam.Recipient
import ru.cynetro.chitaigorod.data.remote.response.LastOrderInfo
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData
import ru.cynetro.chitaigorod.data.utils.applyMaybeSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class CreateOrderConfirmationViewModel constructor(
    private val locationRepository: CityRepository,
    private val orderingRepository: CheckoutInteractor,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val personalCouponRepository: CouponStateLoader,
    private val validator: FormValidator,
    private val userRepository: UserRepository,
    private val appInfoRepository: AppInfoProvider,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val productStatesManager: ProductStateController,
) : BaseViewModel() {

    /**
     * Screen arguments captured once by initArgs; loadOrderPreview reads the gift flags and
     * preorder cart from here, and CheckoutViewState.isBookAsGift also comes from here.
     */
    data class CheckoutArgsState(
        val count: Int,
        val isBookAsGift: Boolean,
        val isGiftWrap: Boolean,
        val preorderCart: PreorderCartData?
    )

    /**
     * Set by submitOrder from the selected payment type, so getPaymentTypeId can report the type
     * used for the last submit attempt.
     */
    private var paymentTypeId: String? = null

    private var args: CheckoutArgsState? = null

    /**
     * One-shot events for the submit flow, kept apart from the persistent confirmationState so a
     * result is delivered as an event rather than kept as state.
     */
    private val createOrderEvents = SingleLiveEvent<ConfirmationEvent>()

    private val confirmationState = MutableLiveData<LoadResult<CheckoutViewState>>()
    /**
     * Held apart from the base class disposables so the cart update subscription can be replaced
     * or dropped on its own. It is a var because a disposed CompositeDisposable cannot be reused.
     */
    private var cartUpdateDisposables = CompositeDisposable()

    fun clearDisposables() {
        cartUpdateDisposables.dispose()
    }

    /**
     * On a successful bonus calculation, saves the new payment data and republishes the screen
     * state. The express flag is set true only for a positive bonus count, e.g. 0 bonuses gives
     * false and 50 gives true.
     */
    fun useBonuses(useBonusCount: Int, totalBonusCount: Int) {
        observeResult(
            orderingRepository.getBonusPaymentData(useBonusCount, totalBonusCount)
        ) { result ->
            if (result is LoadResult.Success) {
                orderingRepository.saveOrderPaymentData(orderPaymentData = result.data)
                loadConfirmationData(onlySuccess = true)
                orderingRepository.orderingStorage.expressEnabled = useBonusCount > 0
            }
        }
    }

    /**
     * Only the first call takes effect, so a repeated call, for example after the view is
     * recreated, does not overwrite args that resetBonusCount may have changed.
     */
    fun initArgs(count: Int, isBookAsGift: Boolean, isGiftWrap: Boolean, preorderCart: PreorderCartData?) {
        if (args == null) {
            args = CheckoutArgsState(
                count = count,
                isBookAsGift = isBookAsGift,
                isGiftWrap = isGiftWrap,
                preorderCart = preorderCart
            )
        }
    }

    /**
     * Writes the flag to orderingStorage.courierEnabled; nothing in this class reads it back.
     */
    fun setCertificateEnabled(isCertificateEnabled: Boolean) {
        orderingRepository.orderingStorage.courierEnabled = isCertificateEnabled
    }

    /**
     * Each call drops the previous subscription, so repeated calls never stack listeners. Every
     * emission of updateSubject republishes the state with the gift certificate precalculated.
     */
    fun observeCartUpdates() {
        // Adding to a disposed CompositeDisposable disposes the new item at once in RxJava, so a
        // fresh container is created after disposing the old one.
        cartUpdateDisposables.dispose()
        cartUpdateDisposables = CompositeDisposable()
        cartUpdateDisposables.add(orderingRepository.orderingStorage.updateSubject.subscribe {
            loadConfirmationData(onlySuccess = true, needGiftCertPrecalc = true)
        })
    }

    /**
     * Clears both gift flags but keeps count and preorderCart; later previews and the state's
     * isBookAsGift then see a non-gift order.
     */
    fun resetBonusCount() {
        args = args?.copy(isBookAsGift = false, isGiftWrap = false)
    }

    fun clearOrder() {
        orderingRepository.resetLoadingState()
    }

    /**
     * Two paths. The full path runs when skipRefresh is false or when the order type changed. The
     * light path rebuilds the state from storage after a gift certificate precalculation. The two
     * flags only change when Loading is shown and whether the precalculation is requested.
     */
    fun loadConfirmationData(
        onlySuccess: Boolean = false,
        needGiftCertPrecalc: Boolean = false,
        isOrderTypeChanged: Boolean = false
    ) {
        // On the first call skipRefresh is false, so the full init runs. loadOrderPreview then
        // sets it true and calls back here, which lands in the else branch. Passing
        // isOrderTypeChanged forces the full init again.
        if (!orderingRepository.skipRefresh || isOrderTypeChanged) {
            orderingRepository.resetLoadingState()
            confirmationState.value = LoadResult.Loading()
            // The Maybe either succeeds with the user entities or completes empty. That means only
            // one of the two loadOrderPreview calls below runs: with the converted first entity,
            // or without a user.
            val userEntities = userRepository.getUserEntities().applyMaybeSchedulers().cache()
            val orderInitData = userEntities
                .doOnSuccess {
                    // first() expects the emitted entity list to be non-empty.
                    val user = it.first().toUser()
                    loadOrderPreview(args, user)
                }
                .doOnComplete {
                    loadOrderPreview(args)
                }
            // Subscribed through addDisposable, so the base class owns this subscription rather
            // than cartUpdateDisposables.
            orderInitData.subscribe().addDisposable()
        } else {
            observeResult(
                orderingRepository.precalculateGiftCertificate(needGiftCertPrecalc)
            ) { result ->
                when (result) {
                    is LoadResult.Success -> {
                        // The precalculated payment data feeds the payment state. The cart below
                        // is read from orderingStorage.orderPaymentData instead.
                        val orderPaymentData = result.data
                        val contacts = orderingRepository.orderingStorage.contacts
                        contacts?.let {
                            val delivery = orderingRepository.orderingStorage.orderDelivery
                            val isDelivery = delivery?.type == Delivery.DeliveryType.POST
                            // Post delivery needs a patronymic in the recipient's name
                            if (it.error.isNullOrEmpty() && isDelivery && validator.validateFlexibleName(
                                    it.fio
                                ) == NameStatus.OK_FI
                            ) {
                                it.error = "Не хватает отчества"
                                it.errorDescr = "Пожалуйста, укажите ваше отчество — почта не принимает посылки, в которых его нет."
                            }
                        }
                        val state = CheckoutViewState(
                            loadingState = CheckoutViewState.LoadingState.none,
                            deliveryState = CheckoutViewState.DeliveryState(
                                data = orderingRepository.orderingStorage.orderDelivery
                            ),
                            paymentState = CheckoutViewState.PaymentState(
                                selectedType = orderingRepository.orderingStorage.paymentType,
                                orderPaymentData = orderPaymentData,
                                previousPaymentType = orderingRepository.orderingStorage.paymentType_preset
                            ).apply { isSelectionPending = orderingRepository.orderingStorage.orderDelivery?.error != null },
                            contactsState = CheckoutViewState.ContactsState(
                                data = orderingRepository.orderingStorage.contacts
                            ),
                            cartState = CheckoutViewState.CartState(
                                isError = false,
                                data = orderingRepository.orderingStorage.orderPaymentData?.cart
                                    ?: Cart.EMPTY,
                                cartProducts = orderingRepository.orderingStorage.orderPaymentData?.cart?.getProducts(
                                    isInBookmarks = { bookmarksAndSubscriptionsStorage.isInBookmarks(it) },
                                    isInSubscriptions = { bookmarksAndSubscriptionsStorage.isInSubscriptions(it) }
                                ) ?: emptyList()
                            ),
                            orderStepState = orderingRepository.getCheckoutState(),
                            isBookAsGift = args?.isBookAsGift ?: false
                        )
                        confirmationState.value = LoadResult.Success(state)
                    }
                    is LoadResult.Initial, is LoadResult.Loading -> {
                        // Intermediate results show Loading unless the caller asked for success
                        // only. A gift certificate precalculation shows Loading either way, e.g.
                        // refresh() shows it and useBonuses() does not.
                        if (!onlySuccess || needGiftCertPrecalc) {
                            confirmationState.value = LoadResult.Loading()
                        }
                    }
                    is LoadResult.Failure -> {
                        confirmationState.value = LoadResult.Failure(result.throwable)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the current state is Success. The state must then hold a delivery,
     * contacts and a selected payment type, because the non-null assertions throw otherwise.
     */
    fun submitOrder() {
        when (val currentState = confirmationState.value) {
            is LoadResult.Success -> {
                val state = currentState.data
                val delivery = state.deliveryState.data!!
                val cart = state.cartState.data
                val contacts = state.contactsState.data!!
                val paymentType = state.paymentState.selectedType!!
                paymentTypeId = state.paymentState.selectedType.id.type
                observeResult(
                    createOrder(delivery, cart, contacts, paymentType)
                ) { result ->
                    when (result) {
                        is LoadResult.Success -> {
                            // Each outcome is preceded by ConfirmationEvent.Empty, so the event
                            // value is reset between outcomes.
                            createOrderEvents.value = ConfirmationEvent.Empty
                            createOrderEvents.value = ConfirmationEvent.Success(result.data)
                        }
                        is LoadResult.Failure -> {
                            createOrderEvents.value = ConfirmationEvent.Empty
                            createOrderEvents.value = ConfirmationEvent.Failure(result.throwable.toParsedError().message)
                        }
                        is LoadResult.Initial, is LoadResult.Loading -> {
                            // Initial and Loading both map to a Loading event, so the screen can
                            // show progress while the request runs.
                            createOrderEvents.value = ConfirmationEvent.Loading
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cart updates are not registered with the base class, so they are disposed here as well
        // as in clearDisposables.
        cartUpdateDisposables.dispose()
    }

    /**
     * Success-only refresh with gift certificate precalculation. It is the same call that
     * observeCartUpdates makes on each cart change.
     */
    fun refresh() = loadConfirmationData(onlySuccess = true, needGiftCertPrecalc = true)

    fun getArgs() = args

    /**
     * The casts hand out read-only LiveData, so only this class can post values.
     */
    fun getConfirmationState() = confirmationState as LiveData<LoadResult<CheckoutViewState>>

    fun getCreateOrderEvents() = createOrderEvents as LiveData<ConfirmationEvent>

    fun getPaymentTypeId() = paymentTypeId

    fun getPaymentTypeName(): String? = orderingRepository.orderingStorage.paymentType?.title

    /**
     * Runs the order init. On Success it restores the payment type and contacts from the last
     * order, then hands over to the light path of loadConfirmationData and sends checkout
     * analytics.
     */
    fun loadOrderPreview(args: CheckoutArgsState?, user: User? = null) {
        val preOrderCart = args?.preorderCart
        val bookAsGift = args?.isBookAsGift ?: false
        val giftWrap = args?.isGiftWrap ?: false
        observeResult(
            orderingRepository.initOrder(preOrderCart, user, bookAsGift, giftWrap)
        ) { loadResult ->
            val initResult: LoadResult<InitOrderData> = when (loadResult) {
                is LoadResult.Initial, is LoadResult.Loading -> return@observeResult
                is LoadResult.Failure -> LoadResult.failure(loadResult.throwable)
                is LoadResult.Success -> LoadResult.success(loadResult.data)
            }
            if (initResult is LoadResult.Success) {
                val data = initResult.data
                // The payment restore needs three things: last order info, info other than EMPTY,
                // and a known payment system. For example, an UNKNOWN system skips the payment
                // restore but still saves contacts.
                if (data.lastOrderInfo != null) {
                    if (data.lastOrderInfo != LastOrderInfo.EMPTY) {
                        if (data.lastOrderInfo.paymentSystem != PaymentType.PaymentTypeId.UNKNOWN) {
                            // The last payment system is matched by id against the payment types
                            // currently offered in storage.
                            val selectedPaymentType =
                                orderingRepository.orderingStorage.orderPaymentData
                                    ?.paymentTypeList?.find {
                                        it.id == data.lastOrderInfo.paymentSystem
                                    }
                            if (selectedPaymentType != null) {
                                orderingRepository.storePaymentType(selectedPaymentType)
                            } else {
                                // When the last payment system is no longer offered, it is still
                                // stored as a placeholder type titled by getTitleByType. The
                                // payment data is flagged with a cannot-pay error so the user
                                // picks another method. This only happens when payment data exists
                                // in storage.
                                orderingRepository.orderingStorage
                                    .orderPaymentData?.let { orderPaymentData ->
                                        val cardName = PaymentType.getTitleByType(data.lastOrderInfo.paymentSystem)
                                        orderingRepository.storePaymentType(
                                            PaymentType(
                                                _id = data.lastOrderInfo.paymentSystem.type,
                                                _title = cardName,
                                                attributes = PaymentType.PaymentTypeAttributes(title = cardName)
                                            )
                                        )
                                        orderPaymentData.error =
                                            "Этим способом оплатить нельзя"
                                        orderPaymentData.errorDescr =
                                            "Пожалуйста, выберите другой способ оплаты."
                                        orderingRepository.saveOrderPaymentData(
                                            orderPaymentData = orderPaymentData,
                                            mayBeError = true
                                        )
                                    }
                            }
                        }
                        // Contacts from init data are saved only when a non-EMPTY last order
                        // exists. mayBeError keeps the error userToContacts may have set.
                        orderingRepository.saveContacts(
                            data.userToContacts(
                                validator =
                                validator,
                                isBookAsGift = orderingRepository.isBookAsGift()
                            ), mayBeError = true
                        )
                    }
                }
            }
            // Set before loadConfirmationData so the call takes the light path and does not start
            // the full init again.
            orderingRepository.skipRefresh = true
            loadConfirmationData()
            // Checkout analytics is sent only when the stored last order info has a delivery type.
            orderingRepository.orderingStorage.getLastOrderInfo()?.deliveryType?.let {
                appAnalyticsManager.trackCheckout(
                    orderingRepository.getCartForOrder(),
                    it,
                    orderingRepository.lastOrderPending,
                    orderingRepository.getPurchaseType()
                )
            }
            // Payment analytics is sent only once a payment type is stored, whether it was
            // restored above or set earlier.
            orderingRepository.orderingStorage.paymentType?.let {
                appAnalyticsManager.trackPaymentCheckout(
                    orderingRepository.getCartForOrder(),
                    orderingRepository.getPaymentTitles(),
                    orderingRepository.lastOrderPending,
                    orderingRepository.getPurchaseType()
                )
            }
            // Gift orders also report any contacts error and the delivery type and error. A
            // missing delivery type is reported as an empty string.
            if (args?.isBookAsGift == true) {
                orderingRepository.orderingStorage.contacts?.let {
                    appAnalyticsManager.trackError(error = it.error)
                }
                orderingRepository.orderingStorage.orderDelivery?.let {
                    appAnalyticsManager.trackDelivery(
                        expressDelivery = it.type?.backendName ?: "",
                        error = it.error
                    )
                }
            }
        }
    }

    /**
     * All four conditions must hold: the feature flag is on, the location is Russia, there is no
     * preorder cart, and the order is not a book-as-gift order.
     */
    fun isGiftCertificateEnabled(): Boolean {
        return featureFlagsPublicProvider.isEnabled("gift_certificate_ANDROID") &&
                locationRepository.isRussia &&
                !orderingRepository.hasPreorderCart() &&
                !orderingRepository.isBookAsGift()
    }

    /**
     * Builds one request from the confirmed state: a normal order or a gift order, picked by
     * isBookAsGift. It returns the repository call with analytics and cleanup attached on success
     * and analytics on error.
     */
    private fun createOrder(
        orderDelivery: OrderDelivery,
        cart: Cart,
        orderContacts: OrderContacts,
        paymentType: PaymentType,
        preorderCart: PreorderCartData? =
            orderingRepository.orderingStorage.preorderCartData,
    ): Single<CreateOrderResult> {

        // Any exception or a null id falls back to an empty string, so the AppsFlyer lookup never
        // stops the order from being built.
        val appsFlyerUid = try {
            AppsFlyerLib.getInstance().getAppsFlyerUID(appInfoRepository.context) ?: String.empty()
        } catch (throwable: Throwable) {
            String.empty()
        }
        val address = orderDelivery.run {
            OrderAddress(
                apartment = apartment,
                block = housing,
                building = structure,
                fullAddress = null,
                house = house,
                index = index,
                street = street
            )
        }

        // The delivery's own city wins. Otherwise the current city id is converted with toInt().
        val cityId = orderDelivery.cityId ?: locationRepository.cityId.toInt()
        // The preorder precalculation comes first, then the cart, then 0. For example, a preorder
        // sum of 150 with a cart sum of 200 gives 150, and no preorder cart gives 200.
        val totalBonuses = preorderCart?.preCalc?.totalBonusSum ?: cart.cartInfo?.totalBonusSum ?: 0

        val shipment = OrderShipment(
            comment = orderDelivery.comment.takeIf { !it.isNullOrEmpty() } ?: " ",
            id = orderDelivery.deliveryId.toInt(),
            pointId = orderDelivery.selectedPickPoint?.pickpointId?.toIntOrNull(),
            type = orderDelivery.type?.backendName ?: "",
        )

        val user = orderContacts.let {
            OrderUser(
                email = it.email,
                name = it.fio,
                phone = it.phone.filter { it.isDigit() },
            )
        }
        // This request and the gift request below are each gated on isBookAsGift. As long as it
        // returns the same value both times, one of them is built and the other is null.
        val createOrderRequest = if (!orderingRepository.isBookAsGift()) {
            // A certificate is attached only when the cart has a gift certificate result and
            // isGiftCertificateEnabled() holds. Missing number or pin become empty strings.
            val orderCertificate = if (cart.cartInfo?.giftCertificateResult != null && isGiftCertificateEnabled()) {
                listOf(
                    OrderCertificate(
                        number = cart.cartInfo?.giftCertificateResult?.number ?: "",
                        pin = cart.cartInfo?.giftCertificateResult?.pin ?: ""
                    )
                )
            } else {
                null
            }
            CreateOrderRequest(
                address = address,
                appsflyerId = appsFlyerUid,
                bonusPayment = totalBonuses,
                cityId = cityId,
                payment = CreateOrderPayment(type = paymentType.id.type),
                preorderProductId = preorderCart?.productEntity?.id,
                preorderProductQuantity = preorderCart?.productEntity?.quantity,
                preorderPromocode = preorderCart?.preCalc?.coupon,
                orderType = if (orderCertificate != null) "certificate" else if (preorderCart != null) "preorder" else "order",
                shipment = shipment,
                user = user,
                certificates = orderCertificate
            )
        } else {
            null
        }

        val giftOrderRequest = if (orderingRepository.isBookAsGift()) {
            CreateGiftOrderRequest(
                address = address,
                cityId = cityId,
                giftWrap = orderingRepository.hasGiftCertificate(),
                paymentType = paymentType.id.type,
                recipient = Recipient(
                    name = orderDelivery.giftReceiverName ?: "",
                    phone = orderDelivery.giftReceiverPhone ?: ""
                ),
                shipment = shipment,
                useAmountBonusPay = totalBonuses,
                user = user
            )
        } else {
            null
        }

        // Read before the request starts, so the analytics in doOnSuccess get the purchase type
        // and pending flag as they were at submit time.
        val orderType = orderingRepository.getPurchaseType()
        val pending = orderingRepository.lastOrderPending

        return orderingRepository.createOrder(
            createOrderRequest = createOrderRequest,
            createGiftOrderRequest = giftOrderRequest,
            orderDelivery.deliveryDate
        )
            .map { it.copy(isBookAsGift = giftOrderRequest != null) }
            .doOnSuccess { order ->
                appAnalyticsManager.trackOrderCreated(
                    orderDelivery,
                    cart,
                    orderContacts,
                    paymentType,
                    order,
                    pending,
                    orderType
                )
                // After a successful order, the selected coupon is reset and the stored last order
                // info is cleared. The cart state is then rediscovered in a fire-and-forget
                // subscription.
                personalCouponRepository.resetSelectedCoupon()
                orderingRepository.orderingStorage.saveLastOrderInfo(null)
                productStatesManager.reDiscoverCart().applySingleSchedulers().subscribe()
            }
            .doOnError {
                // Failures are only reported to analytics here. The error still reaches
                // submitOrder, which turns it into a Failure event.
                appAnalyticsManager.trackErrorString(it.toParsedError().message)
            }
    }
}
