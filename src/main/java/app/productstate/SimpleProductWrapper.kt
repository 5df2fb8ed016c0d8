package app.productstate

import ru.cynetro.chitaigorod.data.model.Product

/**
 * Wraps a Product
 */
class SimpleProductWrapper(
    product: Product
) : ProductWrapper(product)
