/*
 * Shows the books of one want-to-read collection as a paged grid, with a toolbar, a filter sheet
 * and a state flipper for loading, error and data. In onCreate the view model gets the navigation
 * args and collection id, so loading starts before the view exists. Later, initViews wires the
 * adapter callbacks, and onViewCreatedExtra subscribes to the view model's LiveData. Paging load
 * states reach handleLoadState through one stored listener, which updates both the adapter footer
 * and the state flipper. Item taps and floating-button actions get analytic list fields set on the
 * product before they go to the shared navigator or dispatcher.
 */
package ru.cynetro.chitaigorod.ui.wantToReadDetail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import by.kirich1409.viewbindingdelegate.viewBinding
import app.extensions.NavigationAction
import app.extensions.setupToolbar
import app.extensions.showSnackbar
import app.filters.WantToReadFilterSheet
import javax.inject.Inject
import coroutines.NetworkState
import app.product.dialog.BasePagedProductsViewModel
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.V4SearchRequest
import ru.cynetro.chitaigorod.databinding.FragmentWantToReadCollectionDetailBinding
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import ru.cynetro.chitaigorod.util.GridLayoutManagerWithBottomLoader
import app.state.DiffCallbackFactory
import app.state.LoadResult
import viewmodel.viewModelsByFactory
import app.wanttoread2.ProductAdapter
import app.wanttoread2.WantToReadCollectionDetailFragmentArgs
import app.wanttoread2.WantToReadCollectionDetailViewModel
import app.wanttoread2.WantToReadItem

