/*
 * Shows the user's paged order list with a filter row, a sort action and three bottom sheets, and
 * starts payments for orders from the list. OrdersViewModel supplies sorts, filters, payment
 * timers, the paged orders flow and payment options, while OrderViewModel reports cancellations
 * and back-navigation events. renderScreen nests three ModalBottomSheetLayouts around
 * OrdersScreen, which passes item callbacks down through OrdersList and OrdersContent to each
 * OrderItemContent. Events observed in onViewReady refresh the list, show a message or start the
 * SBP launcher, whose result returns to handleSbpResult. The ordersItems field is written during
 * composition and read later by the cancel handler.
 */
package ru.cynetro.chitaigorod.ui.orders

import analytics2.AppAnalyticsManager
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import app.extensions.hideKeyboard
import app.ui.buttons.TitleButton
import app.repository.AppInfoProvider
import app.extensions.showSnackbar as showMessage
import kotlinx.coroutines.launch
import app.inject.AppNavDirections
import ui.order.OrderViewModel
import ui.order.SharedOrderCancelWrapper
import adapter.items.OrderItem as OrderUiItem
import orders.OrdersFragmentArgs
import orders.OrdersViewModel
import orders.StatusRoadmapBottomSheetState
import app.ui.components.pagedListScreen
import app.composeui.placeholder.ErrorPlaceholder
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.CreateOrderResult
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderFilter
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.StartData
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Contract as SbpPayContract
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Error as SbpPayFailure
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Result as SbpPayResult
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Success as SbpPayResultSuccess
import toolbar.ChGTopAppBar

/**
 * Screen fragment for the order list; the bottom bar stays visible, and back navigation depends on
 * whether the screen was opened from a deeplink.
 */
class OrdersFragment : BaseComposableFragment() {

    /**
     * Both view models are scoped to this fragment through viewModels(), so their state lasts as
     * long as the fragment and is not shared with other screens.
     */
    private val ordersViewModel: OrdersViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private val args by navArgs<OrdersFragmentArgs>()
    /**
     * Holds the paging items collected in OrdersList so that non-composable handlers can check the
     * current item count; it stays null until the first composition of OrdersList.
     */
    private var ordersItems: LazyPagingItems<OrderUiItem>? = null
    /**
     * The launcher is registered in a property initializer, which runs while the fragment is
     * constructed, before it is created, as AndroidX requires for registerForActivityResult.
     */
    private val sbpLauncher = registerForActivityResult(SbpPayContract) { result ->
        handleSbpResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sorts are loaded once per fragment creation rather than on every view creation or
        // resume.
        ordersViewModel.loadSorts()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume also reloads the list when the user returns from a payment or
        // order-detail screen reached from here.
        ordersViewModel.refreshOrders()
    }

    /**
     * Both branches return true, so this fragment always handles back itself.
     */
    override fun onBackPressed(): Boolean {
        // A deeplink entry has no screen behind it to pop back to, so back switches to the profile
        // tab instead of navigating up.
        if (args.isFromDeeplink) {
            navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        } else {
            findNavController().navigateUp()
        }
        return true
    }

    override val isBottomBarVisible: Boolean = true

