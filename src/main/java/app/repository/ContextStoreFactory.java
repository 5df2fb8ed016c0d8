/*
 * Builds StringProvider objects from a Context and an AppInfoProvider, the type ContextOnlyFactory
 * produces; get resolves both stored providers per call and delegates to newInstance.
 */
package app.repository;

import android.content.Context;

public final class ContextStoreFactory implements dagger.internal.Factory<StringProvider> {
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<AppInfoProvider> store;

  public ContextStoreFactory(javax.inject.Provider<Context> context, javax.inject.Provider<AppInfoProvider> store) {
    this.context = context;
    this.store = store;
  }

  @Override
  public StringProvider get() {
    // Context is asked first; if it throws, the AppInfoProvider provider is never asked.
    return newInstance(context.get(), store.get());
  }

  public static ContextStoreFactory create(javax.inject.Provider<Context> context,
      javax.inject.Provider<AppInfoProvider> store) {
    return new ContextStoreFactory(context, store);
  }

  public static StringProvider newInstance(Context context, AppInfoProvider store) {
    return new StringProvider(context, store);
  }
}
