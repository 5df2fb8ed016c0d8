/*
 * Builds NotificationsRepository objects for dependency injection from the API service and the
 * main error handler, resolving both stored providers only when get is called and passing them
 * through newInstance.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerSearchFactory implements dagger.internal.Factory<NotificationsRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerSearchFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public NotificationsRepository get() {
    // Resolving providers per call means no repository is kept here and each successful call
    // returns a new one; if apiService throws, errorHandler is never asked.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerSearchFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerSearchFactory(apiService, errorHandler);
  }

  public static NotificationsRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new NotificationsRepository(apiService, errorHandler);
  }
}
