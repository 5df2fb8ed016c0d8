/*
 * Builds BookmarksRepository instances for dependency injection from five providers: the API
 * service, StringResources, an AppAnalyticsManager, the MainErrorHandler and a BookmarkState. The
 * constructor and create only store the providers. get() resolves them in constructor order and
 * passes the values through newInstance to the BookmarksRepository constructor. The provider set
 * matches the one behind SubscriptionRepository, plus analytics.
 */
package app.repository;

import analytics2.AppAnalyticsManager;

import app.productstate.BookmarkState;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiRepositoryErrorHandlerFactory implements Factory<BookmarksRepository> {
    private final Provider<ChitaiGorodApiService> serviceProvider;

    /**
     * Supplies the StringResources passed second, right after the API service.
     */
    private final Provider<StringResources> repositoryProvider;

    /**
     * Despite its name, this supplies the AppAnalyticsManager, which is the third argument to
     * BookmarksRepository.
     */
    private final Provider<AppAnalyticsManager> mapperProvider;

    private final Provider<MainErrorHandler> errorHandlerProvider;

    /**
     * Supplies the BookmarkState, the fifth and last constructor argument, after the error
     * handler.
     */
    private final Provider<BookmarkState> sourceProvider;

    public ApiRepositoryErrorHandlerFactory(Provider<ChitaiGorodApiService> serviceProvider, Provider<StringResources> repositoryProvider, Provider<AppAnalyticsManager> mapperProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<BookmarkState> sourceProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.sourceProvider = sourceProvider;
    }

    public static ApiRepositoryErrorHandlerFactory create(Provider<ChitaiGorodApiService> serviceProvider, Provider<StringResources> repositoryProvider, Provider<AppAnalyticsManager> mapperProvider, Provider<MainErrorHandler> errorHandlerProvider, Provider<BookmarkState> sourceProvider) {
        return new ApiRepositoryErrorHandlerFactory(serviceProvider, repositoryProvider, mapperProvider, errorHandlerProvider, sourceProvider);
    }

    /**
     * Forwards the five dependencies unchanged. The parameter named analyticsTracker2 carries the
     * AppAnalyticsManager into the third constructor slot.
     */
    public static BookmarksRepository newInstance(ChitaiGorodApiService chitaiGorodApiService, StringResources resourcesRepository, AppAnalyticsManager analyticsTracker2, MainErrorHandler mainErrorHandler, BookmarkState bookmarkState) {
        return new BookmarksRepository(chitaiGorodApiService, resourcesRepository, analyticsTracker2, mainErrorHandler, bookmarkState);
    }

    @Override // javax.inject.Provider
    public BookmarksRepository get() {
        // Queries the providers left to right, service, StringResources, analytics, error handler,
        // BookmarkState. A throwing provider stops the rest, and each successful call yields a new
        // BookmarksRepository.
        return newInstance(this.serviceProvider.get(), this.repositoryProvider.get(), this.mapperProvider.get(), this.errorHandlerProvider.get(), this.sourceProvider.get());
    }
}
