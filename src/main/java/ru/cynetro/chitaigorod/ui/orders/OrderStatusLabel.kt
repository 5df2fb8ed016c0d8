package ru.cynetro.chitaigorod.ui.orders

/**
 * Each singleton carries its fixed user-facing display text; compare cases by type, not label.
 */
sealed class OrderStatusLabel(val label: String) {
    object NEW : OrderStatusLabel("Новый")
    object ORDER_COLLECTING : OrderStatusLabel("Сбор заказа")
    object IN_TRANSIT : OrderStatusLabel("В пути")
    object REACHED_PICKUP_POINT : OrderStatusLabel("Поступил в пункт выдачи")
    object COMPLETED : OrderStatusLabel("Выполнен")
    object COLLECTED : OrderStatusLabel("Собран")
}
