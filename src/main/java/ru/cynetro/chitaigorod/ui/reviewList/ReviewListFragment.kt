package ru.cynetro.chitaigorod.ui.reviewList

import adapter.ReviewListItem
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.components.AppSnackbarHost
import kotlinx.coroutines.launch
import reviews2.ReviewListFragmentArgs
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment

/**
 * The paged reviews of one product in the chosen sort, with like/dislike per review and a
 * write-review button.
 */
class ReviewListFragment : BaseComposableFragment() {

    private val viewModel: ReviewListViewModel by viewModels { viewModelFactory }

    private val args: ReviewListFragmentArgs by navArgs()

    /** The shown pages, refreshed when another sort is chosen. */
    private var reviews: LazyPagingItems<ReviewListItem>? = null

    override fun onViewReady() {
        viewModel.setProductId(args.productId)
        viewModel.bonusActive = args.canGetBonuses
        observe(viewModel.writeReviewRequired) {
            navigateSafely(
                ProductReviewListFragmentDirections.actionToProductReviewCreate(
                    args.productId, args.canGetBonuses, args.bought
                )
            )
        }
        // The sort header asks for the server's sorts; the chosen one reloads the reviews.
        observe(viewModel.sortOptions) { sorts ->
            AlertDialog.Builder(requireContext()).setItems(sorts.map { it.name }.toTypedArray()) { _, which ->
                viewModel.setSort(sorts[which])
                reviews?.refresh()
            }.show()
        }
        observe(viewModel.messages) { (_, message) ->
            viewLifecycleOwner.lifecycleScope.launch { snackbarHostState.showSnackbar(message) }
        }
    }

    @Composable
    override fun renderContent() {
        val reviews = remember { viewModel.reviewPages.asFlow() }.collectAsLazyPagingItems().also { this.reviews = it }
        Scaffold(
            topBar = { TopAppBar(title = { Text(args.productTitle) }) },
            snackbarHost = { AppSnackbarHost(snackbarHostState) }
        ) { padding ->
            LazyColumn(Modifier.padding(padding)) {
                item {
                    TextButton(onClick = { viewModel.requestWriteReview() }) { Text(stringResource(R.string.review_for_bonuses_write)) }
                }
                items(reviews.itemCount) { index ->
                    val item = reviews[index]
                    if (item is ReviewListItem.OrderingItem) {
                        Text(item.sort?.name.orEmpty(), Modifier.clickable { viewModel.publishSortOptions() })
                    }
                    if (item is ReviewListItem.ReviewItem) {
                        val review = item.review
                        Column {
                            Text(review.userName ?: "")
                            Text(review.text ?: "")
                            IconButton(onClick = { viewModel.likeReview(review) }) { Icon(Icons.Filled.KeyboardArrowUp, null) }
                            IconButton(onClick = { viewModel.dislikeReview(review) }) { Icon(Icons.Filled.KeyboardArrowDown, null) }
                        }
                    }
                }
            }
        }
    }
}
