/*
 * Holds the navigation arguments for a shop-selection screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and falls back to the defaults the constructor declares when a
 * key is absent. It rejects a bundle that lacks availableShopsIds or holds null for it. Object
 * arguments must be Parcelable or Serializable to be read.
 */
package app.sellario

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds

/**
 * productId and shopId default to -1 to mean "not given"; SellaRioViewModel.loadProductAndShops
 * treats productId -1 as no product to fetch.
 */
data class SellaRioFragmentArgs(
    val availableShopsIds: AvailableShopsIds,
    val product: ProductMainInfo? = null,
    val productId: Int = -1,
    val isReserve: Int = 0,
    val shopId: Int = -1,
    val isForSelectPointResult: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SellaRioFragmentArgs {
            // Uses this class's class loader so that Parcelable values such as product can be
            // unmarshalled with the app's own classes.
            bundle.classLoader = SellaRioFragmentArgs::class.java.classLoader
            val __product : ProductMainInfo?
            if (bundle.containsKey("product")) {
                // The check runs at runtime against the declared class, so if ProductMainInfo
                // implements neither interface, any bundle containing "product" throws, even when
                // its value is null.
                if (Parcelable::class.java.isAssignableFrom(ProductMainInfo::class.java) || Serializable::class.java.isAssignableFrom(ProductMainInfo::class.java)) {
                    __product = bundle.get("product") as ProductMainInfo?
                } else {
                    throw UnsupportedOperationException(ProductMainInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __product = null
            }
            val __productId : Int
            if (bundle.containsKey("productId")) {
                // getInt is reached only when the key is present, so a missing key yields the -1
                // default below rather than getInt's own 0.
                __productId = bundle.getInt("productId")
            } else {
                __productId = -1
            }
            val __isReserve : Int
            if (bundle.containsKey("isReserve")) {
                __isReserve = bundle.getInt("isReserve")
            } else {
                __isReserve = 0
            }
            val __shopId : Int
            if (bundle.containsKey("shopId")) {
                __shopId = bundle.getInt("shopId")
            } else {
                __shopId = -1
            }
            val __availableShopsIds : AvailableShopsIds?
            if (bundle.containsKey("availableShopsIds")) {
                if (Parcelable::class.java.isAssignableFrom(AvailableShopsIds::class.java) || Serializable::class.java.isAssignableFrom(AvailableShopsIds::class.java)) {
                    __availableShopsIds = bundle.get("availableShopsIds") as AvailableShopsIds?
                } else {
                    throw UnsupportedOperationException(AvailableShopsIds::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but null is rejected separately from a missing key; both
                // cases end in IllegalArgumentException, each with its own message.
                if (__availableShopsIds == null) {
                    throw IllegalArgumentException("Argument \"availableShopsIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"availableShopsIds\" is missing and does not have an android:defaultValue")
            }
            val __isForSelectPointResult : Boolean
            if (bundle.containsKey("isForSelectPointResult")) {
                __isForSelectPointResult = bundle.getBoolean("isForSelectPointResult")
            } else {
                __isForSelectPointResult = false
            }
            // The arguments follow the constructor's parameter order, so availableShopsIds comes
            // first even though it is read fifth.
            return SellaRioFragmentArgs(__availableShopsIds, __product, __productId, __isReserve, __shopId, __isForSelectPointResult)
        }
    }
}
