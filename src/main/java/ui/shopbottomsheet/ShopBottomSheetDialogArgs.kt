/*
 * Rebuilds a shop bottom sheet's arguments from a navigation Bundle. fromBundle reads the keys in
 * turn and checks that each required key is present before reading it. It throws if shop or
 * isForSelectPointResult is missing or if shop is null; product and isReserve are optional.
 */
package ui.shopbottomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop

data class ShopBottomSheetDialogArgs(
    val shop: Shop,
    val isForSelectPointResult: Boolean,
    val product: ProductMainInfo?,
    val isReserve: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopBottomSheetDialogArgs {
            // Setting the class loader lets custom Parcelable classes such as Shop and
            // ProductMainInfo be unmarshalled from the bundle.
            bundle.setClassLoader(ShopBottomSheetDialogArgs::class.java.classLoader)
            val product: ProductMainInfo? = if (bundle.containsKey("product")) {
                // Only the declared class is checked, not the stored value, so a present key
                // holding null still yields a null product.
                if (!Parcelable::class.java.isAssignableFrom(ProductMainInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ProductMainInfo::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ProductMainInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The cast throws ClassCastException if an object of another type was stored under
                // this key.
                bundle.get("product") as ProductMainInfo?
            } else {
                null
            }
            if (!bundle.containsKey("shop")) {
                throw IllegalArgumentException("Required argument \"shop\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Shop::class.java) &&
                !Serializable::class.java.isAssignableFrom(Shop::class.java)
            ) {
                throw UnsupportedOperationException(
                    Shop::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected here, separately from the
            // missing-key check above.
            val shop: Shop = bundle.get("shop") as Shop?
                ?: throw IllegalArgumentException("Argument \"shop\" is marked as non-null but was passed a null value.")
            // isReserve is optional and falls back to 0
            val isReserve: Int = if (bundle.containsKey("isReserve")) {
                bundle.getInt("isReserve")
            } else {
                0
            }
            if (!bundle.containsKey("isForSelectPointResult")) {
                throw IllegalArgumentException("Required argument \"isForSelectPointResult\" is missing and does not have an android:defaultValue")
            }
            // The containsKey check above is needed because getBoolean alone would return false
            // for a missing key instead of failing.
            val isForSelectPointResult: Boolean = bundle.getBoolean("isForSelectPointResult")
            return ShopBottomSheetDialogArgs(
                shop = shop,
                isForSelectPointResult = isForSelectPointResult,
                product = product,
                isReserve = isReserve
            )
        }
    }

}
