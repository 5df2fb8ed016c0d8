package app.di;

import fragment.viewmodels.BaseFragmentMembersInjector;
import dagger.internal.Preconditions;
import common.AppFragmentMembersInjector;
import favourites.BookmarksFragmentInjector;
import favourites.FavouritesAdapter;
import favourites.PreordersFragmentInjector;
import favourites.ProductStatefulAdapter;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.BookmarksFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.CatalogCategoriesFilterFragmentSubcomponent;
import app.di2.CatalogFragmentSubcomponent;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogListValuesFilterFragmentSubcomponent;
import app.di2.CatalogSectionFragmentSubcomponent;
import app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.CouponListFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.FaqAnswerFragmentSubcomponent;
import app.di2.FaqFragmentSubcomponent;
import app.di2.FavouritesFragmentSubcomponent;
import app.di2.PreorderCartFragmentSubcomponent;
import app.di2.PreordersFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.ReviewForBonusesInfoFragmentSubcomponent;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import app.di2.ServiceFactory;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.StaticPageFragmentSubcomponent;
import preferences.PreferencesFragmentInjector;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.faq.FaqFragment;
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment;
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment;
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;

// Per-fragment subcomponents that inject members from the application component.
public final class FragmentInjectors {

  /**
   * Injects the five members set through BaseFragmentMembersInjector: view-model factory,
   * navigation logger, analytics tracker, feature flags and app preferences. Only the application
   * component is kept; the fragment passed at construction is not.
   */
  private static final class CloudPaymentWebViewSubcomponent
      implements CloudPaymentWebViewFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CloudPaymentWebViewSubcomponent self = this;

