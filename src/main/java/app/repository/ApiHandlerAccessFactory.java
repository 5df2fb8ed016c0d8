/*
 * Lets a dependency-injection graph obtain BriroRenRepository objects: create wraps two providers,
 * get resolves them on each call and forwards the results to newInstance, the one place that calls
 * the repository constructor.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a BriroRenRepository from the API service and the main error handler.
 */
public final class ApiHandlerAccessFactory implements dagger.internal.Factory<BriroRenRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerAccessFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public BriroRenRepository get() {
    // Java evaluates these arguments left to right, so apiService is asked first; if it throws,
    // errorHandler is never asked and no repository is built.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerAccessFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerAccessFactory(apiService, errorHandler);
  }

  public static BriroRenRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new BriroRenRepository(apiService, errorHandler);
  }
}
