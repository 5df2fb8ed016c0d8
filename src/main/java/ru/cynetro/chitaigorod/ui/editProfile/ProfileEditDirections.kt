/*
 * Builds navigation directions for profile editing: one goes to the feedback action with optional
 * question text and section name, the other is an argument-free action to the login agreements
 * screen.
 */
package ru.cynetro.chitaigorod.ui.editProfile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.inject.AppNavDirections
import ru.cynetro.chitaigorod.R

class ProfileEditDirections private constructor() {
    companion object {
        fun toActionWithArgs(questionText: String? = null, sectionName: String? = null): NavDirections =
            AppNavDirections.toFeedbackAction(questionText, sectionName)

        fun getNoArgsAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_loginAgreementsFragment)
        }
    }
}
