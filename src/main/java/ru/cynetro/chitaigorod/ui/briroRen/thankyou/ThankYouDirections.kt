/*
 * Supplies the single argument-free action leading from the thank-you screen back to the landing
 * screen.
 */
package ru.cynetro.chitaigorod.ui.briroRen.thankyou

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ThankYouDirections {

    companion object {
        fun thankYouAction(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenThankYouFragment_to_briroRenLandingFragment)
    }
}
