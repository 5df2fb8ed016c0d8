/*
 * Builds the navigation action from the review list screen to the review creation screen. The
 * companion factory fills in defaults and returns a private data class. Its arguments getter packs
 * each field into a new Bundle under fixed keys. The callback is stored as Parcelable or
 * Serializable, depending on which of the two ResultCallback implements.
 */
package ru.cynetro.chitaigorod.ui.reviewList

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.ResultCallback

class ProductReviewListFragmentDirections {
    private data class ActionProductReviewListFragmentToProductReviewCreateFragment(
      val productId: Int,
      val canGetBonuses: Boolean,
      val bought: Boolean,
      val resultCallback: ResultCallback?
    ) : NavDirections {
        override val actionId: Int = R.id.action_productReviewListFragment_to_productReviewCreateFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("productId", this.productId)
                result.putBoolean("canGetBonuses", this.canGetBonuses)
                result.putBoolean("bought", this.bought)
                // The check is on the declared type, not the value. If ResultCallback implements
                // neither interface, no "resultCallback" entry is written at all. A null callback
                // is still stored as a null entry.
                if (Parcelable::class.java.isAssignableFrom(ResultCallback::class.java)) {
                    result.putParcelable("resultCallback", this.resultCallback as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ResultCallback::class.java)) {
                    result.putSerializable("resultCallback", this.resultCallback as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Only productId is required. Omitted flags default to false and the callback defaults to
         * null.
         */
        fun actionToProductReviewCreate(
      productId: Int,
      canGetBonuses: Boolean = false,
      bought: Boolean = false,
      resultCallback: ResultCallback? = null
    ): NavDirections = ActionProductReviewListFragmentToProductReviewCreateFragment(productId, canGetBonuses, bought, resultCallback)
    }
}
