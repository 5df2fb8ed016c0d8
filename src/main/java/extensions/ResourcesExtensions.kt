package extensions

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

/** The colour for id, without a theme. */
fun Resources.getColorCompat(@ColorRes id: Int): Int = ResourcesCompat.getColor(this, id, null)

/** The system's status bar height in pixels; 0 when the system declares none. */
val Resources.statusBarHeight: Int
    get() {
        val id = getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) getDimensionPixelSize(id) else 0
    }

/** Whether the system shows a status bar (declares a height for it). */
val Resources.showStatusBar: Boolean
    get() = statusBarHeight > 0
