package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a LibraRepository from the API service, the error handler and a CityRepository. Use
 * create to wrap providers, or newInstance when the three objects already exist.
 */
public final class StoreApiHandlerFactory implements Ia.Factory<LibraRepository> {
  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<MainErrorHandler> errorHandler;

  private final xb.Provider<CityRepository> store;

  public StoreApiHandlerFactory(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler, xb.Provider<CityRepository> store) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
    this.store = store;
  }

  @Override
  public LibraRepository get() {
    // Asks each provider once per call, left to right, and always returns a new LibraRepository.
    return newInstance(apiService.get(), errorHandler.get(), store.get());
  }

  public static StoreApiHandlerFactory create(xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<MainErrorHandler> errorHandler, xb.Provider<CityRepository> store) {
    return new StoreApiHandlerFactory(apiService, errorHandler, store);
  }

  public static LibraRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler, CityRepository store) {
    return new LibraRepository(apiService, errorHandler, store);
  }
}
