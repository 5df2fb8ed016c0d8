package ru.cynetro.chitaigorod.ui.preorderCart

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import buttons.ActionButton
import app.ui.components.CartProductSwipeable
import app.ui.components.FullScreenLoader as ProductDetailState
import com.google.android.material.snackbar.Snackbar
import app.ui.coupon.CouponSection as CouponBlock
import app.composeui.placeholder.ErrorContent
import app.extensions.showSnackbar
import logging.Logger
import preorder.CartArgs
import preorder.PreorderCart
import app.state.LoadResult
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.cart.CartListItem
import ru.cynetro.chitaigorod.ui.main.MainActivity
import preordercoupon.PreorderCouponsViewModel
import app.topbar.NavTopBar
import app.typography.AppTypography.body as bodyTextStyle
import typography.themedTextStyle

class PreorderCartFragment : BaseComposableFragment() {

    private val args by navArgs<CartArgs>()
    /**
     * Scoped to the cartPreorderHostFragment graph, so every screen in that graph shares this
     * instance and its state until the graph leaves the back stack.
     */
    private val cartViewModel by navGraphViewModels<PreorderCartViewModel>(R.id.cartPreorderHostFragment) { viewModelFactory }

    /**
     * Activity-scoped, so a cart result posted by another screen reaches this fragment even though
     * it lives outside the nav graph.
     */
    private val sharedViewModel by activityViewModels<PreorderCouponsViewModel>()

    override val isBottomBarVisible: Boolean = false

