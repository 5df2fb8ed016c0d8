/*
 * Builds ShopRepository instances for dependency injection from a provider of the API service and
 * a provider of the MainErrorHandler. get() resolves both providers and forwards the values
 * through newInstance to the ShopRepository constructor.
 */
package app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiErrorMapperFactory implements Factory<ShopRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiErrorMapperFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ApiErrorMapperFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiErrorMapperFactory(serviceProvider, errorHandlerProvider);
    }

    public static ShopRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler) {
        return new ShopRepository(chitaiGorodApiService, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public ShopRepository get() {
        // The service provider is queried first and the error handler second. Each call returns a
        // new ShopRepository, and a throwing provider prevents construction.
        return newInstance(this.serviceProvider.get(), this.errorHandlerProvider.get());
    }
}
