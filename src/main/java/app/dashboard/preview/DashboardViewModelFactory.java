/*
 * Dagger Factory that assembles a DashboardViewModel from sixteen dependencies. The constructor
 * and create() only store providers, and nothing is resolved until get(). get() asks each Provider
 * once, in declaration order, and hands the sixteen results straight to newInstance, which calls
 * the DashboardViewModel constructor in the same order. The field and parameter names do not
 * describe their types: cartProvider supplies an ArticlesRepository, and loggerProvider supplies a
 * RecentlyViewedRepository's neighbour, AppAnalyticsManager. Match dependencies by type and
 * position, not by name.
 */
package app.dashboard.preview;

import app.repository.ArticlesRepository;
import app.repository.UserRepository;
import app.repository.SeldeNexRepository;
import app.repository.DashboardRepository;
import app.repository.LibraProductRepository;
import app.repository.NotificationSettingsRepository;
import app.repository.OrdersRepository;
import app.repository.RecentlyViewedRepository;
import app.repository.RecommendedProductsRepository;
import app.repository.StringResources;
import app.repository.WantToReadRepository;

import analytics2.AppAnalyticsManager;

import app.payment.SbpPaymentProvider;

import app.productstate.BookmarkState;
import app.productstate.ProductStateController;

import app.state.FeatureFlagsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
  /**
   * The provider fields are declared in constructor order, and get() depends on that same order
   * when calling newInstance.
   */
  private final Provider<DashboardRepository> profileRepositoryProvider;

  private final Provider<ArticlesRepository> cartProvider;

  private final Provider<WantToReadRepository> catalogProvider;

  private final Provider<UserRepository> searchProvider;

  private final Provider<SeldeNexRepository> favoritesProvider;

  private final Provider<OrdersRepository> orderProvider;

  private final Provider<SbpPaymentProvider> sessionProvider;

  private final Provider<FeatureFlagsProvider> settingsProvider;

  private final Provider<NotificationSettingsRepository> bannerProvider;

  private final Provider<ProductStateController> sectionProvider;

  private final Provider<StringResources> productProvider;

  private final Provider<BookmarkState> networkProvider;

  private final Provider<LibraProductRepository> promoProvider;

  private final Provider<RecommendedProductsRepository> notificationProvider;

  private final Provider<RecentlyViewedRepository> analyticsProvider;

  private final Provider<AppAnalyticsManager> loggerProvider;

  /**
   * Each provider is assigned as given, with no null check. A null provider fails only later, with
   * a NullPointerException when get() calls get() on it.
   */
  public DashboardViewModelFactory(Provider<DashboardRepository> profileRepositoryProvider,
      Provider<ArticlesRepository> cartProvider,
      Provider<WantToReadRepository> catalogProvider, Provider<UserRepository> searchProvider,
      Provider<SeldeNexRepository> favoritesProvider,
      Provider<OrdersRepository> orderProvider,
      Provider<SbpPaymentProvider> sessionProvider,
      Provider<FeatureFlagsProvider> settingsProvider,
      Provider<NotificationSettingsRepository> bannerProvider,
      Provider<ProductStateController> sectionProvider,
      Provider<StringResources> productProvider, Provider<BookmarkState> networkProvider,
      Provider<LibraProductRepository> promoProvider,
      Provider<RecommendedProductsRepository> notificationProvider,
      Provider<RecentlyViewedRepository> analyticsProvider,
      Provider<AppAnalyticsManager> loggerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.cartProvider = cartProvider;
    this.catalogProvider = catalogProvider;
    this.searchProvider = searchProvider;
    this.favoritesProvider = favoritesProvider;
    this.orderProvider = orderProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.bannerProvider = bannerProvider;
    this.sectionProvider = sectionProvider;
    this.productProvider = productProvider;
    this.networkProvider = networkProvider;
    this.promoProvider = promoProvider;
    this.notificationProvider = notificationProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Java evaluates these arguments left to right, so profileRepositoryProvider.get() runs first
   * and loggerProvider.get() runs last. If one provider throws, the providers after it are not
   * called and no view model is built. Every call constructs a new DashboardViewModel; whether its
   * dependencies are shared depends on what each provider returns.
   */
  @Override
  public DashboardViewModel get() {
    return newInstance(profileRepositoryProvider.get(), cartProvider.get(), catalogProvider.get(), searchProvider.get(), favoritesProvider.get(), orderProvider.get(), sessionProvider.get(), settingsProvider.get(), bannerProvider.get(), sectionProvider.get(), productProvider.get(), networkProvider.get(), promoProvider.get(), notificationProvider.get(), analyticsProvider.get(), loggerProvider.get());
  }

  /**
   * Does the same as calling the constructor with these sixteen providers, and returns a new
   * factory on each call.
   */
  public static DashboardViewModelFactory create(
      Provider<DashboardRepository> profileRepositoryProvider,
      Provider<ArticlesRepository> cartProvider,
      Provider<WantToReadRepository> catalogProvider, Provider<UserRepository> searchProvider,
      Provider<SeldeNexRepository> favoritesProvider,
      Provider<OrdersRepository> orderProvider,
      Provider<SbpPaymentProvider> sessionProvider,
      Provider<FeatureFlagsProvider> settingsProvider,
      Provider<NotificationSettingsRepository> bannerProvider,
      Provider<ProductStateController> sectionProvider,
      Provider<StringResources> productProvider, Provider<BookmarkState> networkProvider,
      Provider<LibraProductRepository> promoProvider,
      Provider<RecommendedProductsRepository> notificationProvider,
      Provider<RecentlyViewedRepository> analyticsProvider,
      Provider<AppAnalyticsManager> loggerProvider) {
    return new DashboardViewModelFactory(profileRepositoryProvider, cartProvider, catalogProvider, searchProvider, favoritesProvider, orderProvider, sessionProvider, settingsProvider, bannerProvider, sectionProvider, productProvider, networkProvider, promoProvider, notificationProvider, analyticsProvider, loggerProvider);
  }

  /**
   * Builds the view model directly from already-resolved instances, without using any provider.
   * All sixteen parameter types are distinct, so passing two of them in swapped order fails to
   * compile unless one type is assignable to the other.
   */
  public static DashboardViewModel newInstance(DashboardRepository profileRepository,
      ArticlesRepository cart, WantToReadRepository catalog, UserRepository search,
      SeldeNexRepository favorites, OrdersRepository order, SbpPaymentProvider session,
      FeatureFlagsProvider settings, NotificationSettingsRepository banner,
      ProductStateController section, StringResources product, BookmarkState network,
      LibraProductRepository promo, RecommendedProductsRepository notification,
      RecentlyViewedRepository analytics, AppAnalyticsManager logger) {
    // Forwards the parameters in declaration order; any reordering here must be matched in the
    // DashboardViewModel constructor.
    return new DashboardViewModel(profileRepository, cart, catalog, search, favorites, order, session, settings, banner, section, product, network, promo, notification, analytics, logger);
  }
}
