package app.di2;

import Ia.d_2;

import app.state.DiffCallbackFactory;
import app.state.DiffCallbackRepository;

/**
 * Supplies DiffCallbackRepository from AppModule.repository. Its input is a DiffCallbackFactory,
 * the same type ServiceFactory supplies.
 */
public final class RepositoryFactory implements d_2<DiffCallbackRepository> {
  private final AppModule module;

  private final xb.a_2<DiffCallbackFactory> diffCallbackFactoryProvider;

  public RepositoryFactory(AppModule module,
      xb.a_2<DiffCallbackFactory> diffCallbackFactoryProvider) {
    this.module = module;
    this.diffCallbackFactoryProvider = diffCallbackFactoryProvider;
  }

  @Override
  public DiffCallbackRepository get() {
    return provideRepository(module, diffCallbackFactoryProvider.get());
  }

  public static DiffCallbackRepository provideRepository(AppModule instance,
      DiffCallbackFactory diffCallbackFactory) {
    return Ia.g_2.e(instance.repository(diffCallbackFactory));
  }
}
