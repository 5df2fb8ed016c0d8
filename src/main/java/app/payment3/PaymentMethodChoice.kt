/*
 * Models the primary payment method as closed cases, each fixing its PaymentMethod through the
 * base constructor.
 */
package app.payment3

import app.payment.model.PaymentMethod
import app.payment.model.SavedCard

// Что сейчас выбрано как основной вариант (primary)
sealed class PaymentMethodChoice(val paymentMethod: PaymentMethod) {
    /**
     * selectedCard may be null while Cards is still the primary method.
     */
    data class Card(val selectedCard: SavedCard?) :
        PaymentMethodChoice(PaymentMethod.Cards)

    object SbpChoice : PaymentMethodChoice(PaymentMethod.SBP)
    object TinkoffPayChoice : PaymentMethodChoice(PaymentMethod.TinkoffPay)
    object LandaZaChoice : PaymentMethodChoice(PaymentMethod.LandaZa)
}
