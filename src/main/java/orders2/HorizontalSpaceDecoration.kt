/*
 * Adds a fixed right-hand gap after every item of the RecyclerView it decorates. The gap's size is
 * read once from a dimension resource.
 */
package orders2

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R

class HorizontalSpaceDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelOffset(R.dimen.dimen_4)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only the right edge is set, so the last item gets the gap too.
        outRect.right = spacing
    }
}
