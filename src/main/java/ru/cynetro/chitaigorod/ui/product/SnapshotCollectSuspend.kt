/*
 * Turns the pager's current page into a snapshot flow and feeds each new value, starting with the
 * initial page, to a collector that calls settle; invoke suspends until collection is cancelled.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import common.ScrollSettleCollectorSource

internal class SnapshotCollectSuspend(
    private val pagerState: PagerState,
    private val collector: ScrollSettleCollectorSource,
) {

    suspend fun invoke() {
        snapshotFlow { currentPage(pagerState) }
            .collect(ScrollSettleCollector(collector))
    }

    private fun currentPage(state: PagerState): Int {
        return state.currentPage
    }
}