    override fun onViewReady() {
        with(cartViewModel) {
            observe(effects) {
                when (it) {
                    // Only shows a success message; this screen stays open.
                    PreorderCartNavEvent.Dismiss -> {
                        (activity as MainActivity).showMessageById(R.string.all_successfully_popup)
                    }

                    PreorderCartNavEvent.Back -> findNavController().popBackStack()

                    is PreorderCartNavEvent.NavConfirm -> navigateSafely(
                        PreorderCartFragmentDirections.toConfirmFragment(preorderCart = it.cartData)
                    )
                }
            }
            observe(getErrors()) {
                showSnackbar(it)
            }
        }

        // Hands results from the shared model to the cart model, which owns the screen state; the
        // shared model's state is never rendered directly.
        observe(sharedViewModel.cartResult) {
            cartViewModel.onCartLoaded(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onStart, so the product id is set before the first refresh.
        cartViewModel.setProductId(args.productId)
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning from the coupon screen or the background shows
        // fresh totals.
        cartViewModel.reloadProduct()
    }

    @Composable
    override fun renderScreen() {
        // Each new state triggers recomposition of the whole screen.
        val state = cartViewModel.state.collectAsState().value

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                NavTopBar(
                    getString(R.string.only_checkout_order_button),
                    onBackClick = { findNavController().popBackStack() }
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            content = { paddingValues ->
                when (val cartResult = state.cartResult) {
                    is LoadResult.Failure -> {
                        // Retry repeats whatever action the view model ran last, not necessarily a
                        // refresh.
                        ErrorContent(
                            requireContext(),
                            cartResult.throwable,
                            cartViewModel::repeatLastAction,
                            { map ->
                                (activity as MainActivity).applyTrackingParams(map)
                                // Clears any visible snackbar first so the success one is not
                                // queued behind it.
                                snackbarHostState.currentSnackbarData?.dismiss()
                                val snackbar = Snackbar.make(
                                    requireView(),
                                    R.string.update_cart_success,
                                    Snackbar.LENGTH_SHORT
                                )
                                val view = snackbar.view
                                view.setBackgroundResource(R.drawable.snackbar_background)
                                snackbar.show()
                                // Leaves the screen right after showing the snackbar.
                                findNavController().popBackStack()
                            },
                            modifier = Modifier.padding(paddingValues),
                        )
                    }

                    is LoadResult.Loading -> {
                        ProductDetailState(
                            Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        )
                    }

                    is LoadResult.Initial -> Unit

                    is LoadResult.Success -> {
                        val cart = cartResult.data
                        renderCheckoutContent(
                            modifier = Modifier.padding(paddingValues),
                            cart = cart,
                            popupClosed = state.isUpdating,
                            isGiftCouponEnabled = state.isRefreshing,
                            onCheckoutBtnClick = { cartViewModel.onPreorderRegistered(cart) },
                            onAddCouponClickListener = {
                                navigateSafely(PreorderCartFragmentDirections.toPreorderCoupons(cart.product.id))
                            },
                            onDecClick = { cartViewModel.decrementQuantity() },
                            onIncClick = { cartViewModel.incrementQuantity() },
                            onProductClick = {},
                            onSaleGoodClick = {},
                            onDelete = { findNavController().popBackStack() },
                            addToBookmarks = { cartViewModel.addToCart(cart) },
                            removeFromBookmarks = { cartViewModel.removeFromPreorder(cart) },
                            onCancelCouponClickListener = cartViewModel::syncProductQuantity,
                        )
                    }
                }
            }
        )
    }

    @Composable
    fun renderCheckoutContent(
        modifier: Modifier = Modifier,
        cart: PreorderCart,
        popupClosed: Boolean,
        isGiftCouponEnabled: Boolean,
        onCheckoutBtnClick: () -> Unit,
        onAddCouponClickListener: () -> Unit,
        onDecClick: (CartListItem.CartProduct) -> Unit,
        onIncClick: (CartListItem.CartProduct) -> Unit,
        onProductClick: (ProductStateful) -> Unit,
        onSaleGoodClick: () -> Unit,
        onDelete: (CartListItem.CartProduct) -> Unit,
        addToBookmarks: (CartListItem.CartProduct) -> Unit,
        removeFromBookmarks: (CartListItem.CartProduct) -> Unit,
        onCancelCouponClickListener: () -> Unit,
    ) {
        Column(modifier = modifier) {
            // Weight gives the scrolling cart all height left over, keeping the checkout button
            // pinned below it.
            renderCart(
                modifier = Modifier.weight(1f),
                cart = cart,
                popupClosed = popupClosed,
                onAddCouponClickListener = onAddCouponClickListener,
                onDecClick = onDecClick,
                onIncClick = onIncClick,
                onProductClick = onProductClick,
                onSaleGoodClick = onSaleGoodClick,
                onDelete = onDelete,
                addToBookmarks = addToBookmarks,
                removeFromBookmarks = removeFromBookmarks,
                onCancelCouponClickListener = onCancelCouponClickListener,
            )
            ActionButton(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
                    .height(48.dp),
                onCheckoutBtnClick,
                isGiftCouponEnabled,
                PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                R.string.preorder_checkout_button,
            )
        }
    }

    @Composable
    fun renderCart(
        modifier: Modifier = Modifier,
        cart: PreorderCart,
        popupClosed: Boolean,
        onAddCouponClickListener: () -> Unit,
        onDecClick: (CartListItem.CartProduct) -> Unit,
        onIncClick: (CartListItem.CartProduct) -> Unit,
        onProductClick: (ProductStateful) -> Unit,
        onSaleGoodClick: () -> Unit,
        onDelete: (CartListItem.CartProduct) -> Unit,
        addToBookmarks: (CartListItem.CartProduct) -> Unit,
        removeFromBookmarks: (CartListItem.CartProduct) -> Unit,
        onCancelCouponClickListener: () -> Unit,
    ) {
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            // Nested copies leave the cart's own item untouched. For example, totalSumWoDiscount
            // 1000 and totalSum 850 show as old price 1000.0 and price 850.0.
            val item = cart.item
            // The cart item shows the cart totals as the product's prices
            val cartProduct = item.copy(
                product = item.product.copy(
                    entity = item.product.entity.copy(
                        _normalPrice = cart.summary.totalSumWoDiscount.toFloat(),
                        _discountPrice = cart.summary.totalSum.toFloat(),
                    )
                )
            )

            // Logs on every recomposition, including the substituted prices.
            Logger.tag(screenName).log(cartProduct.toString())

            CartProductSwipeable(
                cartProduct,
                true,
                onProductClick,
                onIncClick,
                onDecClick,
                onDelete,
                addToBookmarks,
                removeFromBookmarks,
                onSaleGoodClick,
                { _: CartListItem.CartProduct -> },
            )

            Spacer(Modifier.height(20.dp))

            val couponAdded = cart.summary.isCouponAdded
            CouponBlock(
                Modifier.padding(horizontal = 16.dp),
                cart.summary.coupon,
                couponAdded,
                popupClosed,
                onAddCouponClickListener,
                onCancelCouponClickListener,
            )

            Spacer(Modifier.height(32.dp))

            renderDeliveryBlock(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
                cart.product.startSaleLong,
            )
        }
    }

    @Composable
    fun renderDeliveryDate(deliveryDate: String?) {
        // On null, the date and its 12dp gap are both skipped, so the notes start at the top of
        // the block.
        if (deliveryDate != null) {
            Text(
                text = deliveryDate,
                color = BaseChGTheme.colorScheme.brandBlue500,
                fontWeight = FontWeight.SemiBold,
                style = themedTextStyle(bodyTextStyle),
            )
            Spacer(Modifier.height(12.dp))
        }
    }

    @Composable
    fun renderDeliveryBlock(modifier: Modifier = Modifier, deliveryDate: String?) {
        Column(modifier = modifier) {
            renderDeliveryDate(deliveryDate)
            Text(
                text = "Дата доставки обновится после того, как книга поступит на склад. Мы сообщим вам, когда она будет готова к отправке. А пока вы можете отслеживать статус предзаказа в своём профиле.",
                color = BaseChGTheme.colorScheme.base1000,
                style = themedTextStyle(bodyTextStyle),
            )
            Text(
                text = "Обратите внимание: каждый предзаказ оформляется отдельно. Товары из корзины никуда не пропадут, и вы сможете к ним вернуться.",
                color = BaseChGTheme.colorScheme.base1000,
                style = themedTextStyle(bodyTextStyle),
            )
        }
    }
}
