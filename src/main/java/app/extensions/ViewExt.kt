package app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes

/** Calls action with the clicked view. */
fun View.setOnClick(action: (View) -> Unit) {
    setOnClickListener { view -> action(view) }
}

/** Inflates the layout with this group as its parent, by default without attaching it. */
fun ViewGroup.inflate2(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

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
