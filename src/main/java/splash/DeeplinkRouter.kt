package splash

import androidx.navigation.NavDirections
import app.inject.AppNavDirections

class DeeplinkRouter {

    companion object {
        /**
         * @param url The known URL to be opened
         */
        fun createDeeplink(url: String? = null, referrer: String? = null, deeplinkTab : Int = 0): NavDirections {
            // With no arguments this gives null url and referrer and tab 0.
            return AppNavDirections.dashboardAction(url, referrer, deeplinkTab)
        }
    }
}
