/*
 * Shows one sort row: the option's name as the title, and an icon background chosen by selection
 * state. A click passes the bound model to the listener supplied by the adapter.
 */
package categories

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.SearchSortType

class SortViewHolder(
    itemView: View,
    private val clickListener: (SearchSortType) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object

    /**
     * Both lookups are nullable, so bind skips any view the inflated layout lacks.
     */
    private val iconView: AppCompatImageView? = itemView.findViewById(R.id.icon)
    private val titleView: TextView? = itemView.findViewById(R.id.title)

    private fun onItemClicked(model: SearchSortType, view: View) {
        clickListener(model)
    }

    fun bind(model: SearchSortType, isSelected: Boolean) {
        titleView?.setText(model.name)
        iconView?.setBackgroundResource(
            if (isSelected) {
                R.drawable.sort_item_background_selected
            } else {
                R.drawable.sort_item_background
            }
        )
        // The click listener is replaced on every bind, so a recycled row reports the model it
        // currently shows.
        itemView.setOnClickListener { view ->
            onItemClicked(model, view)
        }
    }
}
