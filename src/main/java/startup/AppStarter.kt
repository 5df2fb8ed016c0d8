package startup

import android.app.Application
import android.content.ComponentName
import androidx.startup.InitializationProvider

/**
 * Last step of the application's start: the library initializers listed under androidx.startup's
 * provider in the manifest (the process lifecycle). The provider finds and runs them; one that
 * already ran keeps its first instance.
 */
class AppStarter(private val application: Application) {

    fun start() {
        val info = application.packageManager.getProviderInfo(ComponentName(application, InitializationProvider::class.java), 0)
        InitializationProvider().attachInfo(application, info)
    }
}
