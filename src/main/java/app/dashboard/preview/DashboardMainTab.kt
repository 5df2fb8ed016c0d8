/*
 * Draws the dashboard screen from a DashboardState: a pull-to-refresh LazyColumn of blocks once
 * data is present, a skeleton or full-screen loader while loading, and a caller-supplied error
 * view on error. DashboardMainTab emits one list item per block and hands each to DashboardBlock.
 * DashboardBlock asks for the block's data while it is NotLoaded, adds the gaps around it, and
 * dispatches to a renderer for its type. Each renderer shows a placeholder, its content or
 * nothing, depending on the block's BlockLoadState. A derived list of fully visible item indices,
 * computed from the shared LazyListState, drives the visibility callbacks for each block.
 * Callbacks pass upward unchanged, except where a block title, a block position or a banner group
 * number is appended.
 */
package app.dashboard.preview

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dashboard.CollectionDomain as ArticleViewData2
import app.ui.common.BaseViewModel.Companion.LoadState
import app.dashboard.banners.BannerCarouselInfinite
import app.dashboard.banners.BannerCarouselInfiniteShimmerLoader
import app.dashboard.banners.LoyaltyBlock
import app.dashboard.banners.LoyaltyPlaceholder
import app.dashboard.banners.showOrders
import app.image2.loadBitmap
import ui.preview.ItemListSection
import lists.BlockWithListSkeleton
import modifiers.noRippleClickable
import app.ui.compose.shimmerEffect
import app.navigationbuttons.NavigationButtons
import app.repository.DashboardRepository.NavigationButtonDomain as MiniCardViewData
import adapter.items.OrderItem
import app.ui.components.FullScreenLoader
import app.ui.components.ProductCarousel
import app.ui.components.ProductCarouselSkeleton
import ui.push.PushInfoCard
import ui.push.PushNotificationSection
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.typography.appTypography
import app.typography.heading
import app.typography.linkText

// Indices of list items that are shown completely, without the partially visible first and last ones
private fun computeFullyVisibleIndices(lazyListState: LazyListState): List<Int> {
    // Reading layoutInfo inside derivedStateOf records it as a dependency, so the result is
    // recomputed after each scroll or relayout of the list.
    val layoutInfo = lazyListState.layoutInfo
    val visibleItemsInfo = layoutInfo.visibleItemsInfo

    // An empty visible set, as before the first layout or with no items, yields no indices.
    if (visibleItemsInfo.isEmpty()) {
        return emptyList()
    }

    // The mutable copy lets the partly shown ends be dropped without touching the list state's own
    // list.
    val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()

    val lastItem = fullyVisibleItemsInfo.last()
    // This is the bound the last item's end is checked against. With a start offset of 0 and an
    // end offset of 1800 the bound is 1800, so an item at offset 1700 with size 200 ends at 1900
    // and is dropped.
    val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

    // Only the two ends can be cut by the viewport, so the items between them are kept without any
    // check.
    if (lastItem.offset + lastItem.size > viewportHeight) {
        fullyVisibleItemsInfo.removeLast()
    }

    // firstOrNull is needed because dropping the last item can empty the list, as when the only
    // visible item is taller than the viewport.
    val firstItem = fullyVisibleItemsInfo.firstOrNull()

    // An item whose offset lies before the start offset is partly scrolled above the top. For
    // example, offset -40 against a start of 0 drops it.
    if (firstItem != null && firstItem.offset < layoutInfo.viewportStartOffset) {
        fullyVisibleItemsInfo.removeFirst()
    }

    // The result holds list item indices. In DashboardMainTab these equal block positions, because
    // the blocks are emitted first, from index 0, and the spacer comes after them.
    return fullyVisibleItemsInfo.map { it.index }
}

