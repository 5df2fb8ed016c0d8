package app.di2;

import Ia.d_2;

import android.content.Context;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;

/**
 * Supplies a Context from AppModule.context. Its only input is the ChitaiGorodApplication, which
 * is read from applicationProvider on each get() call.
 */
public final class ContextFactory implements d_2<Context> {
  private final AppModule module;

  private final xb.a_2<ChitaiGorodApplication> applicationProvider;

  public ContextFactory(AppModule module, xb.a_2<ChitaiGorodApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  /**
   * This builds a new factory per call and holds no state beyond its two arguments.
   */
  public static ContextFactory create(AppModule module,
      xb.a_2<ChitaiGorodApplication> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance,
      ChitaiGorodApplication application) {
    return Ia.g_2.e(instance.context(application));
  }
}
