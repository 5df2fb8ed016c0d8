package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a PartnerRepository from the API service and the main error handler.
 */
public final class RemoteApiFactory implements Ia.Factory<PartnerRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  public RemoteApiFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
  }

  @Override
  public PartnerRepository get() {
    // Asks apiService before errorHandler. If either provider throws, no PartnerRepository is
    // built. Each successful call makes a new one.
    return newInstance(apiService.get(), errorHandler.get());
  }

  public static RemoteApiFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler) {
    return new RemoteApiFactory(apiService, errorHandler);
  }

  public static PartnerRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler) {
    return new PartnerRepository(apiService, errorHandler);
  }
}
