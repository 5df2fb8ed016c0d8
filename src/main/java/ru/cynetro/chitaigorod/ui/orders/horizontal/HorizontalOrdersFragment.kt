package ru.cynetro.chitaigorod.ui.orders.horizontal

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics2.AppAnalyticsManager
import app.extensions.showSnackbar
import app.inject.AppNavDirections
import app.state.LoadResult
import by.kirich1409.viewbindingdelegate.viewBinding
import orders2.HorizontalSpaceDecoration
import orders2.OrdersAdapter
import orders2.OrdersViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.remote.response.Empty
import ru.cynetro.chitaigorod.databinding.FragmentHorizontalOrdersBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.StateViewFlipper
import ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.StartData
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Contract as SbpPayContract
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Error as SbpPayFailure
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Result as SbpPayResult
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher.Success as SbpPayResultSuccess
import ui.order.OrderViewModel

class HorizontalOrdersFragment : BaseFragment(R.layout.fragment_horizontal_orders) {

    private val ordersViewModel: OrdersViewModel by viewModels { viewModelFactory }
    private val _binding: FragmentHorizontalOrdersBinding by viewBinding(FragmentHorizontalOrdersBinding::bind)
    /**
     * Must be assigned before initViews runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var horizontalOrdersAdapter: OrdersAdapter

    private val eventsViewModel: OrderViewModel by activityViewModels { viewModelFactory }
    /**
     * registerForActivityResult must run while the fragment is being created, so the launcher is a
     * property initializer. Every SBP result is routed to handleSbpResult.
     */
    private val paymentLauncher: ActivityResultLauncher<StartData> = registerForActivityResult(SbpPayContract) { result -> handleSbpResult(result) }
    /**
     * Reloads only when the flipper already shows data, so a dismissed dialog never triggers a
     * reload during loading or an error state. The argument is ignored.
     */
    private fun refreshOnEmptyCart(notUsed: Empty) = if (_binding.viewFlipper.getState() == StateViewFlipper.DisplayState.DATA) ordersViewModel.reloadOrdersIfAuthorized() else Unit
    private fun showErrorMessage(message: String) = showSnackbar(message)
    private fun launchSbpPayment(options: PaymentOptions) = paymentLauncher.launch(StartData(options))
    override val isNavigationTracked = false

    override val isAutoCleanupEnabled = false

