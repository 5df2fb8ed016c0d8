package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a QuasaViaRepository from the API service and the main error handler.
 */
public final class ApiHandlerCatalogFactory implements dagger.internal.Factory<QuasaViaRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerCatalogFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public QuasaViaRepository get() {
    // apiService is asked before errorHandler. A throwing provider stops the call, and each
    // successful call returns a new QuasaViaRepository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerCatalogFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerCatalogFactory(apiService, errorHandler);
  }

  public static QuasaViaRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new QuasaViaRepository(apiService, errorHandler);
  }
}
