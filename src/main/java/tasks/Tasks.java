/*
 * Helpers around Task. getResult unwraps a task or throws ExecutionException, checkNotMainThread
 * rejects calls on the main looper, and callAsync completes a TaskCompletionSource with a
 * Callable's outcome. LatchListener counts down its latch on either outcome.
 */
package tasks;

import tasks.api.OnFailureListener;
import tasks.api.OnSuccessListener;
import tasks.api.Task;
import tasks.api.TaskCompletionSource;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
  public static <TResult> TResult getResult(Task<TResult> task) throws ExecutionException {
    // Only success is checked, not completion; a pending TaskImpl is not successful, so it reaches
    // the throw with a null cause.
    if (task.isSuccessful()) {
      return task.getResult();
    }
    throw new ExecutionException(task.getException());
  }

  public static void checkNotMainThread(String error) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException(error);
    }
  }

  public final <TResult> Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
    final TaskCompletionSource source = new TaskCompletionSource();
    try {
      // If the executor rejects the runnable, the exception from execute still fails the task
      // instead of escaping to the caller.
      executor.execute(new Runnable() {
        @Override
        public final void run() {
          try {
            source.setResult(callable.call());
          } catch (Exception e) {
            source.setException(e);
          }
        }
      });
    } catch (Exception e) {
      source.setException(e);
    }
    return source.getTask();
  }

  // Releases the latch once the task finishes, whether it succeeded or failed.
  public static final class LatchListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onFailure(Exception exception) {
      this.latch.countDown();
    }

    @Override
    public final void onSuccess(TResult unused) {
      this.latch.countDown();
    }
  }
}
