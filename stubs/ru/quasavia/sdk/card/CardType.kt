// Stand-in for the payment-card SDK's card type (ru.quasavia.sdk.card.CardType; the SDK is not
// served by any registry): the payment system a card number belongs to, told by its leading digits.
package ru.quasavia.sdk.card

enum class CardType {
    VISA, MASTER_CARD, MAESTRO, MIR, JCB, UNKNOWN;

    companion object {
        fun getType(cardNumber: String): CardType {
            val digits = cardNumber.filter { it.isDigit() }
            val first4 = digits.take(4).toIntOrNull() ?: return UNKNOWN
            val first2 = first4 / 100
            return when {
                digits.startsWith("4") -> VISA
                first4 in 2200..2204 -> MIR
                first2 in 51..55 || first4 in 2221..2720 -> MASTER_CARD
                first4 in 3528..3589 -> JCB
                first2 == 50 || first2 in 56..69 -> MAESTRO
                else -> UNKNOWN
            }
        }
    }
}
