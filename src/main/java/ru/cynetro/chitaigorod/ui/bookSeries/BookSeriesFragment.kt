/*
 * Shows a paged list of book series under a top bar with a back action, and opens a series' detail
 * screen when one is tapped. renderScreen wraps the list in a Scaffold. BookSeriesScreen turns the
 * view model's pagingData into LazyPagingItems and supplies the tap handler, and BookSeriesContent
 * maps each BookSeries to a card. A tap passes the id check, is logged to analytics, and then
 * navigates only if the nav controller still shows this fragment.
 */
package ru.cynetro.chitaigorod.ui.bookSeries

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.fragment.app.viewModels

import androidx.lifecycle.asFlow

import androidx.navigation.fragment.findNavController

import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import app.bookseries.BookSeriesViewModel
import app.inject.AppNavDirections

import com.google.android.material.snackbar.Snackbar

import app.ui.components.FullWidthItemWithImageData
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen

import app.extensions.hideKeyboard
import app.extensions.toSeriesCard

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.BookSeries
import ru.cynetro.chitaigorod.ui.main.MainActivity

import app.topbar.drawNavTopBar

class BookSeriesFragment : BaseComposableFragment() {
    /**
     * Built with the base fragment's viewModelFactory and scoped to this fragment, so it outlives
     * recompositions and configuration changes.
     */
    private val viewModel by viewModels<BookSeriesViewModel> { viewModelFactory }

    @Composable
    override fun renderScreen() {
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                drawNavTopBar(
                    title = stringResource(R.string.book_series_title),
                    onBack = { findNavController().navigateUp() }
                )
            },
            backgroundColor = backgroundColor,
            content = { paddings ->
                BookSeriesScreen(viewModel)
            }
        )
    }

    @Composable
    private fun BookSeriesScreen(viewModel: BookSeriesViewModel, modifier: Modifier = Modifier) {
        // Keying remember on the view model keeps one converted Flow across recompositions;
        // otherwise a new Flow would be built on each pass and paging collection would start over.
        BookSeriesContent(
            modifier = modifier,
            pagingItems = remember(viewModel) { viewModel.pagingData.asFlow() }.collectAsLazyPagingItems(),
            onSeriesClick = { id, title ->
                appAnalyticsManager.trackCustomEvent("Книжные циклы", "compilations", title)
                val destination = findNavController().currentDestination
                // Navigate only while this screen is still the current destination
                if (destination != null && destination.id == R.id.bookSeriesFragment) {
                    // Analytics is logged before the destination check, so a second tap during the
                    // transition is still tracked but does not push a duplicate detail screen.
                    navigate(AppNavDirections.toBookSeriesDetailAction(id))
                }
            }
        )
    }

    @Composable
    private fun BookSeriesContent(
        modifier: Modifier = Modifier,
        pagingItems: LazyPagingItems<BookSeries>,
        onSeriesClick: (id: Int, title: String) -> Unit
    ) {
        // The report callback hands its argument to MainActivity.applyTrackingParams, hides the
        // keyboard, shows a long snackbar with an azure background, and then pops this screen off
        // the back stack.
        pagedListScreen(
            horizontalPadding = 24,
            listItems = pagingItems,
            listItemComposable = { bookSeries ->
                val item = bookSeries.toSeriesCard()
                MenuItem(
                    itemData = item,
                    onClick = remember<(FullWidthItemWithImageData) -> Unit>(bookSeries, onSeriesClick) {
                        {
                            val id = bookSeries.id
                            // A series with no id cannot be opened, so its tap is dropped; a null
                            // title is sent as an empty string.
                            if (id != null) {
                                onSeriesClick(id, bookSeries.title.orEmpty())
                            }
                        }
                    }
                )
            },
            context = requireContext(),
            onSendReport = {
                val mainActivity = activity as MainActivity
                mainActivity.applyTrackingParams(it)
                hideKeyboard()
                val snackbar = Snackbar.make(
                    requireView(),
                    R.string.error_snackbar_report_send,
                    Snackbar.LENGTH_LONG
                )
                val view = snackbar.view
                view.setBackgroundResource(R.drawable.bg_button_azure)
                snackbar.show()
                findNavController().popBackStack()
            }
        )
    }

}
