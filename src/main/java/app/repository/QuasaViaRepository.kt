/*
 * Handles card payment through QuasaVia: listing and deleting saved cards, paying with a new
 * card's cryptogram or a saved card id, and fetching the 3-D Secure HTML form. Each method maps
 * the raw response to the type it returns before calling executeRequest. The two pay methods build
 * the same PayWithQuasaViaRequest and differ only in payment type and fields. A new card sets
 * value and saveCard, and a saved card sets id. Both fall back to an UNKNOWN status when the
 * response carries no data.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.Get3dsHtmlForQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.PayWithQuasaViaRequest
import ru.cynetro.chitaigorod.data.remote.response.HtmlForQuasaViaResult
import ru.cynetro.chitaigorod.data.remote.response.PayWithQuasaViaResult
import ru.cynetro.chitaigorod.data.remote.response.PayWithQuasaViaResultDomain
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCard
import ru.cynetro.chitaigorod.data.remote.response.SavedBankCardDomain

class QuasaViaRepository(
    private val chitaiGorodApiService: ChitaiGorodApiService,
    private val mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    fun getSavedCards(): Single<List<SavedBankCardDomain>> =
        chitaiGorodApiService.getSavedQuasaViaCards()
            .map { response ->
                response.data?.mapNotNull { it.toDomain() } ?: emptyList()
            }
            .executeRequest()

    fun payWithCryptogram(
        orderId: Long,
        cryptogram: String,
        saveCard: Boolean
    ): Single<PayWithQuasaViaResultDomain> =
        chitaiGorodApiService.payWithQuasaVia(
            PayWithQuasaViaRequest(
                orderId = orderId,
                payment = PayWithQuasaViaRequest.Payment(
                    type = PayWithQuasaViaRequest.NEW_CARD_TYPE,
                    value = cryptogram,
                    saveCard = saveCard
                )
            )
        )
            .map { response ->
                response.data?.toDomain() ?: PayWithQuasaViaResultDomain(PayWithQuasaViaResultDomain.PaymentStatus.UNKNOWN)
            }
            .executeRequest()

    fun payWithSavedCard(
        orderId: Long,
        cardId: String
    ): Single<PayWithQuasaViaResultDomain> =
        chitaiGorodApiService.payWithQuasaVia(
            PayWithQuasaViaRequest(
                orderId = orderId,
                payment = PayWithQuasaViaRequest.Payment(
                    type = PayWithQuasaViaRequest.SAVED_CARD_TYPE,
                    id = cardId
                )
            )
        )
            .map { response ->
                response.data?.toDomain() ?: PayWithQuasaViaResultDomain(PayWithQuasaViaResultDomain.PaymentStatus.UNKNOWN)
            }
            .executeRequest()

    fun deleteSavedCard(cardId: String): Single<Boolean> =
        chitaiGorodApiService.deleteSavedQuasaViaCard(cardId = cardId)
            .toSingle { true }
            .executeRequest()

    fun loadThreeDsForm(
        orderId: Long,
        transactionId: String,
        acsUrl: String,
        paReq: String
    ): Single<String> =
        chitaiGorodApiService.get3dsHtmlForQuasaVia(
            Get3dsHtmlForQuasaViaRequest(
                acsUrl = acsUrl,
                md = transactionId,
                orderId = orderId,
                paReq = paReq
            )
        )
            .map {
                // A null or empty form fails the Single with a Throwable that has no message, so
                // the caller gets an error instead of a blank page.
                if (it.data?.htmlForm.isNullOrEmpty()) {
                    throw Throwable()
                } else {
                    it.data?.htmlForm ?: ""
                }
            }
            .executeRequest()
}