    override fun initViews() {
        val sendReportClick: (Map<String, String>) -> Unit = { errorReportData -> showOnMap(errorReportData) }
        _binding.viewFlipper.run {
            setSendErrorReport(sendReportClick)
        }

        val itemClick: (orderId: Int) -> Unit = { orderId ->
            showItemDialog(orderId)
        }
        val paymentClick: (order: Order) -> Unit = { order ->
            openPaymentUrl(order)
        }
        val cloudPaymentClick: (order: Order) -> Unit = { order ->
            startOrderPayment(order)
        }
        val sbpPaymentClick: (order: Order) -> Unit = { order ->
            requestPartialRefund(order)
        }
        horizontalOrdersAdapter.run {
            onItemClick = itemClick
            onPaymentClick = paymentClick
            onCloudPaymentClick = cloudPaymentClick
            onSbpPaymentClick = sbpPaymentClick
        }
        _binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = horizontalOrdersAdapter
            setEmptyView(_binding.emptyView)
            addItemDecoration(HorizontalSpaceDecoration(resources))
        }
    }

    override fun onViewCreatedExtra() {
        observeLiveData(ordersViewModel.orders, ::renderLoadState)
        observeLiveData(eventsViewModel.getDismissDialog(), ::refreshOnEmptyCart)
        observeLiveData(ordersViewModel.getErrors(), ::showErrorMessage)
        observeLiveData(ordersViewModel.paymentOptions, ::launchSbpPayment)
    }

    private fun renderLoadState(result: LoadResult<List<Order>>) {
        when (result) {
            is LoadResult.Loading -> {
                _binding.linearLayoutOrdersRoot.visibility = View.VISIBLE
            }

            is LoadResult.Success -> {
                // An empty list hides the whole orders block, not just the list.
                _binding.linearLayoutOrdersRoot.visibility = if (result.data.isNotEmpty()) View.VISIBLE else View.GONE
                horizontalOrdersAdapter.submitList(result.data)
            }

            is LoadResult.Failure -> {
                _binding.linearLayoutOrdersRoot.visibility = View.GONE
            }

            is LoadResult.Initial -> Unit
        }
        // The flipper is rendered for every state, after the container visibility is set.
        _binding.viewFlipper.showResult(result)
    }

    /**
     * Requires the host to be MainActivity; the cast throws otherwise.
     */
    private fun showOnMap(crashCompose: Map<String, String>) = (activity as MainActivity).applyTrackingParams(crashCompose)

    private fun showItemDialog(orderId: Int) =
        navigateToPath(
            AppNavDirections.orderDetailAction(orderId, this::class.java.simpleName)
        )

    private fun openPaymentUrl(order: Order) {
        // Without a payment URL nothing happens at all, not even tracking.
        val paymentUrl = order.delayedPaymentInfo?.paymentUrl ?: return
        val paymentType = order.payment?.paymentTypeId?.type
        appAnalyticsManager.trackElementEvent(
            elementName = "Оплатить",
            contentType = screenName,
            paymentType = paymentType.orEmpty()
        )
        navigateToPath(
            AppNavDirections.toWebPaymentAction(paymentUrl = paymentUrl)
        )
    }

    private fun startOrderPayment(order: Order) {
        // A missing id or amount skips both the analytics event and the navigation.
        val orderId = order.id ?: return
        val amount = order.amount ?: return
        val paymentType = order.payment?.paymentTypeId?.type
        appAnalyticsManager.trackElementEvent(
            elementName = "Оплатить",
            contentType = screenName,
            paymentType = paymentType.orEmpty()
        )
        // Remaining time is the order's paymentTimeSec (0 if absent) minus seconds since the cloud
        // payment. For example, 900 - 120 = 780. The result can go negative.
        navigateToPath(
            AppNavDirections.cloudPaymentAction(
                totalAmount = amount,
                orderId = orderId.toLong(),
                timeLeftToPaySeconds = (order.delayedPaymentInfo?.paymentTimeSec ?: 0) - ordersViewModel.getSecondsSinceCloudPayment(orderId),
                orderTypeForAnalytics = order.orderType ?: AppAnalyticsManager.OrderType.DEFAULT.value

            )
        )
    }

    private fun requestPartialRefund(order: Order) {
        val orderId = order.id
        val amount = order.amount
        // SBP payment starts only with an id and a non-zero amount. Otherwise a generic error
        // snackbar is shown.
        if (orderId != null && amount != null && amount != 0f) {
            val paymentType = order.payment?.paymentTypeId?.type
            appAnalyticsManager.trackElementEvent(
                elementName = "Оплатить",
                contentType = screenName,
                paymentType = paymentType.orEmpty()
            )
            // Nothing is launched here. The options come back through paymentOptions, which
            // launchSbpPayment observes.
            ordersViewModel.initSbpPayment(orderId = orderId.toLong(), amount = amount)
        } else {
            showSnackbar(requireContext().getString(R.string.error_message_default))
        }
    }

    /**
     * Success vibrates and reloads orders, failure shows a snackbar, and any other result is
     * ignored.
     */
    private fun handleSbpResult(result: SbpPayResult) {
        when (result) {
            is SbpPayResultSuccess -> {
                (activity as MainActivity).vibrate()
                ordersViewModel.reloadOrdersIfAuthorized()
            }
            is SbpPayFailure -> {
                showSnackbar(requireContext().getString(R.string.orders_error_reports))
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than per view.
        ordersViewModel.observeUser()
    }
}
