/*
 * Asks the EmptyRecyclerView to re-check its empty-view visibility when the adapter reports a full
 * change, an insertion or a removal; item changes and moves do not trigger it.
 */
package ru.cynetro.chitaigorod.ui.views

import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerViewObserver(private val emptyRecyclerView: EmptyRecyclerView) :
    RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        emptyRecyclerView.updateEmptyViewVisibility()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        emptyRecyclerView.updateEmptyViewVisibility()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        emptyRecyclerView.updateEmptyViewVisibility()
    }

}
