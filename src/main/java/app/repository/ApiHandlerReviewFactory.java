package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds an OrdersRepository from the API service and the main error handler.
 */
public final class ApiHandlerReviewFactory implements Ia.Factory<OrdersRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerReviewFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public OrdersRepository get() {
    // apiService is asked before errorHandler. A throwing provider stops the call, and each
    // successful call returns a new OrdersRepository.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerReviewFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerReviewFactory(apiService, errorHandler);
  }

  public static OrdersRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new OrdersRepository(apiService, errorHandler);
  }
}
