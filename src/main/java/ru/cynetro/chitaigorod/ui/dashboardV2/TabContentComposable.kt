/*
 * Renders the dashboard tab body as a composable function object. Each invocation either skips or
 * calls DashboardTabContent with the current UI state, values read from the fragment, and a new
 * handler object per callback. Most handlers take only the fragment. The filter and sort callbacks
 * come from the constructor, and the order-wrapped handler also receives the order state and the
 * expanded value.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import dashboard.DashboardTabContent
import dashboard.DashboardUiState
import filters.FilterItem
import orders.OrderInfo

/**
 * Holds values captured from the enclosing composable. selectedIndex is used only to build the
 * change bitmasks passed down, not as content.
 */
internal class TabContentComposable(
    private val fragment: DashboardFragmentV2,
    private val listState: LazyListState,
    private val onFilterSelected: (String) -> Unit,
    private val onFilterItemClick: (FilterItem, Int, String) -> Unit,
    private val onSortSelected: (String) -> Unit,
    private val onSortItemClick: (FilterItem, Int, String) -> Unit,
    private val selectedIndex: Int,
    private val state: State<DashboardUiState>,
    private val items: MutableState<OrderInfo>,
    private val expanded: n0.p1_2,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 0b1011 equals 2 and the composer
        // allows skipping. For example, changed = 2 with skipping true jumps to the group end,
        // while changed = 3 or skipping false renders.
        if ((changed and 0x0000000B) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Trace start and end events are emitted only while tracing is active, so the pair
                // stays balanced with the check below.
                traceEventStart(-2015150503, changed, -1, "ru.cynetro.chitaigorod.ui.dashboardV2.DashboardFragmentV2.TabContent.<anonymous>.<anonymous> (DashboardFragmentV2.kt:392)")
            }
            // isLoading and useShimmer are read fresh on every run that is not skipped; useShimmer
            // comes from the shimmer_effect_loader_ANDROID toggle. With selectedIndex = 0, every
            // shifted term drops out, leaving $changed as the shifted stability flags OR'd with
            // the fixed constant, and $changed1 as 0.
            DashboardTabContent(
                state = state.value,
                context = fragment.requireContext(),
                isLoading = fragment.readLoadingFlag(composer, 8),
                useShimmer = fragment.getFeatureToggles().isEnabled("shimmer_effect_loader_ANDROID"),
                listState = listState,
                onFilterSelected = ItemSelectHandler(fragment),
                errorContent = composableLambda(composer, -1376444862, true, ErrorContentComposable(fragment)),
                onEmptyFilterSelected = onFilterSelected,
                onEmptyFilterItemClick = onFilterItemClick,
                onEmptySortSelected = onSortSelected,
                onEmptySortItemClick = onSortItemClick,
                onShowNotificationsPermissionBlocking = PermissionBlockHandler(fragment),
                onRefreshContent = RefreshDashboardAction(fragment),
                onOpenFeedbackNavigation = FeedbackNavigationAction(fragment),
                onOpenLoyaltyInfoNavigation = LoyaltyInfoNavigationAction(fragment),
                onOpenLoginPrompt = LoginPromptAction(fragment),
                onOpenGetCard = GetCardAction(fragment),
                onSeldeNexClick = SeldeNexClickHandler(fragment),
                onOpenOrderWrapped = OrderWrappedHandler(fragment, items, expanded),
                onOpenDelayedPayment = DelayedPaymentOpenHandler(fragment),
                onOpenOrderPay = OrderPayHandler(fragment),
                onOpenProductIndex = ProductIndexClickHandler(fragment),
                onOpenCompilationProduct = CompilationProductClickHandler(fragment),
                onCompilationFilterSelected = CompilationFilterHandler(fragment),
                onHandleCompilationBlockAction = CompilationBlockActionHandler(fragment),
                onProductFilterClicked = ProductFilterClickHandler(fragment),
                onOpenRecommendations = RecommendationsOpenHandler(fragment),
                onOpenPersonalRecommendation = PersonalRecommendationOpenHandler(fragment),
                onOpenMainActivityMessage = MainActivityMessageHandler(fragment),
                onOpenSelectedTab = SelectedTabHandler(fragment),
                onPromoBannerClick = PromoBannerClickHandler(fragment),
                onRefresh = RefreshHandler(fragment),
                onPromoBannerView = PromoBannerViewHandler(fragment),
                onOpenBlockItemClick = BlockItemClickHandler(fragment),
                onBlockProductsView = BlockProductsViewHandler(fragment),
                onBlockTitleView = BlockTitleViewHandler(fragment),
                onOpenBlockViewAll = ViewAllHandler(fragment),
                onOpenBlockViewTabs = ViewTabsHandler(fragment),
                onHandleCardAction = CardActionHandler(fragment),
                onCollectCardTitles = CardTitlesCollector(fragment),
                onSelectedIndex = SelectedIndexHandler(fragment),
                `$composer` = composer,
                // Stability flags of the state type combined with the change bits forwarded from the enclosing composable
                `$changed` = (((DashboardUiState.`$stable` shl 3) or 12583424) or ((selectedIndex shl 9) and 458752) or ((selectedIndex shl 15) and 234881024) or ((selectedIndex shl 15) and 1879048192)),
                `$changed1` = ((selectedIndex shr 15) and 14) or ((selectedIndex shr 15) and 112),
                `$changed2` = 0,
                `$changed3` = 0,
                `$changed4` = 0,
                `$default` = 1,
                `$default1` = 0,
            )
            // Closes the trace event opened above under the same tracing check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else composer.skipToGroupEnd()
    }
}
