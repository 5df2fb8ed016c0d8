/*
 * Builds SubscriptionRepository instances for dependency injection from four providers: the API
 * service, StringResources, the MainErrorHandler and a BookmarkState. The constructor and create
 * only store the providers, and get() resolves them and passes the values through newInstance to
 * the repository constructor in the same order.
 */
package app.repository;

import app.productstate.BookmarkState;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerRepositoryFactory implements Factory<SubscriptionRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    /**
     * Supplies the StringResources passed second to SubscriptionRepository, right after the API
     * service.
     */
    private final Provider<StringResources> repositoryProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    /**
     * Supplies the BookmarkState, the fourth and last constructor argument.
     */
    private final Provider<BookmarkState> sourceProvider;

    public ApiHandlerRepositoryFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<StringResources> repositoryProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<BookmarkState> sourceProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ApiHandlerRepositoryFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<StringResources> repositoryProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<BookmarkState> sourceProvider) {
        return new ApiHandlerRepositoryFactory(serviceProvider, repositoryProvider, errorHandlerProvider, sourceProvider);
    }

    public static SubscriptionRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, StringResources resourcesRepository, MainErrorHandler mainErrorHandler, BookmarkState bookmarkState) {
        return new SubscriptionRepository(chitaiGorodApiService, resourcesRepository, mainErrorHandler, bookmarkState);
    }

    @Override // javax.inject.Provider
    public SubscriptionRepository get() {
        // Providers are queried left to right, service, StringResources, error handler,
        // BookmarkState, and each call yields a new SubscriptionRepository.
        return newInstance(this.serviceProvider.get(), this.repositoryProvider.get(), this.errorHandlerProvider.get(), this.sourceProvider.get());
    }
}
