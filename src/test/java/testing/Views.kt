package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Classic (non-Compose) views, as a user finds them on screen. */
object Views {

    /** The shown text view that reads [text], or null. */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the shown text view that reads [text] (or its nearest clickable parent); false if none shows. */
    fun clickText(view: View, text: String): Boolean {
        var target: View = find(view, text) ?: return false
        while (!target.isClickable) target = target.parent as View
        return target.performClick()
    }
}
