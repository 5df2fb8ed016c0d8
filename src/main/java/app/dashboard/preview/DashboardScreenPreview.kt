/*
 * Builds a fully populated dashboard state and renders it through renderScreenState for a Compose
 * preview. renderScreen first constructs individual blocks, then adds three more article blocks
 * and wraps them all in a DashboardState whose overall request state is IsData, so the screen
 * shows content rather than a full-screen loader. Every callback parameter is bound to a private
 * member reference that returns Unit, so interactions in the preview change nothing. Error content
 * comes from DashboardPreviews.errorContent, which draws nothing.
 */
package app.dashboard.preview

import androidx.compose.foundation.lazy.rememberLazyListState
import app.dashboard.CollectionDomain
import common.BaseViewModel
import adapter.items.OrderItem
import app.repository.DashboardRepository
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData
import ru.cynetro.chitaigorod.data.remote.response.NotificationSettingsData
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

object DashboardScreenPreview {

    @Composable
    fun renderScreen() {
        // Filled article block: loadState IsData plus two CollectionDomain entries, so the block
        // renders items instead of a placeholder.
        val article = DashboardBlock2.ArticleBlock2(
            id = 1,
            loadState = DashboardBlock2.BlockLoadState.IsData,
            title = "Читай-журнал",
            articleCollectionId = 0,
            isTopCollection = false,
            data = listOf(
                CollectionDomain(1, "title1", null, "desc1"),
                CollectionDomain(1, "title2", null, "desc2")
            )
        )
        // Same shape as the article block but built as a CollectionBlock with isTopCollection
        // true, so both block types and both flag values appear in one preview.
        val collection = DashboardBlock2.CollectionBlock(
            id = 2,
            loadState = DashboardBlock2.BlockLoadState.IsData,
            title = "Подборки",
            articleCollectionId = 0,
            isTopCollection = true,
            data = listOf(
                CollectionDomain(1, "title1", null, "desc1"),
                CollectionDomain(1, "title2", null, "desc2")
            )
        )
        // Arguments are positional here, so they follow the constructor's parameter order;
        // reordering that constructor without updating this call would shift the boolean flags
        // silently. NotificationSettingsData gets an empty list, so no individual settings entries
        // are supplied.
        val pushSettings = DashboardBlock2.PushSettingsBlock(
            3,
            DashboardBlock2.BlockLoadState.IsData,
            "NotificationSettings",
            1,
            false,
            false,
            false,
            NotificationSettingsData(listOf()),
            false
        )
        // The rate-app block carries no data list; only id, load state, title and the two
        // collection fields are set.
        val rateApp = DashboardBlock2.RateAppBlock(
            id = 4,
            loadState = DashboardBlock2.BlockLoadState.IsData,
            title = "RateAppBanner",
            articleCollectionId = 1,
            isTopCollection = true
        )
        // The order in blocks is the order handed to renderScreenState. Ids 5, 6 and 7 reuse
        // ArticleBlock2 with empty data and load states IsLoading, IsError and NotLoaded, so the
        // preview shows each per-block state next to the four filled blocks with ids 1 to 4.
        val screenState = DashboardState(
            initialRequestState = BaseViewModel.Companion.LoadState.IsData,
            blocks = listOf(
                article,
                collection,
                pushSettings,
                rateApp,
                DashboardBlock2.ArticleBlock2(
                    id = 5,
                    loadState = DashboardBlock2.BlockLoadState.IsLoading,
                    title = "5",
                    articleCollectionId = 2,
                    isTopCollection = false,
                    data = listOf()
                ),
                DashboardBlock2.ArticleBlock2(
                    id = 6,
                    loadState = DashboardBlock2.BlockLoadState.IsError,
                    title = "6",
                    articleCollectionId = 2,
                    isTopCollection = false,
                    data = listOf()
                ),
                DashboardBlock2.ArticleBlock2(
                    id = 7,
                    loadState = DashboardBlock2.BlockLoadState.NotLoaded,
                    title = "7",
                    articleCollectionId = 2,
                    isTopCollection = false,
                    data = listOf()
                )
            )
        )

        // Modifier is the empty companion, promoEffect is null and the mobile constructor flag is
        // off, while multi-page navigation is on. rememberLazyListState is called here because it
        // must run inside a composable; the state is kept across recompositions of this preview.
        // onNavigationButtonsBlockItemClick and onNavigationButtonStorageSettingItemClick share
        // onSettingChange, so both parameters accept the same function type.
        renderScreenState(
            modifier = Modifier,
            state = screenState,
            promoEffect = null,
            isMobileConstructorEnabled = false,
            isMultiPageNavigationEnabled = true,
            feedScrollState = rememberLazyListState(),
            onBlockClick = this::onDashboardItemClick,
            errorContent = DashboardPreviews.errorContent,
            onTitleClick = this::onTitleClick,
            onArticleCollectionClick = this::onDescriptionAction,
            onNavigationButtonsBlockLinkClick = this::onLinkClick,
            onNavigationButtonsBlockItemClick = this::onSettingChange,
            onNotificationSettingsBlockChange = this::onNotificationSettingsChange,
            onRateAppBlockRateClick = this::onRateAppClick,
            onRateAppBlockLaterClick = this::onRateAppDismiss,
            onRateAppBlockHelpOpenClick = this::onHelpOpen,
            onRateAppBlockHelpCloseClick = this::onHelpClose,
            onOrdersListBlockRetryClick = this::onRetryClick,
            onOrdersListBlockInfoClick = this::onRefreshClick,
            onOrdersListBlockBannerClick = this::onBannerClick,
            onOrdersListBlockOrderClick = this::onOrderClick,
            onOrdersListBlockDetailsClick = this::onOrderDetailsClick,
            onOrdersListBlockCancelClick = this::onOrderCancelClick,
            onOrdersListBlockPageIndexChange = this::onPageIndexChange,
            onProductStatefulBlockAction = this::onProductStatefulAction,
            onPaintProgressCardAction = this::onPairAction,
            onViewAction = this::onViewAction,
            onViewModelAction = this::onViewModelAction,
            onRefresh = this::onPullRefresh,
            onTopButtonClick = this::onScrollToTop,
            onSearchTextChange = this::onSearchQueryChange,
            onTabClick = this::onTabSelect,
            onPromoBannerClick = this::onPromoBannerClick,
            onPromoDismiss = this::onPromoDismiss,
            onPromoLogEvent = this::onPromoBannerShow,
            onNavigationButtonsStorageToggleAction = this::onToggleSettingAction,
            onProductShelfBlockAction = this::onBlockClick,
            onSearchSubmitText = this::onTextSubmit,
            onNavigationButtonStorageSettingsClick = this::onSettingsOpen,
            onNavigationButtonStorageSettingsCloseClick = this::onSettingsClose,
            onNavigationButtonStorageSettingItemClick = this::onSettingChange,
            onNavButtonClick = this::onItemSelect,
            onPageIndexChange = this::onPageSelect
        )
    }

