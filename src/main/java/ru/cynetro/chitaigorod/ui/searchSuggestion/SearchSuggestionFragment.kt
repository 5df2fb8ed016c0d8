/*
 * Runs the search suggestion screen: a Compose UI driven by an activity-scoped
 * SearchSuggestViewModel, showing search history, popular phrases, a tag row, phrase suggestions,
 * one found section and product recommendations. The query reaches the view model from three
 * places: the navigation argument in onCreate, keys in this back stack entry's SavedStateHandle,
 * and the search bar through renderContent. renderContent collects the view model state and passes
 * it as a State object down to renderScreen, which picks between error, empty and scrolling
 * content. Each click handler logs a search term through appAnalyticsManager, hides the keyboard
 * and then navigates, except tag clicks, which only extend the query.
 */
package ru.cynetro.chitaigorod.ui.searchSuggestion

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import animation.AnimatedImage
import com.google.android.material.snackbar.Snackbar
import app.composeui.placeholder.ErrorContent
import app.filter2.FilterUrlBuilder
import app.extensions.hideKeyboard
import app.inject.AppNavDirections
import productitem.SearchProductItem
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.state.LoadResult
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.response.SearchFoundAuthor
import ru.cynetro.chitaigorod.data.remote.response.SearchFoundBookCycle
import ru.cynetro.chitaigorod.data.remote.response.SearchFoundCategory
import ru.cynetro.chitaigorod.data.remote.response.SearchFoundPublisher
import ru.cynetro.chitaigorod.data.remote.response.SearchFoundPublisherSeries
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggest
import ru.cynetro.chitaigorod.data.remote.response.SearchPhraseSuggestResult
import ru.cynetro.chitaigorod.data.remote.response.SearchSuggestPhraseType
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.search2.SearchSuggestViewModel
import app.search2.SearchSuggestionFragmentArgs
import app.search2.SearchSuggestionState

class SearchSuggestionFragment : BaseComposableFragment() {

    /**
     * Holds the optional searchQuery navigation argument; onCreate reads it once.
     */
    private val args by navArgs<SearchSuggestionFragmentArgs>()
    /**
     * activityViewModels scopes the view model to the host activity, so query, history and results
     * outlive this fragment and its view. onCreate therefore replaces the query only when an
     * argument was passed.
     */
    private val viewModel by activityViewModels<SearchSuggestViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every creation of the fragment, tagged with the screenName supplied by the
        // base class.
        appAnalyticsManager.trackEvent("search_pop_up", bundleOf("item_list_name" to screenName))
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the scrolling column stays
        // reachable above it; the mode is set on the whole activity window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val initialQuery = args.searchQuery

        if (initialQuery != null) {
            // The cursor is placed after the last character. For example, "abc" gives
            // TextRange(3), a collapsed selection at the end. Only one of updateQuery and
            // loadInitialData runs per creation.
            viewModel.updateQuery(TextFieldValue(initialQuery, selection = TextRange(initialQuery.length)))
        } else {
            viewModel.loadInitialData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads history on every resume, so the list is current after returning from any screen
        // opened from here.
        viewModel.refreshHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // This is the handle of the entry on top when the view is created, which is this
        // fragment's own entry. Setting "clearSearchQuery" to true on it asks for an empty query.
        val clearQuerySavedStateHandle =
            navController.currentBackStackEntry?.savedStateHandle

        clearQuerySavedStateHandle?.getLiveData<Boolean>("clearSearchQuery")
            ?.observe(viewLifecycleOwner) { clear ->
                if (clear) {
                    // Empty text with the cursor at position 0.
                    viewModel.updateQuery(
                        TextFieldValue(
                            text = "",
                            selection = TextRange.Zero
                        )
                    )
                    // Resetting the flag to false matters because LiveData replays its last value
                    // to each new observer. Without it, the query would be cleared again every
                    // time the view is recreated, for example after coming back from the results
                    // screen.
                    navController.currentBackStackEntry?.savedStateHandle?.set("clearSearchQuery", false)
                }
            }

        // Same handle as above, read a second time for the query key.
        val savedStateHandle: SavedStateHandle? =
            navController.currentBackStackEntry?.savedStateHandle

        // This works like the clear flag but carries a query to restore. The cursor goes to the
        // end of the text, as in onCreate. The entry's handle also holds the searchQuery argument,
        // null when none was passed, so null is ignored like an empty query.
        savedStateHandle?.getLiveData<String?>("searchQuery")
            ?.observe(viewLifecycleOwner) { query: String? ->
                if (!query.isNullOrEmpty()) {
                    viewModel.updateQuery(
                        TextFieldValue(
                            text = query,
                            selection = TextRange(query.length)
                        )
                    )
                    // Storing "" rather than the consumed query marks it as used: the replayed
                    // value fails the isNullOrEmpty check and does not overwrite a query typed
                    // later.
                    navController.currentBackStackEntry?.savedStateHandle?.set("searchQuery", "")
                }
            }
    }

