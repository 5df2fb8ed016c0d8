package app.di2;

import Ia.d_2;

import coroutines.ImageUrlBuilder;

/**
 * Supplies ImageUrlBuilder from AppModule.imageUrlBuilder, which takes no inputs at all.
 */
public final class ProviderFactory implements d_2<ImageUrlBuilder> {
  private final AppModule module;

  public ProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageUrlBuilder get() {
    return provideProvider(module);
  }

  public static ImageUrlBuilder provideProvider(AppModule instance) {
    return Ia.g_2.e(instance.imageUrlBuilder());
  }
}
