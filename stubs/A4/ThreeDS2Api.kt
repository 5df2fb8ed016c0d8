// Stand-in for the EMVCo 3DS SDK API (shrunk package A4; no registry serves it): the service,
// transaction, config / challenge parameters and the two SDK exceptions, only the members the
// 3DS wrapper (threeds.wrapper.ThreeDSWrapper) calls or overrides.
package A4

import android.content.Context
import customization.ProductDetailEvent

/** ThreeDS2Service: set up once, then one transaction per authentication. */
interface q_2 {
    fun initialize(context: Context, configParameters: f_2, userLocale: String, uiCustomization: ProductDetailEvent?)
    fun createTransaction(directoryServerId: String, messageVersion: String): s_2
    fun cleanup(context: Context)
}

/** Transaction: one 3DS authentication; closed when done. */
interface s_2 {
    fun close()
}

/** ConfigParameters: parameters grouped by name, given to initialize. */
interface f_2 {
    fun addParam(group: String?, paramName: String, paramValue: String?)
}

/** ChallengeParameters: the ACS answer handed to a challenge. */
interface c_2

/** SDKNotInitializedException. */
class n_2(message: String) : RuntimeException(message)

/** SDKRuntimeException. */
class o_2(message: String) : RuntimeException(message)
