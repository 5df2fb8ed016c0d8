package tasks.api;

/** What a task runs for each listener once it completes. */
public interface CompletionCallback<TResult> {
    void onComplete(Task<TResult> task);
}
