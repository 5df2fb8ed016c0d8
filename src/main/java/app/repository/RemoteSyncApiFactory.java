package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a ReserveRepository from the API service and the main error handler.
 */
public final class RemoteSyncApiFactory implements Ia.Factory<ReserveRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public RemoteSyncApiFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public ReserveRepository get() {
    // Asks apiService before errorHandler. If either provider throws, no ReserveRepository is
    // built. Each successful call makes a new one.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static RemoteSyncApiFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new RemoteSyncApiFactory(apiService, errorHandler);
  }

  public static ReserveRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new ReserveRepository(apiService, errorHandler);
  }
}
