package app.di;

import analytics.AnalyticsTracker;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import dagger.internal.Preconditions;
import common.CommonFragmentMembersInjector;
import common.RateProductMembersInjector;
import confirmation.ConfirmationMembersInjector;
import createOrder.DeliveryPostMembersInjector;
import app.prefs.AppPreferences;
import product.ProductReviewInjector;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;
import ru.cynetro.chitaigorod.ui.sales.SalesCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.BaseLibraFacetFiltersFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConfirmationFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.CouponListFragmentSubcomponent;
import app.di2.DarkModeBottomSheetSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.LibraListingCategoriesFilterFragmentSubcomponent;
import app.di2.LibraListingFacetFiltersFragmentSubcomponent;
import app.di2.LibraListingFragmentSubcomponent;
import app.di2.LibraListingListValuesFilterFragmentSubcomponent;
import app.di2.NotificationCenterSettingsFragmentSubcomponent;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.OnboardingLocationFragmentSubcomponent;
import app.di2.ProductFragmentSubcomponent;
import app.di2.RateProductBottomSheetSubcomponent;
import app.di2.SalesCategoriesFilterFragmentSubcomponent;
import app.di2.SalesFragmentSubcomponent;
import app.di2.SalesLibraFacetFiltersFragmentSubcomponent;
import app.di2.SalesListValuesFilterFragmentSubcomponent;
import app.di2.SbpInfoFragmentSubcomponent;
import app.di2.SearchSuggestionFragmentSubcomponent;
import app.di2.SpecialOfferDetailFragmentSubcomponent;

/**
 * Holds one injector per screen. Each takes the shared AppComponentImpl and fills the screen's
 * fields from its providers; none of them holds state of its own beyond that reference.
 */
public final class FragmentInjectors {
  /**
   * Factory for the notification-center settings screen. Each call to create() returns a new
   * injector bound to the same AppComponentImpl.
   */
  private static final class NotificationCenterSettingsInjectorFactory implements NotificationCenterSettingsFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    @Override
    public NotificationCenterSettingsFragmentSubcomponent create(
        NotificationCenterSettingsFragment fragment) {
      // The fragment goes through Preconditions.checkNotNull before any injector is built. The
      // inject methods below do no such check of their own.
      Preconditions.checkNotNull(fragment);
      return new NotificationCenterSettingsFragmentInjector(componentImpl, fragment);
    }

    private NotificationCenterSettingsInjectorFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Factory for the active-sessions screen. It follows the same pattern as the notification-center
   * factory: check the argument, then build one injector per call.
   */
  private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    @Override
    public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ActiveSessionsSubcomponent(componentImpl, fragment);
    }

    private ActiveSessionsSubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Fills a SpecialOfferDetailFragment with the five base-fragment members: view model factory,
   * navigation tracker, analytics tracker, cart provider and preferences.
   */
  private static final class SpecialOfferDetailInjector implements SpecialOfferDetailFragmentSubcomponent {
    private final SpecialOfferDetailInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Each provider is read with get() at the moment of injection. Calling inject again on the
     * same fragment replaces every field with whatever the providers return then. The casts tie
     * each raw provider result to the setter's type, so a provider that yields another type fails
     * here with a ClassCastException.
     */
    private SpecialOfferDetailFragment injectFragment(SpecialOfferDetailFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      // The cart provider is passed exactly as getCartProvider returns it, without a get() call.
      // The fragment receives that object itself, not a value taken from it.
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SpecialOfferDetailFragment fragment) {
      injectFragment(fragment);
    }

    private SpecialOfferDetailInjector(AppComponentImpl componentImpl,
        SpecialOfferDetailFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The bottom sheet goes through BaseBottomSheetMembersInjector, not the fragment injector. It
   * gets no navigation tracker, only the view model factory, cart provider, preferences and
   * analytics tracker.
   */
  private static final class DarkModeBottomSheetInjector implements DarkModeBottomSheetSubcomponent {
    private final DarkModeBottomSheetInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * These four setters match the bottom-sheet base type. Adding a navigation tracker here would
     * need a matching setter on that type first.
     */
    private DarkModeBottomSheet injectDarkModeSheet(DarkModeBottomSheet instance) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseBottomSheetMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseBottomSheetMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(DarkModeBottomSheet sheet) {
      injectDarkModeSheet(sheet);
    }

    private DarkModeBottomSheetInjector(AppComponentImpl componentImpl, DarkModeBottomSheet sheet) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Product screen injector. It sets the common base-fragment members and then one screen-specific
   * member, the ProductWidget.
   */
  private static final class ProductInjector implements ProductFragmentSubcomponent {
    private final ProductInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Builds a new ProductWidget on every call from the application and the analytics tracker. A
     * fragment injected twice therefore ends up with a second widget, not the first one reused.
     */
    private ProductWidget createPresenter() {
      return new ProductWidget(AppComponentImpl.getApplication(componentImpl), (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
    }

    /**
     * Base-class members are set first and the product-specific widget last. A failure while
     * creating the widget leaves the base members already assigned.
     */
    private ProductFragment injectFragment(ProductFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      ProductReviewInjector.injectProductWidget(instance, createPresenter());
      return instance;
    }

    @Override
    public void inject(ProductFragment fragment) {
      injectFragment(fragment);
    }

    private ProductInjector(AppComponentImpl componentImpl, ProductFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Categories filter on the listing screen. It uses only the five base-fragment members, like the
   * other listing and sales injectors below.
   */
  private static final class LibraListingCategoriesFilterInjector implements LibraListingCategoriesFilterFragmentSubcomponent {
    private final LibraListingCategoriesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingCategoriesFilterFragment injectFragment(
        LibraListingCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingCategoriesFilterInjector(AppComponentImpl componentImpl,
        LibraListingCategoriesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Filter for list values on the listing screen. It uses the same five base members as the
   * categories filter.
   */
  private static final class LibraListingListValuesFilterInjector implements LibraListingListValuesFilterFragmentSubcomponent {
    private final LibraListingListValuesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingListValuesFilterFragment injectFragment(
        LibraListingListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingListValuesFilterInjector(AppComponentImpl componentImpl,
        LibraListingListValuesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Facet filters on the listing screen. This injector is separate from
   * BaseLibraFacetFiltersInjector and SalesLibraFacetFiltersInjector, so each facet screen type is
   * bound to its own injector.
   */
  private static final class LibraListingFacetFiltersInjector implements LibraListingFacetFiltersFragmentSubcomponent {
    private final LibraListingFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingFacetFiltersFragment injectFragment(
        LibraListingFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingFacetFiltersInjector(AppComponentImpl componentImpl,
        LibraListingFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Main listing screen. It receives only the base-fragment members.
   */
  private static final class LibraListingInjector implements LibraListingFragmentSubcomponent {
    private final LibraListingInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingFragment injectFragment(LibraListingFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingInjector(AppComponentImpl componentImpl, LibraListingFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Filter for list values on the sales screen. The field set is the same as the listing filter's,
   * but the type is distinct, so a change to one does not reach the other.
   */
  private static final class SalesListValuesFilterInjector implements SalesListValuesFilterFragmentSubcomponent {
    private final SalesListValuesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesListValuesFilterFragment injectFragment(SalesListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private SalesListValuesFilterInjector(AppComponentImpl componentImpl,
        SalesListValuesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Categories filter on the sales screen. It uses the five base-fragment members.
   */
  private static final class SalesCategoriesFilterInjector implements SalesCategoriesFilterFragmentSubcomponent {
    private final SalesCategoriesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesCategoriesFilterFragment injectFragment(SalesCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private SalesCategoriesFilterInjector(AppComponentImpl componentImpl,
        SalesCategoriesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injector for the facet-filter base type itself. It only sets the members that
   * BaseFragmentMembersInjector knows about. A subclass injected through this path gets no fields
   * of its own.
   */
  private static final class BaseLibraFacetFiltersInjector implements BaseLibraFacetFiltersFragmentSubcomponent {
    private final BaseLibraFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private BaseLibraFacetFiltersFragment injectFragment(BaseLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(BaseLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private BaseLibraFacetFiltersInjector(AppComponentImpl componentImpl,
        BaseLibraFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Facet filters on the sales screen. Its body matches the listing facet injector but is kept as
   * a separate type.
   */
  private static final class SalesLibraFacetFiltersInjector implements SalesLibraFacetFiltersFragmentSubcomponent {
    private final SalesLibraFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesLibraFacetFiltersFragment injectFragment(SalesLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private SalesLibraFacetFiltersInjector(AppComponentImpl componentImpl,
        SalesLibraFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Sales screen. It uses the five base-fragment members.
   */
  private static final class SalesInjector implements SalesFragmentSubcomponent {
    private final SalesInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesFragment injectFragment(SalesFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesFragment fragment) {
      injectFragment(fragment);
    }

    private SalesInjector(AppComponentImpl componentImpl, SalesFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Coupon list screen. It uses the five base-fragment members.
   */
  private static final class CouponListInjector implements CouponListFragmentSubcomponent {
    private final CouponListInjector self = this;

    private final AppComponentImpl componentImpl;

    private CouponListFragment injectFragment(CouponListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CouponListFragment fragment) {
      injectFragment(fragment);
    }

    private CouponListInjector(AppComponentImpl componentImpl, CouponListFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Search suggestion screen. It uses the five base-fragment members.
   */
  private static final class SearchSuggestionInjector implements SearchSuggestionFragmentSubcomponent {
    private final SearchSuggestionInjector self = this;

    private final AppComponentImpl componentImpl;

    private SearchSuggestionFragment injectFragment(SearchSuggestionFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SearchSuggestionFragment fragment) {
      injectFragment(fragment);
    }

    private SearchSuggestionInjector(AppComponentImpl componentImpl,
        SearchSuggestionFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Notification settings screen. This is separate from the notification-center settings screen,
   * which has its own factory above.
   */
  private static final class NotificationSettingsInjector implements NotificationSettingsFragmentSubcomponent {
    private final NotificationSettingsInjector self = this;

    private final AppComponentImpl componentImpl;

    private NotificationSettingsFragment injectFragment(NotificationSettingsFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
      injectFragment(fragment);
    }

    private NotificationSettingsInjector(AppComponentImpl componentImpl,
        NotificationSettingsFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The SBP info screen goes through CommonFragmentMembersInjector and receives four members. It
   * has no AppPreferences, unlike the base-fragment screens.
   */
  private static final class SbpInfoInjector implements SbpInfoFragmentSubcomponent {
    private final SbpInfoInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * These setters must match the fields on the common fragment type. Switching this screen to
     * BaseFragmentMembersInjector only works if it extends that base type.
     */
    private SbpInfoFragment injectFragment(SbpInfoFragment instance) {
      CommonFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(SbpInfoFragment fragment) {
      injectFragment(fragment);
    }

    private SbpInfoInjector(AppComponentImpl componentImpl, SbpInfoFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The rate-product sheet receives a single member, the view model factory, through
   * RateProductMembersInjector. It gets no trackers, cart or preferences.
   */
  private static final class RateProductBottomSheetInjector implements RateProductBottomSheetSubcomponent {
    private final RateProductBottomSheetInjector self = this;

    private final AppComponentImpl componentImpl;

    private RateProductBottomSheet injectSheet(RateProductBottomSheet instance) {
      RateProductMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(RateProductBottomSheet sheet) {
      injectSheet(sheet);
    }

    private RateProductBottomSheetInjector(AppComponentImpl componentImpl,
        RateProductBottomSheet sheet) {
      this.componentImpl = componentImpl;
    }
  }


  /**
   * Constructor screen. It uses the five base-fragment members, even though the class name says
   * Subcomponent where most others say Injector.
   */
  private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {
    private final ConstructorSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ConstructorFragment injectFragment(ConstructorFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(ConstructorFragment fragment) {
      injectFragment(fragment);
    }

    private ConstructorSubcomponent(AppComponentImpl componentImpl, ConstructorFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The delivery-post screen mixes two injectors. CommonFragmentMembersInjector sets the four
   * shared members, and DeliveryPostMembersInjector adds preferences, which the common type does
   * not carry.
   */
  private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {
    private final DeliveryPostSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Shared members come first and the screen's own preferences field last. This mirrors the
     * order used for the product widget.
     */
    private DeliveryPostFragment injectFragment(DeliveryPostFragment instance) {
      CommonFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      DeliveryPostMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(DeliveryPostFragment fragment) {
      injectFragment(fragment);
    }

    private DeliveryPostSubcomponent(AppComponentImpl componentImpl, DeliveryPostFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The confirmation screen follows the delivery-post pattern. Four members come from the common
   * injector, and preferences come through ConfirmationMembersInjector.
   */
  private static final class ConfirmationInjector implements ConfirmationFragmentSubcomponent {
    private final ConfirmationInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * The method name differs from the injectFragment used elsewhere, but the role is the same:
     * fill the members and return the same instance.
     */
    private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment instance) {
      CommonFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      CommonFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      ConfirmationMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(ConfirmationFragment fragment) {
      injectConfirmationFragment(fragment);
    }

    private ConfirmationInjector(AppComponentImpl componentImpl, ConfirmationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Bonus transaction list screen. It uses the five base-fragment members.
   */
  private static final class BonusTransactionListInjector implements BonusTransactionListFragmentSubcomponent {
    private final BonusTransactionListInjector self = this;

    private final AppComponentImpl componentImpl;

    private BonusTransactionListFragment injectFragment(BonusTransactionListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(BonusTransactionListFragment fragment) {
      injectFragment(fragment);
    }

    private BonusTransactionListInjector(AppComponentImpl componentImpl,
        BonusTransactionListFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Cloud payment web view screen. It receives the same five base-fragment members as the other
   * plain screens; nothing payment-specific is injected here.
   */
  private static final class CloudPaymentWebViewSubcomponent implements CloudPaymentWebViewFragmentSubcomponent {
    private final CloudPaymentWebViewSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectCartProvider(instance, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CloudPaymentWebViewFragment fragment) {
      injectFragment(fragment);
    }

    private CloudPaymentWebViewSubcomponent(AppComponentImpl componentImpl,
        CloudPaymentWebViewFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }
}
