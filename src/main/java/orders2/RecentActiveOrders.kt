/*
 * Picks up to five non-completed orders, newest order date first.
 */
package orders2

import ru.cynetro.chitaigorod.data.model.Order

class RecentActiveOrders(
    private val list: List<Order>
) {

    companion object

    fun getRecent() = list.filter { !it.isCompleted() }
        .sortedWith(OrderDateComparator())
        .take(5)

    // Newest orders first
    class OrderDateComparator : Comparator<Order> {
        // The arguments are swapped to sort in descending order; orders with a null date sort
        // last.
        override fun compare(o1: Order, o2: Order) = compareValues(o2.orderDate, o1.orderDate)
    }
}
