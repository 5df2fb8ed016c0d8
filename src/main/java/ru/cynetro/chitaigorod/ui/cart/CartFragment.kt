package ru.cynetro.chitaigorod.ui.cart

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.cart.coupon.CouponViewModel
import app.cart2.CartComposables
import app.cart2.CartFragmentArgs
import androidx.compose.foundation.layout.Column
import app.topbar.drawBackTopBar
import app.cart2.StockStatus
import app.inject.AppNavDirections
import app.product.dialog.ProductActionListener
import app.product.dialog.ProductActionNavigator
import app.state.FeatureFlagsProvider
import app.ui.components.CartProductSwipeable
import app.ui.popup.PopUpDialogHelper
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment

/**
 * Root of the cart tab: the cart's products with their quantities, the gift option, the totals
 * and the coupon, then the way to checkout. The cart itself lives in CartViewModel.
 */
class CartFragment : BaseComposableFragment() {

    /** Opened by the global cart action from another screen, the cart shows a way back. */
    private val args by lazy { CartFragmentArgs.fromBundle(arguments ?: Bundle()) }

    private val cartViewModel: CartViewModel by viewModels { viewModelFactory }

    /** Shared with the coupon sheet, which applies the code and reports the new cart here. */
    private val couponViewModel: CouponViewModel by activityViewModels { viewModelFactory }

    val featureFlagsPublicProvider: FeatureFlagsProvider
        get() = featureFlagsProvider

    override fun onViewReady() {
        cartViewModel.exposedEvents.observe(viewLifecycleOwner) { handleEffect(it) }
        // Owned by the fragment, not its view: the event keeps one observer per owner class, and the
        // coupon sheet observes with its view's owner.
        couponViewModel.getCart().observe(this) { cartViewModel.applyCartResult(it) }
    }

    override fun onStart() {
        super.onStart()
        // Every return to the tab shows the server's current cart.
        cartViewModel.loadCartData()
    }

    @Composable
    override fun renderContent() {
        Column(Modifier.fillMaxSize()) {
            if (args.showBackButton) {
                drawBackTopBar(title = stringResource(R.string.tab_cart), onBack = { findNavController().popBackStack() })
            }
            renderCartState()
        }
    }

    @Composable
    private fun renderCartState() {
        val state by cartViewModel.stateFlow.collectAsState()
        when (state.getState()) {
            CartState.Companion.ContentState.isLoading -> Box(Modifier.fillMaxSize()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }

            CartState.Companion.ContentState.isEmptyList -> LazyColumn(Modifier.fillMaxSize()) {
                item(content = CartComposables.spacerItemContent)
                item(content = CartComposables.iconItemContent)
                item { CartComposables.titleContent() }
                item { CartComposables.subtitleContent() }
            }

            CartState.Companion.ContentState.isError -> Box(Modifier.fillMaxSize()) {
                Button(
                    modifier = Modifier.align(Alignment.Center),
                    onClick = { cartViewModel.loadCartData() }
                ) {
                    Text(stringResource(R.string.cart_error_no_update))
                }
            }

            CartState.Companion.ContentState.isData -> renderCart(state)
        }
    }

    @Composable
    private fun renderCart(state: CartState) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.cartProductItems, key = { it.product.id }) { cartProduct ->
                CartProductSwipeable(
                    cartItem = cartProduct,
                    isFavorite = cartProduct.isFavorite,
                    onProductClick = { openProductFromCart(it) },
                    onIncClick = cartViewModel::increaseCartProduct,
                    onDecClick = cartViewModel::decreaseCartProduct,
                    onDelete = cartViewModel::removeCartProduct,
                    addToBookmarks = cartViewModel::addToBookmarks,
                    removeFromBookmarks = cartViewModel::removeFromBookmarks,
                    onSaleGoodClick = { PopUpDialogHelper.showPopUpDialog(requireContext()) },
                    onDoPreorderClick = { openProductFromCart(it.product) }
                )
            }
            item { with(GiftOrderItem(state, this@CartFragment)) { renderContent() } }
            item { with(CartProductsItem(state)) { renderContent() } }
            item {
                with(
                    CartCheckoutItem(
                        state,
                        onCouponApply = { CouponsBottomSheetDialogFragment().show(childFragmentManager, null) },
                        onCouponRemove = cartViewModel::refreshCart,
                        onCouponCardRemove = cartViewModel::applyCouponCode
                    )
                ) { renderContent() }
            }
            item {
                AnimatedVisibility(visible = state.canUseBonuses) {
                    with(CartTotalItem(state)) { renderContent() }
                }
                AnimatedVisibility(visible = state.shouldShowCartItems) { CartAnimatedContent(state) }
            }
            item {
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    enabled = !state.isTransparentLoading,
                    onClick = { cartViewModel.validateCheckout() }
                ) {
                    Text(stringResource(R.string.how_to_place_order))
                }
            }
        }
    }

    private fun handleEffect(effect: CartEffect) {
        val state = cartViewModel.stateFlow.value
        when (effect) {
            CartEffect.RefreshCart -> cartViewModel.loadCartData()
            is CartEffect.NeedAuthDialog -> navigate(AppNavDirections.authAction())
            is CartEffect.CartValidationState -> if (effect.result == StockStatus.OK) {
                navigate(CartFragmentDirections.toConfirmFragment(state.isBookAsGiftEnabled, state.isGiftWrapEnabled))
            } else {
                // Items that can't be ordered online block checkout until they are taken out.
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.cart2_order_validation_error)
                    .setPositiveButton(R.string.got_it) { _, _ -> cartViewModel.removeUnavailableProducts() }
                    .setNegativeButton(R.string.book_as_gift_back, null)
                    .show()
            }
            is CartEffect.TooMuchBookmarksDialog -> AlertDialog.Builder(requireContext())
                .setMessage(effect.message)
                .setPositiveButton(R.string.got_it, null)
                .show()
            else -> Unit
        }
    }

    private fun openProductFromCart(product: ProductStateful) {
        navigate(CartFragmentDirections.toProductFragment(id = product.id, afContentList = screenName))
    }

    /**
     * Reports a tap on a cart control: the analytics key is a string resource, the value names
     * the control.
     */
    fun trackButtonClick(@StringRes buttonKey: Int, value: String) {
        appAnalyticsManager.trackEvent(getString(buttonKey), bundleOf("button" to value))
    }

    /**
     * Opens a product of one of the cart's shelves, reporting the shelf and the position.
     */
    fun openProduct(
        product: ProductStateful,
        eventName: String?,
        navController: NavController,
        itemListName: String?,
        itemListId: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) = ProductActionNavigator<ProductActionListener>().openProductDetails(
        product,
        eventName,
        navController,
        itemListName,
        itemListId,
        featureFlagsPublicProvider
    )

    /**
     * Hosts a fragment inside the composition: a container view with its own id, into which
     * [commit] puts the fragment once.
     */
    @Composable
    fun renderHost(
        modifier: Modifier,
        fragmentManager: FragmentManager,
        commit: FragmentTransaction.(containerId: Int) -> Unit
    ) {
        val containerId = remember { View.generateViewId() }
        AndroidView(
            modifier = modifier,
            factory = { context -> FragmentContainerView(context).apply { id = containerId } },
            update = {
                if (fragmentManager.findFragmentById(containerId) == null) {
                    fragmentManager.commit { commit(containerId) }
                }
            }
        )
    }

    companion object {
        fun getCartViewModelOf(fragment: CartFragment): CartViewModel = fragment.cartViewModel
    }
}
