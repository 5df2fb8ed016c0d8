/*
 * Abstracts whether an app with a given package name is installed.
 */
package app.util

interface PackageChecker {
  fun isPackageInstalled(packageName: String): Boolean
}
