/*
 * Summarises how many cart products are out of stock.
 */
package ru.cynetro.chitaigorod.ui.cart

enum class StockStatus {
    HAS_AT_LEAST_ONE_NOT_IN_STOCK,
    ALL_NOT_IN_STOCK,
    OK
}
