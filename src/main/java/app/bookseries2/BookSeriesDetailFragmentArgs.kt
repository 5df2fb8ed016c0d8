/*
 * Carries the one required navigation argument of the series detail screen, the series id, and
 * builds it from a Bundle. Equality, the hash and the string form all use only bookSeriesId.
 */
package app.bookseries2

import android.os.Bundle
import androidx.navigation.NavArgs

class BookSeriesDetailFragmentArgs(
    val bookSeriesId: Int
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookSeriesDetailFragmentArgs) return false
        if (bookSeriesId != other.bookSeriesId) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is the id itself, so equal ids always give equal hashes.
        var result = bookSeriesId
        return result
    }

    override fun toString(): String {
        return "BookSeriesDetailFragmentArgs(bookSeriesId=$bookSeriesId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookSeriesDetailFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = BookSeriesDetailFragmentArgs::class.java.classLoader
            val __bookSeriesId : Int
            // The key is required and has no default, so a bundle without it makes fromBundle
            // throw instead of returning a zero id.
            if (bundle.containsKey("bookSeriesId")) {
                __bookSeriesId = bundle.getInt("bookSeriesId")
            } else {
                throw IllegalArgumentException("Required argument \"bookSeriesId\" is missing and does not have an android:defaultValue")
            }
            return BookSeriesDetailFragmentArgs(__bookSeriesId)
        }
    }
}