    @Composable
    override fun renderContent() {
        // collectAsState recomposes on each new state. The State wrapper, not its value, is passed
        // down, so each composable reads state.value when it runs.
        val state = viewModel.getState().collectAsState()
        // Remembered so scroll position and focus survive recomposition; the focus requester is
        // handed to the search bar.
        val scrollState: ScrollState = rememberScrollState()
        val focusRequester = remember { FocusRequester() }

        // The lambdas are positional and map in order to onQueryChange, removeHistorySuggestion,
        // tagClicked, onSearch and onRetrySearch. A history list from the history UI reaches
        // viewModel.saveSearchHistory, and a retry calls requestSuggestions with the stored query.
        renderScreen(state, scrollState, focusRequester, { query ->
            viewModel.updateQuery(query)
        }, { history ->
            viewModel.saveSearchHistory(history)
        }, { tag ->
            viewModel.appendTag(tag)
        }, { searched ->
            hideKeyboard()
            // Submitting from the search bar opens results for the submitted text without logging
            // a search term.
            navigateSafely(SearchSuggestionFragmentDirections.actionToSearchResult(searched))
        }, { queryVal ->
            viewModel.requestSuggestions(queryVal)
        })
    }

    override fun onViewReady() {
        super.onViewReady()

        // Every event from the view model only hides the keyboard; the event payload is ignored.
        observe(viewModel.getEvents()) {
            hideKeyboard()
        }
    }

    private fun onHistoryItemClicked(text: String) {
        // For history clicks the clicked text is passed as both the third and the fourth argument,
        // since the history entry is itself the query.
        appAnalyticsManager.trackSearchTerm(
            "история",
            "История запросов",
            text,
            text
        )
        hideKeyboard()
        // Opens the results screen with the history text as the query.
        navigateSafely(SearchSuggestionFragmentDirections.actionToSearchResult(text))
    }

    private fun onProductClicked(
        sectionTitle: String,
        searchQuery: String,
        productId: Int,
        productName: String
    ) {
        // The section title, product name and the query typed at the time of the click are logged.
        appAnalyticsManager.trackSearchTerm(
            "подсказки",
            sectionTitle,
            productName,
            searchQuery
        )
        hideKeyboard()
        // Opens the product screen by the id that SearchProductItem reported.
        navigateSafely(AppNavDirections.productAction(productId))
    }

    /**
     * This requires the host activity to be MainActivity. After sending the error report and
     * showing the snackbar, it leaves this screen by popping the back stack.
     */
    private fun showPermissionResults(permissionResults: Map<String, String>) {
        (activity as MainActivity).applyTrackingParams(permissionResults)

        hideKeyboard()
        // The snackbar uses a long duration and a custom background drawable.
        Snackbar.make(requireView(), R.string.search_error_report_sent, Snackbar.LENGTH_LONG)
            .apply {
                view.setBackgroundResource(R.drawable.search_snackbar_background)
                show()
            }
        findNavController().popBackStack()
    }

    private fun onSuggestionClicked(
        suggestion: String,
        query: String
    ) {
        // Logs the chosen suggestion next to the query the user had typed.
        appAnalyticsManager.trackSearchTerm(
            "подсказки",
            "Подсказки",
            suggestion,
            query
        )
        hideKeyboard()
        // The suggestion text becomes the new search query on the results screen.
        navigateSafely(SearchSuggestionFragmentDirections.actionToSearchResult(suggestion))
    }

