/*
 * Relays task completion to an OnCompleteListener on a chosen executor, whatever the task's
 * outcome. onComplete submits a runnable that takes the dispatcher's lock and calls the listener
 * only if it is still non-null, so listener calls from one dispatcher never overlap.
 */
package tasks;

import tasks.api.CompletionCallback;
import tasks.api.OnCompleteListener;
import tasks.api.Task;

import java.util.concurrent.Executor;

public final class CompleteDispatcher<TResult> implements CompletionCallback<TResult> {
  Executor executor;
  private final Object lock = new Object();
  private OnCompleteListener<TResult> listener;

  CompleteDispatcher(Executor executor, OnCompleteListener<TResult> onCompleteListener) {
    this.listener = onCompleteListener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    executor.execute(new Runnable() {
      @Override
      public final void run() {
        synchronized (CompleteDispatcher.this.lock) {
          if (CompleteDispatcher.this.listener != null) {
            CompleteDispatcher.this.listener.onComplete(task);
          }
        }
      }
    });
  }
}
