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
}
