package app.topbar

import androidx.compose.runtime.Composable

object ToolbarComposables {

    /**
     * Holding the lambda once lets callers pass this icon as a slot.
     */
    val iconLambda: @Composable (() -> Unit) = { IconComposable.renderIcon() }

    object IconComposable {
        @Composable
        fun renderIcon() {
            W.E_2.b(imageVector = T.a_2.a(S.a_2.a.a()), contentDescription = null)
        }
    }
}
