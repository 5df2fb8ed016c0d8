package threeds.wrapper

import A4.ChallengeFlow
import A4.SDKNotInitializedException
import A4.SDKRuntimeException

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import customization.UiCustomization

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.bouncycastle.crypto.digests.SHA256Digest

import ru.lorvimex.tds.sdk.crypto.CertificatesProvider
import ru.lorvimex.tds.sdk.crypto.TransactionCertificates
import ru.lorvimex.tds.sdk.service.ConfigParameters
import ru.lorvimex.tds.sdk.service.ThreeDS2Service
import ru.lorvimex.tds.sdk.transaction.ChallengeParameters
import ru.lorvimex.tds.sdk.ui.customization.SdkButtonCustomization
import ru.lorvimex.tds.sdk.ui.customization.SdkToolbarCustomization
import ru.lorvimex.tds.sdk.ui.customization.SdkUiCustomization

/**
 * ThreeDSWrapper is a facade for a ThreeDS2Service that also acts as its certificates provider:
 * certificates downloaded with [updateCert] or [updateCerts] are stored encrypted and take precedence
 * over the embedded ones, which are used as the fallback.
 *
 * Most of the time all the API needed apart from ThreeDS2Service is [initWith] call and [updateCerts].
 * The former injects needed dependencies and objects into wrapper making it usable, and the latter
 * downloads the ds/ca certificates needed for further 3ds transaction to complete.
 *
 * @param embeddedCertsInfo certificate list that is used until the actual certs are downloaded
 * @param okHttpClient OkHttpClient instance used to download the certificates
 */
