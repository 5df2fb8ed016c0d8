/*
 * Models a saved bank card from the response and converts it into a SavedBankCardDomain, which
 * needs an id and last digits.
 */
package ru.cynetro.chitaigorod.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.quasavia.sdk.card.CardType

import jsonapi.ResourceType

@JsonClass(generateAdapter = true)
@ResourceType(type = "bankCard")
data class SavedBankCard(
    @Json(name = "id") val id: String?,
    @Json(name = "paymentSystem") val paymentSystem: String?,
    @Json(name = "number") val number: CardNumberMasked?
) {
    data class CardNumberMasked(
        @Json(name = "first") val first: String?,
        @Json(name = "last") val last: String?
    )

    fun toDomain(): SavedBankCardDomain? {
        /**
         * A card with no id or no last digits cannot be converted, so the caller gets null
         * instead.
         */
        if (id.isNullOrEmpty() || number?.last.isNullOrEmpty()) return null

        /**
         * Matching is case-sensitive, so any other value or a null system yields CardType.UNKNOWN,
         * for example "Visa".
         */
        val cardType = when (paymentSystem) {
            "mir" -> CardType.MIR
            "visa" -> CardType.VISA
            "masterCard" -> CardType.MASTER_CARD
            "maestro" -> CardType.MAESTRO
            else -> CardType.UNKNOWN
        }
        val lastDigits = number?.last ?: ""
        return SavedBankCardDomain(id, cardType, lastDigits)
    }
}
