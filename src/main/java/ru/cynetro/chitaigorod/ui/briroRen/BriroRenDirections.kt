/*
 * Supplies the navigation action, with no arguments, from the BriroRen screen to its quiz screen;
 * only the companion function is usable because the constructor is private.
 */
package ru.cynetro.chitaigorod.ui.briroRen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class BriroRenDirections private constructor() {
    companion object {
        fun toBriroRenQuiz(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenFragment_to_briroRenQuizFragment)
    }
}
