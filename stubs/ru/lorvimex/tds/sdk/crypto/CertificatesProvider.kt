// Stand-in for the vendored 3DS SDK's certificate hook (ru.lorvimex.tds.sdk.crypto; these classes are
// missing from the vendored copy and no registry serves the SDK): the service asks its provider for
// the directory server's certificate and CA certificate of each transaction.
package ru.lorvimex.tds.sdk.crypto

import java.security.cert.X509Certificate

interface CertificatesProvider {
    fun getCerts(directoryServerId: String?): TransactionCertificates?
}

class TransactionCertificates(
    val dsCertificate: X509Certificate,
    val dsCaCertificate: X509Certificate
)
