/*
 * Fetches the trending focus collection, reports its name and shown products to analytics, and
 * turns each subsection into a TrendingSubsectionItem with bookmark and subscription lookups,
 * published through trendingProducts. Later product state changes, single ones through
 * onProductStateChanged or batches from observeCartState, are reapplied to the last successful
 * list, and the rebuilt list replaces it. Updates only take effect after a load has succeeded.
 */
package ru.cynetro.chitaigorod.ui.trending

import analytics.AnalyticsEvent
import analytics.AppAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import catalog.CatalogSection
import common.NetworkStateProvider
import common.Resource
import repository.CatalogRepository
import repository.FocusCollectionsRepository
import app.repository.SearchRepository
import app.repository.UserRepository
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.utils.toResult
import ru.cynetro.chitaigorod.ui.catalog.BaseCatalogSectionViewModel
import state.ProductState
import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController as ProductStatesManager
import vm.Schedulers
import wl.Single
import zl.AndroidSchedulers

/**
 * Loads the trending subsections of products and keeps the states
 * of the products shown in them up to date.
 */
class TrendingProductsViewModel(
    private val focusCollectionsRepository: FocusCollectionsRepository,
    private val productStatesManager: ProductStatesManager,
    private val catalogRepository: CatalogRepository,
    private val searchRepository: SearchRepository,
    private val networkStateProvider: NetworkStateProvider,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalytics,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : BaseCatalogSectionViewModel<ProductStateful>(
    catalogRepository = catalogRepository,
    searchRepository = searchRepository,
    productStatesManager = productStatesManager,
    networkStateProvider = networkStateProvider,
    userRepository = userRepository,
    appAnalyticsManager = appAnalyticsManager,
    sectionDiscriminator = CatalogSection.Kind.PRODUCT_STATEFUL,
    bookmarksAndSubscriptionsStorage = bookmarksAndSubscriptionsStorage
) {

    /**
     * Holds the latest load result, and reapplyProducts reads it back as the base list for product
     * state updates.
     */
    private val trendingLiveData = MutableLiveData<Resource<List<TrendingSubsectionItem>>>()
    private val titleLiveData = MutableLiveData<String>()

    val title: LiveData<String> get() = titleLiveData
    val trendingProducts: LiveData<Resource<List<TrendingSubsectionItem>>> get() = trendingLiveData

    fun loadTrendingProducts() {
        // Each call builds a new chain, so getTrendingProducts is requested again on every load.
        loadInto(loadTrendingSubsections(), trendingLiveData)
    }

    private fun loadTrendingSubsections(): Single<List<TrendingSubsectionItem>> {
        return focusCollectionsRepository.getTrendingProducts()
            .doOnSuccess {
                // postValue works from whichever thread delivers the result. A null name gives an
                // empty title and no collection-opened event.
                titleLiveData.postValue(it.name.orEmpty())
                it.name?.let(appAnalyticsManager::trackCollectionOpened)
                // Items from all subsections are flattened into one list. Two subsections with 0
                // and 3 items give 3 tracked products, while null or all-empty subsections give
                // null and nothing is tracked.
                val compilationItems = it.subsections
                    ?.flatMap { section -> section.items.orEmpty() }
                ?.takeIf { list -> list.isNotEmpty() }
                if (compilationItems != null) {
                    appAnalyticsManager.trackProductsShown(compilationItems,
                        AnalyticsEvent.Type.sectionedCompilation.name)
                }
            }
            .map { it.subsections.orEmpty() }
            .toObservable()
            .flatMapIterable { it }
            .map { TrendingSubsectionItem.create(it,
                { bookmarksAndSubscriptionsStorage.isBookmarked(it) },
                { bookmarksAndSubscriptionsStorage.isSubscribed(it) }) }
            .toList()
    }

    /**
     * A single change is wrapped in a one-element list so it goes through the same path as
     * batches.
     */
    override fun onProductStateChanged(item: ProductStateful, newState: ProductState) {
        reapplyProducts(listOf(item.changeProductState(newState)))
    }

    private fun reapplyProducts(updatedProducts: List<ProductStateful>) {
        // Loading or error states are skipped, so updates that arrive before the first successful
        // load are dropped.
        when (val state = trendingLiveData.value) {
            is Resource.Success -> applyUpdatedProducts(state.data, updatedProducts)
        }
    }

    private fun applyUpdatedProducts(
        subsections: List<TrendingSubsectionItem>,
        updatedProducts: List<ProductStateful>
    ) {
        observeResult(
            Single.fromCallable {
                // Works on a copy of the subsections list
                subsections.toMutableList().map { it.withUpdatedProducts(updatedProducts) }
            }.toResult()
        ) {
            // A failed rebuild leaves the previous list in place.
            when (it) {
                is Resource.Success -> trendingLiveData.value = it
            }
        }
    }

    override fun observeCartState() {
        // State updates are delivered on the main thread, so reapplyProducts reads
        // trendingLiveData.value there. The subscription is registered with addDisposable.
        addDisposable(
            productStatesManager.observeProductStates()
                .subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::reapplyProducts)
        )
    }
}
