/*
 * Holds the arguments of a registration-success screen and rebuilds them from a Bundle. Only title
 * is required, and fromBundle throws IllegalArgumentException when it is missing or null. The
 * other keys fall back to defaults, so a Bundle holding only title "A" yields descr null,
 * buttonText 0, shouldShowMain true and deeplinkUrl empty. equals, hashCode and toString cover all
 * five fields.
 */
package ui.loyaltyargs

import androidx.navigation.NavArgs
import android.os.Bundle

class LoyaltyRegistrationSuccessFragmentArgs(
    val title: String,
    val descr: String?,
    val buttonText: Int,
    val shouldShowMain: Boolean,
    val deeplinkUrl: String?,
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyRegistrationSuccessFragmentArgs) return false
        if (title != other.title) return false
        if (descr != other.descr) return false
        if (buttonText != other.buttonText) return false
        if (shouldShowMain != other.shouldShowMain) return false
        if (deeplinkUrl != other.deeplinkUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Null fields contribute 0 rather than calling hashCode on null.
        result = 31 * result + (descr?.hashCode() ?: 0)
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + shouldShowMain.hashCode()
        result = 31 * result + (deeplinkUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltyRegistrationSuccessFragmentArgs(title=$title, descr=$descr, buttonText=$buttonText, shouldShowMain=$shouldShowMain, deeplinkUrl=$deeplinkUrl)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyRegistrationSuccessFragmentArgs {
            bundle.setClassLoader(LoyaltyRegistrationSuccessFragmentArgs::class.java.classLoader)
            // A present key whose value is null also gives null here.
            val descr: String? = if (bundle.containsKey("descr")) bundle.getString("descr") else null
            // A missing title has no default, so it fails here with its own message, not the
            // null-value one that follows.
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val title: String = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            val buttonText: Int = if (bundle.containsKey("buttonText")) bundle.getInt("buttonText") else 0
            val shouldShowMain: Boolean =
                if (bundle.containsKey("shouldShowMain")) bundle.getBoolean("shouldShowMain") else true
            // A missing key gives an empty string, while a key stored with a null value still
            // gives null.
            val deeplinkUrl: String? = if (bundle.containsKey("deeplinkUrl")) bundle.getString("deeplinkUrl") else ""
            return LoyaltyRegistrationSuccessFragmentArgs(title, descr, buttonText, shouldShowMain, deeplinkUrl)
        }
    }
}
