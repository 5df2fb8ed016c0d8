/*
 * Holds a screen's two navigation arguments, a ChitAiType and a product id, and rebuilds them from
 * a Bundle. fromBundle fills any missing key with the same defaults as the constructor, so an
 * empty Bundle yields PERSONAL_RECOMMENDATION and -1. equals and hashCode compare both fields.
 */
package ui.chitaiargs

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.ChitAiType

class ChitAiFragmentArgs(
    val type: ChitAiType = ChitAiType.PERSONAL_RECOMMENDATION,
    val productId: Int = -1,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChitAiFragmentArgs) return false
        if (type != other.type) return false
        if (productId != other.productId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + productId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChitAiFragmentArgs(type=$type, productId=$productId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChitAiFragmentArgs {
            // Sets this class's loader on the bundle so stored values of app classes such as
            // ChitAiType can be unmarshalled before they are read.
            bundle.setClassLoader(ChitAiFragmentArgs::class.java.classLoader)
            val type: ChitAiType
            if (bundle.containsKey("type")) {
                // Throws UnsupportedOperationException when ChitAiType implements neither
                // Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ChitAiType::class.java)
                    && !Serializable::class.java.isAssignableFrom(ChitAiType::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ChitAiType::class.java.name
                                + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null throws here, unlike a missing key, which
                // falls back to the default in the else branch.
                type = bundle.get("type") as ChitAiType?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                type = ChitAiType.PERSONAL_RECOMMENDATION
            }
            // getInt alone would give 0 for a missing key, so containsKey is checked first to keep
            // the -1 default.
            val productId: Int = if (bundle.containsKey("productId")) bundle.getInt("productId") else -1
            return ChitAiFragmentArgs(type, productId)
        }
    }
}
