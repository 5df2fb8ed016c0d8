/*
 * Supplies an ImageUrlBuilder from AppModule.imageUrlBuilder, which takes no inputs; each get()
 * calls the module again, and a null result raises a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;

import coroutines.ImageUrlBuilder;

public final class ProviderFactory implements Factory<ImageUrlBuilder> {
  private final AppModule module;

  public ProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageUrlBuilder get() {
    return provideProvider(module);
  }

  public static ImageUrlBuilder provideProvider(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.imageUrlBuilder());
  }
}
