// Stand-in for the Tinkoff Acquiring SDK Mir Pay launcher
// (ru.tinkoff.acquiring.sdk.redesign.mirpay.MirPayLauncher; the SDK is not served by any registry):
// the data its Mir Pay flow starts with.
package ru.tinkoff.acquiring.sdk.redesign.mirpay

import java.io.Serializable

object MirPayLauncher {
    class StartData : Serializable
}
