/*
 * Renders the dashboard's initial loading state for a Compose preview. renderLoadingScreen builds
 * a DashboardState whose request state is IsLoading and whose block list is empty, then passes it
 * to renderScreenState with the same flags as the populated preview. Each callback is a private
 * member reference that returns Unit, and error content comes from DashboardPreviews.errorHandler,
 * which draws nothing.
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
import ru.cynetro.chitaigorod.ui.dashboard.DashboardBlock2
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

object LoadingScreenPreview {

    @Composable
    fun renderLoadingScreen() {
        // No blocks are supplied, so whatever the screen draws comes from the IsLoading request
        // state alone, not from per-block load states.
        val loadingState = DashboardState(
            initialRequestState = BaseViewModel.Companion.LoadState.IsLoading,
            blocks = listOf()
        )

        // rememberLazyListState must be called from a composable, hence inside
        // renderLoadingScreen. promoEffect is null and multi-page navigation is on, as in the
        // populated preview. The callback wiring otherwise matches it parameter for parameter, so
        // a change to renderScreenState's signature needs the same edit in both previews.
        renderScreenState(
            modifier = Modifier,
            state = loadingState,
            promoEffect = null,
            isMobileConstructorEnabled = false,
            isMultiPageNavigationEnabled = true,
            feedScrollState = rememberLazyListState(),
            onBlockClick = this::onDashboardItemClick,
            errorContent = DashboardPreviews.errorHandler,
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
     * From here down, every handler discards its arguments and returns Unit; each exists only so
     * its signature fits one function-typed parameter of renderScreenState.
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
     * The parameter order of ProductStateful, Int, String, Int must match
     * onProductStatefulBlockAction.
     */
    private fun onProductStatefulAction(stateful: ProductStateful, i: Int, s: String, i1: Int) = Unit

    private fun onPairAction(s: String, s1: String) = Unit

    private fun onViewAction(b: ProductAction, s: String, i: Int) = Unit

    /**
     * Bound to onArticleCollectionClick, taking a CollectionDomain with an Int and a String.
     */
    private fun onDescriptionAction(a: CollectionDomain, i: Int, s: String) = Unit

    private fun onViewModelAction(c: ProductState, s: String, i: Int) = Unit

    private fun onPullRefresh() = Unit

    private fun onScrollToTop() = Unit

    private fun onSearchQueryChange(it: String) = Unit

    private fun onTabSelect(i: Int) = Unit

    /**
     * The promo click and show handlers take the banner data plus two Ints, matching
     * onPromoBannerClick and onPromoLogEvent.
     */
    private fun onPromoBannerClick(data: DashboardPromoBannersData, i: Int, i1: Int) = Unit

    private fun onPromoDismiss() = Unit

    private fun onPromoBannerShow(data: DashboardPromoBannersData, i: Int, i1: Int) = Unit

    /**
     * The toggle handler receives a navigation button, an Int and a Boolean, for
     * onNavigationButtonsStorageToggleAction.
     */
    private fun onToggleSettingAction(c: DashboardRepository.NavigationButtonDomain, i: Int, z: Boolean) = Unit

    private fun onBlockClick(block: DashboardBlock2.ProductShelfBlock, i: Int) = Unit

    private fun onLinkClick(it: String) = Unit

    private fun onTextSubmit(it: String) = Unit

    private fun onSettingsOpen() = Unit

    private fun onSettingsClose() = Unit

    /**
     * Shared by onNavigationButtonsBlockItemClick and onNavigationButtonStorageSettingItemClick.
     */
    private fun onSettingChange(c: DashboardRepository.NavigationButtonDomain, s: String, i: Int) = Unit

    private fun onItemSelect(it: DashboardBlock2.NavigationButtonsBlock) = Unit

    private fun onPageSelect(i: Int) = Unit

    private fun onDescriptionSelect(a: CollectionDomain, i: Int, s: String) = Unit

    /**
     * Takes the Boolean first and the PushSettingsBlock second, as
     * onNotificationSettingsBlockChange expects.
     */
    private fun onNotificationSettingsChange(z: Boolean, block: DashboardBlock2.PushSettingsBlock) = Unit

    /**
     * The four rate-app handlers take no arguments and back the rate, later, help-open and
     * help-close callbacks.
     */
    private fun onRateAppClick() = Unit

    private fun onRateAppDismiss() = Unit

    private fun onHelpOpen() = Unit

    private fun onHelpClose() = Unit

}
