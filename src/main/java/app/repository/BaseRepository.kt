package app.repository

import io.reactivex.Single
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler

/**
 * Базовый класс репозитория.
 *
 * Преобразует ошибки запросов с помощью [MainErrorHandler].
 *
 * @param mainErrorHandler обработчик ошибок.
 */
abstract class BaseRepository(private val mainErrorHandler: MainErrorHandler) {

    /**
     * Применяет к [single] обработку ошибок и вызывает [doOnSuccess] при успешном результате.
     */
    protected fun <T> executeRequest(single: Single<T>, doOnSuccess: (T) -> Unit = ::ignoreResult): Single<T> {
        // Error mapping comes before doOnSuccess, so an exception thrown by doOnSuccess reaches
        // the subscriber as is, without passing through MainErrorHandler.
        return single.onErrorResumeNext { throwable -> mapErrorToSingle(throwable) }
                .doOnSuccess { result -> doOnSuccess.invoke(result) }
    }

    /**
     * Игнорирует результат операции.
     *
     * @param result - результат.
     */
    @JvmName("executeRequestOn")
    protected fun <T> Single<T>.executeRequest(doOnSuccess: (T) -> Unit = ::ignoreResult): Single<T> =
        executeRequest(this, doOnSuccess)

    /**
     * Применяет к [single] обработку ошибок.
     */
    protected fun <T> handleErrors(single: Single<T>): Single<T> = executeRequest(single)

    /**
     * Применяет к запросу обработку ошибок.
     */
    protected fun <T> Single<T>.handleError(): Single<T> = executeRequest(this)

    private fun ignoreResult(result: Any?) {

    }

    /**
     * Преобразует или пробрасывает исключение [throwable] в [Single].
     */
    private fun <T> mapErrorToSingle(throwable: Throwable): Single<T> =
        Single.error(mainErrorHandler.handleError(throwable))
}
