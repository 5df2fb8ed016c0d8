package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the list back to its first item: a list further down than [jumpThreshold] items first
 * jumps to that distance, so the smooth scroll that follows stays short.
 */
fun RecyclerView.scrollSmoothly(jumpThreshold: Int) {
    val first = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    if (first > jumpThreshold) {
        scrollToPosition(jumpThreshold)
    }
    smoothScrollToPosition(0)
}
