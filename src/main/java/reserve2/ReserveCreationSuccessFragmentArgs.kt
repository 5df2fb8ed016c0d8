/*
 * Carries the reserve id and the in-shop flag to the reserve success screen. createFromBundle
 * rebuilds them from a Bundle.
 */
package reserve2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReserveCreationSuccessFragmentArgs(
    val reserveId: Int,

    val isFromInShop: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReserveCreationSuccessFragmentArgs =
            createFromBundle(bundle)

        fun createFromBundle(bundle: Bundle): ReserveCreationSuccessFragmentArgs {
            bundle.classLoader = ReserveCreationSuccessFragmentArgs::class.java.classLoader
            val reserveId : Int
            // The key check is needed because getInt quietly returns 0 for a missing key. Here a
            // missing id throws instead.
            if (bundle.containsKey("reserveId")) {
                reserveId = bundle.getInt("reserveId")
            } else {
                throw IllegalArgumentException("Required argument \"reserveId\" is missing and does not have an android:defaultValue")
            }
            // A missing flag falls back to false, as in the constructor.
            val isFromInShop : Boolean = if (bundle.containsKey("isFromInShop")) {
                bundle.getBoolean("isFromInShop")
            } else {
                false
            }
            return ReserveCreationSuccessFragmentArgs(reserveId, isFromInShop)
        }
    }
}
