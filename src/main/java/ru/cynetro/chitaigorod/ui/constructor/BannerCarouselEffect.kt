/*
 * Ties banner auto-scroll to a Compose flag state and restarts the loop each time the flag
 * changes.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel

class BannerCarouselEffect(
    private val enabledState: State<Boolean>,
    private val carousel: ConstructorPageBannerCarousel,
    private val pagerState: PagerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the running loop on each new value and passes that value as
        // shouldStop: true stops scrolling, and false restarts it with a fresh delay.
        snapshotFlow { enabledState.value }
            .collectLatest { isRemoved ->
                AutoScrollLoop(carousel, scope, pagerState).invoke(isRemoved)
            }
    }
}
