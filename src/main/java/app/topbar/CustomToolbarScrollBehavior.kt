/*
 * Links nested scrolling to a shared CollapsingToolbarState so that the toolbar collapses and
 * expands with its content. On upward scroll, onPreScroll shrinks the toolbar before the content
 * moves. Content scroll feeds contentOffset, and downward scroll that the content leaves over in
 * onPostScroll expands the toolbar again. After a fling, onPostFling animates a toolbar that was
 * left partly collapsed. The state's heightOffset setter clamps values to [heightOffsetLimit, 0],
 * so each height change reported back is the change after clamping.
 */
package app.topbar

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class CollapsingToolbarScrollBehavior(
    val state: CollapsingToolbarState,
    val flingAnimationSpec: DecayAnimationSpec<Float>?
) {
    val nestedScrollConnection: NestedScrollConnection = ScrollConnection()

    inner class ScrollConnection : NestedScrollConnection {
        // Runs before the content scrolls. Only horizontal scroll is never consumed here.
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            if (available.y > 0f) return Offset.Zero // scrolling down: nothing is consumed before the content

            val prevHeightOffset = state.heightOffset
            state.heightOffset += available.y // add all scroll to height offset
            // The x component is zeroed so that horizontal movement stays available to the
            // content.
            return when {
                prevHeightOffset == state.heightOffset -> Offset.Zero // if prev == current then the height has not changed
                else -> available.copy(x = 0f)
            }
        }


        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {

            state.contentOffset += consumed.y // add consumed to content offset

            // A negative consumed value means the content moved up, so the toolbar collapses by
            // the same amount. For example, an offset of -20 with consumed -30 gives -50, and the
            // method returns (0, -30).
            if (available.y < 0 || consumed.y < 0) {
                // Scroll is scrolling up, adjust the toolbar height
                val oldHeightOffset = state.heightOffset
                state.heightOffset += consumed.y
                return Offset(0f, state.heightOffset - oldHeightOffset)
            }

            if (consumed.y == 0f && available.y > 0) {
                // the content is back at its start, so its offset is reset
                state.contentOffset = 0f
            }

            // Downward scroll the content did not use expands the toolbar. For example, an offset
            // of -40 with 60 available clamps to 0, and the method returns (0, 40).
            if (available.y > 0f) {
                val oldHeightOffset = state.heightOffset
                state.heightOffset += available.y
                return Offset(0f, state.heightOffset - oldHeightOffset)
            }

            return Offset.Zero
        }

        override suspend fun onPostFling(
            consumed: Velocity,
            available: Velocity
        ): Velocity {
            val superConsumed = super.onPostFling(consumed, available)

            val fraction = state.collapsedFraction

            // Only a toolbar between 1% and fully collapsed is animated. A fully expanded or
            // collapsed toolbar returns just the default result.
            if (fraction > 0.01f && fraction < 1f) {
                val newVelocity = flingToolbar(
                    state = state,
                    initialVelocity = available.y,
                    flingAnimationSpec = flingAnimationSpec
                )
                snapToolbar(state)
                // The velocity from flingToolbar is added to what the default implementation
                // consumed.
                return superConsumed + newVelocity
            } else {
                return superConsumed
            }
        }
    }
}
