/*
 * Drives the product detail screen: an id passed to setProductLoading goes into a BehaviorSubject
 * whose switchMap loads the product, review permission, coupon state and three recommendation
 * lists, then merges them into ProductDetailData. All screen data lives in one MutableStateFlow of
 * ProductScreenState, and every load or user action writes its own fields through copy inside
 * update, so concurrent writers do not overwrite each other's fields. Navigation and snackbar
 * requests leave through an event channel and two SingleLiveEvents, and errors go to the base
 * class's mutable error holder. Actions that change the main product card first compare the
 * product id with the loaded data.
 */
package ru.cynetro.chitaigorod.ui.product

import analytics2.AppAnalyticsManager
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import app.product.dialog.ProductStateViewModel
import app.ui.common.BaseViewModel.Companion.LoadState
import app.ui.common.MutableEventChannel
import app.ui.common.SingleLiveEvent
import app.extensions.orZero
import app.extensions.toParsedError
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController
import collection.articleToCollection
import app.notifications.settings.NotificationSettingsState
import product.list.BookmarkState
import product.list.BuyButtonState
import product.review.RefreshState
import app.repository.ArticlesRepository
import app.repository.UserRepository
import app.repository.BookSeriesRepository
import app.repository.CityRepository
import app.repository.CouponStateLoader
import app.repository.FileDownloader
import app.repository.NewbieCouponState
import app.repository.NotificationSettingsRepository
import app.repository.ProductRepository
import app.repository.RecentlyViewedRepository
import app.repository.RecommendedProductsRepository
import app.repository.ReviewRepository
import app.repository.StringResources
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductCompilation
import ru.cynetro.chitaigorod.data.model.ProductList
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Review
import ru.cynetro.chitaigorod.data.remote.response.ArticlesData
import ru.cynetro.chitaigorod.data.remote.response.CheckSendReviewAvailable
import ru.cynetro.chitaigorod.data.remote.response.ReviewsData
import ru.cynetro.chitaigorod.data.utils.applyObservableSchedulers
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers
import ru.cynetro.chitaigorod.ui.product.ProductScreenState.ArticlesState
import app.state.FeatureFlagsProvider
import app.state.LoadResult

/**
 * Receives its repositories through the constructor and hands four of them to
 * ProductStateViewModel, which supplies addDisposable, subscribeSingleWithBlock and
 * getMutableErrors used throughout.
 */
