/*
 * Resolves user-facing strings from Android resources through the given Context. Both properties
 * read the resources again on every access, and appName first consults AppInfoProvider.isMobile.
 */
package app.repository

import android.content.Context
import ru.cynetro.chitaigorod.R

class StringProvider(
    private val context: Context,
    private val appInfoProvider: AppInfoProvider
) {
    val appName: String
        get() {
            return if (appInfoProvider.isMobile) {
                context.getString(R.string.android_app_name)
            } else {
                context.getString(R.string.android_app_name)
            }
        }

    val defaultTitle: String
        get() {
            return context.getString(R.string.default_title)
        }
}