    /**
     * Wires the one-off events: cancellations and back-navigation from the order view model
     * refresh the list, errors become messages, clear events go to notifyEmpty, and payment
     * options start the SBP launcher.
     */
    override fun onViewReady() {
        observe(orderViewModel.getCancelResult()) { handleCancelResult(it) }
        observe(orderViewModel.getNavigateBack()) { handleNavigateBack(it) }
        // Each error string is shown as-is through the shared message helper.
        observe(ordersViewModel.getErrors()) { handleErrorMessage(it) }
        observe(ordersViewModel.clearEventLive) { handleRefresh(it) }
        // Second half of the SBP path: the pay button calls requestPayment, and options emitted
        // here are wrapped in StartData and launched.
        observe(ordersViewModel.paymentOptionsEvent) { handlePaymentOptions(it) }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun renderScreen() {
        // Both values are collected as Compose state, so a sort change recomposes the sort sheet
        // and the sort button's applied flag.
        val sorts by ordersViewModel.sortsLive.collectAsState()
        val selectedSort by ordersViewModel.sortLive.collectAsState()
        // One scope is shared by every sheet show and hide call, since those are suspend functions
        // and the click lambdas are not.
        val coroutineScope = rememberCoroutineScope()
        // Holds the schedule text passed up by onScheduleExpand; the schedule sheet reads it when
        // opened.
        val schedule = remember { mutableStateOf("") }
        val scheduleSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // Starts with a fixed placeholder state built from true and OrderStatusLabel.New, and is
        // replaced from the tapped item before the status sheet is shown.
        val statusSheetData = remember {
            mutableStateOf(StatusRoadmapBottomSheetState(true, OrderStatusLabel.New))
        }
        val statusSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        val sortSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

        // Three sheets are nested, each with its own state, so any one can be shown without
        // disturbing the others. skipHalfExpanded makes each open fully; only the outer schedule
        // sheet gets the rounded top corners and the flat background colour.
        ModalBottomSheetLayout(
            sheetContent = {
                ScheduleBottomSheetContent(coroutineScope, scheduleSheetState, schedule)(this)
            },
            sheetState = scheduleSheetState,
            sheetShape = RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp),
            sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) {
            ModalBottomSheetLayout(
                sheetContent = {
                    StatusRoadmapSheetContent(statusSheetData, coroutineScope, statusSheetState)(this)
                },
                sheetState = statusSheetState,
            ) {
                // Choosing a sort updates the view model first and then hides the sheet in the
                // shared scope.
                ModalBottomSheetLayout(
                    sheetContent = {
                        SortBottomSheetContent(
                            sorts = sorts,
                            selectedSort = selectedSort,
                            onSortClick = { sort ->
                                ordersViewModel.setSort(sort)
                                coroutineScope.launch { sortSheetState.hide() }
                            }
                        )
                    },
                    sheetState = sortSheetState,
                ) {
                    // hasSelectedSort is true for any non-null sort, which is what marks the sort
                    // action as applied in the top bar.
                    OrdersScreen(
                        hasSelectedSort = selectedSort != null,
                        onSortButtonClick = { coroutineScope.launch { sortSheetState.show() } },
                        onScheduleExpand = {
                            schedule.value = it
                            coroutineScope.launch { scheduleSheetState.show() }
                        },
                        onOrderStatusClick = { item ->
                            statusSheetData.value = StatusRoadmapBottomSheetState.from(item)
                            coroutineScope.launch { statusSheetState.show() }
                        }
                    )
                }
            }
        }
    }

    /**
     * Lays out the top bar and the list; the three lambdas only carry events up to renderScreen,
     * which owns the sheet states.
     */
    @Composable
    fun OrdersScreen(
        hasSelectedSort: Boolean,
        onSortButtonClick: () -> Unit,
        onScheduleExpand: (String) -> Unit,
        onOrderStatusClick: (OrderUiItem) -> Unit,
    ) {
        // The Scaffold content padding is ignored, and status-bar insets come from the modifier
        // instead.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                ChGTopAppBar(
                    title = stringResource(R.string.orders_screen_title),
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    contentColor = BaseChGTheme.colorScheme.base0,
                    onBackClick = { onBackPressed() },
                    actions = {
                        SortActionButton(isSortApplied = hasSelectedSort, onClick = onSortButtonClick)
                    },
                    elevation = 0.dp,
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { _ ->
            OrdersList(
                viewModel = ordersViewModel,
                onScheduleExpand = { onScheduleExpand(it) },
                onStatusClick = { onOrderStatusClick(it) },
            )
        }
    }

