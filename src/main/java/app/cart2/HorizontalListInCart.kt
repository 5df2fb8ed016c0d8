/*
 * Holds one titled product row plus its recommendation and show-all flags.
 */
package app.cart2

import ru.cynetro.chitaigorod.data.model.ProductStateful

data class HorizontalListInCart(
    val list: List<ProductStateful>,
    val title: String,
    val isRecommend: Boolean,
    val isShowAll: Boolean
)
