/*
 * Shows the payment step of checkout. It asks the view model for payment options and renders the
 * returned OrderPaymentData as a selectable list with bonus and gift-certificate controls, then
 * moves on when the user continues. Data flows from getPaymentData through the observer in
 * onViewCreatedExtra into renderPaymentData, which filters the payment types, restores a selection
 * in the injected adapter and wires the switches, and then into updateContinueButton. The adapter
 * holds the current selection, and the view model only learns it when continue is pressed. Each
 * new view calls reloadPaymentOptions, and clearRequests runs when the view is destroyed.
 */
package ru.cynetro.chitaigorod.ui.createOrder.payment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.NavigationAction
import app.extensions.ToolbarTheme
import app.extensions.createProgressDialog
import app.extensions.orZero
import app.extensions.setOnClick
import app.extensions.setupToolbar
import app.extensions.showSnackbar
import app.extensions.showSnackbarWithDefaultBackground
import app.giftcertificate.GiftCertificateCard
import app.inject.AppNavDirections
import app.prefs.AppPreferences
import app.repository.CheckoutInteractor
import app.state.LoadResult
import app.ui.common.FragmentViewModelFactory
import app.ui.common.FragmentViewModelStore
import app.ui.payment.PaymentTypeAdapter
import app.ui.payment.PaymentTypeClickListener
import app.ui.payment.PaymentViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.AdditionalFeatureStateFlag
import ru.cynetro.chitaigorod.data.model.OrderPaymentData
import ru.cynetro.chitaigorod.data.model.PaymentType
import ru.cynetro.chitaigorod.data.remote.response.GiftCertificateResult
import ru.cynetro.chitaigorod.databinding.FragmentPaymentTypeBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationDirections
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.EmptyRecyclerView

class PaymentTypeFragment : BaseFragment(R.layout.fragment_payment_type) {

    /**
     * The view model is built through FragmentViewModelStore and FragmentViewModelFactory bound to
     * this fragment, so its lifetime follows whatever store that helper supplies.
     */
    private val viewModel: PaymentViewModel by createViewModelLazy(
        PaymentViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )
    private val _binding: FragmentPaymentTypeBinding by viewBinding(FragmentPaymentTypeBinding::bind)

    @Inject
    lateinit var preferencesProvider: AppPreferences

    /**
     * The dialog is built on first use and reused by every later continue click; each result
     * branch of that click dismisses it.
     */
    private val progressDialog by lazy { createProgressDialog() }

    @Inject
    lateinit var paymentTypeAdapter: PaymentTypeAdapter

    override fun onViewCreatedExtra() {
        with(viewModel) {
            // Form events only ever surface as a snackbar, and a null text becomes an empty
            // message.
            observeLiveData(getFormEvents()!!) {
                when (it) {
                    is PaymentDetails.PaymentDetailsText -> {
                        showSnackbar(it.value.orEmpty())
                    }
                }
            }
            // The three checks map the result onto the view flipper: Loading shows the spinner,
            // Success shows and renders the data, and Failure shows the error with retry. The
            // continue button is disabled while loading or failed.
            observeLiveData(getPaymentData()) { result ->
                val isLoading = result is LoadResult.Loading
                if (!isLoading && result is LoadResult.Success) {
                    result.data.let {
                        _binding.viewFlipper.showData()
                        renderPaymentData(it)
                        // This runs after renderPaymentData, so it is the last write to isEnabled
                        // for a successful result.
                        _binding.buttonPaymentContinue.isEnabled = true
                    }
                }
                if (!isLoading) {
                    when (result) {
                        is LoadResult.Failure -> {
                            result.throwable.let {
                                _binding.viewFlipper.showError(it)
                                _binding.buttonPaymentContinue.isEnabled = false
                            }
                        }
                        else -> {}
                    }
                }
                if (isLoading) {
                    _binding.viewFlipper.showLoading()
                    _binding.buttonPaymentContinue.isEnabled = false
                }
            }
            // Preorder availability is forwarded to the hosting activity's checkout helper, which
            // assumes the host is MainActivity.
            observeLiveData(getPreorderAvailable()) { available ->
                (activity as MainActivity).checkoutHelper.onPreorderAvailabilityUpdate(available)
            }
        }
    }

