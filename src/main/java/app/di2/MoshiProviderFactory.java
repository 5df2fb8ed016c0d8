/*
 * Supplies the Moshi instance by calling NetworkModule.provideMoshi on each get(), failing with
 * NullPointerException if the module returns null; this class keeps no cached instance.
 */
package app.di2;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiProviderFactory implements Factory<Moshi> {
    private final NetworkModule module;

    public MoshiProviderFactory(NetworkModule module) {
        this.module = module;
    }

    public static MoshiProviderFactory create(NetworkModule module) {
        return new MoshiProviderFactory(module);
    }

    public static Moshi provideMoshi(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.provideMoshi());
    }

    @Override
    public Moshi get() {
        return provideMoshi(module);
    }
}