/**
 * Chooses the whole-screen layout from screenState.loadState. For data it lists every block,
 * reports blocks that become fully visible, and forwards clicks from the blocks. Product callbacks
 * are widened with the block's list position, so the caller knows which shelf a product came from.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DashboardMainTab(
    modifier: Modifier = Modifier,
    screenState: DashboardState,
    context: Context,
    isAuthorized: Boolean,
    showSkeleton: Boolean,
    lazyListState: LazyListState,
    onBlockDataRequested: (DashboardBlock2) -> Unit,
    onErrorState: @Composable (Throwable) -> Unit,
    onAllArticlesClick: (String) -> Unit,
    onArticleClick: (ArticleViewData2, Int, String) -> Unit,
    onAllCollectionsClick: (String) -> Unit,
    onCollectionClick: (ArticleViewData2, Int, String) -> Unit,
    onPushChecked: (Boolean, DashboardBlock2.PushSettingsBlock) -> Unit,
    onRateAppClick: () -> Unit,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
    onOrderStatusClick: (OrderItem) -> Unit,
    onOrderPaymentClickListener: (Order) -> Unit,
    onOrderCloudPaymentClickListener: (Order) -> Unit,
    onSbpPaymentClickListener: (Order) -> Unit,
    onOrderClickListener: (Int) -> Unit,
    onProductClick: (ProductStateful, Int, String, Int) -> Unit,
    onShowAllProductsClick: (String, String) -> Unit,
    onProductAction: (ProductAction, String, Int) -> Unit,
    onProductBookmarkAction: (ProductState, String, Int) -> Unit,
    onShowAllPersonalRecommendClick: () -> Unit,
    onPersonalRecommendInfoClick: () -> Unit,
    onStandaloneBannerClick: (String) -> Unit,
    showAllNavigationButtons: (Int) -> Unit,
    onCarouselBannerClick: (DashboardPromoBannersData, Int, Int) -> Unit,
    onRefreshAll: () -> Unit,
    onCarouselBannerVisible: (DashboardPromoBannersData, Int, Int) -> Unit,
    onTopNavCardClick: (MiniCardViewData, Int, Boolean) -> Unit,
    onProductShelfFullyVisible: (DashboardBlock2.ProductShelfBlock, Int) -> Unit,
    onArticleOrCollectionFullyVisible: (String) -> Unit,
    onNotificationsBlockFullyVisible: () -> Unit,
    onRateAppBlockFullyVisible: () -> Unit,
    onNavigationButtonClick: (MiniCardViewData, String, Int) -> Unit,
    onNavigationButtonsBlockVisible: (DashboardBlock2.NavigationButtonsBlock) -> Unit,
    hideCanceledOrder: (Int) -> Unit
) {
    // Each handled load state replaces the whole screen. Block-level loading is handled
    // separately, inside DashboardBlock, through each block's own state.
    when (screenState.loadState) {
        LoadState.IsData -> {
            // The state is remembered across recompositions. A pull past the threshold calls
            // onRefreshAll, and the caller is expected to change screenState in response.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = screenState.loadState == LoadState.IsLoading,
                onRefresh = { onRefreshAll() }
            )
            // Wrapping the computation in derivedStateOf means items that read this value
            // recompose only when the list of fully visible indices changes, not on every scroll
            // pixel.
            val fullyVisibleIndices by remember {
                derivedStateOf { computeFullyVisibleIndices(lazyListState) }
            }
            // pullRefresh on the list itself lets a downward drag at the top of the content start
            // a refresh.
            LazyColumn(
                modifier = modifier.pullRefresh(pullRefreshState),
                state = lazyListState
            ) {
                // Items are keyed by position, not by block identity. If the block list is
                // reordered, the item at a given index keeps its state, such as its visibility
                // effect, and is handed the block now at that position.
                screenState.blocks.forEachIndexed { index, block ->
                    item(key = index) {
                        // Reading the derived list here subscribes this item, so it recomposes
                        // when its own membership may change.
                        val isFullyVisible = index in fullyVisibleIndices
                        // Keyed on the boolean, the effect runs when the item enters composition
                        // and each time the flag flips. The callback runs only on the flip to
                        // true, so a block reports once per time it becomes fully visible.
                        // Scrolling it partly out and back in reports it again.
                        LaunchedEffect(isFullyVisible) {
                            if (isFullyVisible) {
                                // Shelves report themselves with their position. Article and
                                // collection blocks report only their title, and push, rate-app
                                // and navigation-button blocks have their own callbacks. Every
                                // other block type reports nothing.
                                when (block) {
                                    is DashboardBlock2.ProductShelfBlock -> onProductShelfFullyVisible(block, index)
                                    is DashboardBlock2.ArticleBlock2,
                                    is DashboardBlock2.CollectionBlock -> onArticleOrCollectionFullyVisible(block.title)
                                    is DashboardBlock2.PushSettingsBlock -> onNotificationsBlockFullyVisible()
                                    is DashboardBlock2.RateAppBlock -> onRateAppBlockFullyVisible()
                                    is DashboardBlock2.NavigationButtonsBlock -> onNavigationButtonsBlockVisible(block)
                                    else -> Unit
                                }
                            }
                        }
                        // The three product callbacks are wrapped so the block's index becomes
                        // their last argument. For example, a tap on the product at position 3 of
                        // the shelf at index 5 calls onProductClick(product, 3, title, 5).
                        DashboardBlock(
                            block = block,
                            context = context,
                            isAuthorized = isAuthorized,
                            showSkeleton = showSkeleton,
                            showPersonalRecommendations = screenState.showPersonalRecommendations,
                            onBlockDataRequested = { onBlockDataRequested(block) },
                            onAllArticlesClick = onAllArticlesClick,
                            onArticleClick = onArticleClick,
                            onAllCollectionsClick = onAllCollectionsClick,
                            onCollectionClick = onCollectionClick,
                            onWriteFeedback = onWriteFeedback,
                            moreAboutBonusProgram = moreAboutBonusProgram,
                            showSignInScreen = showSignInScreen,
                            createSeldeNex = createSeldeNex,
                            openSeldeNex = openSeldeNex,
                            onOrderStatusClick = onOrderStatusClick,
                            onOrderPaymentClickListener = onOrderPaymentClickListener,
                            onOrderCloudPaymentClickListener = onOrderCloudPaymentClickListener,
                            onSbpPaymentClickListener = onSbpPaymentClickListener,
                            onOrderClickListener = onOrderClickListener,
                            onPushChecked = onPushChecked,
                            onRateAppClick = onRateAppClick,
                            onProductClick = { product, position, title ->
                                onProductClick(product, position, title, index)
                            },
                            onShowAllProductsClick = onShowAllProductsClick,
                            onProductAction = { action, title ->
                                onProductAction(action, title, index)
                            },
                            onProductBookmarkAction = { action, title ->
                                onProductBookmarkAction(action, title, index)
                            },
                            onShowAllPersonalRecommendClick = onShowAllPersonalRecommendClick,
                            onPersonalRecommendInfoClick = onPersonalRecommendInfoClick,
                            onStandaloneBannerClick = onStandaloneBannerClick,
                            showAllNavigationButtons = showAllNavigationButtons,
                            onBannerClick = onCarouselBannerClick,
                            onBannerVisible = onCarouselBannerVisible,
                            onTopNavCardClick = onTopNavCardClick,
                            onNavigationButtonClick = onNavigationButtonClick,
                            hideCanceledOrder = hideCanceledOrder
                        )
                    }
                }
                // A bottom gap after the last block, added as a separate final item so block
                // indices stay unchanged.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // The indicator is emitted after the list, centred at the top of a full-width Box. Its
            // pull offset follows pullRefreshState.
            Box(modifier = Modifier.fillMaxWidth()) {
                PullRefreshIndicator(
                    refreshing = screenState.loadState == LoadState.IsLoading,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter),
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    contentColor = BaseChGTheme.colorScheme.brandBlue500
                )
            }
        }

        // Whole-screen loading. The skeleton imitates the first blocks so the layout does not jump
        // once data arrives.
        LoadState.IsLoading -> {
            if (showSkeleton) {
                // The spacers copy DashboardBlock's gaps: 16dp above a shelf and 28dp below it,
                // with the loyalty area on the accent background and 16dp underneath.
                Column {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BaseChGTheme.colorScheme.bgFlatAccent)
                    ) {
                        LoyaltyPlaceholder()
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                    // The personal recommendation skeleton follows the same flag that
                    // DashboardProductShelfBlock checks before showing a placeholder for shelf B.
                    if (screenState.showPersonalRecommendations) {
                        Spacer(modifier = Modifier.height(16.dp))
                        ProductCarouselSkeleton(visible = true)
                        Spacer(modifier = Modifier.height(28.dp))
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    ProductCarouselSkeleton()
                    Spacer(modifier = Modifier.height(28.dp))
                }
            } else {
                // Without a skeleton, the caller's modifier is used for a loader that fills the
                // available space.
                FullScreenLoader(
                    modifier = modifier.fillMaxSize()
                )
            }
        }

        LoadState.IsError -> {
            // The error handler always receives a non-null Throwable. When screenState.error is
            // null, a new Throwable with no message is passed instead.
            onErrorState(screenState.error ?: Throwable())
        }
    }
}

/**
 * Renders a single dashboard block: a top gap, the body for the block's type, and then a bottom
 * gap or a group divider. Along the way it requests data for blocks that are NotLoaded and narrows
 * the generic callbacks by adding the block's title, deeplink, index or banner group number.
 */
