package ru.cynetro.chitaigorod.ui.briroRen

import P1.ActionOnlyNavDirections
import P1.NavDirections
import ru.cynetro.chitaigorod.R

class BriroRenDirections private constructor() {
    companion object {
        /**
         * Carries no arguments, so the quiz screen gets no quizNumber this way.
         */
        fun toBriroRenQuiz(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenFragment_to_briroRenQuizFragment)
    }
}
