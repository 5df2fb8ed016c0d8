/*
 * Renders one catalog category tab as a Row with an optional icon and the category title. Each run
 * of invoke starts a Glide request whose CatalogCategoryImageTarget writes the result back through
 * the companion's updateBitmap. Writing the MutableState makes Compose recompose, and the Row then
 * reads the new bitmap. The icon and its spacer appear only while a bitmap is present, so a
 * missing or failed picture leaves just the title.
 */
package ru.cynetro.chitaigorod.ui.catalog

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import com.bumptech.glide.Glide
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.CatalogCategoryData

/**
 * A tab row with an optional icon and a title. Both use the base0 colour when index equals
 * pagerState.currentPage, and the inactive tab colour otherwise.
 */
internal class CatalogCategoryTab(private val data: CatalogCategoryData, private val index: Int, private val pagerState: PagerState) {
    /**
     * The companion lets CatalogCategoryImageTarget, a separate class, write the state; getBitmap
     * and setBitmap are private and only wrap value.
     */
    companion object {
        private fun MutableState<Bitmap?>.getBitmap() = value

        private fun MutableState<Bitmap?>.setBitmap(b: Bitmap?) {
            value = b
        }

        fun updateBitmap(bitmapState: MutableState<Bitmap?>, b: Bitmap?) {
            bitmapState.setBitmap(b)
        }
    }

    @Composable
    operator fun invoke() {
        // The state is remembered, so later passes reuse it and a loaded bitmap survives.
        val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
        Glide
            .with(LocalContext.current)
            .asBitmap()
            .load(data.attributes?.picture)
            .into(CatalogCategoryImageTarget(bitmapState))

        // Row with the category icon and title
        Row {
            // Reading value inside the Row's scope makes that scope recompose when the target
            // stores a new bitmap or null.
            val bitmap: Bitmap? = bitmapState.getBitmap()
            if (bitmap != null) {
                val iconTint = if (index == pagerState.currentPage) {
                    BaseChGTheme.colorScheme.base0
                } else {
                    BaseChGTheme.colorScheme.semanticHeaderTabsInactive
                }
                // ColorFilter.tint blends with SrcIn by default, so the icon keeps its alpha shape
                // but takes the same colour as the title; the content description is empty.
                Image(
                    bitmap.asImageBitmap(),
                    "",
                    colorFilter = ColorFilter.tint(iconTint)
                )
                Spacer(Modifier.width(8.dp))
            }
            // A missing attributes object or title gives an empty string, so the Text is still
            // laid out.
            val title = data.attributes?.title ?: ""
            val textColor = if (index == pagerState.currentPage) {
                BaseChGTheme.colorScheme.base0
            } else {
                BaseChGTheme.colorScheme.semanticHeaderTabsInactive
            }
            Text(title, color = textColor, style = defaultTypography.textStyle15Line20SpacingNeg001Weight4())
        }
    }
}
