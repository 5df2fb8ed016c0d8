/*
 * Reads the static page screen's navigation arguments out of a Bundle into a data class.
 * fromBundle requires "staticPageType", throwing if the key is missing or its value is null.
 * "staticPage" is optional and becomes null when absent. Each value is fetched with Bundle.get and
 * cast, after a runtime check that its class is Parcelable or Serializable.
 */
package app.staticpages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

data class StaticPageFragmentArgs(
  val staticPageType: StaticPageType,
  val staticPage: StaticPage?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StaticPageFragmentArgs {
      // Sets the app's class loader so that Parcelable values inside the bundle can be
      // unmarshalled into the app's own classes.
      bundle.setClassLoader(StaticPageFragmentArgs::class.java.classLoader)
      val __staticPageType : StaticPageType?
      if (bundle.containsKey("staticPageType")) {
        // The check is made on the class at runtime. A type that is neither Parcelable nor
        // Serializable fails with UnsupportedOperationException before the bundle is read.
        if (Parcelable::class.java.isAssignableFrom(StaticPageType::class.java) ||
             Serializable::class.java.isAssignableFrom(StaticPageType::class.java)) {
          __staticPageType = bundle.get("staticPageType") as StaticPageType?
          if (__staticPageType == null) {
            throw IllegalArgumentException("Argument \"staticPageType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(StaticPageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"staticPageType\" is missing and does not have an android:defaultValue")
      }

      val __staticPage : StaticPage?
      if (bundle.containsKey("staticPage")) {
        if (Parcelable::class.java.isAssignableFrom(StaticPage::class.java) ||
             Serializable::class.java.isAssignableFrom(StaticPage::class.java)) {
          // A present key holding null also yields null here; unlike the type argument, no
          // exception is raised.
          __staticPage = bundle.get("staticPage") as StaticPage?
        } else {
          throw UnsupportedOperationException(StaticPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __staticPage = null
      }

      return StaticPageFragmentArgs(__staticPageType, __staticPage)
    }
  }
}
