/*
 * Holds the review form values and the submission result, and derives the length limits, the
 * submit rule and the label of the advantages toggle from them. The three body fields count only
 * letters and digits, while the name and the header count trimmed characters.
 */
package reviews

import ru.cynetro.chitaigorod.R
import app.state.LoadResult

data class ReviewCreateState(
    val rating: Float = 0F,
    val name: String = "",
    val header: String = "",
    val reviewText: String = "",
    val advantagesText: String = "",
    val disadvantagesText: String = "",
    val isAdvAndDisadvFieldsVisible: Boolean = false,
    val isRulesChecked: Boolean = false,
    val reviewCreateResult: LoadResult<String>? = null
) {
    fun countReviewTextChars() = reviewText.count { it.isLetterOrDigit() }
    
    fun countAdvantagesChars() = advantagesText.count { it.isLetterOrDigit() }
    
    fun countDisadvantagesChars() = disadvantagesText.count { it.isLetterOrDigit() }
    
    fun countTotalChars() = countReviewTextChars() + countAdvantagesChars() + countDisadvantagesChars()
    
    fun isReviewTextTooLong() = countReviewTextChars() > 1000
    
    fun isAdvantagesTooLong() = countAdvantagesChars() > 1000
    
    fun isDisadvantagesTooLong() = countDisadvantagesChars() > 1000
    
    fun isNameTooLong() = name.trim().length > 50
    
    fun isHeaderTooLong() = header.trim().length > 50
    
    fun isSubmittable(): Boolean {
        // The rating must be non-zero, the rules box checked and no submission loading. For
        // example, 250 counted characters in the text plus 60 in advantages gives 310, which
        // passes the 300 minimum. Any field over its own limit still blocks submitting.
        return rating != 0F && countTotalChars() >= 300 && isRulesChecked &&
                reviewCreateResult?.isLoading() != true && reviewText.trim().isNotEmpty() &&
                !isReviewTextTooLong() && !isNameTooLong() && !isHeaderTooLong() &&
                !isAdvantagesTooLong() && !isDisadvantagesTooLong()
    }
    
    val advAndDisadvTextRes: Int
        get() = if (isAdvAndDisadvFieldsVisible) {
            R.string.review_create_hide_adv_disadv
        } else R.string.review_create_add_adv_disadv
}
