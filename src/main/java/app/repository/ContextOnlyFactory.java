package app.repository;

import android.content.Context;

/**
 * Builds an AppInfoProvider from an Android Context. StringProvider and CheckoutInteractor both
 * take an AppInfoProvider.
 */
public final class ContextOnlyFactory implements Ia.Factory<AppInfoProvider> {
  private final xb.Provider<Context> context;

  public ContextOnlyFactory(xb.Provider<Context> context) {
    this.context = context;
  }

  @Override
  public AppInfoProvider get() {
    return newInstance(context.get());
  }

  public static ContextOnlyFactory create(xb.Provider<Context> context) {
    return new ContextOnlyFactory(context);
  }

  public static AppInfoProvider newInstance(Context context) {
    return new AppInfoProvider(context);
  }
}
