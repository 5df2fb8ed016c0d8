package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.components.HtmlText
import components.productCard
import app.state.FeatureFlagsProvider
import modifiers.clickable
import placeholder.ErrorContent
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.BlockProductItem
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemAlign
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemLinkType
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageParagraph
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageProduct
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.constructor.ConstructorPageViewModel
import visibility.onFullyVisibleChanged

class ConstructorFragment : BaseComposableFragment() {

    companion object

    private val events = ProductActionNavigator<ConstructorPageViewModel>()
    private val bookmarkActionHandler = ProductActionDispatcher<ConstructorPageViewModel>()

    // Scoped to the back stack entry of the constructor navigation graph
    private val constructorViewModel: ConstructorPageViewModel by createViewModelLazy(
        ConstructorPageViewModel::class,
        storeProducer = { findNavController().getBackStackEntry(R.id.navigation_constructor).viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory }
    )

    @Composable
    fun linkModifier(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ): Modifier {
        // A link or a page hash alone is enough to make the item clickable. With neither, a plain
        // Modifier is returned and no click handling is attached.
        return if (link.isNotEmpty() || pageHash.isNotEmpty()) {
            Modifier.clickable {
                onConstructorLinkClick(state, type, link, pageHash)
            }
        } else {
            Modifier
        }
    }

    @Composable
    fun renderParagraph(
        constructorParagraph: ConstructorPageParagraph,
        constructorPageId: String,
        state: ConstructorState
    ) {
        // A paragraph with null text renders nothing, not even its spacer.
        constructorParagraph.text?.let {
            Spacer(
                modifier = Modifier.height(state.getBlockHeight(constructorPageId))
            )
            HtmlText(
                html = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 15.0f,
                isDarkTheme = isDarkTheme(),
                lineSpacingExtra = 5.0f,
                onLinkClick = null
            )
        }
    }

