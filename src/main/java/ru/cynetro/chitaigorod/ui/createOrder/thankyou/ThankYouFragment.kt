/*
 * Shows the order-complete screen and, based on its navigation args, starts at most one of three
 * payment paths: the SBP launcher, the cloud payment screen or a web payment page. onCreate reads
 * the args and pushes matching events into ThankYouViewModel. onViewCreatedExtra observes those
 * events and turns each one into an SBP launch or a navigation. These events are emitted before
 * the view and its observers exist, so delivery depends on the live data holding the value until
 * an observer attaches. An SBP failure, or a failure to build payment options, opens a bottom
 * sheet whose cancel button asks for payment options again.
 */
package ru.cynetro.chitaigorod.ui.createOrder.thankyou

import analytics2.AppAnalyticsManager.OrderType
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewmodel.viewModelsByFactory
import app.ui.binding.ConfirmCancelBinding
import databinding.FragmentThankYouBinding
import app.extensions.formatDayAndMonth
import app.extensions.loadImageWithListener
import app.extensions.setOnClick
import app.extensions.showSnackbar
import java.util.Date
import app.thankyou.args.ThankYouFragmentArgs
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.DateTime
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.widget.AppStoreHelper
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher

class ThankYouFragment : BaseFragment(R.layout.fragment_thank_you) {

    private val viewModel: ThankYouViewModel by viewModelsByFactory()
    private val binding: FragmentThankYouBinding by viewBinding(FragmentThankYouBinding::bind)

    private val notificationManager by lazy {
        NotificationManagerCompat.from(requireContext())
    }

    private val args: ThankYouFragmentArgs by navArgs()

    /**
     * Success only vibrates. Error opens the dialog with isErrorBeforeSdkLaunch false, so it shows
     * the refused-payment text. Any other result is ignored.
     */
    private val sbpPayLauncher = registerForActivityResult(SbpPayLauncher.Contract) { result ->
        when (result) {
            is SbpPayLauncher.Success -> {
                (activity as MainActivity).vibrate()
            }

            is SbpPayLauncher.Error -> showPaymentDialog(requireContext(), args.orderId, args.totalAmount, false)

            else -> Unit
        }
    }

    override fun onViewCreatedExtra() {
        // retryTrigger fires only when emitRetry runs in onCreate for an SBP payment. A total of
        // 0f shows a snackbar and never requests payment options, so a zero sum never reaches the
        // SBP SDK.
        observeLiveData(viewModel.retryTrigger) {
            when (args.totalAmount) {
                0f -> showSnackbar(requireContext().getString(R.string.payment_sum_zero))
                else -> viewModel.loadPaymentOptions(args.orderId, args.totalAmount)
            }
        }

        // errorEvent is set when createPaymentOptions fails, which happens before the SDK screen
        // opens, so the dialog uses the "can't start" message.
        observeLiveData(viewModel.errorEvent) {
            showPaymentDialog(requireContext(), args.orderId, args.totalAmount, true)
        }

        // Each options object opens the SBP screen, and its outcome comes back to sbpPayLauncher.
        observeLiveData(viewModel.paymentOptions) {
            sbpPayLauncher.launch(SbpPayLauncher.StartData(it))
        }

        observeLiveData(viewModel.webPaymentUrl) {
            if (!it.isNullOrEmpty()) {
                navigateToPath(
                    AppNavDirections.toWebPaymentAction(
                        paymentUrl = it
                    )
                )
            }
        }

        // Preorder takes priority over gift: if both flags are true, the analytics type is
        // PREORDER.
        observeLiveData(viewModel.cloudPaymentData) {
            navigateToPath(
                AppNavDirections.cloudPaymentAction(
                    totalAmount = it.totalAmount,
                    orderId = it.orderId,
                    timeLeftToPaySeconds = it.timeLeftToPaySeconds,
                    orderTypeForAnalytics = when {
                        args.isPreorder -> OrderType.PREORDER.value
                        args.isBookAsGift -> OrderType.GIFT.value
                        else -> OrderType.DEFAULT.value
                    }
                )
            )
        }
    }

    override fun initViews() {
        // Despite the button's name, it opens order detail for this order. The Long orderId is
        // narrowed to Int to match the destination argument.
        binding.buttonGoHome.setOnClick {
            navigateToPath(
                ThankYouFragmentDirections.toOrderDetail(
                    orderId = args.orderId.toInt(),
                    refererFragmentName = ThankYouFragment::class.simpleName
                )
            )
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.toolbar_icon_menu_home -> {
                    navigateToDashboard()
                    true
                }
                else -> false
            }
        }

