/*
 * Wraps an order, its optional status and an expanded flag as one list row. areItemsTheSame
 * matches rows by order id, and areContentsTheSame compares order content and status. equals and
 * hashCode also include isExpanded, so two rows that differ only in expansion have the same
 * content but are unequal.
 */
package adapter.items

import ru.cynetro.chitaigorod.data.model.Order
import ru.cynetro.chitaigorod.data.model.OrderStatus

class OrderItem(
    val order: Order,
    var orderStatus: OrderStatus?,
    var isExpanded: Boolean = false
) : ListItem() {

    override fun areContentsTheSame(other: ListItem): Boolean {

        return when (other) {
            is OrderItem -> {
                // Expansion is left out here, so toggling isExpanded alone reports the content as
                // unchanged.
                val isContentSame = order.areContentsTheSame(other.order)
                isContentSame && orderStatus == other.orderStatus
            }
            else -> {
                false
            }
        }
    }

    override fun areItemsTheSame(other: ListItem): Boolean {
        return other is OrderItem && order.id == other.order.id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItem) return false

        if (order != other.order) return false
        if (orderStatus != other.orderStatus) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        // A null status hashes as 0, which agrees with equals treating two null statuses as equal.
        result = 31 * result + (orderStatus?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderWrapped(order=$order, orderStatus=$orderStatus, isExpanded=$isExpanded)"
    }
}
