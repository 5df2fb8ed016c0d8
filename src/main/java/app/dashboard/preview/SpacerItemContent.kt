/*
 * Draws a fixed empty Spacer 20 dp high for use as lazy-list item content;
 * DashboardPreviews.itemContent passes its receiver scope in.
 */
package app.dashboard.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemContent {

    @Composable
    fun drawSpacer(item: LazyItemScope) {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
