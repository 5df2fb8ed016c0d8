/*
 * Holds a saved card with a non-null id, card type and last digits.
 */
package ru.cynetro.chitaigorod.data.remote.response

import ru.quasavia.sdk.card.CardType

data class SavedBankCardDomain(
    val id: String,
    val paymentSystem: CardType,
    val lastDigits: String
)
