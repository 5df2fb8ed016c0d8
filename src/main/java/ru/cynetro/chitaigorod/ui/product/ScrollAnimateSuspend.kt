/*
 * Animates a lazy list to the item whose index equals the pager's current page, aligned to the
 * list's start.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

internal class ScrollAnimateSuspend(
    private val listState: LazyListState,
    private val pagerState: PagerState,
) {

    suspend fun invoke() {
        val index = pagerState.currentPage

        listState.animateScrollToItem(index = index, scrollOffset = 0)
    }
}
