/*
 * Builds the OkHttpClient through NetworkModule.provideOkHttpClient, taking AppPreferences,
 * AppInfoProvider, a Dispatcher and StringResources. Four providers are stored alongside the
 * module. Each get() resolves all four and passes them, in that order, to the static
 * provideOkHttpClient, which rejects a null client. The field names do not match the types they
 * hold, so the types decide which argument each one feeds.
 */
package app.di2;

import app.prefs.AppPreferences;

import app.repository.AppInfoProvider;
import app.repository.StringResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientProviderFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Holds the AppPreferences provider; its value becomes the first argument, preferences.
     */
    private final Provider<AppPreferences> interceptorProvider;

    /**
     * Holds the AppInfoProvider provider; its value becomes the second argument.
     */
    private final Provider<AppInfoProvider> cookieJarProvider;

    private final Provider<Dispatcher> dispatcherProvider;

    /**
     * Holds the StringResources provider; its value becomes the last argument.
     */
    private final Provider<StringResources> configProvider;

    public OkHttpClientProviderFactory(NetworkModule module,
            Provider<AppPreferences> interceptorProvider,
            Provider<AppInfoProvider> cookieJarProvider,
            Provider<Dispatcher> dispatcherProvider, Provider<StringResources> configProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
    }

    public static OkHttpClientProviderFactory create(NetworkModule module,
            Provider<AppPreferences> interceptorProvider,
            Provider<AppInfoProvider> cookieJarProvider,
            Provider<Dispatcher> dispatcherProvider, Provider<StringResources> configProvider) {
        return new OkHttpClientProviderFactory(module, interceptorProvider, cookieJarProvider, dispatcherProvider, configProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule instance,
            AppPreferences preferences, AppInfoProvider appInfoProvider, Dispatcher dispatcher,
            StringResources configProvider) {
        // A null client from the module results in NullPointerException here.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(preferences, appInfoProvider, dispatcher, configProvider));
    }

    @Override
    public OkHttpClient get() {
        // Argument order must follow the module signature: preferences, app info, dispatcher,
        // string resources. Nothing is cached, so each call builds through the module again.
        return provideOkHttpClient(module, interceptorProvider.get(), cookieJarProvider.get(), dispatcherProvider.get(), configProvider.get());
    }
}
