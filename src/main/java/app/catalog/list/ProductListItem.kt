/*
 * List rows, either a loading row or a product row, each comparing itself with another row by
 * identity and by content.
 */
package app.catalog.list

import coroutines.NetworkState
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Similarable

sealed class ProductListItem : Similarable<ProductListItem> {
    data class InfiniteLoading(val state: NetworkState) : ProductListItem() {
        /**
         * Every loading row matches every other regardless of state; a state change only shows in
         * areContentsTheSame.
         */
        override fun areItemsTheSame(other: ProductListItem) = other is InfiniteLoading

        override fun areContentsTheSame(other: ProductListItem) = other is InfiniteLoading && this.state == other.state
    }

    data class ProductItem(val productStateful: ProductStateful) : ProductListItem() {
        override fun areItemsTheSame(other: ProductListItem) =
                other is ProductItem && productStateful.entity.areItemsTheSame(other.productStateful.entity)

        /**
         * Same entity content but a changed state or bookmarkState still counts as changed
         * content.
         */
        override fun areContentsTheSame(other: ProductListItem) = other is ProductItem &&
                productStateful.entity.areContentsTheSame(other.productStateful.entity) &&
                productStateful.state == other.productStateful.state &&
                productStateful.bookmarkState == other.productStateful.bookmarkState
    }
}
