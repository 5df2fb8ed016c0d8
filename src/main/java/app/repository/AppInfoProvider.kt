/*
 * Reports app version, device and OS details taken from the PackageManager and Build constants.
 * Each read of a version property queries the package info again, and versionWithCode builds on
 * versionName. The user agent is built once, when the object is constructed. A failed package
 * lookup is logged through Timber, not thrown.
 */
package app.repository

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber

class AppInfoProvider(context: Context) {
    private val mContext: Context = context

    val versionName: String
        get() {
            var versionName = ""
            try {
                val pInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                versionName = pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e)
            }
            // Stays empty when the package lookup threw NameNotFoundException.
            return versionName
        }

    val versionWithCode: String
        get() {
            // Starting from versionName means a failed lookup yields just the name; name 5.2 with
            // code 120 gives "5.2 (120)".
            var versionname: String = versionName
            try {
                val pInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)

                // longVersionCode is available from API 28
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode

                versionname += " (${versionCode})"
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e)
            }

            return versionname
        }

    val context get() = mContext

    val isDebugBuild: Boolean
        get() {
            return false
        }
    val isTablet: Boolean
        get() = false
    val isMobile: Boolean
        get() = true

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            // Case-insensitive match avoids repeating the maker: manufacturer "acme" with model
            // "acme A1" gives "Acme A1", with model "Z5" gives "Acme Z5".
            return if (model.lowercase().contains(manufacturer.lowercase())) {
                model.capitalize()
            } else {
                "${manufacturer.capitalize()} $model"
            }
        }

    val osVersion: String
        get() {
            val release = Build.VERSION.RELEASE
            return "Android $release"
        }

    /**
     * Evaluated once during construction, so it keeps the version string read at that moment.
     */
    private val userAgent = "chitai-gorod-android${versionWithCode}"

    private val sdkVersion: Int = Build.VERSION.SDK_INT

    fun getUserAgent() = userAgent

    companion object
}
