/*
 * Provides a shared lazy-list item body that renders one full-width BrandDivider as placeholder
 * content.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PlaceholderItemContent {

    val placeholderContent: @Composable LazyItemScope.() -> Unit = {
        BrandDivider(Modifier.fillMaxWidth())
    }
}
