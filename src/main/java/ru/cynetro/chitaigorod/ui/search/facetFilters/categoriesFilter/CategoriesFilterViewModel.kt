/*
 * Connects the category filter screen to the reducer. Every intent goes through dispatch, which
 * asks the reducer for a new state, publishes it to screenState and then runs side effects.
 * Initialization and reset start a catalog load whose subscribe, success and error callbacks
 * dispatch their own intents back through the same path. A successful load also emits a one-off
 * effect carrying category titles.
 */
package ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import app.ui.common.SingleLiveEvent
import io.reactivex.disposables.Disposable
import app.repository.CatalogCategoriesRepository
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoriesData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class CategoriesFilterViewModel(
    catalogRepositoryV2: CatalogCategoriesRepository,
    private val stateReducer: CategoriesFilterReducer,
) : BaseViewModel() {

    private val catalogRepository = catalogRepositoryV2

    private val _screenState = MutableLiveData<CategoriesFilterScreenState>()
    val screenState: LiveData<CategoriesFilterScreenState>
        get() = _screenState

    private val _events = SingleLiveEvent<CategoriesFilterEffect>()
    val events: LiveData<CategoriesFilterEffect>
        get() = _events

    private fun loadCategories() {
        // the callbacks come after the schedulers, so they set the screen's LiveData on the main thread
        catalogRepository
            .getCatalogCategories()
            .applySingleSchedulers()
            .doOnSubscribe(::onCategoriesLoading)
            .doOnSuccess(::onCategoriesLoaded)
            .doOnError(::onCategoriesLoadError)
            .subscribe()
            .addDisposable()
    }

    /**
     * The disposable is unused. Dispatching ApplyRequested here only switches the screen into
     * loading.
     */
    private fun onCategoriesLoading(disposable: Disposable) {
        dispatch(CategoriesFilterIntent.ApplyRequested)
    }

    private fun onCategoriesLoaded(data: CatalogCategoriesData) {
        // The repository picks the top-level categories out of the response, and the reducer then
        // flattens their subtrees.
        val rootCategories = catalogRepository.getRootCategories(data)
        dispatch(CategoriesFilterIntent.CategoriesReceived(rootCategories))
    }

    private fun onCategoriesLoadError(throwable: Throwable) {
        dispatch(CategoriesFilterIntent.CategoriesLoadFailed(throwable))
    }

    fun dispatch(event: CategoriesFilterIntent) {
        // Initialization counts as done once a published state holds a non-null filterShortInfo.
        if (event is CategoriesFilterIntent.FilterInitialized && screenState.value?.filterShortInfo != null) {
            // Не даём переинициализировать фильтр
            return
        }

        // Null results, from ResetRequested, leave the published state unchanged.
        stateReducer
            .reduce(event)
            ?.let { _screenState.value = it }

        // Side effects run after the state is published, so the loading state from a new request
        // lands on top of the state just set.
        when (event) {
            is CategoriesFilterIntent.FilterInitialized,
            CategoriesFilterIntent.ResetRequested -> loadCategories()
            is CategoriesFilterIntent.CategoriesReceived -> {
                // Titles are read after the reducer has replaced categoriesById, so they match the
                // new list. The -1 placeholder is included, and null titles become empty strings.
                _events.value = CategoriesFilterEffect.CategoriesLoaded(
                    categoriesTitles = stateReducer.categoriesById.mapValues { it.value.category.title.orEmpty() }
                )
            }
            else -> Unit
        }
    }
}
