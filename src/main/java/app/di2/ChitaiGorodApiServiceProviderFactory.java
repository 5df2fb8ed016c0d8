/*
 * Supplies ChitaiGorodApiService instances by delegating to NetworkModule.provideApiService. The
 * constructor or create stores the module and three providers. Each get() pulls an EndpointConfig,
 * a Converter.Factory and an OkHttpClient from them and hands those to the static
 * provideApiService, which rejects a null result. That static method can also be called directly
 * with values that are already resolved.
 */
package app.di2;

import app.repository.EndpointConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;

import javax.inject.Provider;

public final class ChitaiGorodApiServiceProviderFactory implements Factory<ChitaiGorodApiService> {
    private final NetworkModule module;

    private final Provider<EndpointConfig> baseUrlProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public ChitaiGorodApiServiceProviderFactory(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static ChitaiGorodApiServiceProviderFactory create(NetworkModule module,
            Provider<EndpointConfig> baseUrlProvider,
            Provider<Converter.Factory> converterFactoryProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new ChitaiGorodApiServiceProviderFactory(module, baseUrlProvider, converterFactoryProvider, okHttpClientProvider);
    }

    public static ChitaiGorodApiService provideApiService(NetworkModule instance,
            EndpointConfig config, Converter.Factory converterFactory, OkHttpClient okHttpClient) {
        // checkNotNull throws NullPointerException when the module method returns null, so a
        // caller never receives a null service from here.
        return Preconditions.checkNotNull(instance.provideApiService(config, converterFactory, okHttpClient));
    }

    @Override
    public ChitaiGorodApiService get() {
        // The providers are queried again on every call and this class caches nothing, so each
        // get() reaches the module method once more.
        return provideApiService(module, baseUrlProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
    }
}
