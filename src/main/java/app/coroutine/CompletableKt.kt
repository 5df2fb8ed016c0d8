/*
 * Provides a factory for completables and a bridge that settles one from a Kotlin Result.
 */
package app.coroutine

/**
 * The parent defaults to null, which gives a completable with no parent job.
 */
public fun <T> createCompletable(parent: Job? = null): Completable2<T> =
    CompletableDeferredImpl<T>(parent)

@Suppress("UNCHECKED_CAST")
public fun <T> Completable2<T>.completeWithResult(result: Result<T>): Boolean =
    result.exceptionOrNull()
        ?.let { exception -> completeExceptionally(exception) }
        ?: complete(result.getOrNull() as T)
