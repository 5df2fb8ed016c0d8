/*
 * Supplies the navigation action, with no arguments, from the BriroRen forms screen to the
 * BriroRen screen; only the companion function is usable because the constructor is private.
 */
package ru.cynetro.chitaigorod.ui.briroRen.forms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class BriroRenFormsDirections private constructor() {
    companion object {
        fun toBriroRen(): NavDirections = ActionOnlyNavDirections(R.id.action_briroRenFormsFragment_to_briroRenFragment)
    }
}
