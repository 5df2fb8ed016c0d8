/*
 * Builds an OkHttpClient through the NetworkModule overload of provideOkHttpClient that takes a
 * Context, AppInfoProvider, StringResources and EndpointConfig. The module and four providers are
 * stored at construction. Each get() resolves all four values and hands them to the static
 * provideOkHttpClient, which rejects a null client. The field names do not match the types they
 * hold, so go by the types when wiring arguments.
 */
package app.di2;

import app.repository.AppInfoProvider;
import app.repository.EndpointConfig;
import app.repository.StringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientWithContextProviderFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    /**
     * Holds the AppInfoProvider provider; its value becomes the second argument.
     */
    private final Provider<AppInfoProvider> configProvider;

    /**
     * Holds the StringResources provider; its value becomes the third argument.
     */
    private final Provider<StringResources> interceptorProvider;

    /**
     * Holds the EndpointConfig provider; its value becomes the last argument, baseUrl.
     */
    private final Provider<EndpointConfig> baseUrlProvider;

    public OkHttpClientWithContextProviderFactory(NetworkModule module,
            Provider<Context> contextProvider, Provider<AppInfoProvider> configProvider,
            Provider<StringResources> interceptorProvider,
            Provider<EndpointConfig> baseUrlProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static OkHttpClientWithContextProviderFactory create(NetworkModule module,
            Provider<Context> contextProvider, Provider<AppInfoProvider> configProvider,
            Provider<StringResources> interceptorProvider,
            Provider<EndpointConfig> baseUrlProvider) {
        return new OkHttpClientWithContextProviderFactory(module, contextProvider, configProvider, interceptorProvider, baseUrlProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
            AppInfoProvider appInfoProvider, StringResources stringResources,
            EndpointConfig baseUrl) {
        // Throws NullPointerException if the module returns a null client.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(context, appInfoProvider, stringResources, baseUrl));
    }

    @Override
    public OkHttpClient get() {
        // Order follows the module overload: context, app info, string resources, endpoint config.
        // Every call resolves the providers again and builds through the module.
        return provideOkHttpClient(module, contextProvider.get(), configProvider.get(), interceptorProvider.get(), baseUrlProvider.get());
    }
}
