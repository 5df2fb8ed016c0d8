package startup

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * Last step of the application's start: runs the library initializers that androidx.startup
 * would run from its manifest provider (the process lifecycle).
 */
class AppStarter(private val application: Application) {

    fun start() {
        AppInitializer.getInstance(application).initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
