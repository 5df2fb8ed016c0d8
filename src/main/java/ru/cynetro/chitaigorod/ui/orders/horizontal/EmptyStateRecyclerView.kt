package ru.cynetro.chitaigorod.ui.orders.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
class EmptyStateRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var emptyView: View? = null

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty && emptyView != null) View.GONE else View.VISIBLE
    }
}
