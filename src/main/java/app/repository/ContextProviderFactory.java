/*
 * Creates StringResources objects, a type AppDependencyBundleFactory takes as a dependency, from
 * an Android Context; the provider is resolved only when get runs.
 */
package app.repository;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory<StringResources> {
  private final javax.inject.Provider<Context> context;

  public ContextProviderFactory(javax.inject.Provider<Context> context) {
    this.context = context;
  }

  @Override
  public StringResources get() {
    // Each call returns a new StringResources.
    return newInstance(context.get());
  }

  public static ContextProviderFactory create(javax.inject.Provider<Context> context) {
    return new ContextProviderFactory(context);
  }

  public static StringResources newInstance(Context context) {
    return new StringResources(context);
  }
}
