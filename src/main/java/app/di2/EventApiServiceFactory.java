/*
 * Supplies an AnalyticsManager that AppModule.analyticsManager builds from an AppInfoProvider and
 * a ChitaiGorodEventApiService; get() fetches both from their providers on every call, in that
 * order, and passes them to the static provideEventApiService, which can also be called directly
 * with resolved values.
 */
package app.di2;

import app.repository.AppInfoProvider;
import app.state.AnalyticsManager;
import dagger.internal.Factory;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;

public final class EventApiServiceFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  private final javax.inject.Provider<AppInfoProvider> appInfoProvider;

  private final javax.inject.Provider<ChitaiGorodEventApiService> apiProvider;

  public EventApiServiceFactory(AppModule module, javax.inject.Provider<AppInfoProvider> appInfoProvider,
      javax.inject.Provider<ChitaiGorodEventApiService> apiProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideEventApiService(module, appInfoProvider.get(), apiProvider.get());
  }

  public static AnalyticsManager provideEventApiService(AppModule instance,
      AppInfoProvider appInfo, ChitaiGorodEventApiService api) {
    // A null AnalyticsManager from the module becomes a NullPointerException here rather than
    // reaching an injection site.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.analyticsManager(appInfo, api));
  }
}
