/*
 * Supplies a FeatureFlagsProvider by passing the FeatureFlagsManager from its provider to
 * AppModule.featureFlagsProvider; create wraps a module and a provider, and get() resolves the
 * manager on every call before delegating to the static provideDataSource.
 */
package app.di2;

import dagger.internal.Factory;

import app.state.FeatureFlagsManager;
import app.state.FeatureFlagsProvider;

public final class DataSourceFactory implements Factory<FeatureFlagsProvider> {
  private final AppModule module;

  private final javax.inject.Provider<FeatureFlagsManager> sourceProvider;

  public DataSourceFactory(AppModule module,
      javax.inject.Provider<FeatureFlagsManager> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FeatureFlagsProvider get() {
    return provideDataSource(module, sourceProvider.get());
  }

  public static DataSourceFactory create(AppModule module,
      javax.inject.Provider<FeatureFlagsManager> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  public static FeatureFlagsProvider provideDataSource(AppModule instance,
      FeatureFlagsManager source) {
    // A null FeatureFlagsProvider from the module is turned into a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.featureFlagsProvider(source));
  }
}
