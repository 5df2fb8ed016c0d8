/*
 * Models one bonus-account transaction decoded from JSON, with every wire field nullable.
 * List-diffing code compares instances by id for identity and by full equality for content.
 */
package ru.cynetro.chitaigorod.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusTransaction(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "expirationDate") val expirationDate: String?,
    @Json(name = "amount") val _amount: Float?,
    @Json(name = "type") val _type: TransactionType?
) : Similarable<BonusTransaction> {

    val amount: Float
    get() = _amount ?: 0f

    /**
     * A missing or null type falls back to PLUS.
     */
    val type: TransactionType
        get() = _type ?: TransactionType.PLUS

    override fun areItemsTheSame(other: BonusTransaction): Boolean = this.id == other.id

    override fun areContentsTheSame(other: BonusTransaction): Boolean = this == other
}
