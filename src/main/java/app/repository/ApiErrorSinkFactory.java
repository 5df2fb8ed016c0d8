/*
 * Builds SpecialOffersRepository instances for dependency injection from a provider of the API
 * service and a provider of the MainErrorHandler. get() resolves both providers and forwards the
 * values through newInstance to the repository constructor.
 */
package app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiErrorSinkFactory implements Factory<SpecialOffersRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiErrorSinkFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ApiErrorSinkFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiErrorSinkFactory(serviceProvider, errorHandlerProvider);
    }

    public static SpecialOffersRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler) {
        return new SpecialOffersRepository(chitaiGorodApiService, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public SpecialOffersRepository get() {
        // Resolves the service before the error handler and creates a new SpecialOffersRepository
        // on each call. Nothing is constructed if either provider throws.
        return newInstance(this.serviceProvider.get(), this.errorHandlerProvider.get());
    }
}
