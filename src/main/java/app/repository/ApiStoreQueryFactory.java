/*
 * Creates CityRepository objects, a type that ApiStoreHandlerFactory and RemoteCompositeFactory in
 * this package take as a dependency. It combines the API service, preferences, the local database
 * repository and the main error handler, resolving the four stored providers only when get is
 * called.
 */
package app.repository;

import app.prefs.AppPreferences;
import app.store.DatabaseRepository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiStoreQueryFactory implements dagger.internal.Factory<CityRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  /**
   * Holds AppPreferences, passed second to the repository constructor.
   */
  private final javax.inject.Provider<AppPreferences> sessionStore;

  /**
   * Holds the DatabaseRepository, passed third.
   */
  private final javax.inject.Provider<DatabaseRepository> queryStore;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiStoreQueryFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<AppPreferences> sessionStore, javax.inject.Provider<DatabaseRepository> queryStore,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.sessionStore = sessionStore;
    this.queryStore = queryStore;
    this.errorHandler = errorHandler;
  }

  @Override
  public CityRepository get() {
    // Each call builds a new CityRepository from fresh provider results; a throwing provider stops
    // the call and later providers are not asked.
    return newInstance(apiService.get(), sessionStore.get(), queryStore.get(), errorHandler.get());
  }

  public static ApiStoreQueryFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<AppPreferences> sessionStore, javax.inject.Provider<DatabaseRepository> queryStore,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiStoreQueryFactory(apiService, sessionStore, queryStore, errorHandler);
  }

  public static CityRepository newInstance(ChitaiGorodApiService apiService,
      AppPreferences sessionStore, DatabaseRepository queryStore, MainErrorHandler errorHandler) {
    // Arguments are positional, so the order here must stay API service, preferences, database,
    // error handler.
    return new CityRepository(apiService, sessionStore, queryStore, errorHandler);
  }
}
