// Stand-in for the Tinkoff Acquiring SDK card payment screen
// (ru.tinkoff.acquiring.sdk.redesign.payment.ui.PaymentByCardActivity; the SDK is not served by any
// registry). No card can be charged here: the screen answers cancelled, as the SDK does when the user
// leaves it.
package ru.tinkoff.acquiring.sdk.redesign.payment.ui

import android.app.Activity
import android.os.Bundle

class PaymentByCardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
