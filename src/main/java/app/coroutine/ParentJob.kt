/*
 * Declares a Job that a child reports its cancellation exception to, and the return value is the
 * parent's Boolean answer.
 */
package app.coroutine

public interface ParentJob : Job {
    public fun childCancelled(exception: Throwable): Boolean
}
