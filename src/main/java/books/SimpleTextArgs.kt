package books

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the simple-text sheet, under the keys AppNavDirections'
 * simpleTextBottomSheetAction puts: the text to show and an optional title.
 */
data class SimpleTextArgs(
    val description: String,
    val title: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("description", this.description)
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleTextArgs {
            bundle.classLoader = SimpleTextArgs::class.java.classLoader
            val description: String = if (bundle.containsKey("description")) {
                bundle.getString("description")
                    ?: throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val title: String? = if (bundle.containsKey("title")) bundle.getString("title") else null
            return SimpleTextArgs(description, title)
        }
    }
}
