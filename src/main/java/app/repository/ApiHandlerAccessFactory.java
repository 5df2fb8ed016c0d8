package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a BriroRenRepository from the API service and the main error handler.
 */
public final class ApiHandlerAccessFactory implements Ia.Factory<BriroRenRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerAccessFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public BriroRenRepository get() {
    // apiService is requested before errorHandler. A throwing provider aborts the call, and each
    // successful call returns a new repository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerAccessFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerAccessFactory(apiService, errorHandler);
  }

  public static BriroRenRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new BriroRenRepository(apiService, errorHandler);
  }
}
