/*
 * Supplies the OkHttp Dispatcher by calling NetworkModule.provideDispatcher on each get(), with a
 * null check on the result and no caching in this class.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;

public final class DispatcherProviderFactory implements Factory<Dispatcher> {
    private final NetworkModule module;

    public DispatcherProviderFactory(NetworkModule module) {
        this.module = module;
    }

    public static DispatcherProviderFactory create(NetworkModule module) {
        return new DispatcherProviderFactory(module);
    }

    public static Dispatcher provideDispatcher(NetworkModule instance) {
        // A null result from the module causes a NullPointerException here rather than being
        // returned.
        return Preconditions.checkNotNull(instance.provideDispatcher());
    }

    @Override
    public Dispatcher get() {
        return provideDispatcher(module);
    }
}
