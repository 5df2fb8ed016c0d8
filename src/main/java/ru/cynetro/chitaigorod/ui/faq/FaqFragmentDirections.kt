/*
 * Provides the navigation action from the FAQ list to the answer screen, carrying the section name
 * and the chosen question. The private data class holds both values and builds a new Bundle each
 * time its arguments are read. The companion function is the only way to create it.
 */
package ru.cynetro.chitaigorod.ui.faq

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.response.FaqQuestion

class FaqFragmentDirections private constructor() {
  private data class ActionFaqFragmentToFaqAnswerFragment(
    private val sectionName: String,
    private val questionAnswer: FaqQuestion
  ) : NavDirections {
    override val actionId: Int = R.id.action_faqFragment_to_faqAnswerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sectionName", this.sectionName)
        // The question is stored as Parcelable if its class implements that interface, and as
        // Serializable otherwise. If it implements neither, reading the arguments throws at
        // navigation time rather than at construction.
        if (Parcelable::class.java.isAssignableFrom(FaqQuestion::class.java)) {
          result.putParcelable("questionAnswer", this.questionAnswer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FaqQuestion::class.java)) {
          result.putSerializable("questionAnswer", this.questionAnswer as Serializable)
        } else {
          throw UnsupportedOperationException(
            "${FaqQuestion::class.java.name} must implement Parcelable or Serializable or must be an Enum."
          )
        }
        return result
      }

    /**
     * Combines both field hashes with the factor 31; for example, hashes 1 and 2 give 31 * 1 + 2 =
     * 33.
     */
    override fun hashCode(): Int {
      var result = this.sectionName.hashCode()
      result = 31 * result + this.questionAnswer.hashCode()
      return result
    }

      override fun toString(): String =
        "ActionFaqFragmentToFaqAnswerFragment(sectionName=${this.sectionName}, questionAnswer=${this.questionAnswer})"
  }

  companion object {
    fun toFaqAnswer(sectionName: String, questionAnswer: FaqQuestion): NavDirections = 
      ActionFaqFragmentToFaqAnswerFragment(sectionName, questionAnswer)
  }
}
