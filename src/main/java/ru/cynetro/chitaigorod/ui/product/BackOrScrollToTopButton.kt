/*
 * Renders the product screen's back button, whose action depends on the shared isBottomVisible
 * flag. When the bottom part is showing, it pops the fragment's navigation back stack. Otherwise
 * it shows the bottom part and launches a coroutine in the held scope that returns the pager to
 * its first page.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.navigation.fragment.NavHostFragment
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import product.review.ReviewIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BackOrScrollToTopButton(
    private val fragment: ProductFragment,
    private val scope: CoroutineScope,
    private val isBottomVisible: MutableState<Boolean>,
    private val pagerState: PagerState
) {

    @Composable
    fun renderBackButton() {
        IconButton(
            onClick = {
                // Leaves the screen from the bottom part; from the gallery it shows the bottom part and resets the pager
                if (this@BackOrScrollToTopButton.isBottomVisible.value) {
                    NavHostFragment.findNavController(this@BackOrScrollToTopButton.fragment).popBackStack()
                } else {
                    // The flag is set before the launch, so the UI can recompose to the bottom
                    // part while the suspending scroll runs on its own.
                    this@BackOrScrollToTopButton.isBottomVisible.value = true
                    this@BackOrScrollToTopButton.scope.launch {
                        scrollPagerToStart(this@BackOrScrollToTopButton.pagerState)
                    }
                }
            },
            content = ReviewIcons.getBackIcon()
        )
    }
}