    private fun onPopularItemClicked(
        title: String,
        item: String
    ) {
        // The title is the localized header of the popular block; the item is logged as both term
        // and query.
        appAnalyticsManager.trackSearchTerm(
            "популярные",
            title,
            item,
            item
        )
        hideKeyboard()
        navigateSafely(SearchSuggestionFragmentDirections.actionToSearchResult(item))
    }

    private fun onSectionItemClicked(
        title: String,
        itemName: String,
        query: String,
        item: Any
    ) {
        // Here title is the section's type code from sectionList.first, not a display label. The
        // when matches it against SearchSuggestPhraseType codes. An unmatched code still logs the
        // term, but neither hides the keyboard nor navigates. Each branch casts item to the type
        // its code implies, so a mismatched item throws ClassCastException.
        appAnalyticsManager.trackSearchTerm(
            "подсказки",
            title,
            itemName,
            query
        )
        when (title) {
            SearchSuggestPhraseType.CATEGORY.type -> {
                hideKeyboard()
                val category = item as SearchFoundCategory
                // the category id is the last dash-separated part of its url
                val categoryId = (category.url ?: "").substringAfterLast("-").toIntOrNull()
                // For example, url "abc-12" gives 12. A url whose last part is not a number, or a
                // null url, gives null, and nothing is opened.
                categoryId?.let { navigateSafely(AppNavDirections.catalogSectionAction(it, category.title ?: "")) }
            }
            SearchSuggestPhraseType.BOOKCYCLE.type -> {
                val cycle = item as SearchFoundBookCycle
                hideKeyboard()
                // the cycle id is made of the digits left in the url after the slug is removed
                val cycleId = cycle.url
                    ?.removePrefix(cycle.slug ?: "")
                    ?.filter { it.isDigit() }
                    ?.toIntOrNull() ?: 0
                // Trace: url "xyz-5" with slug "xyz" leaves "-5", then "5", so 5. Digits are
                // joined from anywhere in the rest, so "a1b2" gives 12. With no digits, or a null
                // url, 0 is passed and navigation still happens, unlike the category branch.
                navigateSafely(AppNavDirections.toBookSeriesDetailAction(cycleId))
            }
            SearchSuggestPhraseType.AUTHOR.type -> {
                hideKeyboard()
                val author = item as SearchFoundAuthor
                // A null or non-numeric author id skips navigation. Otherwise the listing is
                // filtered to that author and titled with fullName, or "" if it is null.
                author.id?.toIntOrNull()?.let { authorId ->
                    val filter = FilterUrlBuilder.buildAuthorFilter(authorId)
                    navigateSafely(AppNavDirections.libraListingAction(author.fullName ?: "", filter))
                }
            }
            SearchSuggestPhraseType.PUBLISHER_SERIES.type -> {
                hideKeyboard()
                // Publisher series are not opened as their own screen; their title is searched as
                // a plain query.
                navigateSafely(
                    SearchSuggestionFragmentDirections.actionToSearchResult((item as SearchFoundPublisherSeries).title)
                )
            }
            SearchSuggestPhraseType.PUBLISHER.type -> {
                hideKeyboard()
                // Publishers are handled the same way: their title becomes the search query.
                navigateSafely(
                    SearchSuggestionFragmentDirections.actionToSearchResult((item as SearchFoundPublisher).title)
                )
            }
            SearchSuggestPhraseType.SUGGEST.type -> {
                hideKeyboard()
                // Suggest items search by plainPhrase.
                navigateSafely(
                    SearchSuggestionFragmentDirections.actionToSearchResult((item as SearchPhraseSuggest).plainPhrase)
                )
            }
        }
    }

    private fun onTagItemClicked(
        state: State<SearchSuggestionState?>,
        tagClicked: (String) -> Unit,
        keyboardController: SoftwareKeyboardController?,
        it: String
    ) {
        // Logs the tag against the current query text, or "" when state or query is absent.
        appAnalyticsManager.trackSearchTerm(
            "подсказки",
            "Теги",
            it,
            state.value?.query?.text ?: ""
        )
        // Unlike the other clicks, a tag stays on this screen: the view model appends it to the
        // query, and only the keyboard is hidden.
        tagClicked(it)
        keyboardController?.hide()
    }

    // region Compose