    override fun initViews() {
        with(_binding) {
            // Retry on the error screen repeats the same request that onViewCreated makes.
            viewFlipper.setRetryMethod { viewModel.reloadPaymentOptions() }
            viewFlipper.setSendErrorReport {
                (activity as MainActivity).applyTrackingParams(it)
            }
            toolbar.setupToolbar(
                navigationAction = NavigationAction.BACK,
                theme = ToolbarTheme.TRANSPARENT
            ) {
                findNavController().popBackStack()
            }
            toolbar.apply {
                // The menu is inflated only if its item is not there yet, so calling initViews
                // again on the same toolbar does not add a second copy. The item itself just goes
                // back, like the navigation icon.
                if (menu.findItem(R.id.menu_category) == null) {
                    inflateMenu(R.menu.menu_settings)
                    menu.findItem(R.id.menu_category).setOnMenuItemClickListener {
                        findNavController().popBackStack()
                        true
                    }
                }
            }
            // With no item animator, resubmitting the list and moving the selection redraw at once
            // without change animations.
            recyclerList.itemAnimator = null
            recyclerList.layoutManager = LinearLayoutManager(requireContext())
            recyclerList.emptyView = contentLayout
            // A tap only moves the highlighted row in the adapter. Nothing is sent to the view
            // model until continue is pressed.
            paymentTypeAdapter.setPaymentTypeClickListener(object : PaymentTypeClickListener {
                override fun onPaymentTypeSelected(paymentType: PaymentType) {
                    paymentTypeAdapter.selectPaymentType(paymentType)
                }
            })
            paymentTypeAdapter.setOnSbpInfoClickListener {
                navigateToPath(AppNavDirections.actionToSbpInfo())
            }
            paymentTypeAdapter.setOnQuasaViaInfoClickListener {
                navigateToPath(PaymentOptions2.secondOption())
            }
            recyclerList.adapter = paymentTypeAdapter
            // The decoration adds space above every row except the first.
            recyclerList.addItemDecoration(ItemSpacingDecoration(recyclerList))
        }
    }

    private fun renderPaymentData(orderPaymentData: OrderPaymentData) {
        renderPaymentTypes(orderPaymentData)
        updateContinueButton(orderPaymentData)
    }