    /**
     * Collects the paged orders, filters and payment timers, and turns item events into
     * navigation, analytics and payment requests.
     */
    @Composable
    private fun OrdersList(
        viewModel: OrdersViewModel,
        modifier: Modifier = Modifier,
        onScheduleExpand: (String) -> Unit,
        onStatusClick: (OrderUiItem) -> Unit,
    ) {
        val paymentTimers by viewModel.timerTextsLive.collectAsState()
        // Assigned during composition so that handleCancelResult can later read itemCount; each
        // recomposition stores the current paging items.
        ordersItems = viewModel.ordersFlow.collectAsLazyPagingItems()
        val filters by viewModel.filtersLive.collectAsState()
        val selectedFilter by viewModel.filterLive.collectAsState()
        val filtersListState = rememberLazyListState()

        // let is needed because ordersItems is a mutable property and cannot be smart-cast; it is
        // non-null at this point.
        ordersItems?.let { ordersListItems ->
            OrdersContent(
                ordersListItems = ordersListItems,
                onOrderClick = { orderId ->
                    navigate(
                        CreateOrderParams.actionToOrderDetail(
                            orderId,
                            CreateOrderResult.EMPTYRESULT,
                            this@OrdersFragment.javaClass.simpleName
                        )
                    )
                },
                onPayButtonClick = { paymentUrl, paymentTypeName ->
                    appAnalyticsManager.trackCustomEvent(
                        "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c",
                        screenName,
                        paymentTypeName
                    )
                    navigate(AppNavDirections.toWebPaymentAction(paymentUrl))
                },
                onCloudPaymentButtonClick = { order: Order ->
                    val orderId = order.id
                    val amount = order.amount
                    if (orderId != null && amount != null) {
                        // The same analytics event as the web pay button, with the payment type
                        // name taken from the order or an empty string when the order has none.
                        appAnalyticsManager.trackCustomEvent(
                            "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c",
                            screenName,
                            order.payment?.paymentTypeId?.type ?: ""
                        )
                        // A missing delayed-payment info counts as zero allowed seconds; for
                        // example, 900 allowed and 300 from the view model give 600 seconds left.
                        val paymentTimeSec = order.delayedPaymentInfo?.paymentTimeSec ?: 0
                        // Remaining payment time is the allowed time minus the seconds already passed
                        val secondsLeft = paymentTimeSec - viewModel.getSecondsUntilEnd(orderId)
                        // orderId has been smart-cast to non-null by the check above, so toLong()
                        // runs on a plain Int; orderType falls back to the default analytics order
                        // type.
                        navigate(
                            AppNavDirections.cloudPaymentAction(
                                amount,
                                orderId.toLong(),
                                secondsLeft,
                                order.orderType ?: AppAnalyticsManager.OrderType.DEFAULT.value
                            )
                        )
                    }
                },
                paymentEndTimerStringMapData = paymentTimers,
                filtersListState = filtersListState,
                filters = filters,
                selectedFilter = selectedFilter,
                isTablet = AppInfoProvider(requireContext()).isTablet,
                onScheduleExpand = { onScheduleExpand(it) },
                onSbpPayButtonClick = { orderId, amount, paymentTypeName ->
                    if (amount == 0f) {
                        // An exact zero amount stops here with a message, and no analytics event
                        // or payment request is sent.
                        showMessage(requireContext().getString(R.string.orders_sbp_zero_amount))
                    } else {
                        // Analytics is sent before the request, so the event is recorded even if
                        // the payment options never arrive.
                        appAnalyticsManager.trackCustomEvent(
                            "\u041e\u043f\u043b\u0430\u0442\u0438\u0442\u044c",
                            screenName,
                            paymentTypeName
                        )
                        // First half of the SBP path; the launch itself happens in
                        // handlePaymentOptions once options are emitted.
                        viewModel.requestPayment(orderId.toLong(), amount)
                    }
                },
                onStatusClick = { onStatusClick(it) },
            )
        }
    }

