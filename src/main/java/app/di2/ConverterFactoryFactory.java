package app.di2;

import Ia.d_2;

import com.squareup.moshi.Moshi;

import retrofit2.Converter;

/**
 * Supplies Retrofit's Converter.Factory from NetworkModule.converterFactory, built from Moshi.
 */
public final class ConverterFactoryFactory implements d_2<Converter.Factory> {
  private final NetworkModule module;

  private final xb.a_2<Moshi> moshiProvider;

  public ConverterFactoryFactory(NetworkModule module, xb.a_2<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static ConverterFactoryFactory create(NetworkModule module,
      xb.a_2<Moshi> moshiProvider) {
    return new ConverterFactoryFactory(module, moshiProvider);
  }

  /**
   * This is static and needs no factory instance. get() reads moshiProvider again on every call.
   */
  public static Converter.Factory provideConverterFactory(NetworkModule instance, Moshi moshi) {
    return Ia.g_2.e(instance.converterFactory(moshi));
  }
}