    /**
     * Resets the empty-state views to their default, builds the list of allowed payment types,
     * submits and selects in the adapter, and then configures the bonus switch and the
     * gift-certificate block. The method runs on every successful load, so each listener here is
     * set again with the newest data.
     */
    private fun renderPaymentTypes(opd: OrderPaymentData) {
        with(_binding) {


            paymentTypesEmptyErrorTitle.visibility = View.GONE
            paymentTypesEmptyErrorDescription.visibility = View.GONE
            textEmptyDescription.visibility = View.VISIBLE
            emptyImg.visibility = View.VISIBLE

            // With a certificate applied, a response error empties the list and only cashless or
            // SBP types remain. In every case, a total with delivery in 1..10 drops SBP. For
            // example, a total of 5 leaves no SBP, while a total of 0 (or a null total, through
            // orZero) keeps it but is emptied further down.
            val paymentTypeList = when {
                opd.additionalFeatureStateFlag.isCert -> {
                    if (opd.error != null) {
                        listOf()
                    } else {
                        (opd.paymentTypeList?.filter {
                            it.isCashlessOrSbp
                        } ?: listOf())
                            .let {
                                if (opd.cart.cartInfo?.totalSumWithDeliveryPrice.orZero() in 1..10)
                                    it.filterNot { it.isSbp } else it
                            }
                    }
                }
                else -> {
                    (opd.paymentTypeList ?: listOf()).let {
                        if (opd.cart.cartInfo?.totalSumWithDeliveryPrice.orZero() in 1..10)
                            it.filterNot { it.isSbp } else it
                    }
                }
            }

            when (opd.additionalFeatureStateFlag) {
                AdditionalFeatureStateFlag.GIFT_CERT -> {
                    if (paymentTypeList.isNotEmpty()) {
                        if (opd.cart.cartInfo?.totalSumWithDeliveryPrice == 0) {
                            paymentTypeAdapter.submitList(listOf())
                        } else {
                            paymentTypeAdapter.submitList(paymentTypeList)
                            // This keeps the user's current choice if it is still allowed. If it
                            // was dropped, a cash or SBP choice explains why with a snackbar, and
                            // the first allowed type replaces it. With no prior choice, the view
                            // model's stored type id is tried, then the first entry.
                            var type = paymentTypeAdapter.findSelectedPaymentType()
                            if (type != null && !paymentTypeList.contains(type)) {
                                if (type.isCash) {
                                    showSnackbar(getString(R.string.payment_by_gift_cert))
                                } else if (type.isSbp) {
                                    showSnackbar(getString(R.string.payment_by_gift_cert_sbp))
                                }
                                type = paymentTypeList.firstOrNull()
                            }
                            paymentTypeAdapter.selectPaymentType(
                                type ?: paymentTypeList.firstOrNull { it.id == viewModel.getPaymentTypeId() }
                                ?: paymentTypeList.firstOrNull()
                            )
                        }
                    } else {
                        paymentTypeAdapter.submitList(listOf())
                        // An empty list under a certificate shows the server's error title and
                        // description in place of the default empty image and text, but only when
                        // the total is not exactly zero.
                        if (opd.cart.cartInfo?.totalSumWithDeliveryPrice != 0 && opd.error != null) {
                            paymentTypesEmptyErrorTitle.visibility = View.VISIBLE
                            paymentTypesEmptyErrorTitle.text = opd.error
                            paymentTypesEmptyErrorDescription.visibility = View.VISIBLE
                            paymentTypesEmptyErrorDescription.text = opd.errorDescr
                            textEmptyDescription.visibility = View.GONE
                            emptyImg.visibility = View.GONE
                        }
                    }
                }
                AdditionalFeatureStateFlag.NONE,
                AdditionalFeatureStateFlag.BONUSES -> {
                    if (paymentTypeList.isNotEmpty()) {
                        // Without a certificate, the zero check also uses the total with delivery.
                        // A zero total leaves nothing selectable, so the continue button falls
                        // back to free payment.
                        if (opd.cart.cartInfo?.totalSumWithDeliveryPrice == 0) {
                            paymentTypeAdapter.submitList(listOf())
                        } else {
                            paymentTypeAdapter.submitList(paymentTypeList)
                        }
                    }
                    // This runs even for an empty list, and then falls through to UNKNOWN. The
                    // view model's stored id is preferred over the first entry.
                    paymentTypeAdapter.selectPaymentTypeId(
                        paymentTypeList.firstOrNull { it.id == viewModel.getPaymentTypeId() }?.id
                            ?: paymentTypeList.firstOrNull()?.id
                            ?: PaymentType.PaymentTypeId.UNKNOWN
                    )
                }
            }
            // Bonuses and a certificate exclude each other. Each switch reflects its own flag and
            // is disabled while the other is on, and the certificate frame is disabled with
            // bonuses too.
            userBonusesSwitch.isChecked = opd.additionalFeatureStateFlag.isBonuses
            useGiftCertificateSwitch.isChecked = opd.additionalFeatureStateFlag.isCert
            userBonusesSwitch.isEnabled = !opd.additionalFeatureStateFlag.isCert
            useGiftCertificateSwitch.isEnabled = !opd.additionalFeatureStateFlag.isBonuses
            frameContainer.isEnabled = !opd.additionalFeatureStateFlag.isBonuses
            if (opd.isBonusCanBeUsed()) {
                val actualBonuses = opd.actualBonuses
                userBonusesEmptyTV.visibility = View.GONE
                // The balance is both the plural selector and the number shown, so the wording
                // agrees with the count.
                userBonusesSwitch.text = resources.getQuantityString(
                    R.plurals.payment_bonus_amount,
                    actualBonuses,
                    actualBonuses
                )
                userBonusesSwitch.visibility = View.VISIBLE
                // The listener is replaced on every render so it captures this render's
                // actualBonuses. Checking spends the whole balance, unchecking sends 0, and both
                // pass the adapter's current selection along.
                userBonusesSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        viewModel.applyBonuses(
                            useBonusCount = actualBonuses,
                            totalBounsCount = actualBonuses,
                            currentSelectedPaymentTypeId = paymentTypeAdapter.findSelectedPaymentType()
                        )

                        // The analytics content type is "gift" when the view model reports that
                        // bonuses can pay, and otherwise the screen name.
                        appAnalyticsManager.trackCustomEvent(
                            fbElementName = "Списать бонусы",
                            fbContentType = if (viewModel.canPayWithBonuses()) "gift" else screenName
                        )

                    } else {
                        viewModel.applyBonuses(
                            useBonusCount = 0,
                            totalBounsCount = actualBonuses,
                            currentSelectedPaymentTypeId = paymentTypeAdapter.findSelectedPaymentType()
                        )
                        appAnalyticsManager.trackCustomEvent(
                            fbElementName = "Не использовать бонусы",
                            fbContentType = if (viewModel.canPayWithBonuses()) "gift" else screenName
                        )
                    }
                }
                // The reason text is shown only when bonuses are available but blocked by an
                // applied certificate.
                userBonusesDisabledReasonTV.visibility = if (opd.additionalFeatureStateFlag.isCert) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                userBonusesSwitch.visibility = View.GONE
                userBonusesEmptyTV.visibility = View.VISIBLE
                userBonusesDisabledReasonTV.visibility = View.GONE
            }

