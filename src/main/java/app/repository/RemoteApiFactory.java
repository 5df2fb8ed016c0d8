/*
 * Supplies PartnerRepository objects from the API service and the main error handler. Providers
 * are stored at construction and resolved only in get, which then delegates to newInstance.
 */
package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class RemoteApiFactory implements dagger.internal.Factory<PartnerRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  public RemoteApiFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public PartnerRepository get() {
    // Each call builds a new PartnerRepository; a throwing apiService provider stops the call
    // before errorHandler is asked, and nulls pass through unchecked.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static RemoteApiFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler) {
    return new RemoteApiFactory(apiService, errorHandler);
  }

  public static PartnerRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new PartnerRepository(apiService, errorHandler);
  }
}
