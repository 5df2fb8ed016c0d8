/*
 * Wraps a Play Core app update client that is created from the given context only on first use.
 * Its one working call, reset, asks that client to complete an update.
 */
package app.appinfo

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo as AppInfoState
import com.google.android.play.core.appupdate.AppUpdateManager as AppInfoClient
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as AppInfoClientFactory
import app.repository.AppInfoProvider

/**
 * Holds the lazily created app info client
 */
class AppInfoHolder(private val context: Context,
                    private val appInfoRepository: AppInfoProvider
) {

    /**
     * The factory runs on first read of value, so building the holder does no Play Core work;
     * Kotlin's default lazy mode synchronizes that first creation.
     */
    private val lazyClient : Lazy<AppInfoClient> = lazy {
        AppInfoClientFactory.create(context)
    }

    /**
     * Every read goes through the lazy value, so the first call to reset creates the client.
     */
    private val client : AppInfoClient
        get() = lazyClient.value

    // Does nothing; onSuccess is never invoked
    public  fun requestAppInfo(onSuccess: (AppInfoState) -> Unit) {
    }

    fun reset() {
        // Asks the Play Core client to complete an update that has already been downloaded.
        // Nothing else here is cleared.
        client.completeUpdate()
    }
}
