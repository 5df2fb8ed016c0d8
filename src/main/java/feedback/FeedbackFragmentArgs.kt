/*
 * Holds two optional string navigation arguments and rebuilds them from a Bundle. fromBundle reads
 * each key only when it is present, so a bundle missing either key still yields an instance, with
 * null in that field.
 */
package feedback

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val questionText: String? = null,
    val sectionName: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value both end up as null here.
            val __questionText : String? = if (bundle.containsKey("questionText")) {
                bundle.getString("questionText")
            } else {
                null
            }
            val __sectionName : String? = if (bundle.containsKey("sectionName")) {
                bundle.getString("sectionName")
            } else {
                null
            }
            return FeedbackFragmentArgs(__questionText, __sectionName)
        }
    }
}
