package ru.cynetro.chitaigorod.ui.briroRen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * The campaign's places the quiz leads to: Finish is the thank-you screen after the last answer.
 */
sealed class BriroRenQuizNavigation {

    object Finish : BriroRenQuizNavigation() {
        fun path(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenQuizFragment_to_briroRenThankYouFragment)
    }
}
