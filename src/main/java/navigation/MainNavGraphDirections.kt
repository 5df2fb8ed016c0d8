package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/** Global actions of the main graph used by the dashboard's sheets. */
class MainNavGraphDirections private constructor() {
    /** Opens the bottom banner the given link names. */
    private data class ActionGlobalBannerLink(val link: String) : NavDirections {
        override val actionId: Int = R.id.action_global_bannerLink

        override val arguments: Bundle
            get() = Bundle().apply { putString("link", link) }
    }

    companion object {
        fun actionGlobalBannerLink(link: String): NavDirections = ActionGlobalBannerLink(link)
    }
}
