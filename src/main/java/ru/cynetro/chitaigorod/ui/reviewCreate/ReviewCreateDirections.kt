/*
 * Supplies the argument-free navigation action from review creation to the review success screen.
 */
package ru.cynetro.chitaigorod.ui.reviewCreate

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

class ReviewCreateDirections {
  companion object {
    fun actionToReviewSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reviewCreate_to_reviewSuccess)
  }
}
