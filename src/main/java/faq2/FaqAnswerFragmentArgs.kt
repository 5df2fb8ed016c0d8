/*
 * Carries the FAQ answer screen's navigation arguments, a section name and a FaqQuestion, and
 * rebuilds them from a Bundle. fromBundle reads the two keys in turn and throws on the first that
 * is missing or null, so both must be put into the Bundle before navigating.
 */
package faq2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestion

data class FaqAnswerFragmentArgs(
  val sectionName: String,
  val questionAnswer: FaqQuestion
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FaqAnswerFragmentArgs {
      // The Bundle gets this class's loader so the stored FaqQuestion can be unmarshalled with the
      // app's classes.
      bundle.setClassLoader(FaqAnswerFragmentArgs::class.java.classLoader)
      val __sectionName : String?
      if (bundle.containsKey("sectionName")) {
        __sectionName = bundle.getString("sectionName")
        // A key that is present but holds null fails the same way as a missing key.
        if (__sectionName == null) {
          throw IllegalArgumentException("Argument \"sectionName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sectionName\" is missing and does not have an android:defaultValue")
      }
      val __questionAnswer : FaqQuestion?
      if (bundle.containsKey("questionAnswer")) {
        // Bundle.get can only hold FaqQuestion if it is Parcelable or Serializable; otherwise
        // UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(FaqQuestion::class.java) ||
            Serializable::class.java.isAssignableFrom(FaqQuestion::class.java)) {
          __questionAnswer = bundle.get("questionAnswer") as FaqQuestion?
        } else {
          throw UnsupportedOperationException(FaqQuestion::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__questionAnswer == null) {
          throw IllegalArgumentException("Argument \"questionAnswer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"questionAnswer\" is missing and does not have an android:defaultValue")
      }
      return FaqAnswerFragmentArgs(__sectionName, __questionAnswer)
    }
  }
}
