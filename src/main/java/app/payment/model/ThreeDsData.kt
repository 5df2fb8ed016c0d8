/*
 * Carries the data for one 3DS verification: paymentId and/or requestKey identify the payment,
 * acsUrl comes at construction, and md, paReq and the transaction ids are mutable and set
 * afterwards. Both secondary constructors set threeDsNeed to true, while EMPTY sets it false and
 * leaves every other value null.
 */
package app.payment.model

import java.io.Serializable

/**
 * Данные для прохождения 3DS верификации
 */
class ThreeDsData(
    val paymentId: Long? = null,
    val requestKey: String? = null,
    val acsUrl: String? = null,
    private val threeDsNeed: Boolean,
) : Serializable {

    var md: String? = null
    var paReq: String? = null
    var tdsServerTransId: String? = null
    var acsTransId: String? = null
    var acsRefNumber: String? = null
    var authData: String? = null
    var version: String? = null

    /**
     * The two secondary constructors differ only in the first parameter's type, so a call with a
     * bare null first argument is ambiguous and needs a named argument or a cast.
     */
    constructor(paymentId: Long?, acsUrl: String?) : this(
        paymentId = paymentId,
        acsUrl = acsUrl,
        threeDsNeed = true
    )

    constructor(requestKey: String?, acsUrl: String?) : this(
        requestKey = requestKey,
        acsUrl = acsUrl,
        threeDsNeed = true
    )

    fun isThreeDsNeeded() = threeDsNeed

    /**
     * True only when both tdsServerTransId and acsTransId are set; acsRefNumber is not checked.
     */
    fun hasAcsData() = tdsServerTransId != null && acsTransId != null

    /**
     * Exactly one identifier must be present: paymentId null and requestKey set; when both are set
     * or both are null, this and isPaymentIdOnly both return false.
     */
    fun isRequestKeyOnly(): Boolean {
        return paymentId == null && requestKey != null
    }

    fun isPaymentIdOnly(): Boolean {
        return paymentId != null && requestKey == null
    }

    override fun toString(): String {
        return "Data: paymentId = $paymentId, " +
                "acsUrl = $acsUrl, " +
                "md = $md, " +
                "paReq = $paReq, " +
                "tdsServerTransId = $tdsServerTransId, " +
                "acsTransId = $acsTransId, " +
                "acsRefNumber = $acsRefNumber, " +
                "isThreeDsNeed = $threeDsNeed, " +
                "version = $version" +
                ";"
    }

    companion object {
        /**
         * All identifiers and acsUrl are null, and isThreeDsNeeded returns false.
         */
        val EMPTY: ThreeDsData = ThreeDsData(threeDsNeed = false)
    }
}
