/*
 * Shows the user's reserves as a paged list with an optional row of filter chips, a top bar whose
 * sort icon appears only when sort options exist, and two modal bottom sheets for sorting and for
 * a card's schedule text. renderContent nests the sheet layouts and calls renderSortHeader. That
 * builds the Scaffold and top bar and hands off to renderScreen, which collects view model state
 * for renderReservesList. Filter options are requested once in onCreate. Each reserve event
 * observed in onViewReady invalidates the paging source, so the list reloads. Back navigation
 * depends on the isFromDeeplink navigation argument.
 */
package ru.cynetro.chitaigorod.ui.reserves.list

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.buttons.TitleButton
import com.google.android.material.snackbar.Snackbar
import app.ui.components.pagedListScreen
import app.extensions.hideKeyboard
import kotlinx.coroutines.launch
import adapter.items.ReserveItem
import orders.ReserveCard
import app.composeui.placeholder.ErrorPlaceholder
import reserve.ReserveViewModel
import app.reserves.ui.ReservesListFragmentArgs
import app.reserves.ui.ReservesViewModel
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Reserve
import ru.cynetro.chitaigorod.data.model.ReserveFilter
import ru.cynetro.chitaigorod.data.model.toReserveWithDatetimeAsLong
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ui.compose.InfoDialog
import ui.compose.SortOptionsDialog
import toolbar.ChGTopAppBar as TopAppBarWithBackButton

class ReservesListFragment : BaseComposableFragment() {

    /**
     * Navigation arguments for this destination, despite the name; only isFromDeeplink is read, in
     * onBackPressed.
     */
    private val authViewModel: ReservesListFragmentArgs by navArgs()
    /**
     * Single fragment-scoped source of paging data, filter list, selected filter, sort options and
     * selected sort; every composable here reads and writes this one instance.
     */
    private val reservesViewModel: ReservesViewModel by viewModels()
    /**
     * Used only in onViewReady, where its getReserve stream serves as a signal to refresh the
     * list.
     */
    private val reserveEventsViewModel: ReserveViewModel by viewModels()

    /**
     * Builds the screen chrome; showSort decides whether the sort icon is drawn, onSortIconClick
     * opens the sort sheet and onScheduleExpandClick is passed down unchanged to each reserve
     * card.
     */
    @Composable
    private fun renderSortHeader(
        showSort: Boolean,
        onSortIconClick: () -> Unit,
        onScheduleExpandClick: (String) -> Unit
    ) {
        // The back arrow calls the same onBackPressed as the system back key, so the deeplink rule
        // applies to both.
        Scaffold(
            modifier = Modifier.statusBarsPadding(),
            topBar = {
                TopAppBarWithBackButton(
                    stringResource(R.string.reserves_title),
                    backgroundColor = BaseChGTheme.colorScheme.bgBrandBlue,
                    contentColor = BaseChGTheme.colorScheme.base0,
                    onBackClick = { onBackPressed() },
                    actions = {
                        if (showSort) {
                            // Rendered only when showSort is true, which renderContent passes only
                            // in its non-empty sortList branch.
                            IconButton(
                                onClick = onSortIconClick
                            ) { Icon(painter = painterResource(R.drawable.ic_sort), contentDescription = null) }
                        }
                    },
                    elevation = 0.dp
                )
            },
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        ) { paddings ->
            renderScreen(
                reservesViewModel,
                onScheduleExpandClick = { onScheduleExpandClick(it) }
            )
        }
    }

