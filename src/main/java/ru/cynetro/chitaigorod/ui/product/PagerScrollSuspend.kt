/*
 * Animates a pager to one fixed page; invoke suspends while the scroll animation runs.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollSuspend(
    private val pagerState: PagerState,
    private val index: Int,
) {

    suspend fun invoke() {
        pagerState.animateScrollToPage(index)
    }
}
