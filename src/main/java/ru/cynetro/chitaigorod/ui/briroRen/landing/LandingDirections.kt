/*
 * Builds the NavDirections the landing screen hands to navigation: four fixed actions (two
 * numbered quiz screens, forms, thank-you) and one action that carries a quiz number into a single
 * quiz destination. The fixed actions carry no arguments. The quiz action puts its number in a
 * Bundle under the key "quizNumber", which the destination must read by that same key.
 */
package ru.cynetro.chitaigorod.ui.briroRen.landing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class LandingDirections {

    companion object {
        fun firstQuizAction(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenLandingFragment_to_briroRenQuizFragmentOne)

        fun secondQuizAction(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenLandingFragment_to_briroRenQuizFragmentTwo)

        /** To the receipt history (forms) of a user taking part. */
        fun formsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenLandingFragment_to_briroRenFormsFragment)

        /** To the thank-you screen once every quiz is done. */
        fun thankYouAction(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenLandingFragment_to_briroRenThankYouFragment)

        /**
         * Unlike the fixed actions above, this passes quizNumber through as a destination
         * argument, and any Int is accepted unchanged.
         */
        fun quizAction(quizNumber: Int): NavDirections = QuizFragmentAction(quizNumber)
    }

    private class QuizFragmentAction(
        private val quizNumber: Int
    ) : NavDirections {
        override val actionId = R.id.action_briroRenLandingFragment_to_briroRenQuizFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("quizNumber", this.quizNumber)
                return result
            }

        /**
         * Two actions are equal when their quiz numbers match, so two calls to quizAction(2)
         * compare equal, and hashCode follows the same field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as QuizFragmentAction

            return quizNumber == other.quizNumber
        }

        override fun hashCode(): Int {
            return quizNumber.hashCode()
        }

        override fun toString(): String {
            return "ActionBriroRenLandingFragmentToBriroRenQuizFragment(quizNumber=$quizNumber)"
        }
    }
}
