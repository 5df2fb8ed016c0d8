/*
 * Fetches the delivery and payment static page from the API, with request errors converted by
 * BaseRepository's executeRequest through the given MainErrorHandler.
 */
package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.model.StaticPage
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

class DeliveryPaymentRepository(
    private val apiService: ChitaiGorodApiService,
    mainErrorHandler: MainErrorHandler
) : BaseRepository(mainErrorHandler) {

    /**
     * Метод для получения страницы Доставка и оплата
     *
     * @return [Single], эмитящий [StaticPage]
     */
    fun getDeliveryAndPaymentInfo(): Single<StaticPage> =
        executeRequest(apiService.getDeliveryAndPaymentInfo())
}
