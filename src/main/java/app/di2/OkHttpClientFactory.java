package app.di2;

import app.prefs.AppPreferences;
import app.repository.AppInfoProvider;
import app.repository.ResourcesRepository;
import analytics2.NavigationTracker;
import analytics2.RequestHolder;
import auth.AuthTokenManager;
import Ia.d_2;
import ru.cynetro.chitaigorod.data.GalvenorManager;

import android.content.Context;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient from NetworkModule.okHttpClient. Every get() call reads all nine
 * sources again, and this class keeps no client between calls.
 */
public final class OkHttpClientFactory implements d_2<OkHttpClient> {
  private final NetworkModule module;

  private final xb.a_2<Context> contextProvider;

  private final xb.a_2<AppPreferences> authProvider;

  private final xb.a_2<AppInfoProvider> dataProvider;

  private final xb.a_2<Dispatcher> dispatcherProvider;

  /**
   * loggingProvider supplies the AuthTokenManager and authProvider supplies AppPreferences, so go
   * by each field's type, not its name.
   */
  private final xb.a_2<AuthTokenManager> loggingProvider;

  private final xb.a_2<ResourcesRepository> tokenProvider;

  private final xb.a_2<NavigationTracker> headerProvider;

  private final xb.a_2<RequestHolder> errorProvider;

  private final xb.a_2<GalvenorManager> cookieProvider;

  public OkHttpClientFactory(NetworkModule module, xb.a_2<Context> contextProvider,
      xb.a_2<AppPreferences> authProvider, xb.a_2<AppInfoProvider> dataProvider,
      xb.a_2<Dispatcher> dispatcherProvider, xb.a_2<AuthTokenManager> loggingProvider,
      xb.a_2<ResourcesRepository> tokenProvider, xb.a_2<NavigationTracker> headerProvider,
      xb.a_2<RequestHolder> errorProvider, xb.a_2<GalvenorManager> cookieProvider) {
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
    // The argument order must match provideOkHttpClient exactly. Several sources differ in type
    // but not in name pattern, so check each type when reordering.
    return provideOkHttpClient(module, contextProvider.get(), authProvider.get(), dataProvider.get(), dispatcherProvider.get(), loggingProvider.get(), tokenProvider.get(), headerProvider.get(), errorProvider.get(), cookieProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      xb.a_2<Context> contextProvider, xb.a_2<AppPreferences> authProvider,
      xb.a_2<AppInfoProvider> dataProvider, xb.a_2<Dispatcher> dispatcherProvider,
      xb.a_2<AuthTokenManager> loggingProvider, xb.a_2<ResourcesRepository> tokenProvider,
      xb.a_2<NavigationTracker> headerProvider, xb.a_2<RequestHolder> errorProvider,
      xb.a_2<GalvenorManager> cookieProvider) {
    return new OkHttpClientFactory(module, contextProvider, authProvider, dataProvider, dispatcherProvider, loggingProvider, tokenProvider, headerProvider, errorProvider, cookieProvider);
  }

  /**
   * This is static, so it needs no factory instance. Each parameter name mirrors a field name
   * rather than the type it receives.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      AppPreferences auth, AppInfoProvider data, Dispatcher dispatcher, AuthTokenManager logging,
      ResourcesRepository token, NavigationTracker header, RequestHolder error,
      GalvenorManager cookie) {
    return Ia.g_2.e(instance.okHttpClient(context, auth, data, dispatcher, logging, token, header, error, cookie));
  }
}
