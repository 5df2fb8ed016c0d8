package specialoffer

import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.Similarable

/**
 * A product row of a special offer's list; identity is the product, contents include its states.
 */
data class SpecialOfferStatefulItem(val productStateful: ProductStateful) : Similarable<SpecialOfferStatefulItem> {

    fun changeState(newState: BuyButtonState) = copy(productStateful = productStateful.changeProductState(newState))

    override fun areItemsTheSame(other: SpecialOfferStatefulItem) = productStateful.areItemsTheSame(other.productStateful)

    override fun areContentsTheSame(other: SpecialOfferStatefulItem) = productStateful.areContentsTheSame(other.productStateful)

    companion object {
        fun create(productStateful: ProductStateful) = SpecialOfferStatefulItem(productStateful)
    }
}
