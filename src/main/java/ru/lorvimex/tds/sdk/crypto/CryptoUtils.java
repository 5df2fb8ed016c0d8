/*
 * Static JOSE helpers for the challenge flow. They encrypt CReq bodies under a session key,
 * encrypt data to an ACS key with ECDH-ES or RSA-OAEP, and decrypt CRes messages. They also
 * generate P-256 key pairs, derive ECDH keys, and check signed JWS messages against an x5c chain
 * rooted in a DS certificate. encryptEcdh chains generateEcKeyPair and deriveEcdhKey, so both ends
 * must use the same aptu. The static block edits the JVM-wide provider list once, when the class
 * is first used.
 */
package ru.lorvimex.tds.sdk.crypto;

import api.CryptoException;

import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ContentCryptoProvider;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jca.JWEJCAContext;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.SecretKey;

import jose.EncryptionMethod;
import jose.JOSEException;
import jose.JWEAlgorithm;
import jose.JWECryptoParts;
import jose.JWEHeader;
import jose.JWEObject;
import jose.JWSAlgorithm;
import jose.JWSObject;
import jose.JWSVerifier;
import jose.JwsAlgorithmFamily;
import jose.Payload;

import josecrypto.AESDecrypter;
import josecrypto.ECDSAVerifier;
import josecrypto.RSAEncrypter;
import josecrypto.RSASSAVerifier;

import joseprovider.ProviderUtils;

import ru.lorvimex.tds.sdk.challenge.AesKeyWrapper;
import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;

import jwk.Curve;
import jwk.ECKey;
import jwk.JWK;

import joseutil.CertificateUtils;
import joseutil.StringBytes;
import joseutil.X5cEntry;

import joseobject.Base64URL;
import joseobject.JweObjectWithPayload;

public class CryptoUtils {

    static {
        // Security.addProvider ignores a provider whose name is already registered, so any
        // existing "BC" entry is removed first; the replacement is appended at the lowest
        // priority.
        Security.removeProvider("BC");
        Security.addProvider(ProviderUtils.provider());
    }

    /**
     * The header names ECDH_ES_A256KW with A256GCM and carries acsTransID as kid, while the
     * encryption itself is done by AesKeyWrapper with sdkCounter. A JOSEException becomes a
     * CryptoException without the cause chained.
     */
    public static String encryptJwe(String payload, String acsTransID, SecretKey key, byte sdkCounter) {
        try {
            JWEHeader jweHeader = new JWEHeader.Builder(JWEAlgorithm.ECDH_ES_A256KW, EncryptionMethod.A256GCM)
                    .keyID(acsTransID)
                    .build();
            JWEObject jweObject = new JWEObject(jweHeader, new Payload(payload));
            // Only bytes 0 to 31 of the encoded key are used, so a 48-byte key loses its last 16
            // bytes here.
            jweObject.encrypt(new AesKeyWrapper(Arrays.copyOfRange(key.getEncoded(), 0, 32), sdkCounter));
            return jweObject.serialize();

        } catch (JOSEException e) {
            Logger.log(LogLevel.ERROR, "Error on parse JWE object", e);
            throw new CryptoException("Error on parse JWE object");
        }
    }

    /**
     * A fresh ephemeral P-256 pair is made on each call. Its private half is combined with acsKey
     * through deriveEcdhKey, and its public half goes into the header as epk so the receiver can
     * derive the same key.
     */
    public static String encryptEcdh(String str, ECPublicKey acsKey, String aptu) throws CryptoException {

        try {
            Base64URL.encode(str);
            KeyPair ephemeralKeyPair = generateEcKeyPair();
            SecretKey cek = deriveEcdhKey(acsKey, (ECPrivateKey) ephemeralKeyPair.getPrivate(), aptu);
            JWK ephemeralPublicKey = new ECKey.Builder(Curve.P_256, (ECPublicKey) ephemeralKeyPair.getPublic()).build();
            JWEHeader header = new JWEHeader.Builder(JWEAlgorithm.ECDH_ES, EncryptionMethod.A256GCM)
                    .ephemeralPublicKey(ECKey.parse(ephemeralPublicKey.toJSONObject()))
                    .build();
            // The Concat KDF output is used directly as the content encryption key. DirectEncrypter
            // takes only "dir" headers, so the content is encrypted under this header here.
            JWECryptoParts parts = ContentCryptoProvider.encrypt(header, StringBytes.toBytes(str), cek, null, new JWEJCAContext());
            // The encrypted-key segment is null because with ECDH-ES the derived key is itself the
            // CEK, so the compact form's second part is empty.
            return new JWEObject(header.toBase64URL(), null, parts.getInitializationVector(), parts.getCipherText(), parts.getAuthenticationTag()).serialize();

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Unable to encrypt data", e);
            throw new CryptoException("Unable to encrypt data", e);
        }
    }

