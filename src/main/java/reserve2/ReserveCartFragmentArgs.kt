/*
 * Holds the navigation arguments for the reserve cart screen and rebuilds them from a Bundle.
 * fromBundle just calls createFromBundle. That method requires "product" and "shop" to be present,
 * non-null and of a Parcelable or Serializable type, and throws otherwise. "isFromInShop" is
 * optional.
 */
package reserve2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.ProductMainInfo
import ru.cynetro.chitaigorod.data.model.Shop

data class ReserveCartFragmentArgs(
    val product: ProductMainInfo,

    val shop: Shop,

    val isFromInShop: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReserveCartFragmentArgs = createFromBundle(bundle)

        fun createFromBundle(bundle: Bundle): ReserveCartFragmentArgs {
            // Sets the class loader so that parcelled objects in the bundle can be read using this
            // module's classes.
            bundle.classLoader = ReserveCartFragmentArgs::class.java.classLoader
            val product: ProductMainInfo
            if (bundle.containsKey("product")) {
                // The type check runs before any read. A type that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(ProductMainInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(ProductMainInfo::class.java)
                ) {
                    // If the key is present but holds null, this throws IllegalArgumentException
                    // instead of building args with a null product.
                    product = bundle.get("product") as ProductMainInfo?
                        ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ProductMainInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val shop: Shop
            // "shop" goes through the same three outcomes as "product": missing, null and
            // unsupported type each throw.
            if (bundle.containsKey("shop")) {
                if (Parcelable::class.java.isAssignableFrom(Shop::class.java) ||
                    Serializable::class.java.isAssignableFrom(Shop::class.java)
                ) {
                    shop = bundle.get("shop") as Shop?
                        ?: throw IllegalArgumentException("Argument \"shop\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        Shop::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"shop\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives false, the same as the constructor default.
            val isFromInShop : Boolean = if (bundle.containsKey("isFromInShop")) {
                bundle.getBoolean("isFromInShop")
            } else {
                false
            }
            return ReserveCartFragmentArgs(product, shop, isFromInShop)
        }
    }
}
