package app.repository;

import analytics2.AppAnalyticsManager;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a SearchRepository from the API service, the analytics tracker, the error handler and a
 * CityRepository.
 */
public final class ApiStoreHandlerFactory implements Ia.Factory<SearchRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<AppAnalyticsManager> analyticsTracker;

  private final xb.Provider<MainErrorHandler> errorHandler;

  private final xb.Provider<CityRepository> repository;

  public ApiStoreHandlerFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<AppAnalyticsManager> analyticsTracker, xb.Provider<MainErrorHandler> errorHandler,
      xb.Provider<CityRepository> repository) {
    this.apiService = apiService;
    this.analyticsTracker = analyticsTracker;
    this.errorHandler = errorHandler;
    this.repository = repository;
  }

  @Override
  public SearchRepository get() {
    // Here errorHandler is the third argument, after analyticsTracker, not the second. Keep this
    // order matching SearchRepository's constructor. A throwing provider stops the call before
    // later ones are asked.
    return newInstance(apiService.get(), analyticsTracker.get(), errorHandler.get(), repository.get());
  }

  public static ApiStoreHandlerFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<AppAnalyticsManager> analyticsTracker, xb.Provider<MainErrorHandler> errorHandler,
      xb.Provider<CityRepository> repository) {
    return new ApiStoreHandlerFactory(apiService, analyticsTracker, errorHandler, repository);
  }

  public static SearchRepository newInstance(ChitaiGorodApiService apiService,
      AppAnalyticsManager analyticsTracker, MainErrorHandler errorHandler, CityRepository repository) {
    return new SearchRepository(apiService, analyticsTracker, errorHandler, repository);
  }
}
