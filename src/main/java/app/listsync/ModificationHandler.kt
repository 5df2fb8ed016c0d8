/*
 * Relays added and removed items to a single listener and follows each add batch or each removal
 * with onFlushed. Before a listener is attached, changes are buffered in pendingAdds and
 * pendingRemoves. attachListener replays the adds first as one batch, then each removal with its
 * own flush.
 */
package app.listsync

import ru.cynetro.chitaigorod.data.model.Similarable

class ModificationHandler<T : Similarable<T>> {

    private var listener: ModificationListener<T>? = null

    /**
     * Every item in the collection is reported before a single onFlushed, so the listener sees
     * them as one batch.
     */
    fun addItems(items: Collection<T>) {
        val listener = listener
        if (listener != null) {
            items.forEach(listener::onItemAdded)
            listener.onFlushed()
        } else {
            pendingAdds.addAll(items)
        }
    }

    fun addItem(item: T) {
        val listener = listener
        if (listener != null) {
            listener.onItemAdded(item)
            listener.onFlushed()
        } else {
            pendingAdds += item
        }
    }

    fun removeItem(item: T) {
        val listener = listener
        if (listener != null) {
            listener.onItemRemoved(item)
            listener.onFlushed()
        } else {
            pendingRemoves += item
        }
    }

    private val pendingAdds = mutableListOf<T>()

    private val pendingRemoves = mutableListOf<T>()
    internal fun attachListener(value: ModificationListener<T>?) {
        listener = value
        if (pendingAdds.isNotEmpty()) {
            // The buffer is copied and cleared before the replay, because addItems appends back
            // into pendingAdds when value is null.
            val adds = pendingAdds.toList()
            pendingAdds.clear()
            addItems(adds)
        }
        if (pendingRemoves.isNotEmpty()) {
            val removes = pendingRemoves.toList()
            pendingRemoves.clear()
            removes.forEach(::removeItem)
        }
    }

    interface ModificationListener<T> {

        fun onItemAdded(item: T)

        fun onItemRemoved(item: T)

        fun onFlushed()
    }
}
