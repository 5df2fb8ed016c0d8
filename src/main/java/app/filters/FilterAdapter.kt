/*
 * Feeds FilterItem subclasses into a RecyclerView list and picks each row's holder from the item's
 * itemId. Holders write user choices straight into the shared item objects, so clearSelection
 * resets those objects in place and then redraws every row. The callback given to
 * setOnExpandListener is handed to each group row when it is bound.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.state.DiffCallbackFactory

class FilterAdapter(
    diffUtilItemCallbackFactory: DiffCallbackFactory
) : ListAdapter<FilterItem, FilterViewHolder>(diffUtilItemCallbackFactory.create()) {

    companion object

    /**
     * Defaults to a no-op, so group rows bound before setOnExpandListener is called still have a
     * callback to invoke.
     */
    private var expandListener: () -> Unit = {}

    /**
     * Deselects SelectAllElement entries and group elements and moves ranges back to their
     * borders, all on the existing objects rather than on a new list.
     */
    fun clearSelection() {
        currentList.forEach { filter ->
            when (filter) {
                is SelectAllElement -> {
                    filter.isSelected = false
                }

                is FilterRange -> {
                    if (filter.maxFilterPrice != filter.borderMax || filter.minFilterPrice != filter.borderMin) {
                        filter.maxFilterPrice = filter.borderMax
                        filter.minFilterPrice = filter.borderMin
                    }
                }

                is FilterGroup -> {
                    filter.elements.forEach {
                        filter.expanded = true
                        if (it.isSelected) it.isSelected = false
                    }
                }
            }
        }
        // A full redraw is needed because the items were changed in place, so the diffing list is
        // never given a new list to compare.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        when (holder) {
            is ElementViewHolder -> holder.bind(getItem(position))
            is GroupViewHolder -> holder.bind(getItem(position), expandListener)
            is RangeViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return when (viewType) {
            0 -> ElementViewHolder.create(parent)
            1 -> RangeViewHolder.create(parent)
            2 -> GroupViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown View Type")
        }
    }

    fun setOnExpandListener(function: () -> Unit) {
        expandListener = function
    }

    /**
     * itemId is 0 for elements, 1 for ranges and 2 for groups, which are the cases
     * onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemId
    }
}
