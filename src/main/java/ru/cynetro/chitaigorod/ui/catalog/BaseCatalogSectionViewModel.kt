/*
 * Abstract base for catalog section view models whose item type T implements Similarable<T>. It
 * extends ProductsViewModel and takes repositories, network state, analytics and product-state
 * services through its constructor. It holds MutableLiveData for the UI state, the loading flag,
 * the chosen sort type and the available sort types, along with a subject for paged requests.
 */
package ru.cynetro.chitaigorod.ui.catalog

import androidx.lifecycle.MutableLiveData as j0_2
import androidx.lifecycle.x_2

import analytics2.AppAnalyticsManager

import core.NetworkStateProvider
import core.Resource

import on.l_2

import app.productstate.BookmarkState as BookmarksAndSubscriptionsStorage
import app.productstate.ProductStateController as ProductStatesManager

import products.ProductsViewModel

import repository.CatalogRepository
import app.repository.SearchRepository
import app.repository.UserRepository

import ru.cynetro.chitaigorod.data.model.Similarable
import ru.cynetro.chitaigorod.data.remote.response.CatalogData
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

import uistate.UiState

import wl.y_2

import wm.a_2

/**
 * userRepository, productStatesManager, itemWithProduct and the bookmark storage are also handed
 * to ProductsViewModel; the other dependencies are kept only by this class.
 */
abstract class BaseCatalogSectionViewModel<T>(
    private val catalogRepository: CatalogRepository,
    private val searchRepository: SearchRepository,
    private val productStatesManager: ProductStatesManager,
    private val networkStateProvider: NetworkStateProvider,
    private val userRepository: UserRepository,
    private val appAnalyticsManager: AppAnalyticsManager,
    private val itemWithProduct: ProductsViewModel.ItemWithProduct,
    private val bookmarksAndSubscriptionsStorage: BookmarksAndSubscriptionsStorage
) : ProductsViewModel<T>(
    userRepository,
    productStatesManager,
    itemWithProduct,
    bookmarksAndSubscriptionsStorage
),
    x_2 where T : Similarable<T> {

    private val uiStateLiveData = j0_2<UiState>()
    private val loadingLiveData = j0_2<Boolean>()
    private val pagedRequestSubject =
        a_2.o0<l_2<Any, l_2<Int, y_2<CatalogData>>>>()

    private val sortTypeLiveData = j0_2<SearchSortType>()
    /**
     * The list of sort options is wrapped in Resource and is kept apart from sortTypeLiveData,
     * which holds the single chosen option.
     */
    private val sortTypesLiveData =
        j0_2<Resource<List<SearchSortType>>>()

}
