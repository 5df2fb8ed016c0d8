/*
 * Shows a paged list of want-to-read collections under a top bar with a back action, and opens a
 * book listing for a tapped collection. renderScreen builds the Scaffold, renderCollectionsScreen
 * turns the view model's paging LiveData into lazy paging items and supplies the click handler,
 * and WantToReadCollectionsContent draws each collection as a menu item through pagedListScreen. A
 * tap is passed on only when the collection has an id, and navigation happens only when its name
 * is also non-empty. Sending an error report shows a snackbar and pops this screen off the back
 * stack.
 */
package ru.cynetro.chitaigorod.ui.wantToRead

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.topbar.drawNavTopBar
import app.ui.components.MenuItem
import app.ui.components.pagedListScreen
import com.google.android.material.snackbar.Snackbar
import app.extensions.hideKeyboard
import app.extensions.toShelfItem
import app.filter2.FilterUrlBuilder
import app.inject.AppNavDirections
import ru.chitaigorod.mobile.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.WantToReadCollection
import ru.cynetro.chitaigorod.ui.main.MainActivity
import app.wanttoread.WantToReadCollectionsViewModel

class WantToReadCollectionsFragment : BaseComposableFragment() {

    /**
     * The view model is built by the fragment's viewModelFactory and scoped to this fragment, so
     * it and its paging data outlive recomposition and configuration changes.
     */
    private val viewModel: WantToReadCollectionsViewModel by viewModels { viewModelFactory }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    override fun renderScreen() {
        // The back action calls navigateUp, which returns to the destination that precedes this
        // one in the navigation graph rather than closing the activity directly.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            topBar = {
                drawNavTopBar(
                    onBack = {
                        findNavController().navigateUp()
                    },
                    title = stringResource(R.string.want_to_read_title)
                )
            }
        ) { paddings ->
            renderCollectionsScreen(viewModel)
        }
    }

    @Composable
    private fun renderCollectionsScreen(viewModel: WantToReadCollectionsViewModel, modifier: Modifier = Modifier) {
        // The converted flow is remembered per view model, so recompositions reuse one flow
        // instead of converting the LiveData again and restarting paging collection.
        WantToReadCollectionsContent(
            items = remember(viewModel) { viewModel.pagingData.asFlow() }.collectAsLazyPagingItems(),
            onCollectionClick = { wantToReadCollection ->
                val collectionName = wantToReadCollection.name
                wantToReadCollection.id?.let { id ->
                    if (!collectionName.isNullOrEmpty()) {
                        // The analytics event and the navigation both need a non-null id and a
                        // non-empty name; a collection with an id but a null or empty name is
                        // tapped without any effect.
                        appAnalyticsManager.trackCustomEvent(
                            "Подборки",
                            "sectioned_\u0441ompilation",
                            "$collectionName"
                        )
                        // The name becomes the listing's title, and the collection filter limits
                        // the book list to this collection.
                        navigate(
                            AppNavDirections.libraListingAction(
                                collectionName,
                                filtersSuffix = FilterUrlBuilder.buildCollectionFilter(id),
                                listingId = id,
                                listingType = "WHAT_TO_READ_COLLECTION"
                            )
                        )
                    }
                }
            }
        )
    }

    @Composable
    private fun WantToReadCollectionsContent(
        modifier: Modifier = Modifier,
        items: LazyPagingItems<WantToReadCollection>,
        onCollectionClick: (WantToReadCollection) -> Unit
    ) {
        // Rows come straight from the LazyPagingItems; the row click already drops collections
        // without an id, and the handler checks the id again together with the name.
        pagedListScreen(
            modifier,
            16,
            items,
            listItemComposable = { wantToReadCollection ->
                MenuItem(
                    itemData = wantToReadCollection.toShelfItem(),
                    onClick = { _ ->
                        wantToReadCollection.id?.let { onCollectionClick(wantToReadCollection) }
                    }
                )
            },
            context = requireContext(),
            onSendReport = { errorMap ->
                // Send the error report, confirm it to the user and leave the screen
                (activity as MainActivity).applyTrackingParams(errorMap)
                hideKeyboard()
                Snackbar.make(
                    requireView(),
                    R.string.error_snackbar_report_send,
                    Snackbar.LENGTH_LONG
                ).apply {
                    // The background is replaced after the snackbar is built and before show, so
                    // the snackbar appears with this drawable.
                    view.setBackgroundResource(R.drawable.bg_button_azure)
                }.show()
                findNavController().popBackStack()
            }
        )
    }
}
