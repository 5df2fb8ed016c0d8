package ru.cynetro.chitaigorod.ui.constructor

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.constructor.ConstructorFragmentArgs
import app.constructor.ConstructorPageViewModel
import app.deeplink.OpenType
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.filter2.FilterUrlBuilder
import app.inject.AppNavDirections
import app.product.dialog.BookmarkActionDelegate
import app.product.dialog.ProductActionDelegate
import app.product.dialog.ScreenEffect
import app.ui.components.BrandColor
import fragment.viewmodels.FragmentHostActivityFactoryProvider
import fragment.viewmodels.FragmentNavStoreProvider
import libra.state.LibraListAction
import libra.state.PagedProductsEffect
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemLinkType
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.data.remote.response.LibraSortType
import ru.cynetro.chitaigorod.ui.libra.LibraSortBottomSheet
import ru.cynetro.chitaigorod.ui.main.BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

class ConstructorFragment() : BaseComposableFragment() {
    private val productActionHandler = ProductActionDelegate<ConstructorPageViewModel>()

    private val bookmarkActionHandler = BookmarkActionDelegate<ConstructorPageViewModel>()

    // View model scoped to the navigation graph with the given id
    private val constructorViewModel: ConstructorPageViewModel by createViewModelLazy(
        ConstructorPageViewModel::class,
        FragmentNavStoreProvider(this, 2131362976),
        factoryProducer = FragmentHostActivityFactoryProvider(this)
    )

    private val args: ConstructorFragmentArgs by navArgs()

    private fun onConstructorLinkClick(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ) {
        handleConstructorLink(state, type, link, pageHash)
    }

    private fun onProductItemClick(
        onProductClick: (ProductStateful, String, Int?, Int?) -> Unit,
        state: ConstructorState,
        productItem: ProductStateful,
        product: ProductStateful,
        shelfTitle: String
    ) {
        // The reported position is the index of productItem's id in the state, and the shelf index
        // is passed as null.
        onProductClick(product, shelfTitle, null, state.indexOfProduct(productItem.id))
    }

    private fun onShelfVisibilityChanged(
        index: Int,
        product: ProductStateful,
        shelfTitle: String,
        visible: Boolean
    ) {
        // Only a visible shelf records the index and sends a list-view event.
        if (visible) {
            constructorViewModel.addSelectedProduct(index)
            appAnalyticsManager.trackProductListView(listOf(product.entity), "pageConstructor", shelfTitle)
        }
    }

