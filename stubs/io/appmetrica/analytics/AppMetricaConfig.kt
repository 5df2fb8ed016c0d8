// Stand-in for AppMetrica's io.appmetrica.analytics.AppMetricaConfig (AppMetrica is not served by
// any registry here): the builder members the app calls only.
package io.appmetrica.analytics

class AppMetricaConfig private constructor(
    val apiKey: String,
    val locationTracking: Boolean?,
    val dataSendingEnabled: Boolean?
) {
    class Builder internal constructor(private val apiKey: String) {
        private var locationTracking: Boolean? = null
        private var dataSendingEnabled: Boolean? = null

        fun withLocationTracking(enabled: Boolean): Builder = apply { locationTracking = enabled }

        fun withDataSendingEnabled(enabled: Boolean): Builder = apply { dataSendingEnabled = enabled }

        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey, locationTracking, dataSendingEnabled)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
