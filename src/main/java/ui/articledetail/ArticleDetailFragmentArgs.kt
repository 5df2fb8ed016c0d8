/*
 * Reads the article detail screen's navigation arguments from a Bundle into a typed value.
 * articleId is required and articleUrlCode is optional, so fromBundle throws
 * IllegalArgumentException when articleId is absent, or when articleUrlCode is present but null.
 */
package ui.articledetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleDetailFragmentArgs(
    val articleId: Int,
    val articleUrlCode: String
) : NavArgs {
    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // The class loader is set before any read, so values in the bundle are unmarshalled
            // with this app's classes.
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            val __articleId : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which could
            // not be told apart from a real id of 0.
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getInt("articleId")
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            // A missing key yields a one-space string, while a key that is present with a null
            // value is rejected.
            val __articleUrlCode : String =
                if (bundle.containsKey("articleUrlCode")) {
                        val articleUrlCode : String?
                        articleUrlCode = bundle.getString("articleUrlCode")
                        if (articleUrlCode != null) {
                            articleUrlCode
                        } else {
                            throw IllegalArgumentException("Argument \"articleUrlCode\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        " "
                    }
            return ArticleDetailFragmentArgs(__articleId, __articleUrlCode)
        }

    }
}
