/*
 * Holds the immutable state of the product detail screen and derives display values from it
 * through computed getters. Most getters read the product entity in productStateful, or the detail
 * data once _productDetailData holds a Success. Until then the buy state falls back to LOADING,
 * which counts as purchasable, addable and bonus-payable. Book cycle values depend on
 * bookCycleLoadable having succeeded, while reviews, location and articles come from their own
 * fields. Updates go through the data class copy, and every derived value is recomputed on each
 * read.
 */
package ru.cynetro.chitaigorod.ui.product

import app.dashboard.CollectionDomain
import app.extensions.isTrue
import app.extensions.orZero
import app.notifications.settings.NotificationSettingsState
import app.state.LoadResult
import app.ui.common.BaseViewModel.Companion.LoadState
import product.list.BuyButtonState
import product.review.RefreshState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.BookSeriesBlock
import ru.cynetro.chitaigorod.data.model.BookSeriesDetail
import ru.cynetro.chitaigorod.data.model.BookSeriesProducts
import ru.cynetro.chitaigorod.data.model.City
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.CityAvailabilityProductStatus.ALLCITIES
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.CityAvailabilityProductStatus.NOTAVAILABLE
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.CityAvailabilityProductStatus.OTHERCITIES
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.CityAvailabilityProductStatus.UNAVAILABLETYPE
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.CityAvailabilityProductStatus.YOURCITY
import ru.cynetro.chitaigorod.data.model.ProductReserveInfo.MapButtonStatus
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.ReviewsData
import ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel.ProductDetailData
import ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel.ProductStatefulCompilation

/**
 * Each LoadResult field starts as Initial, so getters that unwrap a Success see no data until a
 * successful result is stored.
 */
