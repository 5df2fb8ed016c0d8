package app.topbar

import A0.a_2
import a1.y_2
import q0.f_2
import q0.g_2
import z.x_2

class CustomToolbarScrollBehavior(
    val state: CollapsingToolbarState,
    val flingAnimationSpec: x_2<Float>?
) {
    val nestedScrollConnection: a_2 = ScrollConnection()

    inner class ScrollConnection : a_2 {
        override fun k1(
            available: f_2,
            source: Int
        ): f_2 {
            // A positive y is not taken here, so the content scrolls first.
            if (available.p() > 0f) return f_2.b.c() // scrolling down: nothing is consumed before the content

            val prevHeightOffset = state.heightOffset
            state.heightOffset += available.p() // add all scroll to height offset
            return when {
                // If clamping kept the offset unchanged because it is already at its limit,
                // nothing is consumed and the content gets the whole scroll.
                prevHeightOffset == state.heightOffset -> f_2.b.c() // if prev == current then the height has not changed
                else -> available.i(0f)
            }
        }


        override fun F0(
            consumed: f_2,
            available: f_2,
            source: Int
        ): f_2 {

            // This tracks the total y the content has consumed.
            state.contentOffset += consumed.p() // add consumed to content offset

            if (available.p() < 0 || consumed.p() < 0) {
                // Scroll is scrolling up, adjust the toolbar height
                val oldHeightOffset = state.heightOffset
                state.heightOffset += consumed.p()
                // This returns only the change clamping allowed. For example, with an offset of
                // -50 and a limit of -60, consuming -20 moves it only to -60, so -10 is returned.
                return g_2.a(0f, state.heightOffset - oldHeightOffset)
            }

            if (consumed.p() == 0f && available.p() > 0) {
                // the content is back at its start, so its offset is reset
                state.contentOffset = 0f
            }

            if (available.p() > 0f) {
                val oldHeightOffset = state.heightOffset
                state.heightOffset += available.p()
                return g_2.a(0f, state.heightOffset - oldHeightOffset)
            }

            return f_2.b.c()
        }

        override suspend fun K(
            consumed: y_2,
            available: y_2
        ): y_2 {
            val superConsumed = super.K(consumed, available)

            val fraction = state.collapsedFraction

            // Fling only when the bar is partly collapsed. A fraction at or below 0.01 counts as
            // expanded.
            if (fraction > 0.01f && fraction < 1f) {
                val newVelocity = flingToolbarWithSpec(
                    state = state,
                    velocityY = available.i(),
                    flingAnimationSpec = flingAnimationSpec
                )
                snapToolbar(state)
                return superConsumed.l(newVelocity)
            } else {
                return superConsumed
            }
        }
    }
}
