/*
 * Draws a page built from typed content blocks. When the page has a showcase, those blocks become
 * the header of a paged product grid that can be sorted and filtered. State comes from
 * ConstructorPageViewModel's UI state flow: renderContent picks the loader, the error placeholder
 * or the page, and renderScreen chooses between the grid and a plain column of blocks, which
 * renderBlocks dispatches by block type. User input flows back as view-model actions (sort, remove
 * filter, clear filters), as navigation to other constructor pages, the filter screen or product
 * details, or as URLs opened through the host activity. Visibility of shelves and cards drives
 * list analytics, and the state's sent sets decide whether tracking is still attached. The page is
 * requested in onCreate and on retry, and state collection and one-off effects are bound to the
 * view lifecycle in onViewReady.
 */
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
import app.ui.components.PagerIndicator
import app.composeui.placeholder.ErrorContent
import app.extensions.showSnackbar
import app.filter2.FilterUrlBuilder
import app.inject.AppNavDirections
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
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.HtmlView
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemHeader
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageVideo
import ru.cynetro.chitaigorod.data.model.constructor.VideoBlockPlatform
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.ui.components.HtmlText
import app.ui.components.productCard
import app.state.FeatureFlagsProvider
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.constructor.BlockProductItem
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemAlign
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageParagraph
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageProduct
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import app.extensions.onFullyVisibleChanged
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.image2.showImage
import app.ui.components.ProductCarousel
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBackground
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.pluralStringResource
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.components.FullScreenLoader
import app.ui.components.PagedListContent
import app.ui.components.ProductCard
import app.ui.compose.isScrollingUpGrid
import app.search.filters.AppliedFilters
import app.typography.textStyle13Line18SpacingNeg001Weight4
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossFadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.state.LoadResult as LoadableResult
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHeader
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.Dp
import app.constructor.BaseShade
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHighlightLinks
import app.ui.components.TagChip
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import app.extensions.orZero
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageImageRow
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImage
import app.typography.getDefaultTypography
import app.typography.textStyle28Line34Spacing001Weight3

/**
 * Several callbacks cast the host activity straight to MainActivity or MainNavigator: messages,
 * tracking params, the sort sheet and product navigation. The screen therefore relies on that
 * host. Only openUrl and the Dismiss message check the activity first.
 */
class ConstructorFragment() : BaseComposableFragment() {
    private val productActionHandler = ProductActionNavigator<ConstructorPageViewModel>()

    /**
     * Sends bookmark state changes to the view model; handleBookmarkAction is its only caller.
     */
    private val bookmarkActionHandler = ProductActionDispatcher<ConstructorPageViewModel>()

    // View model scoped to the navigation graph with the given id
    val constructorViewModel: ConstructorPageViewModel by createViewModelLazy(
        ConstructorPageViewModel::class,
        FragmentNavStoreProvider(this, R.id.navigation_constructor),
        factoryProducer = FragmentHostActivityFactoryProvider(this)
    )

    /**
     * Navigation arguments with the page path and an optional URL parameter; onCreate and
     * onPageArgsLoaded both load the page from them.
     */
    private val args: ConstructorFragmentArgs by navArgs()

    /**
     * Single entry point for taps on anything linkModifier made clickable; handleConstructorLink
     * decides what to open.
     */
    private fun onConstructorLinkClick(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ) {
        handleConstructorLink(state, type, link, pageHash)
    }

    /**
     * Adapts the two-argument card click of a single-product block to the four-argument shelf
     * click. The shelf index is always null, and the position comes from state.indexOfProduct for
     * the rendered item's id, not for the product handed back by the card.
     */
    private fun onProductItemClick(
        onProductClick: (ProductStateful, String, Int?, Int?) -> Unit,
        state: ConstructorState,
        productItem: ProductStateful,
        product: ProductStateful,
        shelfTitle: String
    ) {
        onProductClick(product, shelfTitle, null, state.indexOfProduct(productItem.id))
    }

    /**
     * Only the change to visible does anything; a change to hidden is ignored. The index is
     * recorded with the view model through addSelectedProduct before the product is reported.
     */
    private fun onShelfVisibilityChanged(
        index: Int,
        product: ProductStateful,
        shelfTitle: String,
        visible: Boolean
    ) {
        if (visible) {
            constructorViewModel.addSelectedProduct(index)
            // The single product is sent as a one-element list under the "pageConstructor" list
            // name, with the shelf title as list title.
            appAnalyticsManager.trackProductList(listOf(product.entity), "pageConstructor", shelfTitle)
        }
    }

