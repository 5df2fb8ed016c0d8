package app.repository;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a LibraProductRepository from the API service, the error handler and a CityRepository. Use
 * create to wrap providers, or newInstance when the three objects already exist.
 */
public final class StoreApiHandlerFactory implements dagger.internal.Factory<LibraProductRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  private final javax.inject.Provider<CityRepository> store;

  public StoreApiHandlerFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<CityRepository> store) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
    this.store = store;
  }

  @Override
  public LibraProductRepository get() {
    // Asks each provider once per call, left to right, and always returns a new LibraProductRepository.
    return newInstance(apiService.get(), errorHandler.get(), store.get());
  }

  public static StoreApiHandlerFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<CityRepository> store) {
    return new StoreApiHandlerFactory(apiService, errorHandler, store);
  }

  public static LibraProductRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler, CityRepository store) {
    return new LibraProductRepository(apiService, errorHandler, store);
  }
}
