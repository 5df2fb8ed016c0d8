/*
 * Builds SearchPhrasesRepository instances for dependency injection from providers of
 * AppPreferences, the API service and the MainErrorHandler. Unlike the other repository factories
 * here, the preferences come first and the API service second, and get() keeps that order when it
 * resolves the providers and passes them through newInstance to the constructor.
 */
package app.repository;

import app.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ProviderApiErrorHandlerFactory implements Factory<SearchPhrasesRepository> {
    /**
     * Supplies the AppPreferences, which leads the constructor argument list for
     * SearchPhrasesRepository.
     */
    private final Provider<AppPreferences> sourceProvider;

    private final Provider<ChitaiGorodApiService> serviceProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    public ProviderApiErrorHandlerFactory(Provider<AppPreferences> sourceProvider, Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        this.sourceProvider = sourceProvider;
        this.serviceProvider = serviceProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ProviderApiErrorHandlerFactory create(Provider<AppPreferences> sourceProvider, Provider<ChitaiGorodApiService> serviceProvider, Provider<MainErrorHandler> errorHandlerProvider) {
        return new ProviderApiErrorHandlerFactory(sourceProvider, serviceProvider, errorHandlerProvider);
    }

    public static SearchPhrasesRepository newInstance(AppPreferences appPreferences, ChitaiGorodApiService chitaiGorodApiService, MainErrorHandler mainErrorHandler) {
        return new SearchPhrasesRepository(appPreferences, chitaiGorodApiService, mainErrorHandler);
    }

    @Override // javax.inject.Provider
    public SearchPhrasesRepository get() {
        // The preferences provider is queried first, then the service, then the error handler, and
        // each call returns a new SearchPhrasesRepository.
        return newInstance(this.sourceProvider.get(), this.serviceProvider.get(), this.errorHandlerProvider.get());
    }
}
