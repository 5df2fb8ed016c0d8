/*
 * Supplies the Retrofit Converter.Factory that NetworkModule.converterFactory builds from a Moshi
 * instance; get() pulls Moshi from its provider on each call and delegates to
 * provideConverterFactory, so no converter factory is kept at this level.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public ConverterFactoryFactory(NetworkModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    return provideConverterFactory(module, moshiProvider.get());
  }

  public static ConverterFactoryFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new ConverterFactoryFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverterFactory(NetworkModule instance, Moshi moshi) {
    // A null converter factory from the module fails here with a NullPointerException before it
    // reaches any caller.
    return Preconditions.checkNotNullFromProvides(instance.converterFactory(moshi));
  }
}