class WantToReadCollectionDetailFragment :
    BaseFragment(R.layout.fragment_want_to_read_collection_detail) {

    /**
     * The navigator and dispatcher are typed on the paged products view model, so this screen's
     * view model can be passed to them directly.
     */
    private val productActionNavigator = ProductActionNavigator<BasePagedProductsViewModel<WantToReadItem>>()
    private val productActionDispatcher = ProductActionDispatcher<BasePagedProductsViewModel<WantToReadItem>>()

    @Inject
    lateinit var wantToReadCollectionsAdapter: ProductAdapter

    @Inject
    lateinit var diffUtilItemCallbackFactory: DiffCallbackFactory

    private val viewModel: WantToReadCollectionDetailViewModel by viewModelsByFactory()
    private val _binding by viewBinding(FragmentWantToReadCollectionDetailBinding::bind)
    private val navArgs: WantToReadCollectionDetailFragmentArgs by navArgs()
    /**
     * On first access this is built from the current context, and it is null if the fragment has
     * no context then; lazy keeps whichever result came first.
     */
    private val filterDialog by lazy { createFilterDialog() }
    /**
     * The listener is kept in a field so that onDestroyView can remove the same instance that
     * initViews added; a fresh lambda would not match it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { handleLoadState(it) }

    override fun initViews() {
        val toolbar: Toolbar = _binding.emptyState.toolbar
        toolbar.setupToolbar(
            navigationAction = NavigationAction.BACK,
            title = navArgs.collectionTitle,
            onNavigationClicked = this::onBackClicked
        )

        val recycler = _binding.recyclerView
        val layoutManager = GridLayoutManagerWithBottomLoader(recycler.context, 2, 1)
        // Only positions the adapter reports as loading positions span the full row, so its loader
        // item stretches across the grid while products fill single cells.
        layoutManager.setFullSpanItemLookup { isFullSpanPosition(it) }
        recycler.layoutManager = layoutManager
        recycler.adapter = wantToReadCollectionsAdapter
        // Animations are turned off, so items that change in place redraw at once instead of
        // animating.
        recycler.itemAnimator = null
        recycler.emptyView = _binding.emptyView

        wantToReadCollectionsAdapter.setOnItemClick(this::handleItemAction)
        wantToReadCollectionsAdapter.setOnActionClick(this::handleFloatingAction)
        // When a product item reports a change, the product details open with the collection title
        // as the list name and no shelf (index -1), and its position is sent to analytics.
        wantToReadCollectionsAdapter.setOnStatefulChanged { stateful, position ->
            productActionNavigator.openProductDetails(
                product = stateful,
                contentListName = navArgs.collectionTitle,
                navController = findNavController(),
                productShelf = null,
                productShelfIndex = -1,
                featureFlagsPublicProvider = featureFlagsProvider
            )
            appAnalyticsManager.trackProductPosition(
                product = stateful,
                indexPosition = position,
                itemListName = navArgs.collectionTitle
            )
        }
        // Retry repeats setCollectionId with the navigation id, the same call onCreate uses to
        // start loading.
        _binding.stateFlipper.setRetryMethod {
            viewModel.setCollectionId(navArgs.collectionId)
        }
        _binding.stateFlipper.setSendErrorReport {
            (activity as MainActivity).applyTrackingParams(it)
        }
        filterDialog?.setFiltersListener {
            applyFilters(it)
        }
        _binding.floatingFilterView.setOnClearClickListener {
            clearFilters()
        }
        wantToReadCollectionsAdapter.addLoadStateListener(loadStateListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The args have to be set before the collection id, so the view model already has them
        // when loading starts from the id.
        viewModel.setArgs(navArgs)
        viewModel.setCollectionId(navArgs.collectionId)
        viewModel.observeCartDiffs()
    }

    override fun onDestroy() {
        filterDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        wantToReadCollectionsAdapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    override fun onViewCreatedExtra() {
        viewModel.wishlistAuthEventLive.observeLiveData { activity?.let { (it as MainActivity).showMessageById(R.string.unauthorized_error_wishlist) } }
        // Each paging snapshot goes to the adapter together with the fragment lifecycle, which
        // ties submission to that lifecycle.
        viewModel.getPagingDataLiveData().observeLiveData { wantToReadCollectionsAdapter.submitData(lifecycle, it) }
        // The loaded title is only observed when navigation gave an empty title. Otherwise the
        // toolbar keeps the title set in initViews.
        if (navArgs.collectionTitle.isEmpty()) {
            // Only Success changes the toolbar, and its data is cast to String. Initial, Loading
            // and Failure leave the current title as it is.
            viewModel.getTitleLiveData().observeLiveData { result: LoadResult<*> ->
                when (result) {
                    is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                    is LoadResult.Success -> _binding.emptyState.toolbar.setTitle(result.data as String)
                }
            }
        }
        // A successful filter result is passed on as an untyped list. An empty list counts as
        // having no filters.
        viewModel.getFiltersLiveData().observeLiveData { result: LoadResult<*> ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                is LoadResult.Success -> updateFilterVisibility(result.data as List<*>)
            }
        }
        viewModel.getErrors().observeLiveData {
            showSnackbar(it)
        }

        viewModel.errorEventLive.observeLiveData {
            wantToReadCollectionsAdapter.setNetworkState(it)
        }

        viewModel.cartAuthEventLiveData().observeLiveData {
            (activity as MainActivity).showMessageById(R.string.unauthorized_error_cart)
        }
        viewModel.startSaleEventLive.observeLiveData {
            (activity as MainActivity).showProductDate(it.startSale, it.product)
        }
    }

    private fun updateFilterVisibility(listOfFilters: List<*>) {
        val hasFilters = listOfFilters.isNotEmpty()
        _binding.floatingFilterView.canShow = hasFilters
        _binding.floatingFilterView.isVisible = hasFilters
        // The sheet gets the filter items and a click listener before the visibility flags are set
        // again below.
        filterDialog?.setupItems(listOfFilters)
        _binding.floatingFilterView.setOnClickListener {
            filterDialog?.show()
        }
        // The filter button ends up hidden on this screen
        _binding.floatingFilterView.canShow = false
        _binding.floatingFilterView.isVisible = false
    }

    /**
     * Filter dependencies come from the injected diff callback factory, so the sheet must be
     * created after injection.
     */
    private fun createFilterDialog(): WantToReadFilterSheet? = context?.let {
        WantToReadFilterSheet(
            context = it,
            diffUtilItemCallbackFactory = diffUtilItemCallbackFactory
        )
    }

    private fun handleItemAction(action: ProductAction) {

        // For products, the list name, the collection id as text and the collection title are
        // written onto the entity before the navigator sees the action. Other action types pass
        // through unchanged.
        if (action is ProductAction.ProductActionItem) {
            action.product.entity.setAnalyticListFields(
                itemListName = screenName,
                itemListId = navArgs.collectionId.toString(),
                articleName = navArgs.collectionTitle
            )
        }
        if (action is ProductAction.ProductActionItem) {
            action.product.entity.setAnalyticListFields(
                itemListName = screenName,
                itemListId = navArgs.collectionId.toString()
            )
        }
        productActionNavigator.handleAction(
            action = action,
            viewModel = viewModel,
            navController = findNavController(),
            featureFlagsPublicProvider = featureFlagsProvider,
            bottomBarTabsNavigationHandler = requireActivity() as BottomBarTabsNavigationHandler
        )
    }

    /**
     * Floating actions always carry a product, so the analytic fields are set without a type check
     * before dispatch.
     */
    private fun handleFloatingAction(action: ProductState) {
        action.product.entity.setAnalyticListFields(
            itemListName = screenName,
            itemListId = navArgs.collectionId.toString(),
            articleName = navArgs.collectionTitle
        )

        productActionDispatcher.dispatch(
            action = action,
            viewModel = viewModel,
        )
    }

    private fun applyFilters(filters: V4SearchRequest.Filters) {
        // New filters go to the view model first, and then the sheet is hidden.
        viewModel.setFilters(filters)
        filterDialog?.hide()
    }

    private fun clearFilters() {
        // The sheet's selection is cleared as well, so reopening it matches the empty filters sent
        // to the view model.
        filterDialog?.clearSelection()
        viewModel.setFilters(V4SearchRequest.Filters.EMPTY)
    }

    private fun onBackClicked() {
        findNavController().navigateUp()
    }

    // Whether the item at this position spans the full row
    private fun isFullSpanPosition(position: Int): Boolean {
        return wantToReadCollectionsAdapter.isLoadingPosition(position)
    }

    /**
     * Append states come before refresh states. For example, refresh NotLoading with append
     * Loading shows the footer loader and leaves the state flipper alone.
     */
    private fun handleLoadState(loadState: CombinedLoadStates) {
        when {
            // Next pages report their state in the adapter footer
            loadState.append is LoadState.Loading -> {
                wantToReadCollectionsAdapter.setNetworkState(NetworkState.LOADING)
            }

            loadState.append is LoadState.Error -> {
                wantToReadCollectionsAdapter.setNetworkState(NetworkState.FAILURE)
            }

            loadState.refresh is LoadState.Loading -> {
                wantToReadCollectionsAdapter.setNetworkState(NetworkState.LOADING)
                _binding.stateFlipper.showLoading()
            }

            // A failed refresh resets the footer to LOADED so no footer loader shows, while the
            // flipper shows the error with the exception from the load state.
            loadState.refresh is LoadState.Error -> {
                wantToReadCollectionsAdapter.setNetworkState(NetworkState.LOADED)
                val errorState = loadState.refresh as LoadState.Error
                _binding.stateFlipper.showError(errorState.error)
            }

            // Return to loaded state after successful load
            else -> {
                wantToReadCollectionsAdapter.setNetworkState(NetworkState.LOADED)
                _binding.stateFlipper.showData()
            }
        }
    }

    companion object
}
