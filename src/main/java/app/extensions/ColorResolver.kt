package app.extensions

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/** Colour resources resolved to colour values with no theme applied. */
object ColorResolver {

    @ColorInt
    fun resolve(resources: Resources, @ColorRes colorRes: Int): Int =
        ResourcesCompat.getColor(resources, colorRes, null)

    @ColorInt
    fun resolveColor(resources: Resources, @ColorRes colorRes: Int): Int = resolve(resources, colorRes)

    @ColorInt
    fun getColor(resources: Resources, @ColorRes colorRes: Int): Int = resolve(resources, colorRes)
}
