package feed

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.navigation.findNavController
import adapter.items.OrderItem
import app.dashboard.CollectionDomain
import app.dashboard.preview.DashboardMainTab
import app.dashboard.preview.DashboardState
import app.dashboard.preview.DashboardViewModel
import app.inject.AppNavDirections
import app.widget.AppStoreHelper
import orders.StatusRoadmapBottomSheetState
import ru.cynetro.chitaigorod.data.model.OrderStatusCodeInternal
import ru.cynetro.chitaigorod.data.remote.response.DashboardBlock
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragmentDirections
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.orders.OrderStatusLabel
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

/**
 * The dashboard's main tab bound to its view model: block loading, refresh, push switch, orders
 * and payments go to the view model; product, banner and button clicks go through the hosting
 * DashboardFragment's product handlers, its navigation controller and MainActivity's links.
 */
@Composable
fun MainFeed(
    state: DashboardState,
    viewModel: DashboardViewModel,
    listState: LazyListState,
    notificationPermissionLauncher: ActivityResultLauncher<String>,
    onAllArticlesClick: (String) -> Unit,
    onArticleClick: (CollectionDomain, Int, String) -> Unit,
    onAllCollectionsClick: (String) -> Unit,
    onCollectionClick: (CollectionDomain, Int, String) -> Unit,
    onOrderStatusClick: (StatusRoadmapBottomSheetState) -> Unit,
    onOpenMain: () -> Unit,
    errorContent: @Composable (Throwable) -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    val fragment = remember(view) { view.findFragment<DashboardFragment>() }
    val activity = fragment.requireActivity() as MainActivity
    val navController = view.findNavController()
    DashboardMainTab(
        screenState = state,
        context = context,
        isAuthorized = state.isSignedIn,
        showSkeleton = fragment.featureFlagsProvider.isEnabled("shimmer_effect_loader_ANDROID"),
        lazyListState = listState,
        onBlockDataRequested = { viewModel.loadBlock(it) },
        onErrorState = errorContent,
        onAllArticlesClick = onAllArticlesClick,
        onArticleClick = onArticleClick,
        onAllCollectionsClick = onAllCollectionsClick,
        onCollectionClick = onCollectionClick,
        // Switching on asks for the permission; its grant sets the switch through the launcher.
        onPushChecked = { isChecked, block ->
            if (isChecked) {
                viewModel.setNotificationPreChecked(true, block)
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.updateNotificationSwitch(false, block)
            }
        },
        onRateAppClick = { AppStoreHelper.rateApp(activity) },
        onWriteFeedback = { navController.navigate(AppNavDirections.toFeedbackAction()) },
        moreAboutBonusProgram = { navController.navigate(AppNavDirections.toStaticPageAction(StaticPageType.LOYALTY_INFO)) },
        showSignInScreen = onOpenMain,
        createSeldeNex = onOpenMain,
        openSeldeNex = { navController.navigate(DashboardFragmentDirections.actionDashboardToBonus()) },
        onOrderStatusClick = { item -> item.toRoadmapState()?.let(onOrderStatusClick) },
        onOrderPaymentClickListener = { order ->
            order.id?.let { navController.navigate(AppNavDirections.orderDetailAction(it)) }
        },
        onOrderCloudPaymentClickListener = { order ->
            order.id?.let { navController.navigate(AppNavDirections.orderDetailAction(it)) }
        },
        onSbpPaymentClickListener = { order ->
            val id = order.id
            val amount = order.amount
            if (id != null && amount != null) viewModel.payForOrder(id.toLong(), amount)
        },
        onOrderClickListener = { navController.navigate(AppNavDirections.orderDetailAction(it)) },
        onProductClick = { product, _, title, blockIndex ->
            fragment.openLinkFromProduct(
                product, title, navController, title, blockIndex, fragment.featureFlagsProvider
            )
        },
        onShowAllProductsClick = { filters, title ->
            navController.navigate(AppNavDirections.libraListingAction(title, filtersSuffix = filters))
        },
        onProductAction = { action, _, _ ->
            fragment.handleProductAction(action, viewModel, navController, fragment.featureFlagsProvider, activity)
        },
        onProductBookmarkAction = { action, _, _ -> fragment.handleProductState(action, viewModel) },
        onShowAllPersonalRecommendClick = { navController.navigate(AppNavDirections.toChitAiAction()) },
        onPersonalRecommendInfoClick = { navController.navigate(AppNavDirections.toChitAiAction()) },
        onStandaloneBannerClick = { activity.openLink(it) },
        showAllNavigationButtons = {
            navController.navigate(DashboardFragmentDirections.actionToNavigationButtonsBottomSheet(it))
        },
        onCarouselBannerClick = { banner, _, _ -> banner.link?.let { activity.openLink(it) } },
        onRefreshAll = { viewModel.loadDashboard() },
        onCarouselBannerVisible = { _, _, _ -> },
        onTopNavCardClick = { card, _, _ -> card.deeplink?.let { activity.openLink(it) } },
        onProductShelfFullyVisible = { _, _ -> },
        onArticleOrCollectionFullyVisible = { },
        onNotificationsBlockFullyVisible = { },
        onRateAppBlockFullyVisible = { },
        onNavigationButtonClick = { button, _, _ ->
            when (button.type) {
                DashboardBlock.ActionsType.RATE -> AppStoreHelper.rateApp(activity)
                else -> button.deeplink?.let { activity.openLink(it) }
            }
        },
        onNavigationButtonsBlockVisible = { },
        hideCanceledOrder = { viewModel.removeOrder(it) }
    )
}

/**
 * The roadmap step the order's status stands at; the pickup-point step is shown unless the order
 * goes by courier or post. A cancelled or unknown status has no roadmap.
 */
private fun OrderItem.toRoadmapState(): StatusRoadmapBottomSheetState? {
    val label = when (order.status?.code) {
        OrderStatusCodeInternal.WAIT_PAYMENT,
        OrderStatusCodeInternal.NEW,
        OrderStatusCodeInternal.CONFIRMED -> OrderStatusLabel.New
        OrderStatusCodeInternal.COLLECTION -> OrderStatusLabel.OrderCollecting
        OrderStatusCodeInternal.COLLECTED -> OrderStatusLabel.Collected
        OrderStatusCodeInternal.DELIVERING -> OrderStatusLabel.InTransit
        OrderStatusCodeInternal.DELIVERED -> OrderStatusLabel.ReachedPickupPoint
        OrderStatusCodeInternal.COMPLETED -> OrderStatusLabel.Completed
        OrderStatusCodeInternal.CANCELED, null -> return null
    }
    return StatusRoadmapBottomSheetState(!order.isCourierDelivery() && !order.isPostDelivery(), label)
}
