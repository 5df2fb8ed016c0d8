/*
 * get() resolves a DiffCallbackFactory from its provider on each call and hands it to the module,
 * whose result of that same type is returned after a null check that throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import app.state.DiffCallbackFactory;

/**
 * Supplies DiffCallbackFactory from AppModule.repository. Its input is a DiffCallbackFactory,
 * the same type ServiceFactory supplies.
 */
public final class RepositoryFactory implements Factory<DiffCallbackFactory> {
  private final AppModule module;

  /**
   * Its type matches what this factory produces, so wiring it back to this factory itself would
   * make get() recurse without end; it must come from a different binding.
   */
  private final javax.inject.Provider<DiffCallbackFactory> diffCallbackFactoryProvider;

  public RepositoryFactory(AppModule module,
      javax.inject.Provider<DiffCallbackFactory> diffCallbackFactoryProvider) {
    this.module = module;
    this.diffCallbackFactoryProvider = diffCallbackFactoryProvider;
  }

  @Override
  public DiffCallbackFactory get() {
    return provideRepository(module, diffCallbackFactoryProvider.get());
  }

  public static DiffCallbackFactory provideRepository(AppModule instance,
      DiffCallbackFactory diffCallbackFactory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.repository(diffCallbackFactory));
  }
}
