/*
 * Builds the app's main dashboard screen in Compose: a search bar on top, a scrollable tab row,
 * and a horizontal pager with one page per DashboardTab entry. The pager state, the coroutine
 * scope and the main feed's list state are created during composition and kept in fields. Back
 * presses and view-model events that arrive outside composition use those fields to move the
 * pager. DashboardViewModel and SpecialOffersViewModel are scoped to this fragment, while
 * MainViewModel and OrderViewModel come from the activity and push profile, tab-selection and
 * order-refresh events in. Results from the payment and notification-permission launchers go back
 * into DashboardViewModel, and most clicks log an analytics event before they navigate or switch
 * pages.
 */
package ru.cynetro.chitaigorod.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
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
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asFlow
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.collectAsLazyPagingItems
import app.articles.ArticlesList
import app.articles.ArticlesViewModel
import app.bookseries.BookSeriesList
import app.bookseries.BookSeriesViewModel
import app.wanttoread.WantToReadCollections
import app.wanttoread.WantToReadCollectionsViewModel
import app.state.FeatureFlagsProvider as FeatureFlagsPublicProvider
import app.state.LoadResult
import app.ui.components.AppSnackbarHost
import app.ui.components.BrandColor
import app.ui.components.NoItemFound
import app.ui.components.FullScreenLoader
import app.composeui.placeholder.ErrorContent
import app.extensions.hideKeyboard
import app.extensions.orZero
import android.widget.Toast
import app.dashboard.preview.DashboardViewModel
import feed.MainFeed
import app.filter2.FilterUrlBuilder
import app.dashboard.CollectionDomain as ContentBlockItem
import app.dashboard.DashboardFragmentArgs
import app.dashboard.DashboardTab
import app.dashboard.ReferralLinkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.inject.AppNavDirections
import ui.order.OrderViewModel
import app.product.dialog.ProductActionDispatcher
import app.product.dialog.ProductActionNavigator
import app.product.dialog.ProductStateViewModel
import ru.cynetro.chitaigorod.ui.orders.ShowOrderSteps
import orders.StatusRoadmapBottomSheetState
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainViewModel
import ru.cynetro.chitaigorod.ui.orders.OrderStatusLabel
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher
import search.DashboardSearchBar
import app.dashboard.specialoffers.SpecialOffersTab
import app.dashboard.specialoffers.LoadingPlaceholder
import app.dashboard.specialoffers.SpecialOffersTabState
import app.dashboard.specialoffers.SpecialOffersViewModel
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import app.typography.appTypography
import app.typography.subtitle
import fragment.viewmodels.FragmentActivityStoreProvider
import fragment.viewmodels.FragmentFactoryProvider
import fragment.viewmodels.FragmentHostFactoryProvider
import fragment.viewmodels.FragmentStoreProvider

