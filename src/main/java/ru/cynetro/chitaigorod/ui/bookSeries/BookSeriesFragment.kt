package ru.cynetro.chitaigorod.ui.bookSeries

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import androidx.fragment.app.createViewModelLazy

import androidx.lifecycle.asFlow

import androidx.navigation.fragment.findNavController

import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import analytics.Analytics

import bookseries.BookSeriesViewModel

import c0.b

import com.google.android.material.snackbar.Snackbar

import components.AppPagingList
import components.BookSeriesRow
import components.SeriesItem

import app.extensions.hideKeyboard
import extensions.toSeriesItem

import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.BookSeries
import ru.cynetro.chitaigorod.ui.main.MainActivity

import toolbar.AppTopBar

import viewmodel.ViewModelFactoryProducer
import viewmodel.ViewModelStoreProducer

class BookSeriesFragment : BaseComposableFragment() {
    /**
     * The view model is created on first access, using store and factory producers bound to this
     * fragment.
     */
    private val viewModel by createViewModelLazy(
        BookSeriesViewModel::class,
        storeProducer = ViewModelStoreProducer(this),
        factoryProducer = ViewModelFactoryProducer(this)
    )

    @Composable
    override fun Screen() {
        val backgroundColor = BaseChGTheme.colorScheme.bgFlatBase
        Scaffold(
            modifier = Modifier.b(),
            topBar = {
                AppTopBar(
                    title = stringResource(R.string.book_series_title),
                    onBackClick = { findNavController().T() }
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
        // The view model's LiveData is turned into a Flow and collected as paging items for the
        // list.
        BookSeriesContent(
            modifier = modifier,
            pagingItems = viewModel.getBookSeries().asFlow().collectAsLazyPagingItems(),
            onSeriesClick = { id, title ->
                getAnalytics().sendSelectContent("Книжные циклы", Analytics.ItemType.compilations.name, title)
                val destination = findNavController().currentDestination
                // Navigate only while this screen is still the current destination
                if (destination != null && destination.id == R.id.bookSeriesFragment) {
                    // A repeated tap after this navigation has started sees a different current
                    // destination and does nothing.
                    navigate(BookSeriesFragmentDirections.actionToBookSeries(id))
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
        // On a load error the report is sent through the host activity, so this fragment must be
        // hosted by MainActivity or the cast throws. The keyboard is hidden before the long
        // snackbar is shown, and navigation happens last.
        AppPagingList(
            itemSpacing = 24,
            pagingItems = pagingItems,
            itemContent = { bookSeries ->
                val item = bookSeries.toSeriesItem()
                BookSeriesRow(
                    series = item,
                    onClick = remember<(SeriesItem) -> Unit>(bookSeries, onSeriesClick) {
                        {
                            // Read once into a local so the null check below also covers the call.
                            val id = bookSeries.id
                            // Series without an id can't be opened, so clicks on their rows are
                            // ignored.
                            if (id != null) {
                                onSeriesClick(id, bookSeries.title)
                            }
                        }
                    }
                )
            },
            context = requireContext(),
            appErrorToMap = {
                val mainActivity = activity as MainActivity
                mainActivity.sendReport(it)
                hideKeyboard(this@BookSeriesFragment)
                val snackbar = Snackbar.make(
                    requireView(),
                    R.string.error_snackbar_report_send,
                    Snackbar.LENGTH_LONG
                )
                val view = snackbar.view
                view.setBackgroundResource(R.drawable.bg_button_azure)
                snackbar.show()
                findNavController().V()
            }
        )
    }

}
