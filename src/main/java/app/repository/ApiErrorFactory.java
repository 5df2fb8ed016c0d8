/*
 * Builds DeliveryPaymentRepository instances for dependency injection from a provider of the API
 * service and a provider of the MainErrorHandler. get() resolves both providers and forwards the
 * values through newInstance to the repository constructor.
 */
package app.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiErrorFactory implements Factory<DeliveryPaymentRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ApiErrorFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ApiErrorFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ApiErrorFactory(serviceProvider, errorHandlerProvider);
    }

    public static DeliveryPaymentRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler) {
        return new DeliveryPaymentRepository(chitaiGorodApiService, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public DeliveryPaymentRepository get() {
        // The service provider is queried before the error handler. If either throws, no
        // repository is built, and each successful call returns a new one.
        return newInstance(this.serviceProvider.get(), this.errorHandlerProvider.get());
    }
}
