// Stand-in for AppMetrica's entry point io.appmetrica.analytics.AppMetrica (AppMetrica is not served
// by any registry here): the members the app calls only.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.profile.UserProfile

/**
 * Nothing goes over the network: after activate, each report is recorded in [reports] (custom
 * events as [Event], ecommerce events and user profiles as given); before it, reports are dropped.
 */
object AppMetrica {

    data class Event(val name: String, val attributes: Map<String, Any?>?)

    @Volatile
    var config: AppMetricaConfig? = null
        private set

    @Volatile
    var autoTrackedApplication: Application? = null
        private set

    private val recorded = mutableListOf<Any>()

    val reports: List<Any>
        get() = synchronized(recorded) { recorded.toList() }

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        autoTrackedApplication = application
    }

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
        record(Event(eventName, attributes))
    }

    @JvmStatic
    fun reportECommerce(event: ECommerceEvent) {
        record(event)
    }

    @JvmStatic
    fun reportUserProfile(profile: UserProfile) {
        record(profile)
    }

    private fun record(report: Any) {
        if (config == null) return
        synchronized(recorded) { recorded.add(report) }
    }
}
