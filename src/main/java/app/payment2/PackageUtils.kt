package app.payment2

import android.content.pm.PackageManager

/** Package lookups on a [PackageManager]. */
object PackageUtils {

    /** True when the package is installed, i.e. the package manager knows its info. */
    fun isPackageInstalled(packageManager: PackageManager, packageName: String): Boolean =
        try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
