/*
 * Models an operation's load state as Initial, Loading, Success or Failure, with helpers to test
 * the kind, read success data with a fallback and transform data while keeping the kind. A Failure
 * parses its throwable once, when it is built, into a message and a code.
 */
package app.state

import app.extensions.toParsedError

/**
 * Класс отражающий состояния "загрузки" в процессе выполнения операции.
 * Например: загрузка данных с сервера.
 */
sealed class LoadResult<R> {

    class Initial<R> : LoadResult<R>()

    class Loading<R> : LoadResult<R>()

    class Success<R> constructor(val data: R) : LoadResult<R>()

    class Failure<R> constructor(val throwable: Throwable) : LoadResult<R>() {
        /**
         * Runs in the constructor, so each Failure, including one created by map, parses its
         * throwable again.
         */
        private val parsedError = throwable.toParsedError()
        val message = parsedError.message
        val code = parsedError.code
    }

    fun isSuccess(): Boolean = (this is Success)
    fun isFailure(): Boolean = (this is Failure)
    fun isLoading(): Boolean = (this is Loading)
    /**
     * Only Success yields its data; for example, Loading().getOrDefault(false) returns false.
     */
    fun getOrDefault(defaultValue: R):R = when(this) {
        is Success -> this.data
        else -> defaultValue
    }

    /**
     * When R is nullable, a null result cannot tell Success(null) from a non-success state.
     */
    fun getDataOrNull(): R? = (if(this is Success) { this.data } else { null })

    /**
     * Success carries the transformed value; the other results keep their kind.
     */
    fun <T> map(transform: (R) -> T): LoadResult<T> = when (this) {
        is Initial -> Initial()
        is Loading -> Loading()
        is Success -> Success(transform(data))
        is Failure -> Failure(throwable)
    }

    fun getStateName(): String = when(this) {
        is Initial -> "Initial"
        is Loading -> "Loading"
        is Success -> "Success"
        is Failure -> "Failure"
    }

    /**
     * The factories return the base type, so a result can be assigned straight into LoadResult<R>
     * holders such as LiveData.
     */
    companion object Factory {
        fun <R> loading(): LoadResult<R> = LoadResult.Loading<R>()
        fun <R> success(value: R): LoadResult<R> = LoadResult.Success<R>(value)
        fun <R> failure(throwable: Throwable): LoadResult<R> = LoadResult.Failure<R>(throwable)
    }
}