    /**
     * Every handler from here on ignores its arguments and returns Unit; only its parameter list
     * matters, since it must fit the function type of the renderScreenState parameter that
     * references it.
     */
    private fun onDashboardItemClick(it: DashboardBlock2) = Unit

    private fun onTitleClick(it: String) = Unit

    private fun onRetryClick() = Unit

    private fun onRefreshClick() = Unit

    private fun onBannerClick(it: OrderItem) = Unit

    private fun onOrderClick(it: Order) = Unit

    private fun onOrderDetailsClick(it: Order) = Unit

    private fun onOrderCancelClick(it: Order) = Unit

    private fun onPageIndexChange(i: Int) = Unit

    /**
     * Bound to onProductStatefulBlockAction, which therefore takes a ProductStateful followed by
     * an Int, a String and an Int.
     */
    private fun onProductStatefulAction(stateful: ProductStateful, i: Int, s: String, i1: Int) = Unit

    private fun onPairAction(s: String, s1: String) = Unit

    private fun onViewAction(b: ProductAction, s: String, i: Int) = Unit

    private fun onDescriptionAction(a: CollectionDomain, i: Int, s: String) = Unit

    private fun onViewModelAction(c: ProductState, s: String, i: Int) = Unit

    private fun onPullRefresh() = Unit

    private fun onScrollToTop() = Unit

    private fun onSearchQueryChange(it: String) = Unit

    private fun onTabSelect(i: Int) = Unit

    /**
     * The promo click and show handlers share one signature of banner, Int, Int, matching
     * onPromoBannerClick and onPromoLogEvent.
     */
    private fun onPromoBannerClick(banner: DashboardPromoBannersData, i: Int, i1: Int) = Unit

    private fun onPromoDismiss() = Unit

    private fun onPromoBannerShow(banner: DashboardPromoBannersData, i: Int, i1: Int) = Unit

    private fun onToggleSettingAction(c: DashboardRepository.NavigationButtonDomain, i: Int, z: Boolean) = Unit

    /**
     * Referenced by onProductShelfBlockAction, not by onBlockClick; the onBlockClick parameter
     * gets onDashboardItemClick instead.
     */
    private fun onBlockClick(block: DashboardBlock2.ProductShelfBlock, i: Int) = Unit

    private fun onLinkClick(it: String) = Unit

    private fun onTextSubmit(it: String) = Unit

    private fun onSettingsOpen() = Unit

    private fun onSettingsClose() = Unit

    private fun onSettingChange(c: DashboardRepository.NavigationButtonDomain, s: String, i: Int) = Unit

    private fun onItemSelect(it: DashboardBlock2.NavigationButtonsBlock) = Unit

    private fun onPageSelect(i: Int) = Unit

    private fun onDescriptionSelect(a: CollectionDomain, i: Int, s: String) = Unit

    /**
     * The Boolean comes before the block here, matching onNotificationSettingsBlockChange.
     */
    private fun onNotificationSettingsChange(z: Boolean, block: DashboardBlock2.PushSettingsBlock) = Unit

    private fun onRateAppClick() = Unit

    private fun onRateAppDismiss() = Unit

    private fun onHelpOpen() = Unit

    private fun onHelpClose() = Unit


}
