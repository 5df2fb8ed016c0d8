/*
 * Turns a navigation Bundle into the review list screen's arguments. productId, productTitle,
 * amountBonuses and selectedReviewId are required, while canGetBonuses and bought default to false
 * when absent. The keys are checked in that nested order, and the first missing one throws
 * IllegalArgumentException naming it. For example, a bundle lacking both amountBonuses and
 * selectedReviewId reports amountBonuses.
 */
package reviews2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewListFragmentArgs(
    val productId: Int,
    val productTitle: String,
    val amountBonuses: Int,
    val selectedReviewId: Int,
    val canGetBonuses: Boolean,
    val bought: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewListFragmentArgs {
            // Sets the class loader the bundle uses if it has to unparcel its contents.
            bundle.setClassLoader(ReviewListFragmentArgs::class.java.classLoader)
            val productId: Int
            if (bundle.containsKey("productId")) {
                productId = bundle.getInt("productId")
                if (bundle.containsKey("productTitle")) {
                    // A productTitle key that is present but holds null is rejected with its own
                    // message, separate from the missing-key case.
                    val productTitle = bundle.getString("productTitle")
                        ?: throw IllegalArgumentException("Argument \"productTitle\" is marked as non-null but was passed a null value.")
                    if (bundle.containsKey("amountBonuses")) {
                        val amountBonuses = bundle.getInt("amountBonuses")
                        // The optional flags are read only when their keys are present, so an
                        // absent key falls back to false.
                        val canGetBonuses = if (bundle.containsKey("canGetBonuses")) bundle.getBoolean("canGetBonuses") else false
                        val bought = if (bundle.containsKey("bought")) bundle.getBoolean("bought") else false
                        if (bundle.containsKey("selectedReviewId")) {
                            // selectedReviewId is read last, only after every other argument has
                            // passed its checks.
                            return ReviewListFragmentArgs(
                                productId = productId,
                                productTitle = productTitle,
                                amountBonuses = amountBonuses,
                                canGetBonuses = canGetBonuses,
                                bought = bought,
                                selectedReviewId = bundle.getInt("selectedReviewId")
                            )
                        } else {
                            throw IllegalArgumentException("Required argument \"selectedReviewId\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"amountBonuses\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"productTitle\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