@Composable
@NonSkippableComposable
private fun DashboardBlock(
    block: DashboardBlock2,
    context: Context,
    isAuthorized: Boolean,
    showSkeleton: Boolean,
    showPersonalRecommendations: Boolean,
    onBlockDataRequested: () -> Unit,
    onAllArticlesClick: (String) -> Unit,
    onArticleClick: (ArticleViewData2, Int, String) -> Unit,
    onAllCollectionsClick: (String) -> Unit,
    onCollectionClick: (ArticleViewData2, Int, String) -> Unit,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
    onOrderStatusClick: (OrderItem) -> Unit,
    onOrderPaymentClickListener: (Order) -> Unit,
    onOrderCloudPaymentClickListener: (Order) -> Unit,
    onSbpPaymentClickListener: (Order) -> Unit,
    onOrderClickListener: (Int) -> Unit,
    onPushChecked: (Boolean, DashboardBlock2.PushSettingsBlock) -> Unit,
    onRateAppClick: () -> Unit,
    onProductClick: (ProductStateful, Int, String) -> Unit,
    onShowAllProductsClick: (String, String) -> Unit,
    onProductAction: (ProductAction, String) -> Unit,
    onProductBookmarkAction: (ProductState, String) -> Unit,
    onShowAllPersonalRecommendClick: () -> Unit,
    onPersonalRecommendInfoClick: () -> Unit,
    onStandaloneBannerClick: (String) -> Unit,
    showAllNavigationButtons: (Int) -> Unit,
    onBannerClick: (DashboardPromoBannersData, Int, Int) -> Unit,
    onBannerVisible: (DashboardPromoBannersData, Int, Int) -> Unit,
    onTopNavCardClick: (MiniCardViewData, Int, Boolean) -> Unit,
    onNavigationButtonClick: (MiniCardViewData, String, Int) -> Unit,
    hideCanceledOrder: (Int) -> Unit
) {
    // Keyed on the block instance, so this runs each time the block enters composition, including
    // when a LazyColumn item scrolls back into view, and each time the view model hands a new copy of
    // it, as a reload does, which puts every block back to NotLoaded even when no frame showed the
    // states in between. The block is compared by equals, so this function is not skippable: a reload
    // answered before the next frame hands copies equal to the NotLoaded blocks last drawn, which must
    // ask again. Only NotLoaded starts a request. A block already IsLoading, or one that has data or
    // an error, is not requested again.
    LaunchedEffect(System.identityHashCode(block)) {
        if (block.state == DashboardBlock2.BlockLoadState.NotLoaded) {
            // This is the lambda that DashboardMainTab bound to this block, so the request names
            // the block being drawn.
            onBlockDataRequested()
        }
    }
    // The 16dp top gap is left out for error blocks, so a failed block takes no vertical space of
    // its own. It is also left out for the loyalty and orders blocks, which paint their own
    // accent-coloured column.
    if (block.state != DashboardBlock2.BlockLoadState.IsError &&
        block !is DashboardBlock2.LoyaltyBlock &&
        block !is DashboardBlock2.OrdersBlock
    ) {
        Spacer(modifier = Modifier.height(16.dp))
    }
    // Each branch passes the block's own fields to the renderer for its type. Callbacks that need
    // context are closed over the block, so renderers never see the list position.
    when (block) {
        is DashboardBlock2.ArticleBlock2 -> {
            DashboardContentBlock(
                title = block.title,
                items = block.items,
                state = block.state,
                showSkeleton = showSkeleton,
                onItemClick = { item, index ->
                    if (item.code != null) {
                        onArticleClick(item, index, block.title)
                    }
                },
                onAllItemsClick = onAllArticlesClick
            )
        }

        is DashboardBlock2.CollectionBlock -> {
            DashboardContentBlock(
                title = block.title,
                items = block.items,
                state = block.state,
                showSkeleton = showSkeleton,
                onItemClick = { collection, index ->
                    if (collection.code != null) {
                        // Collections follow the same rule as articles: a null code swallows the
                        // tap.
                        onCollectionClick(collection, index, block.title)
                    }
                },
                onAllItemsClick = onAllCollectionsClick
            )
        }

        is DashboardBlock2.LoyaltyBlock -> {
            // In the loyalty block, every field and action goes straight through. Only the block's
            // state picks between placeholder and content.
            DashboardLoyaltyBlock(
                blockState = block.state,
                loyaltyProgramCard = block.loyaltyProgramCard,
                userName = block.userName,
                buttons = block.buttons,
                showSkeleton = showSkeleton,
                onWriteFeedback = onWriteFeedback,
                moreAboutBonusProgram = moreAboutBonusProgram,
                showSignInScreen = showSignInScreen,
                createSeldeNex = createSeldeNex,
                openSeldeNex = openSeldeNex,
                onTopNavCardClick = onTopNavCardClick
            )
        }

        is DashboardBlock2.OrdersBlock -> {
            // Orders are shown as enabled only for an authorized user. The same callbacks are
            // passed through for both cases.
            DashboardOrdersBlock(
                blockState = block.state,
                orders = block.orders,
                isAuthorized = isAuthorized,
                onOrderStatusClick = onOrderStatusClick,
                onOrderPaymentClickListener = onOrderPaymentClickListener,
                onOrderCloudPaymentClickListener = onOrderCloudPaymentClickListener,
                onSbpPaymentClickListener = onSbpPaymentClickListener,
                onOrderClickListener = onOrderClickListener,
                hideCanceledOrder = hideCanceledOrder
            )
        }

        is DashboardBlock2.PushSettingsBlock -> {
            // The wrapper forwards the checked flag and the block unchanged.
            DashboardPushBlock(
                block = block,
                showSkeleton = showSkeleton,
                onPushChecked = { checked, pushBlock ->
                    onPushChecked(checked, pushBlock)
                }
            )
        }

        is DashboardBlock2.RateAppBlock -> {
            // The rate-app banner ignores the block's state and is drawn in every state.
            DashboardRateAppBlock(
                onRateAppClick = onRateAppClick
            )
        }

        is DashboardBlock2.ProductShelfBlock.ProductShelfA -> {
            // Shelf A is an ordinary shelf with a show-all link built from libraFilters and title.
            // Shelf B is the personal recommendation shelf, with its own show-all and info
            // handlers. Shelf C hides the last block and has no show-all or info action.
            DashboardProductShelfBlock(
                block = block,
                products = block.products,
                context = context,
                isAuthorized = isAuthorized,
                isPersonalRecommendation = false,
                showLastBlock = true,
                showSkeleton = showSkeleton,
                showPersonalRecommendations = showPersonalRecommendations,
                onProductClick = { productStateful, position ->
                    onProductClick(productStateful, position, block.title)
                },
                onShowAllProductsClick = {
                    onShowAllProductsClick(block.libraFilters, block.title)
                },
                onProductAction = {
                    onProductAction(it, block.title)
                },
                onProductBookmarkAction = {
                    onProductBookmarkAction(it, block.title)
                },
                onPersonalRecommendInfoClick = {}
            )
        }

        is DashboardBlock2.ProductShelfBlock.ProductShelfB -> {
            // Because isPersonalRecommendation is true, this shelf's loading placeholder is hidden
            // when showPersonalRecommendations is false. Show-all here takes no title or filters.
            DashboardProductShelfBlock(
                block = block,
                products = block.products,
                context = context,
                isAuthorized = isAuthorized,
                isPersonalRecommendation = true,
                showLastBlock = true,
                showSkeleton = showSkeleton,
                showPersonalRecommendations = showPersonalRecommendations,
                onProductClick = { productStateful, position ->
                    onProductClick(productStateful, position, block.title)
                },
                onShowAllProductsClick = onShowAllPersonalRecommendClick,
                onProductAction = {
                    onProductAction(it, block.title)
                },
                onProductBookmarkAction = {
                    onProductBookmarkAction(it, block.title)
                },
                onPersonalRecommendInfoClick = onPersonalRecommendInfoClick
            )
        }

        is DashboardBlock2.ProductShelfBlock.ProductShelfC -> {
            // With isPersonalRecommendation false, this shelf shows its loading placeholder
            // whatever showPersonalRecommendations says.
            DashboardProductShelfBlock(
                block = block,
                products = block.products,
                context = context,
                isAuthorized = isAuthorized,
                isPersonalRecommendation = false,
                showLastBlock = false,
                showSkeleton = showSkeleton,
                showPersonalRecommendations = showPersonalRecommendations,
                onProductClick = { productStateful, position ->
                    onProductClick(productStateful, position, block.title)
                },
                onShowAllProductsClick = {},
                onProductAction = {
                    onProductAction(it, block.title)
                },
                onProductBookmarkAction = {
                    onProductBookmarkAction(it, block.title)
                },
                onPersonalRecommendInfoClick = {}
            )
        }

        is DashboardBlock2.StandaloneBannerBlock -> {
            // The tap reports only the block's deeplink string.
            DashboardStandaloneBannerBlock(
                block = block,
                showSkeleton = showSkeleton,
                onClick = {
                    onStandaloneBannerClick(block.deeplink)
                }
            )
        }

        is DashboardBlock2.NavigationButtonsBlock -> {
            // Show-all passes block.index, a field of the block itself, not its position in the
            // list.
            DashboardNavigationButtons(
                block = block,
                onNavigationButtonClick = onNavigationButtonClick,
                onShowAllClick = {
                    showAllNavigationButtons(block.index)
                }
            )
        }

        is DashboardBlock2.PromoBannersBlock -> {
            // The trailing 1 marks this carousel's banners. BannerCarouselPart2 passes 2, so the
            // caller can tell the two carousels apart: a tap on the banner at position 4 of the
            // second carousel calls onBannerClick(banner, 4, 2).
            DashboardPromoBannersBlock(
                blockState = block.state,
                banners = block.banners,
                showSkeleton = showSkeleton,
                onBannerClick = { banner, position ->
                    onBannerClick(banner, position, 1)
                },
                onBannerVisible = { banner, position ->
                    onBannerVisible(banner, position, 1)
                }
            )
        }

        is DashboardBlock2.BannerCarouselPart2 -> {
            DashboardPromoBannersBlock(
                blockState = block.state,
                banners = block.banners,
                showSkeleton = showSkeleton,
                onBannerClick = { banner, position ->
                    onBannerClick(banner, position, 2)
                },
                onBannerVisible = { banner, position ->
                    onBannerVisible(banner, position, 2)
                }
            )
        }
    }
    // Error blocks get no bottom spacing either, so together with the skipped top gap a failed
    // block takes no space except whatever its renderer draws.
    if (block.state != DashboardBlock2.BlockLoadState.IsError) {
        // Closing a group takes precedence over the per-type gaps, and it applies to loyalty and
        // orders blocks as well: 16dp, then an 8dp accent-coloured divider.
        if (block.isLastVisibleInNotLastGroup) {
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                thickness = 8.dp,
                color = BaseChGTheme.colorScheme.bgFlatAccent
            )
        } else if (block !is DashboardBlock2.LoyaltyBlock && block !is DashboardBlock2.OrdersBlock) {
            if (block is DashboardBlock2.StandaloneBannerBlock) {
                Spacer(modifier = Modifier.height(8.dp))
            } else {
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}

/**
 * Shows the push-notification toggle section once data is loaded, and a placeholder while the
 * block is pending.
 */
@Composable
private fun DashboardPushBlock(
    block: DashboardBlock2.PushSettingsBlock,
    showSkeleton: Boolean,
    onPushChecked: (Boolean, DashboardBlock2.PushSettingsBlock) -> Unit
) {
    when (block.state) {
        // NotLoaded is drawn like IsLoading, since DashboardBlock starts the request in the same
        // pass.
        DashboardBlock2.BlockLoadState.IsLoading,
        DashboardBlock2.BlockLoadState.NotLoaded -> {
            if (showSkeleton) {
                // PushInfoCard stands in as the skeleton for this block.
                PushInfoCard(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = BaseChGTheme.colorScheme.brandBlue500
                    )
                }
            }
        }

        DashboardBlock2.BlockLoadState.IsData -> {
            // An IsData block with null data draws nothing, though DashboardBlock still
            // adds its top and bottom gaps around it.
            if (block.data != null) {
                // checked reflects whether notifications are on, and enabled comes from
                // isPushChangeableVisibility. A toggle reports the new value together with this
                // block.
                PushNotificationSection(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                    checked = block.isPushNotificationsEnabled,
                    enabled = block.isPushChangeableVisibility,
                    onPushChecked = {
                        onPushChecked(it, block)
                    }
                )
            }
        }

        // A failed push block draws nothing.
        DashboardBlock2.BlockLoadState.IsError -> {}
    }
}

/**
 * Draws the orders list on the accent background, and only once data is loaded. In any other state
 * the Column has no children.
 */
@Composable
private fun DashboardOrdersBlock(
    blockState: DashboardBlock2.BlockLoadState,
    orders: List<Order>,
    isAuthorized: Boolean,
    onOrderStatusClick: (OrderItem) -> Unit,
    onOrderPaymentClickListener: (Order) -> Unit,
    onOrderCloudPaymentClickListener: (Order) -> Unit,
    onSbpPaymentClickListener: (Order) -> Unit,
    onOrderClickListener: (Int) -> Unit,
    hideCanceledOrder: (Int) -> Unit
) {
    Column(modifier = Modifier.background(BaseChGTheme.colorScheme.bgFlatAccent)) {
        when (blockState) {
            DashboardBlock2.BlockLoadState.IsLoading -> {}
            DashboardBlock2.BlockLoadState.NotLoaded -> {}
            DashboardBlock2.BlockLoadState.IsError -> {}
            DashboardBlock2.BlockLoadState.IsData -> {
                // Passing isAuthorized as enabled lets the list render for guests while it stays
                // disabled.
                showOrders(
                    orders = orders,
                    modifier = Modifier.padding(bottom = 16.dp),
                    enabled = isAuthorized,
                    onOrderStatusClick = onOrderStatusClick,
                    onOrderPaymentClickListener = onOrderPaymentClickListener,
                    onOrderCloudPaymentClickListener = onOrderCloudPaymentClickListener,
                    onSbpPaymentClickListener = onSbpPaymentClickListener,
                    onOrderClickListener = onOrderClickListener,
                    hideCanceledOrder = hideCanceledOrder
                )
            }
        }
    }
}

/**
 * Shows a self-scrolling banner carousel, or its loading placeholder. It is shared by both banner
 * carousel block types, which differ only in the group number their callbacks append.
 */
@Composable
private fun DashboardPromoBannersBlock(
    blockState: DashboardBlock2.BlockLoadState,
    banners: List<DashboardPromoBannersData>,
    showSkeleton: Boolean,
    onBannerClick: (DashboardPromoBannersData, Int) -> Unit,
    onBannerVisible: (DashboardPromoBannersData, Int) -> Unit
) {
    when (blockState) {
        DashboardBlock2.BlockLoadState.IsLoading,
        DashboardBlock2.BlockLoadState.NotLoaded -> {
            if (showSkeleton) {
                BannerCarouselInfiniteShimmerLoader()
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = BaseChGTheme.colorScheme.brandBlue500
                    )
                }
            }
        }
        DashboardBlock2.BlockLoadState.IsError -> {}
        DashboardBlock2.BlockLoadState.IsData -> {
            // The carousel moves on by itself every 5 seconds. Click and visibility events carry
            // the banner and its position.
            BannerCarouselInfinite(
                autoScrollSeconds = 5L,
                banners = banners,
                onBannerClick = onBannerClick,
                onBannerVisible = onBannerVisible
            )
        }
    }
}

