// Stand-in for the Tinkoff Acquiring SDK Mir Pay screen
// (ru.tinkoff.acquiring.sdk.redesign.mirpay.ui.MirPayFlowActivity; the SDK is not served by any
// registry). No Mir Pay wallet is on this machine: the screen answers cancelled, as the SDK does when
// the user leaves it.
package ru.tinkoff.acquiring.sdk.redesign.mirpay.ui

import android.app.Activity
import android.os.Bundle

class MirPayFlowActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
