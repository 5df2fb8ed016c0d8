package ru.cynetro.chitaigorod.ui.sellario.dialog

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.extensions.formatPrice
import app.inject.AppNavDirections
import app.ui.common.BaseViewModel.Companion.LoadState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableBottomSheetDialogFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ui.shopbottomsheet.ShopBottomSheetDialogArgs

/**
 * A shop picked on the shops map: its address, hours and payment terms. When the map was opened
 * to choose a shop, the sheet confirms the choice back to the map; when it was opened for a
 * product, it shows the product's price in this shop and lets a signed-in user reserve it there.
 */
class ShopBottomSheetDialog : BaseComposableBottomSheetDialogFragment() {

    private val args by navArgs<ShopBottomSheetDialogArgs>()

    private val viewModel: OfflinePriceViewModel by viewModels { viewModelFactory }

    override fun onDialogCreated() {
        val product = args.product
        if (product != null && args.shop.id != null) viewModel.loadOfflinePrice(product.id, args.shop.id!!)
        viewModel.reserveResult.observe(viewLifecycleOwner) { canReserve ->
            if (canReserve && product != null) {
                navigate(AppNavDirections.reserveCartAction(product, args.shop, isFromInShop = false))
            } else {
                Toast.makeText(requireContext(), R.string.reserve_shop_unavailable, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.loginRequired.observe(viewLifecycleOwner) { navigate(AppNavDirections.authAction(shouldShowMain = false)) }
    }

    /**
     * The map listens on the activity's fragment manager for the chosen shop's id and hands it on
     * to the screen that asked for a shop.
     */
    private fun confirmShop() {
        requireActivity().supportFragmentManager.setFragmentResult(
            CONFIRM_SELECT_SHOP_RESULT_KEY,
            bundleOf(CONFIRM_SELECT_SHOP_RESULT_KEY to args.shop.id)
        )
        dismiss()
    }

    @Composable
    override fun renderContent() {
        val state by viewModel.state.collectAsState()
        val shop = args.shop
        BaseChGTheme(featureFlagsProvider, darkTheme = isDarkTheme()) {
            Column(modifier = Modifier.padding(16.dp)) {
                listOfNotNull(shop.name, shop.address, shop.workingHours, shop.phone, shop.paymentDescription)
                    .forEach { Text(text = it, modifier = Modifier.padding(bottom = 8.dp)) }
                if (args.product != null) {
                    when (state.state) {
                        LoadState.IsLoading -> CircularProgressIndicator(modifier = Modifier.size(20.dp))
                        LoadState.IsData -> Text(text = state.price.formatPrice())
                        else -> Unit
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(onClick = { viewModel.reserve(1, shop) }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.reserve_btn))
                    }
                }
                if (args.isForSelectPointResult) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Button(onClick = ::confirmShop, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.select))
                    }
                }
            }
        }
    }

    companion object {
        private const val CONFIRM_SELECT_SHOP_RESULT_KEY = "confirmSelectShopResultKey"
    }
}
