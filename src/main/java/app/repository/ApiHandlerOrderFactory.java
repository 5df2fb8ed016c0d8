/*
 * Creates ActiveSessionsRepository objects from the API service and the main error handler. The
 * stored providers are not touched until get, which resolves both and delegates construction to
 * newInstance.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerOrderFactory implements dagger.internal.Factory<ActiveSessionsRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerOrderFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public ActiveSessionsRepository get() {
    // Providers are read on every call rather than once, so each result is a separate repository;
    // a provider that throws leaves nothing built.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerOrderFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerOrderFactory(apiService, errorHandler);
  }

  public static ActiveSessionsRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new ActiveSessionsRepository(apiService, errorHandler);
  }
}
