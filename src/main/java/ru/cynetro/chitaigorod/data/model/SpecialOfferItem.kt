/*
 * Wraps a SpecialOffer with a mutable display flag. Items match by offer id, and contents match
 * only when every field, including that flag, is equal.
 */
package ru.cynetro.chitaigorod.data.model

data class SpecialOfferItem(
    val specialOffer: SpecialOffer,
    var isNeedToDisplayPlaces: Boolean = true
):Similarable<SpecialOfferItem>{
    override fun areItemsTheSame(other: SpecialOfferItem): Boolean {
        return specialOffer.id == other.specialOffer.id
    }

    override fun areContentsTheSame(other: SpecialOfferItem): Boolean {
        return this == other
    }
}
