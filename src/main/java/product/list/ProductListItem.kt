/*
 * Wraps a ProductStateful as a ProductListItem and answers the two checks Similarable asks for.
 * Item identity rests only on the entity. Content also compares state and bookmarkState. Any other
 * ProductListItem never matches.
 */
package product.list

import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Similarable

sealed class ProductListItem : Similarable<ProductListItem> {
    data class ProductStatefulItem(
        val productStateful: ProductStateful
    ) : ProductListItem() {

        /**
         * The content check passes only if the entities' own check passes and both state and
         * bookmarkState are equal, so toggling a bookmark alone counts as a change.
         */
        override fun areContentsTheSame(other: ProductListItem): Boolean {
            return when (other) {
                is ProductStatefulItem -> productStateful.entity.areContentsTheSame(other.productStateful.entity)
                        && productStateful.state == other.productStateful.state
                        && productStateful.bookmarkState == other.productStateful.bookmarkState
                else -> false
            }
        }

        /**
         * Ignores state and bookmarkState, so the same entity stays the same item whatever its
         * button or bookmark state.
         */
        override fun areItemsTheSame(other: ProductListItem): Boolean {
            return when (other) {
                is ProductStatefulItem -> productStateful.entity.areItemsTheSame(other.productStateful.entity)
                else -> false
            }
        }

        override fun toString(): String {
            return "Product(productStateful=$productStateful)"
        }
    }
}
