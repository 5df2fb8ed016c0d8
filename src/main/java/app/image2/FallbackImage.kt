/*
 * Draws a full-width image whose height follows aspectRatio. It loads the bitmap through
 * loadBitmap and draws the tinted resId drawable when there is no url or no bitmap yet. loadBitmap
 * returns null on the first composition and a bitmap once Glide delivers it, which recomposes this
 * function and swaps the placeholder for the real image.
 */
package app.image2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

// изображение на всю ширину с заданным aspectRatio; пока картинки нет, показывается resId
@Composable
fun showFallbackImage(
    url: String?,
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    color: Color = BaseChGTheme.colorScheme.base200,
    aspectRatio: Float,
    alignment: Alignment = Alignment.Center,
    isImageLoaded: (Boolean) -> Unit,
) {
    // height is derived from the full width: a 360 dp wide slot with aspectRatio 1.5 gets 240 dp
    // of height.
    val comModifier = modifier
        .fillMaxWidth()
        .aspectRatio(aspectRatio)

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    if (!url.isNullOrEmpty()) {
        // reassigned on every composition from loadBitmap's own remembered state, so a failed or
        // cleared load turns it back to null.
        bitmap = loadBitmap(url)

        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = comModifier,
                alignment = alignment,
                contentScale = contentScale,
            )
        } ?: Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = comModifier,
            contentScale = contentScale,
            colorFilter = ColorFilter.tint(color),
        )
        // called during composition, so it first reports false and reports true only after a
        // recomposition in which the bitmap is present.
        isImageLoaded(bitmap != null)
    } else {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = comModifier,
            contentScale = contentScale,
            colorFilter = ColorFilter.tint(color),
        )
        // a null or empty url never starts a request, and the callback always hears false here.
        isImageLoaded(false)
    }
}
