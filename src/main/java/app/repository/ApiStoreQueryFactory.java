package app.repository;

import app.prefs.AppPreferences;
import app.store.DatabaseRepository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a CityRepository from the API service, AppPreferences (sessionStore), DatabaseRepository
 * (queryStore) and the error handler. CityRepository is in turn a dependency of LibraRepository,
 * SearchRepository and CheckoutInteractor in this package.
 */
public final class ApiStoreQueryFactory implements Ia.Factory<CityRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<AppPreferences> sessionStore;

  private final xb.Provider<DatabaseRepository> queryStore;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public ApiStoreQueryFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<AppPreferences> sessionStore, xb.Provider<DatabaseRepository> queryStore,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.sessionStore = sessionStore;
    this.queryStore = queryStore;
    this.errorHandler = errorHandler;
  }

  @Override
  public CityRepository get() {
    // Asks the four providers in parameter order. If one throws, the rest are skipped and no
    // CityRepository is created.
    return newInstance(apiService.get(), sessionStore.get(), queryStore.get(), errorHandler.get());
  }

  public static ApiStoreQueryFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<AppPreferences> sessionStore, xb.Provider<DatabaseRepository> queryStore,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new ApiStoreQueryFactory(apiService, sessionStore, queryStore, errorHandler);
  }

  public static CityRepository newInstance(ChitaiGorodApiService apiService,
      AppPreferences sessionStore, DatabaseRepository queryStore, MainErrorHandler errorHandler) {
    return new CityRepository(apiService, sessionStore, queryStore, errorHandler);
  }
}