            if (viewModel.canShowGiftCertificate()) {
                useGiftCertificateSwitch.visibility = View.VISIBLE
                bonusesAndGiftDivider.visibility = View.VISIBLE
                // With the certificate on, tapping the frame calls reloadOrderPayment, the same
                // call the card's disable action makes. Otherwise it starts observeOrderPayment
                // before opening the certificate list, so the result can be picked up on return.
                frameContainer.setOnClickListener {
                    if (useGiftCertificateSwitch.isChecked) {
                        viewModel.reloadOrderPayment()
                    } else {
                        viewModel.observeOrderPayment()
                        navigateToPath(
                            directions = PaymentTypeFragmentDirections.actionToGiftCertificates()
                        )
                    }
                }
                giftCertificateComposeView.setContent {
                    val giftCertificate = opd.cart.cartInfo?.giftCertificateResult
                        ?: GiftCertificateResult.EMPTY
                    // A missing cart info counts as no certificate and a zero amount. For example,
                    // goods of 900 before the certificate and delivery of 150 give a usedAmount of
                    // 1050.
                    val sumWithoutCertificate = opd.cart.cartInfo?.totalSumBeforeCertificateApplied?.toDouble() ?: 0.0
                    val sumDelivery = opd.cart.cartInfo?.deliveryPrice ?: 0.0
                    BaseChGTheme(
                        featureFlagsProvider,
                        preferencesProvider = preferencesProvider
                    ) {
                        GiftCertificateCard(
                            giftCertificate,
                            // The certificate pays for the goods and the delivery.
                            usedAmount = sumWithoutCertificate + sumDelivery,
                            minAmount = .0,
                            onUpdateClick = {
                                navigateToPath(
                                    directions = PaymentTypeFragmentDirections.actionToGiftCertificates()
                                )
                            },
                            onDisableCertClick = {
                                viewModel.reloadOrderPayment()
                            }
                        )
                    }
                }
                // This mirrors the bonus case: the reason is shown only while bonuses block the
                // certificate.
                certificateDisabledReasonTV.visibility = if (opd.additionalFeatureStateFlag.isBonuses) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                useGiftCertificateSwitch.visibility = View.GONE
                bonusesAndGiftDivider.visibility = View.GONE
                giftCertificateComposeView.visibility = View.GONE
            }
        }
    }

    /**
     * The button is active when there is no error, or when the error is exactly the one fixed
     * message compared here. Any other error greys it out and replaces its click handler with a
     * no-op.
     */
    private fun updateContinueButton(orderPaymentData: OrderPaymentData) {
        if (orderPaymentData.error.isNullOrEmpty() ||
            orderPaymentData.error == "Этим способом оплатить нельзя"
        ) {
            _binding.buttonPaymentContinue.isEnabled = true
            _binding.buttonPaymentContinue.isClickable = true
            _binding.buttonPaymentContinue.isFocusable = true
            _binding.buttonPaymentContinue.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.orange)
            )
            _binding.buttonPaymentContinue.setOnClick {
                // With nothing selected, FREE_PAYMENT is used only when the response listed
                // payment types and the cart's totalSum, not the total with delivery, is exactly
                // 0. In every other case the selection stays null and the user is asked to pick
                // one.
                val paymentType = paymentTypeAdapter.findSelectedPaymentType() ?: if (
                    orderPaymentData.paymentTypeList.isNullOrEmpty() != true &&
                    orderPaymentData.cart.cartInfo?.totalSum == 0
                ) {
                    PaymentType.FREE_PAYMENT
                } else {
                    null
                }

                if (paymentType == null) {
                    showSnackbarWithDefaultBackground(getString(R.string.create_order_payment_not_selected))
                    return@setOnClick
                } else {
                    progressDialog.show()
                    // The choice is stored in the view model before the order state is read, so
                    // checkOrderStatus sees it. Its result is used right away on this thread.
                    viewModel.selectPaymentType(paymentType)


                    val checkoutState = viewModel.checkOrderStatus()

                    when (checkoutState) {
                        // STATE_OK goes back to createOrderFragment and keeps it on the stack.
                        // STATE_DELIVERY_PAYMENT_OK goes to the delivery step. Any other state
                        // reports an empty cart.
                        CheckoutInteractor.CheckoutState.STATE_OK -> {
                            progressDialog.dismiss()
                            findNavController().popBackStack(R.id.createOrderFragment, false)
                        }
                        CheckoutInteractor.CheckoutState.STATE_DELIVERY_PAYMENT_OK -> {
                            progressDialog.dismiss()
                            navigateToPath(
                                ConfirmationDirections.deliveryAction()
                            )
                        }
                        else -> {
                            progressDialog.dismiss()
                            showSnackbarWithDefaultBackground(getString(R.string.empty_cart))
                        }
                    }
                }
            }
        } else {
            _binding.buttonPaymentContinue.isEnabled = false
            _binding.buttonPaymentContinue.isClickable = false
            _binding.buttonPaymentContinue.isFocusable = false
            _binding.buttonPaymentContinue.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.semi_grey)
            )
            _binding.buttonPaymentContinue.setOnClick { }
        }
    }

    override fun onDestroyView() {
        // Requests are cleared before the base class tears the view down, while the view model is
        // still reachable.
        viewModel.clearRequests()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Options are requested every time a view is created, so returning from the certificate
        // screen or recreating the view loads fresh data.
        viewModel.reloadPaymentOptions()
    }

    private class ItemSpacingDecoration(recyclerView: EmptyRecyclerView) : RecyclerView.ItemDecoration() {
        /**
         * The dimension is read once when the decoration is built.
         */
        private val topSpacing = recyclerView.resources.getDimensionPixelOffset(R.dimen.double_normal_space)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Position 0 and NO_POSITION (-1) both get no offset, so only the rows after the first
            // are spaced.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = topSpacing
            }
        }
    }
}
