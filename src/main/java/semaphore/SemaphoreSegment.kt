/*
 * Holds a fixed-size array of atomically updated slots for a linked segment; o sets the given slot
 * to TAKEN, then calls p.
 */
package semaphore

import fc.C_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) :
    C_2<SemaphoreSegment>(id, prev, pointers) {
    val slots = AtomicReferenceArray<Any?>(SEGMENT_SIZE)

    override fun n(): Int = SEGMENT_SIZE

    override fun o(index: Int, cause: Throwable?, context: CoroutineContext) {
        slots.set(index, TAKEN)
        p()
    }

    override fun toString() = "SemaphoreSegment[id=$c, hashCode=${hashCode()}]"
}
