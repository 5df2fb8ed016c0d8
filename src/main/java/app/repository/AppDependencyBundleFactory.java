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
public final class AppDependencyBundleFactory implements Ia.Factory<UserRepository> {
  private final xb.Provider<AppPreferences> appPreferences;

  private final xb.Provider<DatabaseRepository> databaseRepository;

  private final xb.Provider<ChitaiGorodApiService> apiService;

  private final xb.Provider<ChitaiGorodAuthorizationApiService> authApiService;

  private final xb.Provider<ResourcesRepository> resourcesRepository;

  private final xb.Provider<SeldeNexStore> seldeNexStore;

  private final xb.Provider<CartTracker> cartTracker;

  private final xb.Provider<BookmarkState> bookmarkState;

  private final xb.Provider<ProductStateStorage> productStateStorage;

  private final xb.Provider<AppAnalyticsManager> analyticsTracker;

  private final xb.Provider<DashboardBlocksHolder> dashboardBlocksHolder;

  private final xb.Provider<Context> context;

  private final xb.Provider<GalvenorManager> galvenorManager;

  private final xb.Provider<FeatureFlagsManager> featureFlagsManager;

  /**
   * Only stores the providers. No dependency is requested until get() runs, so creating this
   * factory does no work on any of them.
   */
  public AppDependencyBundleFactory(xb.Provider<AppPreferences> appPreferences,
      xb.Provider<DatabaseRepository> databaseRepository, xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<ChitaiGorodAuthorizationApiService> authApiService,
      xb.Provider<ResourcesRepository> resourcesRepository, xb.Provider<SeldeNexStore> seldeNexStore,
      xb.Provider<CartTracker> cartTracker, xb.Provider<BookmarkState> bookmarkState,
      xb.Provider<ProductStateStorage> productStateStorage, xb.Provider<AppAnalyticsManager> analyticsTracker,
      xb.Provider<DashboardBlocksHolder> dashboardBlocksHolder, xb.Provider<Context> context,
      xb.Provider<GalvenorManager> galvenorManager, xb.Provider<FeatureFlagsManager> featureFlagsManager) {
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
    // Asks the fourteen providers left to right in UserRepository's parameter order. If one
    // throws, later providers are not asked and no UserRepository is made. Each successful call
    // returns a new instance.
    return newInstance(appPreferences.get(), databaseRepository.get(), apiService.get(), authApiService.get(), resourcesRepository.get(), seldeNexStore.get(), cartTracker.get(), bookmarkState.get(), productStateStorage.get(), analyticsTracker.get(), dashboardBlocksHolder.get(), context.get(), galvenorManager.get(), featureFlagsManager.get());
  }

  public static AppDependencyBundleFactory create(xb.Provider<AppPreferences> appPreferences,
      xb.Provider<DatabaseRepository> databaseRepository, xb.Provider<ChitaiGorodApiService> apiService,
      xb.Provider<ChitaiGorodAuthorizationApiService> authApiService,
      xb.Provider<ResourcesRepository> resourcesRepository, xb.Provider<SeldeNexStore> seldeNexStore,
      xb.Provider<CartTracker> cartTracker, xb.Provider<BookmarkState> bookmarkState,
      xb.Provider<ProductStateStorage> productStateStorage, xb.Provider<AppAnalyticsManager> analyticsTracker,
      xb.Provider<DashboardBlocksHolder> dashboardBlocksHolder, xb.Provider<Context> context,
      xb.Provider<GalvenorManager> galvenorManager, xb.Provider<FeatureFlagsManager> featureFlagsManager) {
    return new AppDependencyBundleFactory(appPreferences, databaseRepository, apiService, authApiService, resourcesRepository, seldeNexStore, cartTracker, bookmarkState, productStateStorage, analyticsTracker, dashboardBlocksHolder, context, galvenorManager, featureFlagsManager);
  }

  /**
   * Arguments are passed by position straight into UserRepository's constructor. When a dependency
   * is added, removed or reordered, change the fields, constructor, create, get and this method
   * together so all five lists stay aligned.
   */
  public static UserRepository newInstance(AppPreferences appPreferences,
      DatabaseRepository databaseRepository, ChitaiGorodApiService apiService,
      ChitaiGorodAuthorizationApiService authApiService, ResourcesRepository resourcesRepository,
      SeldeNexStore seldeNexStore, CartTracker cartTracker, BookmarkState bookmarkState,
      ProductStateStorage productStateStorage, AppAnalyticsManager analyticsTracker,
      DashboardBlocksHolder dashboardBlocksHolder, Context context, GalvenorManager galvenorManager,
      FeatureFlagsManager featureFlagsManager) {
    return new UserRepository(appPreferences, databaseRepository, apiService, authApiService, resourcesRepository, seldeNexStore, cartTracker, bookmarkState, productStateStorage, analyticsTracker, dashboardBlocksHolder, context, galvenorManager, featureFlagsManager);
  }
}
