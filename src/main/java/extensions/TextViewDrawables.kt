package extensions

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Sets the view's compound drawables by resource id, start/end following the layout direction; 0 leaves a side empty. */
fun TextView.setDrawablesResIds(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes end: Int = 0,
    @DrawableRes bottom: Int = 0,
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}
