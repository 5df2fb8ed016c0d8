/*
 * Shows a lazily paged, two-column grid of products built with Compose, with a toolbar title, an
 * optional header and a product count, all fed by ProductListViewModel LiveData. onCreate starts
 * cart observation on the view model and then applies the navigation arguments. renderScreen then
 * lays out the toolbar and grid, and onViewReady routes one-off view model events to MainActivity
 * messages or a snackbar. Card clicks are handed to a ProductActionNavigator or a
 * ProductActionDispatcher together with the view model, the NavController and the feature flags.
 * The header's action row reads the navigation arguments again to choose its destination.
 */
package ru.cynetro.chitaigorod.ui.productList

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.snackbar.Snackbar
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ChitAiType
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.productlist.ProductListFragmentArgs
import app.productlist.ProductListViewModel
import app.catalog.list.ProductListItem
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.BasePagedProductsViewModel
import app.inject.AppNavDirections
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import app.extensions.formatNumber
import app.extensions.hideKeyboard
import app.extensions.showSnackbar
import app.topbar.drawNavTopBar
import app.state.FeatureFlagsProvider
import fragment.viewmodels.FragmentStoreProvider
import fragment.viewmodels.FragmentFactoryProvider

class ProductListFragment : BaseComposableFragment() {

    companion object

    /**
     * Handles ProductAction clicks and opening product details, always given the fragment's view
     * model, which must be a BasePagedProductsViewModel<ProductListItem>.
     */
    private val listActions = ProductActionNavigator<BasePagedProductsViewModel<ProductListItem>>()
    /**
     * Receives the ProductState actions coming from the bookmark callback on each card.
     */
    private val listEvents = ProductActionDispatcher<BasePagedProductsViewModel<ProductListItem>>()

    /**
     * Read from the fragment arguments on first use, which is onCreate; the header click reads it
     * again later.
     */
    private val args by navArgs<ProductListFragmentArgs>()
    /**
     * The store and factory both come from providers built on this fragment, and the instance is
     * created on its first access in onCreate.
     */
    private val viewModel: ProductListViewModel by createViewModelLazy(
        ProductListViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this),
    )

    @Composable
    private fun ProductListContent(viewModel: ProductListViewModel) {
        // The remember is keyed on viewModel so the LiveData-to-Flow conversion survives
        // recomposition; a new flow on every recomposition would make collectAsLazyPagingItems
        // restart collection.
        val pagedItems = remember(viewModel) { viewModel.pagingResult.asFlow() }.collectAsLazyPagingItems()
        // observeAsState yields null until the LiveData emits, so both values below are nullable.
        val chitAiVisible by viewModel.chitAiVisible.observeAsState()
        val totalCount by viewModel.totalCount.observeAsState()

        // The header lambda is composed above the paged items, and the empty animation and text
        // are handed over for the case where there are no items.
        PagedListContent(
            columns = 2,
            horizontalSpacing = 8,
            listItems = pagedItems,
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalSpacing = 24,
            header = {
                Column {
                    // The comparison with true treats a null, not-yet-emitted value the same as
                    // false.
                    if (chitAiVisible == true) {
                        EmptyState()
                    }
                    // No count line is shown while the count is null or when it is 0; a count of
                    // 37, for example, shows the plural text.
                    totalCount?.let { count ->
                        if (count > 0) {
                            ItemsCount(count)
                        }
                    }
                }
            },
            listItemComposable = { productListItem, _ ->
                when (productListItem) {
                    is ProductListItem.ProductItem -> {
                        val p = productListItem.productStateful
                        // The card gets three callbacks: a product action, a bookmark action and a
                        // plain click that opens details.
                        ProductCard(
                            context = requireContext(),
                            item = p,
                            isRatingEnabled = true,
                            onProductActionClickListener = { action ->
                                if (action is ProductAction.AddToCart) {
                                    // Only AddToCart actions have their analytic list fields
                                    // stamped with screenName before they are handed on, while
                                    // bookmark actions are always stamped; this.viewModel is the
                                    // fragment's property, not the parameter.
                                    action.product.entity.setAnalyticListFields(screenName)
                                }
                                handleProductAction(
                                    action,
                                    this.viewModel,
                                    findNavController(),
                                    featureFlagsProvider,
                                    requireActivity() as MainNavigator,
                                )
                            },
                            onProductBookmarksClickListener = { action ->
                                action.product.entity.setAnalyticListFields(screenName)
                                handleCartAction(action, this.viewModel)
                            },
                            onProductClickListener = { productStateful ->
                                openProductDetails(
                                    productStateful,
                                    null,
                                    findNavController(),
                                    null,
                                    -1,
                                    featureFlagsProvider,
                                )
                            },
                        )
                    }
                    is ProductListItem.InfiniteLoading -> Unit
                }
            },
            context = requireContext(),
            emptyAnimationRes = R.raw.list_empty_animation,
            emptyTextRes = R.string.list_empty_text,
            onSendReport = {
                (activity as MainActivity).applyTrackingParams(it)
                hideKeyboard()
                val snackbar = Snackbar.make(requireView(), R.string.search_error_report_sent, Snackbar.LENGTH_SHORT)
                snackbar.view.setBackgroundResource(R.drawable.search_snackbar_background)
                snackbar.show()
                findNavController().navigateUp()
            },
        )
    }

    /**
     * Recomposes when the toolbar title changes; a null title is drawn as an empty string, and the
     * back action pops the back stack.
     */
    @Composable
    override fun renderScreen() {
        val title by viewModel.toolbarName.observeAsState()
        val bgFlatBase = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(title = title ?: "", onBack = { findNavController().popBackStack() })
            },
            backgroundColor = bgFlatBase,
        ) { paddings ->
            ProductListContent(viewModel)
        }
    }

    /**
     * The bottom bar is requested for this screen in every case.
     */
    override val isBottomBarVisible: Boolean
        get() = true

    /**
     * Composed only when chitAiVisible is true, as an avatar beside a text and a clickable action
     * row.
     */
    @Composable
    private fun EmptyState() {
        Row(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.drawable.ic_chit_ai_avatar),
                contentDescription = "",
                modifier = Modifier.clip(CircleShape).align(Alignment.CenterVertically),
            )
            Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 8.dp)) {
                Text(
                    text = stringResource(R.string.product_list_chit_ai_text),
                    modifier = Modifier.fillMaxWidth(),
                    color = BaseChGTheme.colorScheme.base1000,
                )
                Spacer(Modifier.height(12.dp))
                Row(
                    Modifier.clickable {
                        // The first argument id is used as the product id when it parses as a number
                        val productId = if (args.productRequestArgs.isNotEmpty()) {
                            // A non-numeric first value such as "abc" gives 0 through toIntOrNull,
                            // "123" gives 123, and an empty list also gives 0.
                            args.productRequestArgs[0].toIntOrNull() ?: 0
                        } else {
                            0
                        }
                        // When requestType is 5, PERSONAL_RECOMMENDATION is opened without a
                        // product id; any other value opens SIMILAR_PRODUCTS with productId, which
                        // may be 0. Both branches log the type's title before navigating.
                        if (args.requestType == 5) {
                            val type = ChitAiType.PERSONAL_RECOMMENDATION
                            appAnalyticsManager.trackListCategory(type.title, "product_description")
                            navigate(AppNavDirections.toChitAiAction(type))
                        } else {
                            val type = ChitAiType.SIMILAR_PRODUCTS
                            appAnalyticsManager.trackListCategory(type.title, "product_description")
                            navigate(AppNavDirections.toChitAiAction(type, productId))
                        }
                    }
                ) {
                    // The icon and the label share the brandBlue500 tint so the row reads as one
                    // action.
                    Icon(
                        painterResource(R.drawable.ic_error_16),
                        "",
                        tint = BaseChGTheme.colorScheme.brandBlue500,
                    )
                    Text(
                        text = stringResource(R.string.product_list_chit_ai_action),
                        modifier = Modifier.padding(start = 8.dp),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

    @Composable
    private fun ItemsCount(count: Int) {
        // The plural form is chosen from the raw count, while the number shown is
        // count.formatNumber().
        Text(
            text = pluralStringResource(R.plurals.catalog_products_count, count, count.formatNumber()),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = BaseChGTheme.colorScheme.base500,
            fontWeight = FontWeight.SemiBold,
        )
    }

    /**
     * Passes every argument unchanged to listActions; the card callback above calls it with the
     * fragment's NavController and the activity cast to MainNavigator.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: BasePagedProductsViewModel<ProductListItem>,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator,
    ) {
        listActions.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler,
        )
    }

    /**
     * Dispatches the bookmark ProductState to listEvents against the given view model.
     */
    fun handleCartAction(action: ProductState, viewModel: BasePagedProductsViewModel<ProductListItem>) {
        listEvents.dispatch(action, viewModel)
    }

    /**
     * Passes everything to listActions; the card click calls it with no list name, no shelf and
     * shelf index -1.
     */
    fun openProductDetails(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider,
    ) {
        listActions.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider,
        )
    }

    /**
     * Registers one observer per view model event: wishlist and cart auth events show a fixed
     * message through MainActivity, a start-sale event shows the product's sale date, and each
     * error message is shown as a snackbar.
     */
    override fun onViewReady() {
        observe(viewModel.wishlistAuthEventLive) { (activity as MainActivity?)?.showMessageById(R.string.product_action_sign_in_required) }
        observe(viewModel.startSaleEventLive) {
            (activity as MainActivity).showProductDate(it.startSale, it.product)
        }
        observe(viewModel.cartAuthEventLiveData()) { (activity as MainActivity).showMessageById(R.string.product_action_unavailable) }
        observe(viewModel.getErrors()) { errorMessage -> showSnackbar(errorMessage) }
    }

    /**
     * Touching viewModel here creates it through the lazy delegate, so the two calls below run
     * before any composable reads from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model starts following the cart before the navigation args are applied.
        viewModel.observeCartDiffs()
        // The navigation arguments are applied here, after cart observation has been started on
        // the line above.
        viewModel.applyArgs(args)
    }
}
