/*
 * Supplies ChitaiGorodFileApiService instances by delegating to
 * NetworkModule.provideFileApiService. The module and three providers are stored at construction.
 * Each get() pulls an EndpointConfig, a Converter.Factory and an OkHttpClient from them and passes
 * those to the static provideFileApiService, which rejects a null result. That static method can
 * be used directly when the three values are already at hand.
 */
package app.di2;

import app.repository.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService;

import javax.inject.Provider;

public final class FileApiServiceProviderFactory implements Factory<ChitaiGorodFileApiService> {
    private final NetworkModule module;

    private final Provider<EndpointConfig> baseUrlProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public FileApiServiceProviderFactory(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static FileApiServiceProviderFactory create(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new FileApiServiceProviderFactory(module, baseUrlProvider, converterFactoryProvider, okHttpClientProvider);
    }

    public static ChitaiGorodFileApiService provideFileApiService(NetworkModule instance,
            EndpointConfig config, Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        // checkNotNull throws NullPointerException when the module returns null, so a null file
        // service is never returned.
        return Preconditions.checkNotNull(instance.provideFileApiService(config, converterFactory, okHttpClient));
    }

    @Override
    public ChitaiGorodFileApiService get() {
        // Every call resolves all three providers again and invokes the module; this class keeps
        // no cached service.
        return provideFileApiService(module, baseUrlProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
    }
}