    @Composable
    fun renderScreen(
        state: State<SearchSuggestionState?>,
        scrollState: ScrollState,
        focusRequester: FocusRequester,
        onQueryChange: (TextFieldValue) -> Unit,
        removeHistorySuggestion: (List<String>) -> Unit,
        tagClicked: (String) -> Unit,
        onSearch: (String) -> Unit,
        onRetrySearch: (TextFieldValue) -> Unit
    ) {
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        // systemBarsPadding keeps the search bar and content clear of the status and navigation
        // bars.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                SearchBarComposable(state, onQueryChange, focusRequester, onSearch, this@SearchSuggestionFragment)()
            },
            backgroundColor = backgroundColor
        ) { paddingValues ->
            val value = state.value
            // Priority order: a failed load shows the error screen first. The empty screen shows
            // only when the query is non-empty and none of the four result blocks is visible.
            // Everything else, including an empty query, falls to the scrolling column.
            if (value != null && value.includeLoadState is LoadResult.Failure<*>) {
                renderErrorState(value, onRetrySearch)
            } else if (value != null && value.query?.text?.isNotEmpty() == true &&
                !value.isSuggestionsNonEmpty() && !value.isSuggestionsListVisible() &&
                !value.isSectionsVisible() && !value.isProductsVisible()
            ) {
                renderEmptyState()
            } else {
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                ) {
                    // History, popular and the initial recommendations are drawn before the body
                    // blocks, inside the same vertical scroll.
                    handleLayoutVisibility(state, removeHistorySuggestion)
                    renderBody(state, tagClicked)
                }
            }
        }
    }

    @Composable
    fun handleLayoutVisibility(
        state: State<SearchSuggestionState?>,
        removeHistorySuggestion: (List<String>) -> Unit
    ) {
        val value = state.value
        if (value != null) {
            // History, popular phrases and recommendations are each shown only when their own
            // state check passes, in this fixed order.
            if (value.isHistoryVisible()) {
                renderHistory(
                    searchHistory = value.searchHistory
                ) { history ->
                    removeHistorySuggestion(history)
                }
            }
            if (value.isPopularVisible()) {
                renderPopularSection(stringResource(R.string.search_suggestion_popular_title), value.popularPhrases)
            }
            if (value.isRecommendVisible()) {
                // A divider always separates the recommendations from whatever is drawn above
                // them.
                Divider(
                    modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                    color = BaseChGTheme.colorScheme.base200,
                    thickness = 1.dp
                )
                renderRecommendations(
                    state.value?.query?.text ?: "",
                    stringResource(R.string.search_suggestion_recommendations_title),
                    value.recommendList
                )
            }
        }
    }

    @Composable
    fun renderErrorState(
        value: SearchSuggestionState,
        onRetrySearch: (TextFieldValue) -> Unit,
    ) {
        // Retry re-requests suggestions for the query currently held in state. The second callback
        // receives a string map that is handed to showPermissionResults.
        ErrorContent(
            requireContext(),
            (value.includeLoadState as LoadResult.Failure<SearchPhraseSuggestResult>).throwable,
            {
                onRetrySearch.invoke(value.query)
            },
            { permissionResults ->
                showPermissionResults(permissionResults)
            }
        )
    }

    @Composable
    fun renderEmptyState() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 217 dp square animation centered above the "nothing found" text.
            AnimatedImage(resId = R.raw.search_suggestion_empty_animation, width = 217.dp, height = 217.dp)
            Text(
                text = stringResource(R.string.search_suggestion_nothing_found),
                color = BaseChGTheme.colorScheme.base500
            )
        }
    }

    @Composable
    fun renderBody(
        state: State<SearchSuggestionState?>,
        tagClicked: (String) -> Unit,
    ) {
        val value = state.value
        if (value != null) {
            // The keyboard controller can only be read during composition, so it is captured here
            // and passed into the click callbacks that run later.
            val keyboardController = LocalSoftwareKeyboardController.current
            if (value.isSuggestionsNonEmpty()) {
                // The tag row draws whatever getSuggestions returns; it falls back to an empty row
                // when the state is missing.
                renderTagRow(state.value?.getSuggestions() ?: emptyList()) { tag ->
                    onTagItemClicked(
                        state,
                        tagClicked,
                        keyboardController,
                        tag
                    )
                }
            }
            if (value.isSuggestionsListVisible()) {
                val query = state.value?.query?.text ?: ""
                val suggestions = state.value?.resultData?.suggestionsList ?: emptyList()
                renderSuggestions(query, suggestions)
            }
            if (value.isSectionsVisible()) {
                // A divider is used only when the suggestion list sits directly above; otherwise
                // an 8 dp spacer gives top margin.
                if (value.isSuggestionsListVisible()) {
                    Divider(
                        modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                        color = BaseChGTheme.colorScheme.base200,
                        thickness = 1.dp
                    )
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                val query = state.value?.query?.text ?: ""
                // sectionList carries one type code (first) and its items (second), so only a
                // single found section is rendered.
                val firstSectionTitle = state.value?.resultData?.sectionList?.first ?: ""
                val firstSectionData = state.value?.resultData?.sectionList?.second ?: emptyList()
                renderItemSections(query, firstSectionTitle, firstSectionData)
            }
            if (value.isProductsVisible()) {
                // The spacer is used when neither suggestions nor sections were drawn above in the
                // body. Blocks from handleLayoutVisibility are not considered here.
                if (!value.isSuggestionsListVisible() && !value.isSectionsVisible()) {
                    Spacer(modifier = Modifier.height(8.dp))
                } else {
                    Divider(
                        modifier = Modifier.padding(top = 10.dp, bottom = 12.dp),
                        color = BaseChGTheme.colorScheme.base200,
                        thickness = 1.dp
                    )
                }
                val query = state.value?.query?.text ?: ""
                val recommendTitle = stringResource(R.string.search_suggestion_recommend_title)
                val recommendList = state.value?.resultData?.productSearchList ?: emptyList()
                // Uses the products from the search result, unlike the recommendations in
                // handleLayoutVisibility, which come from recommendList.
                renderRecommendations(query, recommendTitle, recommendList)
            }
        }
    }

    @Composable
    fun renderSuggestions(query: String, suggestionList: List<String>) {
        // remember runs per loop position, so each row keeps its own interaction source as long as
        // its position stays the same.
        suggestionList.forEachIndexed { index, item ->
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onSuggestionClicked(item, query)
                    }
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // the typed part of the suggestion is shown in bold
                if (item.startsWith(query)) {
                    // startsWith is case-sensitive. Query "war" with item "war and peace" shows
                    // bold "war" followed by " and peace". Item "War and peace" falls to the plain
                    // branch below.
                    Text(
                        text = query,
                        color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = item.removePrefix(query),
                        color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                        fontSize = 15.sp
                    )
                } else {
                    Text(
                        text = item,
                        color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                        fontSize = 15.sp
                    )
                }
            }
            // Dividers go only between rows, never after the last one.
            if (index < suggestionList.lastIndex) {
                Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
            }
        }
    }

    @Composable
    fun renderHistory(
        searchHistory: List<String>,
        removeHistorySuggestion: (List<String>) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.search_suggestion_history_title),
                    modifier = Modifier.weight(1f),
                    color = BaseChGTheme.colorScheme.base1000,
                    fontWeight = FontWeight.Bold
                )
                // "Clear" passes the whole history list at once, while each row's close icon
                // passes only its own entry.
                Text(
                    text = stringResource(R.string.search_suggestion_history_clear),
                    modifier = Modifier.clickable { removeHistorySuggestion(searchHistory) },
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Every row's callback is the same removeHistorySuggestion, so single entries and the
            // full list reach the view model through one path.
            searchHistory.forEachIndexed { index, item ->
                renderHistoryItem(text = item) { history ->
                    removeHistorySuggestion.invoke(
                        history
                    )
                }
                if (index < searchHistory.lastIndex) {
                    Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
                }
            }
        }
    }

    @Composable
    fun renderHistoryItem(text: String, removeHistorySuggestion: (List<String>) -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()
            // Only the weighted text is clickable, so the close icon beside it gets its own
            // clicks.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onHistoryItemClicked(text)
                    },
                color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                fontSize = 15.sp
            )

            // A 16 dp icon button that passes a one-item list holding this entry's text.
            IconButton(
                onClick = { removeHistorySuggestion(listOf(text)) },
                modifier = Modifier.size(16.dp),
                enabled = true
            ) {
                Icon(
                    Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    fun renderTagRow(
        tags: List<String>,
        tagClicked: (String) -> Unit
    ) {
        // A horizontally scrolling row; it does not conflict with the parent's vertical scroll
        // because the two scroll on different axes.
        LazyRow(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(tags) { tag ->
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                Text(
                    text = tag,
                    modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                        // Forwards the tag to the handler built in renderBody, which logs it and
                        // appends it to the query.
                        tagClicked(tag)
                    },
                    color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                    fontSize = 15.sp
                )
            }
        }
    }

    @Composable
    fun renderPopularSection(title: String, list: List<String>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // The title shown here is also passed to onPopularItemClicked as the logged section
            // name.
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 8.dp),
                color = BaseChGTheme.colorScheme.base1000,
                fontWeight = FontWeight.Bold
            )

            list.forEachIndexed { index, item ->
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                Text(
                    text = item,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            onPopularItemClicked(title, item)
                        }
                        .padding(vertical = 10.dp),
                    color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                    fontSize = 15.sp
                )
                if (index < list.lastIndex) {
                    Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
                }
            }
        }
    }

    @Composable
    fun renderItemSections(query: String, sectionTitle: String, items: List<Any>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
        ) {
            // getSectionTitle maps the type code to a localized label; codes it does not list show
            // an empty header.
            Text(
                text = getSectionTitle(sectionTitle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = BaseChGTheme.colorScheme.base1000,
                fontWeight = FontWeight.Bold
            )
            items.forEachIndexed { index, item ->
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                // The shown name comes from the item's runtime type. A null title or name is
                // turned into the text "null" by toString, and any other type shows "". The same
                // string is logged when the item is clicked.
                val productName = when (item) {
                    is SearchFoundCategory -> item.title.toString()
                    is SearchFoundAuthor -> item.fullName.toString()
                    is SearchFoundBookCycle -> item.title.toString()
                    is SearchFoundPublisherSeries -> item.title.toString()
                    is SearchFoundPublisher -> item.title.toString()
                    else -> ""
                }
                Text(
                    text = productName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // The raw type code, not the localized header, is passed on, because
                            // onSectionItemClicked chooses the navigation branch by that code.
                            onSectionItemClicked(
                                sectionTitle,
                                productName,
                                query,
                                item
                            )
                        }
                        .padding(vertical = 10.dp),
                    color = if (isPressed) BaseChGTheme.colorScheme.base400 else BaseChGTheme.colorScheme.base1000,
                    fontSize = 15.sp
                )
                if (index < items.lastIndex) {
                    Divider(color = BaseChGTheme.colorScheme.base100, thickness = 1.dp)
                }
            }
        }
    }

    @Composable
    fun renderRecommendations(query: String, sectionTitle: String, items: List<Product>) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = sectionTitle,
                modifier = Modifier.padding(vertical = 4.dp),
                color = BaseChGTheme.colorScheme.base1000,
                fontWeight = FontWeight.Bold
            )
            // Each product is drawn by SearchProductItem, which reports the id and name of the
            // tapped product. The section header and the query are added here for logging.
            items.forEachIndexed { _, product ->
                SearchProductItem(product) { id: Int, productName: String ->
                    onProductClicked(
                        sectionTitle,
                        query,
                        id,
                        productName
                    )
                }
            }
        }
    }

    @Composable
    fun getSectionTitle(sectionFoundCode: String): String {
        // Suggest phrases and any unknown code map to "", so such sections render with an empty
        // header.
        return when (sectionFoundCode) {
            SearchSuggestPhraseType.AUTHOR.type -> stringResource(R.string.search_suggestion_section_author)
            SearchSuggestPhraseType.PUBLISHER.type -> stringResource(R.string.search_suggestion_section_publisher)
            SearchSuggestPhraseType.CATEGORY.type -> stringResource(R.string.search_suggestion_section_category)
            SearchSuggestPhraseType.PUBLISHER_SERIES.type -> stringResource(R.string.search_suggestion_section_publisher_series)
            SearchSuggestPhraseType.BOOKCYCLE.type -> stringResource(R.string.search_suggestion_section_book_cycle)
            else -> ""
        }
    }

    // endregion
}