/**
 * Shows one tappable banner image loaded from block.imageUrl, with a shimmer or spinner while the
 * block is pending.
 */
@Composable
private fun DashboardStandaloneBannerBlock(
    block: DashboardBlock2.StandaloneBannerBlock,
    showSkeleton: Boolean,
    onClick: () -> Unit
) {
    when (block.state) {
        DashboardBlock2.BlockLoadState.IsLoading,
        DashboardBlock2.BlockLoadState.NotLoaded -> {
            // At a screen width of 360dp, the placeholder is (360 − 16) × 0.3 = 103.2, truncated
            // to 103dp tall.
            if (showSkeleton) {
                // Placeholder height follows the banner's proportions to the screen width
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .height(((LocalConfiguration.current.screenWidthDp - 16) * 0.3).toInt().dp)
                        .fillMaxWidth()
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = BaseChGTheme.colorScheme.brandBlue500
                    )
                }
            }
        }

        DashboardBlock2.BlockLoadState.IsData -> {
            // The bitmap is remembered for as long as this branch stays composed.
            var bitmap by remember {
                mutableStateOf<Bitmap?>(null)
            }
            bitmap = loadBitmap(block.imageUrl)
            // While the bitmap is null, no Image is emitted, so only DashboardBlock's gaps show.
            // FillWidth scaling makes the drawn height follow the bitmap's aspect ratio at full
            // width.
            bitmap?.let { loadedBitmap ->
                Image(
                    bitmap = loadedBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .clickable { onClick() },
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        DashboardBlock2.BlockLoadState.IsError -> {}
    }
}

/**
 * Shows a titled row of navigation buttons, with a show-all link when the block has more buttons
 * than the row shows.
 */
@Composable
private fun DashboardNavigationButtons(
    block: DashboardBlock2.NavigationButtonsBlock,
    onNavigationButtonClick: (MiniCardViewData, String, Int) -> Unit,
    onShowAllClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the remaining width and pushes the link to the end.
            // Aligning both texts by FirstBaseline lines them up even though their styles differ.
            Text(
                text = block.title,
                modifier = Modifier
                    .weight(1f)
                    .alignBy(FirstBaseline),
                color = BaseChGTheme.colorScheme.base1000,
                style = appTypography.heading
            )
            // The row shows at most six buttons, so this link appears exactly when some are
            // hidden. With 6 buttons all are shown and there is no link; with 7, six are shown and
            // the link appears.
            if (block.buttons.size >= 7) {
                Text(
                    text = stringResource(R.string.text_show_all_buttons),
                    modifier = Modifier
                        .clickable { onShowAllClick() }
                        .alignBy(FirstBaseline),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = appTypography.linkText
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The index reported on a click is the button's position among the shown buttons, 0 to 5.
        // The block title is reported with it.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the first six buttons are shown in the row
            itemsIndexed(block.buttons.take(6)) { index, button ->
                NavigationButtons(
                    navigationButton = button,
                    onItemClick = {
                        onNavigationButtonClick(button, block.title, index)
                    }
                )
            }
        }
    }
}

/**
 * Renders one product shelf. While pending it shows a skeleton or spinner, unless it is a personal
 * recommendation shelf with personal recommendations switched off. Once loaded it shows a product
 * carousel headed by the block's title.
 */
@Composable
private fun DashboardProductShelfBlock(
    block: DashboardBlock2,
    products: List<ProductStateful>,
    context: Context,
    isAuthorized: Boolean,
    isPersonalRecommendation: Boolean,
    showLastBlock: Boolean,
    showSkeleton: Boolean,
    showPersonalRecommendations: Boolean,
    onProductClick: (ProductStateful, Int) -> Unit,
    onShowAllProductsClick: () -> Unit,
    onProductAction: (ProductAction) -> Unit,
    onProductBookmarkAction: (ProductState) -> Unit,
    onPersonalRecommendInfoClick: () -> Unit
) {
    when (block.state) {
        DashboardBlock2.BlockLoadState.IsLoading,
        DashboardBlock2.BlockLoadState.NotLoaded -> {
            // The placeholder is drawn for any ordinary shelf. A personal recommendation shelf
            // gets one only when showPersonalRecommendations is true, and otherwise draws nothing
            // while pending.
            if (!isPersonalRecommendation || showPersonalRecommendations) {
                if (showSkeleton) {
                    // Inside this branch, visible is true only for a personal recommendation
                    // shelf, matching the skeleton used on the loading screen.
                    ProductCarouselSkeleton(
                        visible = isPersonalRecommendation
                    )
                } else {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = BaseChGTheme.colorScheme.brandBlue500
                        )
                    }
                }
            }
        }

        DashboardBlock2.BlockLoadState.IsData -> {
            Column {
                // Loaded data is drawn whatever showPersonalRecommendations says. That flag only
                // affects the pending placeholder.
                ProductCarousel(
                    context = context,
                    products = products,
                    headerTitleText = block.title,
                    isAuthorized = isAuthorized,
                    showLastBlock = showLastBlock,
                    useVerboseCategoryTitle = true,
                    isPersonalRecommendation = isPersonalRecommendation,
                    headerTextStyle = appTypography.heading,
                    onShowAllProductsClick = onShowAllProductsClick,
                    onProductAction = onProductAction,
                    onProductBookmarkAction = onProductBookmarkAction,
                    onProductClick = { productStateful, position ->
                        onProductClick(productStateful, position)
                    },
                    onPersonalRecommendInfoListener = onPersonalRecommendInfoClick
                )
            }
        }

        // A failed shelf draws nothing.
        DashboardBlock2.BlockLoadState.IsError -> {

        }
    }
}

