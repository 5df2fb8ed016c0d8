/*
 * Holds a one-shot task outcome, either a result or an exception, and the callbacks waiting for
 * it. Each add method wraps its listener in a success, failure or completion dispatcher and passes
 * it to enqueueListener, which queues it while the task is pending or fires it at once when
 * complete. Whichever of setResult or setException comes first marks completion, wakes threads
 * waiting on the lock, and runs every queued dispatcher. All shared state except the volatile
 * cancelled flag is guarded by one lock.
 */
package tasks;

import tasks.api.CompletionCallback;
import tasks.api.DirectExecutors;
import tasks.api.OnCompleteListener;
import tasks.api.OnFailureListener;
import tasks.api.OnSuccessListener;
import tasks.api.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class TaskImpl<TResult> extends Task<TResult> {
    private boolean completed;
    private volatile boolean cancelled;
    private TResult result;
    private Exception exception;
    private final Object lock = new Object();
    /**
     * Set to null after the single notification pass; enqueueListener checks completion under the
     * same lock first, so it never adds to the cleared list.
     */
    private List<CompletionCallback<TResult>> listeners = new ArrayList<>();

    // Runs the callback at once if the task is already complete, otherwise queues it.
    private Task<TResult> enqueueListener(CompletionCallback<TResult> completionCallback) {
        boolean complete;
        synchronized (this.lock) {
            complete = isComplete();
            if (!complete) {
                this.listeners.add(completionCallback);
            }
        }
        // The callback runs outside the lock, on the caller's thread; the dispatcher then decides
        // from the task's state whether to post anything to its executor.
        if (complete) {
            completionCallback.onComplete(this);
        }
        return this;
    }

    private void notifyListeners() {
        synchronized (this.lock) {
            // Dispatchers are invoked while the lock is held; a RuntimeException from one
            // propagates out of setResult or setException, so dispatchers later in the list are
            // not called.
            for (CompletionCallback<TResult> taskEntity : this.listeners) {
                try {
                    taskEntity.onComplete(this);
                } catch (RuntimeException runtimeException) {
                    throw runtimeException;
                } catch (Exception exception) {
                    throw new RuntimeException(exception);
                }
            }
            this.listeners = null;
        }
    }

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> onCompleteListener) {
        // The no-executor overloads use the direct executor; the overloads taking an Executor let
        // callers choose where the listener runs.
        return addCompleteListener(DirectExecutors.directExecutor(), onCompleteListener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener onFailureListener) {
        return addFailureListener(DirectExecutors.directExecutor(), onFailureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> onSuccessListener) {
        return addSuccessListener(DirectExecutors.directExecutor(), onSuccessListener);
    }

    @Override
    public final Exception getException() {
        Exception exception;
        synchronized (this.lock) {
            exception = this.exception;
        }
        return exception;
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // A failed task rethrows its stored exception wrapped in a RuntimeException; before
            // completion both fields are unset, so this returns null.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final boolean isCanceled() {
        return this.cancelled;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            // Success needs all three: completed, not cancelled and no exception, so a null result
            // still counts as success.
            z = this.completed && !isCanceled() && this.exception == null;
        }
        return z;
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            // The first completion wins; for example, setResult(x) after setException(e) leaves
            // the exception in place and notifies no one again.
            if (!this.completed) {
                this.completed = true;
                this.exception = exception;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void setResult(TResult tResult) {
        synchronized (this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = tResult;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final Task<TResult> addCompleteListener(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
        return enqueueListener(new CompleteDispatcher<>(executor, onCompleteListener));
    }

    public final Task<TResult> addFailureListener(Executor executor, OnFailureListener onFailureListener) {
        return enqueueListener(new FailureDispatcher<>(executor, onFailureListener));
    }

    public final Task<TResult> addSuccessListener(Executor executor, OnSuccessListener<TResult> onSuccessListener) {
        return enqueueListener(new SuccessDispatcher<>(executor, onSuccessListener));
    }
}
