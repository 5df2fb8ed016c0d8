package app.landaza.result

import java.io.Serializable
import result.Result

/** Результат МирПэй передается из сдк **/
class LandaZaSuccess(
    private val paymentId: Long? = null,
    private val cardId: String? = null,
    private val rebillId: String? = null
) : LandaZaResult(), Result.Content, Serializable {

    /**
     * LandaZaLauncherContract passes -1 here when the payment id extra is absent.
     */
    override val id: Long? get() = paymentId

    /**
     * The card id is reported as the content title.
     */
    override val title: String? get() = cardId

    fun getRebillId(): String? = rebillId
}
