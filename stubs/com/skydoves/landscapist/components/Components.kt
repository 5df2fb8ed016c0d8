// Stand-in for Landscapist's components module (see com/skydoves/landscapist/Landscapist.kt).
package com.skydoves.landscapist.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Something an image component carries, such as a cross-fade. */
interface ImagePlugin

/** The plugins an image is shown with. */
class ImageComponent(val plugins: List<ImagePlugin>)

class ImageComponentBuilder {
    internal val plugins = mutableListOf<ImagePlugin>()

    operator fun ImagePlugin.unaryPlus() {
        plugins.add(this)
    }
}

@Composable
fun rememberImageComponent(block: ImageComponentBuilder.() -> Unit): ImageComponent =
    remember { ImageComponent(ImageComponentBuilder().apply(block).plugins.toList()) }
