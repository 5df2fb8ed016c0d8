package app.ui.common

/** A channel of one-shot events for the screen: each value reaches its observer once. */
typealias MutableEventChannel<T> = SingleLiveEvent<T>

/**
 * Safe from any thread; the value reaches the observer on the main thread.
 */
fun <T> MutableEventChannel<T>.send(value: T) = postValue(value)
