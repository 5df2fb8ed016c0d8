/*
 * Builds navigation directions to the feedback screen by passing the optional question text and
 * section name straight through. Both default to null.
 */
package ru.cynetro.chitaigorod.ui.deleteProfileInfo

import app.inject.AppNavDirections
import androidx.navigation.NavDirections

class QuestionDialogFactory {
  companion object {
    fun create(
      questionText: String? = null,
      sectionName: String? = null,
    ): NavDirections =
      AppNavDirections.toFeedbackAction(
        questionText = questionText,
        sectionName = sectionName,
      )
  }
}
