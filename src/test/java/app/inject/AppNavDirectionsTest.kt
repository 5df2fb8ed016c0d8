package app.inject

import android.app.Application
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.R

/**
 * The app's global actions, on the real main graph: the favourites action opens the favourites
 * tab at the requested page, the profile action the profile tab.
 * The catalog-section and listing actions land on the start of the graphs that replaced their
 * standalone screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNavDirectionsTest {
    // Keeps the back stack without creating the screens.
    private class ScreenNavigator(private val destinationType: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(destinationType)
    }

    @Test
    fun globalActionsOpenTheirTabs() {
        val navController = NavController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator("fragment", ScreenNavigator("fragment"))
        navController.navigatorProvider.addNavigator("dialog", ScreenNavigator("dialog"))
        navController.setGraph(R.xml.main_graph)
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)

        navController.navigate(AppNavDirections.favouritesAction(1))
        assertEquals(R.id.favouritesFragment, navController.currentDestination?.id)
        assertEquals(1, navController.currentBackStackEntry?.arguments?.getInt("favouriteTabIndex"))

        navController.navigate(AppNavDirections.resourceActionProfile())
        assertEquals(R.id.profileFragment, navController.currentDestination?.id)
    }

    @Test
    fun replacedStandaloneScreensOpenAsTheStartOfTheirGraphs() {
        val navController = NavController(RuntimeEnvironment.getApplication())
        navController.navigatorProvider.addNavigator("fragment", ScreenNavigator("fragment"))
        navController.navigatorProvider.addNavigator("dialog", ScreenNavigator("dialog"))
        navController.setGraph(R.xml.main_graph)

        navController.navigate(AppNavDirections.catalogSectionAction(7, "Fiction"))
        assertEquals(R.id.catalogSectionFragment, navController.currentDestination?.id)
        assertEquals(R.id.nav_graph_catalog_section, navController.currentDestination?.parent?.id)
        assertEquals(7, navController.currentBackStackEntry?.arguments?.getInt("categoryId"))

        navController.navigate(AppNavDirections.libraListingAction("new", "sfx"))
        assertEquals(R.id.libraListingFragment, navController.currentDestination?.id)
        assertEquals(R.id.libra_listing_graph, navController.currentDestination?.parent?.id)
    }
}
