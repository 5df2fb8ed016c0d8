package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Classic (non-Compose) views, as a user finds them on screen. */
object Views {

    /** Taps the shown text view that reads [text] (or its nearest clickable parent); false if none shows. */
    fun clickText(view: View, text: String): Boolean = when {
        view is TextView && view.isShown && view.text.toString() == text -> {
            var target: View = view
            while (!target.isClickable) target = target.parent as View
            target.performClick()
        }
        view is ViewGroup -> (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
        else -> false
    }
}
