package ru.cynetro.chitaigorod.ui.product

import analytics2.AppAnalyticsManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.image2.showFixedSizeImage
import app.ui.components.AppSnackbarHost
import app.ui.components.ProductCard
import app.ui.components.productPrices
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import product.review.ProductFragmentArgs
import product.ui.drawActionButton
import product.ui.drawBookmarkButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.model.ProductRecommendDelivery
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import share.ShareHelper

/**
 * The product card: the top bar, title with authors, tabs and delivery options, all drawn from
 * the view model's state.
 */
class ProductFragment : BaseComposableFragment() {

    val shareHelper = ShareHelper()

    val viewModel: ProductDetailViewModel by viewModels { viewModelFactory }

    val analyticsManager: AppAnalyticsManager
        get() = appAnalyticsManager

    private val args: ProductFragmentArgs by navArgs()

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onViewReady() {
        // A deep link passes the numeric id as urlId; otherwise the id argument is used.
        viewModel.setProductLoading(args.urlId?.toIntOrNull() ?: args.id)
        // Cart and bookmark changes made anywhere reach the card's buttons and carousels.
        viewModel.subscribeToProducts()
        observe(viewModel.productsList) { viewModel.updateProductStates(it) }
        observe(viewModel.getErrors()) { showErrorSnackbar(it) }
        // The rating sheet leaves the product's new review check for this screen when it closes.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<CheckSendReviewAvailable?>("rateProductResult")
            ?.observe(viewLifecycleOwner) { result -> result?.let { viewModel.setReviewsInfo(it) } }
        observe(viewModel.eventsLiveData) { event ->
            when (event) {
                is ProductDetailEvent.OpenRateProductBottomSheet -> navigateSafely(
                    ProductFragmentDirections.rateProductBottomSheetAction(
                        event.openRate.userRating, event.openRate.reviewStatus, event.openRate.productId
                    )
                )
                is ProductDetailEvent.ShowAllReviews -> {
                    val data = event.reviews.productDetailData
                    navigateSafely(
                        ProductFragmentDirections.productReviewListAction(
                            productId = data.productStateful.id,
                            productTitle = data.productStateful.entity.title ?: "",
                            amountBonuses = data.reviewsInfo?.amountBonus ?: 0,
                            selectedReviewId = event.reviews.selectedReview?.id ?: -1,
                            canGetBonuses = data.reviewsInfo?.bonusForReviewIsActive ?: false,
                            bought = data.reviewsInfo?.bought ?: false
                        )
                    )
                }
                is ProductDetailEvent.ShowCreateReview -> {
                    val data = event.productWithReviews
                    navigateSafely(
                        ProductFragmentDirections.productReviewCreateAction(
                            productId = data.productStateful.id,
                            canGetBonuses = data.reviewsInfo?.bonusForReviewIsActive ?: false,
                            bought = data.reviewsInfo?.bought ?: false
                        )
                    )
                }
                is ProductDetailEvent.OpenCart ->
                    (requireActivity() as MainNavigator).navToBottomBarTab(MainNavigator.BottomBarTab.CART, false)
                else -> Unit
            }
        }
    }

    /** The buy button's actions: buy, open the cart, preorder, wait for arrival. */
    private fun onProductAction(action: ProductAction) {
        when (action) {
            is ProductAction.ProductActionItem -> viewModel.addToCart(action.product)
            is ProductAction.AddedToCart -> viewModel.openCart()
            is ProductAction.Preorder -> findNavController().navigate(R.id.preorder_cart_nav_graph,
                bundleOf("productId" to action.product.id, "isFromProduct" to true))
            is ProductAction.WillWaiting -> viewModel.onSubscribeToArrivalClick(action.product)
            else -> Unit
        }
    }

