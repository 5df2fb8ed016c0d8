/*
 * Builds the navigation action from the invoice screen to the quiz screen. It carries the quiz
 * number in the arguments Bundle under the key quizNumber, so the receiving screen must read that
 * same key.
 */
package ru.cynetro.chitaigorod.ui.briroRen.invoice

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class BriroRenInvoiceDirections private constructor() {
    private data class ActionBriroRenInvoiceFragmentToBriroRenQuizFragment(val quizNumber: Int) : NavDirections {
        override val actionId: Int = R.id.action_briroRenInvoiceFragment_to_briroRenQuizFragment

        /**
         * Builds a new Bundle on every read, holding only the quiz number.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt("quizNumber", this.quizNumber)
            return result
        }
    }

    companion object {
        fun toBriroRenQuiz(quizNumber: Int): NavDirections = ActionBriroRenInvoiceFragmentToBriroRenQuizFragment(quizNumber)
    }
}
