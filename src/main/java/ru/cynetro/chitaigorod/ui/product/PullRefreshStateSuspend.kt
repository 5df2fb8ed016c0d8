/*
 * Reports pull-refresh progress to the fragment's view model. Progress of 1 or more sets
 * ReachedThreshold, above 0 sets PullingDown, and 0 or less sets nothing.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import product.review.RefreshState

@OptIn(ExperimentalMaterialApi::class)
internal class PullRefreshStateSuspend(
    private val pullState: PullRefreshState,
    private val fragment: ProductFragment,
) {

    suspend fun invoke() {
        val progress = pullState.progress

        when {
            // This case is checked first because any value here, such as 1.2, also passes the
            // greater-than-zero test.
            progress >= 1f -> {
                fragment.viewModel.setLoadState(RefreshState.ReachedThreshold)
            }
            progress > 0f -> {
                fragment.viewModel.setLoadState(RefreshState.PullingDown)
            }
        }
    }
}
