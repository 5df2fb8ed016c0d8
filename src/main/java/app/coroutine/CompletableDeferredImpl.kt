/*
 * Backs Completable2 with JobSupport. Both completion calls go through makeCompleting, and the
 * result is read back from finalState.
 */
package app.coroutine

@Suppress("UNCHECKED_CAST")
internal class CompletableDeferredImpl<T : Any?>(parent: Job?) : JobSupport(active = true), Completable2<T> {
    init { initParent(parent) }
    override val isCompletable get() = true
    /**
     * This is an unchecked cast of finalState to T, so it is only meaningful once a plain value
     * has been stored.
     */
    override val completed: T get() = finalState as T
    override fun complete(value: T): Boolean = makeCompleting(value)
    /**
     * The exception is wrapped in CompletedExceptionally so that it can be told apart from a
     * normal value that happens to be a Throwable.
     */
    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception))

    override suspend fun await(): T = awaitInternal() as T
}
