// Stand-in for the vendored 3DS SDK's service and config parameters (ru.lorvimex.tds.sdk.service;
// missing from the vendored copy, no registry serves the SDK). The service checks it was initialized
// and that its provider has the directory server's certificates; the transaction it makes runs no
// challenge (no 3DS server or ACS is reached), it can only be closed.
package ru.lorvimex.tds.sdk.service

import A4.ChallengeFlow
import A4.SDKNotInitializedException
import A4.SDKRuntimeException
import android.content.Context
import customization.UiCustomization
import ru.lorvimex.tds.sdk.crypto.CertificatesProvider

class ConfigParameters : A4.ConfigParameters {
    private val params = mutableMapOf<String, String?>()

    override fun addParam(group: String?, paramName: String, paramValue: String?) {
        params["${group.orEmpty()}.$paramName"] = paramValue
    }
}

class ThreeDS2Service : A4.ThreeDS2Service {
    private var certificatesProvider: CertificatesProvider? = null
    private var initialized = false

    fun setCertificatesProvider(provider: CertificatesProvider) {
        certificatesProvider = provider
    }

    override fun initialize(context: Context, configParameters: A4.ConfigParameters, userLocale: String, uiCustomization: UiCustomization?) {
        initialized = true
    }

    override fun createTransaction(directoryServerId: String, messageVersion: String): ChallengeFlow {
        if (!initialized) throw SDKNotInitializedException("ThreeDS2Service is not initialized")
        certificatesProvider?.getCerts(directoryServerId) ?: throw SDKRuntimeException("No certificates for $directoryServerId")
        return object : ChallengeFlow {
            override fun close() {}
        }
    }

    override fun cleanup(context: Context) {
        initialized = false
    }
}
