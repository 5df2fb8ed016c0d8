package app.di2;

import dagger.internal.Factory;

import com.squareup.moshi.Moshi;

import retrofit2.Converter;

/**
 * Supplies Retrofit's Converter.Factory from NetworkModule.converterFactory, built from Moshi.
 */
public final class ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final javax.inject.Provider<Moshi> moshiProvider;

  public ConverterFactoryFactory(NetworkModule module, javax.inject.Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static ConverterFactoryFactory create(NetworkModule module,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new ConverterFactoryFactory(module, moshiProvider);
  }

  /**
   * This is static and needs no factory instance. get() reads moshiProvider again on every call.
   */
  public static Converter.Factory provideConverterFactory(NetworkModule instance, Moshi moshi) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.converterFactory(moshi));
  }
}
