package app.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the search category filter screen (search_graph.xml): the facet filter's id. */
data class CategoriesFilterArgs(val filterId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesFilterArgs {
            bundle.classLoader = CategoriesFilterArgs::class.java.classLoader
            if (!bundle.containsKey("filterId")) {
                throw IllegalArgumentException("Required argument \"filterId\" is missing and does not have an android:defaultValue")
            }
            val filterId = bundle.getString("filterId")
                ?: throw IllegalArgumentException("Argument \"filterId\" is marked as non-null but was passed a null value.")
            return CategoriesFilterArgs(filterId)
        }
    }
}
