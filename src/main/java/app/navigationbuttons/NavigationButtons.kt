/*
 * Draws one square dashboard navigation tile: a rounded 120 dp box with a shimmer background that
 * calls onItemClick with its NavigationButtonDomain when tapped. The image at imageUrl is fetched
 * through loadBitmap and drawn over the box only once the result is non-null. Until then only the
 * shimmer box shows.
 */
package app.navigationbuttons

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.image2.loadBitmap
import app.repository.DashboardRepository
import app.ui.compose.shimmerEffect
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun NavigationButtons(
    navigationButton: DashboardRepository.NavigationButtonDomain,
    onItemClick: (DashboardRepository.NavigationButtonDomain) -> Unit
) {
    val buttonSize = 120
    // Clip comes before shimmerEffect and clickable, so the shimmer and the touch feedback both
    // follow the 8 dp rounded corners.
    Box(
        modifier = Modifier
            .size(buttonSize.dp)
            .clip(RoundedCornerShape(8.dp))
            .shimmerEffect(BaseChGTheme.colorScheme.base100)
            .clickable { onItemClick(navigationButton) }
    ) {
        var bitmap by remember { mutableStateOf<Bitmap?>(null) }
        // Reassigned on every recomposition with whatever loadBitmap returns, so the remembered
        // state always mirrors the latest result for imageUrl.
        bitmap = loadBitmap(navigationButton.imageUrl)

        bitmap?.let {
            // ContentScale.Fit keeps the picture's aspect ratio inside the 120 by 120 area. A
            // non-square image leaves the leftover space uncovered by the image.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(buttonSize.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
