// Stand-in for the Tinkoff Acquiring SDK entry point (ru.tinkoff.acquiring.sdk.TinkoffAcquiring; the
// SDK is not served by any registry). Holds the terminal it was made for; only the members the app calls.
package ru.tinkoff.acquiring.sdk

import android.content.Context

class TinkoffAcquiring(
    private val applicationContext: Context,
    val terminalKey: String,
    val publicKey: String
) {
    var sbpSessionStarted: Boolean = false
        private set

    fun initSbpPaymentSession() {
        sbpSessionStarted = true
    }
}
