/*
 * Supplies CheckoutInteractor objects, which combine eleven collaborators, among them a
 * CityRepository, the type ApiStoreQueryFactory produces, and an AppInfoProvider, the type
 * ContextOnlyFactory produces. The constructor and create only store providers; get resolves all
 * eleven per call and routes them through newInstance, the single place that calls the
 * CheckoutInteractor constructor. Several field names differ from the types they hold, so go by
 * the type when changing the wiring.
 */
package app.repository;

import app.state.FeatureFlagsManager;

import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;

import app.productstate.CheckoutStore;
import app.prefs.AppPreferences;
import app.productstate.BookmarkState;

public final class RemoteCompositeFactory implements dagger.internal.Factory<CheckoutInteractor> {
  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  /**
   * Supplies the CityRepository, passed second.
   */
  private final javax.inject.Provider<CityRepository> repository;

  /**
   * Supplies AppPreferences, passed third.
   */
  private final javax.inject.Provider<AppPreferences> sessionStore;

  /**
   * Supplies the CartRepository, passed fourth.
   */
  private final javax.inject.Provider<CartRepository> cartStore;

  /**
   * Despite its name, supplies an AppInfoProvider, not a Context; passed fifth.
   */
  private final javax.inject.Provider<AppInfoProvider> context;

  /**
   * Supplies the CheckoutStore, passed sixth.
   */
  private final javax.inject.Provider<CheckoutStore> preferences;

  /**
   * Supplies the CheckoutRepository, passed seventh.
   */
  private final javax.inject.Provider<CheckoutRepository> orderStore;

  /**
   * Supplies the PhoneMaskLoader, passed eighth.
   */
  private final javax.inject.Provider<PhoneMaskLoader> reviewStore;

  /**
   * Supplies the FeatureFlagsManager, passed ninth.
   */
  private final javax.inject.Provider<FeatureFlagsManager> authStore;

  private final javax.inject.Provider<MainErrorHandler> errorHandler;

  private final javax.inject.Provider<BookmarkState> bookmarkState;

  public RemoteCompositeFactory(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<CityRepository> repository, javax.inject.Provider<AppPreferences> sessionStore,
      javax.inject.Provider<CartRepository> cartStore, javax.inject.Provider<AppInfoProvider> context,
      javax.inject.Provider<CheckoutStore> preferences, javax.inject.Provider<CheckoutRepository> orderStore,
      javax.inject.Provider<PhoneMaskLoader> reviewStore, javax.inject.Provider<FeatureFlagsManager> authStore,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<BookmarkState> bookmarkState) {
    this.apiService = apiService;
    this.repository = repository;
    this.sessionStore = sessionStore;
    this.cartStore = cartStore;
    this.context = context;
    this.preferences = preferences;
    this.orderStore = orderStore;
    this.reviewStore = reviewStore;
    this.authStore = authStore;
    this.errorHandler = errorHandler;
    this.bookmarkState = bookmarkState;
  }

  @Override
  public CheckoutInteractor get() {
    // All eleven providers run left to right on each call, so a throwing provider stops
    // construction after the earlier ones have already run; each successful call returns a new
    // CheckoutInteractor.
    return newInstance(apiService.get(), repository.get(), sessionStore.get(), cartStore.get(), context.get(), preferences.get(), orderStore.get(), reviewStore.get(), authStore.get(), errorHandler.get(), bookmarkState.get());
  }

  public static RemoteCompositeFactory create(javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<CityRepository> repository, javax.inject.Provider<AppPreferences> sessionStore,
      javax.inject.Provider<CartRepository> cartStore, javax.inject.Provider<AppInfoProvider> context,
      javax.inject.Provider<CheckoutStore> preferences, javax.inject.Provider<CheckoutRepository> orderStore,
      javax.inject.Provider<PhoneMaskLoader> reviewStore, javax.inject.Provider<FeatureFlagsManager> authStore,
      javax.inject.Provider<MainErrorHandler> errorHandler, javax.inject.Provider<BookmarkState> bookmarkState) {
    // Same as the constructor; the argument order matches the field order.
    return new RemoteCompositeFactory(apiService, repository, sessionStore, cartStore, context, preferences, orderStore, reviewStore, authStore, errorHandler, bookmarkState);
  }

  public static CheckoutInteractor newInstance(ChitaiGorodApiService apiService,
      CityRepository repository, AppPreferences sessionStore, CartRepository cartStore,
      AppInfoProvider context, CheckoutStore preferences, CheckoutRepository orderStore,
      PhoneMaskLoader reviewStore, FeatureFlagsManager authStore, MainErrorHandler errorHandler,
      BookmarkState bookmarkState) {
    // Arguments are positional, so their order must follow the CheckoutInteractor constructor
    // exactly.
    return new CheckoutInteractor(apiService, repository, sessionStore, cartStore, context, preferences, orderStore, reviewStore, authStore, errorHandler, bookmarkState);
  }
}
