package initialization

import android.app.Application
import timber.log.Timber

/**
 * First step of the application's start, before the dependency graph: plants the log tree that
 * every Timber call in the app writes through (once per process).
 */
object AppInitializer {

    fun init(application: Application) {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
