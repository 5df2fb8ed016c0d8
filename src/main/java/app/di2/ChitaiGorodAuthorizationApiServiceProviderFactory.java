/*
 * Supplies ChitaiGorodAuthorizationApiService instances by delegating to
 * NetworkModule.provideAuthorizationApiService. The module and three providers are stored at
 * construction, either directly or through create. Each get() resolves an OkHttpClient, a
 * Converter.Factory and an EndpointConfig and passes them to the static
 * provideAuthorizationApiService, which rejects a null result. Parameters run client first and
 * endpoint config last, the reverse of the sibling API service factories, so argument order has to
 * be checked when editing.
 */
package app.di2;

import app.repository.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;

import javax.inject.Provider;

public final class ChitaiGorodAuthorizationApiServiceProviderFactory implements Factory<ChitaiGorodAuthorizationApiService> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<EndpointConfig> baseUrlProvider;

    public ChitaiGorodAuthorizationApiServiceProviderFactory(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<EndpointConfig> baseUrlProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static ChitaiGorodAuthorizationApiServiceProviderFactory create(
            NetworkModule module, Provider<OkHttpClient> okHttpClientProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<EndpointConfig> baseUrlProvider) {
        return new ChitaiGorodAuthorizationApiServiceProviderFactory(module, okHttpClientProvider, converterFactoryProvider, baseUrlProvider);
    }

    public static ChitaiGorodAuthorizationApiService provideAuthorizationApiService(
            NetworkModule instance, OkHttpClient okHttpClient,
            Converter.Factory converterFactory, EndpointConfig config) {
        // Throws NullPointerException if the module method returns null, so a null service never
        // escapes this method.
        return Preconditions.checkNotNull(instance.provideAuthorizationApiService(okHttpClient, converterFactory, config));
    }

    @Override
    public ChitaiGorodAuthorizationApiService get() {
        // Values are fetched in the module method's parameter order: client, converter factory,
        // then endpoint config. Nothing is cached, so every call reaches the module again.
        return provideAuthorizationApiService(module, okHttpClientProvider.get(), converterFactoryProvider.get(), baseUrlProvider.get());
    }
}
