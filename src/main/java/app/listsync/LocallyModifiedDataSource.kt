/*
 * A paging source base that collects local edits reported by a ModificationHandler and sends them
 * out in batches. Constructing it attaches its listener to the handler, replacing any listener
 * attached earlier. Added items are upserted into updatedItems and removed items are recorded once
 * in removedItems. Each flush sends both lists through sendLocalChangedItems and then empties
 * them.
 */
package app.listsync

import androidx.paging.rxjava2.RxPagingSource
import ru.cynetro.chitaigorod.data.model.Similarable

abstract class LocallyModifiedDataSource<R : Similarable<R>>(
    private val modificationHandler: ModificationHandler<R>,
    private val sendLocalChangedItems: (LocallyModifiedItems<R>) -> Unit
) : RxPagingSource<Int, R>() {

    private val lock = Object()
    private var updatedItems = emptyList<R>()
    private var removedItems = emptyList<R>()

    init {
        modificationHandler.attachListener(object : ModificationHandler.ModificationListener<R> {
            override fun onItemAdded(item: R) = recordUpdate(item)

            override fun onItemRemoved(item: R) = recordRemoval(item)

            override fun onFlushed() {
                sendLocalChangedItems(LocallyModifiedItems(updatedItems, removedItems))
                synchronized(lock) {
                    updatedItems = emptyList()
                    removedItems = emptyList()
                }
            }
        })
    }

    /**
     * The change is built on a copy and published under the lock. An item matching an existing one
     * via areItemsTheSame replaces it at the same position.
     */
    private fun recordUpdate(item: R) {
        val updatedItems = this.updatedItems.toMutableList()
        val index = updatedItems.indexOfFirst { existingFrame ->
            existingFrame.areItemsTheSame(item)
        }
        if (index >= 0) {
            updatedItems[index] = item
        } else {
            updatedItems += item
        }
        synchronized(lock) { this.updatedItems = updatedItems }
    }

    private fun recordRemoval(removedItem: R) {
        val removedItems = this.removedItems.toMutableList()
        val index = removedItems.indexOfFirst { removedFrame ->
            removedFrame.areItemsTheSame(removedItem)
        }
        // Removing an item that is already recorded changes nothing, so each removed item appears
        // at most once.
        if (index == -1) {
            removedItems += removedItem
        }
        synchronized(lock) { this.removedItems = removedItems }
    }

    data class LocallyModifiedItems<R>(val updatedItems: List<R>, val removedItems: List<R>)
}
