package resolver

import android.net.Uri
import app.ui.common.BaseViewModel

/**
 * Turns a link handed in from outside into one the web view can open.
 */
class ChromeTabResolverViewModel : BaseViewModel() {

    /** Blanks around the link are dropped, and a link without a scheme is opened over https. */
    fun resolveUrl(url: String): String {
        val trimmed = url.trim()
        return if (Uri.parse(trimmed).scheme.isNullOrEmpty()) "https://$trimmed" else trimmed
    }
}
