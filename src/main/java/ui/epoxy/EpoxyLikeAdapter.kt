/*
 * Keeps a list of items for a RecyclerView and passes view-holder state to an
 * EpoxyLikeAdapterDelegate. State is saved when a holder is recycled or the adapter detaches, and
 * it is restored after each bind. Subclasses supply only bindItem.
 */
package ui.epoxy

import androidx.recyclerview.widget.RecyclerView

/** Basic epoxy-style adapter. Support sticky states. */
abstract class EpoxyLikeAdapter<T, VH : BaseStatefulViewHolder>(
    private val epoxyLikeAdapterDelegate: EpoxyLikeAdapterDelegate
) : RecyclerView.Adapter<VH>() {

    var items: MutableList<T> = ArrayList()

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Saves the states of holders still laid out before detaching, with the current item count
        // as the range.
        epoxyLikeAdapterDelegate.saveVisibleStates(recyclerView, items.size)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    open fun removeState(key: Int) {
        epoxyLikeAdapterDelegate.removeState(key)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Restoring after bindItem lets saved state override the values that binding just set.
        bindItem(holder, position)
        epoxyLikeAdapterDelegate.restoreState(holder, position)
    }

    override fun onViewRecycled(holder: VH) {
        // Captures the holder's state before it is handed back for reuse.
        epoxyLikeAdapterDelegate.saveState(holder)
        super.onViewRecycled(holder)
    }

    abstract fun bindItem(holder: VH, position: Int)

    override fun getItemCount(): Int {
        return items.size
    }
}
