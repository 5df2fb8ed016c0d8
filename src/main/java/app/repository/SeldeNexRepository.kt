package app.repository

import app.extensions.toParsedError
import app.productstate.SeldeNexStore
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import ru.cynetro.chitaigorod.data.model.SeldeNex
import ru.cynetro.chitaigorod.data.model.BonusTransaction
import ru.cynetro.chitaigorod.data.model.LoyaltyProgramCard
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorCode
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler
import ru.cynetro.chitaigorod.data.remote.error.NetworkError
import ru.cynetro.chitaigorod.data.remote.requestparam.LoyaltyProgramFormRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.data.remote.response.BonusTransactionsData

/**
 * Работа с бонусной картой.
 *
 * @property seldeNexStorage Сторедж с данными о бонусной карте
 */
class SeldeNexRepository(
    private val apiService: ChitaiGorodApiService,
    private val seldeNexStorage: SeldeNexStore,
    private val mainErrorHandler: MainErrorHandler,
    private val userRepository: UserRepository
) : BaseRepository(mainErrorHandler) {

    /**
     * Загрузка информации о бонусной карте
     *
     * @return возвращает бонусную карту
     */
    private fun fetchSeldeNex(): Single<SeldeNex> {
        // storeSeldeNex runs on success; any failure of the request, including the no-card codes,
        // is handed to handleSeldeNexError.
        return apiService
            .getSeldeNex()
            .doOnSuccess(::storeSeldeNex)
            .onErrorResumeNext(::handleSeldeNexError)
    }

    private fun storeSeldeNex(card: SeldeNex) {
        seldeNexStorage.setCard(card)
    }

    /**
     * A no-card or not-authorized answer is cached as NO_CARD and emitted. Any other error is
     * passed to mainErrorHandler and the cached card is emitted instead. If nothing is cached,
     * this fails from requireNotNull.
     */
    private fun handleSeldeNexError(
        error: Throwable
    ): SingleSource<SeldeNex> =
        if (error.isNoCardError()) {
            seldeNexStorage.setCard(SeldeNex.NO_CARD)
            Single.just(SeldeNex.NO_CARD)
        } else {
            mainErrorHandler.handleError(error)
            getStoredCardSingle()
        }

    /**
     * This reads the cache a second time. If it is still empty, the cache-read error is dropped
     * and the error that reached this point is re-emitted.
     */
    private fun retryStoredCard(
        originalException: Throwable
    ): SingleSource<SeldeNex> =
        Single.fromCallable { getStoredCard() }
            .onErrorResumeNext { error: Throwable -> rethrowOriginal(originalException, error) }

    private fun getStoredCard(): SeldeNex =
        requireNotNull(seldeNexStorage.getCard())

    @Suppress("UnusedParameter")
    private fun rethrowOriginal(
        originalException: Throwable,
        it: Throwable
    ): SingleSource<SeldeNex> = Single.error(originalException)

    /**
     * Возвращает бонусную карту из хранилища.
     *
     * @return возвращает бонусную карту
     */
    private fun getStoredCardOrFail(): SeldeNex =
        requireNotNull(seldeNexStorage.getCard())

    /**
     * Загрузка информации о бонусной карте.
     * Если юзер не авторизован, возвращает SeldeNex.NO_CARD
     * @return бонусную карту
     */
    fun loadSeldeNex(): Single<SeldeNex> {
        // A network call is made only for a signed-in user whose cached version is non-zero. In
        // every other case NO_CARD is returned at once.
        return if (userRepository.isSignedIn() && userRepository.getCachedVersion() != 0) {
            fetchSeldeNex().onErrorResumeNext { error: Throwable -> retryStoredCard(error) }
        } else {
            Single.just(SeldeNex.NO_CARD)
        }
    }

    /**
     * Попытка вернуть данные бонусной карты из кеша
     */
    fun getStoredCardSingle(): Single<SeldeNex> =
        Single.fromCallable(::getStoredCardOrFail)

    /**
     * Попытка вернуть данные бонусной карты из кеша или загрузить их с сервера в случае неудачи
     * @return Информацию о бонусной карте пользователя или SeldeNex.NO_CARD, если пользователь не авторизован
     */
    fun getSeldeNexOrFallback(): Single<SeldeNex> {
        // The cache is read first. The server is called only when no card is stored.
        return getStoredCardSingle()
            .onErrorResumeNext { error: Throwable -> fallbackForUser(error) }
    }

    /**
     * The error from the empty cache is ignored. loadSeldeNex repeats the cached-version check,
     * so it may still return NO_CARD.
     */
    private fun fallbackForUser(
        it: Throwable
    ): SingleSource<SeldeNex> = if (userRepository.isSignedIn()) {
        loadSeldeNex()
    } else {
        Single.just(SeldeNex.NO_CARD)
    }

    /**
     * Возвращает транзакции бонуса
     *
     * @return возвращает транзакции бонуса
     */
    fun getBonusTransactions(): Single<List<BonusTransaction>> =
        executeRequest(apiService.getBonusTransactions())
            .map { it.orders ?: listOf() }

    fun getStoredLoyaltyCard(): LoyaltyProgramCard? {
        val card: SeldeNex? = seldeNexStorage.getCard()
        // Returns null when the user is signed out, when the cached version is 0, or when no card
        // is stored. It never calls the server.
        return if (userRepository.isSignedIn() && userRepository.getCachedVersion() != 0 && card != null) {
            LoyaltyProgramCard(card, isAuth = userRepository.isSignedIn())
        } else {
            null
        }
    }

    /**
     * Возвращает данные бонусной карты с указанием залогинен ли пользователь
     * Если юзер не авторизован, возвращает SeldeNex.NO_CARD
     */
    fun getLoyaltyProgramCard(isBig: Boolean = false): Single<LoyaltyProgramCard> {
        // The recovery here matches loadSeldeNex, but isBig is carried into every result,
        // including the signed-out NO_CARD.
        return if (userRepository.isSignedIn() && userRepository.getCachedVersion() != 0) {
            fetchSeldeNex()
                .onErrorResumeNext { error: Throwable -> recoverLoyaltyCard(error) }
                .map { toLoyaltyCard(isBig, it) }
        } else {
            Single.just(LoyaltyProgramCard(SeldeNex.NO_CARD, isAuth = userRepository.isSignedIn(), isBig = isBig))
        }
    }

    private fun toLoyaltyCard(
        isBig: Boolean,
        card: SeldeNex
    ) = LoyaltyProgramCard(card, isAuth = userRepository.isSignedIn(), isBig = isBig)

    private fun recoverLoyaltyCard(
        originalException: Throwable
    ): SingleSource<SeldeNex> {
        return Single.fromCallable { requireNotNull(seldeNexStorage.getCard()) }
            .onErrorResumeNext { error: Throwable -> rethrowSourceError(originalException, error) }
    }

    @Suppress("UnusedParameter")
    private fun rethrowSourceError(
        originalException: Throwable,
        it: Throwable
    ): SingleSource<SeldeNex> = Single.error(originalException)

    /**
     * Network errors never count as "no card", so a dropped connection falls back to the cache
     * instead of clearing it to NO_CARD.
     */
    private fun Throwable.isNoCardError(): Boolean {
        val parsed = this.toParsedError()
        if (parsed is NetworkError) return false
        return parsed.code == ApiErrorCode.NO_BONUS_CARD_REGISTERED_ERROR.code ||
            parsed.code == ApiErrorCode.NOT_AUTHORIZED_REQUEST_ERROR.code
    }

    /**
     * Подтверждает заполнение программы лояльности
     */
    fun confirmLoyaltyProgram(loyaltyProgramFormRequest: LoyaltyProgramFormRequest): Single<Boolean> =
        executeRequest(apiService.loyaltyCardConfirmationRequest(ApiParamsRequest(loyaltyProgramFormRequest)))

    fun observeSeldeNex(): Flowable<SeldeNex> {
        // LATEST keeps only the newest card while the subscriber is busy. Cards in between are
        // dropped.
        return seldeNexStorage.getCardStream().toFlowable(BackpressureStrategy.LATEST)
    }
}