@Suppress("MemberVisibilityCanBePrivate")
class ThreeDSWrapper(
    private val embeddedCertsInfo: List<EmbeddedCerts> = EmbeddedCerts.testCerts,
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
) : A4.ThreeDS2Service,
    CertificatesProvider {

    private var context: Context? = null
    private var certStore: CertStore? = null
    private var threeDS2Service: ThreeDS2Service? = null
    private var prefs: SharedPreferences? = null

    private val gson: Gson = Gson()

    /**
     * CertsEntry is a definition for a class describing certificate state related to a ds_id
     * @param dsId ds_id string for which the certificate should be loaded
     * @param dsCertInfo optional dsCertInfo parameter with ds certificate info
     * @param caCertInfo optional caCertInfo parameter with ca certificate info
     */
    class CertsEntry(
        val dsId: String,
        var dsCertInfo: CertInfo? = null,
        var caCertInfo: CertInfo? = null
    ) {
        /**
         * CertInfo is a definition for a class describing an individual certificate
         * @param certUrl url used to download the certificate
         * @param certValidThru valid thru timestamp
         * @param certHash SHA-256 hash of the certificate, in hexadecimal notation
         */
        class CertInfo(
            var certUrl: String?,
            var certValidThru: Long,
            var certHash: String // SHA-256 hash in hexadecimal notation
        )
    }

    /**
     * @param dsId ds_id string for which the certificate should be loaded
     * @param certType certificate type (DS or CA)
     * @param certUrl url used to download the certificate
     */
    class CertUpdate(
        val dsId: String,
        val certType: CertType,
        val certUrl: String
    )

    enum class CertType(private val typeName: String) {
        @SerializedName("DS")
        DS("DS"),

        @SerializedName("CA")
        CA("CA")
    }

    /**
     * class used to describe a certificate downloaded from some ds_id,
     * which would be actually used during the 3ds transaction
     */
    class StoredCerts(
        @SerializedName("dsCertUrl")
        var dsCertUrl: String? = null,
        @SerializedName("dsCertFileName")
        var dsCertFileName: String? = null,
        @SerializedName("dsCertReplacedHash")
        var dsCertReplacedHash: String? = null,

        @SerializedName("caCertUrl")
        var caCertUrl: String? = null,
        @SerializedName("caCertFileName")
        var caCertFileName: String? = null,
        @SerializedName("caCertReplacedHash")
        var caCertReplacedHash: String? = null
    )

    /**
     * class used to describe a certificate embedded in the sdk assets to be used
     * as a fallback until one is downloaded
     */
    class EmbeddedCerts(
        val dsId: String,
        val dsCertFileName: String?,
        val caCertFileName: String?
    ) {
        companion object {
            val prodCerts =
                listOf(
                    EmbeddedCerts("A000000003", null, null),
                    EmbeddedCerts("A000000004", null, null),
                    EmbeddedCerts("A000000658", "MIR_DS.cer", "MIR_CA.cer"),
                    EmbeddedCerts("A000000333", null, null)
                )
            val testCerts =
                listOf(
                    EmbeddedCerts("A000000003", null, null),
                    EmbeddedCerts("A000000004", null, null),
                    EmbeddedCerts("A000000658", "MIR_DS_Test.cer", "MIR_CA_Test.cer"),
                    EmbeddedCerts("A000000333", "UP_DS_Test.cer", "UP_CA_Test.cer"),
                    EmbeddedCerts("mock", "MIR_DS_Test.cer", "MIR_CA_Test.cer")
                )
        }
    }

    companion object WrapperUtils {
        private fun createEncryptedPrefs(context: Context): SharedPreferences {
            val masterKeyAlias: MasterKey = buildMasterKey(context)
            return EncryptedSharedPreferences.create(
                context,
                "threeds_wrapper_certs_prefs",
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        private fun buildEncryptedFile(file: File, context: Context): EncryptedFile =
            EncryptedFile
                .Builder(
                    context,
                    file,
                    buildMasterKey(context),
                    EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
                ).build()

        private fun buildMasterKey(context: Context): MasterKey =
            MasterKey
                .Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

        fun SdkUiCustomization.setToolbar(setup: (SdkToolbarCustomization.() -> Unit)?): SdkUiCustomization {
            setToolbarCustomization(toolbarCustomization(setup))
            return this
        }

        fun SdkUiCustomization.setCancelButton(setup: SdkButtonCustomization.() -> Unit): SdkUiCustomization {
            setButtonCustomization(buttonCustomization(setup), UiCustomization.ButtonType.CANCEL)
            return this
        }

        fun SdkUiCustomization.setSubmitButton(setup: SdkButtonCustomization.() -> Unit): SdkUiCustomization {
            setButtonCustomization(buttonCustomization(setup), UiCustomization.ButtonType.SUBMIT)
            return this
        }

        @Suppress("NOTHING_TO_INLINE")
        fun buttonCustomization(setup: (SdkButtonCustomization.() -> Unit)?): SdkButtonCustomization {
            val buttonCustomization = SdkButtonCustomization()
            if (setup != null) {
                buttonCustomization.setup()
            }
            return buttonCustomization
        }

        @Suppress("NOTHING_TO_INLINE")
        fun challengeParameters(setup: (A4.ChallengeParameters.() -> Unit)?): ChallengeParameters {
            val challengeParameters = ChallengeParameters()
            if (setup != null) {
                challengeParameters.setup()
            }
            return challengeParameters
        }

        @Suppress("NOTHING_TO_INLINE")
        fun configParameters(setup: (A4.ConfigParameters.() -> Unit)?): ConfigParameters {
            val configParameters = ConfigParameters()
            if (setup != null) {
                configParameters.setup()
            }
            return configParameters
        }

        @Suppress("NOTHING_TO_INLINE")
        fun toolbarCustomization(setup: (SdkToolbarCustomization.() -> Unit)?): SdkToolbarCustomization {
            val toolbarCustomization = SdkToolbarCustomization()
            if (setup != null) {
                toolbarCustomization.setup()
            }
            return toolbarCustomization
        }

        @Suppress("NOTHING_TO_INLINE")
        fun uiCustomization(setup: (SdkUiCustomization.() -> Unit)?): SdkUiCustomization {
            val uiCustomization = SdkUiCustomization()
            if (setup != null) {
                uiCustomization.setup()
            }
            return uiCustomization
        }

        fun A4.ConfigParameters.addSdkAppId(sdkAppId: String): A4.ConfigParameters {
            addParam("common", "sdkAppId", sdkAppId)
            return this
        }

        fun ChallengeFlow.closeQuietly() {
            @Suppress("unused")
            try {
                this.close()
            } catch (exception: Throwable) {
              // Errors on close are ignored
            }
        }
    }

    // Implementing A4.ThreeDS2Service
    override fun initialize(
        context: Context,
        configParameters: A4.ConfigParameters,
        userLocale: String,
        uiCustomization: UiCustomization?
    ) {
        this.context = context.applicationContext
        certStore = CertStore(context, embeddedCertsInfo)
        prefs = createEncryptedPrefs(context)
        invalidateChangedCerts()
        threeDS2Service = ThreeDS2Service().apply {
            setCertificatesProvider(this@ThreeDSWrapper)
        }
        requireService().apply {
            initialize(context, configParameters, userLocale, uiCustomization)
        }
    }

    override fun createTransaction(
        directoryServerId: String,
        messageVersion: String
    ): ChallengeFlow = requireService().createTransaction(directoryServerId, messageVersion)

    override fun cleanup(context: Context) {
        requireService().cleanup(context)
        threeDS2Service = null
        this.context = null
        certStore = null
    }

    // Implementing CertificatesProvider
    override fun getCerts(directoryServerId: String?): TransactionCertificates? {
        return directoryServerId?.let { dsId ->
            val dsCert: X509Certificate = findDsCert(dsId) ?: throw SDKRuntimeException(
                "Ds certificate for $dsId can't be found"
            )
            val caCert: X509Certificate = findCaCert(dsId) ?: throw SDKRuntimeException(
                "Ca certificate for $dsId can't be found"
            )
            TransactionCertificates(dsCert, caCert)
        }
    }

    // Misc
    /**
     * initWith converts a chain of initialize calls into one
     */
    fun initWith(
        context: Context,
        configParameters: A4.ConfigParameters,
        userLocale: String,
        uiCustomization: UiCustomization?
    ) = this.apply { initialize(context, configParameters, userLocale, uiCustomization) }

    private fun requireService(): A4.ThreeDS2Service =
        threeDS2Service ?: throw SDKNotInitializedException("ThreeDSWrapper is not initialized")

    /**
     * getCertificates lists the embedded and the downloaded certificates for every ds_id
     */
    @Suppress("unused")
    fun getCertificates(): List<CertsEntry> {
        val ret = mutableMapOf<String, CertsEntry>()
        addSdkCerts(ret)
        addStoredCerts(ret)
        return ArrayList<CertsEntry>(ret.size).apply {
            for (entry in ret.entries) add(entry.value)
        }
    }

    private fun addStoredCerts(result: MutableMap<String, CertsEntry>) {
        requirePrefs().all.entries.forEach {
            it.value?.let { value ->
                val entry = it.key
                val obj: CertsEntry = result.getOrPut(entry) { CertsEntry(entry) }
                with(gson.fromJson(value as String, StoredCerts::class.java)) {
                    dsCertFileName?.let { fileName ->
                        getCertFile(fileName)?.let { file ->
                            file.readCertFile()?.let { cert ->
                                obj.dsCertInfo = CertsEntry.CertInfo(dsCertUrl, cert.notAfter.time, fingerprint(cert))
                            }
                        }
                    }
                    caCertFileName?.let { fileName ->
                        getCertFile(fileName)?.let { file ->
                            file.readCertFile()?.let { cert ->
                                obj.caCertInfo = CertsEntry.CertInfo(caCertUrl, cert.notAfter.time, fingerprint(cert))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun addSdkCerts(result: MutableMap<String, CertsEntry>) {
        requireCertStore().entries.forEach {
            val obj = result.getOrPut(it.dsId) { CertsEntry(it.dsId) }
            it.dsCert?.let { cert ->
                obj.dsCertInfo = CertsEntry.CertInfo(null, cert.notAfter.time, fingerprint(cert))
            }
            it.caCert?.let { cert ->
                obj.caCertInfo = CertsEntry.CertInfo(null, cert.notAfter.time, fingerprint(cert))
            }
        }
    }

    private fun getCertFile(fileName: String): File? =
        File(certsDir(), fileName).run {
            if (exists()) {
                this
            } else {
                null
            }
        }
    private fun newCertFile(): File = File(certsDir(), UUID.randomUUID().toString())

    private fun certsDir(): File = File(requireContext().filesDir.absolutePath, "threeds_wrapper_certs").apply { mkdir() }

    private fun readCert(file: EncryptedFile): X509Certificate? {
        return try {
            file.openFileInput().buffered().use {
                val readBytes = it.readBytes()
                CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(readBytes)) as X509Certificate
            }
        } catch (e: CertificateException) {
            null
        }
    }

    private fun fingerprint(certificate: X509Certificate): String {
        return SHA256Digest().apply {
            update(certificate.encoded, 0, certificate.encoded.size)
        }.run {
            val buffer = ByteArray(digestSize)
            doFinal(buffer, 0)
            buffer.toHex().uppercase()
        }
    }

    private fun ByteArray.toHex(): String = joinToString(":") {
        String.format("%02x", it)
    }

    private fun requireCertStore(): CertStore =
        certStore ?: throw SDKNotInitializedException("ThreeDSWrapper is not initialized")

    private fun requirePrefs(): SharedPreferences =
        prefs ?: throw SDKNotInitializedException("ThreeDSWrapper is not initialized")

    private fun requireContext(): Context =
        context ?: throw SDKNotInitializedException("ThreeDSWrapper is not initialized")

    // Cert updating
    fun isInitialized() = context != null

    /**
     * Downloads and stores a certificate synchronously; until one is stored,
     * the embedded certificate is used instead
     *
     * @param dsId ds_id string for which the certificate should be loaded
     * @param certType certificate type (DS or CA)
     * @param certUrl url used to download the certificate
     * @return error code (0 if succeeded)
     */
    fun updateCert(dsId: String, certType: CertType, certUrl: String) = downloadCert(dsId, certType, certUrl)

    /**
     * Updates several certificates for several ds_ids at once using coroutines,
     * see [CertUpdate] class for more details on data required for the update
     *
     * @param certsUpdate list of CertUpdate to be updated
     * @return error code for each entry (0 if succeeded)
     */
    suspend fun updateCerts(certsUpdate: List<CertUpdate>): Map<CertUpdate, Int> =
        withContext(Dispatchers.IO) {
            ConcurrentHashMap<CertUpdate, Int>().also { resultMap ->
                certsUpdate.forEach { unit ->
                    launch {
                        resultMap[unit] = updateCert(unit.dsId, unit.certType, unit.certUrl)
                    }
                }
            }
        }

    // Drops downloaded certificates whose replaced embedded certificate has changed
    private fun invalidateChangedCerts() {
        val prefs = requirePrefs()
        prefs.all.entries.forEach {
            it.value?.let { value ->
                val entry = it.key
                with(gson.fromJson(value as String, StoredCerts::class.java)) {
                    if (dsCertReplacedHash != loadDsCert(entry)?.let { fingerprint(it) }) {
                        dsCertFileName?.let { fileName ->
                            getCertFile(fileName)?.delete()
                        }
                        dsCertUrl = null
                        dsCertFileName = null
                        dsCertReplacedHash = null
                    }
                    if (caCertReplacedHash != loadCaCert(entry)?.let { fingerprint(it) }) {
                        caCertFileName?.let { fileName ->
                            getCertFile(fileName)?.delete()
                        }
                        caCertUrl = null
                        caCertFileName = null
                        caCertReplacedHash = null
                    }

                    prefs.edit().putString(entry, gson.toJson(this)).apply()
                }
            }
        }
    }

    @Synchronized
    private fun storeCert(certificate: Certificate, dsId: String, certType: CertType, url: String) {
        val prefs = requirePrefs()
        val storedCerts: StoredCerts = loadStoredCerts(prefs, dsId) ?: StoredCerts()
        val certFile: File = (when (certType) {
            CertType.DS -> storedCerts.dsCertFileName
            CertType.CA -> storedCerts.caCertFileName
        })?.run {
            getCertFile(this)
        } ?: newCertFile()
        certFile.delete()

        buildEncryptedFile(certFile, requireContext()).openFileOutput().buffered().use { o ->
            o.write(certificate.encoded)
        }
        val fileName: String = certFile.name

        when (certType) {
            CertType.DS -> {
                storedCerts.dsCertFileName = fileName
                storedCerts.dsCertUrl = url
                storedCerts.dsCertReplacedHash = loadDsCert(dsId)?.let { fingerprint(it) }
            }
            CertType.CA -> {
                storedCerts.caCertFileName = fileName
                storedCerts.caCertUrl = url
                storedCerts.caCertReplacedHash = loadCaCert(dsId)?.let { fingerprint(it) }
            }
        }

        prefs.edit().putString(
            dsId,
            gson.toJson(storedCerts)
        ).apply()
    }

    private fun loadStoredCerts(prefs: SharedPreferences, dsId: String) =
        gson.fromJson(prefs.getString(dsId, null), StoredCerts::class.java)

    fun loadDsCert(dsId: String): X509Certificate? = requireCertStore().dsCert(dsId)

    fun loadCaCert(dsId: String): X509Certificate? = requireCertStore().caCert(dsId)

    private fun downloadCert(dsId: String, certType: CertType, certUrl: String): Int {
        val request: Request = Request.Builder().url(certUrl).build()
        val call = okHttpClient.newCall(request)
        val response: Response = try {
            call.execute()
        } catch (exception: Throwable) {
            return 21
            // error while downloading the cert
        }
        if (response.code != 200) {
            return 1
            // unexpected response code
        }
        if (response.body?.contentLength() ?: 0L == 0L) {
            return 22
            // no certificate body
        }
        val decoded: Certificate = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: Throwable) {
            return 1
            // X.509 certificate factory unavailable
        }.run {
            try {
                generateCertificate(response.body!!.byteStream())
            } catch (e: Throwable) {
                return 23
                // bad cert structure
            }
        }
        return try {
            storeCert(decoded, dsId, certType, certUrl)
            0
        } catch (e: Throwable) {
            1
            // unhandled exception while storing the cert
        }
    }

    // Downloaded certificates take precedence over the embedded ones
    private fun findDsCert(dsId: String): X509Certificate? =
        readStoredCert(dsId, CertType.DS) ?: loadDsCert(dsId)

    private fun findCaCert(dsId: String): X509Certificate? =
        readStoredCert(dsId, CertType.CA) ?: loadCaCert(dsId)

    private fun readStoredCert(dsId: String, certType: CertType): X509Certificate? {
        val prefs = requirePrefs()
        val storedCerts: StoredCerts? = loadStoredCerts(prefs, dsId)
        return (when (certType) {
            CertType.DS -> storedCerts?.dsCertFileName
            CertType.CA -> storedCerts?.caCertFileName
        })?.run { getCertFile(this)?.readCertFile() }
    }

    private fun File.readCertFile(): X509Certificate? =
        readCert(buildEncryptedFile(this, requireContext()))
}
