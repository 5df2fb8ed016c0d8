/*
 * One-off search screen events: either a wrapped product-list ScreenEffect or a filter-loading
 * error message.
 */
package ru.cynetro.chitaigorod.ui.search

import app.product.dialog.ScreenEffect

sealed class SearchEffect {
    data class BasePagedProductsEffect(val basePagedProductsEffect: ScreenEffect) : SearchEffect()
    data class ErrorLoadingFilters(val message: String) : SearchEffect()
}
