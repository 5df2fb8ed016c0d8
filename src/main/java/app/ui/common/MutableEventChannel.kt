package app.ui.common

import android.os.Handler
import android.os.Looper

/** A channel of one-shot events for the screen: each value reaches its observer once. */
typealias MutableEventChannel<T> = SingleLiveEvent<T>

/**
 * Safe from any thread; the value reaches the observer on the main thread. Each value is set in
 * its own turn there, so a second send before the first is delivered doesn't replace it.
 */
fun <T> MutableEventChannel<T>.send(value: T) {
    Handler(Looper.getMainLooper()).post { setValue(value) }
}
