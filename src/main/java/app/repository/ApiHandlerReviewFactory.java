/*
 * Supplies OrdersRepository objects to dependency injection from the API service and the main
 * error handler. The constructor and create only keep the two providers; get resolves them on each
 * call and newInstance performs the construction.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ApiHandlerReviewFactory implements dagger.internal.Factory<OrdersRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public ApiHandlerReviewFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public OrdersRepository get() {
    // Every call yields a new OrdersRepository; a null returned by either provider is forwarded to
    // the constructor unchecked.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static ApiHandlerReviewFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new ApiHandlerReviewFactory(apiService, errorHandler);
  }

  public static OrdersRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new OrdersRepository(apiService, errorHandler);
  }
}
