/*
 * Glide target that writes load results into a Compose bitmap state through
 * CatalogCategoryTab.updateBitmap: a ready bitmap is stored, and a cleared or failed load stores
 * null.
 */
package ru.cynetro.chitaigorod.ui.catalog

import androidx.compose.runtime.MutableState
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CatalogCategoryImageTarget(private val bitmapState: MutableState<Bitmap?>) :
    CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        CatalogCategoryTab.updateBitmap(bitmapState, resource)
    }

    /**
     * With null in the state, CatalogCategoryTab draws no icon or spacer, only the title.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        CatalogCategoryTab.updateBitmap(bitmapState, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        CatalogCategoryTab.updateBitmap(bitmapState, null)
    }
}
