package ui.epoxy

import androidx.recyclerview.widget.RecyclerView

/** Used for state saving management support in EpoxyLikeAdapter. */
interface EpoxyLikeAdapterDelegate {
    /**
     * Stores the holder's state under its own state key.
     */
    fun saveState(holder: StatefulViewHolder)

    fun removeState(key: Int)

    /**
     * Saves the states of holders currently attached for the given item count.
     */
    fun saveVisibleStates(recyclerView: RecyclerView, itemCount: Int)

    fun restoreState(holder: StatefulViewHolder, position: Int)
}
