/*
 * Shows the user's bookmarks as a paged list and sends each row action either to
 * BookmarksViewModel or to navigation. Paging data from the view model goes to the adapter. A
 * load-state listener maps the adapter's refresh and append states onto the state flipper and the
 * list footer. An activity-scoped VisibilityViewModel links this tab to the rest of the activity:
 * its bookmarks-visible signal refreshes the adapter, and this fragment reports back whether any
 * bookmarks exist. Bookmark changes are observed once per fragment in onCreate, paging is
 * invalidated on each new view, and the load-state listener is removed again in onDestroyView.
 */
package ru.cynetro.chitaigorod.ui.favourites.tabs

import android.os.Bundle
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coroutines.NetworkState
import databinding.FragmentBookmarksBinding
import app.extensions.createProgressDialog
import extensions.scrollSmoothly
import app.extensions.showSnackbar
import favourites.BookmarkActions
import favourites.BookmarksViewModel
import favourites.FavouritesAdapter
import favourites.ItemSpacingDecoration
import app.favourites.VisibilityViewModel
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainViewModel
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import viewmodel.activityViewModelsByFactory
import viewmodel.viewModelsByFactory

class BookmarksFragment : BaseFragment(R.layout.fragment_bookmarks) {
    /**
     * Fragment-scoped, so its paging state and bookmark observation last as long as this fragment,
     * not as long as the activity.
     */
    private val bookmarksViewModel by viewModelsByFactory<BookmarksViewModel>()
    private val mainViewModel by activityViewModelsByFactory<MainViewModel>()
    private val _binding by viewBinding(FragmentBookmarksBinding::bind)
    override val isNavigationTracked: Boolean
        get() = false
    private val progressDialog by lazy {
        createProgressDialog()
    }
    /**
     * Activity-scoped, so the visibility and edit flags it holds are shared with anything else in
     * the activity that uses the same view model.
     */
    private val favouritesViewModel: VisibilityViewModel by activityViewModelsByFactory()

    override fun onViewCreatedExtra() {
        val viewModel = bookmarksViewModel
        with(viewModel) {
            // progressDialog is lazy, so the dialog is created on the first emission
            // here.
            observeLiveData(getResults()) { result ->
                progressDialog.updateState(result)
            }
            // submitData is tied to the fragment's lifecycle here, not to the view's lifecycle.
            observeLiveData(getPagingData()) { pagingData ->
                bookmarksAdapter.submitData(lifecycle, pagingData)
            }
            // Any emission, whatever its value, refreshes the adapter, so the list reloads each
            // time this signal fires.
            observeLiveData(favouritesViewModel.getBookmarksVisible()) {
                bookmarksAdapter.refresh()
            }
            observeLiveData(getErrors()) { error ->
                showSnackbar(error)
            }
            // Lets the shared model show the edit control only while bookmarks exist.
            observeLiveData(getHasBookmarks()) { hasBookmarks ->
                favouritesViewModel.setBookmarkEditVisible(hasBookmarks)
            }
        }
    }

