package app.di2;

import dagger.Module;
import dagger.Provides;
import ui.epoxy.EpoxyLikeAdapterDelegate;
import ui.epoxy.EpoxyStateDelegate;

/**
 * Binds the adapters' state delegate as their EpoxyLikeAdapterDelegate.
 */
@Module
public final class ProxyModule {
    @Provides
    EpoxyLikeAdapterDelegate provideAdapterDelegate(EpoxyStateDelegate delegate) {
        return delegate;
    }
}
