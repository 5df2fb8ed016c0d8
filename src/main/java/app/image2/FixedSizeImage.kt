/*
 * Draws an image of fixed dp size, asking loadBitmap for a bitmap sized to the same box in pixels
 * and drawing the tinted resId drawable until one arrives. Each composition reads the current
 * density and converts the dp sizes. It swaps the placeholder for the bitmap once loadBitmap's
 * state changes.
 */
package app.image2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun showFixedSizeImage(
    url: String?,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.FillWidth,
    color: Color = BaseChGTheme.colorScheme.base200,
    width: Int,
    height: Int,
    crop: Boolean = false,
) {
    val comModifier = modifier
        .width(width.dp)
        .height(height.dp)

    val density = LocalDensity.current

    // pixel size is the dp value times density, truncated by toInt: 100 dp at density 2.625 gives
    // 262 px.
    val widthPx = with(density) { width.dp.toPx().toInt() }
    val heightPx = with(density) { height.dp.toPx().toInt() }

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // only a null url skips loading; an empty string is still passed to loadBitmap, and when url
    // later becomes null the last bitmap stays in state.
    url?.let {
        bitmap = loadBitmap(it, width = widthPx, height = heightPx, crop = crop)
    }

    // the loaded bitmap is drawn without the tint that the placeholder receives.
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            modifier = comModifier,
            contentScale = contentScale,
        )
    } ?: Image(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = comModifier,
        contentScale = contentScale,
        colorFilter = ColorFilter.tint(color),
    )
}
