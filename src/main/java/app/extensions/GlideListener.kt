package app.extensions

import android.graphics.drawable.Drawable

/** Told by loadImageWithListener whether Glide loaded the image or failed. */
interface GlideListener {
    fun onLoadFailed()

    fun onResourceReady(resource: Drawable?)
}
