/*
 * Builds ConstructorPageRepository instances for dependency injection from three providers: the
 * API service, the MainErrorHandler and a FeatureFlagsManager. The constructor and create only
 * store the providers. get() resolves them in that order and passes the values through newInstance
 * to the repository constructor.
 */
package app.repository;

import app.state.FeatureFlagsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiErrorHandlerSourceFactory implements Factory<ConstructorPageRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    /**
     * Supplies the FeatureFlagsManager, which the repository takes as its third and last argument,
     * after the error handler.
     */
    private final Provider<FeatureFlagsManager> sourceProvider;

    public ApiErrorHandlerSourceFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<FeatureFlagsManager> sourceProvider) {
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ApiErrorHandlerSourceFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<FeatureFlagsManager> sourceProvider) {
        return new ApiErrorHandlerSourceFactory(serviceProvider, errorHandlerProvider, sourceProvider);
    }

    public static ConstructorPageRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler, FeatureFlagsManager featureFlagsManager) {
        return new ConstructorPageRepository(chitaiGorodApiService, mainErrorHandler, featureFlagsManager);
    }

    @Override // javax.inject.Provider
    public ConstructorPageRepository get() {
        // Queries the three providers left to right, so the feature flags are resolved last, and
        // each call yields a new ConstructorPageRepository.
        return newInstance(this.serviceProvider.get(), this.errorHandlerProvider.get(), this.sourceProvider.get());
    }
}
