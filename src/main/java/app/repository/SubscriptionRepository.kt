package app.repository

import app.productstate.BookmarkState
import io.reactivex.Single
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.requestparam.SubscriptionProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.BookmarksAndSubscriptionsShortResult
import ru.cynetro.chitaigorod.data.remote.response.SubscriptionsData
import ru.cynetro.chitaigorod.data.utils.applySingleSchedulers

class SubscriptionRepository(
    private val apiService: ChitaiGorodApiService,
    private val resourcesRepository: ResourcesRepository,
    private val mainErrorHandler: MainErrorHandler,
    private val bookmarksAndSubscriptionsStorage: BookmarkState,
) : BaseRepository(mainErrorHandler) {

    /**
     * Метод для добавления товара в список предзаказов.
     *
     * @param product [Product]
     * @return [Single], хранящий результат добавления продукта в предзаказы
     */
    fun addProductToSubscriptions(product: Product): Single<Boolean> =
        executeRequest(apiService.addProductToSubscriptions(ApiParamsRequest(SubscriptionProductRequest(product.id))))

    /**
     * Метод для очистки списка предзаказанных книг
     *
     * @return [Single], хранящий результат удаления всех продуктов из списка предзаказанных
     */
    fun removeAllSubscriptions(): Single<Boolean> =
        executeRequest(apiService.removeAllSubscriptions())

    /**
     * Метод для получения списока предзаказанных книг.
     *
     * @return [Single], хранящий результат списка предзаказанных книг
     */
    fun loadPreorderedBooks(): Single<SubscriptionsData> =
        executeRequest(apiService.getPreorderedBooks()).doOnSuccess(::onPreorderedBooksLoaded)


    /**
     * The loaded data is not used here; loading preordered books only triggers a refresh of the
     * short subscription list.
     */
    private fun onPreorderedBooksLoaded(data: SubscriptionsData) {
        refreshSubscriptions()
    }

    /**
     * Fetches only when storage has no subscriptions yet. The request is subscribed here and runs
     * independently of the caller's Single. Its Disposable is not kept, and its result only
     * updates storage.
     */
    private fun refreshSubscriptions() {
        if (!bookmarksAndSubscriptionsStorage.hasSubscriptions()) {
            val subscriptionItemsObservable = executeRequest(apiService.getSubscriptionsShort())
            subscriptionItemsObservable.applySingleSchedulers()
                .doOnSuccess(::storeSubscriptionItems)
                .subscribe()
        }
    }

    private fun storeSubscriptionItems(result: BookmarksAndSubscriptionsShortResult) {
        bookmarksAndSubscriptionsStorage.setAllSubscriptions(result.items)
    }

    /**
     * Метод для удаления товара из списка предзаказанных
     *
     * @param product [Product]
     * @return [Single], хранящий результат удаления продукта из предзаказанных книг
     */
    fun removeProductFromSubscriptions(product: Product): Single<Boolean> =
        executeRequest(apiService.removeProductFromSubscriptions(product.id)) { checkSubscriptionResult(it) }

    /**
     * A false response becomes an ApiException with code "0" and a localized message. It is thrown
     * from doOnSuccess after error mapping, so the Single fails with this exception directly
     * rather than with a MainErrorHandler result.
     */
    private fun checkSubscriptionResult(it: Boolean) {
        if (!it) {
            throw ApiException(
                ApiErrorDetail(
                    "0",
                    resourcesRepository.getStringById(R.string.action_failed_result),
                    null,
                    null
                ),
                null,
                null
            )
        }
    }
}
