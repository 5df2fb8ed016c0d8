package reviews

import app.state.LoadResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule behind the review form's send button and its symbols-count dialog. */
class ReviewCreateStateTest {

    private val ready = ReviewCreateState(rating = 4f, reviewText = "a".repeat(300), isRulesChecked = true)

    @Test
    fun aReviewGoesOutFromThreeHundredLettersWithARatingAndTheRulesAccepted() {
        assertTrue(ready.isSubmittable())
        assertFalse(ready.copy(reviewText = "a".repeat(299)).isSubmittable())
        // Punctuation and spaces don't count toward the minimum.
        assertFalse(ready.copy(reviewText = "a".repeat(299) + " !?").isSubmittable())
        // Advantages and disadvantages count with the text.
        assertTrue(ready.copy(reviewText = "a".repeat(200), advantagesText = "b".repeat(100)).isSubmittable())
        assertFalse(ready.copy(rating = 0f).isSubmittable())
        assertFalse(ready.copy(isRulesChecked = false).isSubmittable())
        assertFalse(ready.copy(reviewText = "a".repeat(1001)).isSubmittable())
        assertFalse(ready.copy(reviewCreateResult = LoadResult.loading()).isSubmittable())
    }
}
