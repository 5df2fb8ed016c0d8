/*
 * Supplies an Android Context by handing the ChitaiGorodApplication from its provider to
 * AppModule.context; create builds the factory, and get() resolves the application afresh on every
 * call before delegating to the static provideContext.
 */
package app.di2;

import dagger.internal.Factory;

import android.content.Context;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final javax.inject.Provider<ChitaiGorodApplication> applicationProvider;

  public ContextFactory(AppModule module, javax.inject.Provider<ChitaiGorodApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      javax.inject.Provider<ChitaiGorodApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance,
      ChitaiGorodApplication application) {
    // A null Context from the module fails here with a NullPointerException instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.context(application));
  }
}
