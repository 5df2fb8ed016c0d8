/*
 * Holds the favourites screen's navigation arguments and reads the tab index from a Bundle.
 */
package app.favourites

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavouritesFragmentArgs(
    @get:JvmName("getFavouriteTabIndex") val favouriteTabIndex: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavouritesFragmentArgs {
            // The class loader is set before reading so that the bundle can unmarshal with this
            // class's loader.
            bundle.classLoader = FavouritesFragmentArgs::class.java.classLoader
            return FavouritesFragmentArgs(
                if (bundle.containsKey("favouriteTabIndex")) bundle.getInt("favouriteTabIndex") else 0
            )
        }
    }
}
