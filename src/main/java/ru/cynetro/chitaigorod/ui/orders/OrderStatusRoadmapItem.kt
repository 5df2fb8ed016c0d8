/*
 * Pairs an order status with a passed or not-passed indicator.
 */
package ru.cynetro.chitaigorod.ui.orders

data class OrderStatusRoadmapItem(val status: OrderStatusLabel, val indicatorState: IndicatorState) {
    enum class IndicatorState {
        PASSED, NOT_PASSED
    }
}
