package app.di2;

import dagger.internal.Factory;

import app.state.DiffCallbackFactory;
import app.state.DiffCallbackRepository;

/**
 * Supplies DiffCallbackRepository from AppModule.repository. Its input is a DiffCallbackFactory,
 * the same type ServiceFactory supplies.
 */
public final class RepositoryFactory implements Factory<DiffCallbackRepository> {
  private final AppModule module;

  private final javax.inject.Provider<DiffCallbackFactory> diffCallbackFactoryProvider;

  public RepositoryFactory(AppModule module,
      javax.inject.Provider<DiffCallbackFactory> diffCallbackFactoryProvider) {
    this.module = module;
    this.diffCallbackFactoryProvider = diffCallbackFactoryProvider;
  }

  @Override
  public DiffCallbackRepository get() {
    return provideRepository(module, diffCallbackFactoryProvider.get());
  }

  public static DiffCallbackRepository provideRepository(AppModule instance,
      DiffCallbackFactory diffCallbackFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.repository(diffCallbackFactory));
  }
}
