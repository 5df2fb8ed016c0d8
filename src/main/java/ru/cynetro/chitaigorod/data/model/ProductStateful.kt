/*
 * Pairs a Product with its buy-button state and bookmark state, and parcels the three in sequence:
 * the product's own data first, then the two enum names as strings. Methods that change the state
 * return copies. The Similarable methods compare items by id and compare contents by the entity
 * and both states.
 */
package ru.cynetro.chitaigorod.data.model

import android.os.Parcel
import android.os.Parcelable
import product.list.BookmarkState
import product.list.BuyButtonState

data class ProductStateful(
    val entity: Product,
    var state: BuyButtonState,
    var bookmarkState: BookmarkState
) : Parcelable, Similarable<ProductStateful> {
    companion object CREATOR : Parcelable.Creator<ProductStateful> {
        /**
         * Reads in the same order that writeToParcel writes. A null string fails at !!, and a name
         * that matches no constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ProductStateful {
            return ProductStateful(
                Product.createFromParcel(parcel),
                BuyButtonState.valueOf(parcel.readString()!!),
                BookmarkState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ProductStateful?> {
            return arrayOfNulls(size)
        }
    }

    val id: Int
        get() = entity.id

    /**
     * Returns a new instance with bookmarkState and entity kept. The receiver is left unchanged
     * even though state is a var.
     */
    fun changeProductState(newState: BuyButtonState): ProductStateful {
        return copy(state = newState)
    }

    fun getEntityProductState(isInSubscriptions: Boolean?): BuyButtonState {
        return entity.getProductState(isInSubscriptions)
    }

    /**
     * Recomputes the state from the entity for the given subscription flag, and returns it in a
     * copy.
     */
    fun setStateFromEntitiy(isInSubscriptions: Boolean?): ProductStateful {
        return copy(state = entity.getProductState(isInSubscriptions))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        entity.writeToParcel(parcel, flags)
        // Enums are stored by name, so renaming a constant breaks reading parcels that were
        // written before the rename.
        parcel.writeString(state.name)
        parcel.writeString(bookmarkState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun areContentsTheSame(other: ProductStateful): Boolean {
        return entity.areItemsTheSame(other.entity) && state == other.state && bookmarkState == other.bookmarkState
    }

    /**
     * Item identity rests only on the product id, so a changed state still counts as the same
     * item.
     */
    override fun areItemsTheSame(other: ProductStateful): Boolean {
        return id == other.id
    }
}
