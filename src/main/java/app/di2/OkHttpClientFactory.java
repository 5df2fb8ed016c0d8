/*
 * Supplies the OkHttpClient that NetworkModule.okHttpClient builds from nine inputs: a Context,
 * AppPreferences, AppInfoProvider, an okhttp Dispatcher, AuthTokenManager, StringResources,
 * NavigationTracker, RequestHolder and GalvenorManager. The constructor and create keep one
 * provider per input; get() resolves all nine in that order on every call and passes them to the
 * static provideOkHttpClient, so each get() asks the module for a client again.
 */
package app.di2;

import app.prefs.AppPreferences;
import app.repository.AppInfoProvider;
import app.repository.StringResources;
import analytics2.NavigationTracker;
import analytics2.RequestHolder;
import auth.AuthTokenManager;
import dagger.internal.Factory;
import ru.cynetro.chitaigorod.data.GalvenorManager;

import android.content.Context;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Each provider is matched to its module argument by position and type, not by field name; this
   * one carries AppPreferences into the auth parameter, and the others follow the same pattern.
   */
  private final javax.inject.Provider<AppPreferences> authProvider;

  private final javax.inject.Provider<AppInfoProvider> dataProvider;

  private final javax.inject.Provider<Dispatcher> dispatcherProvider;

  private final javax.inject.Provider<AuthTokenManager> loggingProvider;

  private final javax.inject.Provider<StringResources> tokenProvider;

  private final javax.inject.Provider<NavigationTracker> headerProvider;

  private final javax.inject.Provider<RequestHolder> errorProvider;

  private final javax.inject.Provider<GalvenorManager> cookieProvider;

  public OkHttpClientFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> authProvider, javax.inject.Provider<AppInfoProvider> dataProvider,
      javax.inject.Provider<Dispatcher> dispatcherProvider, javax.inject.Provider<AuthTokenManager> loggingProvider,
      javax.inject.Provider<StringResources> tokenProvider, javax.inject.Provider<NavigationTracker> headerProvider,
      javax.inject.Provider<RequestHolder> errorProvider, javax.inject.Provider<GalvenorManager> cookieProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.dataProvider = dataProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.loggingProvider = loggingProvider;
    this.tokenProvider = tokenProvider;
    this.headerProvider = headerProvider;
    this.errorProvider = errorProvider;
    this.cookieProvider = cookieProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the same order as the okHttpClient parameters, and the call relies on
    // that order positionally, so any new input must be added at the matching place in the
    // constructor, create and this call.
    return provideOkHttpClient(module, contextProvider.get(), authProvider.get(), dataProvider.get(), dispatcherProvider.get(), loggingProvider.get(), tokenProvider.get(), headerProvider.get(), errorProvider.get(), cookieProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> authProvider,
      javax.inject.Provider<AppInfoProvider> dataProvider, javax.inject.Provider<Dispatcher> dispatcherProvider,
      javax.inject.Provider<AuthTokenManager> loggingProvider, javax.inject.Provider<StringResources> tokenProvider,
      javax.inject.Provider<NavigationTracker> headerProvider, javax.inject.Provider<RequestHolder> errorProvider,
      javax.inject.Provider<GalvenorManager> cookieProvider) {
    return new OkHttpClientFactory(module, contextProvider, authProvider, dataProvider, dispatcherProvider, loggingProvider, tokenProvider, headerProvider, errorProvider, cookieProvider);
  }

  /**
   * Static so code that already holds a module and the nine resolved values can build a client
   * without a factory instance; it adds nothing beyond the null check.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      AppPreferences auth, AppInfoProvider data, Dispatcher dispatcher, AuthTokenManager logging,
      StringResources token, NavigationTracker header, RequestHolder error,
      GalvenorManager cookie) {
    // A null client from the module fails here with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.okHttpClient(context, auth, data, dispatcher, logging, token, header, error, cookie));
  }
}
