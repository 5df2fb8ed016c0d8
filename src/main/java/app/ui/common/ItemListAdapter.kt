/*
 * Base RecyclerView adapter over a private list of models, which it binds through
 * ModelViewHolder.bind. Clicks and long clicks go to one optional ItemListener together with the
 * row's model. setItems replaces the list, addItems appends to it and clear empties it, and each
 * change redraws everything with notifyDataSetChanged.
 */
package app.ui.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<P> :
    RecyclerView.Adapter<ModelViewHolder<P>>() {

    private var itemListener: ItemListener<P>? = null
    private var dataLoaded: Boolean = false
    private val items = mutableListOf<P>()

    private fun dispatchClick(i: Int, holder: ModelViewHolder<P>, view: View) {
        // i is the position captured at bind time, and the row's itemView is passed rather than
        // the clicked view.
        itemListener?.onItemClick(items[i], holder.itemView)
    }

    private fun dispatchLongClick(i: Int, holder: ModelViewHolder<P>, view: View): Boolean {
        // With no listener set, the long click is reported as unhandled (false).
        return itemListener?.onItemLongClick(items[i], holder.itemView) ?: false
    }

    fun setItemListener(callback: ItemListener<P>) {
        itemListener = callback
    }

    fun clear() {
        items.clear()
        dataLoaded = false
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ModelViewHolder<P>, position: Int) {
        holder.bind(items[position])
        // Listeners are set anew on each bind, replacing those left from the row's previous
        // position.
        holder.itemView.setOnClickListener { view ->
            dispatchClick(position, holder, view)
        }
        holder.itemView.setOnLongClickListener { view ->
            dispatchLongClick(position, holder, view)
        }
    }

    fun addItems(dataList: List<P>) {
        items.addAll(dataList)
        dataLoaded = true
        notifyDataSetChanged()
    }

    fun setItems(itemsList: List<P>) {
        // Clears first and then reuses addItems, so a single notifyDataSetChanged covers the whole
        // replacement.
        items.clear()
        dataLoaded = false
        addItems(dataList = itemsList)
    }

    override fun getItemCount(): Int = items.size
}