    // Always reports the link as handled, even when there is no url to open
    private fun openUrl(urlString: String?, openType: OpenType = OpenType.IN_APP): Boolean {
        if (urlString != null) {
            // Only MainActivity receives openType. Any other host gets a plain ACTION_VIEW intent,
            // and openType is ignored there.
            if (activity is MainActivity) {
                (activity as MainActivity).openLink(urlString, openType)
            } else {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(urlString)
                    ),
                    null
                )
            }
        }
        return true
    }

    private fun onUrlRequested(url: String?) {
        openUrl(url)
    }

    private fun onProductSelected(
        onProductClick: (ProductStateful, String) -> Unit,
        product: ProductStateful
    ) {
        // The product is opened with an empty shelf title.
        onProductClick(product, "")
    }

    private fun onProductShelfClick(
        product: ProductStateful,
        shelfTitle: String,
        shelfIndex: Int?,
        indexInShelf: Int?
    ) {
        // A missing in-shelf position is reported as 0 and a missing shelf index as -1.
        appAnalyticsManager.trackProductPosition(
            product,
            indexInShelf ?: 0,
            "pageConstructor",
            shelfTitle,
            shelfIndex ?: -1
        )

        // The shelf index goes one-based here, so shelf 0 opens with productShelfIndex 1, while
        // analytics above keeps the zero-based value. An unknown shelf is -1 in both.
        openProduct(
            product = product,
            contentListName = shelfTitle,
            navController = findNavController(),
            productShelf = shelfTitle,
            productShelfIndex = shelfIndex?.plus(1) ?: -1,
            featureFlagsPublicProvider = featureFlagsPublicProvider
        )
    }

    private fun handleConstructorLink(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ) {
        // A null link type matches no branch, so nothing happens.
        when (type) {
            ConstructorPageItemLinkType.PAGE -> {
                // An empty page path means no navigation happens.
                state.getPagePath(pageHash)
                    .takeIf { it.isNotEmpty() }
                    ?.run { navigateSafely(AppNavDirections.constructorAction(this, "")) }
            }
            ConstructorPageItemLinkType.URL -> {
                openUrl(link)
            }
        }
    }

    private fun onFacetFilterClick(facetFilterShortInfo: FacetFilterShortInfo) {
        // Clicking a facet chip removes that filter by its id.
        constructorViewModel.dispatchEvent(LibraListAction.RemoveFilter(facetFilterShortInfo.id))
    }

    private fun handleMessageEvent(messageEvent: PagedProductsEffect) {
        when (messageEvent) {
            is PagedProductsEffect.BasePagedProductsEffect -> {
                when (messageEvent.basePagedProductsEffect) {
                    is ScreenEffect.Dismiss -> {
                        // The success message is shown only while the fragment is attached to an
                        // activity.
                        activity?.run {
                            (this as MainActivity).showMessageById(R.string.success)
                        }
                    }
                    is ScreenEffect.ClearEffect -> {
                        (activity as MainActivity).showMessageById(R.string.delay_date_clear)
                    }
                    is ScreenEffect.ErrorMessage -> {
                        showSnackbar(
                            (messageEvent.basePagedProductsEffect as ScreenEffect.ErrorMessage).text
                        )
                    }
                    is ScreenEffect.ShowPreorderDialog -> {
                        val dialogEvent =
                            messageEvent.basePagedProductsEffect as ScreenEffect.ShowPreorderDialog
                        (activity as MainActivity).showProductDate(
                            dialogEvent.startDate,
                            dialogEvent.product
                        )
                    }
                }
            }
        }
    }

    private fun onFiltersReset() {
        constructorViewModel.dispatchEvent(LibraListAction.ClearFilters)
    }

    private fun onPageArgsLoaded() {
        // A missing URL parameter is passed as an empty string.
        constructorViewModel.loadPage(args.path, args.urlParameter.orEmpty())
    }

    private fun onSaveSucceeded(trackingParams: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(trackingParams)
        // Tracking params are applied and the keyboard is hidden before the message is shown and
        // the screen is popped.
        hideKeyboard()
        showColoredMessage(
            BrandColor.BRAND_BLUE,
            getString(R.string.common_save_success)
        )
        findNavController().popBackStack()
    }

    private fun showSortSheet(state: ConstructorState) {
        val sheet = LibraSortBottomSheet()
        val list = state.libraProductsListState.sorts
        val type = state.libraProductsListState.selectedSort
        // If no sort is selected, the first available sort is preselected. This needs a non-empty
        // sort list, because first() throws on an empty one.
        sheet.configure(
            list, type ?: list.first(), { onSortTypeSelected(it) },
            "title"
        )
        sheet.show((activity as MainActivity).supportFragmentManager, null)
    }

    private fun onSortTypeSelected(sortType: LibraSortType) {
        // Choosing the view model's default sort dispatches nothing.
        if (sortType != constructorViewModel.sortDefault) {
            constructorViewModel.dispatchEvent(LibraListAction.ApplySort(sortType))
        }
    }

    private fun onVisibleFiltersChanged(filters: List<FacetFilterShortInfo>) {
        // The new route joins the filter suffix, then the URL parameters, then the facet list
        // parameter, in that order.
        navigateSafely(
            ConstructorFragmentDirections.create(
                buildString {
                    append(constructorViewModel.filterSuffix)
                    append(constructorViewModel.urlParameters)
                    append(FilterUrlBuilder.facetListParam(filters))
                }
            )
        )
    }

    private fun onNavigationAction(action: ProductAction) {
        handleProductAction(
            action = action,
            viewModel = constructorViewModel,
            navController = findNavController(),
            featureFlagsPublicProvider = featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler = requireActivity() as BottomBarTabsNavigationHandler
        )
    }

    private fun onConstructorAction(action: ProductState) {
        handleBookmarkAction(action, constructorViewModel)
    }

    private fun onShelfLoadSuccess(
        index: Int,
        products: List<ProductStateful>,
        shelfTitle: String,
        visible: Boolean
    ) {
        // Only visible shelves are recorded and tracked; a hidden shelf's load is ignored.
        if (visible) {
            constructorViewModel.addSelectedIndex(index)
            val entities = products.map { it.entity }
            // Analytics takes a one-based shelf position, so the shelf at index 0 is sent as 1.
            appAnalyticsManager.trackProductListView(entities, "pageConstructor", shelfTitle, index + 1)
        }
    }

    companion object
}
