package extensions

import android.content.Context

/** Width of the screen in pixels. */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

/** Height of the screen in pixels. */
fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels
