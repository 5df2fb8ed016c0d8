// Stand-in for Landscapist's glide module (see com/skydoves/landscapist/Landscapist.kt): hands the
// loading on to Glide.
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossFadePlugin
import com.skydoves.landscapist.components.ImageComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private sealed class GlideImageState {
    object Loading : GlideImageState()
    class Success(val bitmap: Bitmap) : GlideImageState()
    object Failure : GlideImageState()
}

/** Loads [imageModel] with Glide; shows [failure] when there is nothing to load or loading fails. */
@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    imageOptions: ImageOptions = ImageOptions(),
    component: ImageComponent = ImageComponent(emptyList()),
    failure: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    val model = imageModel()
    val state by produceState<GlideImageState>(GlideImageState.Loading, model) {
        value = if (model == null) {
            GlideImageState.Failure
        } else {
            withContext(Dispatchers.IO) {
                runCatching { Glide.with(context).asBitmap().load(model).submit().get() }
                    .fold({ GlideImageState.Success(it) }, { GlideImageState.Failure })
            }
        }
    }
    val duration = component.plugins.filterIsInstance<CrossFadePlugin>().firstOrNull()?.duration ?: 0
    Crossfade(targetState = state, animationSpec = tween(duration), label = "GlideImage") { shown ->
        when (shown) {
            is GlideImageState.Success -> Image(
                bitmap = shown.bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = modifier,
                contentScale = imageOptions.contentScale,
                alignment = imageOptions.alignment,
            )
            GlideImageState.Failure -> failure()
            GlideImageState.Loading -> Unit
        }
    }
}
