package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * A still row of grey product card shapes shown while a carousel loads; padded adds the screen's
 * side padding, and nothing is drawn when it is not visible.
 */
@Composable
fun ProductCarouselSkeleton(padded: Boolean = false, visible: Boolean = true) {
    if (!visible) return
    LazyRow(
        contentPadding = PaddingValues(horizontal = if (padded) 16.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false,
    ) {
        items(5) {
            Box(
                modifier = Modifier
                    .size(width = 152.dp, height = 296.dp)
                    .background(BaseChGTheme.colorScheme.base100, RoundedCornerShape(8.dp)),
            )
        }
    }
}

/** A grey card in the size of a dashboard navigation card, shown while the cards load. */
@Composable
fun TopNavCardSkeleton() {
    Box(
        modifier = Modifier
            .size(width = 96.dp, height = 88.dp)
            .background(BaseChGTheme.colorScheme.base100, RoundedCornerShape(12.dp)),
    )
}
