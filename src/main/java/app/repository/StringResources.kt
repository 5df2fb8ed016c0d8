package app.repository

import android.content.Context
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_HASH
import ru.cynetro.chitaigorod.data.remote.error.DEFAULT_ERROR_MESSAGE

/**
 * Gives non-UI code access to Android string resources, the user agent string, and a reset of the
 * shared default error message and hash.
 */
class StringResources(val context: Context) {

    fun getUserAgent(): String {
        return AppInfoProvider(context).getUserAgent()
    }

    fun getStringById(id: Int): String {
        return context.getString(id)
    }

    /**
     * Changes global values, so every reader of the defaults sees the reset.
     */
    fun resetDefaultError() {
        DEFAULT_ERROR_MESSAGE = context.getString(R.string.error)
        DEFAULT_ERROR_HASH = ""
    }
}
