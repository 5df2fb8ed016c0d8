package app.productstate

import ru.cynetro.chitaigorod.data.model.Product

/**
 * Base class for wrapped products
 */
sealed class ProductWrapper(
    val product: Product
)
