/*
 * Reads the required deliveryType navigation argument from a Bundle into a typed value for the
 * pickup map screen.
 */
package ui.delivery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.Delivery.DeliveryType

data class PickupMapFragmentArgs(
  val deliveryType: DeliveryType
) : NavArgs {
  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromBundle(bundle: Bundle): PickupMapFragmentArgs {
      bundle.setClassLoader(PickupMapFragmentArgs::class.java.getClassLoader())
      val __deliveryType : DeliveryType?
      if (bundle.containsKey("deliveryType")) {
        // A raw bundle lookup works only for Parcelable or Serializable types. Any other type
        // fails here before the value is read.
        if (Parcelable::class.java.isAssignableFrom(DeliveryType::class.java) ||
            Serializable::class.java.isAssignableFrom(DeliveryType::class.java)) {
          __deliveryType = bundle.get("deliveryType") as DeliveryType?
        } else {
          throw UnsupportedOperationException(DeliveryType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, and so is a missing key below. Every
        // returned instance therefore carries a non-null deliveryType.
        if (__deliveryType == null) {
          throw IllegalArgumentException("Argument \"deliveryType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deliveryType\" is missing and does not have an android:defaultValue")
      }
      return PickupMapFragmentArgs(__deliveryType)
    }
  }
}
