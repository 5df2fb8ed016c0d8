/*
 * Builds SearchRepository objects from the API service, analytics, the main error handler and a
 * CityRepository, the type ApiStoreQueryFactory produces. get resolves the four stored providers
 * per call and hands them to newInstance, whose parameter order must match the repository
 * constructor.
 */
package app.repository;

import analytics2.AppAnalyticsManager;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiStoreHandlerFactory implements dagger.internal.Factory<SearchRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  /**
   * Analytics sits second, between the API service and the error handler, in every parameter list
   * here.
   */
  private final javax.inject.Provider<AppAnalyticsManager> analyticsTracker;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  private final javax.inject.Provider<CityRepository> repository;

  public ApiStoreHandlerFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<AppAnalyticsManager> analyticsTracker, javax.inject.Provider<MainErrorHandler> errorHandler,
      javax.inject.Provider<CityRepository> repository) {
    this.apiService = apiService;
    this.analyticsTracker = analyticsTracker;
    this.errorHandler = errorHandler;
    this.repository = repository;
  }

  @Override
  public SearchRepository get() {
    // Providers are read left to right, so a throwing CityRepository provider is reached only
    // after the other three have already been asked; each successful call returns a new
    // SearchRepository.
    return newInstance(apiService.get(), analyticsTracker.get(), errorHandler.get(), repository.get());
  }

  public static ApiStoreHandlerFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<AppAnalyticsManager> analyticsTracker, javax.inject.Provider<MainErrorHandler> errorHandler,
      javax.inject.Provider<CityRepository> repository) {
    return new ApiStoreHandlerFactory(apiService, analyticsTracker, errorHandler, repository);
  }

  public static SearchRepository newInstance(ChitaiGorodApiService apiService,
      AppAnalyticsManager analyticsTracker, MainErrorHandler errorHandler, CityRepository repository) {
    return new SearchRepository(apiService, analyticsTracker, errorHandler, repository);
  }
}
