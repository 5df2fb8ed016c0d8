package ru.cynetro.chitaigorod.ui.product

import analytics2.AppAnalyticsManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.components.AppSnackbarHost
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import product.review.ProductFragmentArgs
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.model.ProductRecommendDelivery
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
                else -> Unit
            }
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
                    items(deliveries.size) { index ->
                        RecommendDeliveryItemContent(deliveries, this@ProductFragment).invoke(this, index)
                    }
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
