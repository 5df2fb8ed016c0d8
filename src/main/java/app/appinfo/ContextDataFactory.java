/*
 * Builds an AppInfoHolder for Dagger from a Context and an AppInfoProvider. get() pulls one value
 * from each held Provider and passes both to provideInstance, which constructs a new holder, so
 * every get() call yields a fresh AppInfoHolder; create() and the constructor only store the two
 * providers and resolve nothing.
 */
package app.appinfo;

import app.repository.AppInfoProvider;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDataFactory implements Factory<AppInfoHolder> {
  private final Provider<Context> contextProvider;

  private final Provider<AppInfoProvider> repositoryProvider;

  public ContextDataFactory(Provider<Context> contextProvider,
      Provider<AppInfoProvider> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppInfoHolder get() {
    return provideInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static AppInfoHolder provideInstance(Context context, AppInfoProvider repository) {
    return new AppInfoHolder(context, repository);
  }

  public static ContextDataFactory create(Provider<Context> contextProvider,
      Provider<AppInfoProvider> repositoryProvider) {
    return new ContextDataFactory(contextProvider, repositoryProvider);
  }
}
