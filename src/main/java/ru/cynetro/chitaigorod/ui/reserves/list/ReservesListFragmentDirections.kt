/*
 * Builds the navigation action from the reserves list to the reserve detail screen, packing the
 * chosen reserve into the arguments bundle under the key "reserve". Callers get it only through
 * the companion factory, since the data class is private, and the navigation controller reads
 * actionId and arguments from the result.
 */
package ru.cynetro.chitaigorod.ui.reserves.list

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.ReserveWithDatetimeAsLong

class ReservesListFragmentDirections {
  private data class ActionToReserveDetail(
    val reserve: ReserveWithDatetimeAsLong
  ) : NavDirections {
    override val actionId: Int = R.id.action_reservesListFragment_to_reserveDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends on the declared class of ReserveWithDatetimeAsLong, not on the value.
        // Parcelable is tried first, then Serializable, and otherwise reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ReserveWithDatetimeAsLong::class.java

            )) {
          result.putParcelable("reserve", this.reserve as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReserveWithDatetimeAsLong::class.java

            )) {
          result.putSerializable("reserve", this.reserve as Serializable)
        } else {
          throw UnsupportedOperationException(ReserveWithDatetimeAsLong::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun toString(): String =
        "ActionReservesListFragmentToReserveDetailFragment(reserve=" + reserve + ")"
  }

  companion object {
    /**
     * The detail destination must read the same "reserve" key with the matching Parcelable or
     * Serializable getter.
     */
    fun actionToReserveDetail(reserve: ReserveWithDatetimeAsLong): NavDirections =
        ActionToReserveDetail(reserve)
  }
}