data class ProductScreenState(
    val bookmarksPayloadData: LoadResult<Any> = LoadResult.Initial(),
    val productStateful: ProductStateful? = null,
    val _productDetailData: LoadResult<ProductDetailData> = LoadResult.Initial(),
    val localLocationResult: Pair<City, String>?  = null,
    val notificationSettings: NotificationSettingsState = NotificationSettingsState(isPushNotificationsEnabled = false, loadableResult = LoadResult.Initial()),
    val productTopReviewsResult: LoadResult<ReviewsData> = LoadResult.Initial(),
    val productTopReviews: ReviewsData = ReviewsData(arrayListOf(), 0, 0),
    val isPreviewLoading: Boolean = false,
    val isAnnotationExpanded: Boolean = false,
    val isPropertiesExpanded: Boolean = false,
    val compilations: List<ProductStatefulCompilation> = emptyList(),
    val expandedCompilations: List<Int> = emptyList(),
    val viewProducts: ProductStatefulCompilation? = null,
    val isFloatingVisible: Boolean = false,
    val reviewPositionOnScreen: Float = 0f,
    val pullToRefreshIndicatorState: RefreshState = RefreshState.Default,
    val analyticsSend: List<Int> = emptyList(),
    val isBannerAnalyticsSend: Boolean = false,
    val bookCycleLoadable: LoadResult<List<BookSeriesBlock>> = LoadResult.Initial(),
    val articlesState: ArticlesState = ArticlesState()
) {

    /**
     * Puts the main image first, followed by the photos; a missing image still takes the first
     * slot, so the array never has fewer entries than photoSlideCount.
     */
    val imageUrls: Array<String> get() {
        val product = productStateful?.entity
        return listOf(product?.image.orEmpty()).plus(product?.photos.orEmpty()).toTypedArray()
    }
    /**
     * Uses the discount price only when it is above zero, otherwise the normal price; for example
     * discount 0 and normal 500 gives 500, and no entity gives 0.
     */
    val displayPrice get() = productStateful?.entity?.let {
        val price = if (it.discountPrice > 0F) it.discountPrice else it.normalPrice
        price
    } ?: 0F
    val bonusPrice get() = productStateful?.entity?.bonusPrice.orZero()
    /**
     * Counts the photos plus one for the main image, matching the imageUrls size; with no photos
     * it is 1.
     */
    val photoSlideCount get() = productStateful?.entity?.photos?.size.orZero() + 1
    val detailData get() = (_productDetailData as? LoadResult.Success)?.data
    /**
     * Falls back to LOADING until detail data is present, and the getters below include LOADING
     * among their buyable states.
     */
    private val availability get() = detailData?.startedProductState ?: BuyButtonState.LOADING
    val isNotBuyable get() = !isPurchasable
    /**
     * Because LOADING is in this list, isPurchasable is true and isNotBuyable is false before
     * detail data arrives.
     */
    val isPurchasable get() = availability.let {
        it == BuyButtonState.BUY ||
                it == BuyButtonState.ADDED_TO_CART ||
                it == BuyButtonState.WILL_WAITING ||
                it == BuyButtonState.IS_WAITING ||
                it == BuyButtonState.PREORDER ||
                it == BuyButtonState.LOADING
    }
    val isUnavailableOrSoon get() = availability == BuyButtonState.UNAVAILABLE || availability == BuyButtonState.SOON
    val isPurchaseActive get() = isPurchasable
    val isInStock get() = productStateful?.entity?.count.orZero() > 0
    // Shows at most 5 properties unless the list is expanded
    val propertyDisplayCount get() = productStateful?.entity?.properties?.size.orZero().let { if (it > 5) if (isPropertiesExpanded) it else 5 else it }
    val hasBonuses get() = productStateful?.entity?.bonuses.orZero() > 0
    val hasRecommendDelivery get() = productStateful?.entity?.recommendDelivery?.isNotEmpty().isTrue()
    val mapButtonTextRes get() = when (productStateful?.entity?.reserve?.mapButtonStatus) {
        MapButtonStatus.RESERVEISAVAILABLE -> R.string.product_where_to_buy_map
        MapButtonStatus.SHOWOFFLINEAVAILABLESHOP -> R.string.product_where_to_buy_map_vesna
        else -> null
    }
    /**
     * True only when the buy state is unavailable or waiting and the reserve status says the
     * product is not sold in the city; with no reserve info the status is null and this is false.
     */
    val isNotAvailableInCity get() = availability.let {
        (it == BuyButtonState.UNAVAILABLE || it == BuyButtonState.WILL_WAITING || it == BuyButtonState.IS_WAITING) &&
                (cityAvailabilityStatus == NOTAVAILABLE || cityAvailabilityStatus == UNAVAILABLETYPE)
    }
    /**
     * Needs a where-to-buy or waiting buy state together with a reserve status of all cities, your
     * city or other cities; a null status gives false.
     */
    val isWhereToBuyAvailable get() = availability.let {
        (it == BuyButtonState.WHERE_TO_BUY || it == BuyButtonState.IS_WAITING || it == BuyButtonState.WILL_WAITING) &&
                (cityAvailabilityStatus == ALLCITIES || cityAvailabilityStatus == YOURCITY || cityAvailabilityStatus == OTHERCITIES)
    }
    val cityAvailabilityStatus get() = productStateful?.entity?.reserve?.cityAvailabilityProductStatus
    val hasPreorderStartDate get() = availability == BuyButtonState.PREORDER && productStateful?.entity?.startSaleLong.orEmpty().isNotEmpty()
    val hasProperties get() = productStateful?.entity?.properties.orEmpty().isNotEmpty()
    val hasTags get() = productStateful?.entity?.tag.orEmpty().isNotEmpty()
    val isBook get() = productStateful?.entity?.isBook ?: false
    /**
     * Both bookSeriesOrder and countBookVolumes are 0 until bookCycleLoadable is a Success, so
     * this stays false before the series loads; the cycle id must also be non-zero.
     */
    val isPartOfBookCycle get() = bookSeriesOrder > 0 && countBookVolumes > 0 && productStateful?.entity?.cycleId.orZero() != 0
    val bookSeriesBlocks get() = (bookCycleLoadable as? LoadResult.Success)?.data.orEmpty()
    /**
     * Uses the first BookSeriesDetail block, or gives 0 when there is none, which includes the
     * time before the series has loaded.
     */
    val countBookVolumes get() = bookSeriesBlocks.filterIsInstance<BookSeriesDetail>().firstOrNull()?.totalVolumes.orZero()
    /**
     * Takes the order of the first series products block that contains this product by id; no
     * matching block, or no product, gives 0.
     */
    val bookSeriesOrder get() = bookSeriesBlocks.filterIsInstance<BookSeriesProducts>().find { productStatefulRecommendations ->
        productStatefulRecommendations .products.find { it.entity.id == productStateful?.entity?.id } != null
    }?.order.orZero()
    /**
     * Offered only when there is a bonus price and the buy state is one of the same states that
     * isAddableToCart accepts.
     */
    val canPayWithBonuses get() =
        bonusPrice > 0 &&
                availability.let { it == BuyButtonState.BUY || it == BuyButtonState.ADDED_TO_CART || it == BuyButtonState.PREORDER || it == BuyButtonState.LOADING }
    val isAddableToCart get() =
        availability.let { it == BuyButtonState.ADDED_TO_CART || it == BuyButtonState.BUY || it == BuyButtonState.PREORDER || it == BuyButtonState.LOADING }
    /**
     * Requires that the reserve info has no suspend rule and that its status reports the product
     * as available; a null status makes isTrue give false.
     */
    val isCityAvailable get() =
        productStateful?.entity?.reserve?.suspendRule == null &&
                productStateful?.entity?.reserve?.cityAvailabilityProductStatus?.isAvailableProduct().isTrue()
    /**
     * The later lines read the chain without safe calls because the first comparison, against a
     * non-null constant, can only pass when productStateful, entity and reserve are all non-null.
     */
    val canShowOnMap get() =
        productStateful?.entity?.reserve?.mapButtonStatus == ProductReserveInfo.MapButtonStatus.RESERVEISAVAILABLE &&
                productStateful.entity.reserve.cityAvailabilityProductStatus.isAvailableProduct().isTrue() &&
                productStateful.entity.reserve.checkAvailableInShop != null
    val hasPreviews get() = (productStateful?.entity?.previews?.length ?: 0) > 0
    // Shows at most 5 top reviews
    val reviewDisplayCount get() = productTopReviews.reviews?.size.orZero().let { if (it < 5) it else 5 }
    /**
     * Builds the label from the pair's string, a comma and the city name; with no location result
     * it is empty.
     */
    val cityLabel get() = localLocationResult?.let { if (it.second != null) "${it.second}, ${it.first.name}" else it.first.name }.orEmpty()
    /**
     * Maps the detail load result to a screen flag, and any state that is not success, loading or
     * failure, such as the initial one, also maps to IsError.
     */
    val articleStateFlag get() = when {
        _productDetailData.isSuccess() -> LoadState.IsData
        _productDetailData.isLoading() -> LoadState.IsLoading
        _productDetailData.isFailure() -> LoadState.IsError
        else -> LoadState.IsError
    }

    /**
     * Articles start in the loading state with no items until the screen stores a result.
     */
    data class ArticlesState(
        val stateFlag: LoadState = LoadState.IsLoading,
        val articles: List<CollectionDomain> = listOf()
    )
}
