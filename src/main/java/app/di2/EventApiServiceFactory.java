package app.di2;

import app.repository.AppInfoProvider;
import app.state.AnalyticsManager;
import Ia.d_2;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;

/**
 * Supplies an AnalyticsManager, not the event API service itself. The service is only an input to
 * AppModule.analyticsManager.
 */
public final class EventApiServiceFactory implements d_2<AnalyticsManager> {
  private final AppModule module;

  private final xb.a_2<AppInfoProvider> appInfoProvider;

  private final xb.a_2<ChitaiGorodEventApiService> apiProvider;

  public EventApiServiceFactory(AppModule module, xb.a_2<AppInfoProvider> appInfoProvider,
      xb.a_2<ChitaiGorodEventApiService> apiProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideEventApiService(module, appInfoProvider.get(), apiProvider.get());
  }

  /**
   * Argument order is app info first, then the API service. This matches analyticsManager.
   */
  public static AnalyticsManager provideEventApiService(AppModule instance,
      AppInfoProvider appInfo, ChitaiGorodEventApiService api) {
    return Ia.g_2.e(instance.analyticsManager(appInfo, api));
  }
}
