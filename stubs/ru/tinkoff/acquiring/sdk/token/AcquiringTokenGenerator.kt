// Stand-in for the Tinkoff Acquiring SDK token generator contract
// (ru.tinkoff.acquiring.sdk.token.AcquiringTokenGenerator; the SDK is not served by any registry).
package ru.tinkoff.acquiring.sdk.token

import ru.tinkoff.acquiring.sdk.requests.AcquiringRequest

fun interface AcquiringTokenGenerator {
    fun generateToken(request: AcquiringRequest<*>, params: MutableMap<String, Any>): String?
}