    // Always reports the link as handled, even when there is no url to open
    private fun openUrl(urlString: String?, openType: OpenType = OpenType.IN_APP): Boolean {
        if (urlString != null) {
            // Inside MainActivity the link and its openType go to openLink. Under any other host a
            // plain ACTION_VIEW intent is started and openType plays no part.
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

    /**
     * Drops openUrl's result. It is used for links inside product cards, which open with the
     * default in-app type.
     */
    private fun onUrlRequested(url: String?) {
        openUrl(url)
    }

    /**
     * Card taps from single-product blocks reach the caller with an empty shelf title.
     */
    private fun onProductSelected(
        onProductClick: (ProductStateful, String) -> Unit,
        product: ProductStateful
    ) {
        onProductClick(product, "")
    }

    /**
     * Analytics and navigation get different shelf numbers. The tracker gets indexInShelf (null
     * becomes 0) and the shelf index as given (null becomes -1), while product details get the
     * shelf index plus one. For shelfIndex 2 and indexInShelf 5 the tracker records 5 and 2 and
     * openProduct gets 3; a null shelf gives -1 on both sides.
     */
    private fun onProductShelfClick(
        product: ProductStateful,
        shelfTitle: String,
        shelfIndex: Int?,
        indexInShelf: Int?
    ) {
        appAnalyticsManager.trackProductPosition(
            product,
            indexInShelf ?: 0,
            "pageConstructor",
            shelfTitle,
            shelfIndex ?: -1
        )

        openProduct(
            product = product,
            contentListName = shelfTitle,
            navController = findNavController(),
            productShelf = shelfTitle,
            productShelfIndex = shelfIndex?.plus(1) ?: -1,
            featureFlagsPublicProvider = featureFlagsProvider
        )
    }

    /**
     * Internal links ignore link and navigate by page hash: state.getPagePath turns the hash into
     * a path, and an empty path means no navigation. External links ignore the hash and open link
     * in-app through openUrl. A null type does nothing, whatever link or hash is set.
     */
    private fun handleConstructorLink(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ) {
        when (type) {
            ConstructorPageItemLinkType.INTERNAL -> {
                state.getPagePath(pageHash)
                    .takeIf { it.isNotEmpty() }
                    ?.run { navigateSafely(AppNavDirections.constructorAction(this, "")) }
            }
            ConstructorPageItemLinkType.EXTERNAL -> {
                openUrl(link)
            }
            null -> Unit
        }
    }

    /**
     * Removes only the tapped facet, matched by its id; other applied filters stay.
     */
    private fun onFacetFilterClick(facetFilterShortInfo: FacetFilterShortInfo) {
        constructorViewModel.dispatchEvent(LibraListAction.RemoveFilter(facetFilterShortInfo.id))
    }

    /**
     * Turns one-off effects from the event stream into UI. Success and clear messages go through
     * MainActivity, error text becomes a snackbar, and the preorder dialog gets the effect's start
     * date and product. Only the Dismiss branch checks that an activity is attached; the other
     * branches cast it directly.
     */
    private fun handleMessageEvent(messageEvent: PagedProductsEffect) {
        when (messageEvent) {
            is PagedProductsEffect.BasePagedProductsEffect -> {
                when (messageEvent.basePagedProductsEffect) {
                    is ScreenEffect.Dismiss -> {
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

    /**
     * Drops every applied filter in one action, unlike onFacetFilterClick, which removes one.
     */
    private fun onFiltersReset() {
        constructorViewModel.dispatchEvent(LibraListAction.ClearFilters)
    }

    /**
     * Repeats the load from onCreate with the same navigation arguments; retry in both error
     * placeholders calls it.
     */
    private fun onPageArgsLoaded() {
        constructorViewModel.loadPage(args.path, args.urlParameter.orEmpty())
    }

    /**
     * Send-report handler of the placeholder shown for an unpublished page. In this order it
     * applies the map as tracking params on MainActivity, hides the keyboard, shows a blue success
     * snackbar and pops this screen off the back stack.
     */
    private fun onSaveSucceeded(trackingParams: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(trackingParams)
        hideKeyboard()
        showSnackbar(
            BrandColor.BRAND_BLUE,
            getString(R.string.common_save_success)
        )
        findNavController().popBackStack()
    }

    /**
     * The sheet lists the state's sorts and preselects the applied sort, or the first when none is
     * applied. The list must be non-empty, since first() throws on an empty list. The choice comes
     * back through onSortTypeSelected, and the sheet is shown on MainActivity's fragment manager.
     */
    private fun showSortSheet(state: ConstructorState) {
        val sheet = LibraSortBottomSheet()
        val list = state.libraProductsListState.sorts
        val type = state.libraProductsListState.appliedSort
        sheet.configure(
            list, type ?: list.first(), { onSortTypeSelected(it) },
            "title"
        )
        sheet.show((activity as MainActivity).supportFragmentManager, null)
    }

    /**
     * Only a sort other than the view model's default is dispatched; picking the default sends no
     * ApplySort action.
     */
    private fun onSortTypeSelected(sortType: LibraSortType) {
        if (sortType != constructorViewModel.getDefaultSort()) {
            constructorViewModel.dispatchEvent(LibraListAction.ApplySort(sortType))
        }
    }

    /**
     * The filter screen gets one string built in this order: the view model's filter suffix, its
     * current URL parameters, then the facet list FilterUrlBuilder makes from the given names.
     * Callers pass state.visibleFilters.
     */
    private fun onVisibleFiltersChanged(filters: List<String>) {
        navigateSafely(
            ConstructorFragmentActions.toFilters(
                buildString {
                    append(constructorViewModel.getFilterSuffix())
                    append(constructorViewModel.urlParameters)
                    append(FilterUrlBuilder.buildFacetList(filters))
                }
            )
        )
    }

    /**
     * Product actions go to the shared events navigator with this fragment's nav controller and
     * the host activity cast to MainNavigator as the bottom-bar tab handler.
     */
    private fun onNavigationAction(action: ProductAction) {
        handleProductAction(
            action = action,
            viewModel = constructorViewModel,
            navController = findNavController(),
            featureFlagsPublicProvider = featureFlagsProvider,
            bottomBarTabsNavigationHandler = requireActivity() as BottomBarTabsNavigationHandler
        )
    }

    /**
     * Bookmark changes from every list on the page go through here to the view model.
     */
    private fun onConstructorAction(action: ProductState) {
        handleBookmarkAction(action, constructorViewModel)
    }

    /**
     * Runs from shelf visibility, not from a load. Only when the shelf becomes visible is its
     * index recorded through addSelectedIndex and its whole product list reported with a one-based
     * position, so the first shelf (index 0) is tracked as 1.
     */
    private fun onShelfLoadSuccess(
        index: Int,
        products: List<ProductStateful>,
        shelfTitle: String,
        visible: Boolean
    ) {
        if (visible) {
            constructorViewModel.addSelectedIndex(index)
            val entities = products.map { it.entity }
            appAnalyticsManager.trackProductList(entities, "pageConstructor", shelfTitle, index + 1)
        }
    }

    /**
     * A shelf's show-all tap follows the shelf header link; with no header or link the type is
     * null and nothing happens.
     */
    private fun onShelfHeaderClick(state: ConstructorState, shelf: ConstructorPageShelfOfProductId) {
        handleConstructorLink(
            state,
            shelf.header?.link?.linkType,
            shelf.header?.link?.link.orEmpty(),
            shelf.header?.link?.page.orEmpty()
        )
    }

    /**
     * Only ProductActionItem actions carry a product to stamp. They get the screen name, the shelf
     * title and the one-based shelf index before forwarding; other actions are forwarded
     * unchanged.
     */
    private fun onShelfProductAction(
        shelfIndex: Int,
        trackingListTitle: String,
        onProductActionClick: (ProductAction) -> Unit,
        action: ProductAction,
    ) {
        if (action is ProductAction.ProductActionItem) {
            action.product.entity.setAnalyticListFields(screenName, null, trackingListTitle, shelfIndex + 1)
        }
        onProductActionClick(action)
    }

    /**
     * Every bookmark change is stamped with the same list fields as shelf actions, with a
     * one-based shelf index, before it is forwarded.
     */
    private fun onShelfProductBookmark(
        trackingListTitle: String,
        shelfIndex: Int,
        onProductBookmarkClick: (ProductState) -> Unit,
        productState: ProductState,
    ) {
        productState.product.entity.setAnalyticListFields(screenName, null, trackingListTitle, shelfIndex + 1)
        onProductBookmarkClick(productState)
    }

    /**
     * Reorders the arguments into the shelf click signature: product, shelf title, shelf index,
     * position in the shelf.
     */
    private fun onShelfProductClick(
        onProductClick: (ProductStateful, String, index: Int, position: Int) -> Unit,
        trackingListTitle: String,
        shelfIndex: Int,
        stateful: ProductStateful,
        position: Int,
    ) {
        onProductClick(stateful, trackingListTitle, shelfIndex, position)
    }

    /**
     * Draws something only for a non-empty video id on VK video or YouTube; any other case leaves
     * no spacer or header. The video is embedded as iframe HTML inside HtmlView, and links tapped
     * inside it open with OpenType.NEW_INTENT rather than in-app.
     */
    @Composable
    private fun showVideoBlock(state: ConstructorState, video: ConstructorPageVideo, constructorPageId: String) {
        val videoData = video.videoId
        if (!videoData.isNullOrEmpty() && (video.platform == VideoBlockPlatform.VKVIDEO || video.platform == VideoBlockPlatform.YOUTUBE)) {
            Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
            // The header is drawn only when it has text; its link, if any, makes the title row
            // clickable.
            val link = video.header?.text
            if (link != null) {
                renderTextLink(
                    state = state,
                    text = link,
                    type = video.header?.link?.linkType,
                    link = video.header?.link?.link ?: "",
                    pageHash = video.header?.link?.page ?: ""
                )
                // The 20 dp gap separates the header from the video only when a header was drawn.
                Spacer(Modifier.height(20.dp))
            }

            val html = when (video.platform) {
                // The id goes into the YouTube embed path unchanged.
                VideoBlockPlatform.YOUTUBE -> "<iframe width=\"100%\" height=\"205\" src=\"https://www.youtube.com/embed/${video.videoId}\"></iframe>"

                VideoBlockPlatform.VKVIDEO -> {
                    // The VK id holds the owner id and the video id joined by "_"
                    val data = videoData.split("_")
                    // With no "_" in the id, first and last are the same whole id. With more than
                    // two parts the middle ones are dropped, so "a_b_c" gives "a" and "c".
                    val oId = data.first()
                    val vId = data.last()
                    "<iframe src=\"https://vk.com/video_ext.php?oid=-$oId&id=$vId&hd=2\" width=\"100%\" height=\"205\" allow=\"autoplay; encrypted-media; fullscreen; picture-in-picture;\" frameborder=\"0\" allowfullscreen></iframe>"
                }

                else -> ""
            }

            if (html.isNotEmpty()) {
                // The view fills the width and wraps its height inside 16 dp side padding; the
                // iframe markup asks for a height of 205.
                HtmlView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    width = ViewGroup.LayoutParams.MATCH_PARENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    data = html,
                    context = requireContext(),
                    isDarkTheme = isDarkTheme(),
                    onLinkClick = { link ->
                        openUrl(link, OpenType.NEW_INTENT)
                    }
                )
            }
        }
    }

    /**
     * Send-report handler for renderError. The map goes to MainActivity as tracking params, then
     * the keyboard is hidden, a report-sent snackbar is shown and the screen is popped.
     */
    private fun onLocationPermissionResult(permissions: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(permissions)
        hideKeyboard()
        val message = getString(R.string.search_error_report_sent)
        showSnackbar(
            color = BrandColor.BRAND_BLUE,
            message = message,
        )
        findNavController().popBackStack()
    }

    /**
     * A highlight chip follows its own link; missing link parts are passed as empty strings, so
     * without a type nothing opens.
     */
    private fun onTagLinkClick(
        state: ConstructorState,
        tagLink: ConstructorPageItemHeader,
    ) {
        handleConstructorLink(
            state,
            tagLink.link?.linkType,
            tagLink.link?.link ?: "",
            tagLink.link?.page ?: ""
        )
    }

    /**
     * Image-loaded callback for the background block's image; the flag is received and not used.
     */
    private fun ignoreFlag(inner: Boolean) {
    }

    // True while the item keyed "viewBeforeList" is among the visible grid items
    private fun LazyGridState.hasViewBeforeListItem(): Boolean = layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" }

    /**
     * Page count for both pagers: the banner carousel and the image slider.
     */
    private fun bannerCount(banners: List<*>): Int = banners.size

    /**
     * Navigator behind handleProductAction and openProduct, which own no navigation logic of their
     * own.
     */
    private val events =
        ProductActionNavigator<ConstructorPageViewModel>()

    /**
     * A block becomes clickable only when it has a link or a page hash. The link type is not
     * checked here; handleConstructorLink checks it when the tap arrives.
     */
    @Composable
    fun linkModifier(
        state: ConstructorState,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String
    ): Modifier {
        return if (link.isNotEmpty() || pageHash.isNotEmpty()) {
            Modifier.clickable {
                onConstructorLinkClick(state, type, link, pageHash)
            }
        } else {
            Modifier
        }
    }

    /**
     * A paragraph with null text draws nothing, not even its block spacer. Otherwise the HTML is
     * drawn at text size 15 with line spacing 5, with light text in dark theme.
     */
    @Composable
    fun renderParagraph(
        constructorParagraph: ConstructorPageParagraph,
        constructorPageId: String,
        state: ConstructorState
    ) {
        constructorParagraph.text?.let {
            Spacer(
                modifier = Modifier.height(state.getBlockHeight(constructorPageId))
            )
            HtmlText(
                html = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                textSize = 15.0f,
                lightText = isDarkTheme(),
                lineSpacing = 5.0f,
                onClick = null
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
        // A block whose id has no entry in productBlockItems returns before its spacer, so it
        // takes no space; an empty list draws only the spacer.
        val products = state.productBlockItems[constructorPageId] ?: return

        Spacer(
            modifier = Modifier.height(state.getBlockHeight(constructorPageId))
        )

        if (products.isNotEmpty()) {
            products.forEachIndexed { i, productStateful ->
                val blockProductItems = constructorProducts.items
                // The i-th product is paired with the i-th configured item, whose overrides and
                // quote shape its card. A null items list leaves every card with the product's own
                // data.
                val productIndex = blockProductItems?.get(i)
                val overriddenProperties = productIndex?.overriddenProperties
                // Override images are resolved through state.getFilePath before they reach the
                // card.
                val image = overriddenProperties?.image?.let {
                    state.getFilePath(it)
                }
                // The position from indexOfProduct drives the card background and tracking, the
                // already-sent check uses i, and every card shares state.headerText as its shelf
                // title.
                renderProductCard(
                    state.indexOfProduct(productStateful.id),
                    image,
                    productStateful,
                    productIndex,
                    state.productBlockAnalyticsSend.contains(i),
                    state.headerText,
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
        // A null alignment, or any value not listed, falls back to Start here, while textAlignOf
        // falls back to Center.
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
        // A null alignment, or any value not listed, falls back to Center, so background texts are
        // centred unless set otherwise.
        return when (align) {
            ConstructorPageItemAlign.CENTER -> TextAlign.Center
            ConstructorPageItemAlign.LEFT -> TextAlign.Start
            ConstructorPageItemAlign.RIGHT -> TextAlign.End
            else -> TextAlign.Center
        }
    }

    /**
     * Builds one card where each non-empty override wins over the product's own data. An override
     * name of "" counts as absent, so the entity title is shown. When the override image is
     * non-empty, the resolved image parameter is used, not the raw override value. Cards not yet
     * reported get a visibility callback that calls onShelfVisibilityChanged.
     */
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
        val cardImage = if (overriddenProperties?.image.isNullOrEmpty()) productStateful.entity.image else image
        val cardTitle = if (overriddenProperties?.name.isNullOrEmpty()) productStateful.entity.title else overriddenProperties?.name
        val cardAuthor = if (overriddenProperties?.authors.isNullOrEmpty()) productStateful.entity.authorsListString else overriddenProperties?.authors
        val cardDescription = if (overriddenProperties?.description.isNullOrEmpty()) productStateful.entity.description else overriddenProperties?.description

        // Backgrounds alternate by position: positions 0 and 2 use bgFlatAccent, positions 1 and 3
        // use orange100.
        val cardBackground = if (index % 2 == 0) BaseChGTheme.colorScheme.bgFlatAccent else BaseChGTheme.colorScheme.orange100

        // Cards that were already reported are not tracked again
        val visibilityModifier = if (productAnalyticsAlreadySent) {
            Modifier
        } else {
            val density = LocalDensity.current
            val screenHeight = LocalConfiguration.current.screenHeightDp
            // The screen height is converted to pixels for the visibility callback; for example,
            // 800 dp at density 2.5 gives 2000 px.
            Modifier.onFullyVisibleChanged(with(density) { screenHeight.dp.toPx() }) { isVisible ->
                onShelfVisibilityChanged(index, productStateful, shelfTitle, isVisible)
            }
        }

        // animated is true whenever an override image is present at all. The card click is
        // remembered per onProductClick, so it is rebuilt only when that callback changes.
        productCard(
            modifier = Modifier.then(visibilityModifier),
            quote = productIndex?.quote,
            imageUrl = cardImage,
            title = cardTitle,
            subtitle = cardAuthor,
            description = cardDescription,
            productItem = productStateful,
            enabled = isDarkTheme(),
            context = requireContext(),
            backgroundColor = cardBackground,
            animated = overriddenProperties?.image != null,
            onLinkClick = { onUrlRequested(it) },
            onProductBookmarksActionClick = onProductBookmarkClick,
            onProductActionClick = onProductActionClick,
            onProductClick = remember(onProductClick) {
                { stateful: ProductStateful -> onProductSelected(onProductClick, stateful) }
            }
        )
    }

    /**
     * Passes product actions to the events navigator, which does the navigation.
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
     * Passes product opening, with list and shelf context, to the events navigator.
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
     * Hands a bookmark change and the view model to bookmarkActionHandler.
     */
    fun handleBookmarkAction(
        action: ProductState,
        viewModel: ConstructorPageViewModel
    ) {
        bookmarkActionHandler.dispatch(action, viewModel)
    }

    /**
     * The screen: the page title bar over the loader, the error placeholder (retry reloads the
     * page) or the page itself, as the page load stands.
     */
    @Composable
    override fun renderContent() {
        // Collecting the flow here recomposes the whole screen on each new state.
        val stateHolder = constructorViewModel.getUiStateFlow().collectAsState()
        val state = stateHolder.value
        Column(modifier = Modifier.fillMaxSize()) {
            // The title bar gets the state holder and stays on top in every load state.
            TitleBar(stateHolder, this@ConstructorFragment).renderTitle()
            when (state.viewState) {
                // The loader fills the area under the title bar.
                ConstructorState.Companion.DataState.isLoading -> FullScreenLoader(Modifier.fillMaxSize())
                // Retry reloads the page from the navigation arguments.
                ConstructorState.Companion.DataState.isError -> renderError(state) { onPageArgsLoaded() }
                ConstructorState.Companion.DataState.isData -> renderContent(state, PaddingValues())
            }
        }
    }

    /**
     * The page is drawn only while state.isPublishedNow holds. Otherwise a placeholder built from
     * a generic throwable is shown; its retry reloads the page and its report action runs
     * onSaveSucceeded. Every callback handed to renderScreen forwards to this fragment's own
     * handler.
     */
    @Composable
    fun renderContent(state: ConstructorState, paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
        ) {
            if (state.isPublishedNow) {
                renderScreen(
                    state = state,
                    onSortClick = { showSortSheet(state) },
                    onFiltersClick = { onVisibleFiltersChanged(it) },
                    onProductActionClick = { onNavigationAction(it) },
                    onProductBookmarkClick = { onConstructorAction(it) },
                    onProductClick = { stateful, s, integer, integer1 ->
                        onProductShelfClick(stateful, s, integer, integer1)
                    },
                    onRemoveFilterClick = { onFacetFilterClick(it) },
                    onClearFiltersClick = { onFiltersReset() }
                )
            } else {
                ErrorContent(
                    context = requireContext(),
                    throwable = Throwable("message"),
                    onRefresh = { onPageArgsLoaded() },
                    onSendReport = { onSaveSucceeded(it) }
                )
            }
        }
    }

    /**
     * The bottom bar stays visible on this screen in every state.
     */
    override val isBottomBarVisible: Boolean
        get() = true

    /**
     * Draws a horizontal shelf only when the block has a productId and its list, keyed by block id
     * in shelfIdsProductList, is non-empty. The shelf index used for tracking and clicks is that
     * list's position among the map's values, found by indexOf, which compares lists by equality.
     */
    @Composable
    fun showProductShelf(
        state: ConstructorState,
        constructorPageId: String,
        constructorShelfOfProductId: ConstructorPageShelfOfProductId,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int, Int) -> Unit,
    ) {
        // A shelf block without productId draws nothing at all.
        if (constructorShelfOfProductId.productId != null) {
            val shelfProductIds: List<ProductStateful> =
                state.shelfIdsProductList[constructorPageId] ?: emptyList()
            val shelfProductIndex: Int =
                state.shelfIdsProductList.values.indexOf(shelfProductIds)
            // Missing or empty header text gives an empty carousel title and an empty tracking
            // title.
            val listTitle: String =
                constructorShelfOfProductId.header?.text?.takeIf { it.isNotEmpty() } ?: ""

            if (shelfProductIds.isNotEmpty()) {
                Spacer(
                    modifier = Modifier.height(
                        state.getBlockHeight(constructorPageId)
                    )
                )
                // The modifier carries the visibility callback only while the shelf index is not
                // yet in shelfAnalyticsSend. The chain is then handed through also to the Box that
                // wraps the carousel.
                Modifier
                    .then(
                        // Shelves already reported are no longer tracked for visibility
                        if (state.shelfAnalyticsSend.contains(shelfProductIndex)) {
                            Modifier
                        } else {
                            // Screen height in pixels for the visibility callback, computed only
                            // for shelves still to be reported.
                            val screenHeightPx = with(LocalDensity.current) {
                                LocalConfiguration.current.screenHeightDp.dp.toPx()
                            }
                            Modifier
                                .onFullyVisibleChanged(screenHeightPx) { isVisible ->
                                    onShelfLoadSuccess(
                                        shelfProductIndex,
                                        shelfProductIds,
                                        listTitle,
                                        isVisible
                                    )
                                }
                        }
                    )
                    .also { modifier ->
                        Box(modifier = modifier) {
                            // The carousel flags are fixed off and the recommendation info
                            // listener does nothing. The click lambda is remembered on the
                            // callback, title and shelf index, so it is rebuilt only when one of
                            // them changes.
                            ProductCarousel(
                                context = requireContext(),
                                products = shelfProductIds,
                                headerTitleText = listTitle,
                                isAuthorized = false,
                                showLastBlock = false,
                                useVerboseCategoryTitle = false,
                                isPersonalRecommendation = false,
                                headerTextStyle = getDefaultTypography().textStyle28Line34Spacing001Weight3(),
                                onShowAllProductsClick = {
                                    onShelfHeaderClick(state, constructorShelfOfProductId)
                                },
                                onProductAction = {
                                    onShelfProductAction(shelfProductIndex, listTitle, onProductActionClick, it)
                                },
                                onProductBookmarkAction = {
                                    onShelfProductBookmark(listTitle, shelfProductIndex, onProductBookmarkClick, it)
                                },
                                onProductClick = remember(onProductClick, listTitle, shelfProductIndex) {
                                    { productStateful, index ->
                                        onShelfProductClick(onProductClick, listTitle, shelfProductIndex, productStateful, index)
                                    }
                                },
                                onPersonalRecommendInfoListener = {}
                            )
                        }
                    }
            }
        }
    }

    /**
     * Draws a box tinted with the theme colour named by the block's tone, at the block's opacity
     * or 1.0 when that is missing. The box is clickable when the block has a link, and it holds an
     * optional adaptive image with header and subheader texts on top.
     */
    @Composable
    fun showPageBackground(
        constructorPage: ConstructorPageBackground,
        state: ConstructorState,
        constructorPageId: String,
    ) {

        val backgroundColor = BaseChGTheme.getColorByName(
            constructorPage.backgroundColor?.tone ?: ""
        ).copy(
            alpha = constructorPage.backgroundColor?.opacity ?: 1.0f
        )

        Spacer(
            modifier = Modifier.height(
                state.getBlockHeight(constructorPageId)
            )
        )

        // Padding comes before width and background, so the tint and the click area stay inside
        // the 16 dp side margins.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(color = backgroundColor)
                .then(
                    linkModifier(
                        state,
                        constructorPage.link?.linkType,
                        constructorPage.link?.link.orEmpty(),
                        constructorPage.link?.page.orEmpty()
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            // showImage is given the path that state.getFilePath resolves for the adaptive image.
            if (constructorPage.imageAdaptive != null) {
                showImage(
                    Modifier.fillMaxWidth(),
                    state.getFilePath(constructorPage.imageAdaptive),
                    null,
                    isImageLoaded = {
                        ignoreFlag(it)
                    },
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
            ) {
                // A header object is drawn even with null text, as an empty string; its size falls
                // back to 0 sp when the font has none.
                constructorPage.header?.let {
                    Text(
                        text = it.text.orEmpty(),
                        color = BaseChGTheme.getColorByName(
                            it.font?.color?.tone ?: ""
                        ).copy(
                            alpha = it.font?.color?.opacity ?: 1.0f
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = (it.font?.size ?: 0).sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = textAlignOf(constructorPage.textAlign)
                    )
                }
                constructorPage.subheader?.let {
                    if (!it.text.isNullOrEmpty()) {
                        // The 8 dp gap appears only when a non-empty header comes before the
                        // subheader.
                        if (!constructorPage.header?.text.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                        Text(
                            text = it.text.orEmpty(),
                            color = BaseChGTheme.getColorByName(
                                it.font?.color?.tone ?: ""
                            ).copy(
                                alpha = it.font?.color?.opacity ?: 1.0f
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = (it.font?.size ?: 0).sp,
                            textAlign = textAlignOf(constructorPage.textAlign)
                        )
                    }
                }
            }
        }
    }

    /**
     * Grid layout for a page with a showcase. The products come from the view model's paged flow,
     * and the grid header holds the page blocks, the showcase title, an inline filter bar and the
     * product count. The bar above the grid also needs the inline bar to have been shown once and
     * at least one loaded item. A full-screen loader covers everything while the list state is
     * loading.
     */
    @Composable
    fun renderContent(
        state: ConstructorState,
        onSortClick: () -> Unit,
        onFiltersClick: (List<String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int?, Int) -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit,
    ) {
        // The paged products are collected apart from the page state; the header and the bar above
        // both read their item count.
        val items = constructorViewModel.getProductsFlow().collectAsLazyPagingItems()
        val gridState = rememberLazyGridState()
        // True while the list header with the inline filter bar is on screen
        val isHeaderVisibleState = remember { derivedStateOf { gridState.firstVisibleItemIndex == 0 } }
        val isHeaderVisible by isHeaderVisibleState
        // Keyed on header visibility, so the effect restarts each time the header scrolls in or
        // out.
        LaunchedEffect(isHeaderVisible) {
            PagedListEffect(state, this@ConstructorFragment, isHeaderVisibleState).invoke()
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Sticky filter bar, shown when the header is scrolled away and the user scrolls up
                AnimatedVisibility(
                    visible = gridState.isScrollingUpGrid() && state.libraProductsListState.isSortAndFiltersInsideGridHasBeenShown && !isHeaderVisible && items.itemCount > 0,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // This copy passes false where the inline copy in the header passes true; both
                    // send state.visibleFilters on a filters tap.
                    AppliedFilters(
                        state.libraProductsListState.appliedSort ?: state.libraProductsListState.sorts.first(),
                        false,
                        onSortClick,
                        { onFiltersClick(state.visibleFilters) },
                        state.libraProductsListState.hasAppliedFilters,
                        state.libraProductsListState.appliedFilters,
                        { onRemoveFilterClick(it) },
                        { onClearFiltersClick() }
                    )
                }
                val context = requireContext()
                PagedListContent(
                    horizontalSpacing = 16,
                    listItems = items,
                    contentPadding = PaddingValues(top = 0.dp, bottom = 16.dp),
                    verticalSpacing = 24,
                    header = {
                        Column {
                            renderBlocks(Modifier, state, onProductActionClick, onProductBookmarkClick, onProductClick)
                            // The showcase title, filter bar and count go into the header only
                            // when the grid has at least one product.
                            if (items.itemCount > 0) {
                                // The gap above the showcase uses the showcase block's own id for
                                // its height.
                                Spacer(modifier = Modifier.height(state.getBlockHeight(state.showcaseBlockId)))
                                // The title row shows itemHeader's text and link, but only when
                                // state.title is non-empty.
                                if (state.title.isNotEmpty()) {
                                    renderTextLink(
                                        state = state,
                                        text = state.itemHeader?.text.orEmpty(),
                                        type = state.itemHeader?.link?.linkType,
                                        link = state.itemHeader?.link?.link.orEmpty(),
                                        pageHash = state.itemHeader?.link?.page.orEmpty()
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                val sortType = state.libraProductsListState.appliedSort
                                    ?: state.libraProductsListState.sorts.first()
                                AppliedFilters(
                                    sortType,
                                    true,
                                    onSortClick,
                                    { onFiltersClick(state.visibleFilters) },
                                    state.libraProductsListState.hasAppliedFilters,
                                    state.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() }
                                )
                                // A total of 0 hides the count line. pluralStringResource picks
                                // the plural form from the same total it formats, for example 21.
                                if (state.libraProductsListState.productsTotalCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            R.plurals.libra_listing_products_count,
                                            state.libraProductsListState.productsTotalCount,
                                            state.libraProductsListState.productsTotalCount
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = getDefaultTypography().textStyle13Line18SpacingNeg001Weight4()
                                    )
                                }
                            }
                        }
                    },
                    listItemComposable = { product, index ->
                        ProductCard(
                            context = requireContext(),
                            item = product,
                            isRatingEnabled = true,
                            onProductActionClickListener = {
                                if (it is ProductAction.ProductActionItem) {
                                    // Grid cards are stamped with the showcase title and a
                                    // one-based grid position, so index 0 is recorded as 1.
                                    it.product.entity.setAnalyticListFields(
                                        screenName,
                                        null,
                                        state.title,
                                        index + 1
                                    )
                                }

                                onProductActionClick(it)
                            },
                            onProductBookmarksClickListener = {
                                it.product.entity.setAnalyticListFields(
                                    screenName,
                                    null,
                                    state.title,
                                    index + 1
                                )

                                onProductBookmarkClick.invoke(it)
                            },
                            onProductClickListener = {
                                onProductClick.invoke(it, state.title, null, index)
                            }
                        )
                    },
                    context = context,
                    emptySlot = {
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            // With no products the empty slot repeats the blocks in its own
                            // vertical scroll, so a long page can still be scrolled.
                            renderBlocks(Modifier, state, onProductActionClick, onProductBookmarkClick, onProductClick)
                            // Without products the filter bar stays reachable while filters are applied
                            if (state.libraProductsListState.hasAppliedFilters) {
                                Spacer(modifier = Modifier.height(state.getBlockHeight(state.showcaseBlockId)))
                                if (state.title.isNotEmpty()) {
                                    renderTextLink(
                                        state = state,
                                        text = state.itemHeader?.text.orEmpty(),
                                        type = state.itemHeader?.link?.linkType,
                                        link = state.itemHeader?.link?.link.orEmpty(),
                                        pageHash = state.itemHeader?.link?.page.orEmpty()
                                    )
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                val sortType = state.libraProductsListState.appliedSort
                                    ?: state.libraProductsListState.sorts.first()
                                AppliedFilters(
                                    sortType,
                                    true,
                                    onSortClick,
                                    { onFiltersClick(state.visibleFilters) },
                                    state.libraProductsListState.hasAppliedFilters,
                                    state.libraProductsListState.appliedFilters,
                                    { onRemoveFilterClick(it) },
                                    { onClearFiltersClick() }
                                )
                                if (state.libraProductsListState.productsTotalCount != 0) {
                                    Spacer(modifier = Modifier.height(24.dp))
                                    Text(
                                        text = pluralStringResource(
                                            R.plurals.libra_listing_products_count,
                                            state.libraProductsListState.productsTotalCount,
                                            state.libraProductsListState.productsTotalCount
                                        ),
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = BaseChGTheme.colorScheme.base500,
                                        style = getDefaultTypography().textStyle13Line18SpacingNeg001Weight4()
                                    )
                                }
                            }
                        }
                    },
                    onSendReport = { (activity as MainActivity).applyTrackingParams(it) },
                    gridState = gridState
                )
            }
            // Drawn after the Column inside the Box, so the loader covers the grid instead of
            // replacing it.
            if (state.libraProductsListState.isLoading) {
                FullScreenLoader(Modifier.fillMaxSize())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(args) {
            // loadPage runs in onCreate, so the page is requested once per fragment instance and
            // not again when only the view is recreated. A missing URL parameter is sent as an
            // empty string.
            constructorViewModel.loadPage(path, urlParameter ?: "")
        }
        // Cart-diff observation starts once per fragment instance, right after the first load
        // request.
        constructorViewModel.observeCartDiffs()
    }

    override fun onViewReady() {
        super.onViewReady()
        // Collection runs only while the view is at least STARTED and restarts each time it comes
        // back to STARTED. It is tied to the view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelStateCollector(this@ConstructorFragment).invoke(this)
            }
        }
        // One-off effects from the event stream go to handleMessageEvent.
        observe(constructorViewModel.getEventStream()) { handleMessageEvent(it) }
    }

    /**
     * Picks the layout. A page with any showcase goes to the paged grid, which draws the blocks in
     * its header; any other page draws the blocks alone in a Column.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderScreen(
        state: ConstructorState,
        onSortClick: () -> Unit,
        onFiltersClick: (List<String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int?, Int) -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit
    ) {
        if (state.hasAnyShowcase) {
            // The early return keeps the blocks from being drawn a second time below the grid.
            return renderContent(
                state = state,
                onSortClick = onSortClick,
                onFiltersClick = onFiltersClick,
                onProductActionClick = onProductActionClick,
                onProductBookmarkClick = onProductBookmarkClick,
                onProductClick = onProductClick,
                onRemoveFilterClick = onRemoveFilterClick,
                onClearFiltersClick = onClearFiltersClick,
            )
        }
        renderBlocks(
            modifier = Modifier,
            state = state,
            onProductActionClick = onProductActionClick,
            onProductBookmarkClick = onProductBookmarkClick,
            onProductClick = onProductClick
        )
    }

    /**
     * Draws the page's blocks in their relationship order, each by its type. Showcases are not
     * drawn here: renderContent shows them as the paged product grid below the blocks. The state
     * must hold a loaded page, because includedBlocks reads it unchecked.
     */
    @Composable
    fun renderBlocks(
        modifier: Modifier,
        state: ConstructorState,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int?, Int) -> Unit
    ) {
        Column(modifier = modifier) {
            // Blocks are drawn in includedBlocks order. A null block id becomes an empty string,
            // and that string is the key for block heights and product lists. Attribute types not
            // listed draw nothing.
            state.includedBlocks.forEach { block ->
                val blockId = block.id.orEmpty()
                // Single-product blocks hand back a nullable position, which is turned into 0
                // before it reaches onProductClick.
                when (val attributes = block.attributes) {
                    is ConstructorPageBackground -> showPageBackground(attributes, state, blockId)
                    is ConstructorPageImageRow -> renderImageRow(state, attributes, blockId)
                    is ConstructorPageSliderImage -> renderImageSlider(state, attributes, blockId)
                    is ConstructorPageShelfOfProductId -> showProductShelf(
                        state, blockId, attributes, onProductActionClick, onProductBookmarkClick, onProductClick
                    )
                    is ConstructorPageParagraph -> renderParagraph(attributes, blockId, state)
                    is ConstructorPageHeader -> renderHeader(attributes, blockId, state)
                    is ConstructorPageBannerCarousel -> renderBannerCarousel(state, attributes, blockId)
                    is ConstructorPageVideo -> showVideoBlock(state, attributes, blockId)
                    is ConstructorPageProduct -> renderProducts(
                        state, attributes, blockId, onProductActionClick, onProductBookmarkClick
                    ) { product, shelfTitle, shelfIndex, position -> onProductClick(product, shelfTitle, shelfIndex, position ?: 0) }
                    is ConstructorPageHighlightLinks -> HighlightLinksSection(state, attributes, blockId)
                    else -> Unit
                }
            }
        }
    }

    /**
     * A block with no banners draws nothing. Otherwise it draws the block spacer, an optional
     * header, a pager with one page per banner and an indicator below.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderBannerCarousel(
        state: ConstructorState,
        constructorBannerCarousel: ConstructorPageBannerCarousel,
        constructorPageId: String
    ) {
        val banners = constructorBannerCarousel.banners.orEmpty()
        if (banners.isEmpty()) return
        // The spacer comes after the empty check, so an empty carousel leaves no gap.
        Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
        constructorBannerCarousel.header?.let { header ->
            renderTextLink(
                state = state,
                text = header.text.orEmpty(),
                type = header.link?.linkType,
                link = header.link?.link.orEmpty(),
                pageHash = header.link?.page.orEmpty()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        val pagerState = rememberPagerState { bannerCount(banners) }
        HorizontalPager(
            modifier = Modifier.animateContentSize(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 8.dp,
            verticalAlignment = Alignment.CenterVertically,
            pageContent = { page ->
                // Each page draws its banner image with the banner's link
                CarouselBannerItem(banners, state, this@ConstructorFragment).renderBanner(this, page)
            }
        )
        Spacer(Modifier.height(28.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The indicator reads the same pager state, so it follows both swipes and automatic
            // scrolling.
            PagerIndicator(pageCount = banners.size, pagerState = pagerState)
        }
        // Automatic scrolling is set up only for two or more banners; a single banner stays still.
        if (banners.size > 1) {
            val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
            // Scrolls the carousel on its own while the user is not dragging it
            LaunchedEffect(key1 = isDragged) {
                // While the carousel is dragged no scrolling loop runs; the loop waits the
                // carousel's delay (4 s without one) between pages and wraps to page 0.
                BannerCarouselEffect(isDragged, constructorBannerCarousel, pagerState).invoke(this)
            }
        }
    }

    /**
     * Shows ErrorContent with the failure's throwable. When the load result is not a failure, an
     * ApiException built from fixed details is passed instead, so ErrorContent always gets a
     * throwable. Retry comes from the caller and reports go to onLocationPermissionResult.
     */
    @Composable
    fun renderError(
        value: ConstructorState,
        modifier: Modifier = Modifier,
        onRetry: () -> Unit
    ) {
        val throwable = if (value.constructor.isFailure())
            (value.constructor as LoadableResult.Failure<ConstructorPageResult>).throwable
        else ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        ErrorContent(
            throwable = throwable,
            context = requireContext(),
            onRefresh = onRetry,
            onSendReport = ::onLocationPermissionResult,
            modifier = modifier
        )
    }

    /**
     * Null header text draws nothing; otherwise the HTML is drawn at the block's size converted to
     * a float.
     */
    @Composable
    fun renderHeader(
        constructorHeader: ConstructorPageHeader,
        constructorPageId: String,
        state: ConstructorState,
    ) {
        constructorHeader.text?.let {
            Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
            HtmlText(
                html = it,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                textSize = constructorHeader.size.toFloat(),
                lightText = isDarkTheme(),
                onClick = null
            )
        }
    }

    /**
     * The block is drawn only with at least one item. Chips wrap onto as many rows as needed,
     * spaced 8 dp and aligned by the block's horizontalAlignment, and all chips share the block's
     * text and background colours.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun HighlightLinksSection(
        state: ConstructorState,
        constructorLinks: ConstructorPageHighlightLinks,
        constructorPageId: String
    ) {
        if (!constructorLinks.items.isNullOrEmpty()) {
            // The spacer and header come after the items check, so an empty block leaves no gap.
            Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))

            val header = constructorLinks.header?.text
            if (header != null) {
                renderTextLink(
                    state = state,
                    text = header,
                    type = constructorLinks.header.link?.linkType,
                    link = constructorLinks.header.link?.link ?: "",
                    pageHash = constructorLinks.header.link?.page ?: "",
                )

                Spacer(modifier = Modifier.height(20.dp))
            }

            // maxItemsInEachRow of Int.MAX_VALUE lets rows break by width alone.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, constructorLinks.horizontalAlignment),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
                maxItemsInEachRow = Int.MAX_VALUE
            ) {
                // The colours are read again for each chip, so every chip starts from the block's
                // own tones before the dark-theme swap.
                constructorLinks.items.forEachIndexed { _, tagLink ->
                    var textColor = constructorLinks.textColor?.tone ?: ""
                    var backgroundColor = constructorLinks.backgroundColor?.tone ?: ""
                    // In dark theme a Base0 color paired with a base shade is replaced with BgFlatBase
                    if (isDarkTheme() && textColor == "Base0" && backgroundColor in BaseShade.values().map { it.color }) {
                        textColor = "BgFlatBase"
                    }
                    if (isDarkTheme() && backgroundColor == "Base0" && textColor in BaseShade.values().map { it.color }) {
                        backgroundColor = "BgFlatBase"
                    }

                    TagChip(
                        tagText = tagLink.text ?: "",
                        backgroundColor = BaseChGTheme
                            .getColorByName(backgroundColor)
                            .copy(
                                alpha = constructorLinks.backgroundColor?.opacity ?: 1f
                            ),
                        textColor = BaseChGTheme
                            .getColorByName(textColor)
                            .copy(alpha = constructorLinks.textColor?.opacity ?: 1f),
                        onTagClick = {
                            onTagLinkClick(state, tagLink)
                        }
                    )
                }
            }
        }
    }

    /**
     * Lays out [itemCount] items in rows of [itemsPerRow], each item in a box of [itemWidth].
     */
    @Composable
    fun FlowLayout(
        modifier: Modifier = Modifier,
        itemsPerRow: Int = 1,
        itemWidth: Dp,
        itemCount: Int,
        spacing: Dp = 10.dp,
        horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
        content: @Composable (Int) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement
                .spacedBy(spacing),
            horizontalAlignment = horizontalAlignment
        ) {

            // The row count is the ceiling of itemCount divided by itemsPerRow: 7 items at 3 per
            // row give 2 full rows plus 1 for the remainder, 3 in all. itemsPerRow must be at
            // least 1, which renderImageRow ensures.
            val rowCount = (itemCount / itemsPerRow) + (if (itemCount.mod(itemsPerRow) > 0) 1 else 0)

            repeat(rowCount) { row ->
                val startIndex = row * itemsPerRow

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        alignment = horizontalAlignment,
                        space = spacing
                    )
                ) {

                    repeat(itemsPerRow) { index ->
                        val itemIndex = startIndex + index
                        // The last row may be partly filled. With 7 items at 3 per row, row 2
                        // starts at 6 and draws index 6 only.
                        if (itemIndex < itemCount) {
                            Box(
                                modifier = Modifier.width(itemWidth),
                                contentAlignment = Alignment.Center
                            ) {
                                content(itemIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always leaves the block spacer, even with no rows. The width left after the side paddings is
     * split into as many columns as fit at the column's minimum width.
     */
    @Composable
    fun renderImageRow(
        state: ConstructorState,
        constructorImageRow: ConstructorPageImageRow,
        constructorPageId: String
    ) {
        Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))
        if (constructorImageRow.header?.text.orEmpty().isNotEmpty()) {
            renderTextLink(
                state = state,
                text = constructorImageRow.header?.text.orEmpty(),
                type = constructorImageRow.header?.link?.linkType,
                link = constructorImageRow.header?.link?.link.orEmpty(),
                pageHash = constructorImageRow.header?.link?.page.orEmpty()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // The gap between images defaults to 10 dp. The column count below treats missing spacing
        // as 0.
        val columnSpacing = constructorImageRow.column?.spacing?.adaptive ?: 10
        val spacing = columnSpacing.dp
        // Screen width minus the two 16 dp side paddings; a 392 dp screen leaves 360 dp.
        val itemWidth = LocalConfiguration.current.screenWidthDp.dp - 32.dp
        // Worked example: with a 100 dp minimum width and 10 dp spacing, floor(360 / 110) = 3.
        // With 5 images that stays 3 per row, and each image gets (360 - 2 × 10) / 3 ≈ 113.3 dp.
        val minWidth = constructorImageRow.column?.minWidth.orZero().dp

        // Calculate max items per row based on available width and min width
        val maxItemsInRow = kotlin.math.floor(
            itemWidth / (minWidth + (constructorImageRow.column?.spacing?.adaptive.orZero()).dp)
        )
            .toInt()
            .run {
                val itemsCount = constructorImageRow.rows.orEmpty().size
                // If none fit, for example a 400 dp minimum against 360 dp, the row shows 1 image.
                // If more fit than there are images, one row holds all of them, at least 1 even
                // for an empty list. A zero divisor (minimum width and spacing both 0) gives
                // infinity, whose toInt is Int.MAX_VALUE, so that case also puts every image in
                // one row.
                when {
                    this == 0 -> 1
                    this >= itemsCount -> itemsCount.coerceAtLeast(1)
                    else -> this
                }
            }

        // The gaps between columns are subtracted before the remaining width is shared equally.
        val actualItemWidth = (itemWidth - spacing * (maxItemsInRow - 1)) / maxItemsInRow

        // The 16 dp padding matches the 32 dp taken off the screen width above.
        FlowLayout(
            modifier = Modifier.padding(horizontal = 16.dp),
            itemsPerRow = maxItemsInRow,
            itemWidth = actualItemWidth,
            itemCount = constructorImageRow.rows.orEmpty().size,
            spacing = spacing,
            horizontalAlignment = horizontalAlignmentOf(constructorImageRow.column?.align)
        ) { index ->
            ImageRowItem(constructorImageRow, state, this@ConstructorFragment).renderRow(index)
        }
    }

    /**
     * Title row used by most blocks. The whole row is clickable through linkModifier, and the
     * arrow is shown under the same condition, so it appears exactly when the row reacts to taps.
     * The text takes all remaining width, which keeps the arrow at the end.
     */
    @Composable
    fun renderTextLink(
        modifier: Modifier = Modifier,
        state: ConstructorState,
        text: String,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(
                    linkModifier(
                        state = state,
                        type = type,
                        link = link,
                        pageHash = pageHash
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle28Line34Spacing001Weight3()
            )
            if (link.isNotEmpty() || pageHash.isNotEmpty()) {
                Spacer(modifier = Modifier.width(20.dp))
                // The arrow is decorative, with an empty content description, and sits 14 dp below
                // the top of the row.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 14.dp),
                    tint = BaseChGTheme.colorScheme.brandBlue500
                )
            }
        }
    }

    /**
     * Null rows draw nothing. An empty list still draws the spacer, the header, an empty pager and
     * the indicator. Unlike the banner carousel the slider never scrolls on its own;
     * SliderImageItem draws each page.
     */
    @Composable
    fun renderImageSlider(
        state: ConstructorState,
        constructorImageSlider: ConstructorPageSliderImage,
        constructorPageId: String,
    ) {
        constructorImageSlider.rows?.let { images ->

            Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))

            if (constructorImageSlider.header?.text.orEmpty().isNotEmpty()) {
                renderTextLink(
                    state = state,
                    text = constructorImageSlider.header?.text.orEmpty(),
                    type = constructorImageSlider.header?.link?.linkType,
                    link = constructorImageSlider.header?.link?.link.orEmpty(),
                    pageHash = constructorImageSlider.header?.link?.page.orEmpty()
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Starts on the first image; the page count comes from the same images list the pages
            // are drawn from.
            val pagerState =
                rememberPagerState(initialPage = 0, pageCount = { bannerCount(images) })

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.animateContentSize(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.CenterVertically,
                pageContent = { page ->
                    SliderImageItem(
                        state,
                        images,
                        this@ConstructorFragment,
                        constructorImageSlider
                    ).renderSlide(this, page)
                }
            )

            Spacer(modifier = Modifier.height(28.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                PagerIndicator(
                    pageCount = images.size,
                    pagerState = pagerState
                )
            }
        }
    }

    companion object
}