class ProductDetailViewModel(
    private val productCompilationRepository: ProductRepository,
    private val chitAiRepository: RecommendedProductsRepository,
    private val userRepository: UserRepository,
    private val productStatesManager: ProductStateController,
    private val fileRepository: FileDownloader,
    private val reviewsRepository: ReviewRepository,
    private val locationRepository: CityRepository,
    private val resourcesRepository: StringResources,
    private val featureFlagsPublicProvider: FeatureFlagsProvider,
    private val viewedProductsRepository: RecentlyViewedRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val couponRepository: CouponStateLoader,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage,
    private val bookSeriesRepository: BookSeriesRepository,
    private val articlesRepository: ArticlesRepository
) : ProductStateViewModel(
    userRepository,
    productStatesManager,
    resourcesRepository,
    bookmarksAndSubscriptionsStorage
) {

    /**
     * Holds the latest requested product id; because it is a BehaviorSubject, its value is also
     * read later by combineCompilations to drop the current product from the viewed list.
     */
    private val productIdSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Single source of screen state; writers use update so each change is applied to the latest
     * state rather than to a stale snapshot.
     */
    private val _uiState = MutableStateFlow(ProductScreenState())
    val uiStateFlow: StateFlow<ProductScreenState> = _uiState.asStateFlow()
    /**
     * Set to true whenever an action is refused for a signed-out user, so the screen can tell
     * after sign-in that an action was waiting; it is never cleared here, only through
     * setPendingAuthRequired.
     */
    private var pendingAuthRequired = false

    // Fire when a signed-out user asks to wait for arrival or to bookmark; the screen opens sign-in.
    val needAuthForWaitingList = SingleLiveEvent<Unit>()
    val needAuthForBookmarks = SingleLiveEvent<Unit>()

    /**
     * Lets the screen read the pending flag after returning from sign-in.
     */
    fun getPendingAuthRequired(): Boolean = pendingAuthRequired

    fun setPendingAuthRequired(value: Boolean) {
        pendingAuthRequired = value
    }

    fun isLoggedIn(): Boolean = userRepository.isSignedIn()

    /**
     * Stays -1 until the first combined product emission; openRateBottomSheet passes it on as is,
     * so calling that earlier sends -1.
     */
    private var currentProductId: Int = -1

    fun getCurrentProductId(): Int = currentProductId

    /**
     * Private writable channel exposed below only as LiveData, so the screen can observe events
     * but not emit them.
     */
    private val events = MutableEventChannel<ProductDetailEvent>()
    val eventsLiveData: LiveData<ProductDetailEvent> get() = events

    /**
     * Assigned once in init; it is not read after the subscription there.
     */
    private val stateObservable: Observable<LoadResult<ProductDetailData>>

    init {

        // switchMap drops the load for an older id when a new id arrives, so a slow response for a
        // previous product cannot overwrite the current one. startWith puts the screen in a
        // loading state before any id has been given.
        stateObservable = productIdSubject
            .switchMap { productId -> loadProductDetails(productId) }
            .startWith(LoadResult.loading())

        // Every load result, including loading and failure, replaces the detail data in the state;
        // the subscription is tied to the view model's disposables.
        stateObservable.subscribe { result ->
            _uiState.update { it.copy(_productDetailData = result) }
        }.addDisposable()

        // Articles do not depend on the product, so page 1 is requested once per view model rather
        // than per product id.
        articlesRepository.getArticles(1)
            .subscribeSingleWithBlock { result -> onArticlesLoaded(result) }
    }

    /**
     * Sends a coupon and mirrors its progress into the newbie coupon state of the loaded detail
     * data. Each branch does nothing while no detail data is loaded, and a null coupon state stays
     * null because of the safe call.
     */
    fun applyCoupon(coupon: String) {
        productStatesManager.setCoupon(coupon).subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading -> {
                    // Loading marks the coupon as in progress and not applied, so the screen can
                    // show a spinner instead of the apply button.
                    _uiState.value.detailData?.let { data ->
                        _uiState.update { currentState ->
                            val newState = data.newbieCouponState?.copy(isLoading = true, isApplied = false)

                            // A copy of the coupon state with the new flags, wrapped in a new
                            // success result, so a new uiState is emitted.
                            currentState.copy(_productDetailData = LoadResult.success(data.copy(newbieCouponState = newState)))
                        }
                    }
                }

                is LoadResult.Failure -> {
                    // On failure the spinner is cleared and applied stays false before the parsed
                    // error message is published.
                    _uiState.value.detailData?.let { data ->
                        _uiState.update { currentState ->
                            val newState = data.newbieCouponState?.copy(isLoading = false, isApplied = false)

                            currentState.copy(_productDetailData = LoadResult.success(data.copy(newbieCouponState = newState)))
                        }
                    }
                    getMutableErrors().value = result.throwable.toParsedError().message
                }
                is LoadResult.Success -> {
                    // On success the coupon is marked applied and a success snackbar naming the
                    // entered coupon text is sent.
                    _uiState.value.detailData?.let { data ->
                        _uiState.update { currentState ->
                            val newState = data.newbieCouponState?.copy(isLoading = false, isApplied = true)

                            currentState.copy(_productDetailData = LoadResult.success(data.copy(newbieCouponState = newState)))
                        }
                    }

                    events.value = ProductDetailEvent.ShowSuccessSnackbar(
                        message = "Промокод «$coupon» применён: скидка уже в корзине!"
                    )
                }
                else -> Unit
            }
        }
    }

    /**
     * Opens a preview from disk when a file already exists at filePath; otherwise it downloads
     * first, and the download opens the file when it succeeds.
     */
    fun openPreview(product: Product, filePath: String) {
        if (File(filePath).exists()) {
            events.value = ProductDetailEvent.OpenPreviewFile(filePath)
        } else {
            downloadPreviews(product, filePath)
        }
    }

    /**
     * Downloads the product's preview URL into pathname and drives the preview spinner. Without a
     * preview URL it returns at once, with no spinner and no event.
     */
    private fun downloadPreviews(product: Product, pathname: String) {
        if (product.previews.isNullOrBlank()) return
        fileRepository.downloadFile(product.previews, pathname).subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading -> {
                    _uiState.update { it.copy(isPreviewLoading = true) }
                }
                is LoadResult.Success -> {
                    _uiState.update { it.copy(isPreviewLoading = false) }
                    // A blank returned path ends the spinner without opening anything.
                    if (result.data.isNotBlank()) {
                        events.value = ProductDetailEvent.OpenPreviewFile(result.data)
                    }
                }
                is LoadResult.Failure -> {
                    _uiState.update { it.copy(isPreviewLoading = false) }
                    // postValue is used here, while the other error paths set value directly.
                    getMutableErrors().postValue(result.message)
                }
                else -> Unit
            }
        }.addDisposable()
    }

    /** Runs [operation] only while [product] is the product shown on this screen. */
    private fun doIfSameProduct(product: ProductStateful, operation: () -> Unit) {
        // Compares against the product in the loaded detail data, not the shown productStateful,
        // so nothing runs before the first successful load.
        uiStateFlow.value.detailData?.productStateful?.let { stateful ->
            if (product.id == stateful.id) {
                operation()
            }
        }
    }

    /**
     * A null id is ignored; otherwise the id is recorded in the recently viewed repository.
     */
    fun addViewedProduct(productId: Int?) {
        productId?.let { viewedProductsRepository.addRecentBook(it) }
    }

    /**
     * Builds one product load as a stream of results. The product part must succeed, while each
     * recommendation list falls back to an empty list on error. Because every list starts with
     * EMPTY, combineLatest emits as soon as the product part arrives and again whenever a list
     * arrives later. For example, if the product comes first and all three lists follow, the
     * screen receives four successive ProductDetailData values.
     */
    private fun loadProductDetails(productId: Int): Observable<LoadResult<ProductDetailData>> {
        // Zips three requests that run in parallel on io. A failed review check becomes EMPTY,
        // which combineProductState turns into a null reviewsInfo. A product or coupon failure
        // fails the whole zip, and the onErrorReturn at the end turns that into a failure result.
        val productWithReviews = Single.zip(
            productCompilationRepository.getProductStateful(productId).subscribeOn(Schedulers.io()),
            reviewsRepository.checkSendAvailable(productId).subscribeOn(Schedulers.io())
                .onErrorReturn { CheckSendReviewAvailable.EMPTY },
            couponRepository.loadCouponState().subscribeOn(Schedulers.io()),
            Function3 { productStateful: ProductStateful,
                        checkSendReviewAvailable: CheckSendReviewAvailable,
                        coupon: NewbieCouponState ->
                combineProductState(productStateful, checkSendReviewAvailable, coupon)
            }
        ).toObservable()
            .subscribeOn(Schedulers.io())

        // An empty list is replaced by the alternative recommendations only when the flag is on
        val recommendsByProduct = productCompilationRepository.getRecommendedByProduct(0, productId)
            .subscribeOn(Schedulers.io())
            .flatMap { productList ->
                if (!productList.items.isNullOrEmpty() ||
                    !featureFlagsPublicProvider.isEnabled("recommend_product_annoy_ANDROID")
                ) {
                    // The list is kept when it has items or the flag is off; only a null or empty
                    // list with the flag on triggers the second request.
                    Single.just(productList)
                } else {
                    productCompilationRepository.getRecommendedByProductAnnoy(0, productId)
                }
            }
            .onErrorResumeNext { Single.just(ProductList.EMPTY) }
            .toObservable()
            .startWith(ProductList.EMPTY)

        // Personal recommendations do not depend on productId; they are requested again for each
        // product id.
        val recommendsByUser = chitAiRepository.getRecommendedProducts(0)
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Single.just(ProductList.EMPTY) }
            .toObservable()
            .startWith(ProductList.EMPTY)

        // The viewed list is read before this product is added to it elsewhere, and
        // combineCompilations removes the current id from it.
        val viewedProducts = viewedProductsRepository.getRecentProducts()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { Single.just(ProductList.EMPTY) }
            .toObservable()
            .startWith(ProductList.EMPTY)

        // Local to this call, so each new product id starts again with a first emission.
        var isFirstEmission = true
        // Each combination rebuilds the compilation sections and writes them to the state inside
        // combineCompilations before passing the detail data downstream.
        return Observable.combineLatest(
            productWithReviews,
            recommendsByProduct,
            recommendsByUser,
            viewedProducts,
            Function4 { productWithReviewsResult: ProductDetailData,
                        recommendsByProductResult: ProductList,
                        recommendsByUserResult: ProductList,
                        viewedProductsResult: ProductList ->
                combineCompilations(
                    productWithReviewsResult,
                    recommendsByProductResult.items ?: emptyList(),
                    recommendsByUserResult.items ?: emptyList(),
                    viewedProductsResult.items ?: emptyList()
                )
            }
        )
            .doOnNext { data ->
                val stateful = data.productStateful
                // Only the first emission replaces the shown card outright. Later ones, triggered
                // by recommendation lists, keep the shown button state and bookmark state when the
                // id matches, so a cart or bookmark change made in the meantime is not reset to
                // the loaded values.
                val keepShownState = !isFirstEmission
                isFirstEmission = false
                _uiState.update { current ->
                    val shown = current.productStateful
                    current.copy(
                        productStateful = if (keepShownState && shown != null && shown.id == stateful.id) {
                            stateful.copy(state = shown.state, bookmarkState = shown.bookmarkState)
                        } else {
                            stateful
                        }
                    )
                }
                // Updated on every emission, after the shown card has been written.
                currentProductId = stateful.id
            }
            .applyObservableSchedulers()
            .map { data ->
                if (data.productStateful.entity.cycleId.orZero() != 0) {
                    // Each emission with a nonzero cycle id starts another series request, so one
                    // product load can request its series several times.
                    bookSeriesRepository.getBookSeriesBlocks(data.productStateful.entity.cycleId.orZero())
                        .subscribeSingleWithBlock { result ->
                            _uiState.update { it.copy(bookCycleLoadable = result) }
                        }
                } else {
                    // A null or zero cycle id is stored as a failure with an empty Throwable,
                    // which tells the screen there is no series block to show.
                    _uiState.update { it.copy(bookCycleLoadable = LoadResult.failure(Throwable())) }
                }
                data
            }
            .map<LoadResult<ProductDetailData>> { LoadResult.success(it) }
            .onErrorReturn { LoadResult.failure(it) }
    }

    /**
     * Turns EMPTY placeholders into nulls, so the screen only has to check for null. It also
     * records the loaded button state as startedProductState.
     */
    private fun combineProductState(
        productStateful: ProductStateful,
        checkSendReviewAvailable: CheckSendReviewAvailable,
        coupon: NewbieCouponState
    ): ProductDetailData {
        return ProductDetailData(
            productStateful = productStateful,
            reviewsInfo = checkSendReviewAvailable.takeIf { it != CheckSendReviewAvailable.EMPTY },
            newbieCouponState = coupon.takeIf { it != NewbieCouponState.EMPTY },
            startedProductState = productStateful.state
        )
    }

    /**
     * Builds the list of compilation sections in a fixed order: similar products, then personal
     * recommendations, then the product's own compilations, with the viewed products kept as a
     * separate section. Any list with fewer than 4 items is dropped, and recommendation sections
     * are cut to 24 items.
     */
    private fun combineCompilations(
        productWithReviewsResult: ProductDetailData,
        recommendsByProductResult: List<Product>,
        recommendsByUserResult: List<Product>,
        viewedProductsResult: List<Product>
    ): ProductDetailData {
        val compilations = ArrayList<ProductCompilation>()
        // CHIT_AI_TYPES fixes the order of the two recommendation sections, and only these two
        // types are handled.
        for (type in CHIT_AI_TYPES) {
            when (type) {
                ChitAiType.SIMILAR_PRODUCTS -> {
                    // For example, 3 similar items add no section, and 30 add one section of 24.
                    if (recommendsByProductResult.size >= 4) {
                        val chitAiType = ChitAiType.SIMILAR_PRODUCTS
                        compilations.add(
                            ProductCompilation(recommendsByProductResult.take(24), chitAiType.title, chitAiType.code, true, 0)
                        )
                    }
                }
                ChitAiType.PERSONAL_RECOMMENDATION -> {
                    if (recommendsByUserResult.size >= 4) {
                        val chitAiType = ChitAiType.PERSONAL_RECOMMENDATION
                        compilations.add(
                            ProductCompilation(recommendsByUserResult.take(24), chitAiType.title, chitAiType.code, true, 0)
                        )
                    }
                }
            }
        }

        // Compilations from the product response with the viewed-products title are left out,
        // because viewed products come from the local repository instead.
        val productCompilations = productWithReviewsResult.productStateful.entity.compilations
            ?.filter { it.title != "Просмотренные товары" }
        // The product's own compilations keep all their items; only the minimum of 4 applies to
        // them.
        productCompilations?.forEach { compilation ->
            if (compilation.items.size >= 4) {
                compilations.add(compilation)
            }
        }

        // Removes every entry whose id equals the current product id, then applies the same
        // minimum. For example, 4 viewed items, one of them this product, leave 3, and the section
        // is hidden.
        val viewedCompilation: ProductCompilation? = if (viewedProductsResult.isNotEmpty()) {
            val viewed = viewedProductsResult.toMutableList()
            for (product in viewedProductsResult) {
                if (product.id == productIdSubject.value) {
                    viewed.remove(product)
                }
            }
            if (viewed.size >= 4) {
                ProductCompilation(viewed.take(24), resourcesRepository.getStringById(R.string.viewed_products_title), "viewed_products", false, 0)
            } else {
                null
            }
        } else {
            null
        }

        // The sections are converted to stateful form here, reading bookmark and subscription
        // flags at the moment of this emission.
        _uiState.update {
            it.copy(
                compilations = compilations.map { compilation -> compilation.toStatefulCompilation() },
                viewProducts = viewedCompilation?.toStatefulCompilation()
            )
        }

        // The merged list replaces the entity's compilations in the returned data only. The next
        // emission starts again from the unmodified zip result, so sections are never added twice.
        return productWithReviewsResult.copy(
            productStateful = productWithReviewsResult.productStateful.copy(
                entity = productWithReviewsResult.productStateful.entity.copy(compilations = compilations)
            )
        )
    }

    /**
     * The member function and the extension below would have the same JVM signature, because an
     * extension receiver becomes the first parameter; the JvmName keeps them apart on the JVM.
     */
    @JvmName("statefulCompilationOf")
    fun toStatefulCompilation(compilation: ProductCompilation): ProductStatefulCompilation =
        compilation.toStatefulCompilation()

    /**
     * Attaches bookmark and subscription flags to each item through getStatefulItems; only a
     * result equal to true counts, so a null answer is treated as false.
     */
    fun ProductCompilation.toStatefulCompilation(): ProductStatefulCompilation {
        return ProductStatefulCompilation(
            getStatefulItems(
                { id -> bookmarksAndSubscriptionsStorage.isInBookmarks(id) == true },
                { id -> bookmarksAndSubscriptionsStorage.isInSubscriptions(id) == true }
            ),
            title,
            code,
            expandable,
            libraId
        )
    }

    fun setDescriptionExpanded(isExpanded: Boolean) {
        _uiState.update { it.copy(isPropertiesExpanded = isExpanded) }
    }

    fun setSendingReview(isSend: Boolean) {
        _uiState.update { it.copy(isBannerAnalyticsSend = isSend) }
    }

    fun setVisibility(isVisible: Boolean) {
        _uiState.update { it.copy(isFloatingVisible = isVisible) }
    }

    fun setScrollPosition(position: Float) {
        _uiState.update { it.copy(reviewPositionOnScreen = position) }
    }

    /**
     * Changes the push setting remotely and only updates local state after the request succeeds,
     * so a failed request leaves the toggle as it was.
     */
    fun setPushEnabled(isChecked: Boolean) {
        notificationSettingsRepository.updatePushNotifications(isChecked).subscribeSingleWithBlock { result ->
            when (result) {
                is LoadResult.Loading -> Unit
                is LoadResult.Success -> {
                    // The analytics event is sent only on success, with the value that was
                    // requested.
                    appAnalyticsManager.trackCheckedEvent(isChecked)
                    _uiState.update {
                        it.copy(
                            notificationSettings = _uiState.value.notificationSettings.copy(
                                isPushNotificationsEnabled = isChecked
                            )
                        )
                    }
                    // On enabling, a success snackbar is shown; on disabling, a blue snackbar is
                    // shown; exactly one of the two fires.
                    if (isChecked) {
                        events.value = ProductDetailEvent.ShowSuccessSnackbar(resourcesRepository.getStringById(R.string.push_subscription_on))
                    }
                    if (!isChecked) {
                        events.value = ProductDetailEvent.ShowBlueSnackbar(resourcesRepository.getStringById(R.string.push_subscription_off))
                    }
                }
                is LoadResult.Failure -> {
                    getMutableErrors().value = result.throwable.toParsedError().message
                }
                else -> Unit
            }
        }
    }

    /**
     * Only changes local state; nothing is sent to the repository.
     */
    fun setPreChecked(isPreChecked: Boolean) {
        _uiState.update {
            it.copy(
                notificationSettings = _uiState.value.notificationSettings.copy(
                    isPreCheckedNotificationBeforeSettings = isPreChecked
                )
            )
        }
    }

    /**
     * Every result, including loading, replaces the whole settings state, and the push flag is
     * read from the repository when each result arrives.
     */
    fun loadNotificationSettings() {
        notificationSettingsRepository.loadNotificationSettings().subscribeSingleWithBlock { result ->
            _uiState.update {
                it.copy(
                    notificationSettings = NotificationSettingsState(
                        isPushNotificationsEnabled = notificationSettingsRepository.isPushEnabled(),
                        loadableResult = result
                    )
                )
            }
        }
    }

    /**
     * Reads a different repository method from the isPushEnabled call used in
     * loadNotificationSettings.
     */
    fun isNotificationsEnabled(): Boolean = notificationSettingsRepository.isPushEnabledSetting()

    /**
     * Only a successful result is stored, so loading and failure keep the previous city.
     */
    fun loadLocation() {
        locationRepository.getCityWithCountry().subscribeSingleWithBlock { result ->
            if (result is LoadResult.Success) {
                _uiState.update { it.copy(localLocationResult = result.data) }
            }
        }
    }

    fun setCompilationsExpanded(isExpanded: Boolean) {
        _uiState.update { it.copy(isAnnotationExpanded = isExpanded) }
    }

    /**
     * Copies the expanded indices into a new list before adding, so the state gets a new list
     * instance; calling it twice with the same index stores the index twice.
     */
    fun expandCompilation(compilationIndex: Int) {
        val expandedCompilations = uiStateFlow.value.expandedCompilations.toMutableStateList()
        expandedCompilations.add(compilationIndex)
        _uiState.update { it.copy(expandedCompilations = expandedCompilations) }
    }

    fun setLoadState(state: RefreshState) {
        _uiState.update { it.copy(pullToRefreshIndicatorState = state) }
    }

    /**
     * Replaces reviewsInfo in the loaded detail data; it does nothing before the first successful
     * load.
     */
    fun setReviewsInfo(checkSendReviewAvailable: CheckSendReviewAvailable) {
        _uiState.value.detailData?.let {
            _uiState.update { currentState ->
                val newData = it.copy(reviewsInfo = checkSendReviewAvailable)
                currentState.copy(_productDetailData = LoadResult.success(newData))
            }
        }
    }

    /**
     * Starting point for a screen: pushing the id starts the detail load through the subject, and
     * the top reviews are loaded alongside.
     */
    fun setProductLoading(productId: Int) {
        productIdSubject.onNext(productId)
        loadReviews(productId)
    }

    /**
     * Signed-in users get the rating sheet, filled from the review info, with 0 and false when
     * none is loaded. Signed-out users get the sign-in dialog, and the pending flag is set.
     */
    fun openRateBottomSheet() {
        if (isLoggedIn()) {
            val userRating = uiStateFlow.value.detailData?.reviewsInfo?.user?.userRating ?: 0
            val reviewStatus = uiStateFlow.value.detailData?.reviewsInfo?.user?.reviewStatus ?: false
            events.value = ProductDetailEvent.OpenRateProductBottomSheet(
                OpenRateBottomSheetData(
                    userRating,
                    reviewStatus,
                    currentProductId
                )
            )
        } else {
            pendingAuthRequired = true
            events.value = ProductDetailEvent.NeedAuthDialog(needTOReplyProductRequest = true)
        }
    }

    fun likeReview(review: Review) {
        sendReviewVote(review, like = true)
    }

    fun dislikeReview(review: Review) {
        sendReviewVote(review, like = false)
    }

    fun openReviewDetails(review: Review?) {
        uiStateFlow.value.detailData?.let {
            events.value = ProductDetailEvent.ShowAllReviews(
                ProductWithReviewsInfoWithReviewSelected(it, review)
            )
        }
    }

    /**
     * Signed-out users get the sign-in dialog without setting the pending flag, unlike the rating
     * and waiting-list paths.
     */
    private fun sendReviewVote(review: Review, like: Boolean) {
        if (!isLoggedIn()) {
            events.value = ProductDetailEvent.NeedAuthDialog(needTOReplyProductRequest = false)
            return
        }
        val single: Single<Review> = if (like) {
            reviewsRepository.like(review)
        } else {
            reviewsRepository.dislike(review)
        }
        single
            .applySingleSchedulers()
            .subscribe(
                { updated ->
                    val currentList =
                        _uiState.value.productTopReviews.reviews.orEmpty().toMutableList()
                    // The review is found by equality in the current top reviews. If the list was
                    // reloaded and no longer holds an equal review, index is -1 and the list is
                    // written back unchanged.
                    val index = currentList.indexOf(review)
                    // Only the vote counts and the user's vote are copied from the response; the
                    // other fields of the shown review are kept.
                    if (index != -1) {
                        currentList[index] = currentList[index].copy(
                            likes = updated.likes,
                            dislikes = updated.dislikes,
                            userLike = updated.userLike
                        )
                    }
                    _uiState.update {
                        it.copy(
                            productTopReviews = _uiState.value.productTopReviews.copy(
                                reviews = currentList
                            )
                        )
                    }
                },
                {
                    getMutableErrors().value = it.toParsedError().message
                }
            )
            .addDisposable()
    }

    /**
     * Loads page 1 of the reviews sorted by the "useful" key, for the top reviews block.
     */
    private fun loadReviews(productId: Int) {
        reviewsRepository.loadReviews(productId, 1, "useful")
            .subscribeSingleWithBlock { result -> onReviewsResult(result) }
    }

    /**
     * The raw result is always stored for loading and error display, while the review data is
     * replaced only on success, so old reviews stay visible during a reload.
     */
    private fun onReviewsResult(result: LoadResult<ReviewsData>) {
        _uiState.update { it.copy(productTopReviewsResult = result) }
        if (result is LoadResult.Success) {
            _uiState.update { it.copy(productTopReviews = result.data) }
        }
    }

    /**
     * Puts the shown card into LOADING before the request and lets onCartResult decide afterwards.
     * Errors are reported even when the product is not the shown one.
     */
    override fun addToCart(product: ProductStateful) {
        productStatesManager.addToCart(product, 1)
            .doOnSubscribe {
                // doOnSubscribe runs before the request is sent, so the spinner appears at once.
                doIfSameProduct(product) {
                    _uiState.update {
                        it.copy(productStateful = _uiState.value.productStateful?.copy(state = BuyButtonState.LOADING))
                    }
                }
            }
            .subscribeSingleWithBlock { result ->
                doIfSameProduct(product) { onCartResult(result) }
                if (result is LoadResult.Failure) {
                    getMutableErrors().value = result.throwable.toParsedError().message
                }
            }
    }

    /**
     * Restores the button after a failure or a false success, using the state in the loaded detail
     * data, or UNAVAILABLE when none is loaded. A true success leaves the button as it is here.
     */
    private fun onCartResult(result: LoadResult<Boolean>) {
        // The product was not added: return to the state the product was loaded with
        val shouldRestoreState = when (result) {
            is LoadResult.Initial, is LoadResult.Loading -> false
            is LoadResult.Success -> !result.data
            is LoadResult.Failure -> true
        }
        if (shouldRestoreState) {
            val state = _uiState.value.detailData?.productStateful?.state ?: BuyButtonState.UNAVAILABLE
            _uiState.update {
                it.copy(productStateful = _uiState.value.productStateful?.copy(state = state))
            }
        }
    }

    /**
     * For a signed-in user, the request sets LOADING, then IS_WAITING on success or WILL_WAITING
     * on failure, but only for the shown product. Signed-out users fire needAuthForWaitingList.
     */
    fun onSubscribeToArrivalClick(product: ProductStateful) {
        if (userRepository.isSignedIn()) {
            productStatesManager.addSubscription(product)
                .doOnSubscribe {
                    doIfSameProduct(product) {
                        _uiState.update {
                            it.copy(productStateful = _uiState.value.productStateful?.copy(state = BuyButtonState.LOADING))
                        }
                    }
                }
                .subscribeSingleWithBlock { result ->
                    doIfSameProduct(product) {
                        when (result) {
                            is LoadResult.Loading -> Unit
                            is LoadResult.Success -> {
                                _uiState.update {
                                    it.copy(
                                        productStateful = _uiState.value.productStateful?.copy(state = BuyButtonState.IS_WAITING)
                                    )
                                }
                            }
                            is LoadResult.Failure -> {
                                _uiState.update {
                                    it.copy(
                                        productStateful = _uiState.value.productStateful?.copy(state = BuyButtonState.WILL_WAITING)
                                    )
                                }
                                getMutableErrors().value = result.throwable.toParsedError().message
                            }
                            else -> Unit
                        }
                    }
                }
        } else {
            pendingAuthRequired = true
            needAuthForWaitingList.value = Unit
        }
    }

    /**
     * Despite its name, this only adds a bookmark when the user is signed in; removal goes through
     * onBookmarkClick.
     */
    override fun toggleBookmark(item: ProductStateful) {
        if (userRepository.isSignedIn()) {
            addToBookmarks(item)
        } else {
            pendingAuthRequired = true
            needAuthForBookmarks.value = Unit
        }
    }

    /**
     * The add result goes to onBookmarkAdded, where true means the product is now bookmarked.
     */
    private fun addToBookmarks(product: ProductStateful) {
        productStatesManager.addToBookmarks(product)
            .subscribeSingleWithBlock { result -> onBookmarkAdded(product, result) }
    }

    /**
     * Updates the matching item in every compilation section, and the main card only if it is the
     * loaded product. The viewed-products section is left as it is.
     */
    private fun setBookmarkState(product: ProductStateful, bookmarkState: BookmarkState) {
        _uiState.update {
            it.copy(
                compilations = it.compilations.map { compilation ->
                    compilation.copy(
                        items = compilation.items?.map { stateful ->
                            if (stateful.id == product.id) stateful.copy(bookmarkState = bookmarkState) else stateful
                        }
                    )
                }
            )
        }
        doIfSameProduct(product) {
            _uiState.update { it.copy(productStateful = it.productStateful?.copy(bookmarkState = bookmarkState)) }
        }
    }

    /**
     * Success with true marks the product IN_BOOKMARKS, success with false marks it
     * NOT_IN_BOOKMARKS; failures only report the error.
     */
    private fun onBookmarkAdded(product: ProductStateful, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Loading -> Unit
            is LoadResult.Success -> setBookmarkState(
                product,
                if (result.data) BookmarkState.IN_BOOKMARKS else BookmarkState.NOT_IN_BOOKMARKS
            )
            is LoadResult.Failure -> {
                getMutableErrors().value = result.throwable.toParsedError().message
            }
            else -> Unit
        }
    }

    /**
     * Used after removal, so the mapping is inverted: true means the removal worked and the
     * product is NOT_IN_BOOKMARKS.
     */
    private fun onBookmarkUpdated(product: ProductStateful, result: LoadResult<Boolean>) {
        when (result) {
            is LoadResult.Loading -> Unit
            is LoadResult.Success -> setBookmarkState(
                product,
                if (result.data) BookmarkState.NOT_IN_BOOKMARKS else BookmarkState.IN_BOOKMARKS
            )
            is LoadResult.Failure -> {
                getMutableErrors().value = result.throwable.toParsedError().message
            }
            else -> Unit
        }
    }

    /**
     * Always removes the bookmark, whatever the item's current bookmark state.
     */
    fun onBookmarkClick(item: ProductStateful) {
        toggleFavorite(item)
    }

    private fun toggleFavorite(product: ProductStateful) {
        productStatesManager.removeBookmark(product)
            .subscribeSingleWithBlock { result -> onBookmarkUpdated(product, result) }
    }

    /**
     * Maps the article load onto ArticlesState. A success with null or empty items is shown as an
     * error rather than as an empty block.
     */
    private fun onArticlesLoaded(result: LoadResult<ArticlesData>) {
        when (result) {
            is LoadResult.Loading -> {
                _uiState.update {
                    it.copy(articlesState = ArticlesState(stateFlag = LoadState.IsLoading))
                }
            }

            is LoadResult.Success -> {
                // At most 25 articles are turned into collections; for example, 40 items give 25.
                val collections = result.data.items
                    ?.takeIf { it.isNotEmpty() }
                    ?.map { articleToCollection(it) }
                    ?.take(25)
                if (collections != null) {
                    _uiState.update {
                        it.copy(
                            articlesState = ArticlesState(
                                stateFlag = LoadState.IsData,
                                articles = collections
                            )
                        )
                    }
                } else {
                    _uiState.update {
                        it.copy(articlesState = ArticlesState(stateFlag = LoadState.IsError))
                    }
                }
            }

            is LoadResult.Failure -> {
                _uiState.update {
                    it.copy(articlesState = ArticlesState(stateFlag = LoadState.IsError))
                }
            }
            else -> Unit
        }
    }

    /**
     * Opens the cart with the loaded detail data and does nothing while none is loaded. Signed-out
     * users get the sign-in dialog without the pending flag being set.
     */
    fun openCart() {
        if (isLoggedIn()) {
            _uiState.value.detailData?.let {
                events.value = ProductDetailEvent.OpenCart(it)
            }
        } else {
            events.value = ProductDetailEvent.NeedAuthDialog(needTOReplyProductRequest = true)
        }
    }

    /**
     * Copies the state and bookmark state of a product changed elsewhere into every matching
     * compilation item and, when ids match, into the main card. The viewed-products section is not
     * updated.
     */
    fun updateProductState(addedProduct: ProductStateful) {
        _uiState.update {
            it.copy(
                compilations = _uiState.value.compilations.map { compilation ->
                    compilation.copy(
                        items = compilation.items?.map { stateful ->
                            if (stateful.id == addedProduct.id) {
                                stateful.copy(state = addedProduct.state, bookmarkState = addedProduct.bookmarkState)
                            } else {
                                stateful
                            }
                        }
                    )
                }
            )
        }
        doIfSameProduct(addedProduct) {
            _uiState.update {
                it.copy(
                    productStateful = _uiState.value.productStateful?.copy(
                        state = addedProduct.state,
                        bookmarkState = addedProduct.bookmarkState
                    )
                )
            }
        }
    }

    /**
     * Applies each product in order; each product triggers its own state updates.
     */
    fun updateProductStates(addedProducts: List<ProductStateful>) {
        for (addedProduct in addedProducts) {
            updateProductState(addedProduct)
        }
    }

    companion object {

        /**
         * Fixes which recommendation sections combineCompilations builds and in what order.
         */
        private val CHIT_AI_TYPES: List<ChitAiType> = listOf(
            ChitAiType.SIMILAR_PRODUCTS,
            ChitAiType.PERSONAL_RECOMMENDATION
        )
    }

    /**
     * Data passed with the rating-sheet event; productId comes from currentProductId.
     */
    data class OpenRateBottomSheetData(
        val userRating: Int,
        val reviewStatus: Boolean,
        val productId: Int
    )

    /**
     * Combined product data; startedProductState keeps the button state as loaded, and reviewsInfo
     * and newbieCouponState are null when their loads returned EMPTY.
     */
    data class ProductDetailData(
        val productStateful: ProductStateful,
        val reviewsInfo: CheckSendReviewAvailable?,
        val newbieCouponState: NewbieCouponState?,
        val startedProductState: BuyButtonState
    )

    /**
     * Compilation whose items carry bookmark and subscription flags; the other fields are copied
     * from ProductCompilation as they are.
     */
    data class ProductStatefulCompilation(
        val items: List<ProductStateful>?,
        val title: String?,
        val code: String?,
        val expandable: Boolean?,
        val libraId: Int?
    )

    /**
     * Payload for the all-reviews event; selectedReview is null when no particular review was
     * tapped.
     */
    data class ProductWithReviewsInfoWithReviewSelected(
        val productDetailData: ProductDetailData,
        val selectedReview: Review?
    )
}
