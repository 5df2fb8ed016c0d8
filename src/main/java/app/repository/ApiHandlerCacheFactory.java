/*
 * Supplies RecommendedProductsRepository objects to dependency injection. The constructor and
 * create only store three providers; get resolves all three on each call and routes them through
 * newInstance, which passes them to the repository constructor in the order API service, error
 * handler, flags provider.
 */
package app.repository;

import app.state.FeatureFlagsProvider;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

/**
 * Builds a RecommendedProductsRepository. The field named cache holds a FeatureFlagsProvider, passed as the
 * third constructor argument.
 */
public final class ApiHandlerCacheFactory implements dagger.internal.Factory<RecommendedProductsRepository> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  private final javax.inject.Provider<FeatureFlagsProvider> cache;

  public ApiHandlerCacheFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<FeatureFlagsProvider> cache) {
    this.apiService = apiService;
    this.errorHandler = errorHandler;
    this.cache = cache;
  }

  @Override
  public RecommendedProductsRepository get() {
    // A new repository is built on every call from whatever the providers return at that moment; a
    // null from any provider is passed on unchecked, and a throwing provider stops the call before
    // later ones are asked.
    return newInstance(apiService.get(), errorHandler.get(), cache.get());
  }

  public static ApiHandlerCacheFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<FeatureFlagsProvider> cache) {
    return new ApiHandlerCacheFactory(apiService, errorHandler, cache);
  }

  public static RecommendedProductsRepository newInstance(ChitaiGorodApiService apiService,
      MainErrorHandler errorHandler, FeatureFlagsProvider cache) {
    return new RecommendedProductsRepository(apiService, errorHandler, cache);
  }
}
