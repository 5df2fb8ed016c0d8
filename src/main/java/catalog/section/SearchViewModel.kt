/*
 * Reduces screen state along two paths: list actions go through the injected reducer on the nested
 * product list state, while catalog events replace child categories and title. Each returns a new
 * copy with other fields untouched.
 */
package catalog.section

import libra.state.LibraListAction
import libra.state.LibraProductsListStateReducer

class SearchViewModel(
    private val libraProductsListStateReducer: LibraProductsListStateReducer,
) {
    fun reduce(currentState: CatalogSectionScreenState, event: LibraListAction): CatalogSectionScreenState {
        val oldProductListState = currentState.libraProductsListState
        val searchState = libraProductsListStateReducer.reduce(oldProductListState, event)
        return currentState.copy(libraProductsListState = searchState)
    }

    fun reduceCatalogEvent(currentState: CatalogSectionScreenState, event: CatalogSectionEvent2): CatalogSectionScreenState {
        // The when is exhaustive over the sealed class, so a new event subtype must be handled
        // here.
        return when(event) {
            is CatalogSectionEvent2.InitChildCategories -> {
                currentState.copy(
                    childCategories = event.childCategories,
                    categoryTitle = event.categoryTitle
                )
            }
        }
    }
}
