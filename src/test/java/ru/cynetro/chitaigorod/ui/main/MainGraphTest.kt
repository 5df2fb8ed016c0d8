package ru.cynetro.chitaigorod.ui.main

import android.app.Application
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.R

/**
 * The main graph starts at the splash; the bottom menu item at each tab's menuIndex is the id of
 * that tab's graph (NavigationUI navigates by item id), and the graph starts at the tab's root,
 * the destination MainActivity pops back to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainGraphTest {
    @Test
    fun splashStartsTheGraphAndEachTabItemOpensItsRoot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = NavInflater(activity, provider).inflate(R.xml.main_graph)
        assertEquals(R.id.splashFragment, graph.startDestinationId)

        activity.setTheme(R.style.Theme_MyCG)
        val menu = MenuBuilder(activity)
        MenuInflater(activity).inflate(R.menu.menu_dashboard, menu)
        val roots = mapOf(
            MainNavigator.BottomBarTab.DASHBOARD to R.id.dashboardFragment,
            MainNavigator.BottomBarTab.CATALOG to R.id.catalogFragment,
            MainNavigator.BottomBarTab.CART to R.id.cartFragment,
            MainNavigator.BottomBarTab.FAVOURITES to R.id.favouritesFragment,
            MainNavigator.BottomBarTab.PROFILE to R.id.profileFragment,
        )
        roots.forEach { (tab, root) ->
            val tabGraph = graph.findNode(menu.getItem(tab.menuIndex).itemId) as NavGraph
            assertEquals(root, tabGraph.startDestinationId)
        }
    }
}
