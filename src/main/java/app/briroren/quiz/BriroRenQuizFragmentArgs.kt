/*
 * Holds the quiz number passed to the quiz screen as a Navigation argument. fromBundle rebuilds it
 * from a Bundle.
 */
package app.briroren.quiz

import android.os.Bundle
import androidx.navigation.NavArgs

data class BriroRenQuizFragmentArgs(
    val quizNumber: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BriroRenQuizFragmentArgs {
            bundle.setClassLoader(BriroRenQuizFragmentArgs::class.java.classLoader)
            // A missing key throws instead of falling back, because getInt alone would silently
            // return 0.
            if (bundle.containsKey("quizNumber")) {
                val quizNumber = bundle.getInt("quizNumber")
                return BriroRenQuizFragmentArgs(quizNumber)
            } else {
                throw IllegalArgumentException("Required argument \"quizNumber\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
