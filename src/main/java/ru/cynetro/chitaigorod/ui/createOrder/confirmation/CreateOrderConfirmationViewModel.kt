package ru.cynetro.chitaigorod.ui.createOrder.confirmation

import analytics.AppAnalyticsManager
import common.BaseViewModel
import app.ui.common.SingleLiveEvent
import extensions.empty
import extensions.toParsedError
import app.productstate.BookmarkState
import app.productstate.ProductStateController
import app.repository.AppInfoProvider
import app.repository.AuthRepository
import app.repository.CheckoutInteractor
import app.repository.CityRepository
import repository.PersonalCouponRepository
import rx.DisposableContainer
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

/**
 * Drives the checkout confirmation screen. Screen data goes out through confirmationState, and the
 * results of order submission go out through createOrderEvents.
 */
class CreateOrderConfirmationViewModel constructor(
    private val locationRepository: CityRepository,
    private val orderingRepository: CheckoutInteractor,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val personalCouponRepository: PersonalCouponRepository,
    private val validator: FormValidator,
    private val userRepository: AuthRepository,
    private val appInfoRepository: AppInfoProvider,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
    private val productStatesManager: ProductStateController,
) : BaseViewModel() {

    /**
     * Arguments captured once by initArgs. A null preorderCart means a regular cart checkout.
     */
    data class CheckoutArgsState(
        val count: Int,
        val isBookAsGift: Boolean,
        val isGiftWrap: Boolean,
        val preorderCart: PreorderCartData?
    )

    private var paymentTypeId: String? = null

    private var args: CheckoutArgsState? = null

    private val createOrderEvents = SingleLiveEvent<ConfirmationEvent>()

    private val confirmationState = MutableLiveData<LoadResult<CheckoutViewState>>()
    /**
     * Holds only the cart-updates subscription, kept apart from the base class disposables. It is
     * disposed by clearDisposables, by onCleared and on each observeCartUpdates call.
     */
    private var disposables3 = DisposableContainer()

    fun clearDisposables() {
        disposables3.dispose()
    }

    fun useBonuses(useBonusCount: Int, totalBonusCount: Int) {
        subscribeWithResult(
            orderingRepository.getBonusPaymentData(useBonusCount, totalBonusCount)
        ) { result ->
            if (result is LoadResult.Success) {
                // The new payment data is saved before the reload so the reload works from it.
                orderingRepository.saveOrderPaymentData(orderPaymentData = result.data)
                loadConfirmationData(onlySuccess = true)
                orderingRepository.orderingStorage.expressEnabled = useBonusCount > 0
            }
        }
    }

    fun initArgs(count: Int, isBookAsGift: Boolean, isGiftWrap: Boolean, preorderCart: PreorderCartData?) {
        // Only the first call stores arguments. Later calls are ignored, so flags cleared by
        // resetBonusCount stay cleared.
        if (args == null) {
            args = CheckoutArgsState(
                count = count,
                isBookAsGift = isBookAsGift,
                isGiftWrap = isGiftWrap,
                preorderCart = preorderCart
            )
        }
    }

    fun setCertificateEnabled(isCertificateEnabled: Boolean) {
        orderingRepository.orderingStorage.courierEnabled = isCertificateEnabled
    }

    fun observeCartUpdates() {
        // The old container is disposed and replaced, so repeated calls leave exactly one
        // cart-updates subscription.
        disposables3.dispose()
        disposables3 = DisposableContainer()
        disposables3.add(orderingRepository.orderingStorage.updateSubject.subscribe {
            loadConfirmationData(onlySuccess = true, needGiftCertPrecalc = true)
        })
    }

    fun resetBonusCount() {
        // Clears both gift flags and keeps count and preorderCart.
        args = args?.copy(isBookAsGift = false, isGiftWrap = false)
    }

    fun clearOrder() {
        orderingRepository.resetLoadingState()
    }

    fun loadConfirmationData(
        onlySuccess: Boolean = false,
        needGiftCertPrecalc: Boolean = false,
        isOrderTypeChanged: Boolean = false
    ) {
        // A full reload runs when skip-refresh is not set or the order type changed.
        // loadOrderPreview then sets skip-refresh and calls back here, so the second pass takes
        // the lighter precalc branch.
        if (!orderingRepository.isSkipRefresh() || isOrderTypeChanged) {
            orderingRepository.resetLoadingState()
            confirmationState.value = LoadResult.Loading()
            // cache() lets the success and complete callbacks share one user fetch. An empty
            // result means there is no stored user, and the preview loads without one.
            val userEntities = applyMaybeSchedulers(userRepository.getUserEntities()).cache()
            val orderInitData = userEntities
                .doOnSuccess {
                    val user = it.first().toUser()
                    loadOrderPreview(args, user)
                }
                .doOnComplete {
                    loadOrderPreview(args)
                }
            addDisposable(orderInitData.subscribe())
        } else {
            subscribeWithResult(
                orderingRepository.getPrecalcOrderPayment(needGiftCertPrecalc)
            ) { result ->
                when (result) {
                    is LoadResult.Success -> {
                        val orderPaymentData = result.data
                        val contacts = orderingRepository.orderingStorage.contacts
                        contacts?.let {
                            val delivery = orderingRepository.orderingStorage.orderDelivery
                            val isDelivery = delivery?.type == Delivery.DeliveryType.POST
                            // Post delivery needs a patronymic in the recipient's name
                            if (it.error.isNullOrEmpty() && isDelivery && validator.validateName(
                                    it.fio
                                ) == NameStatus.OK_FI
                            ) {
                                it.error = "Не хватает отчества"
                                it.errorDescr = "Пожалуйста, укажите ваше отчество — почта не принимает посылки, в которых его нет."
                            }
                        }
                        val state = CheckoutViewState(
                            progressState = CheckoutViewState.LoadingState.none,
                            deliveryState = CheckoutViewState.DeliveryState(
                                delivery = orderingRepository.orderingStorage.orderDelivery
                            ),
                            paymentState = CheckoutViewState.PaymentState(
                                selectedType = orderingRepository.orderingStorage.paymentType,
                                paymentInfo = orderPaymentData,
                                previousSelectedType = orderingRepository.orderingStorage.paymentType_preset
                            ).apply { isSelectionPending = orderingRepository.orderingStorage.orderDelivery?.error != null },
                            contactsState = CheckoutViewState.ContactsState(
                                contacts = orderingRepository.orderingStorage.contacts
                            ),
                            cartState = CheckoutViewState.CartState(
                                isLoading = false,
                                cart = orderingRepository.orderingStorage.orderPaymentData?.cart
                                    ?: Cart.EMPTY,
                                products = orderingRepository.orderingStorage.orderPaymentData?.cart?.getProducts(
                                    isInBookmarks = { bookmarksAndSubscriptionsStorage.isInBookmarks(it) },
                                    isInSubscriptions = { bookmarksAndSubscriptionsStorage.isInSubscriptions(it) }
                                ) ?: emptyList()
                            ),
                            paymentStatus = orderingRepository.getCheckoutState(),
                            isBookAsGift = args?.isBookAsGift ?: false
                        )
                        confirmationState.value = LoadResult.Success(state)
                    }
                    is LoadResult.Loading -> {
                        // Background refreshes (onlySuccess) do not show progress, unless a
                        // gift-certificate precalc is asked for. For example, useBonuses passes
                        // onlySuccess=true and needGiftCertPrecalc=false, so its Loading is
                        // dropped.
                        if (!onlySuccess || needGiftCertPrecalc) {
                            confirmationState.value = LoadResult.Loading()
                        }
                    }
                    is LoadResult.Failure -> {
                        // Failures are always published, whatever the flags.
                        confirmationState.value = LoadResult.Failure(result.error)
                    }
                }
            }
        }
    }

    fun submitOrder() {
        // Acts only on a loaded screen. Submits during Loading or Failure are ignored. Delivery,
        // contacts and the selected payment type must be set, or the `!!` calls throw.
        when (val currentState = confirmationState.value) {
            is LoadResult.Success -> {
                val state = currentState.data
                val delivery = state.deliveryState.delivery!!
                val cart = state.cartState.cart
                val contacts = state.contactsState.contacts!!
                val paymentType = state.paymentState.selectedType!!
                // Stored before the request so getPaymentTypeId answers while the order is still
                // being created.
                paymentTypeId = state.paymentState.selectedType.id.type
                subscribeWithResult(
                    createOrder(delivery, cart, contacts, paymentType)
                ) { result ->
                    when (result) {
                        is LoadResult.Success -> {
                            // Empty is set first, so the result always follows a different value,
                            // even when two submits end the same way.
                            createOrderEvents.value = ConfirmationEvent.Empty
                            createOrderEvents.value = ConfirmationEvent.Success(result.data)
                        }
                        is LoadResult.Failure -> {
                            createOrderEvents.value = ConfirmationEvent.Empty
                            createOrderEvents.value = ConfirmationEvent.Failure(result.error.toParsedError().message)
                        }
                        is LoadResult.Loading -> {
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
        disposables3.dispose()
    }

    fun refresh() = loadConfirmationData(onlySuccess = true, needGiftCertPrecalc = true)

    fun getArgs() = args

    fun getConfirmationState() = confirmationState as LiveData<LoadResult<CheckoutViewState>>

    fun getCreateOrderEvents() = createOrderEvents as LiveData<ConfirmationEvent>

    fun getPaymentTypeId() = paymentTypeId

    /**
     * The Loading emission is skipped. A Success or Failure both go on to set skip-refresh, reload
     * and send analytics. Only a Success also restores the last order's payment type and contacts.
     */
    fun loadOrderPreview(args: CheckoutArgsState?, user: User? = null) {
        val preOrderCart = args?.preorderCart
        val bookAsGift = args?.isBookAsGift ?: false
        val giftWrap = args?.isGiftWrap ?: false
        subscribeWithResult(
            orderingRepository.loadInitOrderData(preOrderCart, user, bookAsGift, giftWrap)
        ) { loadResult ->
            val initResult: LoadResult<InitOrderData> = when (loadResult) {
                is LoadResult.Loading -> return@subscribeWithResult
                is LoadResult.Failure -> LoadResult.failure(loadResult.error)
                is LoadResult.Success -> LoadResult.success(loadResult.data)
            }
            if (initResult is LoadResult.Success) {
                val data = initResult.data
                // All three checks must pass before the previous payment system is reused: the
                // info is present, it is not EMPTY and the system is not UNKNOWN.
                if (data.lastOrderInfo != null) {
                    if (data.lastOrderInfo != LastOrderInfo.EMPTY) {
                        if (data.lastOrderInfo.paymentSystem != PaymentType.PaymentTypeId.UNKNOWN) {
                            val selectedPaymentType =
                                orderingRepository.orderingStorage.orderPaymentData
                                    ?.paymentTypeList?.find {
                                        it.id == data.lastOrderInfo.paymentSystem
                                    }
                            // The last used system is still in the available list, so it is
                            // preselected as is.
                            if (selectedPaymentType != null) {
                                orderingRepository.storePaymentType(selectedPaymentType)
                            } else {
                                // The last used system is no longer offered. It is still shown as
                                // selected, under its title, but the payment data gets an error so
                                // the user has to pick another. Nothing happens when no payment
                                // data is stored.
                                orderingRepository.orderingStorage
                                    .getOrderPaymentData()?.let { orderPaymentData ->
                                        val cardName = PaymentType.getTitleByType(data.lastOrderInfo.paymentSystem)
                                        orderingRepository.storePaymentType(
                                            PaymentType(
                                                id = data.lastOrderInfo.paymentSystem.type,
                                                name = cardName,
                                                attributes = PaymentType.PaymentTypeAttributes(creditCardNumber = cardName)
                                            )
                                        )
                                        orderPaymentData.error =
                                            "Этим способом оплатить нельзя"
                                        orderPaymentData.errorDescr =
                                            "Пожалуйста, выберите другой способ оплаты."
                                        orderingRepository.saveOrderPaymentData(
                                            orderPaymentData = orderPaymentData,
                                            forceUpdate = true
                                        )
                                    }
                            }
                        }
                        // Contacts from init data are saved only when a non-EMPTY last order
                        // exists. forceUpdate makes them replace the stored ones.
                        orderingRepository.saveContacts(
                            data.userToContacts(
                                validator =
                                validator,
                                isBookAsGift = orderingRepository.isBookAsGift()
                            ), forceUpdate = true
                        )
                    }
                }
            }
            // Setting skip-refresh before the reload sends loadConfirmationData down the precalc
            // branch instead of starting another full load.
            orderingRepository.setSkipRefresh(true)
            loadConfirmationData()
            // Checkout analytics fire only when the last order has a delivery type. Payment
            // analytics fire only when a payment type is selected.
            orderingRepository.orderingStorage.getLastOrderInfo()?.deliveryType?.let {
                appAnalyticsManager.trackCheckout(
                    orderingRepository.getCartForOrder(),
                    it,
                    orderingRepository.isLastOrderPending(),
                    orderingRepository.getAnalyticsOrderType()
                )
            }
            orderingRepository.orderingStorage.paymentType?.let {
                appAnalyticsManager.trackPaymentCheckout(
                    orderingRepository.getCartForOrder(),
                    orderingRepository.getPaymentTitles(),
                    orderingRepository.isLastOrderPending(),
                    orderingRepository.getAnalyticsOrderType()
                )
            }
            // Gift orders also report any contact and delivery errors.
            if (args?.isBookAsGift == true) {
                orderingRepository.orderingStorage.contacts?.let {
                    appAnalyticsManager.trackError(error = it.error)
                }
                orderingRepository.orderingStorage.orderDelivery?.let {
                    appAnalyticsManager.trackDelivery(
                        type = it.type?.backendName ?: "",
                        error = it.error
                    )
                }
            }
        }
    }

    /**
     * All four must hold: the feature flag is on, the city is in Russia, there is no preorder cart
     * and the order is not a gift.
     */
    fun isGiftCertificateEnabled(): Boolean {
        return featureFlagsPublicProvider.isEnabled("gift_certificate_ANDROID") &&
                locationRepository.isRussia() &&
                !orderingRepository.hasPreorderCart() &&
                !orderingRepository.isBookAsGift()
    }

    /**
     * Builds exactly one request. It is the gift request when isBookAsGift, otherwise the main
     * one. The unused one is passed as null.
     */
    private fun createOrder(
        orderDelivery: OrderDelivery,
        cart: Cart,
        orderContacts: OrderContacts,
        paymentType: PaymentType,
        preorderCart: PreorderCartData? =
            orderingRepository.orderingStorage.preorderCartData,
    ): Single<CreateOrderResult> {

        // A missing or failing AppsFlyer UID becomes an empty string, so the order is still sent.
        val appsFlyerUid = try {
            AppsFlyerLib.getInstance().getAppsFlyerUID(appInfoRepository.getContext()) ?: String.empty()
        } catch (throwable: Throwable) {
            String.empty()
        }
        val address = orderDelivery.run {
            OrderAddress(
                apartment = apartment,
                building = housing,
                construction = structure,
                region = null,
                streetHouse = house,
                address = index,
                street = street
            )
        }

        // The delivery's city is preferred. Otherwise the current city id is parsed as an Int.
        val cityId = orderDelivery.cityId ?: locationRepository.getCityId().toInt()
        // Precedence is preorder precalc, then cart info, then 0.
        val totalBonuses = preorderCart?.preCalc?.totalBonusSum ?: cart.cartInfo?.totalBonusSum ?: 0

        val shipment = OrderShipment(
            comment = orderDelivery.comment.takeIf { !it.isNullOrEmpty() } ?: " ",
            deliveryId = orderDelivery.deliveryId.toInt(),
            pickpointId = orderDelivery.selectedPickPoint?.pickpointId?.toIntOrNull(),
            deliveryType = orderDelivery.type?.backendName ?: "",
        )

        val user = orderContacts.let {
            OrderUser(
                email = it.email,
                fio = it.fio,
                phoneRaw = it.phone.filter { it.isDigit() },
            )
        }
        val createOrderRequest = if (!orderingRepository.isBookAsGift()) {
            // A certificate is attached only when the cart holds a certificate result and
            // isGiftCertificateEnabled is true.
            val orderCertificate = if (cart.cartInfo?.giftCertificateResult != null && isGiftCertificateEnabled()) {
                listOf(
                    OrderCertificate(
                        pin = cart.cartInfo?.giftCertificateResult?.number ?: "",
                        cardCode = cart.cartInfo?.giftCertificateResult?.pin ?: ""
                    )
                )
            } else {
                null
            }
            CreateOrderRequest(
                address = address,
                appsflyerId = appsFlyerUid,
                bonus = totalBonuses,
                city = cityId,
                payment = CreateOrderPayment(paymentType = paymentType.id.type),
                productId = preorderCart?.productEntity?.id,
                productQuantity = preorderCart?.productEntity?.quantity,
                coupon = preorderCart?.preCalc?.coupon,
                type = if (orderCertificate != null) "certificate" else if (preorderCart != null) "preorder" else "order",
                shipment = shipment,
                user = user,
                certificate = orderCertificate
            )
        } else {
            null
        }

        val giftOrderRequest = if (orderingRepository.isBookAsGift()) {
            CreateGiftOrderRequest(
                address = address,
                city = cityId,
                free = orderingRepository.hasGiftCertificate(),
                payment = paymentType.id.type,
                recipient = Recipient(
                    name = orderDelivery.giftReceiverName ?: "",
                    phone = orderDelivery.giftReceiverPhone ?: ""
                ),
                shipment = shipment,
                totalBonuses = totalBonuses,
                user = user
            )
        } else {
            null
        }

        // Read before the request runs, so storage changes made in the success steps below don't
        // affect the tracked values.
        val orderType = orderingRepository.getAnalyticsOrderType()
        val pending = orderingRepository.isLastOrderPending()

        return orderingRepository.createOrder(
            main = createOrderRequest,
            gift = giftOrderRequest,
            orderDelivery.deliveryDate
        )
            .map { it.copy(isGift = giftOrderRequest != null) }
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
                // After success, the selected coupon and previous order are cleared and the cart
                // is reloaded. The reload subscription is not held in any container.
                personalCouponRepository.resetSelectedCoupon()
                orderingRepository.orderingStorage.saveLastOrderInfo(null)
                applySingleSchedulers(productStatesManager.reloadCart()).subscribe()
            }
            .doOnError {
                // The error is tracked and still reaches the subscriber, because doOnError does
                // not consume it.
                appAnalyticsManager.trackErrorString(it.toParsedError().message)
            }
    }
}
