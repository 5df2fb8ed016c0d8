/*
 * Turns a product into a StatefulItem list entry carrying the given buy-button state, through the
 * product's own changeProductState.
 */
package app.wanttoread2

import ru.cynetro.chitaigorod.data.model.ProductStateful
import product.list.BuyButtonState

public class ProductStateChanger(private val item: ProductStateful) {

    public fun changeState(newState: BuyButtonState): StatefulItem {
        return StatefulItem(item.changeProductState(newState))
    }
}
