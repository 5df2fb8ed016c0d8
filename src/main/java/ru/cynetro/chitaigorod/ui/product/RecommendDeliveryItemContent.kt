/*
 * Renders one lazy list item by taking the delivery at the given index and passing it to the
 * fragment's RecommendDelivery composable.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.cynetro.chitaigorod.data.model.ProductRecommendDelivery

internal class RecommendDeliveryItemContent(
    private val deliveries: List<ProductRecommendDelivery>,
    private val fragment: ProductFragment,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within deliveries.
        val delivery: ProductRecommendDelivery = deliveries[index]
        fragment.RecommendDelivery(delivery)
    }
}
