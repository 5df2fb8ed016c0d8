package app.ui.common

/** A channel of one-shot events for the screen: each value reaches its observer once. */
typealias MutableEventChannel<T> = SingleLiveEvent<T>
