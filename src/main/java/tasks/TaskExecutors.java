/*
 * Provides two kinds of executor: one shared instance that posts work to the Android main thread,
 * and new thread pools sized from the processor count for background work.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
  private static final TaskExecutors INSTANCE = new TaskExecutors();
  private static final int cpuCount = Runtime.getRuntime().availableProcessors();
  static final int CORE_POOL_SIZE;
  static final int MAX_POOL_SIZE;
  private final Executor mainExecutor;

  public TaskExecutors() {
    this.mainExecutor = new MainThreadExecutor();
  }

  public static ExecutorService newBackgroundExecutor() {
    // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue once the core threads
    // are busy; allowCoreThreadTimeOut lets even core threads end after one idle second.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  public static Executor defaultExecutor() {
    return INSTANCE.mainExecutor;
  }

  static {
    // For example, with 4 processors the core size is 5 and the maximum is 9.
    CORE_POOL_SIZE = cpuCount + 1;
    MAX_POOL_SIZE = (cpuCount * 2) + 1;
  }

  // Posts every command to the main thread's looper.
  static final class MainThreadExecutor implements Executor {
    private MainThreadExecutor() {
    }

    @Override
    public final void execute(Runnable command) {
      new Handler(Looper.getMainLooper()).post(command);
    }
  }
}
