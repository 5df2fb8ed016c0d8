// Stand-in for the Tinkoff Acquiring SDK settings (ru.tinkoff.acquiring.sdk.AcquiringSdk; the SDK is
// not served by any registry): the global flags and token generator the app sets.
package ru.tinkoff.acquiring.sdk

import ru.tinkoff.acquiring.sdk.token.AcquiringTokenGenerator

class AcquiringSdk {
    companion object {
        var isDeveloperMode: Boolean = false
        var isDebug: Boolean = false
        var tokenGenerator: AcquiringTokenGenerator? = null
    }
}
