package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds an ActiveSessionsRepository from the API service and the main error handler.
 */
public final class ApiHandlerOrderFactory implements Ia.Factory<ActiveSessionsRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerOrderFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public ActiveSessionsRepository get() {
    // apiService is asked before errorHandler. A throwing provider stops the call, and each
    // successful call returns a new ActiveSessionsRepository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerOrderFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerOrderFactory(apiService, errorHandler);
  }

  public static ActiveSessionsRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new ActiveSessionsRepository(apiService, errorHandler);
  }
}
