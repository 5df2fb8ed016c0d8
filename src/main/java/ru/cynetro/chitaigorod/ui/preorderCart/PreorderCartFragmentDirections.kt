/*
 * Builds NavDirections for the two exits from the preorder cart screen: the coupons bottom sheet,
 * keyed by a product id, and the confirm screen, with a count and an optional cart. Callers use
 * only the companion factories; the action classes stay private, and each read of arguments builds
 * a fresh Bundle.
 */
package ru.cynetro.chitaigorod.ui.preorderCart

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

class PreorderCartFragmentDirections private constructor() {

    private data class ActionPreorderCartFragmentToPreorderCouponsBottomSheetDialogFragment(val productId: Int) : NavDirections {

        override val actionId = R.id.action_to_preorderCouponsBottomSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("productId", this.productId)
                return result
            }

    }

    private data class ActionPreorderCartFragmentToConfirmFragment(val count: Int = 0, val preorderCart: PreorderCartData? = null) : NavDirections {

        override val actionId = R.id.action_to_confirmFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("count", this.count)
                // The cart is stored as Parcelable if its class implements Parcelable, otherwise
                // as Serializable, and the key is left out if it is neither; a null cart is still
                // written under the key.
                if (Parcelable::class.java.isAssignableFrom(PreorderCartData::class.java)) {
                    result.putParcelable("preorderCart", this.preorderCart as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PreorderCartData::class.java)) {
                    result.putSerializable("preorderCart", this.preorderCart as Serializable?)
                }
                return result
            }

    }

    companion object {

        fun toPreorderCoupons(productId: Int): NavDirections = ActionPreorderCartFragmentToPreorderCouponsBottomSheetDialogFragment(productId)

        fun toConfirmFragment(count: Int = 0, preorderCart: PreorderCartData? = null): NavDirections = ActionPreorderCartFragmentToConfirmFragment(count, preorderCart)

    }

}
