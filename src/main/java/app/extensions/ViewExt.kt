package app.extensions

import android.view.View
import android.widget.TextView

/** Calls action with the clicked view. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { view -> action(view) }
}

/** The text shown, as a String. */
fun TextView.getTextString(): String = text.toString()

/** Shows the view and runs block on it when condition holds; otherwise hides it (GONE). */
inline fun <T : View> T.showIf(condition: Boolean, block: T.() -> Unit) {
    if (condition) {
        visibility = View.VISIBLE
        block()
    } else {
        visibility = View.GONE
    }
}
