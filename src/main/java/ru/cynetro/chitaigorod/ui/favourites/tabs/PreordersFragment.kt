/*
 * Shows preorders in a non-paged list that FavouritesViewModel loads and then keeps current
 * through its LiveData streams. Each load result goes to the state flipper first. Then a success
 * replaces the adapter's list, and a failure shows an error snackbar. The list loads when views
 * are set up, on retry, and whenever the activity-scoped VisibilityViewModel signals that
 * preorders are visible. Between those loads, single-item streams remove rows from the adapter
 * directly. Row actions are wired to view-model calls or to navigation.
 */
package ru.cynetro.chitaigorod.ui.favourites.tabs

import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.FragmentPreordersBinding
import app.extensions.createProgressDialog
import extensions.scrollSmoothly
import app.extensions.showErrorSnackbar
import app.extensions.showSnackbar
import app.extensions.toParsedError
import favourites.BookmarkActions
import favourites.FavouritesViewModel
import favourites.ItemSpacingDecoration
import favourites.ProductStatefulAdapter
import app.favourites.VisibilityViewModel
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.toProductMainInfo
import ru.cynetro.chitaigorod.ui.base.BaseFragment
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import app.state.LoadResult
import viewmodel.activityViewModelsByFactory
import viewmodel.viewModelsByFactory

class PreordersFragment : BaseFragment(R.layout.fragment_preorders) {
    /**
     * Fragment-scoped, unlike favouritesViewModel below, which is the activity-shared
     * VisibilityViewModel.
     */
    private val preordersViewModel by viewModelsByFactory<FavouritesViewModel>()
    private val _binding by viewBinding(FragmentPreordersBinding::bind)
    override val isNavigationTracked: Boolean
        get() = false
    private val progressDialog by lazy {
        createProgressDialog()
    }
    private val favouritesViewModel: VisibilityViewModel by activityViewModelsByFactory()

    override fun onViewCreatedExtra() {
        val viewModel = preordersViewModel
        with(viewModel) {
            observeLiveData(getResults()) { result ->
                progressDialog.updateState(result)
            }
            // showResult runs first for every result, so the flipper shows loading or failure
            // before the adapter is touched.
            observeLiveData(getProducts()) { result ->
                _binding.stateFlipper.showResult(result)
                val loading = result is LoadResult.Loading
                // Past this guard, only Success is handled; any other non-loading, non-failure
                // result throws. A Success with an empty list still gets submitted, which clears
                // the old rows and hides the edit control.
                if (!loading && result !is LoadResult.Failure) {
                    when (result) {
                        is LoadResult.Success -> {
                            val items = result.data
                            preordersAdapter.submitList(items)
                            favouritesViewModel.setPreorderEditVisible(items.isNotEmpty())
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // On failure nothing is submitted, so the adapter keeps its previous list while
                // the snackbar shows the parsed error.
                if (!loading) {
                    when (result) {
                        is LoadResult.Failure -> showErrorSnackbar(result.throwable.toParsedError())
                        is LoadResult.Success -> { /*do nothing*/ }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Any emission switches the flipper to data, whatever value it carries.
            observeLiveData(getIsEmpty()) {
                // Signed out: nothing is loaded, so the empty view replaces the spinner.
                _binding.stateFlipper.showData()
            }
            // Hands the latest favourites to the adapter without a new submitList.
            observeLiveData(getFavouritesList()) {
                preordersAdapter.updateProducts(it)
            }
            // This stream and preorderedItem below both drop the row from the adapter directly, so
            // the list shrinks without a reload.
            observeLiveData(changedItem) {
                preordersAdapter.removeProduct(it)
            }
            // Any emission triggers a full reload, so the list is fetched again each time
            // preorders are reported visible.
            observeLiveData(
                favouritesViewModel.getPreordersVisible()
            ) {
                preordersViewModel.loadFavourites()
            }
            observeLiveData(preorderedItem) {
                preordersAdapter.removeProduct(it)
            }
            observeLiveData(getErrors()) { error ->
                showSnackbar(error)
            }
        }
    }

    override fun initViews() {
        with(_binding) {
            // The first load is started here; later loads come from retry and from the visibility
            // signal.
            preordersViewModel.loadFavourites()
            // The cast assumes the host activity is MainActivity; any other host throws
            // ClassCastException when a report is sent.
            stateFlipper.setSendErrorReport { additionalParams ->
                (activity as MainActivity).applyTrackingParams(additionalParams)
            }
            stateFlipper.setRetryMethod {
                preordersViewModel.loadFavourites()
            }
            with(recyclerViewPreorders) {
                this.emptyView = _binding.emptyView
                layoutManager = LinearLayoutManager(context)
                preordersAdapter.clickListener = object : BookmarkActions {
                    // Unlike the bookmarks tab, opening a product here sends no analytics event.
                    override fun onItemClick(favouriteItem: ProductStateful) {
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
                        preordersViewModel.preorderAndNotify(
                            favouriteItem
                        )
                    }

                    override fun onRetry() {
                        navigateId(R.id.catalogFragment)
                    }

                    override fun onOpenProduct(favouriteItem: ProductStateful) {
                        preordersViewModel.preorderAndUpdate(favouriteItem)
                    }

                    override fun onShareClick(favouriteItem: ProductStateful) {
                        (activity as MainActivity).showProductDate(
                            favouriteItem.entity.startSale,
                            favouriteItem.entity
                        )
                    }

                    override fun onSelectionChanged(favouriteItem: ProductStateful) {
                        preordersViewModel.removeFavourite(favouriteItem)
                    }

                    override fun onDetailsClick(favouriteItem: ProductStateful) {
                        preordersViewModel.addFavourite(favouriteItem)
                    }
                }
                adapter = preordersAdapter
                addItemDecoration(ItemSpacingDecoration(resources))
            }
        }
    }

    /**
     * Must be assigned before initViews or onViewCreatedExtra reads it; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preordersAdapter: ProductStatefulAdapter

    /**
     * Smooth mode delegates to scrollSmoothly; otherwise the list jumps straight to position 0
     * with no animation.
     */
    fun scrollToTop(isSmoothScroll: Boolean) {
        if (isSmoothScroll) {
            with(_binding) {
                recyclerViewPreorders.scrollSmoothly(10)
            }
        } else {
            _binding.recyclerViewPreorders.scrollToPosition(0)
        }
    }
}