/**
 * Shows a static rate-app banner from resources. A tap calls onRateAppClick without a ripple.
 */
@Composable
private fun DashboardRateAppBlock(
    onRateAppClick: () -> Unit
) {
    Image(
        painter = painterResource(id = R.drawable.img_rate_app_banner),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .noRippleClickable { onRateAppClick() }
    )
}

/**
 * Shows a titled list of articles or collections once loaded, with a list skeleton or spinner
 * while pending. It serves both article and collection blocks.
 */
@Composable
private fun DashboardContentBlock(
    title: String,
    items: List<ArticleViewData2>,
    state: DashboardBlock2.BlockLoadState,
    showSkeleton: Boolean,
    onItemClick: (ArticleViewData2, Int) -> Unit,
    onAllItemsClick: (String) -> Unit
) {
    when (state) {
        DashboardBlock2.BlockLoadState.IsLoading,
        DashboardBlock2.BlockLoadState.NotLoaded -> {
            if (showSkeleton) {
                BlockWithListSkeleton()
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = BaseChGTheme.colorScheme.brandBlue500
                    )
                }
            }
        }

        DashboardBlock2.BlockLoadState.IsData -> {
            // The section passes item taps through onItemClick with the item's position, and the
            // show-all tap through onAllItemsClick.
            ItemListSection(
                title = title,
                listItems = items,
                useDefaultTitleStyle = false,
                onItemClick = onItemClick,
                onShowAllClick = onAllItemsClick
            )
        }

        // A failed article or collection block draws nothing.
        DashboardBlock2.BlockLoadState.IsError -> {}
    }
}

