/*
 * Yields ReviewRepository objects built from the API service and the main error handler; get
 * resolves the two stored providers and hands them to newInstance, which also serves callers that
 * already hold both objects.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerProfileFactory implements dagger.internal.Factory<ReviewRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerProfileFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public ReviewRepository get() {
    // Order matters for failures: apiService.get runs first, and if it throws, errorHandler.get
    // never runs. Each successful call returns a new repository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerProfileFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerProfileFactory(apiService, errorHandler);
  }

  public static ReviewRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new ReviewRepository(apiService, errorHandler);
  }
}
