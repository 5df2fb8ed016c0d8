/*
 * Passes a Product up to ProductWrapper and declares no members of its own.
 */
package app.productstate

import ru.cynetro.chitaigorod.data.model.Product

class ProductArgs(product: Product) : ProductWrapper(product)
