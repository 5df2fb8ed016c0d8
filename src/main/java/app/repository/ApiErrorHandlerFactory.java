/*
 * Builds CheckoutRepository instances for dependency injection from a provider of the API service
 * and a provider of the MainErrorHandler. get() resolves both providers in that order and forwards
 * the values through newInstance to the repository constructor.
 */
package app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiErrorHandlerFactory implements Factory<CheckoutRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiErrorHandlerFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ApiErrorHandlerFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiErrorHandlerFactory(serviceProvider, errorHandlerProvider);
    }

    public static CheckoutRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler) {
        return new CheckoutRepository(chitaiGorodApiService, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public CheckoutRepository get() {
        // Each call creates a new CheckoutRepository. A failure in either provider stops
        // construction before the constructor runs.
        return newInstance(this.serviceProvider.get(), this.errorHandlerProvider.get());
    }
}
