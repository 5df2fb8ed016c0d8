// Stand-in for Landscapist (com.skydoves.landscapist: core, components, animation, glide), which no
// registry here serves. Only the members the app calls; the image is loaded by Glide.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

/** How a loaded image is laid out. */
data class ImageOptions(
    val contentScale: ContentScale = ContentScale.Crop,
    val alignment: Alignment = Alignment.Center,
)
