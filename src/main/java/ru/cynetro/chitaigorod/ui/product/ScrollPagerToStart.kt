/*
 * Jumps the pager to page zero at offset zero without animation. The function suspends, so callers
 * need a coroutine.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerToStart(pagerState: PagerState) {
    pagerState.scrollToPage(0, 0.0f)
}
