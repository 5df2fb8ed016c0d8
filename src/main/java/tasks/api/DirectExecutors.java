package tasks.api;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    private static final Executor DIRECT = Runnable::run;

    private DirectExecutors() {
    }

    /** Runs each command at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
