/*
 * Shows the dashboard screen as a tab row over a horizontal pager, with one page for each
 * DashboardTab entry, and draws each page from its own view model. onCreate starts the home load
 * and resolves an optional deep link. observeViewModels turns one-shot view model events into
 * snackbars, toasts, sign-in dialogs, navigation and SBP payment launches. The pager state,
 * coroutine scope and main list state are created while Screen composes and kept in lateinit
 * fields, so back handling and the scroll-to-main event depend on Screen having composed first.
 * Product actions are forwarded to shared ActionHandler and ViewActionHandler instances.
 */
package ru.cynetro.chitaigorod.ui.dashboardV2

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import actions.ActionHandler
import actions.ProductListViewModel
import actions.ViewActionHandler
import articles.ArticlesContent
import articles.ArticlesViewModel
import bookseries.BookSeriesContent
import bookseries.BookSeriesViewModel
import bottomsheet.BottomSheetData
import bottomsheet.OrderBottomSheet
import c0.s0_2
import catalog.CatalogFilters
import common.FeatureFlagsPublicProvider
import common.LoadResult
import components.AppSnackbarHost
import components.EmptyState
import components.FullScreenLoader
import app.ui.components.BrandColor as SnackbarStyle
import content.ContentBlock
import dashboard.DashboardFragmentV2Args
import dashboard.DashboardTab
import dashboard.DeepLinkViewModel
import errors.ErrorContent
import extensions.hideKeyboard
import extensions.showToast
import favorites.FavoritesViewModel
import home.HomeContent
import home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import promotions.PromotionsContent
import promotions.PromotionsShimmer
import promotions.PromotionsState
import promotions.PromotionsViewModel
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.main.MainNavigator as BottomBarTabsNavigationHandler
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.orders.OrderSheet
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ViewAction
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher
import ru.chitaigorod.mobile.R
import sbp.SbpAppLauncher
import session.SessionViewModel
import tabs.AppScrollableTabRow
import toolbar.DashboardToolbar
import wanttoread.WantToReadContent
import wanttoread.WantToReadViewModel

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class DashboardFragmentV2 : BaseComposableFragment() {
    /**
     * One handler instance lives for the whole fragment; handleAction and openProduct both forward
     * to it.
     */
    private val actionHandler = ActionHandler<ProductListViewModel>()
    private val viewActionHandler = ViewActionHandler<ProductListViewModel>()
    private val args by navArgs<DashboardFragmentV2Args>()
    /**
     * Deep link, home and promotions view models are scoped to this fragment, while session and
     * favorites are shared through the activity so their events reach this screen.
     */
    private val deepLinkViewModel by viewModels<DeepLinkViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    private val promotionsViewModel by viewModels<PromotionsViewModel>()
    private val sessionViewModel by activityViewModels<SessionViewModel>()
    private val favoritesViewModel by activityViewModels<FavoritesViewModel>()

    // Set by the first back press on the main tab; the next one is passed to the base fragment
    private var backPressedOnce: Boolean = false

    /**
     * Assigned inside Screen's Scaffold content during composition, not in a lifecycle callback;
     * reading them before the first composition throws, which is why onBackPressed checks
     * isInitialized.
     */
    private lateinit var pagerState: PagerState
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var mainTabListState: LazyListState

    /**
     * Only a granted result is reported to the home view model; a denial leaves the stored
     * permission state unchanged.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                homeViewModel.setNotificationPermissionGranted(true)
            }
        }

    /**
     * Result of the SBP payment SDK: success reloads home data, an error shows a toast, and any
     * other result does nothing.
     */
    private val sbpPayLauncher =
        registerForActivityResult(SbpPayLauncher.Contract) { result ->
            when (result) {
                is SbpPayLauncher.Success -> homeViewModel.reload()

                is SbpPayLauncher.Error -> showToast(requireContext().getString(R.string.sbp_error_after_sdk_launch))

                else -> Unit
            }
        }

    override fun hasBottomNavigation(): Boolean = true

    /**
     * Registers every event observer; each branch maps one view model event to one UI effect on
     * this fragment or on MainActivity.
     */
    override fun observeViewModels() {
        super.observeViewModels()
        with(homeViewModel) {
            observe(sbpPaymentEvent) {
                // The event payload is wrapped as start data for the SBP launcher; its result
                // comes back through sbpPayLauncher above.
                sbpPayLauncher.launch(SbpPayLauncher.StartData(it))
            }
            // The subscription flag is forwarded to the main view model first, then a green
            // snackbar confirms subscribing and an ultramarine one reports that it did not happen.
            observe(pushSubscriptionEvent) { isNotificationsEnabled ->
                mainViewModel.setPushSubscribed(isNotificationsEnabled)
                if (isNotificationsEnabled) {
                    showSnackbar(
                        SnackbarStyle.GREEN,
                        getString(R.string.notification_settings_push_subscribe_snackbar)
                    )
                } else {
                    showSnackbar(
                        SnackbarStyle.ULTRAMARINE,
                        getString(R.string.notification_settings_push_not_subscribe_snackbar)
                    )
                }
            }
            // Uses a nullable cast with a safe call, so when the fragment is detached from its
            // activity the dialog is skipped; the observers below cast without that check.
            observe(signInForBookmarksEvent) {
                (activity as MainActivity?)?.showSignInDialog(R.string.dialog_sign_in_bookmarks_message)
            }
            observe(openProductsEvent) {
                (activity as MainActivity).openProducts(it.title, it.query)
            }
            observe(signInForPreordersEvent) {
                (activity as MainActivity).showSignInDialog(R.string.dialog_sign_in_preorders_message)
            }
            // Single and bulk product changes are applied through the base fragment's update
            // methods.
            observe(productChangedEvent) {
                updateProduct(it)
            }
            observe(productsChangedEvent) {
                updateProducts(it)
            }
            observe(errorMessageEvent) {
                showSnackbar(SnackbarStyle.RED, it)
            }
        }
        with(deepLinkViewModel) {
            // Only a successful resolution acts, by handing the resolved data to MainActivity;
            // loading and error states are ignored.
            observe(deepLinkResult) { result ->
                when (result) {
                    is LoadResult.Loading -> {
                        //NOP
                    }

                    is LoadResult.Error -> {
                        //NOP
                    }

                    is LoadResult.Success -> {
                        (activity as MainActivity).openDeepLink(result.data)
                    }
                }
            }
        }
        with(sessionViewModel) {
            // Jumps without animation to the page whose index equals MAIN's position in
            // DashboardTab.values(); it uses coroutineScope and pagerState, so it needs Screen to
            // have composed.
            observe(scrollToMainEvent) {
                coroutineScope.launch {
                    pagerState.scrollToPage(DashboardTab.values().indexOf(DashboardTab.MAIN))
                }
            }
        }

        with(favoritesViewModel) {
            // Any favorites change triggers a full home reload so the main tab reflects it.
            observe(updatedEvent) {
                homeViewModel.reload()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, in addition to the one-time load in onCreate.
        homeViewModel.refreshOnResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before the view exists, so data may already be in
        // homeViewModel.state when Screen first composes.
        homeViewModel.loadData()
        if (!args.deepLink.isNullOrBlank()) {
            // Resolution runs only for a non-null, non-blank link; the result arrives through
            // deepLinkResult in observeViewModels.
            deepLinkViewModel.resolveDeepLink(args.deepLink!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.onScreenOpened(
            screenName
        )
    }

    /**
     * Returns true to consume the press. Away from the main tab it animates back to MAIN; for
     * example, with currentPage 3 and MAIN at index 0 the pager animates to page 0 and the press
     * ends there. On the main tab, or before the pager exists, the first press only sets the flag
     * and later presses go to the base fragment.
     */
    override fun onBackPressed(): Boolean {
        if (::pagerState.isInitialized &&
            pagerState.currentPage != DashboardTab.values().indexOf(DashboardTab.MAIN)
        ) {
            coroutineScope.launch {
                pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.MAIN))
            }
        } else {
            if (backPressedOnce) {
                return super.onBackPressed()
            }
            backPressedOnce = true
        }
        return true
    }

    @Composable
    override fun Screen() {
        // The pager starts on args.tabIndex, counted as a position in DashboardTab.values(), and
        // its page count is the size of that array, so tab order follows the enum declaration
        // order.
        Scaffold(
            modifier = s0_2.b(Modifier),
            topBar = {
                DashboardToolbar { openSbpApp() }
            },
            snackbarHost = {
                AppSnackbarHost(snackbarHostState)
            },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            pagerState = rememberPagerState(initialPage = args.tabIndex) { DashboardTab.values().size }
            // The scope is tied to this composition and drives every pager scroll and sheet show
            // or hide in the fragment, including those started from observers and onBackPressed.
            coroutineScope = rememberCoroutineScope()
            mainTabListState = rememberLazyListState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
            ) {
                // The indicator takes the position at currentPage, so the tab list must hold one
                // entry per pager page; both come from DashboardTab.values().
                AppScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    contentColor = BaseChGTheme.colorScheme.brandBlue800,
                    edgePadding = 8.dp,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                        )
                    },
                    tabs = {
                        renderDashboardTabs(
                            pagerState = pagerState,
                            tabs = DashboardTab.values().map { stringResource(it.titleRes) },
                            onTabClick = { index ->
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        )
                    }
                )
                // Article and collection "see all" clicks switch pages inside the pager instead of
                // navigating; single-item clicks navigate by id and title.
                TabContent(
                    modifier = Modifier.fillMaxWidth(),
                    pagerState = pagerState,
                    mainTabListState = mainTabListState,
                    onAllArticlesClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.ARTICLES))
                        }
                    },
                    onArticleClick = { _, id, title ->
                        navigate(NavGraphDirections.actionToArticle(id, title))
                    },
                    onAllCollectionsClick = {
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.COLLECTIONS))
                        }
                    },
                    onCollectionClick = { _, id, title ->
                        navigate(NavGraphDirections.actionToCatalog(title, CatalogFilters.forCollection(id)))
                    }
                )
            }
        }
    }

    /**
     * Delegates to the shared ViewActionHandler; this fragment adds no logic of its own.
     */
    fun handleViewAction(action: ViewAction, viewModel: ProductListViewModel) =
        viewActionHandler.handleViewAction(action, viewModel)

    fun handleAction(
        action: ProductAction,
        viewModel: ProductListViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
        bottomBarTabsNavigationHandler: BottomBarTabsNavigationHandler
    ) = actionHandler.handleAction(
        action,
        viewModel,
        navController,
        featureFlagsPublicProvider,
        bottomBarTabsNavigationHandler
    )

    /**
     * Forwards every argument unchanged to ActionHandler.openProduct.
     */
    fun openProduct(
        product: ProductStateful,
        eventName: String?,
        navController: NavController,
        itemListName: String?,
        itemListId: Int,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider
    ) = actionHandler.openProduct(
        product,
        eventName,
        navController,
        itemListName,
        itemListId,
        featureFlagsPublicProvider
    )

    /**
     * Picks a page body by looking up DashboardTab.values()[page], so page indices and enum
     * positions must stay aligned with the pager's page count.
     */
    @Composable
    fun TabContent(
        modifier: Modifier,
        pagerState: PagerState,
        mainTabListState: LazyListState,
        onAllArticlesClick: (String) -> Unit,
        onArticleClick: (ContentBlock, Int, String) -> Unit,
        onAllCollectionsClick: (String) -> Unit,
        onCollectionClick: (ContentBlock, Int, String) -> Unit,
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier
        ) { page ->
            when (DashboardTab.values()[page]) {
                DashboardTab.MAIN -> {
                    // Home state is collected only while the main page is composed; the pager
                    // composes pages lazily.
                    val homeState by homeViewModel.state.collectAsState()
                    // Sheet content state is remembered per main-page composition and starts with
                    // an empty order kind until HomeContent asks for a sheet.
                    var bottomSheetData by remember {
                        mutableStateOf(BottomSheetData(true, OrderSheet.Kind.NONE))
                    }
                    // With half-expansion skipped, show() moves the sheet straight from hidden to
                    // fully expanded.
                    val sheetState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        skipHalfExpanded = true
                    )
                    ModalBottomSheetLayout(
                        sheetContent = {
                            OrderBottomSheet(
                                data = bottomSheetData,
                                onClose = {
                                    coroutineScope.launch { sheetState.hide() }
                                }
                            )
                        },
                        sheetState = sheetState,
                        sheetShape = RoundedCornerShape(
                            topStart = 4.dp,
                            topEnd = 4.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ),
                        sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase
                    ) {
                        // onShowBottomSheet first stores the new data and then shows the sheet, so
                        // the sheet opens with the content it was asked for.
                        HomeContent(
                            state = homeState,
                            listState = mainTabListState,
                            onAllArticlesClick = onAllArticlesClick,
                            onArticleClick = onArticleClick,
                            onAllCollectionsClick = onAllCollectionsClick,
                            onCollectionClick = onCollectionClick,
                            onShowBottomSheet = { data ->
                                bottomSheetData = data
                                coroutineScope.launch { sheetState.show() }
                            }
                        )
                    }
                }

                DashboardTab.PROMOTIONS -> {
                    renderPromotionsTab()
                }

                DashboardTab.COLLECTIONS -> {
                    WantToReadTab()
                }

                DashboardTab.ARTICLES -> {
                    ArticlesTab()
                }

                DashboardTab.BOOKS_SERIES -> {
                    BookSeriesTab()
                }
            }
        }
    }


    /**
     * Marks the tab at currentPage as selected and bold; each tab click passes its list index,
     * which Screen turns into an animated pager scroll.
     */
    @Composable
    fun renderDashboardTabs(
        pagerState: PagerState,
        tabs: List<String>,
        onTabClick: (Int) -> Unit,
    ) {
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = { onTabClick(index) },
                text = {
                    Text(
                        text = title,
                        fontWeight = if (index == pagerState.currentPage) FontWeight.Bold else FontWeight.Normal
                    )
                }
            )
        }
    }

    /**
     * Starts a load whenever no result has been stored yet, then draws one of four views from the
     * status.
     */
    @Composable
    fun renderPromotionsTab() {
        val promotionsState by promotionsViewModel.state.collectAsState()
        if (promotionsState.offersResult == null) {
            promotionsViewModel.loadOffers()
        }
        when (promotionsState.status) {
            PromotionsState.Load.Status.isLoading -> {
                // The loading view depends on the feature flag: a shimmer when it is enabled,
                // otherwise a full-screen loader.
                if (featureFlagsProvider.isEnabled("shimmer_effect_loader_ANDROID")) {
                    PromotionsShimmer()
                } else {
                    FullScreenLoader(
                        modifier = Modifier.fillMaxSize()
                    )
                }

            }

            PromotionsState.Load.Status.isData -> {
                // Filter clicks re-filter inside the view model; pull-to-refresh and the error
                // retry both call loadOffers again.
                PromotionsContent(
                    specialOffers = promotionsState.specialOffers,
                    context = requireContext(),
                    specialOfferItems = promotionsState.offerItems,
                    specialOfferTypes = promotionsState.offerTypes,
                    status = promotionsState.status,
                    onFilterClick = { types ->
                        promotionsViewModel.applyTypeFilter(types)
                    },
                    onSpecialOfferClick = { id ->
                        navigate(NavGraphDirections.actionToSpecialOffer(id))
                    },
                    onRefresh = { promotionsViewModel.loadOffers() }
                )
            }

            PromotionsState.Load.Status.isEmptyList -> {
                EmptyState(
                    animationRes = R.raw.empty_special_offers,
                    messageRes = R.string.empty_special_offers_message
                )
            }

            PromotionsState.Load.Status.isError -> {
                // When the result is not a LoadResult.Error, a fresh Throwable is passed so
                // renderErrorState always receives a non-null value.
                renderErrorState(
                    isNetworkError = promotionsState.offersResult?.isNetworkError() == true,
                    throwable = (promotionsState.offersResult as? LoadResult.Error)?.error
                        ?: Throwable()
                ) {
                    promotionsViewModel.loadOffers()
                }
            }
        }
    }

    /**
     * Network errors keep the original throwable; any other error is replaced by a fixed
     * ApiException, so ErrorContent's look depends only on whether the failure was a network one.
     */
    @Composable
    fun renderErrorState(
        modifier: Modifier = Modifier,
        isNetworkError: Boolean,
        throwable: Throwable,
        onRetry: () -> Unit,

        ) {
        val reThrowable = if (isNetworkError) {
            throwable
        } else {
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }
        ErrorContent(
            context = requireContext(),
            throwable = reThrowable,
            retryButton = onRetry,
            showErrorReportDialog = { errorData ->
                showErrorReport(errorData)
            },
            modifier = modifier
        )
    }

    @Composable
    fun ArticlesTab() {
        // The delegate resolves a fragment-scoped view model, so the same instance is returned
        // across recompositions. The LiveData-to-Flow conversion is keyed on that instance, so it
        // is not rebuilt on each recomposition.
        val articlesViewModel: ArticlesViewModel by viewModels()
        val articles = remember(articlesViewModel) { articlesViewModel.articles.asFlow() }.collectAsLazyPagingItems()
        ArticlesContent(
            context = requireContext(),
            articles = articles,
            onArticleClick = { id, _ ->
                navigate(NavGraphDirections.actionToArticle(id))
            },
            onShowErrorReport = { showErrorReport(it) }
        )
    }

    @Composable
    fun BookSeriesTab() {
        val bookSeriesViewModel: BookSeriesViewModel by viewModels()
        // Same pattern as ArticlesTab: a fragment-scoped view model whose paged LiveData becomes a
        // remembered flow of lazy paging items.
        val bookSeries = remember(bookSeriesViewModel) { bookSeriesViewModel.bookSeries.asFlow() }.collectAsLazyPagingItems()
        BookSeriesContent(
            context = requireContext(),
            bookSeries = bookSeries,
            onBookSeriesClick = { id, _ ->
                navigate(NavGraphDirections.actionToBookSeries(id))
            },
            onShowErrorReport = { showErrorReport(it) }
        )
    }

    @Composable
    fun WantToReadTab() {
        val wantToReadViewModel: WantToReadViewModel by viewModels()
        // Collections come as paged data collected for the lazy list, following the same
        // remember-keyed conversion as the other paged tabs.
        val collections = remember(wantToReadViewModel) { wantToReadViewModel.collections.asFlow() }.collectAsLazyPagingItems()
        WantToReadContent(
            context = requireContext(),
            collections = collections,
            onCollectionClick = { wantToReadCollection ->
                val name = wantToReadCollection.name
                val id = wantToReadCollection.id
                if (id != null && !name.isNullOrEmpty()) {
                    // Navigation happens only when the collection has both an id and a non-empty
                    // name; otherwise the click is ignored.
                    navigate(NavGraphDirections.actionToCatalog(name, CatalogFilters.forCollection(id)))
                }
            },
            onShowErrorReport = { showErrorReport(it) }
        )
    }

    /**
     * Error reports from any tab go through MainActivity; the keyboard is then hidden and a
     * brand-blue snackbar confirms the report was sent.
     */
    fun showErrorReport(error: Map<String, String>) {
        (activity as MainActivity).sendErrorReport(error)
        hideKeyboard()
        showSnackbar(SnackbarStyle.BRAND_BLUE, getString(R.string.error_snackbar_report_send))
        findNavController().V()
    }

    /**
     * The opening is reported to the main view model before the external SBP app is launched.
     */
    private fun openSbpApp() {
        mainViewModel.onSbpAppOpened()
        SbpAppLauncher.open(requireContext())
    }

}
