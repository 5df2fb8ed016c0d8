/*
 * A paging source base that gathers items added through a ModificationHandler and sends them as
 * one list on each flush, then empties that list. Removals are ignored.
 */
package app.listsync

import androidx.paging.rxjava2.RxPagingSource
import ru.cynetro.chitaigorod.data.model.Similarable

abstract class SimilarItemsDataSource<R : Similarable<R>>(
    private val modificationHandler: ModificationHandler<R>,
    private val sendLocalChangedItems: (List<R>) -> Unit
) : RxPagingSource<Int, R>() {

    private val lock = Object()
    private var items = emptyList<R>()

    init {
        modificationHandler.attachListener(object : ModificationHandler.ModificationListener<R> {
            override fun onItemAdded(item: R) = upsertItem(item)

            override fun onItemRemoved(item: R) = Unit

            override fun onFlushed() {
                sendLocalChangedItems(items)
                synchronized(lock) { items = emptyList() }
            }
        })
    }

    /**
     * An item that matches an existing one via areItemsTheSame replaces it at the same index;
     * otherwise it is appended. For example, adding A, then B, then a newer A' leaves [A', B].
     */
    private fun upsertItem(item: R) {
        val currentItems = items.toMutableList()
        val index = currentItems.indexOfFirst { existingFrame ->
            existingFrame.areItemsTheSame(item)
        }
        if (index >= 0) {
            currentItems[index] = item
        } else {
            currentItems += item
        }
        synchronized(lock) { items = currentItems }
    }
}
