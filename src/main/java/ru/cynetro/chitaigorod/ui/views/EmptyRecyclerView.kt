package ru.cynetro.chitaigorod.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An extension for RecyclerView that shows an empty view when the adapter has no items. Empty view
 * may be any [View].
 */
open class EmptyRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    var emptyView: View? = null
        set(value) {
            field = value
            updateEmptyViewVisibility()
        }

    /**
     * Receives the empty view's visibility (VISIBLE or GONE) after each update.
     */
    var onEmptyViewStateChangeListener: (Int) -> Unit = { /* no-op */ }

    private val adapterObserver = EmptyRecyclerViewObserver(this)

    /**
     * Updates empty view visibility.
     */
    fun updateEmptyViewVisibility() {
        // Does nothing until both emptyView and an adapter are set.
        emptyView?.let { emptyView ->
            adapter?.let {
                if (it.itemCount == 0) {
                    visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                } else {
                    visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
                onEmptyViewStateChangeListener(emptyView.visibility)
            }
        }
    }

    /**
     * Moves the data observer from the old adapter to the new one.
     */
    override fun setAdapter(newAdapter: Adapter<*>?) {
        // The observer is removed from the old adapter first, so that adapter stops reporting to
        // this view once it is replaced.
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        super.setAdapter(newAdapter)
        newAdapter?.registerAdapterDataObserver(adapterObserver)
        updateEmptyViewVisibility()
    }
}
