/*
 * Delivers a task's result to an OnSuccessListener on the given executor, only when the task
 * reports success and no cancellation.
 */
package tasks;

import tasks.api.CompletionCallback;
import tasks.api.OnSuccessListener;
import tasks.api.Task;

import java.util.concurrent.Executor;

public final class SuccessDispatcher<TResult> implements CompletionCallback<TResult> {
    private final Object lock = new Object();
    private OnSuccessListener<TResult> listener;
    private Executor executor;

    SuccessDispatcher(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        this.listener = onSuccessListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // When either check fails nothing is posted; otherwise the result is read inside the
        // runnable, under the dispatcher's lock, and only if the listener is still set.
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (SuccessDispatcher.this.lock) {
                        if (SuccessDispatcher.this.listener != null) {
                            SuccessDispatcher.this.listener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }
}
