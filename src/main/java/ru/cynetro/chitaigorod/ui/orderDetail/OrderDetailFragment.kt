/*
 * Shows one order's details in Compose and lets the user pay for it, cancel it, open its products
 * or enable push notifications. onCreate hands the order id to the activity-scoped
 * OrderDetailViewModel, onResume reloads the order, and renderScreen collects the view-model state
 * to show a loader, an error screen or a LazyColumn assembled from the render helpers below.
 * Payment can go to a web URL, to the card payment screen, or through SBP: the button asks the
 * view model for options, onViewReady's observer launches sbpPayLauncher with them, and the
 * launcher result reaches MainActivity or a snackbar. Cancellation runs on a separate screen whose
 * result comes back through the shared OrderViewModel. The back action depends on which screen
 * opened this one.
 */
package ru.cynetro.chitaigorod.ui.orderDetail

import android.Manifest
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.button.LabeledButton
import buttons.PrimaryButton
import app.cart.KeyValueTextRow
import app.ui.components.AppSnackbarHost
import app.ui.components.BrandColor
import app.ui.components.FullScreenLoader
import app.ui.items.Content as OrderProductItem
import app.deeplink.OpenType
import app.composeui.placeholder.ErrorContent as ErrorScreen
import app.extensions.formatPrice
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.extensions.formatDateWithSeparator as toFormattedDate
import extensions.toFormattedDateTime
import app.repository.CheckoutInteractor
import app.inject.AppNavDirections
import ui.order.OrderDetailFragmentArgs
import ui.order.OrderViewModel
import app.sbp.SbpPayButton
import analytics2.AppAnalyticsManager
import ui.push.PushNotificationSection
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.data.model.DelayedPaymentInfo
import ru.cynetro.chitaigorod.data.model.OrderDetail
import ru.cynetro.chitaigorod.data.model.OrderRecipient
import ru.cynetro.chitaigorod.data.model.OrderStatus
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal
import ru.cynetro.chitaigorod.data.model.Payment
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.StartData
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Contract as SbpPayContract
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Error as SbpPayResultFailure
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Success as SbpPayResultSuccess
import app.state.LoadResult
import app.topbar.NavTopBar
import app.typography.appTypography
import app.typography.body
import app.typography.bodyBold
import app.typography.captionBold
import app.typography.subtitle
import app.typography.title

class OrderDetailFragment : BaseComposableFragment() {
    /**
     * Navigation arguments: orderId selects the order to load, and refererFragmentName decides
     * where onBackPressed goes.
     */
    private val args: OrderDetailFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with any
     * other fragment of the same activity that asks for it.
     */
    private val viewModel: OrderDetailViewModel by activityViewModels()

    /**
     * Also activity-scoped; it carries the cancel result from the cancel screen back to this
     * fragment and is told to refresh order lists afterwards.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()

    /**
     * Registered while the fragment is constructed, because the Activity Result API requires
     * registration before the fragment is created. Success hands control to MainActivity, failure
     * shows a snackbar, and any other result is ignored. The cast assumes the host activity is
     * MainActivity.
     */
    private val sbpPayLauncher: ActivityResultLauncher<StartData> =
        registerForActivityResult(SbpPayContract) { result ->
            when (result) {
                is SbpPayResultSuccess -> {
                    (activity as MainActivity).onSbpPaymentSuccess()
                }

                is SbpPayResultFailure -> {
                    // The message is read from the context when the result arrives, so the
                    // fragment must still be attached at that point.
                    val message = requireContext().getString(R.string.sbp_pay_failed)
                    showSnackbar(message)
                }

                else -> {}
            }
        }

    /**
     * Only a granted permission turns notifications on; a denial leaves the settings unchanged and
     * shows nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.setPushNotificationsEnabled(true)
        }

    /**
     * Called only after the cancel request has been passed to viewModel: tells the order lists
     * sharing orderViewModel to refresh. A request that arrives while the fragment is detached is
     * not passed on.
     */
    private fun consumeOrderUpdate() {
        // Calls orderViewModel.notifyEmpty.
        orderViewModel.notifyEmpty()
    }

