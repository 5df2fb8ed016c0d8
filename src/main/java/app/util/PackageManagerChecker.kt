/*
 * Implements PackageChecker by passing each lookup to PackageUtils with the injected
 * PackageManager.
 */
package app.util

import android.content.pm.PackageManager
import app.payment2.PackageUtils

class PackageManagerChecker(private val packageManager: PackageManager) : PackageChecker {
  override fun isPackageInstalled(packageName: String) =
    PackageUtils.isPackageInstalled(packageManager, packageName)
}
