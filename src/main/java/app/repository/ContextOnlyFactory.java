/*
 * Creates AppInfoProvider objects from an Android Context; get resolves the Context provider on
 * each call and passes it to newInstance.
 */
package app.repository;

import android.content.Context;

public final class ContextOnlyFactory implements dagger.internal.Factory<AppInfoProvider> {
  private final javax.inject.Provider<Context> context;

  public ContextOnlyFactory(javax.inject.Provider<Context> context) {
    this.context = context;
  }

  @Override
  public AppInfoProvider get() {
    // A new AppInfoProvider is built on every call.
    return newInstance(context.get());
  }

  public static ContextOnlyFactory create(javax.inject.Provider<Context> context) {
    return new ContextOnlyFactory(context);
  }

  public static AppInfoProvider newInstance(Context context) {
    return new AppInfoProvider(context);
  }
}