    private fun onBookmarkAction(action: ProductState) {
        when (action) {
            is ProductState.AddToBookmarks -> viewModel.toggleBookmark(action.product)
            is ProductState.RemoveFromBookmarks -> viewModel.onBookmarkClick(action.product)
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun renderContent() {
        val state = viewModel.uiStateFlow.collectAsState()
        val pagerState = rememberPagerState { state.value.photoSlideCount }
        val isBottomVisible = remember { mutableStateOf(true) }
        val scope = rememberCoroutineScope()
        val stateful = state.value.productStateful
        LaunchedEffect(stateful?.id) {
            if (stateful != null) ProductViewTracking(this@ProductFragment, state)
        }
        Scaffold(
            topBar = { ProductScreenContent(pagerState, isBottomVisible, state, this, scope).renderScreenContent() },
            snackbarHost = { AppSnackbarHost(snackbarHostState) }
        ) { padding ->
            if (stateful != null) {
                val deliveries = stateful.entity.recommendDelivery.orEmpty()
                LazyColumn(Modifier.padding(padding)) {
                    item { AuthorsContent(stateful, this@ProductFragment).Content() }
                    item {
                        Column(Modifier.padding(16.dp)) {
                            productPrices(product = stateful.entity, context = requireContext(), compact = false)
                            Text(stringResource(if (state.value.isInStock) R.string.cart_item_in_stock else R.string.not_available))
                            Row {
                                drawActionButton(modifier = Modifier.weight(1f), item = stateful, onProductActionClickListener = ::onProductAction)
                                drawBookmarkButton(item = stateful, onProductBookmarksActionClickListener = ::onBookmarkAction)
                            }
                        }
                    }
                    item {
                        Column {
                            // The product's rating and its votes, from the server's review check.
                            state.value.detailData?.reviewsInfo?.let { info ->
                                Text("★ ${info.rating} · ${info.votes} ${stringResource(R.string.product_votes_desc_text)}", Modifier.padding(horizontal = 16.dp))
                            }
                            Row {
                                Text(stringResource(R.string.rate_the_product), Modifier.padding(16.dp).clickable { viewModel.openRateBottomSheet() })
                                Text(stringResource(R.string.product_reviews), Modifier.padding(16.dp).clickable { viewModel.openReviewDetails(null) })
                            }
                        }
                    }
                    item {
                        // The cover opens the gallery of the product's images.
                        showFixedSizeImage(
                            url = stateful.entity.image, resId = R.drawable.chitai_gorod_placeholder, width = 156, height = 170,
                            modifier = Modifier.clickable {
                                findNavController().navigate(R.id.productGalleryFragment, bundleOf("images" to state.value.imageUrls))
                            }
                        )
                    }
                    item { DescriptionTabs(stateful) }
                    items(deliveries.size) { index ->
                        RecommendDeliveryItemContent(deliveries, this@ProductFragment).invoke(this, index)
                    }
                    items(state.value.compilations.size) { index ->
                        val compilation = state.value.compilations[index]
                        Text(compilation.title.orEmpty())
                        LazyRow {
                            items(compilation.items.orEmpty().size) { i ->
                                ProductCard(
                                    context = requireContext(), width = 164, item = compilation.items!![i], isRatingEnabled = true,
                                    onProductActionClickListener = ::onProductAction,
                                    onProductBookmarksClickListener = ::onBookmarkAction,
                                    onProductClickListener = { findNavController().navigate(R.id.productFragment, bundleOf("id" to it.id)) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /** Description and properties tabs, switched by ProductTabContent. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DescriptionTabs(stateful: ProductStateful) {
        val tabs = arrayOf(stringResource(R.string.product_tab_description), stringResource(R.string.product_tab_properties))
        val tabPager = rememberPagerState { tabs.size }
        val scope = rememberCoroutineScope()
        Column {
            TabRow(selectedTabIndex = tabPager.currentPage) {
                tabs.indices.forEach { ProductTabContent(this@ProductFragment, tabs, it, tabPager, scope).renderTabItem() }
            }
            HorizontalPager(tabPager) { page ->
                Column(Modifier.padding(16.dp)) {
                    if (page == 0) Text(stateful.entity.annotation ?: stateful.entity.description.orEmpty())
                    else stateful.entity.properties.orEmpty().forEach { Text("${it.name.orEmpty()}: ${it.value.orEmpty()}") }
                }
            }
        }
    }

    @Composable
    fun TabItem(text: String, modifier: Modifier, selected: Boolean) {
        Tab(selected = selected, onClick = {}, modifier = modifier) {
            Text(text)
        }
    }

    @Composable
    fun RecommendDelivery(delivery: ProductRecommendDelivery) {
        Column {
            Text(delivery.deliveryName ?: "")
            delivery.deliveryInfo?.let { Text(it) }
            delivery.deliveryDate?.let { Text(it) }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * The catalog path segments under which a product card is linked as catalog/{sort}/{id}.
         */
        @JvmStatic
        fun sortIds(): List<String> = listOf("books", "stationery", "gifts")
    }
}
