/*
 * Holds the four navigation arguments of the confirmation screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own and falls back to the constructor defaults (0, null, false,
 * false) when a key is absent, so an empty Bundle yields the all-default instance.
 */
package app.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.remote.response.PreorderCartData

data class ConfirmationFragmentArgs(
  val count: Int = 0,
  val preorderCart: PreorderCartData? = null,
  val isBookAsGift: Boolean = false,
  val isGiftWrap: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            // Set before any read so that a parcelled PreorderCartData can be recreated with the
            // app's classes.
            bundle.setClassLoader(ConfirmationFragmentArgs::class.java.getClassLoader())
            val __count : Int
            if (bundle.containsKey("count")) {
                __count = bundle.getInt("count")
            } else {
                __count = 0
            }
            val __preorderCart : PreorderCartData?
            if (bundle.containsKey("preorderCart")) {
                // The check is on the declared class, not the stored value, so its outcome is
                // fixed at build time.
                if (Parcelable::class.java.isAssignableFrom(PreorderCartData::class.java) ||
                        Serializable::class.java.isAssignableFrom(PreorderCartData::class.java)) {
                    // A present key holding null gives null, and a value of another type throws
                    // ClassCastException.
                    __preorderCart = bundle.get("preorderCart") as PreorderCartData?
                } else {
                    throw UnsupportedOperationException(PreorderCartData::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __preorderCart = null
            }
            val __isBookAsGift : Boolean
            if (bundle.containsKey("isBookAsGift")) {
                __isBookAsGift = bundle.getBoolean("isBookAsGift")
            } else {
                __isBookAsGift = false
            }
            val __isGiftWrap : Boolean
            if (bundle.containsKey("isGiftWrap")) {
                __isGiftWrap = bundle.getBoolean("isGiftWrap")
            } else {
                __isGiftWrap = false
            }
            // Arguments are positional and must follow the constructor order.
            return ConfirmationFragmentArgs(__count, __preorderCart, __isBookAsGift, __isGiftWrap)
        }
    }
}
