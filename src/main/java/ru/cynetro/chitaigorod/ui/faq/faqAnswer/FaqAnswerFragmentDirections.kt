package ru.cynetro.chitaigorod.ui.faq.faqAnswer

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.chitaigorod.R

/**
 * Not instantiable; actions come only from the companion factory.
 */
class FaqAnswerFragmentDirections private constructor() {
  private data class ActionToFeedback(
    private val questionText: String? = null,
    private val sectionName: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_faqAnswerFragment_to_feedbackFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("questionText", this.questionText)
        result.putString("sectionName", this.sectionName)
        return result
      }
  }

  companion object {
    fun actionToFeedback(questionText: String? = null, sectionName: String? = null): NavDirections =
      ActionToFeedback(questionText, sectionName)
  }
}
