/*
 * Holds one navigation argument, isGiftWrap, which fromBundle reads from a Bundle and defaults to
 * false when the key is absent. Equality, hashing and toString all depend only on that flag.
 */
package gift.receiver

import androidx.navigation.NavArgs
import android.os.Bundle

class GiftReceiverContactsFragmentArgs(
  val isGiftWrap: Boolean = false,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GiftReceiverContactsFragmentArgs {
      // Sets the class loader before any value is read from the bundle.
      bundle.classLoader = GiftReceiverContactsFragmentArgs::class.java.classLoader
      val __isGiftWrap : Boolean
      // A missing key gives false, the same as the constructor default.
      if (bundle.containsKey("isGiftWrap")) {
        __isGiftWrap = bundle.getBoolean("isGiftWrap")
      } else {
        __isGiftWrap = false
      }
      return GiftReceiverContactsFragmentArgs(__isGiftWrap)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GiftReceiverContactsFragmentArgs) return false

    return isGiftWrap == other.isGiftWrap
  }

  override fun hashCode(): Int {
    var result = isGiftWrap.hashCode()
    return result
  }

  override fun toString(): String {
    return "GiftReceiverContactsFragmentArgs(isGiftWrap=${isGiftWrap})"
  }
}
