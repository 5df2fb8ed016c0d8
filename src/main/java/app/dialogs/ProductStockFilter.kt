/*
 * Returns, in input order, only the products whose entity reports false for both isNotInStock()
 * and isWhereToBuy().
 */
package app.dialogs

import ru.cynetro.chitaigorod.data.model.ProductStateful

class ProductStockFilter(private val products: List<ProductStateful>) {

    fun filterInStock(): List<ProductStateful> {
        val available = mutableListOf<ProductStateful>()
        products.forEach {  product ->
            val isInStock = product.entity.run {
                // `or` does not short-circuit, so both checks run for every product.
                isNotInStock() or isWhereToBuy()
            }
            if (!isInStock) {
                available.add(product)
            }
        }
        return available
    }
}
