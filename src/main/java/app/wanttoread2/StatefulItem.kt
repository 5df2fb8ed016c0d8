/*
 * Wraps a product as a list row; identity defers to the product's own areItemsTheSame, while
 * content comparison relies on equals.
 */
package app.wanttoread2

import ru.cynetro.chitaigorod.data.model.ProductStateful

class StatefulItem(val productStateful: ProductStateful) : WantToReadItem() {

    override fun areItemsTheSame(other: WantToReadItem): Boolean {
        return other is StatefulItem && this.productStateful.areItemsTheSame(other.productStateful)
    }

    override fun areContentsTheSame(other: WantToReadItem): Boolean {
        return this == other
    }
}
