/*
 * Renders one dashboard block as a lazy list item and reports a show event for it once. On each
 * composition it first works out the block's rank among loaded product shelves. It then checks
 * whether the block's list position is among the fully visible indices. When the loaded block is
 * fully visible, it fires the callback for that block type a single time. Rendering is then handed
 * to renderDashboardBlock, and some of the callbacks it passes are extended with the shelf rank.
 */
package app.dashboard.preview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.dashboard.CollectionDomain
import app.repository.DashboardRepository.NavigationButtonDomain
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2.BlockLoadState
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import adapter.items.OrderItem

/**
 * Bundles one block with every callback it may need. initialIndex is this block's position in the
 * same index space as fullyVisibleIndices, which the parent list updates as items come into and
 * leave full view.
 */
class DashboardBlockContent(
    private val state: DashboardState,
    private val block: DashboardBlock2,
    private val onShelfItemClick: (DashboardBlock2.ProductShelfBlock, Int) -> Unit,
    private val onTitleClick: (String) -> Unit,
    private val onPromoClick: () -> Unit,
    private val onRateAppClick: () -> Unit,
    private val onNavigationButtonsClick: (DashboardBlock2.NavigationButtonsBlock) -> Unit,
    private val context: Context,
    private val isCarouselEnabled: Boolean,
    private val isFirstLoad: Boolean,
    private val onBlockDataRequested: (DashboardBlock2) -> Unit,
    private val onArticleClick: (String) -> Unit,
    private val onCollectionClick: (CollectionDomain, Int, String) -> Unit,
    private val onCollectionTitleClick: (String) -> Unit,
    private val onCollectionItemClick: (CollectionDomain, Int, String) -> Unit,
    private val onPromoBannerClick: () -> Unit,
    private val onSeeAllClick: () -> Unit,
    private val onMoreClick: () -> Unit,
    private val onRetryClick: () -> Unit,
    private val onCloseClick: () -> Unit,
    private val onOrderClick: (OrderItem) -> Unit,
    private val onOrderDetails: (Order) -> Unit,
    private val onOrderRepeat: (Order) -> Unit,
    private val onOrderCancel: (Order) -> Unit,
    private val onPageChanged: (Int) -> Unit,
    private val onPushChecked: (Boolean, DashboardBlock2.PushSettingsBlock) -> Unit,
    private val onRateAppAction: () -> Unit,
    private val onProductClick: (ProductStateful, Int, String, Int) -> Unit,
    private val onShowAllProductsClick: (String, String) -> Unit,
    private val onProductAction: (ProductAction, String, Int) -> Unit,
    private val onProductBookmarkAction: (ProductState, String, Int) -> Unit,
    private val onPromoVisibleClick: () -> Unit,
    private val onPromoHiddenClick: () -> Unit,
    private val onPromoTitleClick: (String) -> Unit,
    private val onPromoIndexClick: (Int) -> Unit,
    private val onCarouselBannerClick: (DashboardPromoBannersData, Int, Int) -> Unit,
    private val onCarouselBannerVisible: (DashboardPromoBannersData, Int, Int) -> Unit,
    private val onCarouselCollectionVisible: (NavigationButtonDomain, Int, Boolean) -> Unit,
    private val onCarouselCollectionClick: (NavigationButtonDomain, String, Int) -> Unit,
    private val onCarouselIndexClick: (Int) -> Unit,
    private val initialIndex: Int,
    private val fullyVisibleIndices: State<List<Int>>
) {

    // Must be called inside a lazy list item because it is an extension on LazyItemScope. The
    // remembered values below live only as long as that item stays composed.
    @Composable
    fun LazyItemScope.renderBlockItem() {
        val blocks = state.blocks
        // Rank of this block among loaded product shelves, found by equality. For blocks [shelf A
        // loaded, article, shelf B loading, shelf C loaded], C gets 1, while B and any non-shelf
        // block get -1.
        val indexOfBlockItem = blocks
            .filterIsInstance<DashboardBlock2.ProductShelfBlock>()
            .filter { it.state == BlockLoadState.IsData }
            .indexOf(block)

        // derivedStateOf reads fullyVisibleIndices, so it recomputes when that list changes but
        // only triggers recomposition when the Boolean result flips.
        val isItemVisible by remember {
            derivedStateOf {
                fullyVisibleIndices.value.contains(initialIndex)
            }
        }
        // The show event is reported only once, when the loaded block becomes fully visible
        var sentEvent by remember { mutableStateOf(false) }
        // All three conditions must hold, and setting sentEvent in the same pass makes the next
        // recomposition skip this branch. Because the flag is only remembered, it resets if the
        // item is disposed, so the event can fire again after the item comes back.
        if (sentEvent.not() && isItemVisible && block.state == BlockLoadState.IsData) {
            // Block types without a branch here report nothing and leave sentEvent false, so the
            // check simply repeats on each recomposition.
            when (block) {
                is DashboardBlock2.ProductShelfBlock -> {
                    // Shelves report through onShelfItemClick together with their rank among
                    // loaded shelves.
                    onShelfItemClick(
                        block,
                        indexOfBlockItem
                    )
                    sentEvent = true
                }

                is DashboardBlock2.ArticleBlock2, is DashboardBlock2.CollectionBlock -> {
                    // Article and collection blocks report only their title.
                    onTitleClick(
                        block.title
                    )
                    sentEvent = true
                }

                is DashboardBlock2.PushSettingsBlock -> {
                    // Push settings, rate app and navigation button blocks each report through
                    // their own callback; only the navigation block passes itself along.
                    onPromoClick()
                    sentEvent = true
                }

                is DashboardBlock2.RateAppBlock -> {
                    onRateAppClick()
                    sentEvent = true
                }

                is DashboardBlock2.NavigationButtonsBlock -> {
                    onNavigationButtonsClick(block)
                    sentEvent = true
                }

                else -> Unit
            }
        }

        // Most callbacks pass through unchanged. onBlockClick binds this block to
        // onBlockDataRequested, and the product callbacks get indexOfBlockItem appended so
        // handlers know which loaded shelf the event came from.
        renderDashboardBlock(
            block = block,
            context = context,
            isCarouselEnabled = isCarouselEnabled,
            isFirstLoad = isFirstLoad,
            isLoading = state.isLoading,
            onBlockClick = { onBlockDataRequested(block) },
            onArticleClick = onArticleClick,
            onCollectionClick = onCollectionClick,
            onCollectionTitleClick = onCollectionTitleClick,
            onCollectionItemClick = onCollectionItemClick,
            onPromoBannerClick = onPromoBannerClick,
            onSeeAllClick = onSeeAllClick,
            onMoreClick = onMoreClick,
            onRetryClick = onRetryClick,
            onCloseClick = onCloseClick,
            onOrderClick = onOrderClick,
            onOrderDetails = onOrderDetails,
            onOrderRepeat = onOrderRepeat,
            onOrderCancel = onOrderCancel,
            onPageChanged = onPageChanged,
            onPushChecked = { isChecked, pushSettingsBlock -> onPushChecked(isChecked, pushSettingsBlock) },
            onRateAppAction = onRateAppAction,
            onProductClick = { productStateful, productIndex, compilationTitle ->
                onProductClick(
                    productStateful,
                    productIndex,
                    compilationTitle,
                    indexOfBlockItem
                )
            },
            onShowAllProductsClick = onShowAllProductsClick,
            onProductAction = { productAction, compilationTitle ->
                onProductAction(productAction, compilationTitle, indexOfBlockItem)
            },
            onProductBookmarkAction = { productBookmarksAction, compilationTitle ->
                onProductBookmarkAction(productBookmarksAction, compilationTitle, indexOfBlockItem)
            },
            onPromoVisibleClick = onPromoVisibleClick,
            onPromoHiddenClick = onPromoHiddenClick,
            onPromoTitleClick = onPromoTitleClick,
            onPromoIndexClick = onPromoIndexClick,
            onCarouselBannerClick = onCarouselBannerClick,
            onCarouselBannerVisible = { banner, position, index ->
                if (isItemVisible) {
                    // Banner visibility is forwarded only while the whole block is fully visible.
                    // isItemVisible is read when the lambda runs, so banners reported during
                    // partial visibility are dropped rather than queued.
                    onCarouselBannerVisible(banner, position, index)
                }
            },
            onCarouselCollectionVisible = onCarouselCollectionVisible,
            onCarouselCollectionClick = onCarouselCollectionClick,
            onCarouselIndexClick = onCarouselIndexClick
        )
    }
}
