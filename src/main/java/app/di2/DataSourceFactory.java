package app.di2;

import Ia.d_2;

import app.state.FeatureFlagsManager;
import app.state.FeatureFlagsProvider;

/**
 * Supplies FeatureFlagsProvider by passing a FeatureFlagsManager to
 * AppModule.featureFlagsProvider. The manager is read on every get() call.
 */
public final class DataSourceFactory implements d_2<FeatureFlagsProvider> {
  private final AppModule module;

  private final xb.a_2<FeatureFlagsManager> sourceProvider;

  public DataSourceFactory(AppModule module,
      xb.a_2<FeatureFlagsManager> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeatureFlagsProvider get() {
    return provideDataSource(module, sourceProvider.get());
  }

  public static DataSourceFactory create(AppModule module,
      xb.a_2<FeatureFlagsManager> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  public static FeatureFlagsProvider provideDataSource(AppModule instance,
      FeatureFlagsManager source) {
    return Ia.g_2.e(instance.featureFlagsProvider(source));
  }
}
