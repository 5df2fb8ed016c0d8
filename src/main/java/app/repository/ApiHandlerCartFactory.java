/*
 * Produces WantToReadRepository objects from the API service and the main error handler: create
 * wraps two providers, get resolves them per call, and newInstance builds the repository directly
 * when both objects already exist.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerCartFactory implements dagger.internal.Factory<WantToReadRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerCartFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public WantToReadRepository get() {
    // Each call constructs a new repository; apiService is asked first, so if it throws,
    // errorHandler is not consulted and nothing is built.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerCartFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerCartFactory(apiService, errorHandler);
  }

  public static WantToReadRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new WantToReadRepository(apiService, errorHandler);
  }
}
