/*
 * Wraps ProxyModule.provideAdapterDelegate with a null check. The class is abstract and defines no
 * get(), so only its static method is usable.
 */
package app.di2;

import ui.epoxy.EpoxyLikeAdapterDelegate;
import ui.epoxy.EpoxyStateDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyProviderFactory implements Factory<EpoxyLikeAdapterDelegate> {
    public static EpoxyLikeAdapterDelegate provideProxy(ProxyModule module,
            EpoxyStateDelegate delegate) {
        return Preconditions.checkNotNull(module.provideAdapterDelegate(delegate));
    }
}