        // The view is hidden while the activity reports a pending order. The text below is still
        // assigned even when the view is hidden.
        binding.textViewOrderDeliveryDate.isVisible = (activity as MainActivity).hasPendingOrder().not()
        // A deliveryDate of 0 is treated as absent. Any other value is read as epoch milliseconds.
        if (args.showDeliveryDate && args.deliveryDate != 0L) {
            binding.textViewOrderDeliveryDate.text = getString(R.string.payment_delivery_date_tmpl, DateTime(Date(args.deliveryDate)).formatDayAndMonth())
        }
        // This runs after the delivery-date branch, so for a preorder the success title replaces
        // any date text.
        if (args.isPreorder) {
            binding.textViewOrderDeliveryDate.text = getString(R.string.order_preorder_success_title)
        }

        binding.rateAppImageView.setOnClick {
            AppStoreHelper.rateApp(requireContext())
        }

        val banner = args.flocktoryBanner
        if (banner != null) {
            // The banner appears only when both the image and the deep link are present. Otherwise
            // the image view keeps its layout visibility.
            if (banner.image != null && banner.deepLink != null) {
                binding.flocktoryImageView.isVisible = true
                binding.flocktoryImageView.loadImageWithListener(banner.image)
                binding.flocktoryImageView.setOnClick {
                    // Inside MainActivity, the activity handles the link itself. Any other host
                    // gets a generic ACTION_VIEW intent.
                    if (activity is MainActivity) {
                        (activity as MainActivity).openLink(banner.deepLink)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.deepLink)), null)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as MainActivity).vibrate()
        // These checks are independent, so several flags in the args can each emit their own
        // event.
        if (args.isSbpPayment) {
            viewModel.emitRetry()
        }
        if (args.isCloudPayment) {
            viewModel.emitCloudPaymentData(
                ThankYouViewModel.CloudPaymentData(
                    args.orderId,
                    args.totalAmount,
                    args.timeLeftToPaySeconds
                )
            )
        }
        // An empty string means there is no web payment.
        if (args.webPaymentUrl != "") {
            viewModel.emitWebPaymentUrl(args.webPaymentUrl)
        }
        // The "pay" event is tracked only when a payment flow was started and a payment type name
        // was passed.
        if ((args.isCloudPayment || args.isSbpPayment || args.webPaymentUrl != "") && args.paymentTypeName != null) {
            appAnalyticsManager.trackElementEvent(
                elementName = "Оплатить",
                contentType = screenName,
                paymentType = args.paymentTypeName.orEmpty()
            )
        }
        viewModel.loadUser()
    }

    private fun showPaymentDialog(
        context: Context,
        orderId: Long,
        totalAmount: Float,
        isErrorBeforeSdkLaunch: Boolean
    ) {
        val dialog = BottomSheetDialog(context)
        val dialogView = ConfirmCancelBinding.inflate(LayoutInflater.from(dialog.context), null, false)
        dialog.setContentView(dialogView.root)
        // The flag selects the message: true means the options could not be built, false means the
        // SDK reported an error.
        val message = if (isErrorBeforeSdkLaunch) R.string.app_cant_start_questionnaire_message else R.string.error_payment_refused_text
        dialogView.message.text = requireContext().getString(message)
        // Cancel works as a retry. It dismisses the sheet and requests payment options again, with
        // the same zero-sum guard as retryTrigger.
        dialogView.cancelButton.setOnClickListener {
            dialog.dismiss()
            when (totalAmount) {
                0f -> showSnackbar(requireContext().getString(R.string.payment_sum_zero))
                else -> viewModel.loadPaymentOptions(orderId, totalAmount)
            }
        }

        dialogView.confirmButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Pending analytics events are flushed on resume, but only while the rate-app image is
        // visible.
        if (binding.rateAppImageView.isVisible) {
            appAnalyticsManager.flushPendingEvents()
        }
    }

    override fun onStart() {
        super.onStart()
        showGoHomeButton()
    }

    /**
     * Calling this navigates to the dashboard tab as a side effect and always returns true.
     */
    override fun isEnabled(): Boolean {
        navigateToDashboard()
        return true
    }

    private fun showGoHomeButton() {
        binding.buttonGoHome.isVisible = true
    }

    private fun navigateToDashboard() {
        navToBottomBarTab(MainNavigator.BottomBarTab.DASHBOARD, true)
    }

    companion object
}
