/*
 * Builds a fixed-height, rounded navigation card from a dashboard button: an optional tinted image
 * at the top and the button title with a trailing icon pinned to the bottom. Tapping anywhere on
 * the card and tapping the icon both invoke the same callback.
 */
package app.dashboard.banners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.image2.loadBitmap
import app.repository.DashboardRepository
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun topNavCard(
    button: DashboardRepository.NavigationButtonDomain,
    onTopNavCardClick: () -> Unit
){
    // Width may vary from 130 to 165dp while height is fixed at 100dp; clip comes before
    // background so the fill and click ripple get the rounded corners.
    val definedModifier = Modifier
        .widthIn(min = 130.dp, max = 165.dp)
        .height(100.dp)
        .clip(RoundedCornerShape(8.dp))
    // clickable precedes padding, so the padded area is tappable too.
    Column(
        modifier = definedModifier
            .background(BaseChGTheme.colorScheme.bgElevatedBase)
            .clickable { onTopNavCardClick.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        val img = loadBitmap(button.imageUrl)
        // With no bitmap nothing is drawn, and the spacer still keeps the title at the bottom.
        img?.let {
            Image(
                bitmap = img.asImageBitmap(),
                modifier = Modifier.size(32.dp),
                contentDescription = "",
                colorFilter = ColorFilter.tint(BaseChGTheme.colorScheme.base900),
            )
        }
        // The weight takes all leftover column height, pushing the title to the card's bottom
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // A null title becomes an empty string, and wrapping stays enabled so two-word titles
        // split over two lines.
        textWithIcon(
            modifier = Modifier,
            singleLine = false,
            textBeforeIcon = button.title ?: "",
            onIconClick = { onTopNavCardClick.invoke() }
        )
    }
}
