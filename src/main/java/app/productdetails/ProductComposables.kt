/*
 * Provides two fixed composables, a themed "more" icon and a placeholder text, each also wrapped
 * in a stored lambda at the end.
 */
package app.productdetails

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ProductComposables {
    object MoreButtonComposable {
        @Composable
        fun Content() {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = "More",
                tint = BaseChGTheme.colorScheme.base1000
            )
        }
    }

    object PlaceholderComposable {
        @Composable
        fun Content() {
            // stringResource resolves the text for the current configuration, so the shown text
            // follows the locale.
            Text(stringResource(R.string.general_placeholder))
        }
    }

    /**
     * These lambdas are created once with the object and can be passed wherever composable content
     * is expected.
     */
    val moreButtonContent = @Composable { MoreButtonComposable.Content() }
    val placeholderContent = @Composable { PlaceholderComposable.Content() }
}
