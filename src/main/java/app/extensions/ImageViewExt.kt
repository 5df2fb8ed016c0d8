/*
 * Loads images into an ImageView with Glide. A URL that is null or does not start with "http" is
 * expanded by the application's buildImageUrl using the view's measured width and height. Full
 * URLs are loaded as given.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.R
import timber.log.Timber

fun ImageView.loadImage(imageUrl: String?) {
    // Sizes are read at call time and are 0 if the view has not been measured yet.
    val height = measuredHeight
    val width = measuredWidth
    if (imageUrl == null || !imageUrl.startsWith("http")) {
      Timber.tag("IMAGE").d(imageUrl)
      context.applicationContext.let {
        // Assumes the Application is a ChitaiGorodApplication. A null URL is passed as an empty
        // string.
        val url = (it as ChitaiGorodApplication).buildImageUrl(imageUrl ?: "", width, height)
        Glide.with(this)
          .load(url)
          .placeholder(R.drawable.ic_image_placeholder)
          .dontAnimate()
          .into(this)
      }
    } else {
      Glide.with(this)
        .load(imageUrl)
        .placeholder(R.drawable.ic_image_placeholder)
        .dontAnimate()
        .into(this)
    }
  }

fun ImageView.loadBitmap(imageBitmap: Bitmap, options: RequestBuilder<Drawable>.() -> Unit) {
  // options runs on the request builder, letting callers add settings before loading.
  Glide.with(this).load(imageBitmap).apply(options).into(this)
}

fun ImageView.loadImageWithListener(imageUrl: String?, listener: GlideListener? = null, options: RequestBuilder<Drawable>.() -> Unit = {}) {
  val height = measuredHeight
  val width = measuredWidth
  val url = if (imageUrl == null || !imageUrl.startsWith("http")) {
    Timber.tag("IMAGE").d(imageUrl)
    context.applicationContext.let {
      (it as ChitaiGorodApplication).buildImageUrl(imageUrl ?: "", width, height)
    }
  } else {
    imageUrl
  }

  // SVGs load as PictureDrawable with SvgDrawableListener. In this branch, the caller's listener
  // and options are not used.
  if(url.endsWith(".svg")) {
    Glide.with(this)
      .`as`(PictureDrawable::class.java)
      .listener(SvgDrawableListener())
      .load(Uri.parse(url))
      .into(this)
  } else {
    Glide.with(this)
      .load(url)
      .dontAnimate()
      .apply(options)
      .addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>,
          isFirstResource: Boolean
        ): Boolean {
          listener?.onLoadFailed()
          // Returning false lets Glide continue its normal failure handling.
          return false
        }

        override fun onResourceReady(
          resource: Drawable,
          model: Any,
          target: Target<Drawable>?,
          dataSource: DataSource,
          isFirstResource: Boolean
        ): Boolean {
          listener?.onResourceReady(resource)
          // Returning false lets Glide still set the drawable into the view.
          return false
        }
      })
      .into(this)
  }
}
