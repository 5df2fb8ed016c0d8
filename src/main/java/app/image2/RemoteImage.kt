/*
 * Draws a full-width image loaded through loadBitmap with crop set, scaled to fill the height by
 * default. It falls back to the tinted resId drawable when there is no url or no bitmap yet. If
 * resId is null, nothing is drawn in those cases, while isImageLoaded still receives the outcome
 * on each composition.
 */
package app.image2

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun showImage(
    modifier: Modifier = Modifier,
    url: String?,
    @DrawableRes resId: Int? = R.drawable.ic_no_logo,
    contentScale: ContentScale = ContentScale.FillHeight,
    color: Color = BaseChGTheme.colorScheme.base200,
    isImageLoaded: (Boolean) -> Unit,
    alignment: Alignment = Alignment.Center,
) {
    // only the width is fixed here; the height comes from the modifier passed in or from the drawn
    // content.
    val comModifier = modifier
        .fillMaxWidth()

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    if (!url.isNullOrEmpty()) {
        // no width or height is given, so the 0 defaults reach buildImageUrl.
        bitmap = loadBitmap(url, crop = true)

        bitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = comModifier,
                alignment = alignment,
                contentScale = contentScale,
            )
        } ?: resId?.let {
            // the tint applies only to the fallback drawable, never to the loaded bitmap.
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = comModifier,
                contentScale = contentScale,
                colorFilter = ColorFilter.tint(color),
            )
        }
        // false until a recomposition after Glide delivers the bitmap, and false again after a
        // failed or cleared load.
        isImageLoaded(bitmap != null)
    } else {
        resId?.let {
            Image(
                painter = painterResource(resId),
                contentDescription = null,
                modifier = comModifier,
                contentScale = contentScale,
                colorFilter = ColorFilter.tint(color),
            )
        }
        // reported even when resId is null and nothing was drawn.
        isImageLoaded(false)
    }
}
