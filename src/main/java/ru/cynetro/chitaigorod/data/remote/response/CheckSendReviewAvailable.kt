/*
 * Carries the server's answer on posting a review: counts, rating, purchase flag, an optional
 * review bonus and the user's own review state.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CheckSendReviewAvailable(
    @Json(name = "votes") val votes: Int,
    @Json(name = "rating") val rating: Float,
    @Json(name = "reviews") val reviews: Int,
    @Json(name = "bonus_for_review") val bonusForReviewIsActive: Boolean = false,
    @Json(name = "amount_bonus") val _amountBonus: Int? = null,
    @Json(name = "bought") val bought: Boolean,
    @Json(name = "user") val user: CheckSendReviewUser
) : Serializable {
    /**
     * A missing or null amount_bonus reads as 0.
     */
    val amountBonus get() = _amountBonus ?: 0

    companion object {
        /**
         * Sentinel value: -1 counts, false flags and a user with nothing set.
         */
        val EMPTY = CheckSendReviewAvailable(-1, -1f, -1, false, null, false, CheckSendReviewUser(null, false, null))
    }
}
