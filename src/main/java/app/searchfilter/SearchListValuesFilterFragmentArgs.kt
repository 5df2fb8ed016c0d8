/*
 * Typed navigation arguments for the list-values search filter screen: the filter's id and whether
 * its search field is enabled. fromBundle requires both keys and rejects a null id. equals,
 * hashCode and toString cover both fields.
 */
package app.searchfilter

import android.os.Bundle
import androidx.navigation.NavArgs

public class SearchListValuesFilterFragmentArgs(
    public val filterId: String,
    public val isSearchEnabled: Boolean,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchListValuesFilterFragmentArgs) return false

        if (this.filterId != other.filterId) return false
        if (this.isSearchEnabled != other.isSearchEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterId.hashCode()
        // Standard 31-multiplier combination. With filterId hash h and isSearchEnabled true, whose
        // Boolean hashCode is 1231, the result is 31*h + 1231.
        result = 31 * result + (isSearchEnabled.hashCode())
        return result
    }

    override fun toString(): String = "SearchListValuesFilterFragmentArgs(filterId=$filterId, isSearchEnabled=$isSearchEnabled)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchListValuesFilterFragmentArgs {
            bundle.classLoader = SearchListValuesFilterFragmentArgs::class.java.classLoader
            // True when the key exists. Below, a missing key and a key stored with a null value
            // raise different IllegalArgumentExceptions.
            val filterIdIsRequired: Boolean = bundle.containsKey("filterId")
            val filterId: String
            if (filterIdIsRequired) {
                filterId = bundle.getString("filterId") ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            // Checked separately because getBoolean returns false for an absent key, which would
            // otherwise pass silently as search disabled.
            if (!bundle.containsKey("isSearchEnabled")) {
                throw IllegalArgumentException("Required argument \"isSearchEnabled\" is missing and does not have an android:defaultValue")
            }
            val isSearchEnabled: Boolean = bundle.getBoolean("isSearchEnabled")
            return SearchListValuesFilterFragmentArgs(filterId = filterId, isSearchEnabled = isSearchEnabled)
        }
    }
}
