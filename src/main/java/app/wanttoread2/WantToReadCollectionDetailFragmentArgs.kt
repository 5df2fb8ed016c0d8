/*
 * Holds the typed navigation arguments of the collection detail screen. fromBundle reads both
 * values from a Bundle and throws IllegalArgumentException if a key is missing or the title is
 * null.
 */
package app.wanttoread2

import android.os.Bundle
import androidx.navigation.NavArgs

public data class WantToReadCollectionDetailFragmentArgs(
    public val collectionId: Int,
    public val collectionTitle: String
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): WantToReadCollectionDetailFragmentArgs {
            // The class loader is set before any read, so that parcelable contents would unpack
            // with this app's classes.
            bundle.classLoader = WantToReadCollectionDetailFragmentArgs::class.java.classLoader
            val __collectionId : Int
            if (bundle.containsKey("collectionId")) {
                __collectionId = bundle.getInt("collectionId")
            } else {
                throw IllegalArgumentException("Required argument \"collectionId\" is missing and does not have an android:defaultValue")
            }
            // getString gives null both for an absent key and for a stored null, so containsKey is
            // checked first and the two cases raise different errors.
            val __collectionTitle : String?
            if (bundle.containsKey("collectionTitle")) {
                __collectionTitle = bundle.getString("collectionTitle")
                if (__collectionTitle == null) {
                    throw IllegalArgumentException("Argument \"collectionTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionTitle\" is missing and does not have an android:defaultValue")
            }
            return WantToReadCollectionDetailFragmentArgs(__collectionId,
                    __collectionTitle)
        }
    }
}
