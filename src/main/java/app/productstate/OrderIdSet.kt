/*
 * Records order ids in memory for membership checks; adding an existing id changes nothing.
 */
package app.productstate

class OrderIdSet {
    private val orderIds : MutableSet<Int> = mutableSetOf()

    fun containsOrder(orderId: Int): Boolean {
        return orderIds.contains(orderId)
    }

    fun addOrder(orderId: Int) {
        orderIds.add(orderId)
    }
}
