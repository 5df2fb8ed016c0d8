// Stand-in for Landscapist's animation module (see com/skydoves/landscapist/Landscapist.kt).
package com.skydoves.landscapist.animation.crossfade

import com.skydoves.landscapist.components.ImagePlugin

/** Fades the loaded image in over [duration] milliseconds. */
data class CrossFadePlugin(val duration: Int = 700) : ImagePlugin
