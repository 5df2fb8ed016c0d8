/*
 * Declares a deferred value that can be awaited and settled from outside, either with a value or
 * with an exception.
 */
package app.coroutine

interface Completable2<T : Any?> : Awaitable<T> {
    public fun complete(value: T): Boolean
    public fun completeExceptionally(exception: Throwable): Boolean
}
