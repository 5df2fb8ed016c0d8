/*
 * Forwards a task's exception to an OnFailureListener on the given executor, but only when the
 * task finished unsuccessfully and was not cancelled.
 */
package tasks;

import tasks.api.CompletionCallback;
import tasks.api.OnFailureListener;
import tasks.api.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher<TResult> implements CompletionCallback<TResult> {
    private final Object lock = new Object();
    private OnFailureListener listener;
    private Executor executor;

    FailureDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.listener = onFailureListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Cancellation is excluded explicitly, so a cancelled task never reaches onFailure even
        // when it is not successful; in either skipped case nothing is submitted to the executor.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (FailureDispatcher.this.lock) {
                        if (FailureDispatcher.this.listener != null) {
                            FailureDispatcher.this.listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }
}
