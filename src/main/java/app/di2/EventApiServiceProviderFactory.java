/*
 * Supplies ChitaiGorodEventApiService instances by delegating to
 * NetworkModule.provideEventApiService. The module and three providers are stored at construction.
 * Each get() pulls an EndpointConfig, a Converter.Factory and an OkHttpClient from them and passes
 * those to the static provideEventApiService, which rejects a null result. That static method also
 * accepts values that are already resolved, with no providers involved.
 */
package app.di2;

import app.repository.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;

import javax.inject.Provider;

public final class EventApiServiceProviderFactory implements Factory<ChitaiGorodEventApiService> {
    private final NetworkModule module;

    private final Provider<EndpointConfig> baseUrlProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public EventApiServiceProviderFactory(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static EventApiServiceProviderFactory create(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new EventApiServiceProviderFactory(module, baseUrlProvider, converterFactoryProvider, okHttpClientProvider);
    }

    public static ChitaiGorodEventApiService provideEventApiService(NetworkModule instance,
            EndpointConfig config, Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        // checkNotNull throws NullPointerException when the module returns null, so callers never
        // see a null event service.
        return Preconditions.checkNotNull(instance.provideEventApiService(config, converterFactory, okHttpClient));
    }

    @Override
    public ChitaiGorodEventApiService get() {
        // The providers are queried anew on each call and nothing is stored, so repeated get()
        // calls each invoke the module method.
        return provideEventApiService(module, baseUrlProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
    }
}
