package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a WantToReadRepository from the API service and the main error handler.
 */
public final class ApiHandlerCartFactory implements Ia.Factory<WantToReadRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerCartFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public WantToReadRepository get() {
    // apiService is asked before errorHandler. A throwing provider stops the call, and each
    // successful call returns a new WantToReadRepository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerCartFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerCartFactory(apiService, errorHandler);
  }

  public static WantToReadRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new WantToReadRepository(apiService, errorHandler);
  }
}
