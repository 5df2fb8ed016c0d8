/*
 * Reads the required, non-null "reserve" argument from a navigation Bundle and wraps it in a
 * NavArgs object. A missing key or a null value throws IllegalArgumentException.
 */
package reserve

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.ReserveWithDatetimeAsLong

data class ReserveDetailFragmentArgs(
  val reserve: ReserveWithDatetimeAsLong
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReserveDetailFragmentArgs {
      // Sets the class loader so the bundle can rebuild the app's model class when it is read.
      bundle.classLoader = ReserveDetailFragmentArgs::class.java.classLoader
      val reserve : ReserveWithDatetimeAsLong?
      if (bundle.containsKey("reserve")) {
        // The value can only be read from the bundle if the model is Parcelable or Serializable;
        // otherwise this throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ReserveWithDatetimeAsLong::class.java) ||
            Serializable::class.java.isAssignableFrom(ReserveWithDatetimeAsLong::class.java))
            {
          reserve = bundle.get("reserve") as ReserveWithDatetimeAsLong?
         } else {
          throw UnsupportedOperationException(ReserveWithDatetimeAsLong::class.java.name + " " +
              "must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key exists but holds null; this differs from the missing-key case below.
        if (reserve == null) {
          throw IllegalArgumentException("Argument \"reserve\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reserve\" is missing and does not have an android:defaultValue")
      }
      return ReserveDetailFragmentArgs(reserve)
    }
  }
}