    /**
     * Draws the chip row above the paged list; the whole chip block, spacers included, is skipped
     * when filters is empty, leaving just the list.
     */
    @Composable
    private fun renderReservesList(
        modifier: Modifier = Modifier,
        reservesListItems: LazyPagingItems<ReserveItem>,
        onReserveClick: (Reserve) -> Unit,
        onScheduleExpandClick: (String) -> Unit,
        filtersListState: LazyListState,
        filters: List<ReserveFilter>,
        filter: ReserveFilter?
    ) {
        Column {
            // With no filters loaded yet, or none returned, no "All" chip is shown either.
            if (filters.isNotEmpty()) {
                Column(
                    Modifier
                        .background(BaseChGTheme.colorScheme.bgBrandBlue)
                        .fillMaxWidth()
                ) {
                    Spacer(Modifier.height(8.dp))
                    // The scroll state comes from renderScreen, which remembers it, so the chip
                    // row keeps its position when this function recomposes.
                    LazyRow(
                        state = filtersListState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // "All" chip clears the selected filter
                        item {
                            // Exactly one chip is enabled, the one matching the current filter by
                            // ==: with filters [A, B] and filter B, only B's chip is enabled; with
                            // filter null, only this chip is.
                            TitleButton(
                                title = ReserveFilter("Все", "").name,
                                onClick = { reservesViewModel.setFilter(null) },
                                enabled = filter == null
                            )
                        }
                        // Clicking a chip stores that filter in the view model; the new selection
                        // flows back through renderScreen's collected filter state.
                        items(filters) { item ->
                            TitleButton(
                                title = item.name,
                                onClick = { reservesViewModel.setFilter(item) },
                                enabled = filter == item
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }

            }
            // requireContext throws if the fragment is detached; it is read here during
            // composition, while the view exists.
            val context = requireContext()
            // Empty results show a placeholder whose button switches to the catalog tab instead of
            // retrying. onSendReport assumes the host activity is MainActivity and applies
            // tracking params. It then hides the keyboard and builds and shows the snackbar on the
            // current view before navigating up.
            pagedListScreen(
                Modifier.fillMaxSize(),
                16,
                reservesListItems,
                16,
                12,
                listItemComposable = { reserveWrapped ->
                    ReserveCard(
                        reserveWrapped,
                        onReserveClick = onReserveClick,
                        onScheduleExpandClick = onScheduleExpandClick
                    )
                },
                emptyContent = {
                    ErrorPlaceholder(
                        errorMessage = R.string.reserves_error, title = null,
                        buttonText = R.string.go_to_catalog,
                        onRetry = { navToBottomBarTab(MainNavigator.BottomBarTab.CATALOG) }
                    )
                },
                context = context,
                onSendReport = {
                    (activity as MainActivity).applyTrackingParams(it)
                    hideKeyboard()
                    val snackbar = Snackbar.make(
                        requireView(),
                        R.string.reserve_snackbar,
                        Snackbar.LENGTH_LONG
                    )
                    (snackbar.view).setBackgroundResource(R.drawable.bg_snackbar_top_round_corners)
                    snackbar.show()
                    findNavController().navigateUp()
                },
                backgroundColor = BaseChGTheme.colorScheme.bgFlatAccent,
                loadingBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase
            )
        }
    }

    /**
     * The paging data comes from the viewModel argument, while filters come from the
     * reservesViewModel field; renderSortHeader passes that same field, so both refer to one
     * instance.
     */
    @Composable
    private fun renderScreen(
        viewModel: ReservesViewModel,
        modifier: Modifier = Modifier,
        onScheduleExpandClick: (String) -> Unit
    ) {
        // Invalidating the paging source in onViewReady makes these items reload.
        val reservesListItems = viewModel.pagingData.collectAsLazyPagingItems()
        val filtersListState = rememberLazyListState()
        val filterList by reservesViewModel.filterList.collectAsState()
        val filter by reservesViewModel.filter.collectAsState()

        // Reserve clicks convert the reserve to the datetime-as-long form before it is passed as
        // the detail destination's argument.
        renderReservesList(
            reservesListItems = reservesListItems,
            onReserveClick = { reserve ->
                navigateSafely(ReservesListFragmentDirections.actionToReserveDetail(reserve.toReserveWithDatetimeAsLong()))
            },
            onScheduleExpandClick = onScheduleExpandClick,
            filtersListState = filtersListState,
            filters = filterList,
            filter = filter
        )
    }

    /**
     * The schedule sheet layout wraps everything; the sort sheet layout is nested inside it only
     * when sort options exist. Both sheets start hidden and skip the half-expanded state, so they
     * are either hidden or fully expanded.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun renderContent() {
        val sortBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // show and hide on a sheet state are suspend calls, so every open and close is launched in
        // this composition-bound scope.
        val scope = rememberCoroutineScope()
        val sortList by reservesViewModel.sortList.collectAsState()
        val sort by reservesViewModel.sort.collectAsState()
        val scheduleBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        // Holds the schedule text of the card last expanded; the schedule sheet always displays
        // whatever was stored here most recently.
        val scheduleTextForBottomSheet = remember { mutableStateOf("") }
        ModalBottomSheetLayout(
            sheetContent = {
                InfoDialog(
                    onCloseClick = {
                        scope.launch { scheduleBottomSheetState.hide() }
                    },
                    title = stringResource(R.string.schedule_title),
                    exceptionMessage = scheduleTextForBottomSheet.value
                )
            },
            sheetState = scheduleBottomSheetState,
            sheetShape = RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp),
            sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        ) {
            // The sort sheet and sort icon are only shown when sort options exist
            if (sortList.isNotEmpty()) {
                // When no sort is selected the dialog marks the first option; first() cannot throw
                // because this branch requires a non-empty sortList. Selecting an option stores it
                // and then closes the sheet.
                ModalBottomSheetLayout(
                    sheetContent = {
                        SortOptionsDialog(
                            onDismiss = {
                                scope.launch { sortBottomSheetState.hide() }
                            },
                            options = sortList,
                            selected = sort ?: sortList.first(),
                            onSelect = {
                                reservesViewModel.setSort(it)
                                scope.launch { sortBottomSheetState.hide() }
                            }
                        )
                    },
                    sheetState = sortBottomSheetState,
                    sheetShape = RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp),
                    sheetBackgroundColor = BaseChGTheme.colorScheme.bgFlatBase
                ) {
                    // The sort icon is shown in this branch, and its click opens the enclosing
                    // sort sheet.
                    renderSortHeader(
                        true,
                        { scope.launch { sortBottomSheetState.show() } },
                        {
                            // The text is stored before the sheet is shown, so the sheet opens
                            // already displaying the clicked card's schedule.
                            scheduleTextForBottomSheet.value = it
                            scope.launch { scheduleBottomSheetState.show() }
                        }
                    )
                }
            } else {
                // No sort sheet layout exists in this branch; the sort lambda is still supplied,
                // but with showSort false its icon is never drawn, so it cannot be invoked.
                renderSortHeader(
                    false,
                    { scope.launch { sortBottomSheetState.show() } },
                    {
                        scheduleTextForBottomSheet.value = it
                        scope.launch { scheduleBottomSheetState.show() }
                    }
                )
            }
        }
    }

    /**
     * Keeps the main bottom navigation bar visible on this screen.
     */
    override val isBottomBarVisible: Boolean = true

    override fun onViewReady() {
        // Whatever value the stream emits is ignored; each emission only triggers a reload of the
        // reserves list.
        observe(reserveEventsViewModel.getReserve()) { reservesViewModel.invalidatePagingSource() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than per view, so filters are requested once per fragment
        // instance and not again when only the view is recreated.
        reservesViewModel.loadFilterList()
    }

    /**
     * Always returns true, marking back as handled. Opened from a deeplink, it switches to the
     * profile tab, because there may be no in-app screen to return to. Otherwise it pops this
     * destination.
     */
    override fun onBackPressed(): Boolean {
        if (authViewModel.isFromDeeplink) {
            navToBottomBarTab(MainNavigator.BottomBarTab.PROFILE)
        } else {
            findNavController().navigateUp()
        }
        return true
    }
}
