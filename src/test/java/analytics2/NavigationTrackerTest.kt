package analytics2

import org.junit.Assert.assertEquals
import org.junit.Test

/** The screen stack behind the analytics screen and referer names. */
class NavigationTrackerTest {

    @Test
    fun openingAScreenReportsThePreviousOneAsReferer() {
        val tracker = NavigationTracker()
        val reported = mutableListOf<Pair<String, String>>()
        tracker.setNavigationSubscriber(object : NavigationSubscriber {
            override fun onNavigate(refererScreen: String, currentScreen: String) {
                reported += refererScreen to currentScreen
            }
        })

        tracker.onScreenOpened("DashboardFragment")
        tracker.onScreenOpened("ProductFragment")

        assertEquals(listOf("unknown" to "dashboard", "dashboard" to "product"), reported)
        assertEquals("product", tracker.getCurrentScreen())
        assertEquals("dashboard", tracker.getRefererScreen())

        tracker.onScreenClosed("ProductFragment")
        assertEquals("dashboard", tracker.getCurrentScreen())
        assertEquals(2, tracker.getNavigationCount())
    }

    @Test
    fun unlistedScreenIsReportedByItsUpperCasedClassName() {
        assertEquals("FILTERFRAGMENT", NavigationTracker.ScreenName.findScreenNameForClass("FilterFragment"))
    }
}
