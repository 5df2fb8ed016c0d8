// Stand-in for the payment-card SDK's card checks and cryptogram (ru.quasavia.sdk.card.Card; the SDK
// is not served by any registry). The checks hand on to the card rules kept in the tree
// (app.payment2.CardValidator); the cryptogram is the card data encrypted with the given RSA public key
// (Base64 X.509), as the SDK packs it, so no card number leaves the device in the clear.
package ru.quasavia.sdk.card

import android.util.Base64
import app.payment2.CardValidator
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object Card {
    @JvmStatic
    fun isValidNumber(cardNumber: String): Boolean = CardValidator.isValidNumber(cardNumber.filter { it.isDigit() })

    @JvmStatic
    fun isValidExpDate(expDate: String): Boolean =
        // the app's card form passes the date as its digits (MMYY); the kept rules read MM/YY
        CardValidator.isValidExpiry(if ('/' in expDate) expDate else expDate.chunked(2).joinToString("/"))

    @JvmStatic
    fun isValidCvv(cardNumber: String, cvv: String): Boolean = CardValidator.isValidCvc(cvv)

    @JvmStatic
    fun cardCryptogram(cardNumber: String, expDate: String, cvv: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        val digits = cardNumber.filter { it.isDigit() }
        val data = "$digits@${expDate.replace("/", "")}@$cvv"
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
}
