/*
 * Sets the grid span from the item count. With no layout manager, a new horizontal grid is
 * installed, where span means rows. An existing grid only has its span updated, and any other
 * manager is left as is.
 */
package coroutines

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setGridSpan(itemCount: Int) {
    val span = SpanCounter.spanCount(itemCount)
    if (this.layoutManager == null) {
        this.layoutManager = GridLayoutManager(context, span, GridLayoutManager.HORIZONTAL, false)
    } else if (this.layoutManager is GridLayoutManager) {
        (this.layoutManager as GridLayoutManager).spanCount = span
    }
}