    @Composable
    override fun renderScreen() {
        // Every new state from the view model recomposes the Scaffold and chooses one of the three
        // branches below.
        val state by viewModel.state.collectAsState()
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = {
                NavTopBar(
                    title = stringResource(R.string.order_detail_title),
                    onBackClick = { onBackPressed() },
                )
            },
            snackbarHost = {
                AppSnackbarHost(snackbarHostState)
            },
            backgroundColor = backgroundColor,
        ) { paddingValues ->
            when (state.getDisplayState()) {
                // If the state reports data but holds no OrderDetail, nothing is drawn inside the
                // Scaffold.
                OrderDetailState.Companion.DisplayState.isData -> {
                    val orderDetail = state.getOrderDetail()
                    if (orderDetail != null) {
                        renderOrderDetail(
                            modifier = Modifier.padding(paddingValues),
                            state = state,
                            orderDetail = orderDetail,
                            onOrderProductItemClick = { productId ->
                                navigate(OrderDetailFragmentDirections.actionOrderDetailToProduct(productId))
                            },
                            onPayButtonClick = { paymentUrl ->
                                navigate(AppNavDirections.toWebPaymentAction(paymentUrl))
                            },
                            onDeliveryCodeIconClick = { deliveryCode ->
                                (activity as MainActivity).openLink(deliveryCode, OpenType.WEB_VIEW)
                            },
                            onCloseOrderClick = { orderId ->
                                appAnalyticsManager.trackCustomEvent("closeOrderBtn", null)
                                navigate(OrderDetailFragmentDirections.actionOrderDetailToCancelOrder(orderId))
                            },
                        )
                    }
                }

                // Retrying calls getOrder again, the same call onResume makes.
                OrderDetailState.Companion.DisplayState.isError -> {
                    renderError(
                        value = state,
                        modifier = Modifier.padding(paddingValues),
                        onRetry = { viewModel.getOrder() },
                    )
                }

                // The loader fills the space inside the Scaffold padding while the order loads.
                OrderDetailState.Companion.DisplayState.isLoading -> {
                    FullScreenLoader(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                    )
                }
            }
        }
    }

    @Composable
    fun renderError(
        value: OrderDetailState,
        modifier: Modifier = Modifier,
        onRetry: () -> Unit,
    ) {
        // The throwable is taken from the failed load when there is one; otherwise an ApiException
        // built here is passed, so ErrorScreen always gets a Throwable.
        val error: Throwable = if (value.getOrderDetailResult().isFailure()) {
            (value.getOrderDetailResult() as LoadResult.Failure<OrderDetail>).throwable
        } else {
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }
        // Sending a report applies the tracking parameters through MainActivity, hides the
        // keyboard, confirms with a blue snackbar and then leaves this screen by popping the back
        // stack.
        ErrorScreen(
            context = requireContext(),
            throwable = error,
            onRefresh = onRetry,
            onSendReport = { params ->
                (activity as MainActivity).applyTrackingParams(params)
                hideKeyboard()
                val message = getString(R.string.search_error_report_sent)
                showSnackbar(BrandColor.BRAND_BLUE, message)
                findNavController().popBackStack()
            },
            modifier = modifier,
        )
    }

    @Composable
    private fun renderOrderDetail(
        modifier: Modifier = Modifier,
        state: OrderDetailState,
        orderDetail: OrderDetail,
        onOrderProductItemClick: (Int) -> Unit,
        onPayButtonClick: (String) -> Unit,
        onDeliveryCodeIconClick: (String) -> Unit,
        onCloseOrderClick: (Int) -> Unit,
    ) {
        // The payment countdown text comes from its own view-model flow and only reaches
        // renderPaymentInfo.
        val paymentEndTimerStringData by viewModel.timerText.collectAsState()
        val listState = rememberLazyListState()
        // An order counts as a gift when its orderType equals the BOOK_AS_GIFT API value; that
        // decides the gift block, the recipient block and the sender title.
        val isGift = orderDetail.orderType == CheckoutInteractor.OrderMode.BOOK_AS_GIFT.apiValue
        LazyColumn(
            modifier = modifier.padding(horizontal = 20.dp),
            state = listState,
        ) {
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                renderOrderHeader(orderDetail.id, orderDetail.orderDate)
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            // The status row is added only when the order has a status.
            val status = orderDetail.status
            if (status != null) {
                item {
                    renderOrderStatus(status, isGift)
                }
            }
            // The item is always added and stays empty when the view model reports push as
            // changeable.
            item {
                // Offers to enable notifications while the system doesn't allow them
                if (!viewModel.isPushChangeable) {
                    // Tapping the switch asks for POST_NOTIFICATIONS; the answer arrives in
                    // permissionLauncher.
                    PushNotificationSection(
                        checked = false,
                        onPushChecked = {
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        },
                    )
                }
            }
            item {
                renderPaymentInfo(
                    onPayButtonClick = onPayButtonClick,
                    onCloudPaymentButtonClick = {
                        // As the orders list pays by card: the time left is the allowed time less
                        // the seconds since the order loaded.
                        val orderId = orderDetail.id
                        val amount = orderDetail.amount
                        if (orderId != null && amount != null) {
                            // Example: a paymentTimeSec of 900 with 120 elapsed seconds gives 780.
                            // Without delayedPaymentInfo the allowed time is 0, so the result is
                            // the negated elapsed time.
                            val secondsLeft = (orderDetail.delayedPaymentInfo?.paymentTimeSec ?: 0) - viewModel.getElapsedSeconds()
                            // If orderType is null, the default analytics order type value is
                            // passed.
                            navigate(
                                AppNavDirections.cloudPaymentAction(
                                    amount,
                                    orderId.toLong(),
                                    secondsLeft,
                                    orderDetail.orderType ?: AppAnalyticsManager.OrderType.DEFAULT.value
                                )
                            )
                        }
                    },
                    onSbpPayButtonClick = { viewModel.requestPaymentOptions(orderDetail) },
                    isPaid = orderDetail.payed,
                    delayedPaymentInfo = orderDetail.delayedPaymentInfo,
                    payment = orderDetail.payment,
                    status = orderDetail.status,
                    paymentEndTimerString = paymentEndTimerStringData,
                    isOnlinePaymentAvailable = orderDetail.isOnlineBankingPayment,
                    isSbpAvailable = orderDetail.isSbpPayment,
                    isCloudPaymentAvailable = orderDetail.isCloudPayment,
                )
            }
            if (isGift) {
                item {
                    renderGiftInfo()
                }
            }
            item {
                renderDeliveryInfo(
                    deliveryType = orderDetail.deliveryDescription,
                    deliveryCode = orderDetail.deliveryCode,
                    deliveryCodeHint = orderDetail.deliveryCodeLink,
                    deliveryAddress = orderDetail.fullAddress,
                    deliveryInterval = orderDetail.deliveryDate,
                    comment = orderDetail.fullAddressDescription,
                    customerName = orderDetail.fio,
                    customerPhone = orderDetail.phone,
                    customerEmail = orderDetail.email,
                    recipient = orderDetail.recipient,
                    isGift = isGift,
                    onDeliveryCodeIconClick = onDeliveryCodeIconClick,
                )
            }
            // The first argument is the unit total and the second is the number of item lines.
            item {
                // A null productsCount becomes 0, which selects the plural string without units.
                renderProductsCount(orderDetail.productsCount ?: 0, orderDetail.items?.size)
            }
            item { Divider() }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            val items = orderDetail.items
            if (!items.isNullOrEmpty()) {
                // Each product row reports a nullable product id, and a null id is ignored instead
                // of navigating.
                items(items) { product ->
                    OrderProductItem(
                        itemData = product,
                        onItemClick = { it?.let(onOrderProductItemClick) },
                    )
                }
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item { Divider() }
            item {
                renderPrices(
                    productsPrice = orderDetail.totalSumWoDiscount,
                    discount = orderDetail.totalDiscountSum,
                    bonusDiscount = orderDetail.totalBonusSum,
                    deliveryPrice = orderDetail.deliveryPrice,
                    amountWithDeliveryPrice = orderDetail.amountWithDeliveryPrice.orEmpty(),
                    promoDiscount = orderDetail.certificatePaid,
                )
            }
            item { Spacer(modifier = Modifier.height(24.dp)) }
            if (orderDetail.canCancel!! && orderDetail.id != null) {
                item {
                    // The id is read again inside the item lambda, and the button is drawn only
                    // when it is still non-null.
                    orderDetail.id?.let { orderId ->
                        renderCancelOrderButton(orderId, onCloseOrderClick)
                    }
                }
            }
        }
    }

    @Composable
    private fun renderOrderHeader(orderNumber: Int?, createdAt: DateTime?) {
        // The order number can be selected and copied; a null number shows empty text.
        SelectionContainer {
            Text(
                text = orderNumber?.toString().orEmpty(),
                style = appTypography.title,
            )
        }
        // Any exception while formatting hides the date line. A null createdAt still shows the
        // line, with an empty string put into the template.
        val dateText = try {
            val date = createdAt?.toFormattedDate(separator = '.')
            getString(R.string.order_detail_created_at, date ?: "")
        } catch (e: Exception) {
            null
        }
        if (dateText != null) {
            Text(
                text = dateText,
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.body,
            )
        }
    }

    @Composable
    private fun renderOrderStatus(status: OrderStatus, isGift: Boolean) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = status.title,
                color = BaseChGTheme.colorScheme.base500,
                style = appTypography.title,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The indicator color comes from the status code; the 7dp canvas holds a 3.5dp-radius
            // circle, so the dot fills it.
            val indicatorColor = status.makeIndicatorColorFromCodeComposable()
            Canvas(
                modifier = Modifier
                    .height(7.dp)
                    .width(7.dp),
            ) {
                drawCircle(color = indicatorColor, radius = 3.5.dp.toPx())
            }
        }
        // Awaiting payment shows the date with time, other statuses only the date
        val dateText = try {
            // The date line appears only when both dateStatus and dateDescription are present;
            // dateDescription serves as the format pattern for the formatted date.
            if (status.code == OrderStatusCodeInternal.WAIT_PAYMENT) {
                status.dateStatus?.let {
                    status.dateDescription?.format(status.dateStatus.toFormattedDateTime())
                }
            } else {
                status.dateStatus?.let {
                    status.dateDescription?.format(status.dateStatus.toFormattedDate(separator = '.'))
                }
            }
        } catch (e: Exception) {
            // A formatting failure hides the date line and the spacer after it.
            null
        }
        if (dateText != null) {
            Text(
                text = dateText,
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.title,
            )
            // The 16dp gap follows the status block only when a date line was drawn.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    private fun renderPaymentInfo(
        onPayButtonClick: (String) -> Unit,
        onCloudPaymentButtonClick: () -> Unit,
        onSbpPayButtonClick: () -> Unit,
        isPaid: Boolean?,
        delayedPaymentInfo: DelayedPaymentInfo?,
        payment: Payment?,
        status: OrderStatus?,
        paymentEndTimerString: String?,
        isOnlinePaymentAvailable: Boolean,
        isSbpAvailable: Boolean,
        isCloudPaymentAvailable: Boolean,
    ) {
        // Because && binds tighter than ||, the block needs an unpaid order awaiting payment plus
        // at least one method: online banking with a non-empty URL, SBP, or card. Example: online
        // available with an empty URL and no other method hides the block.
        if (isPaid != true && status?.code == OrderStatusCodeInternal.WAIT_PAYMENT &&
            (isOnlinePaymentAvailable && !delayedPaymentInfo?.paymentUrl.isNullOrEmpty() ||
                isSbpAvailable || isCloudPaymentAvailable)
        ) {
            // The description, the buttons and the countdown appear only while the timer text is
            // non-empty; the spacer after this block is added either way.
            if (!paymentEndTimerString.isNullOrEmpty()) {
                val outstandingDescription = delayedPaymentInfo?.outstandingDescription
                if (outstandingDescription != null) {
                    Text(
                        text = outstandingDescription,
                        color = BaseChGTheme.colorScheme.base1000,
                        style = appTypography.body,
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The online button follows isOnlinePaymentAvailable alone, and its click passes
                // the URL only when one is present.
                if (isOnlinePaymentAvailable) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            delayedPaymentInfo?.paymentUrl?.let { paymentUrl -> onPayButtonClick(paymentUrl) }
                        },
                        textRes = R.string.order_detail_pay,
                    )
                }
                // The card and online buttons both use the same order_detail_pay label.
                if (isCloudPaymentAvailable) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onCloudPaymentButtonClick,
                        textRes = R.string.order_detail_pay,
                    )
                }
                if (isSbpAvailable) {
                    SbpPayButton(
                        enabled = true,
                        onClick = { onSbpPayButtonClick() },
                    )
                }
                // The remaining payment time is shown below the buttons.
                Text(
                    text = paymentEndTimerString,
                    color = BaseChGTheme.colorScheme.base500,
                    style = appTypography.bodyBold,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The payment type block needs a non-empty type string.
        if (!payment?.type.isNullOrEmpty()) {
            renderInfoBlock(R.string.order_detail_payment_type, payment?.type)
        }
        // The payment status row is left out only for the cash payment type; a null payment has a
        // null type id, so the row is still shown.
        if (payment?.paymentTypeId != PaymentType.PaymentTypeId.CASH_PAY_TYPE_ID) {
            renderInfoBlock(
                R.string.order_detail_payment_status,
                if (isPaid == true) getString(R.string.order_detail_paid) else getString(R.string.order_detail_not_paid),
            )
        }
    }

    @Composable
    private fun renderGiftInfo() {
        // The gift block's title and text both come from string resources.
        renderInfoBlock(R.string.order_detail_gift_title, stringResource(R.string.order_detail_gift_text))
    }

    @Composable
    private fun renderDeliveryInfo(
        deliveryType: String?,
        deliveryCode: String?,
        deliveryCodeHint: String?,
        deliveryAddress: String?,
        deliveryInterval: String?,
        comment: String?,
        customerName: String?,
        customerPhone: String?,
        customerEmail: String?,
        recipient: OrderRecipient?,
        isGift: Boolean,
        onDeliveryCodeIconClick: (String) -> Unit,
    ) {
        // The delivery type and the address are shown whenever they are non-null, even if empty;
        // the other fields below need non-empty text.
        if (deliveryType != null) {
            renderInfoBlock(R.string.order_detail_delivery_type, deliveryType)
        }

        if (!deliveryCode.isNullOrEmpty()) {
            renderInfoBlock(
                titleRes = R.string.order_detail_delivery_code,
                content = {
                    Column(modifier = Modifier.clickable { onDeliveryCodeIconClick(if (deliveryCodeHint.isNullOrEmpty()) deliveryCode else deliveryCodeHint) }) {
                        Text(
                            text = deliveryCode,
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.body,
                        )
                        // The hint appears under the code in the smaller caption style only when
                        // it is non-empty.
                        if (!deliveryCodeHint.isNullOrEmpty()) {
                            Text(
                                text = deliveryCodeHint,
                                color = BaseChGTheme.colorScheme.base500,
                                style = appTypography.caption,
                            )
                        }
                    }
                },
            )
        }

        // The separate recipient block is shown only for gift orders, and each of its lines only
        // when non-null.
        if (recipient != null && isGift) {
            renderInfoBlock(
                titleRes = R.string.order_detail_recipient,
                content = {
                    recipient.fullName?.let { fullName ->
                        Text(
                            text = fullName,
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.body,
                        )
                    }
                    recipient.phone?.let { phone ->
                        Text(
                            text = phone,
                            color = BaseChGTheme.colorScheme.base1000,
                            style = appTypography.body,
                        )
                    }
                },
            )
        }

        if (deliveryAddress != null) {
            renderInfoBlock(R.string.order_detail_delivery_address, deliveryAddress)
        }

        if (!deliveryInterval.isNullOrEmpty()) {
            renderInfoBlock(R.string.order_detail_delivery_date, deliveryInterval)
        }

        if (!comment.isNullOrEmpty()) {
            renderInfoBlock(R.string.order_detail_delivery_comment, comment)
        }

        // For a gift the customer is titled as the sender; otherwise the customer's data is titled
        // as the recipient. Empty lines are skipped.
        if (!customerName.isNullOrEmpty() || !customerPhone.isNullOrEmpty() || !customerEmail.isNullOrEmpty()) {
            renderInfoBlock(
                titleRes = if (isGift) R.string.order_detail_gift_sender else R.string.order_detail_recipient,
                content = {
                    listOf(customerName, customerPhone, customerEmail).forEach { line ->
                        if (!line.isNullOrEmpty()) {
                            Text(
                                text = line,
                                color = BaseChGTheme.colorScheme.base1000,
                                style = appTypography.body,
                            )
                        }
                    }
                },
            )
        }
    }

    @Composable
    private fun renderInfoBlock(
        titleRes: Int,
        value: String? = null,
        content: (@Composable () -> Unit)? = null,
    ) {
        // The title is always drawn; value and content may each be drawn, both, or neither, and a
        // 16dp gap always follows.
        Text(
            text = stringResource(titleRes),
            color = BaseChGTheme.colorScheme.base500,
            style = appTypography.body,
        )
        if (value != null) {
            Text(
                text = value,
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.body,
            )
        }
        if (content != null) {
            content()
        }
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    private fun renderProductsCount(unitsCount: Int, count: Int?) {
        // With a positive unit total the units plural gets the line count and the unit total;
        // otherwise the plain plural gets only the line count. A null line count becomes 0 for
        // both the plural choice and the argument.
        val quantityString = if (unitsCount > 0) {
            resources.getQuantityString(R.plurals.order_detail_products_count_units, count ?: 0, count ?: 0, unitsCount)
        } else {
            resources.getQuantityString(R.plurals.order_detail_products_count, count ?: 0, count ?: 0)
        }
        Text(
            text = quantityString,
            color = BaseChGTheme.colorScheme.brandBlue500,
            style = appTypography.subtitle,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    private fun renderPrices(
        productsPrice: Int?,
        discount: Int?,
        bonusDiscount: Int?,
        deliveryPrice: String?,
        amountWithDeliveryPrice: String,
        promoDiscount: Int?,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // A null products price is shown as 0.
        KeyValueTextRow(
            label = stringResource(R.string.order_detail_products_price),
            value = (productsPrice ?: 0).formatPrice(),
            valueTextStyle = appTypography.caption,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Discounts appear only when positive and are shown negated. Example: 150 is shown through
        // (-150).formatPrice(). The same rule applies to bonus and promo discounts.
        if (discount != null && discount > 0) {
            KeyValueTextRow(
                label = stringResource(R.string.order_detail_discount),
                value = (-discount).formatPrice(),
                valueTextStyle = appTypography.caption,
                valueColor = BaseChGTheme.colorScheme.red500,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (bonusDiscount != null && bonusDiscount > 0) {
            KeyValueTextRow(
                label = stringResource(R.string.order_detail_bonus_discount),
                value = (-bonusDiscount).formatPrice(),
                valueTextStyle = appTypography.caption,
                valueColor = BaseChGTheme.colorScheme.red500,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (promoDiscount != null && promoDiscount > 0) {
            KeyValueTextRow(
                label = stringResource(R.string.order_detail_certificate_paid),
                value = (-promoDiscount).formatPrice(),
                valueTextStyle = appTypography.caption,
                valueColor = BaseChGTheme.colorScheme.red500,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The delivery row appears only when the price string parses as a number. Example: "0" or
        // "0.00" parse to 0.0 and show the free label, "250" puts the original string into the
        // price template, and "abc" or null hides the row.
        val deliveryPriceValue = deliveryPrice?.toDoubleOrNull()
        if (deliveryPriceValue != null) {
            val key = stringResource(R.string.order_detail_delivery_price)
            val value = if (deliveryPriceValue == 0.0) {
                stringResource(R.string.order_detail_delivery_free)
            } else {
                stringResource(R.string.order_detail_delivery_price_value, deliveryPrice)
            }
            KeyValueTextRow(
                label = key,
                value = value,
                valueTextStyle = appTypography.caption,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The total is parsed from its string, and text that doesn't parse is shown as 0.
        KeyValueTextRow(
            label = stringResource(R.string.order_detail_total),
            value = (amountWithDeliveryPrice.toDoubleOrNull() ?: 0).formatPrice(),
            valueTextStyle = appTypography.captionBold,
        )
    }

    @Composable
    private fun renderCancelOrderButton(orderId: Int, onClick: (Int) -> Unit) {
        LabeledButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onClick(orderId) },
            isIconFilled = false,
            text = stringResource(R.string.order_detail_cancel_order),
        )
        // The 36dp gap leaves space under the cancel button at the end of the list.
        Spacer(modifier = Modifier.height(36.dp))
    }

    override val isBottomBarVisible: Boolean = false

    override fun onViewReady() {
        // A cancel request from the cancel dialog is applied, then passed on, only while the
        // fragment has a context.
        observe(orderViewModel.getCancelResult()) { event ->
            if (context != null) {
                // The reason text becomes empty when none was given, and the view model receives
                // it before the lists are told to refresh.
                viewModel.cancelOrder(event.cancelDescription.orEmpty())
                consumeOrderUpdate()
            }
        }
        // View-model error messages are shown as plain snackbars.
        observe(viewModel.getErrors()) { message ->
            showSnackbar(message)
        }
        // Each set of options starts a new SBP payment; its outcome comes back to sbpPayLauncher.
        observe(viewModel.paymentOptions) { options ->
            sbpPayLauncher.launch(StartData(options))
        }
        // Information events show a snackbar in the color the event carries.
        observe(viewModel.events) { action ->
            when (action) {
                is OrderDetailMessage.InformationSnackbarMessage -> showSnackbar(action.color, action.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order id is set first; the notification settings load once per creation.
        viewModel.setOrderId(args.orderId)
        viewModel.loadNotificationSettings()
    }

    override fun onResume() {
        super.onResume()
        // The order is reloaded on every resume, so coming back from payment, the cancel screen or
        // a product screen shows fresh data.
        viewModel.getOrder()
        // Enabling happens only when push is changeable and the user had pre-checked notifications
        // before opening the system settings.
        val shouldEnableNotifications =
            viewModel.isPushChangeable && viewModel.state.value.getIsPreCheckedNotificationBeforeSettings()
        if (shouldEnableNotifications) {
            // Inside this branch the condition is true, so the pre-check flag is set to false and
            // notifications are then turned on.
            viewModel.setPreCheckedNotification(!shouldEnableNotifications)
            viewModel.setPushNotificationsEnabled(shouldEnableNotifications)
        }
    }

    override fun onBackPressed(): Boolean {
        // The referer is matched against the simple class names of the screens that open this one.
        when (args.refererFragmentName) {
            ThankYouFragment::class.simpleName -> {
                // Coming from the thank-you, dashboard or confirmation screen sends the user to
                // the dashboard tab instead of back through those screens.
                navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
            }

            DashboardFragment::class.simpleName -> {
                navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
            }

            ConfirmationFragment::class.simpleName -> {
                navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
            }

            else -> {
                // Any other referer, including none, simply pops this screen.
                findNavController().popBackStack()
            }
        }
        // Returning true reports the back action as handled in every branch.
        return true
    }
}
