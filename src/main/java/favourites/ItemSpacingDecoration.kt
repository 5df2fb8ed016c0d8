/*
 * Spaces list rows by setting padding on each row view itself; the offset rect is left untouched.
 */
package favourites

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R

class ItemSpacingDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val itemPosition = parent.getChildAdapterPosition(view)
    val padding = resources.getDimensionPixelOffset(R.dimen.keyline_3)

    // The first row gets keyline_3 above and below, later rows only below, so each gap is one
    // keyline.
    if (itemPosition == 0) {
      view.setPadding(0, padding, 0, padding)
    } else {
      view.setPadding(0, 0, 0, padding)
    }
  }
}