/**
 * Fragment that shows the dashboard pager and turns view-model events into navigation, snackbars
 * and pager moves; product actions go to the navigator and dispatcher fields.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
class DashboardFragment : BaseComposableFragment() {

    /**
     * Set by the first back press while the main page is showing. A later back press while it is
     * true finishes the task via finishAffinity, so leaving takes two presses.
     */
    private var backPressed = false
    /**
     * Reassigned on each composition of the scaffold content. onBackPressed checks isInitialized
     * first, because reading a lateinit before that first composition throws.
     */
    private lateinit var pagerState: PagerState
    /**
     * Null until the scaffold content first composes. Every use goes through scope?.launch, so
     * events that arrive earlier are dropped. It is assigned right after pagerState, so a non-null
     * scope means pagerState is set.
     */
    private var scope: CoroutineScope? = null
    /**
     * Scroll state of the MAIN page's feed. It is kept here so the profile event in onViewReady
     * can scroll that feed back to its first item.
     */
    private lateinit var mainTabListState: LazyListState

    /**
     * Both are created with the fragment. handleProductAction and openLinkFromProduct forward to
     * the navigator, and handleProductState forwards to the dispatcher.
     */
    private val productActionNavigator = ProductActionNavigator<ProductStateViewModel>()
    private val productActionDispatcher = ProductActionDispatcher<ProductStateViewModel>()

    /**
     * tabIndex sets the pager's first page and must be a valid DashboardTab position. url is an
     * optional link that onCreate passes on only when it is non-blank.
     */
    private val args: DashboardFragmentArgs by navArgs()

    /**
     * Uses the fragment's own store, so it lives and dies with this fragment. Its linkResult is
     * observed in onViewReady, and its loyaltyCard is passed to the main feed's error content.
     */
    private val referralLinkViewModel: ReferralLinkViewModel by createViewModelLazy(
        ReferralLinkViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * Fragment-scoped source of the MAIN page state. Most events observed in onViewReady come from
     * it, and both launcher callbacks report back to it.
     */
    private val dashboardViewModel: DashboardViewModel by createViewModelLazy(
        DashboardViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * Backs the PROMOTIONS page. Its state is collected in PromotionsTab, which also starts the
     * first load.
     */
    private val specialOffersViewModel: SpecialOffersViewModel by createViewModelLazy(
        SpecialOffersViewModel::class,
        FragmentStoreProvider(this),
        factoryProducer = FragmentFactoryProvider(this)
    )
    /**
     * Uses the activity's store and the host's factory, so this instance is shared with the
     * activity and any fragment that asks the same way. Its buses move this fragment's pager.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        FragmentActivityStoreProvider(this),
        factoryProducer = FragmentHostFactoryProvider(this)
    )
    private val orderViewModel: OrderViewModel by createViewModelLazy(
        OrderViewModel::class,
        FragmentActivityStoreProvider(this),
        factoryProducer = FragmentHostFactoryProvider(this)
    )

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The launcher is passed to MainFeed, which launches it. Only a grant
     * is reported; a denial leaves the notification flag unchanged.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            dashboardViewModel.setNotificationChecked(true)
        }
    }

    /**
     * Launched by the payment-options observer in onViewReady. On Success it vibrates through
     * MainActivity and reloads the whole dashboard; on Error it shows a short toast. Any other
     * result type is ignored.
     */
    private val sbpPayLauncher = registerForActivityResult(SbpPayLauncher.Contract) { result: SbpPayLauncher.Result ->
        if (result is SbpPayLauncher.Success) {
            (activity as MainActivity).vibrate()
            dashboardViewModel.loadDashboard()
        } else if (result is SbpPayLauncher.Error) {
            // The message is looked up at the time of failure.
            val message = requireContext().getString(R.string.sbp_payment_failed)
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by the base class to draw the screen. The search bar click logs a click_element event
     * with the screen name and then opens search suggestions. The content lambda builds the tab
     * row above the pager and routes content clicks to analytics plus navigation or page changes.
     */
    @Composable
    override fun renderScreen() {
        // statusBarsPadding keeps the top bar clear of the status bar. The content lambda's
        // paddingValues are applied to the Column below, so the pager does not sit under the top
        // bar.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                DashboardSearchBar(onClick = {
                    appAnalyticsManager.trackEvent(
                        "click_element",
                        bundleOf(
                            "element_name" to "\u041f\u043e\u0438\u0441\u043a\u043e\u0432\u0430\u044f \u0441\u0442\u0440\u043e\u043a\u0430",
                            "item_list_name" to screenName
                        )
                    )
                    navigate(AppNavDirections.toSearchSuggestionAction())
                })
            },
            snackbarHost = { AppSnackbarHost(snackbarHostState) },
            containerColor = BaseChGTheme.colorScheme.bgFlatBase
        ) { paddingValues ->
            pagerState = rememberPagerState(initialPage = args.tabIndex) { DashboardTab.values().size }
            // The pager's page count is DashboardTab.values().size and its start page is
            // args.tabIndex. This scope is tied to the composition and is stored so that
            // non-composable code, such as onBackPressed and the observers, can run the suspend
            // pager animations.
            scope = rememberCoroutineScope()
            // Remembered here rather than inside the MAIN page, so the same list state reaches
            // both MainFeed and the profile-event handler.
            mainTabListState = rememberLazyListState()
            // Stacks the tab row above the pager and fills the space inside the scaffold's insets.
            Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // selectedTabIndex reads the pager's current page. The highlight therefore also
                // follows page changes made by code, such as back presses or bus events, not only
                // tab clicks.
                ScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    contentColor = BaseChGTheme.colorScheme.brandBlue800,
                    edgePadding = 8.dp,
                    indicator = { tabPositions ->
                        Box(
                            modifier = with(TabRowDefaults) {
                                // tabPositions is indexed by the current page. That works only
                                // because the tab titles and the pager's page count both come from
                                // DashboardTab.values() in the same order.
                                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            }
                                .padding(bottom = 4.dp)
                                .fillMaxSize()
                                .background(Color.Transparent)
                        ) {
                            // Draws the indicator drawable at the bottom centre of the box placed
                            // over the selected tab. contentDescription is null because the
                            // indicator is decorative.
                            Icon(
                                painter = painterResource(R.drawable.indicator),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomCenter),
                                tint = BaseChGTheme.colorScheme.base0
                            )
                        }
                    },
                    tabs = {
                        DashboardTabs(pagerState, DashboardTab.values().map { it.title }) { index ->
                            appAnalyticsManager.trackEvent(
                                "click_element",
                                bundleOf(
                                    "element_name" to DashboardTab.values()[index].title,
                                    "content_type" to screenName
                                )
                            )
                            // animateScrollToPage is a suspend function and needs a coroutine.
                            // With scope null the click still logs analytics but does not move the
                            // pager.
                            scope?.launch {
                                pagerState.animateScrollToPage(index)
                            }
                        }
                    }
                )
                // The four callbacks are built here so analytics and navigation can use fragment
                // members. The "all" callbacks switch pager pages instead of opening new screens.
                // The item callbacks send a one-based position, so the item at index 0 is logged
                // as 1; a missing title is logged as an empty string.
                TabContent(
                    modifier = Modifier.fillMaxWidth(),
                    pagerState = pagerState,
                    mainTabListState = mainTabListState,
                    onAllArticlesClick = { title ->
                        appAnalyticsManager.trackEvent(
                            "click_element",
                            bundleOf(
                                "element_name" to "\u0412\u0441\u0435 - $title",
                                "content_type" to screenName
                            )
                        )
                        scope?.launch {
                            // The page number is the enum position of ARTICLES, which matches its
                            // pager page because pages map to DashboardTab by that same position.
                            pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.ARTICLES))
                        }
                    },
                    onArticleClick = { item, index, blockTitle ->
                        appAnalyticsManager.trackEvent(
                            "click_content_block",
                            bundleOf(
                                "content_block_name" to blockTitle,
                                "content_block_article" to (item.title ?: ""),
                                "content_block_index" to index + 1,
                                "content_type" to screenName
                            )
                        )
                        navigate(DashboardFragmentDirections.actionToArticleDetail(item.code.orZero()))
                    },
                    onAllCollectionsClick = { title ->
                        appAnalyticsManager.trackEvent(
                            "click_element",
                            bundleOf(
                                "element_name" to "\u0412\u0441\u0435 - $title",
                                "content_type" to screenName
                            )
                        )
                        scope?.launch {
                            // Same lookup as for articles, but targets the COLLECTIONS page.
                            pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.COLLECTIONS))
                        }
                    },
                    onCollectionClick = { collection, index, blockTitle ->
                        appAnalyticsManager.trackEvent(
                            "click_content_block",
                            bundleOf(
                                "content_block_name" to blockTitle,
                                "content_block_collection" to (collection.title ?: ""),
                                "content_block_index" to index + 1,
                                "content_type" to screenName
                            )
                        )
                        val name = collection.title
                        val id = collection.code
                        if (id != null && !name.isNullOrEmpty()) {
                            // Reached only when the block item has a code and a non-empty title;
                            // otherwise the click is only logged. It opens the same listing route
                            // as CollectionsTab, with a filter suffix built from the id.
                            navigate(
                        AppNavDirections.libraListingAction(
                            name,
                            filtersSuffix = FilterUrlBuilder.buildCollectionFilter(id),
                            listingId = id,
                            listingType = "WHAT_TO_READ_COLLECTION"
                        )
                    )
                        }
                    }
                )
            }
        }
    }

    /**
     * Emits one Tab per title, and the list position is the pager page it stands for. The selected
     * tab uses base0 text and the others the inactive header colour. Clicks report only the index,
     * and the caller decides what to do with it.
     */
    @Composable
    fun DashboardTabs(pagerState: PagerState, tabs: List<String>, onTabClick: (Int) -> Unit) {
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = { onTabClick(index) },
                text = {
                    Text(
                        text = title,
                        color = if (index == pagerState.currentPage) {
                            BaseChGTheme.colorScheme.base0
                        } else {
                            BaseChGTheme.colorScheme.semanticHeaderTabsInactive
                        },
                        style = appTypography.subtitle
                    )
                }
            )
        }
    }

    /**
     * Maps each pager page to DashboardTab by enum position and draws that page. The MAIN page
     * wraps the feed in a modal bottom sheet for order-status steps; the other pages each call
     * their own composable.
     */
    @Composable
    fun TabContent(
        modifier: Modifier,
        pagerState: PagerState,
        mainTabListState: LazyListState,
        onAllArticlesClick: (String) -> Unit,
        onArticleClick: (ContentBlockItem, Int, String) -> Unit,
        onAllCollectionsClick: (String) -> Unit,
        onCollectionClick: (ContentBlockItem, Int, String) -> Unit
    ) {
        // userScrollEnabled is false, so swiping does not change pages. Pages change only through
        // tab clicks, the "all" callbacks, back presses and the main view model's buses.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = false
        ) { page ->
            when (DashboardTab.values()[page]) {
                DashboardTab.MAIN -> {
                    // collectAsState recomposes the MAIN page each time the dashboard state flow
                    // emits.
                    val dashboardState by dashboardViewModel.getDashboardState().collectAsState()
                    // Starts from a fixed default value that fills the sheet until the first
                    // order-status click replaces it. It is wrapped in remember, so it survives
                    // recomposition.
                    var roadmapState by remember {
                        mutableStateOf(StatusRoadmapBottomSheetState(true, OrderStatusLabel.New))
                    }
                    // skipHalfExpanded makes show() open the sheet fully instead of stopping at
                    // half height.
                    val sheetState = rememberModalBottomSheetState(
                        initialValue = ModalBottomSheetValue.Hidden,
                        skipHalfExpanded = true
                    )
                    // The sheet shows ShowOrderSteps for the current roadmapState, and its close
                    // button hides the sheet through the stored scope. Only the top corners are
                    // rounded.
                    ModalBottomSheetLayout(
                        sheetContent = {
                            ShowOrderSteps(
                                state = roadmapState,
                                onCloseClick = {
                                    scope?.launch { sheetState.hide() }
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
                        // onOrderStatusClick sets roadmapState before it calls show(), so the
                        // sheet opens with the clicked order's steps. The error content's retry
                        // reloads the dashboard and logs a retry event. onOpenMain goes through
                        // MainActivity.
                        MainFeed(
                            state = dashboardState,
                            viewModel = dashboardViewModel,
                            listState = mainTabListState,
                            notificationPermissionLauncher = permissionLauncher,
                            onAllArticlesClick = onAllArticlesClick,
                            onArticleClick = onArticleClick,
                            onAllCollectionsClick = onAllCollectionsClick,
                            onCollectionClick = onCollectionClick,
                            onOrderStatusClick = { roadmap ->
                                roadmapState = roadmap
                                scope?.launch { sheetState.show() }
                            },
                            onOpenMain = { navigateToMainTab() },
                            errorContent = { throwable ->
                                ErrorContent(
                                    context = requireContext(),
                                    throwable = throwable,
                                    onRefresh = {
                                        dashboardViewModel.loadDashboard()
                                        appAnalyticsManager.trackCustomEvent(fbElementName = "retry", fbContentType = screenName)
                                    },
                                    onSendReport = { showError(it) },
                                    modifier = Modifier.fillMaxWidth(),
                                    loyaltyCard = referralLinkViewModel.loyaltyCard
                                )
                            }
                        )
                    }
                }

                // Each of the other pages gets a composable with its own data source and error
                // handling.
                DashboardTab.PROMOTIONS -> PromotionsTab()
                DashboardTab.COLLECTIONS -> CollectionsTab()
                DashboardTab.ARTICLES -> ArticlesTab()
                DashboardTab.BOOKS_SERIES -> BookSeriesTab()
            }
        }
    }

    /**
     * Gets the view model from the fragment's store on each composition, so recompositions receive
     * the same stored instance. Paged articles are read as lazy paging items, and a click opens
     * the article by id, ignoring the second argument.
     */
    @Composable
    fun ArticlesTab() {
        val articlesViewModel: ArticlesViewModel by createViewModelLazy(
            ArticlesViewModel::class,
            FragmentStoreProvider(this),
            factoryProducer = FragmentFactoryProvider(this)
        )
        // remember keeps one Flow built from the LiveData across recompositions. A new Flow on
        // each recomposition would restart paging collection.
        val articles = remember { articlesViewModel.pagedArticles.asFlow() }.collectAsLazyPagingItems()
        ArticlesList(
            context = requireContext(),
            articlesListItems = articles,
            onArticleClick = { id, _ -> navigate(AppNavDirections.articleDetailAction(id)) },
            onSendReport = { showError(this) }
        )
    }

    /**
     * Same pattern as ArticlesTab, using the book-series view model's paging data; a click opens
     * the series detail by id.
     */
    @Composable
    fun BookSeriesTab() {
        val bookSeriesViewModel: BookSeriesViewModel by createViewModelLazy(
            BookSeriesViewModel::class,
            FragmentStoreProvider(this),
            factoryProducer = FragmentFactoryProvider(this)
        )
        // remember keeps the converted Flow stable across recompositions, for the same reason as
        // in ArticlesTab.
        val bookSeries = remember { bookSeriesViewModel.pagingData.asFlow() }.collectAsLazyPagingItems()
        BookSeriesList(
            context = requireContext(),
            bookSeriesListItems = bookSeries,
            onBookSeriesClick = { id, _ -> navigate(AppNavDirections.toBookSeriesDetailAction(id)) },
            onSendReport = { showError(it) }
        )
    }

    /**
     * Lists want-to-read collections from the fragment-scoped view model's paging data.
     */
    @Composable
    fun CollectionsTab() {
        val collectionsViewModel: WantToReadCollectionsViewModel by createViewModelLazy(
            WantToReadCollectionsViewModel::class,
            FragmentStoreProvider(this),
            factoryProducer = FragmentFactoryProvider(this)
        )
        val collections = remember { collectionsViewModel.pagingData.asFlow() }.collectAsLazyPagingItems()
        // A click opens the collection listing only when id is non-null and name is non-empty,
        // with the same route, filter and listing type that renderScreen uses for collection
        // blocks.
        WantToReadCollections(
            context = requireContext(),
            wantToReadCollectionsListItems = collections,
            onWantToReadCollectionClick = { wantToReadCollection ->
                val name = wantToReadCollection.name
                val id = wantToReadCollection.id
                if (id != null && !name.isNullOrEmpty()) {
                    navigate(
                        AppNavDirections.libraListingAction(
                            name,
                            filtersSuffix = FilterUrlBuilder.buildCollectionFilter(id),
                            listingId = id,
                            listingType = "WHAT_TO_READ_COLLECTION"
                        )
                    )
                }
            },
            onSendReport = { showError(it) }
        )
    }

    /**
     * Draws the PROMOTIONS page from the special offers state. getContentStatus picks one of four
     * branches: error, loading, data or empty list.
     */
    @Composable
    fun PromotionsTab() {
        val state by specialOffersViewModel.state.collectAsState()
        // A null result counts as nothing loaded yet, which triggers the request straight from
        // composition. Retry and refresh call the same load method.
        if (state.specialOffersResult == null) {
            specialOffersViewModel.loadSpecialOffers()
        }
        // Each enum case is handled, so the when covers error, loading, data and empty.
        when (state.getContentStatus()) {
            SpecialOffersTabState.Companion.ContentStatus.isError -> {
                val offersResult = state.specialOffersResult
                // True only when a result exists and reports failure. Otherwise ErrorState shows
                // its built-in generic error instead of the throwable.
                val showActualError = offersResult != null && offersResult.isFailure()
                // Falls back to a bare Throwable when the result is not LoadResult.Failure. That
                // value is only displayed when showActualError is true.
                val throwable = (state.specialOffersResult as? LoadResult.Failure)?.throwable ?: Throwable()
                // Retry calls the same loadSpecialOffers as the first load.
                ErrorState(
                    showActualError = showActualError,
                    throwable = throwable,
                    onRetry = { specialOffersViewModel.loadSpecialOffers() }
                )
            }

            SpecialOffersTabState.Companion.ContentStatus.isLoading -> {
                // The feature flag is read on each composition of the loading branch. When it is
                // on, a shimmer placeholder is shown; when it is off, a full-screen loader.
                if (featureFlagsProvider.isEnabled("shimmer_effect_loader_ANDROID")) {
                    LoadingPlaceholder()
                } else {
                    FullScreenLoader(modifier = Modifier.fillMaxSize())
                }
            }

            // Tag selection goes to the view model through selectTags. The new state comes back
            // through the collected flow and redraws this branch with the updated items.
            SpecialOffersTabState.Companion.ContentStatus.isData -> {
                SpecialOffersTab(
                    specialOffers = state.getActiveOffers(),
                    context = requireContext(),
                    specialOfferItems = state.buildOfferItems(),
                    selectedTag = state.selectedTag,
                    stateFlag = state.getContentStatus(),
                    onSelectedSpecialOfferType = { types -> specialOffersViewModel.selectTags(types) },
                    onSpecialOfferClick = { id -> navigate(AppNavDirections.specialOfferDetailAction(id)) },
                    onRefresh = { specialOffersViewModel.loadSpecialOffers() }
                )
            }

            // Shown when the load succeeded but produced no offers to list.
            SpecialOffersTabState.Companion.ContentStatus.isEmptyList -> {
                NoItemFound(animationRes = R.raw.empty_special_offers, textRes = R.string.empty_special_offers_message)
            }
        }
    }

    /**
     * Picks either the given throwable or a fixed ApiException and passes it to ErrorContent, with
     * the caller's retry and with report requests routed to showError.
     */
    @Composable
    fun ErrorState(
        modifier: Modifier = Modifier,
        showActualError: Boolean,
        throwable: Throwable,
        onRetry: () -> Unit
    ) {
        // Without an actual failure a generic API error is shown instead
        val error = if (showActualError) {
            throwable
        } else {
            ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        }
        ErrorContent(
            context = requireContext(),
            throwable = error,
            onRefresh = onRetry,
            onSendReport = { showError(it) },
            modifier = modifier
        )
    }

    /**
     * Always returns true; the base class reads it.
     */
    override fun isDarkTheme(): Boolean {
        return true
    }

    /**
     * Called from MainFeed's onOpenMain and delegates to MainActivity's navigateToMain.
     */
    private fun navigateToMainTab() {
        (activity as MainActivity).navigateToMain()
    }

    /**
     * Returns true on every path. Off the main page it animates back to MAIN; on MAIN the first
     * press only sets backPressed and the next one finishes the task. For example, from ARTICLES:
     * press one goes to MAIN, press two sets the flag, press three finishes.
     */
    override fun onBackPressed(): Boolean {
        // Before the first composition pagerState is unset, so only the two-press rule applies.
        if (::pagerState.isInitialized) {
            if (pagerState.currentPage != DashboardTab.values().indexOf(DashboardTab.MAIN)) {
                scope?.launch {
                    pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.MAIN))
                }
            } else if (backPressed) {
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity.
                requireActivity().finishAffinity()
            } else {
                backPressed = true
            }
        } else if (backPressed) {
            requireActivity().finishAffinity()
        } else {
            backPressed = true
        }
        return true
    }

    /**
     * Forwards unchanged to productActionNavigator and adds no logic of its own.
     */
    fun handleProductAction(
        action: ProductAction,
        viewModel: ProductStateViewModel,
        navController: NavController,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider,
        bottomBarTabsNavigationHandler: MainNavigator
    ) {
        productActionNavigator.handleAction(
            action,
            viewModel,
            navController,
            featureFlagsPublicProvider,
            bottomBarTabsNavigationHandler
        )
    }

    /**
     * Forwards the state change and its view model to productActionDispatcher.
     */
    fun handleProductState(action: ProductState, viewModel: ProductStateViewModel) {
        productActionDispatcher.dispatch(action, viewModel)
    }

    /**
     * Forwards to productActionNavigator.openProductDetails. The shelf name and index are passed
     * through as given.
     */
    fun openLinkFromProduct(
        product: ProductStateful,
        contentListName: String?,
        navController: NavController,
        productShelf: String?,
        productShelfIndex: Int,
        featureFlagsPublicProvider: FeatureFlagsPublicProvider
    ) {
        productActionNavigator.openProductDetails(
            product,
            contentListName,
            navController,
            productShelf,
            productShelfIndex,
            featureFlagsPublicProvider
        )
    }

    /**
     * Passes the error map to MainActivity as tracking parameters, hides the keyboard, shows the
     * generic unknown-error snackbar in brand blue, and then pops the back stack, in that order.
     */
    fun showError(error: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(error)
        hideKeyboard()
        showSnackbar(BrandColor.BRAND_BLUE, getString(R.string.unknown_error))
        findNavController().popBackStack()
    }

    /**
     * Registers every observer once the base class reports the view ready. The pager observers
     * depend on scope, so they act only after the first composition.
     */
    override fun onViewReady() {
        super.onViewReady()
        // Each payment-options emission launches the payment flow. Its result is handled by
        // sbpPayLauncher's callback above.
        observe(dashboardViewModel.getPaymentOptionsLiveData()) { options ->
            sbpPayLauncher.launch(SbpPayLauncher.StartData(options))
        }
        // Logs the subscription state and then shows a green snackbar when subscribed or an
        // ultramarine one when not.
        observe(dashboardViewModel.notificationCheckedLiveData) { isSubscribed ->
            appAnalyticsManager.trackSubscriptionState(isSubscribed)
            if (isSubscribed) {
                showSnackbar(BrandColor.GREEN, getString(R.string.push_subscription_on))
            } else {
                showSnackbar(BrandColor.ULTRAMARINE, getString(R.string.push_subscription_off))
            }
        }
        // Switches to the PROFILE bottom-bar tab only while the fragment is attached, that is,
        // when activity is non-null.
        observe(dashboardViewModel.openMenuTabEvent) {
            activity?.let { navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE) }
        }
        // Opens the product screen by the id carried in the event.
        observe(dashboardViewModel.openProductEvent) {
            navigate(AppNavDirections.productAction(id = it.id))
        }
        // Switches to the CART bottom-bar tab.
        observe(dashboardViewModel.openCartTabEvent) {
            navToBottomBarTab(MainNavigator.BottomBarTab.CART)
        }
        // Both observers feed the view model's own output back into it, so product state changes
        // are copied into the dashboard blocks and the product list.
        observe(dashboardViewModel.productState) {
            dashboardViewModel.updateProductStateInBlocks(it)
        }
        observe(dashboardViewModel.productsList) {
            dashboardViewModel.updateProductStates(it)
        }
        // Each error message from the dashboard view model is shown as a red snackbar.
        observe(dashboardViewModel.getErrors()) {
            showSnackbar(BrandColor.RED, it)
        }
        // Only Success acts, opening the resolved link through MainActivity. Initial, Loading and
        // Failure are ignored without feedback.
        observe(referralLinkViewModel.linkResult) { result ->
            when (result) {
                is LoadResult.Initial, is LoadResult.Loading, is LoadResult.Failure -> Unit
                is LoadResult.Success -> (activity as MainActivity).openLink(result.data)
            }
        }
        // Switches to MAIN first if needed, then scrolls the feed to its first item. Both steps
        // run in one coroutine, so the list scroll starts after the page animation ends.
        observe(mainViewModel.profileEventBus) {
            scope?.launch {
                if (pagerState.currentPage != DashboardTab.values().indexOf(DashboardTab.MAIN)) {
                    pagerState.animateScrollToPage(DashboardTab.values().indexOf(DashboardTab.MAIN))
                }
                mainTabListState.animateScrollToItem(0)
            }
        }
        // Moves the pager to the requested index only when it differs from the current page. The
        // index must be within the DashboardTab range.
        observe(mainViewModel.tabSelectionBus) { command ->
            scope?.launch {
                if (pagerState.currentPage != command.selectedTabIndex) {
                    pagerState.animateScrollToPage(command.selectedTabIndex)
                }
            }
        }
        // OrderViewModel is activity-scoped, so an order refresh asked for on another screen still
        // reloads this dashboard.
        observe(orderViewModel.getRefreshOrders()) {
            dashboardViewModel.loadDashboard()
        }
    }

    /**
     * Runs once per fragment instance, unlike the view callbacks, so the dashboard loads once even
     * if the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashboardViewModel.loadDashboard()
        // The referral URL is handled only when it is non-blank. Its result arrives through
        // linkResult in onViewReady.
        if (!args.url.isNullOrBlank()) {
            // The non-null assertion holds because of the isNullOrBlank check just above.
            referralLinkViewModel.handleUrl(args.url!!)
        }
    }

    /**
     * Runs on every resume and refreshes only the carousel and notification state, not the full
     * dashboard.
     */
    override fun onResume() {
        super.onResume()
        dashboardViewModel.refreshCarouselAndNotification()
    }

    /**
     * Logs a screen view each time the view is created, including after returning from the back
     * stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appAnalyticsManager.trackScreenView()
    }
}
