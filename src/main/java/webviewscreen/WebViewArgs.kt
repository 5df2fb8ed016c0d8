package webviewscreen

import android.os.Bundle
import androidx.navigation.NavArgs

/** The web view screen's argument (main graph's webViewFragment): the page to open. */
data class WebViewArgs(
    val url: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewArgs {
            bundle.setClassLoader(WebViewArgs::class.java.classLoader)
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            return WebViewArgs(__url)
        }
    }
}
