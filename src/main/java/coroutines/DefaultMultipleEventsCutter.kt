/*
 * Runs an event only if thresholdMs has passed since the previous call. The previous call counts
 * even if its event was dropped.
 */
package coroutines

internal class DefaultMultipleEventsCutter(private val thresholdMs: Long) : MultipleEventsCutter {

    private fun now() = System.currentTimeMillis()

    private var lastEventTime = 0L

    override fun process(event: () -> Unit) {
        if (now() - lastEventTime >= thresholdMs) event.invoke()
        lastEventTime = now()
    }
}
