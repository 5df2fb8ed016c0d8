package ru.cynetro.chitaigorod.ui.sellario.dialog

import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.formatPrice
import app.inject.AppNavDirections
import app.ui.common.BaseViewModel.Companion.LoadState
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.base.BaseBottomSheetDialogFragment
import ui.shopbottomsheet.ShopBottomSheetDialogArgs

/**
 * The sheet of a shop tapped on the shops map: its name, address, hours, phone and payment note.
 * Opened to pick a shop, its button hands the shop id back to the map under
 * confirmSelectShopResultKey; opened for a product to reserve, it shows the offline price and
 * reserves one copy (signed-out users are sent to sign in).
 */
class ShopBottomSheetDialog : BaseBottomSheetDialogFragment(R.layout.dialog_shop_bottom_sheet) {

    private val args by navArgs<ShopBottomSheetDialogArgs>()
    private val viewModel: OfflinePriceViewModel by viewModels { viewModelFactory }

    override fun initViews() {
        val view = requireView()
        val shop = args.shop
        view.findViewById<TextView>(R.id.shopName).text = shop.name
        view.findViewById<TextView>(R.id.shopAddress).text = shop.address
        view.findViewById<TextView>(R.id.shopWorkingHours).text = shop.workingHours
        view.findViewById<TextView>(R.id.shopPhone).text = shop.phone
        view.findViewById<TextView>(R.id.shopPayment).text = shop.paymentDescription
        val product = args.product
        val button = view.findViewById<Button>(R.id.shopActionButton)
        when {
            args.isForSelectPointResult -> {
                button.setText(R.string.shop_sheet_select)
                button.setOnClickListener {
                    requireActivity().supportFragmentManager.setFragmentResult(
                        CONFIRM_SELECT_SHOP_RESULT_KEY,
                        bundleOf(CONFIRM_SELECT_SHOP_RESULT_KEY to shop.id)
                    )
                    dismiss()
                }
            }
            product != null && args.isReserve == 1 -> {
                button.setText(R.string.shop_sheet_reserve)
                button.setOnClickListener { viewModel.reserve(1, shop) }
                viewModel.loadOfflinePrice(product.id, shop.providerPickpointId ?: shop.id ?: 0)
            }
            else -> button.isVisible = false
        }
    }

    override fun initObservers() {
        val priceView = requireView().findViewById<TextView>(R.id.shopOfflinePrice)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                priceView.isVisible = state.state == LoadState.IsData
                priceView.text = getString(R.string.shop_sheet_offline_price, state.price.formatPrice())
            }
        }
        viewModel.reserveResult.observe(viewLifecycleOwner) { canReserve ->
            val product = args.product
            if (canReserve && product != null) {
                findNavController().navigate(AppNavDirections.reserveCartAction(product, args.shop, false))
            } else {
                requireView().findViewById<TextView>(R.id.shopOfflinePrice).apply {
                    isVisible = true
                    setText(R.string.shop_sheet_not_available)
                }
            }
        }
        viewModel.loginRequired.observe(viewLifecycleOwner) {
            findNavController().navigate(AppNavDirections.authAction(shouldShowMain = false))
        }
    }

    companion object {
        /** The key the shops map listens on, in the activity's fragment manager. */
        private const val CONFIRM_SELECT_SHOP_RESULT_KEY = "confirmSelectShopResultKey"
    }
}
