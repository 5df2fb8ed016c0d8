package app.repository;

import android.content.Context;

/**
 * Builds a ResourcesRepository from an Android Context. Every get() makes a new instance.
 */
public final class ContextProviderFactory implements Ia.Factory<ResourcesRepository> {
  private final xb.Provider<Context> context;

  public ContextProviderFactory(xb.Provider<Context> context) {
    this.context = context;
  }

  @Override
  public ResourcesRepository get() {
    return newInstance(context.get());
  }

  public static ContextProviderFactory create(xb.Provider<Context> context) {
    return new ContextProviderFactory(context);
  }

  public static ResourcesRepository newInstance(Context context) {
    return new ResourcesRepository(context);
  }
}
