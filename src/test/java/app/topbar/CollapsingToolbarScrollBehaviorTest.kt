package app.topbar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The toolbar takes upward scroll before the content, only as far as its height limit. */
class CollapsingToolbarScrollBehaviorTest {

    @Test
    fun preScrollCollapsesTheToolbarUpToItsLimit() {
        val state = CollapsingToolbarState(-100f, 0f, 0f)
        val connection = CollapsingToolbarScrollBehavior(state, null).nestedScrollConnection

        assertEquals(Offset(0f, -30f), connection.onPreScroll(Offset(5f, -30f), NestedScrollSource.UserInput))
        assertEquals(0.3f, state.collapsedFraction, 0.0001f)

        connection.onPreScroll(Offset(0f, -500f), NestedScrollSource.UserInput)
        assertEquals(-100f, state.heightOffset, 0f)
        // At the limit nothing more is taken, and downward scroll is left to the content.
        assertEquals(Offset.Zero, connection.onPreScroll(Offset(0f, -10f), NestedScrollSource.UserInput))
        assertEquals(Offset.Zero, connection.onPreScroll(Offset(0f, 10f), NestedScrollSource.UserInput))
    }
}
