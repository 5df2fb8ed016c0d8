package app.di2;

import Ia.d_2;

import app.state.DiffCallbackFactory;

/**
 * Supplies DiffCallbackFactory. AppModule.diffCallbackFactory takes no inputs, so only the module
 * is held.
 */
public final class ServiceFactory implements d_2<DiffCallbackFactory> {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DiffCallbackFactory get() {
    return provideService(module);
  }

  public static DiffCallbackFactory provideService(AppModule instance) {
    return Ia.g_2.e(instance.diffCallbackFactory());
  }
}
