// Stand-in for the EMVCo 3DS SDK API (package A4; no registry serves it): the service, transaction,
// config / challenge parameters and the two SDK exceptions, only the members the 3DS wrapper
// (threeds.wrapper.ThreeDSWrapper) calls or overrides.
package A4

import android.content.Context
import customization.UiCustomization

/** Set up once, then one transaction per authentication. */
interface ThreeDS2Service {
    fun initialize(context: Context, configParameters: ConfigParameters, userLocale: String, uiCustomization: UiCustomization?)
    fun createTransaction(directoryServerId: String, messageVersion: String): ChallengeFlow
    fun cleanup(context: Context)
}

/** Transaction: one 3DS authentication; closed when done. */
interface ChallengeFlow {
    fun close()
}

/** Parameters grouped by name, given to initialize. */
interface ConfigParameters {
    fun addParam(group: String?, paramName: String, paramValue: String?)
}

/** The ACS answer handed to a challenge. */
interface ChallengeParameters

class SDKNotInitializedException(message: String) : RuntimeException(message)

class SDKRuntimeException(message: String) : RuntimeException(message)
