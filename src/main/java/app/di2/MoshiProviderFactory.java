package app.di2;

import com.squareup.moshi.Moshi;

import app.di2.Factory;
import internal.ObjectChecks;

/**
 * Asks NetworkModule for a Moshi on every get(). Nothing is cached here, so sharing one instance
 * depends on the caller.
 */
public final class MoshiProviderFactory implements Factory<Moshi> {
    private final NetworkModule module;

    public MoshiProviderFactory(NetworkModule module) {
        this.module = module;
    }

    public static MoshiProviderFactory create(NetworkModule module) {
        return new MoshiProviderFactory(module);
    }

    public static Moshi provideMoshi(NetworkModule instance) {
        return ObjectChecks.checkNotNull(instance.provideMoshi());
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }
}
