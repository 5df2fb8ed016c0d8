package ru.cynetro.chitaigorod.ui.catalog

import Y.l0_2
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import s4.c_2
import t4.b_2

/**
 * Loaded bitmaps go into bitmapState. Placeholder and error both reset it to null, so the tab then
 * shows only its title.
 */
class CatalogCategoryImageTarget(private val bitmapState: l0_2<Bitmap?>) :
    c_2<Bitmap>() {
    override fun c(resource: Bitmap, transition: b_2<in Bitmap>?) {
        CatalogCategoryTab.updateBitmap(bitmapState, resource)
    }

    override fun e(placeholder: Drawable?) {
        CatalogCategoryTab.updateBitmap(bitmapState, null)
    }

    override fun h(errorDrawable: Drawable?) {
        CatalogCategoryTab.updateBitmap(bitmapState, null)
    }
}
