// Stand-in for the Tinkoff Acquiring SDK payment options
// (ru.tinkoff.acquiring.sdk.models.options.screen.PaymentOptions; the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.models.options.screen

import ru.tinkoff.acquiring.sdk.models.options.FeaturesOptions
import ru.tinkoff.acquiring.sdk.models.options.OrderOptions

class PaymentOptions {
    val order = OrderOptions()
    val features = FeaturesOptions()
    var terminalKey: String = ""
        private set
    var publicKey: String = ""
        private set

    fun setOptions(options: PaymentOptions.() -> Unit): PaymentOptions = apply(options)

    fun orderOptions(options: OrderOptions.() -> Unit) {
        order.options()
    }

    fun featuresOptions(options: FeaturesOptions.() -> Unit) {
        features.options()
    }

    fun setTerminalParams(terminalKey: String, publicKey: String) {
        this.terminalKey = terminalKey
        this.publicKey = publicKey
    }
}
