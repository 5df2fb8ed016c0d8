/*
 * Shows the distinct featured categories found in a list of delivery points as a single-choice
 * list, with EMPTY always first. setItems rebuilds the items and resets the selection to EMPTY.
 * selectFeatured redraws only the previously and newly selected rows. Each holder captures
 * onFeaturedClick when it is created, so the callback must be set before any rows are created.
 */
package ui.delivery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isNonNegative
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryFeatured
import ru.cynetro.chitaigorod.data.model.DeliveryPointInfo

class FeaturedAdapter : RecyclerView.Adapter<FeaturedViewHolder>() {

  private var selectedFeatured: DeliveryFeatured? = null

  var onFeaturedClick: (featured: DeliveryFeatured, selected: Boolean) -> Unit =
      { _, _ -> }
  private var featuredItems: List<DeliveryFeatured> = emptyList()

  var onEmptyListener: () -> Unit = {}

  override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
    val featured = featuredItems[position]
    val selected = featured == selectedFeatured
    holder.bind(featured, selected)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder =
      FeaturedViewHolder(parent, onFeaturedClick)

  fun selectFeatured(featured: DeliveryFeatured) {
    if (selectedFeatured != featured) {
      // Looked up before selectedFeatured changes so the old row can be redrawn as unselected. The
      // result is -1 when nothing was selected.
      val oldIndex = featuredItems.indexOfFirst {
        it == selectedFeatured
      }
      selectedFeatured = featured
      if (oldIndex.isNonNegative()) {
        notifyItemChanged(oldIndex, featuredItems[oldIndex])
      }
      selectedFeatured?.let {
        val index = featuredItems.indexOfFirst {
          it == selectedFeatured
        }
        if (index.isNonNegative()) {
          notifyItemChanged(index, featuredItems[index])
        }
      }
    }
  }

  fun setItems(list: List<DeliveryPointInfo>) {
    // Null featured values are dropped and duplicates removed. For example, featured values [A,
    // null, A, B] give [EMPTY, A, B].
    val _featuredItems = list.mapNotNull { it.featured }.distinct().toMutableList().apply {
      add(0, DeliveryFeatured.EMPTY)
    }
    featuredItems = _featuredItems
    notifyDataSetChanged()
    selectFeatured(DeliveryFeatured.EMPTY)
    // A size of 1 means only EMPTY is present, so no point carries a featured value.
    if (featuredItems.size <= 1) onEmptyListener()
  }
  override fun getItemCount(): Int = featuredItems.size
}
