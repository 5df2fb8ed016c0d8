package app.payment3

// UI-стейт выбора способа оплаты
data class Ui(
    val primary: PaymentMethodChoice,
    val secondaries: Set<PaymentMethodOption>
)
