/*
 * Supplies UserRepository objects to dependency injection. The constructor and create only store
 * the fourteen providers; nothing is resolved until get, which asks each provider once, in
 * declaration order, and passes the results to newInstance. newInstance is the one place that
 * calls the UserRepository constructor, so a change to that constructor's parameters means
 * updating the fields, the constructor, create, get and newInstance together while keeping one
 * order throughout.
 */
package app.repository;

import analytics2.AppAnalyticsManager;

import android.content.Context;

import app.state.FeatureFlagsManager;

import ru.cynetro.chitaigorod.data.GalvenorManager;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;

import app.prefs.AppPreferences;
import app.store.DatabaseRepository;
import app.productstate.SeldeNexStore;
import app.productstate.CartTracker;
import app.productstate.BookmarkState;
import app.productstate.ProductStateStorage;

/**
 * Builds a UserRepository from fourteen providers. They cover preferences, the local database,
 * both API services, product-state stores, analytics, the dashboard holder, Context, Galvenor and
 * feature flags.
 */
public final class AppDependencyBundleFactory implements dagger.internal.Factory<UserRepository> {
  private final javax.inject.Provider<AppPreferences> appPreferences;

  /**
   * Local database access, passed second to the repository.
   */
  private final javax.inject.Provider<DatabaseRepository> databaseRepository;

  private final javax.inject.Provider<ChitaiGorodApiService> apiService;

  /**
   * A separate authorization API service, kept apart from apiService and passed fourth.
   */
  private final javax.inject.Provider<ChitaiGorodAuthorizationApiService> authApiService;

  /**
   * Supplies StringResources, the type ContextProviderFactory in this package builds from a
   * Context; passed fifth.
   */
  private final javax.inject.Provider<StringResources> resourcesRepository;

  /**
   * First of four product-state providers; together with cartTracker, bookmarkState and
   * productStateStorage it fills positions six through nine.
   */
  private final javax.inject.Provider<SeldeNexStore> seldeNexStore;

  private final javax.inject.Provider<CartTracker> cartTracker;

  private final javax.inject.Provider<BookmarkState> bookmarkState;

  private final javax.inject.Provider<ProductStateStorage> productStateStorage;

  /**
   * Analytics, passed tenth.
   */
  private final javax.inject.Provider<AppAnalyticsManager> analyticsTracker;

  /**
   * Supplies the DashboardBlocksHolder, passed eleventh.
   */
  private final javax.inject.Provider<DashboardBlocksHolder> dashboardBlocksHolder;

  /**
   * Supplies the Android Context, passed twelfth, right after the dashboard holder.
   */
  private final javax.inject.Provider<Context> context;

  private final javax.inject.Provider<GalvenorManager> galvenorManager;

  /**
   * Feature flags, passed last.
   */
  private final javax.inject.Provider<FeatureFlagsManager> featureFlagsManager;

  /**
   * Only stores the providers; calling none of them here keeps construction cheap and defers any
   * provider failure to get.
   */
  public AppDependencyBundleFactory(javax.inject.Provider<AppPreferences> appPreferences,
      javax.inject.Provider<DatabaseRepository> databaseRepository, javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<ChitaiGorodAuthorizationApiService> authApiService,
      javax.inject.Provider<StringResources> resourcesRepository, javax.inject.Provider<SeldeNexStore> seldeNexStore,
      javax.inject.Provider<CartTracker> cartTracker, javax.inject.Provider<BookmarkState> bookmarkState,
      javax.inject.Provider<ProductStateStorage> productStateStorage, javax.inject.Provider<AppAnalyticsManager> analyticsTracker,
      javax.inject.Provider<DashboardBlocksHolder> dashboardBlocksHolder, javax.inject.Provider<Context> context,
      javax.inject.Provider<GalvenorManager> galvenorManager, javax.inject.Provider<FeatureFlagsManager> featureFlagsManager) {
    this.appPreferences = appPreferences;
    this.databaseRepository = databaseRepository;
    this.apiService = apiService;
    this.authApiService = authApiService;
    this.resourcesRepository = resourcesRepository;
    this.seldeNexStore = seldeNexStore;
    this.cartTracker = cartTracker;
    this.bookmarkState = bookmarkState;
    this.productStateStorage = productStateStorage;
    this.analyticsTracker = analyticsTracker;
    this.dashboardBlocksHolder = dashboardBlocksHolder;
    this.context = context;
    this.galvenorManager = galvenorManager;
    this.featureFlagsManager = featureFlagsManager;
  }

