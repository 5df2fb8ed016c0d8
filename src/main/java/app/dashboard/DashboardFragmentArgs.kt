package app.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the dashboard: the deep-link url splash hands on, its referrer and the
 * tab to open.
 */
data class DashboardFragmentArgs(
    val url: String? = null,
    val referrer: String? = null,
    val tabIndex: Int = 0,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("referrer", this.referrer)
        result.putInt("tabIndex", this.tabIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val url: String? = if (bundle.containsKey("url")) bundle.getString("url") else null
            val referrer: String? = if (bundle.containsKey("referrer")) bundle.getString("referrer") else null
            val tabIndex: Int = if (bundle.containsKey("tabIndex")) bundle.getInt("tabIndex") else 0
            return DashboardFragmentArgs(url, referrer, tabIndex)
        }
    }
}
