/*
 * Holds the two boolean flags for the contacts screen and rebuilds them from a Bundle.
 */
package app.contacts

import androidx.navigation.NavArgs
import android.os.Bundle

data class ContactsFragmentArgs(val isPostDelivery: Boolean = false, val isBookAsGift: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsFragmentArgs {
            bundle.setClassLoader(ContactsFragmentArgs::class.java.classLoader)
            // Each absent key falls back to false, matching the constructor defaults, so an empty
            // Bundle gives both flags false.
            return ContactsFragmentArgs(
                isPostDelivery = if (bundle.containsKey("isPostDelivery")) bundle.getBoolean("isPostDelivery") else false,
                isBookAsGift = if (bundle.containsKey("isBookAsGift")) bundle.getBoolean("isBookAsGift") else false
            )
        }

    }
}
