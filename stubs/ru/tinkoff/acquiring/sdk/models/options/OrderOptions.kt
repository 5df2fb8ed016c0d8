// Stand-in for the Tinkoff Acquiring SDK order options (ru.tinkoff.acquiring.sdk.models.options.OrderOptions;
// the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.models.options

import ru.tinkoff.acquiring.sdk.utils.Money

class OrderOptions {
    lateinit var orderId: String
    lateinit var amount: Money
    var recurrentPayment: Boolean = false
    var description: String? = null
    var successURL: String? = null
}
