package app.state

import app.repository.AppInfoProvider
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService
import timber.log.Timber

/**
 * Analytics sent to the shop's own event API. The application calls init once, after injection.
 */
class AnalyticsManager(
    private val appInfoProvider: AppInfoProvider,
    private val eventApiService: ChitaiGorodEventApiService,
) {
    private var initialized = false

    fun init() {
        if (initialized) return
        initialized = true
        Timber.tag("AnalyticsManager").d("events for %s", appInfoProvider.getUserAgent())
    }
}