/**
 * Shows the loyalty area on the accent background: a placeholder or spinner while pending, and the
 * loyalty card with its buttons once loaded.
 */
@Composable
private fun DashboardLoyaltyBlock(
    blockState: DashboardBlock2.BlockLoadState,
    loyaltyProgramCard: LoyaltyProgramCard,
    userName: String,
    buttons: List<MiniCardViewData>,
    showSkeleton: Boolean,
    onWriteFeedback: () -> Unit,
    moreAboutBonusProgram: () -> Unit,
    showSignInScreen: () -> Unit,
    createSeldeNex: () -> Unit,
    openSeldeNex: () -> Unit,
    onTopNavCardClick: (MiniCardViewData, Int, Boolean) -> Unit
) {
    // The background and the 16dp bottom padding belong to the Column, so they apply in every
    // state. An error-state loyalty block still takes 16dp.
    Column(
        Modifier
            .background(BaseChGTheme.colorScheme.bgFlatAccent)
            .padding(bottom = 16.dp)
    ) {
        when (blockState) {
            DashboardBlock2.BlockLoadState.IsLoading,
            DashboardBlock2.BlockLoadState.NotLoaded -> {
                if (showSkeleton) {
                    LoyaltyPlaceholder()
                } else {
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = BaseChGTheme.colorScheme.brandBlue500
                        )
                    }
                }
            }

            DashboardBlock2.BlockLoadState.IsError -> {

            }

            DashboardBlock2.BlockLoadState.IsData -> {
                // The arguments are passed by position, so their order must match LoyaltyBlock's
                // parameter list. Reordering either one silently mismatches same-typed actions
                // such as the four lambdas with no arguments.
                LoyaltyBlock(
                    userName,
                    loyaltyProgramCard,
                    buttons,
                    onWriteFeedback,
                    moreAboutBonusProgram,
                    showSignInScreen,
                    createSeldeNex,
                    openSeldeNex,
                    onTopNavCardClick
                )
            }
        }
    }
}