  @Override
  public UserRepository get() {
    // Fourteen provider calls run left to right from appPreferences to featureFlagsManager; if,
    // for example, the fifth (resourcesRepository) throws, the first four have already run and the
    // remaining nine never do. Nulls are forwarded unchecked, and each successful call returns a
    // new UserRepository.
    return newInstance(appPreferences.get(), databaseRepository.get(), apiService.get(), authApiService.get(), resourcesRepository.get(), seldeNexStore.get(), cartTracker.get(), bookmarkState.get(), productStateStorage.get(), analyticsTracker.get(), dashboardBlocksHolder.get(), context.get(), galvenorManager.get(), featureFlagsManager.get());
  }

  public static AppDependencyBundleFactory create(javax.inject.Provider<AppPreferences> appPreferences,
      javax.inject.Provider<DatabaseRepository> databaseRepository, javax.inject.Provider<ChitaiGorodApiService> apiService,
      javax.inject.Provider<ChitaiGorodAuthorizationApiService> authApiService,
      javax.inject.Provider<StringResources> resourcesRepository, javax.inject.Provider<SeldeNexStore> seldeNexStore,
      javax.inject.Provider<CartTracker> cartTracker, javax.inject.Provider<BookmarkState> bookmarkState,
      javax.inject.Provider<ProductStateStorage> productStateStorage, javax.inject.Provider<AppAnalyticsManager> analyticsTracker,
      javax.inject.Provider<DashboardBlocksHolder> dashboardBlocksHolder, javax.inject.Provider<Context> context,
      javax.inject.Provider<GalvenorManager> galvenorManager, javax.inject.Provider<FeatureFlagsManager> featureFlagsManager) {
    // Equivalent to calling the constructor; the argument order here must match its parameter
    // order.
    return new AppDependencyBundleFactory(appPreferences, databaseRepository, apiService, authApiService, resourcesRepository, seldeNexStore, cartTracker, bookmarkState, productStateStorage, analyticsTracker, dashboardBlocksHolder, context, galvenorManager, featureFlagsManager);
  }

  /**
   * Lets a caller that already holds all fourteen objects build a repository without wrapping them
   * in providers.
   */
  public static UserRepository newInstance(AppPreferences appPreferences,
      DatabaseRepository databaseRepository, ChitaiGorodApiService apiService,
      ChitaiGorodAuthorizationApiService authApiService, StringResources resourcesRepository,
      SeldeNexStore seldeNexStore, CartTracker cartTracker, BookmarkState bookmarkState,
      ProductStateStorage productStateStorage, AppAnalyticsManager analyticsTracker,
      DashboardBlocksHolder dashboardBlocksHolder, Context context, GalvenorManager galvenorManager,
      FeatureFlagsManager featureFlagsManager) {
    // Arguments are positional, so the order must match the UserRepository constructor exactly:
    // preferences, database, the two API services, string resources, the four product-state
    // objects, analytics, dashboard holder, Context, Galvenor manager and feature flags.
    return new UserRepository(appPreferences, databaseRepository, apiService, authApiService, resourcesRepository, seldeNexStore, cartTracker, bookmarkState, productStateStorage, analyticsTracker, dashboardBlocksHolder, context, galvenorManager, featureFlagsManager);
  }
}
