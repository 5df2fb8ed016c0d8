/*
 * Renders the top-bar title as a gallery counter built from the pager's current page and the
 * screen state's photoSlideCount. It is composed only while isBottomVisible is false. Because it
 * reads both states, a page change or a flag flip recomposes it.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography as appTypography
import app.typography.textStyle20Line24Spacing002Weight3

internal class PagerCounterText(
    private val pagerState: PagerState,
    private val isBottomVisible:
    MutableState<Boolean>,
    private val state: State<ProductScreenState>
) {

    @Composable
    fun renderPagerCounter() {
        // The counter is shown only while the gallery is in front
        if (!this@PagerCounterText.isBottomVisible.value) {
            // Full width together with TextAlign.Center centres the counter across the whole title
            // slot rather than just its text.
            val modifier = Modifier.fillMaxWidth()
            // currentPage is zero-based, so one is added. On the third of five photos, currentPage
            // 2 passes 3 and 5 to the format string.
            val text = stringResource(
                R.string.title_product_gallery,
                this@PagerCounterText.pagerState.currentPage + 1,
                this@PagerCounterText.state.value.photoSlideCount
            )
            Text(
                text = text,
                modifier = modifier,
                color = BaseChGTheme.colorScheme.base1000,
                textAlign = TextAlign.Center,
                style = appTypography.textStyle20Line24Spacing002Weight3()
            )
        }
    }
}