    /**
     * Uses RSA-OAEP key wrapping with A256GCM; the JWE is given the Base64URL encoding of str, not
     * the raw text.
     */
    public static String encryptRsa(String str, RSAPublicKey acsKey) throws CryptoException {

        try {
            Base64URL body = Base64URL.encode(str);
            JWEObject jwe = new JweObjectWithPayload(new JWEHeader(
                    JWEAlgorithm.RSA_OAEP,
                    EncryptionMethod.A256GCM
            ), body);

            jwe.encrypt(new RSAEncrypter(acsKey));
            return jwe.serialize();

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Unable to encrypt data", e);
            throw new CryptoException("Unable to encrypt data", e);
        }
    }

    /**
     * Only parse and JOSE failures are wrapped into CryptoException; the original exception is
     * logged but not chained.
     */
    public static String decryptJwe(String cresJwe, SecretKey cek) {
        try {

            JWEObject jweObject = JWEObject.parse(cresJwe);
            jweObject.decrypt(new AESDecrypter(cek));
            return jweObject.getPayload().toString();

        } catch (ParseException | JOSEException e) {
            Logger.log(LogLevel.ERROR, "Error on parse JWE object", e);
            throw new CryptoException("Error on parse JWE object");
        }
    }

    /**
     * Takes the first installed provider offering "EC" and seeds it with a fresh SecureRandom; any
     * failure, such as a provider without P-256, becomes CryptoException.
     */
    public static KeyPair generateEcKeyPair() throws CryptoException {
        ECGenParameterSpec curveSpec = new ECGenParameterSpec(Curve.P_256.getName());
        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance("EC");
            kpg.initialize(curveSpec, new SecureRandom());
            return kpg.generateKeyPair();

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Unable to generate ephemeral key pair", e);
            throw new CryptoException("Unable to generate ephemeral key pair", e);
        }
    }

    /**
     * Computes the raw ECDH shared secret and stretches it with Concat KDF over SHA-256 to a
     * 256-bit key. This helper does not log, but it chains the cause.
     */
    public static SecretKey deriveEcdhKey(ECPublicKey acsKey, ECPrivateKey sdkKey, String aptu) {

        try {

            SecretKey sharedKey = ECDH.deriveSharedSecret(acsKey, sdkKey, null);

            // After the key length, the arguments fill algorithm ID, PartyUInfo, PartyVInfo,
            // SuppPubInfo and SuppPrivInfo in that order. aptu goes into PartyVInfo, so a
            // different aptu on the other side yields a different key.
            return new ConcatKDF("SHA-256").deriveKey(
                    sharedKey,
                    256,
                    ConcatKDF.k(null),
                    ConcatKDF.g(null),
                    ConcatKDF.g(StringBytes.toBytes(aptu)),
                    ConcatKDF.encodeIntData(256),
                    ConcatKDF.encodeNoData()
            );

        } catch (Exception e) {
            throw new CryptoException("Unable to generate ECDH secret", e);
        }
    }

    /**
     * A key pair that is not EC fails the casts and is reported as CryptoException.
     */
    public static JWK toJwk(KeyPair keyPair) throws CryptoException {
        try {

            return new ECKey.Builder(Curve.P_256, (ECPublicKey) keyPair.getPublic())
                    .privateKey((ECPrivateKey) keyPair.getPrivate())
                    .build();

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Unable to convert key pair to JWK", e);
            throw new CryptoException("Unable to convert key pair to JWK", e);
        }
    }


    /**
     * Verifies JWS signature given as a JWS compact serialization string
     *
     * @param jws JWS string
     * @param dsCert certificate whose key must have signed the ACS certificate
     * @return Given JWS payload
     * <p>
     * Verifies:
     * 1. ACS cert expiration date
     * 2. ACS cert signature
     * 3. JWS message signature
     */

    public static String verifyJws(String jws, X509Certificate dsCert) throws CryptoException {

        JWSObject jwsObject = null;
        try {
            jwsObject = JWSObject.parse(jws);

        } catch (ParseException e) {
            Logger.log(LogLevel.ERROR, "JWS parse error", e);
            throw new CryptoException("JWS parsing failed");
        }

        // The last entry is treated as the ACS certificate and index 0 as the JWS signer. An empty
        // list makes get(-1) throw IndexOutOfBoundsException, which is not wrapped in
        // CryptoException.
        List<X5cEntry> x5cList = jwsObject.getHeader().getX509CertChain();

        X509Certificate acsCert = CertificateUtils.parse(x5cList.get(x5cList.size() - 1).getBase64());

        try {

            acsCert.checkValidity();

        } catch (CertificateExpiredException e) {
            Logger.log(LogLevel.ERROR, "ACS certificate expired", e);
            throw new CryptoException("ACS certificate expired");
        } catch (CertificateNotYetValidException e) {
            Logger.log(LogLevel.ERROR, "ACS certificate not yet valid", e);
            throw new CryptoException("ACS certificate not yet valid");
        }

        try {

            acsCert.verify(dsCert.getPublicKey());

        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "ACS certificate verification failed", e);
            throw new CryptoException("ACS certificate verification failed");
        }

        X509Certificate signerCert = acsCert;
        try {
            // Each earlier entry is verified by the one after it. For [leaf, intermediate, acs]:
            // acs was checked against DS above, then intermediate by acs and leaf by intermediate,
            // leaving signerCert = leaf. With a single entry the loop is skipped and the ACS
            // certificate signs the JWS.
            for (int i = x5cList.size() - 2; i >= 0; i--) {
                X509Certificate cert = CertificateUtils.parse(x5cList.get(i).getBase64());
                cert.checkValidity();
                cert.verify(signerCert.getPublicKey());
                signerCert = cert;
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "ACS certificate chain verification failed", e);
            throw new CryptoException("ACS certificate chain verification failed");
        }

        try {

            JWSAlgorithm alg = jwsObject.getHeader().getAlgorithm();


            JWSVerifier jwsVerifier;
            // The verifier follows the header algorithm's family and casts the signer key to
            // match, so an algorithm that disagrees with the key type raises ClassCastException
            // rather than JOSEException.
            if (
                    JwsAlgorithmFamily.RSA_PKCS.contains(alg)
                            || JwsAlgorithmFamily.RSA_PSS.contains(alg)
            ) {
                jwsVerifier = new RSASSAVerifier((RSAPublicKey) signerCert.getPublicKey());
            } else if (JwsAlgorithmFamily.ECDSA.contains(alg)) {
                jwsVerifier = new ECDSAVerifier((ECPublicKey) signerCert.getPublicKey());
            } else {
                Logger.log(LogLevel.ERROR, "Unsupported algorithm: " + alg);
                throw new CryptoException("Unsupported algorithm");
            }

            // Pins verification to the provider registered in the static block instead of the
            // default lookup order.
            jwsVerifier.getJCAContext().setProvider(ProviderUtils.provider());

            boolean verified = jwsObject.verify(jwsVerifier);

            if (!verified) {
                Logger.log(LogLevel.ERROR, "JWS validation failed");
                throw new CryptoException("JWS validation failed");
            }

        } catch (JOSEException e) {
            Logger.log(LogLevel.ERROR, "JWS validation error", e);
            throw new CryptoException("JWS validation error");
        }

        final String payload = jwsObject.getPayload().toString();

        return payload;
    }

}
