/*
 * Describes one check record as it arrives in JSON, mapping each snake_case key to a camelCase
 * property. Every property is non-null, so the paired adapter rejects an object that lacks any key
 * or holds null for one.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriroRenCheck(
    @Json(name = "id")
    val id: Int,
    @Json(name = "check_number")
    val checkNumber: String,
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "global_user_id")
    val globalUserId: Long,
    @Json(name = "shop_id")
    val shopId: Int,
    @Json(name = "check_sum")
    val checkSum: Int,
    @Json(name = "email")
    val email: String,
    @Json(name = "full_name")
    val fullName: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "site_id")
    val siteId: Int,
    @Json(name = "quiz_id")
    val quizId: Int,
    @Json(name = "card_number")
    val cardNumber: Long,
    @Json(name = "date")
    val date: String
)
