/*
 * Rebuilds the popup dialog's navigation arguments from a Bundle and requires a non-null Popup
 * under the "popup" key.
 */
package app.ui.popup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.remote.response.Popup

data class PopUpDialogFragmentArgs(
    val popup: Popup
    ) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopUpDialogFragmentArgs {
            // Set before reading so the Bundle can load the Popup class when unparceling it.
            bundle.setClassLoader(PopUpDialogFragmentArgs::class.java.classLoader)
            val __popup : Popup?
            if (bundle.containsKey("popup")) {
                // The check is on the Popup class, not on the value: a type that is neither
                // Parcelable nor Serializable fails even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(Popup::class.java) ||
                        Serializable::class.java.isAssignableFrom(Popup::class.java)) {
                    __popup = bundle.get("popup") as Popup?
                } else {
                    throw UnsupportedOperationException(Popup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected the same way as a missing key, with
                // IllegalArgumentException.
                if (__popup == null) {
                    throw IllegalArgumentException("Argument \"popup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"popup\" is missing and does not have an android:defaultValue")
            }
            return PopUpDialogFragmentArgs(__popup)
        }
    }
}
