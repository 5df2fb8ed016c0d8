/*
 * Draws a filled back-arrow icon in the theme's base1000 tint, reused as button content through
 * ComposableCache.
 */
package app.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object IconRenderer {
    @Composable
    fun drawIcon() {
        // A null contentDescription leaves the icon without a spoken label.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }
}
