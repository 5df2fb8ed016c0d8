/*
 * Supplies the Application object for injection by handing the ChitaiGorodApplication from its
 * provider to AppModule.application; get() fetches the application on every call and delegates to
 * the static provideApplication.
 */
package app.di2;

import dagger.internal.Factory;

import android.app.Application;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final javax.inject.Provider<ChitaiGorodApplication> applicationProvider;

  public ApplicationFactory(AppModule module,
      javax.inject.Provider<ChitaiGorodApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    return provideApplication(module, applicationProvider.get());
  }

  public static Application provideApplication(AppModule instance,
      ChitaiGorodApplication application) {
    // A null Application from the module fails here with a NullPointerException, so no dependent
    // ever receives null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.application(application));
  }
}
