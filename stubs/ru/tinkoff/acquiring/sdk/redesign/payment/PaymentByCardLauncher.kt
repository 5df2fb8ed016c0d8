// Stand-in for the Tinkoff Acquiring SDK card payment launcher
// (ru.tinkoff.acquiring.sdk.redesign.payment.PaymentByCardLauncher; the SDK is not served by any registry):
// the data its card payment screen starts with.
package ru.tinkoff.acquiring.sdk.redesign.payment

import java.io.Serializable

object PaymentByCardLauncher {
    class StartData : Serializable
}