    override fun initViews() {
        with(_binding) {
            // The cast assumes the host activity is MainActivity; any other host throws
            // ClassCastException when a report is sent.
            stateFlipper.setSendErrorReport { additionalParams ->
                (activity as MainActivity).applyTrackingParams(additionalParams)
            }
            with(recyclerViewBookmarks) {
                this.emptyView = _binding.emptyView
                layoutManager = LinearLayoutManager(context)
                bookmarksAdapter.setClickListener(object : BookmarkActions {
                    override fun onItemClick(favouriteItem: ProductStateful) {
                        // Analytics records the row's own id, while the navigation below uses the
                        // entity's id.
                        appAnalyticsManager.trackCustomEvent(
                            favouriteItem.entity.title,
                            "bookmark",
                            favouriteItem.id.toString()
                        )
                        navigateToPath(
                            AppNavDirections.productAction(
                                favouriteItem.entity.id
                            )
                        )
                    }

                    override fun onAddToCartClick(favouriteItem: ProductStateful) {
                        // Passes an empty shop-id list, so the next screen gets only the product's
                        // main info.
                        navigateToPath(
                            AppNavDirections.sellaRioAction(
                                AvailableShopsIds(emptyList()),
                                favouriteItem.toProductMainInfo()
                            )
                        )
                    }

                    override fun onRemoveClick(favouriteItem: ProductStateful) {
                        bookmarksViewModel.deleteBookmark(favouriteItem)
                    }

                    override fun onRetry() {
                        navToBottomBarTab(MainNavigator.BottomBarTab.CART)
                    }

                    override fun onOpenProduct(favouriteItem: ProductStateful) {
                        navToBottomBarTab(MainNavigator.BottomBarTab.FAVOURITES)
                    }

                    override fun onShareClick(favouriteItem: ProductStateful) {
                        (activity as MainActivity).showProductDate(
                            favouriteItem.entity.startSale,
                            favouriteItem.entity
                        )
                    }

                    override fun onSelectionChanged(favouriteItem: ProductStateful) {
                        appAnalyticsManager.trackCustomEvent(
                            "\u0416\u0434\u0435\u0442 \u043f\u043e\u0441\u0442\u0443\u043f\u043b\u0435\u043d\u0438\u044f",
                            "bookmark",
                            favouriteItem.id.toString()
                        )
                        bookmarksViewModel.removeFromBookmarks(
                            favouriteItem
                        )
                    }

                    override fun onDetailsClick(favouriteItem: ProductStateful) {
                        bookmarksViewModel.addToBookmarks(
                            favouriteItem
                        )
                    }
                })
                adapter = bookmarksAdapter
                addItemDecoration(ItemSpacingDecoration(resources))
            }
            // The adapter is a fragment field that outlives each view, so this listener is removed
            // in onDestroyView; otherwise every recreated view would add another listener.
            bookmarksAdapter.addLoadStateListener(loadStateListener)
            stateFlipper.setRetryMethod {
                bookmarksAdapter.retry()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate so the subscription to bookmark changes happens once per fragment
        // instance, not again each time the view is recreated.
        bookmarksViewModel.observeBookmarkChanges()
    }

    override fun onDestroyView() {
        // Removed before super so the listener stops touching the binding once the view is being
        // destroyed.
        bookmarksAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so each new view starts a fresh paging load instead of
        // reusing the previous one.
        bookmarksViewModel.invalidatePaging()
    }

    /**
     * Initialized at construction, so it already exists when initViews registers it. Branch order
     * matters: refresh is checked before append, so a full reload drives the state flipper, while
     * append states only change the footer. For example, refresh NotLoading with append Loading
     * sets the footer to LOADING and leaves the flipper as it was.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadState: CombinedLoadStates ->
        when {
            loadState.refresh is LoadState.Loading -> {
                bookmarksAdapter.setNetworkState(NetworkState.LOADING)
                _binding.stateFlipper.showLoading()
            }
            loadState.refresh is LoadState.Error -> {
                // The footer is set to LOADED so no footer spinner sits under the full-screen
                // error.
                bookmarksAdapter.setNetworkState(NetworkState.LOADED)
                _binding.stateFlipper.showError((loadState.refresh as LoadState.Error).error)
            }
            // A next page reports its state in the list's footer, under the rows already shown
            loadState.append is LoadState.Loading -> bookmarksAdapter.setNetworkState(NetworkState.LOADING)
            loadState.append is LoadState.Error -> bookmarksAdapter.setNetworkState(NetworkState.FAILURE)
            else -> {
                // Here both refresh and append are NotLoading; the prepend state is never checked.
                bookmarksAdapter.setNetworkState(NetworkState.LOADED)
                _binding.stateFlipper.showData()
            }
        }
    }

    /**
     * Must be assigned before initViews or onViewCreatedExtra reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookmarksAdapter: FavouritesAdapter

    /**
     * Smooth mode delegates to scrollSmoothly; otherwise the list jumps straight to position 0
     * with no animation.
     */
    fun scrollToTop(isSmoothScroll: Boolean) {
        if (isSmoothScroll) {
            with(_binding) {
                recyclerViewBookmarks.scrollSmoothly(10)
            }
        } else {
            _binding.recyclerViewBookmarks.scrollToPosition(0)
        }
    }
}
