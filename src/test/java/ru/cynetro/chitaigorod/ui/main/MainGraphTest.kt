package ru.cynetro.chitaigorod.ui.main

import android.app.Application
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import navigation.MainNavGraphDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizNavigation
import ru.cynetro.chitaigorod.ui.cloudPayment.CardToPayParams
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragmentDirections
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragmentDirections
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragmentDirections
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentOptions2

/**
 * The main graph starts at the splash; the bottom menu item at each tab's menuIndex is the id of
 * that tab's graph (NavigationUI navigates by item id), and the graph starts at the tab's root,
 * the destination MainActivity pops back to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainGraphTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun inflateMainGraph(): NavGraph {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        return NavInflater(activity, provider).inflate(R.xml.main_graph)
    }

    @Test
    fun splashStartsTheGraphAndEachTabItemOpensItsRoot() {
        val graph = inflateMainGraph()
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

    /**
     * The screens navigate with navigateSafely, which does nothing when the current destination has
     * no action with the directions' id: each action the Directions classes build resolves from
     * the screen that uses it (its own action, its graph's or a global one).
     */
    @Test
    fun directionsResolveFromTheirScreens() {
        val graph = inflateMainGraph()
        val routes = listOf(
            R.id.paymentTypeFragment to PaymentOptions2.firstOption(),
            R.id.paymentTypeFragment to PaymentOptions2.secondOption(),
            R.id.cloudPaymentFragment to CloudPaymentFragmentDirections.actionDismiss(),
            R.id.cloudPaymentFragment to CloudPaymentFragmentDirections.actionRetry(),
            R.id.cloudPaymentFragment to CloudPaymentFragmentDirections.actionToCloudPaymentProcessing(
                1L, CardToPayParams.SavedCardParams("card"), "order"
            ),
            R.id.cloudPaymentProcessingFragment to CloudPaymentProcessingFragmentDirections.toCloudPaymentWebView("form"),
            R.id.enterPhoneFragment to GiftReceiverContactsFragmentDirections.actionSearchAddress("gift", "", null, 0),
            R.id.briroRenQuizFragment to BriroRenQuizNavigation.Finish.path(),
            R.id.navigationButtonsBottomSheet to MainNavGraphDirections.actionGlobalBannerLink("link"),
        )
        routes.forEach { (screen, directions) ->
            val destination = graph.find(screen)!!
            assertNotNull("$directions from ${destination.displayName}", destination.getAction(directions.actionId))
        }
    }

    private fun NavGraph.find(id: Int): NavDestination? =
        findNode(id) ?: filterIsInstance<NavGraph>().firstNotNullOfOrNull { it.find(id) }
}