    @Composable
    fun renderProducts(
        state: ConstructorState,
        constructorProducts: ConstructorPageProduct,
        constructorPageId: String,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int?, Int?) -> Unit
    ) {
        // Until products for this block are loaded there is nothing to draw, and even the top
        // spacer is skipped. A loaded but empty list still draws the spacer.
        val products = state.getProductBlockItems()[constructorPageId] ?: return

        Spacer(
            modifier = Modifier.height(state.getBlockHeight(constructorPageId))
        )

        if (products.isNotEmpty()) {
            products.forEachIndexed { i, productStateful ->
                val blockProductItems = constructorProducts.items
                // Overrides are matched to loaded products by position i, not by product id, so
                // the block's items and the loaded products must stay in the same order.
                val productIndex = blockProductItems?.get(i)
                val overriddenProperties = productIndex?.overriddenProperties
                val image = overriddenProperties?.image?.let {
                    state.getFilePath(it)
                }
                renderProductCard(
                    state.indexOfProduct(productStateful.id),
                    image,
                    productStateful,
                    productIndex,
                    state.getProductBlockAnalyticsSend().contains(i),
                    state.getHeaderText(),
                    onProductActionClick,
                    onProductBookmarkClick,
                    { stateful, shelfTitle ->
                        onProductItemClick(onProductClick, state, productStateful, stateful, shelfTitle)
                    }
                )
            }
        }
    }

    /** Horizontal alignment of a block for the given page item alignment. */
    @Composable
    fun horizontalAlignmentOf(align: ConstructorPageItemAlign?): Alignment.Horizontal {
        // Null or unknown alignment falls back to Start here, while textAlignOf falls back to
        // Center.
        return when (align) {
            ConstructorPageItemAlign.CENTER -> Alignment.CenterHorizontally
            ConstructorPageItemAlign.LEFT -> Alignment.Start
            ConstructorPageItemAlign.RIGHT -> Alignment.End
            else -> Alignment.Start
        }
    }

    /** Text alignment for the given page item alignment. */
    @Composable
    fun textAlignOf(align: ConstructorPageItemAlign?): TextAlign {
        // Null or unknown alignment centres the text, unlike horizontalAlignmentOf, which starts
        // it.
        return when (align) {
            ConstructorPageItemAlign.CENTER -> TextAlign.Center
            ConstructorPageItemAlign.LEFT -> TextAlign.Start
            ConstructorPageItemAlign.RIGHT -> TextAlign.End
            else -> TextAlign.Center
        }
    }

    @Composable
    fun renderProductCard(
        index: Int,
        image: String?,
        productStateful: ProductStateful,
        productIndex: BlockProductItem?,
        productAnalyticsAlreadySent: Boolean,
        shelfTitle: String,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String) -> Unit
    ) {
        val overriddenProperties = productIndex?.overriddenProperties
        // The override wins only when its image string is non-empty. The path given in image was
        // resolved from that same override in renderProducts.
        val cardImage = if (overriddenProperties?.image.isNullOrEmpty()) productStateful.entity.image else image
        // Each text field falls back to the product entity separately, so a partial override mixes
        // custom and catalogue values.
        val cardTitle = if (overriddenProperties?.name.isNullOrEmpty()) productStateful.entity.title else overriddenProperties?.name
        val cardAuthor = if (overriddenProperties?.authors.isNullOrEmpty()) productStateful.entity.authorsListString else overriddenProperties?.authors
        val cardDescription = if (overriddenProperties?.description.isNullOrEmpty()) productStateful.entity.description else overriddenProperties?.description

        // The background alternates on the state-wide index: 0, 2, 4 get bgFlatAccent and 1, 3, 5
        // get orange100, so neighbouring cards differ even across blocks.
        val cardBackground = if (index % 2 == 0) BaseChGTheme.colorScheme.bgFlatAccent else BaseChGTheme.colorScheme.orange100

        // Cards that were already reported are not tracked again
        val visibilityModifier = if (productAnalyticsAlreadySent) {
            Modifier
        } else {
            val density = LocalDensity.current
            val screenHeight = LocalConfiguration.current.screenHeightDp
            // The threshold is the screen height in pixels. For example, 800 dp at density 2.75
            // gives 2200 px.
            Modifier.onFullyVisibleChanged(with(density) { screenHeight.dp.toPx() }) { isVisible ->
                onShelfVisibilityChanged(index, productStateful, shelfTitle, isVisible)
            }
        }

        // onCardClick is remembered per onProductClick, so the card gets the same lambda across
        // recompositions until the callback changes.
        productCard(
            modifier = Modifier.then(visibilityModifier),
            textQuote = productIndex?.quote,
            productCardImage = cardImage,
            productCardTitle = cardTitle,
            productCardAuthor = cardAuthor,
            productCardDescription = cardDescription,
            productStateful = productStateful,
            darkTheme = isDarkTheme(),
            context = requireContext(),
            cardBackgroundColor = cardBackground,
            isFormatImage = overriddenProperties?.image != null,
            onMoreLinkClick = { onUrlRequested(it) },
            onProductActionClick = onProductBookmarkClick,
            onProductAddToCardClick = onProductActionClick,
            onCardClick = remember(onProductClick) {
                { stateful: ProductStateful -> onProductSelected(onProductClick, stateful) }
            }
        )
    }

    /**
     * Navigation for card actions is handed to the shared ProductActionNavigator.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: ConstructorPageViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsProvider,
        bottomBarTabsNavigationHandler: MainNavigator
    ) {
        events.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler
        )
    }

    /**
     * Opens the product details through the shared navigator, passing along the shelf name and
     * position.
     */
    fun openProduct(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsProvider
    ) {
        events.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider
        )
    }

    /**
     * Bookmark changes are applied through the view model by ProductActionDispatcher.
     */
    fun handleBookmarkAction(
        action: ProductState,
        viewModel: ConstructorPageViewModel
    ) {
        bookmarkActionHandler.dispatch(action, viewModel)
    }

    @Composable
    fun renderContent(state: ConstructorState, paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
        ) {
            // An unpublished page shows the error placeholder instead of the blocks. Retrying
            // reloads the page arguments.
            if (state.isPublishedNow()) {
                renderScreen(
                    state = state,
                    onSortClick = { showSortSheet(state) },
                    onFiltersChanged = { onVisibleFiltersChanged(it) },
                    onNavigation = { onNavigationAction(it) },
                    onAction = { onConstructorAction(it) },
                    onShelfClick = { stateful, s, integer, integer1 ->
                        onProductShelfClick(stateful, s, integer, integer1)
                    },
                    onFacetClick = { onFacetFilterClick(it) },
                    onReset = { onFiltersReset() }
                )
            } else {
                ErrorContent(
                    context = requireContext(),
                    exception = Throwable("message"),
                    startLoading = { onPageArgsLoaded() },
                    onContactSupportClick = { onSaveSucceeded(it) }
                )
            }
        }
    }

    override fun shouldShowBottomBar(): Boolean = true
}
