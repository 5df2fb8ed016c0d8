/*
 * Opens a store page for rating the app and shares local files with other apps. rateApp chooses
 * the store in order. It opens the Play Store page when Google Play services report SUCCESS and
 * the Play Store package is installed and enabled. Otherwise it opens AppGallery when Huawei
 * Mobile Services return 0. If neither holds, it falls back to the Play Store URL. shareFile
 * exposes a file through the FileProvider authority read from resources and starts a viewer with a
 * temporary read grant.
 */
package app.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import java.io.File
import ru.cynetro.chitaigorod.R

object AppStoreHelper {
    private fun isGooglePlayAvailable(context: Context): Boolean {
        val gApi = GoogleApiAvailability.getInstance()
        val result = gApi.isGooglePlayServicesAvailable(context)
        return result == ConnectionResult.SUCCESS && isPlayStoreInstalled(context)
    }

    private fun isPlayStoreInstalled(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        // A missing Play Store package throws NameNotFoundException, which maps to false. A store
        // that is installed but disabled also yields false.
        return try {
            val appInfo: ApplicationInfo =
                packageManager.getPackageInfo("com.android.vending", 0).applicationInfo
            appInfo.enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isHuaweiAvailable(context: Context): Boolean {
        val instance: HuaweiApiAvailability = HuaweiApiAvailability.getInstance()
        val result = instance.isHuaweiMobileServicesAvailable(context)
        return result == 0
    }

    private fun openPlayStore(context: Context, appPackageName: String) {
        // Sent as a plain https VIEW intent, so a browser can handle it when no store app does.
        // startActivity throws ActivityNotFoundException if nothing can.
        val url = "https://play.google.com/store/apps/details?id=%s".format(appPackageName)
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    private fun openHuaweiAppGallery(context: Context) {
        val intent = Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid")
        intent.setPackage("com.huawei.appmarket")
        intent.putExtra("appId", "YOUR_HUAWEI_APP_ID")
        context.startActivity(intent)
    }

    fun shareFile(activity: Activity, filePath: String) {
        // The file must lie under a directory configured for this authority, or getUriForFile
        // throws IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            activity,
            activity.getString(R.string.file_provider_authority),
            File(filePath)
        )

        val url = fileUri.toString()
        // The extension is read from the content URI string. With no recognizable extension, the
        // MIME type passed on is null.
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        ShareCompat.IntentBuilder.from(activity)
            .setStream(fileUri)
            .setType(mimeType)
            .intent
            .setAction(Intent.ACTION_VIEW)
            .setDataAndType(fileUri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .let { activity.startActivity(it) }
    }

    fun rateApp(context: Context) {
        val appPackageName: String = context.packageName

        if (isGooglePlayAvailable(context)) {
            openPlayStore(context, appPackageName)
        } else if (isHuaweiAvailable(context)) {
            openHuaweiAppGallery(context)
        } else {
            openPlayStore(context, appPackageName)
        }
    }
}
