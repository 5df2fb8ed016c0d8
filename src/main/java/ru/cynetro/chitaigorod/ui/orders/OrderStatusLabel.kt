/*
 * A closed set of order status singletons, each with a fixed Russian label; since they are
 * objects, equality compares identity.
 */
package ru.cynetro.chitaigorod.ui.orders

sealed class OrderStatusLabel(val label: String) {
    object New : OrderStatusLabel("Новый")
    object OrderCollecting : OrderStatusLabel("Сбор заказа")
    object InTransit : OrderStatusLabel("В пути")
    object ReachedPickupPoint : OrderStatusLabel("Поступил в пункт выдачи")
    object Completed : OrderStatusLabel("Выполнен")
    object Collected : OrderStatusLabel("Собран")
}
