/*
 * A contract for an Event queue that can be read whole, appended to, cleared, or pruned by
 * transaction id.
 */
package app.galvenor

import cloud.galvenor.mobile_sdk.models.Event

/**
 * Хранит текущую очередь событий [Event]
 */
interface EventQueue {
    fun getAll(): List<Event>
    fun addAll(events: List<Event>)
    fun add(event: Event)
    fun clear()
    fun removeTransaction(transactionId: String)
}
