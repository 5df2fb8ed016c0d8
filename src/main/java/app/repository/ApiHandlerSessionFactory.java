/*
 * Produces RecentlyViewedRepository objects from preferences, the API service and the main error
 * handler. get resolves the three stored providers on each call and hands them to newInstance,
 * which passes them on in the same order.
 */
package app.repository;

import app.prefs.AppPreferences;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerSessionFactory implements dagger.internal.Factory<RecentlyViewedRepository> {
  /**
   * Holds AppPreferences and comes first in every parameter list of this class, ahead of the API
   * service.
   */
  private final javax.inject.Provider<AppPreferences> sessionStore;

  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerSessionFactory(javax.inject.Provider<AppPreferences> sessionStore,
      javax.inject.Provider<ChitaiGorodApiService> apiService, javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.sessionStore = sessionStore;
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public RecentlyViewedRepository get() {
    // Providers are asked left to right, starting with preferences; a throwing provider stops the
    // call before any later one runs.
    return newInstance(sessionStore.get(), apiService.get(), errorHandler.get());
  }

  public static ApiHandlerSessionFactory create(javax.inject.Provider<AppPreferences> sessionStore,
      javax.inject.Provider<ChitaiGorodApiService> apiService, javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerSessionFactory(sessionStore, apiService, errorHandler);
  }

  public static RecentlyViewedRepository newInstance(AppPreferences sessionStore,
      ChitaiGorodApiService apiService, MainErrorHandler errorHandler) {
    return new RecentlyViewedRepository(sessionStore, apiService, errorHandler);
  }
}
