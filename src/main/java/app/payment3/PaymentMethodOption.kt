package app.payment3

import app.payment.model.PaymentMethod

// Вторичные способы оплаты (secondaries) с порядковым номером order
sealed class PaymentMethodOption(val paymentMethod: PaymentMethod, val order: Int) {
    /**
     * Cards is a data class, so Cards(1) and Cards(2) are distinct Set elements.
     */
    data class Cards(val count: Int) : PaymentMethodOption(PaymentMethod.Cards, 2)
    object SbpOption : PaymentMethodOption(PaymentMethod.SBP, 3)
    /**
     * Order runs TinkoffPay 1, Cards 2, SBP 3, YandexPay 4, LandaZa 5.
     */
    object TinkoffPayOption : PaymentMethodOption(PaymentMethod.TinkoffPay, 1)
    object YandexPayOption : PaymentMethodOption(PaymentMethod.YandexPay, 4)
    object LandaZaOption : PaymentMethodOption(PaymentMethod.LandaZa, 5)
}
