/*
 * Animates a scroll container to the review position stored in the screen state, rounding the
 * float pixel value, so 412.6 becomes 413.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.ScrollState
import kotlin.math.roundToInt

internal class ScrollToItemSuspend(
    private val scrollState: ScrollState,
    private val detail: ProductScreenState,
) {

    suspend fun invoke() {
        val position = detail.reviewPositionOnScreen.roundToInt()
        scrollState.animateScrollTo(position)
    }
}
