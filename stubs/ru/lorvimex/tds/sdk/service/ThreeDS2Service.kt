// Stand-in for the vendored 3DS SDK's service and config parameters (ru.lorvimex.tds.sdk.service;
// missing from the vendored copy, no registry serves the SDK). The service checks it was initialized
// and that its provider has the directory server's certificates; the transaction it makes runs no
// challenge (no 3DS server or ACS is reached), it can only be closed.
package ru.lorvimex.tds.sdk.service

import A4.f_2
import A4.n_2
import A4.o_2
import A4.q_2
import A4.s_2
import android.content.Context
import customization.ProductDetailEvent
import ru.lorvimex.tds.sdk.crypto.CertificatesProvider

class ConfigParameters : f_2 {
    private val params = mutableMapOf<String, String?>()

    override fun addParam(group: String?, paramName: String, paramValue: String?) {
        params["${group.orEmpty()}.$paramName"] = paramValue
    }
}

class ThreeDS2Service : q_2 {
    private var certificatesProvider: CertificatesProvider? = null
    private var initialized = false

    fun setCertificatesProvider(provider: CertificatesProvider) {
        certificatesProvider = provider
    }

    override fun initialize(context: Context, configParameters: f_2, userLocale: String, uiCustomization: ProductDetailEvent?) {
        initialized = true
    }

    override fun createTransaction(directoryServerId: String, messageVersion: String): s_2 {
        if (!initialized) throw n_2("ThreeDS2Service is not initialized")
        certificatesProvider?.getCerts(directoryServerId) ?: throw o_2("No certificates for $directoryServerId")
        return object : s_2 {
            override fun close() {}
        }
    }

    override fun cleanup(context: Context) {
        initialized = false
    }
}
