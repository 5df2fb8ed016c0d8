/*
 * Loads a remote image with Glide and exposes it as Compose state, so the calling composable
 * recomposes when the bitmap arrives, fails or is cleared.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.cynetro.chitaigorod.ChitaiGorodApplication

@Composable
fun loadBitmap(
    url: String,
    width: Int = 0,
    height: Int = 0,
    crop: Boolean = false,
): Bitmap? {
    // remembered per call site, so it survives recompositions and holds the last result Glide
    // delivered.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    val activityContext = LocalContext.current
    val appContext = activityContext.applicationContext as ChitaiGorodApplication

    // width and height default to 0 and reach buildImageUrl unchanged.
    val imageUrl = appContext.buildImageUrl(urlPath = url, width = width, height = height)

    // the request is issued each time this function composes; its callbacks only write the
    // remembered state.
    Glide.with(activityContext)
        .asBitmap()
        .load(imageUrl)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmap = null
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                bitmap = null
            }
        })

    // null until onResourceReady has run, which includes the first composition.
    return bitmap
}