    /**
     * The fragment argument is accepted but not stored, so every injected value is read from
     * componentImpl when inject runs, not when the subcomponent is created.
     */
    private CloudPaymentWebViewSubcomponent(
        AppComponentImpl componentImpl, CloudPaymentWebViewFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Each member except feature flags is read with get() at the moment of injection, so the
     * fragment receives whatever its provider supplies at that time. Returns the same instance it
     * was given.
     */
    private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      // The feature-flags member receives what getCartProvider returns as is, with no get() call,
      // unlike the other four members, which each receive a value taken from their provider at
      // injection time.
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    /**
     * Injection writes into the given fragment in place; the instance returned by injectFragment
     * is not used.
     */
    @Override
    public void inject(CloudPaymentWebViewFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent; the fragment argument is
   * not kept.
   */
  private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final ConstructorSubcomponent self = this;

    private ConstructorSubcomponent(AppComponentImpl componentImpl, ConstructorFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private ConstructorFragment injectFragment(ConstructorFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(ConstructorFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent. Instances come from
   * CouponListBuilder.
   */
  private static final class CouponListInjector implements CouponListFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CouponListInjector self = this;

    private CouponListInjector(AppComponentImpl componentImpl, CouponListFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CouponListFragment injectFragment(CouponListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CouponListFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injects four members through AppFragmentMembersInjector, then app preferences through
   * PreferencesFragmentInjector.
   */
  private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final DeliveryPostSubcomponent self = this;

    private DeliveryPostSubcomponent(
        AppComponentImpl componentImpl, DeliveryPostFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * The first four calls match the other AppFragmentMembersInjector subcomponents; only the last
     * call differs.
     */
    private DeliveryPostFragment injectFragment(DeliveryPostFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      // As elsewhere, the value from getCartProvider is handed over without get().
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      // This is the only subcomponent here that mixes helpers: the first four members go through
      // AppFragmentMembersInjector, while app preferences go through PreferencesFragmentInjector.
      // Dropping this call leaves that member unset for DeliveryPostFragment.
      PreferencesFragmentInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(DeliveryPostFragment addressFragment) {
      injectFragment(addressFragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class BonusTransactionListInjector
      implements BonusTransactionListFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final BonusTransactionListInjector self = this;

    private BonusTransactionListInjector(
        AppComponentImpl componentImpl, BonusTransactionListFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private BonusTransactionListFragment injectFragment(BonusTransactionListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(BonusTransactionListFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Creates a CouponListInjector bound to the application component. A single builder can create
   * any number of them, each sharing the same componentImpl.
   */
  private static final class CouponListBuilder implements CouponListFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    private CouponListBuilder(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CouponListFragmentSubcomponent create(CouponListFragment fragment) {
      // The fragment goes through Preconditions.checkNotNull before a subcomponent is built. The
      // subcomponent never reads the fragment afterwards, so this is the only place it is
      // examined.
      Preconditions.checkNotNull(fragment);
      return new CouponListInjector(componentImpl, fragment);
    }
  }

  /**
   * Builder for the active-sessions subcomponent. It holds only the application component and
   * applies the same null check as CouponListBuilder.
   */
  private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    private ActiveSessionsSubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
      // Same check as in CouponListBuilder, made before the subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new ActiveSessionsSubcomponent(componentImpl, fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class FaqAnswerSubcomponent implements FaqAnswerFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FaqAnswerSubcomponent self = this;

    private FaqAnswerSubcomponent(AppComponentImpl componentImpl, FaqAnswerFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FaqAnswerFragment injectFragment(FaqAnswerFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(FaqAnswerFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class FaqSubcomponent implements FaqFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FaqSubcomponent self = this;

    private FaqSubcomponent(AppComponentImpl componentImpl, FaqFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FaqFragment injectFragment(FaqFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(FaqFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Uses AppFragmentMembersInjector and sets only four members. App preferences are not injected
   * here, so ProfileFragment gets no value for that member from this subcomponent.
   */
  private static final class ProfileSubcomponent implements ProfileFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final ProfileSubcomponent self = this;

    private ProfileSubcomponent(AppComponentImpl componentImpl, ProfileFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Covers view-model factory, navigation logger, analytics tracker and feature flags only;
     * there is no app-preferences step.
     */
    private ProfileFragment injectFragment(ProfileFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class StaticPageSubcomponent implements StaticPageFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final StaticPageSubcomponent self = this;

    private StaticPageSubcomponent(AppComponentImpl componentImpl, StaticPageFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private StaticPageFragment injectFragment(StaticPageFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(StaticPageFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class SignUpSubcomponent implements SignUpFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final SignUpSubcomponent self = this;

    private SignUpSubcomponent(AppComponentImpl componentImpl, SignUpFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private SignUpFragment injectFragment(SignUpFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SignUpFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionListValuesFilterSubcomponent implements CatalogSectionListValuesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionListValuesFilterSubcomponent self = this;

    private CatalogSectionListValuesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogSectionListValuesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionListValuesFilterFragment injectFragment(
        CatalogSectionListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogListValuesFilterSubcomponent implements CatalogListValuesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogListValuesFilterSubcomponent self = this;

    private CatalogListValuesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogListValuesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogListValuesFilterFragment injectFragment(
        CatalogListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Uses AppFragmentMembersInjector and sets only four members. As with ProfileSubcomponent, app
   * preferences are not injected here.
   */
  private static final class ReviewForBonusesInfoSubcomponent implements ReviewForBonusesInfoFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final ReviewForBonusesInfoSubcomponent self = this;

    private ReviewForBonusesInfoSubcomponent(
        AppComponentImpl componentImpl,
        ReviewForBonusesInfoFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private ReviewForBonusesInfoFragment injectFragment(
        ReviewForBonusesInfoFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(ReviewForBonusesInfoFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class PreorderCartSubcomponent implements PreorderCartFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final PreorderCartSubcomponent self = this;

    private PreorderCartSubcomponent(
        AppComponentImpl componentImpl, PreorderCartFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private PreorderCartFragment injectFragment(PreorderCartFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(PreorderCartFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injects four members through AppFragmentMembersInjector plus a ProductStatefulAdapter through
   * PreordersFragmentInjector. App preferences are not set here.
   */
  private static final class PreordersSubcomponent implements PreordersFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final PreordersSubcomponent self = this;

    private PreordersSubcomponent(AppComponentImpl componentImpl, PreordersFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private PreordersFragment injectFragment(PreordersFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      // The adapter is injected last, after the shared members. createPreorderFactory builds it
      // anew on every inject call, so two fragments never share an adapter instance from here.
      PreordersFragmentInjector.injectAdapter(instance, createPreorderFactory());
      return instance;
    }

    /**
     * Builds a new ProductStatefulAdapter from the service that ServiceFactory provides for the
     * component's module, plus a new ProductSwipeBinder. Nothing is cached, so each call yields a
     * separate adapter and binder.
     */
    private ProductStatefulAdapter createPreorderFactory() {
      return new ProductStatefulAdapter(
          ServiceFactory.provideService(AppComponentImpl.moduleOf(componentImpl)),
          new ProductStatefulAdapter.ProductSwipeBinder());
    }

    @Override
    public void inject(PreordersFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injects four members through AppFragmentMembersInjector plus a FavouritesAdapter through
   * BookmarksFragmentInjector. App preferences are not set here.
   */
  private static final class BookmarksSubcomponent implements BookmarksFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final BookmarksSubcomponent self = this;

    private BookmarksSubcomponent(AppComponentImpl componentImpl, BookmarksFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Builds a new FavouritesAdapter from the service that ServiceFactory provides for the
     * component's module, plus a new FavouritesViewBinderHelper. Nothing is cached, so each call
     * yields a separate adapter and helper.
     */
    private FavouritesAdapter createBookmarksFactory() {
      return new FavouritesAdapter(
          ServiceFactory.provideService(AppComponentImpl.moduleOf(componentImpl)),
          new FavouritesAdapter.FavouritesViewBinderHelper());
    }

    private BookmarksFragment injectFragment(BookmarksFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      // The adapter is injected last, after the shared members. createBookmarksFactory builds it
      // anew on every inject call, so two fragments never share an adapter instance from here.
      BookmarksFragmentInjector.injectAdapter(instance, createBookmarksFactory());
      return instance;
    }

    @Override
    public void inject(BookmarksFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Uses AppFragmentMembersInjector and sets only four members. Unlike the bookmarks and preorders
   * tabs, it injects no adapter and no app preferences.
   */
  private static final class FavouritesSubcomponent implements FavouritesFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FavouritesSubcomponent self = this;

    private FavouritesSubcomponent(AppComponentImpl componentImpl, FavouritesFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FavouritesFragment injectFragment(FavouritesFragment instance) {
      AppFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      AppFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      AppFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(FavouritesFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogCategoriesFilterSubcomponent implements CatalogCategoriesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogCategoriesFilterSubcomponent self = this;

    private CatalogCategoriesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogCategoriesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogCategoriesFilterFragment injectFragment(
        CatalogCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionLibraFacetFiltersSubcomponent implements CatalogSectionLibraFacetFiltersFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionLibraFacetFiltersSubcomponent self = this;

    private CatalogSectionLibraFacetFiltersSubcomponent(
        AppComponentImpl componentImpl,
        CatalogSectionLibraFacetFiltersFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionLibraFacetFiltersFragment injectFragment(
        CatalogSectionLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogLibraFacetFiltersInjector implements CatalogLibraFacetFiltersFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogLibraFacetFiltersInjector self = this;

    private CatalogLibraFacetFiltersInjector(
        AppComponentImpl componentImpl,
        CatalogLibraFacetFiltersFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogLibraFacetFiltersFragment injectFragment(
        CatalogLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionSubcomponent implements CatalogSectionFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionSubcomponent self = this;

    private CatalogSectionSubcomponent(
        AppComponentImpl componentImpl, CatalogSectionFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionFragment injectFragment(CatalogSectionFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSubcomponent implements CatalogFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSubcomponent self = this;

    private CatalogSubcomponent(AppComponentImpl componentImpl, CatalogFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogFragment injectFragment(CatalogFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationLogger(
          instance, AppComponentImpl.navigationLoggerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(
          instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogFragment fragment) {
      injectFragment(fragment);
    }
  }

}
