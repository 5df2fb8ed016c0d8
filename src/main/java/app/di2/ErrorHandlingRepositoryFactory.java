/*
 * Supplies an SbpPaymentProvider built by AppModule.sbpPaymentProvider from the application, an
 * OrderTokenCache, the ChitaiGorodApiService, the application again as a context argument, and a
 * MainErrorHandler. The constructor and create store one provider per argument; get() asks every
 * provider for a value on each call and hands them, in constructor order, to the static
 * provideErrorHandlingRepository, so each get() calls the module anew.
 */
package app.di2;

import dagger.internal.Factory;

import app.payment.OrderTokenCache;
import app.payment.SbpPaymentProvider;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

public final class ErrorHandlingRepositoryFactory implements Factory<SbpPaymentProvider> {
  private final AppModule module;

  private final javax.inject.Provider<ChitaiGorodApplication> applicationProvider;

  private final javax.inject.Provider<OrderTokenCache> mapperProvider;

  private final javax.inject.Provider<ChitaiGorodApiService> apiServiceProvider;

  /**
   * A second ChitaiGorodApplication provider, kept apart from applicationProvider; it feeds the
   * fifth argument of the module method, while applicationProvider feeds the second.
   */
  private final javax.inject.Provider<ChitaiGorodApplication> appContextProvider;

  private final javax.inject.Provider<MainErrorHandler> errorHandlerProvider;

  public ErrorHandlingRepositoryFactory(AppModule module,
      javax.inject.Provider<ChitaiGorodApplication> applicationProvider,
      javax.inject.Provider<OrderTokenCache> mapperProvider,
      javax.inject.Provider<ChitaiGorodApiService> apiServiceProvider,
      javax.inject.Provider<ChitaiGorodApplication> appContextProvider,
      javax.inject.Provider<MainErrorHandler> errorHandlerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.appContextProvider = appContextProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SbpPaymentProvider get() {
    // Both application providers share one type, so the compiler cannot catch them swapped;
    // applicationProvider must stay second and appContextProvider fifth to match the parameter
    // order of provideErrorHandlingRepository.
    return provideErrorHandlingRepository(module, applicationProvider.get(), mapperProvider.get(), apiServiceProvider.get(), appContextProvider.get(), errorHandlerProvider.get());
  }

  public static ErrorHandlingRepositoryFactory create(AppModule module,
      javax.inject.Provider<ChitaiGorodApplication> applicationProvider,
      javax.inject.Provider<OrderTokenCache> mapperProvider,
      javax.inject.Provider<ChitaiGorodApiService> apiServiceProvider,
      javax.inject.Provider<ChitaiGorodApplication> appContextProvider,
      javax.inject.Provider<MainErrorHandler> errorHandlerProvider) {
    return new ErrorHandlingRepositoryFactory(module, applicationProvider, mapperProvider, apiServiceProvider, appContextProvider, errorHandlerProvider);
  }

  public static SbpPaymentProvider provideErrorHandlingRepository(AppModule instance,
      ChitaiGorodApplication application, OrderTokenCache cache, ChitaiGorodApiService api,
      ChitaiGorodApplication context, MainErrorHandler errorHandler) {
    // A null result from the module fails here with a NullPointerException instead of being
    // injected into dependents.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.sbpPaymentProvider(application, cache, api, context, errorHandler));
  }
}
