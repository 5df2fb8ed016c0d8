package app.di2;

import Ia.d_2;

import android.app.Application;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;

/**
 * Supplies an Application from AppModule.application. It is given the ChitaiGorodApplication,
 * which is read from applicationProvider on each get() call.
 */
public final class ApplicationFactory implements d_2<Application> {
  private final AppModule module;

  private final xb.a_2<ChitaiGorodApplication> applicationProvider;

  public ApplicationFactory(AppModule module,
      xb.a_2<ChitaiGorodApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Application get() {
    return provideApplication(module, applicationProvider.get());
  }

  public static Application provideApplication(AppModule instance,
      ChitaiGorodApplication application) {
    return Ia.g_2.e(instance.application(application));
  }
}
