/*
 * Holds a named, ordered group of ProductStateful items and swaps in an updated product by
 * returning a new instance rather than changing this one.
 */
package ru.cynetro.chitaigorod.data.model

/**
 * Книжная серия
 */
data class BookSeriesProducts(
    val name: String?,
    val order: Int?,
    val products: List<ProductStateful>
) : BookSeriesBlock() {
    /**
     * Every element for which areItemsTheSame returns true is replaced, and with no match the same
     * instance is returned.
     */
    fun modifyProduct(newBookSeriesProduct: ProductStateful): BookSeriesProducts {
        val copy = products.toMutableList()
        var modified = false

        products.forEachIndexed { index, product ->
            if (product.areItemsTheSame(newBookSeriesProduct)) {
                copy[index] = newBookSeriesProduct
                modified = true
            }
        }

        return if (modified) {
            copy(products = copy)
        } else {
            this
        }
    }
}
