/*
 * Supplies a DiffCallbackFactory from AppModule.diffCallbackFactory with no inputs; every get()
 * calls the module afresh, and a null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import app.state.DiffCallbackFactory;

public final class ServiceFactory implements Factory<DiffCallbackFactory> {
  private final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DiffCallbackFactory get() {
    return provideService(module);
  }

  public static DiffCallbackFactory provideService(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.diffCallbackFactory());
  }
}
