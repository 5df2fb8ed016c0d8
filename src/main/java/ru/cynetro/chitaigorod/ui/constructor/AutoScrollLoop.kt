/*
 * Moves a banner pager forward one page per tick and wraps from the last page to the first. The
 * loop runs until its coroutine is cancelled.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel

class AutoScrollLoop(
    private val carousel: ConstructorPageBannerCarousel,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke(shouldStop: Boolean) {
        if (shouldStop) return
        while (true) {
            // A null carousel delay waits 4 seconds.
            delay((carousel.delay ?: 4).seconds)
            // Scroll failures must not stop the auto-scroll loop
            runCatching {
                // With 3 pages, page 2 wraps to 0.
                pagerState.animateScrollToPage(
                    page = (pagerState.currentPage + 1) % pagerState.pageCount
                )
            }
        }
    }
}
