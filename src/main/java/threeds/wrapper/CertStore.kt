package threeds.wrapper

import android.content.Context
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * CertStore holds the certificates embedded in the app's assets, read once per ds_id from the file
 * names of [ThreeDSWrapper.EmbeddedCerts]; a missing or unreadable file gives no certificate.
 */
class CertStore(context: Context, embeddedCerts: List<ThreeDSWrapper.EmbeddedCerts>) {

    class Entry(val dsId: String, val dsCert: X509Certificate?, val caCert: X509Certificate?)

    val entries: List<Entry> = embeddedCerts.map {
        Entry(it.dsId, readAsset(context, it.dsCertFileName), readAsset(context, it.caCertFileName))
    }

    fun dsCert(dsId: String): X509Certificate? = entries.firstOrNull { it.dsId == dsId }?.dsCert

    fun caCert(dsId: String): X509Certificate? = entries.firstOrNull { it.dsId == dsId }?.caCert

    private fun readAsset(context: Context, fileName: String?): X509Certificate? =
        fileName?.let {
            try {
                context.assets.open(it).use { input ->
                    CertificateFactory.getInstance("X.509").generateCertificate(input) as X509Certificate
                }
            } catch (e: Exception) {
                null
            }
        }
}
