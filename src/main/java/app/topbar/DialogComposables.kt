/*
 * Provides fixed composable lambdas for a dialog. The content slot draws nothing, and the button
 * slot draws drawNavTopBar with the cancel string.
 */
package app.topbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R

object DialogComposables {

    val contentLambda: @Composable (BoxScope.() -> Unit) = { ContentComposable.renderContent(this) }

    /**
     * The back callback passed to drawNavTopBar is empty, so the call supplies no back action.
     */
    val buttonLambda: @Composable (() -> Unit) = { ButtonComposable.renderButton() }

    object  ContentComposable {
        @Composable
        fun renderContent(boxScope: BoxScope){
            // renders nothing
        }
    }

    object  ButtonComposable {

        @Composable
        fun renderButton() {
            drawNavTopBar(stringResource(R.string.cancel), onBack = { })
        }
    }
}