    /**
     * Stateless layout: a filter row on the brand-blue background, then the paged list, with every
     * action passed in from OrdersList.
     */
    @Composable
    private fun OrdersContent(
        modifier: Modifier = Modifier,
        ordersListItems: LazyPagingItems<OrderUiItem>,
        onOrderClick: (Int) -> Unit,
        onPayButtonClick: (String, String) -> Unit,
        onCloudPaymentButtonClick: (Order) -> Unit,
        paymentEndTimerStringMapData: Map<Int, String>,
        filtersListState: LazyListState,
        filters: List<OrderFilter>,
        selectedFilter: OrderFilter?,
        isTablet: Boolean,
        onScheduleExpand: (String) -> Unit,
        onSbpPayButtonClick: (Int, Float, String) -> Unit,
        onStatusClick: (OrderUiItem) -> Unit,
    ) {
        Column {
            // With an empty filter list the whole filter block, spacers included, is left out and
            // the list starts at the top.
            if (filters.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .background(BaseChGTheme.colorScheme.bgBrandBlue)
                        .fillMaxWidth()
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    LazyRow(
                        state = filtersListState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // Leading button that clears the filter by passing null; its enabled flag
                        // is true only when no filter is selected.
                        item {
                            TitleButton(
                                title = OrderFilter("Все", "").name,
                                enabled = selectedFilter == null,
                                onClick = { ordersViewModel.setFilter(null) }
                            )
                        }
                        // Each filter's flag is true only when it equals the selected filter, so
                        // at most one button in the row has it set, or the leading one when none
                        // is chosen.
                        items(filters) { filter ->
                            TitleButton(
                                title = filter.name,
                                enabled = filter == selectedFilter,
                                onClick = { ordersViewModel.setFilter(filter) }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Paddings and spacing are passed as plain numbers. Items are drawn by
            // OrderItemContent, and the empty state offers a button that switches to the catalog
            // tab.
            pagedListScreen(
                modifier = Modifier.fillMaxSize(),
                verticalContentPadding = 16,
                listItems = ordersListItems,
                horizontalPadding = 16,
                itemSpacing = 12,
                listItemComposable = { item ->
                    OrderItemContent(
                        paymentTimers = paymentEndTimerStringMapData,
                        onPayButtonClick = onPayButtonClick,
                        onCloudPaymentButtonClick = onCloudPaymentButtonClick,
                        onOrderClick = onOrderClick,
                        onScheduleExpand = onScheduleExpand,
                        onSbpPayButtonClick = onSbpPayButtonClick,
                        isTablet = isTablet,
                        onStatusClick = onStatusClick,
                    )(item)
                },
                emptyContent = {
                    ErrorPlaceholder(
                        title = stringResource(R.string.orders_empty_title),
                        errorMessage = R.string.orders_empty_description,
                        buttonText = R.string.go_to_catalog,
                        onRetry = {
                            navToBottomBarTab(MainNavigator.BottomBarTab.CATALOG)
                        }
                    )
                },
                context = requireContext(),
                onSendReport = { products ->
                    (activity as MainActivity).applyTrackingParams(products)
                    hideKeyboard()
                    val snackbar = Snackbar.make(requireView(), R.string.search_error_report_sent, Snackbar.LENGTH_LONG)
                    snackbar.view.setBackgroundResource(R.drawable.search_snackbar_background)
                    snackbar.show()
                    findNavController().navigateUp()
                },
                backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            )
        }
    }

    /**
     * Success is passed to the activity, failure shows a message, and any other result type is
     * ignored.
     */
    private fun handleSbpResult(result: SbpPayResult) {
        when (result) {
            is SbpPayResultSuccess -> (activity as MainActivity).onSbpPaymentSuccess()
            is SbpPayFailure -> {
                showMessage(requireContext().getString(R.string.sbp_payment_failed))
            }
            else -> Unit
        }
    }

    private fun handleCancelResult(result: SharedOrderCancelWrapper) {
        // Refreshes unless the list is known to be empty. A null ordersItems compares unequal to 0, so
        // before the first composition a refresh still happens. An item count of 0 skips it.
        if (ordersItems?.itemCount != 0) {
            ordersViewModel.refreshOrders()
        }
    }

    /**
     * The event carries no data and only triggers a list refresh.
     */
    private fun handleNavigateBack(it: Empty) {
        ordersViewModel.refreshOrders()
    }

    private fun handleErrorMessage(message: String) {
        showMessage(message)
    }

    /**
     * Forwards the list-clear event to the order view model; the Unit payload is unused.
     */
    private fun handleRefresh(it: Unit) {
        orderViewModel.notifyEmpty()
    }

    /**
     * The options are wrapped as they are into StartData, and the result arrives through the
     * callback registered on sbpLauncher.
     */
    private fun handlePaymentOptions(it: PaymentOptions) {
        sbpLauncher.launch(StartData(it))
    }
}
