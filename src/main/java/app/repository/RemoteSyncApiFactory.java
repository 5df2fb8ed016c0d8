/*
 * Produces ReserveRepository objects from the API service and the main error handler: create or
 * the constructor keep two providers, and get resolves them per call before handing them to
 * newInstance.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class RemoteSyncApiFactory implements dagger.internal.Factory<ReserveRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public RemoteSyncApiFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public ReserveRepository get() {
    // Each result is a separate repository; apiService is asked before errorHandler, so a failure
    // in the first leaves the second untouched.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static RemoteSyncApiFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new RemoteSyncApiFactory(apiService, errorHandler);
  }

  public static ReserveRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new ReserveRepository(apiService, errorHandler);
  }
}
