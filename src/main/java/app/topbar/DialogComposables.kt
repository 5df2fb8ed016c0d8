package app.topbar

import androidx.compose.runtime.Composable

object DialogComposables {

    /**
     * Passes the slot's receiver through, but the content slot draws nothing.
     */
    val contentLambda: @Composable (F.C_2.() -> Unit) = { ContentComposable.renderContent(this) }

    val buttonLambda: @Composable (() -> Unit) = { ButtonComposable.renderButton() }

    object  ContentComposable {
        @Composable
        fun renderContent(boxScope: F.C_2){
            // renders nothing
        }
    }

    object  ButtonComposable {

        @Composable
        fun renderButton() {
            // The bar's title comes from the cancel string, and its back action does nothing.
            NavTopBar.drawNavTopBar(J0.f_2.b(R.string.cancel), onBack = { })
        }
    }
}
