package app.ui.common

/**
 * A one-shot event stream for the UI: each value sent reaches the observer once.
 */
typealias MutableEventChannel<T> = SingleLiveEvent<T>

/**
 * Safe from any thread; the value reaches the observer on the main thread.
 */
fun <T> MutableEventChannel<T>.send(value: T) = postValue(value)
