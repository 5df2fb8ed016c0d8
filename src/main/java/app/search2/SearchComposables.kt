/*
 * Provides two reusable composable lambdas for the search UI: a fixed prompt text and a search
 * icon tinted with the theme's base400 color.
 */
package app.search2

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SearchComposables {
    val notFoundContent: @Composable () -> Unit = {
        Text(text = "Найти книгу или товар")
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val hintIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base400,
        )
    }
}
