package app.di;

import androidx.lifecycle.ViewModelProvider;
import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import app.delivery.courier.CourierInjector;
import app.delivery.post.DeliveryPostInjector;
import app.confirmation.ConfirmationPreferencesInjector;
import app.di2.AppModuleFactory;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.CartFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConfirmationFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.ContactsFragmentSubcomponent;
import app.di2.CouponsBottomSheetSubcomponent;
import app.di2.DeliveryCourierFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.DeliveryTypeFragmentSubcomponent;
import app.di2.FavouritesFragmentSubcomponent;
import app.di2.HorizontalOrdersFragmentSubcomponent;
import app.di2.OnboardingLocationFragmentSubcomponent;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OrderCancelDialogFragmentSubcomponent;
import app.di2.PaymentTypeFragmentSubcomponent;
import app.di2.PaymentVerificationFragmentSubcomponent;
import app.di2.PickupDeliveryTypeFragmentSubcomponent;
import app.di2.PickupMapFragmentSubcomponent;
import app.di2.PopUpDialogFragmentSubcomponent;
import app.di2.PopupBottomSheetBannerSubcomponent;
import app.di2.PreorderCouponsBottomSheetSubcomponent;
import app.di2.SearchAddressFragmentSubcomponent;
import app.di2.ShopBottomSheetDialogSubcomponent;
import app.di2.ThankYouFragmentSubcomponent;
import app.di2.WantToReadCollectionDetailFragmentSubcomponent;
import app.di2.WebPaymentFragmentSubcomponent;
import app.prefs.AppPreferences;
import app.state.FeatureFlagsManager;
import app.ui.common.BaseBottomSheetInjector;
import app.ui.common.BaseDialogInjector;
import app.ui.common.BaseFragmentInjector;
import app.ui.payment.PaymentTypeAdapter;
import app.ui.payment.PaymentTypeInjector;
import dagger.internal.Preconditions;
import app.wanttoread2.ProductAdapter;
import app.wanttoread2.WantToReadInjector;
import app.widget.EditTextMasker;
import coroutines.OrderStatusDrawableProvider;
import fragment.viewmodels.BaseFragmentMembersInjector;
import orders2.OrdersAdapter;
import orders2.OrdersInjector;
import ui.checkout.delivery.DeliveryTabAdapter;
import ui.checkout.delivery.DeliveryTypeInjector;
import ui.delivery.FeaturedAdapter;
import ui.delivery.PickPointAdapter;
import ui.delivery.PickupMapAdaptersInjector;
import ui.shopbottomsheet.ShopBottomSheetInjector;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment;
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;
import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;
import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;
import ru.cynetro.chitaigorod.ui.sellario.dialog.ShopBottomSheetDialog;
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;

// Generated dependency graph: subcomponents that inject the fragments and dialogs
// of the app, and the builders that create them.
public final class FragmentInjectors {

  /**
   * Injects a CloudPaymentWebViewFragment through BaseFragmentMembersInjector, which sets five
   * members: view model factory, navigation tracker, analytics, feature flags and preferences.
   */
  private static final class CloudPaymentWebViewSubcomponent implements CloudPaymentWebViewFragmentSubcomponent {
    private final CloudPaymentWebViewSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Each provider is queried at injection time, so the fragment receives whatever the
     * component's providers yield at that moment. The same instance is returned so the call can be
     * chained.
     */
    private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment fragment) {
      // The cast narrows what get() returns to the type the setter takes; if the provider were
      // bound to another type, this line would fail with ClassCastException when the fragment is
      // injected, not when the graph is built.
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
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

  /**
   * Injects a ConstructorFragment with the same five BaseFragmentMembersInjector members as the
   * other screens in that family.
   */
  private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {
    private final ConstructorSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ConstructorFragment injectFragment(ConstructorFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(ConstructorFragment fragment) {
      injectFragment(fragment);
    }

    private ConstructorSubcomponent(AppComponentImpl componentImpl,
        ConstructorFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects a CartFragment through BaseFragmentMembersInjector, preferences included.
   */
  private static final class CartComponent implements CartFragmentSubcomponent {
    private final CartComponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * The order of the setter calls is the same as in every other BaseFragmentMembersInjector user
     * in this class; keep it aligned when adding a member.
     */
    private CartFragment injectCartFragment(CartFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(CartFragment fragment) {
      injectCartFragment(fragment);
    }

    private CartComponent(AppComponentImpl componentImpl, CartFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }



  /**
   * Builds the book watch quiz subcomponent; the fragment must be non-null.
   */
  private static final class BriroRenQuizBuilder implements BriroRenQuizFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenQuizFragmentSubcomponent build(BriroRenQuizFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenQuizSubcomponentImpl(component, fragment);
    }

    private BriroRenQuizBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the favourites subcomponent; the fragment must be non-null.
   */
  private static final class FavouritesBuilder implements FavouritesFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FavouritesFragmentSubcomponent build(FavouritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavouritesSubcomponent(component, fragment);
    }

    private FavouritesBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Uses BaseFragmentInjector, which sets only four members; this screen receives no
   * AppPreferences.
   */
  private static final class PaymentVerificationSubcomponent implements PaymentVerificationFragmentSubcomponent {
    private final PaymentVerificationSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Only the four base members are set here: no preferences and no adapters.
     */
    private PaymentVerificationFragment injectPaymentVerificationFragment(
        PaymentVerificationFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(PaymentVerificationFragment fragment) {
      injectPaymentVerificationFragment(fragment);
    }

    private PaymentVerificationSubcomponent(AppComponentImpl componentImpl,
        PaymentVerificationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects ThankYouFragment with the four BaseFragmentInjector members and nothing else.
   */
  private static final class ThankYouSubcomponent implements ThankYouFragmentSubcomponent {
    private final ThankYouSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ThankYouFragment injectThankYouFragment(ThankYouFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(ThankYouFragment fragment) {
      injectThankYouFragment(fragment);
    }

    private ThankYouSubcomponent(AppComponentImpl componentImpl, ThankYouFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects WebPaymentFragment with the four BaseFragmentInjector members and nothing else.
   */
  private static final class WebPaymentSubcomponent implements WebPaymentFragmentSubcomponent {
    private final WebPaymentSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private WebPaymentFragment injectWebPaymentFragment(WebPaymentFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(WebPaymentFragment fragment) {
      injectWebPaymentFragment(fragment);
    }

    private WebPaymentSubcomponent(AppComponentImpl componentImpl, WebPaymentFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects PickupMapFragment with the base members plus two adapters created here, not taken from
   * the component.
   */
  private static final class PickupMapSubcomponent implements PickupMapFragmentSubcomponent {
    private final PickupMapSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PickupMapFragment injectPickupMapFragment(PickupMapFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // Both adapters are created with new on every injection, so each PickupMapFragment gets its
      // own pair rather than one shared across the graph.
      PickupMapAdaptersInjector.injectPickPointAdapter(fragment, new PickPointAdapter());
      PickupMapAdaptersInjector.injectFeaturedAdapter(fragment, new FeaturedAdapter());
      return fragment;
    }

    @Override
    public void inject(PickupMapFragment fragment) {
      injectPickupMapFragment(fragment);
    }

    private PickupMapSubcomponent(AppComponentImpl componentImpl, PickupMapFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects the collection detail fragment with the base members, a new ProductAdapter and a
   * separate module-provided dependency.
   */
  private static final class WantToReadCollectionDetailSubcomponent implements WantToReadCollectionDetailFragmentSubcomponent {
    private final WantToReadCollectionDetailSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private WantToReadCollectionDetailFragment injectWantToReadCollectionDetailFragment(
        WantToReadCollectionDetailFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // Each injection builds a new ProductAdapter, so two instances of this fragment never share
      // an adapter, and injecting the same fragment again hands it a different one.
      WantToReadInjector.injectAdapter(fragment, productAdapter());
      // AppModuleFactory.provide is called here and again inside productAdapter(), so the fragment
      // and its adapter each get their own result; whether the two are the same object is up to
      // AppModuleFactory.
      WantToReadInjector.injectAdapterDependency(fragment, AppModuleFactory.provide(AppComponentImpl.moduleOf(componentImpl)));
      return fragment;
    }

    /**
     * Returns a new adapter on every call; nothing caches it in this subcomponent.
     */
    private ProductAdapter productAdapter() {
      return new ProductAdapter(AppModuleFactory.provide(AppComponentImpl.moduleOf(componentImpl)));
    }

    @Override
    public void inject(WantToReadCollectionDetailFragment fragment) {
      injectWantToReadCollectionDetailFragment(fragment);
    }

    private WantToReadCollectionDetailSubcomponent(AppComponentImpl componentImpl,
        WantToReadCollectionDetailFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * BaseFragmentInjector does not set preferences, so this screen gets them through
   * ConfirmationPreferencesInjector instead.
   */
  private static final class ConfirmationInjector implements ConfirmationFragmentSubcomponent {
    private final ConfirmationInjector self = this;

    private final AppComponentImpl componentImpl;

    private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // Without this line the confirmation screen would have no AppPreferences, because the base
      // injector above does not provide them.
      ConfirmationPreferencesInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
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
   * Injects ContactsFragment through BaseFragmentMembersInjector, so preferences come with the
   * base members.
   */
  private static final class ContactsSubcomponent implements ContactsFragmentSubcomponent {
    private final ContactsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ContactsFragment injectContactsFragment(ContactsFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(ContactsFragment fragment) {
      injectContactsFragment(fragment);
    }

    private ContactsSubcomponent(AppComponentImpl componentImpl, ContactsFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Payment type screen: base members, preferences through PaymentTypeInjector, and a new
   * PaymentTypeAdapter.
   */
  private static final class PaymentTypeSubcomponent implements PaymentTypeFragmentSubcomponent {
    private final PaymentTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PaymentTypeFragment injectPaymentTypeFragment(PaymentTypeFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // Preferences arrive through PaymentTypeInjector, because BaseFragmentInjector does not set
      // them.
      PaymentTypeInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      // The adapter is created per injection by providePaymentTypePresenter.
      PaymentTypeInjector.injectAdapter(fragment, providePaymentTypePresenter());
      return fragment;
    }

    /**
     * Returns a PaymentTypeAdapter, not a presenter, built from the module's provided value; a new
     * instance is made on every call.
     */
    private PaymentTypeAdapter providePaymentTypePresenter() {
      return new PaymentTypeAdapter(AppModuleFactory.provide(AppComponentImpl.moduleOf(componentImpl)));
    }

    @Override
    public void inject(PaymentTypeFragment fragment) {
      injectPaymentTypeFragment(fragment);
    }

    private PaymentTypeSubcomponent(AppComponentImpl componentImpl,
        PaymentTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Delivery type screen: base members plus a masker, the API dependency and a tab adapter, all
   * supplied here.
   */
  private static final class DeliveryTypeSubcomponent implements DeliveryTypeFragmentSubcomponent {
    private final DeliveryTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Returns a new DeliveryTabAdapter on every call, built from the module's provided value.
     */
    private DeliveryTabAdapter provideDeliveryTypePresenter() {
      return new DeliveryTabAdapter(AppModuleFactory.provide(AppComponentImpl.moduleOf(componentImpl)));
    }

    private DeliveryTypeFragment injectDeliveryTypeFragment(DeliveryTypeFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // A new EditTextMasker is created per injection; masker state is never shared between two
      // DeliveryTypeFragment instances.
      DeliveryTypeInjector.injectMasker(fragment, new EditTextMasker());
      // The API dependency is passed exactly as getApiProvider returns it, with no get() call, so
      // the fragment receives that object itself rather than a value drawn from it.
      DeliveryTypeInjector.injectApi(fragment, AppComponentImpl.getApiProvider(componentImpl));
      DeliveryTypeInjector.injectAdapter(fragment, provideDeliveryTypePresenter());
      return fragment;
    }

    @Override
    public void inject(DeliveryTypeFragment fragment) {
      injectDeliveryTypeFragment(fragment);
    }

    private DeliveryTypeSubcomponent(AppComponentImpl componentImpl,
        DeliveryTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Courier delivery screen: base members, with preferences added through CourierInjector.
   */
  private static final class DeliveryCourierSubcomponent implements DeliveryCourierFragmentSubcomponent {
    private final DeliveryCourierSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private DeliveryCourierFragment injectDeliveryCourierFragment(DeliveryCourierFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // Preferences come from the same component provider as in the other screens, but are set
      // through the courier-specific injector.
      CourierInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(DeliveryCourierFragment fragment) {
      injectDeliveryCourierFragment(fragment);
    }

    private DeliveryCourierSubcomponent(AppComponentImpl componentImpl,
        DeliveryCourierFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Post delivery screen: base members, with preferences added through DeliveryPostInjector.
   */
  private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {
    private final DeliveryPostSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private DeliveryPostFragment injectFragment(DeliveryPostFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      DeliveryPostInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(DeliveryPostFragment fragment) {
      injectFragment(fragment);
    }

    private DeliveryPostSubcomponent(AppComponentImpl componentImpl,
        DeliveryPostFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects SearchAddressFragment through BaseFragmentMembersInjector, preferences included.
   */
  private static final class SearchAddressSubcomponent implements SearchAddressFragmentSubcomponent {
    private final SearchAddressSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private SearchAddressFragment injectSearchAddressFragment(SearchAddressFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(SearchAddressFragment fragment) {
      injectSearchAddressFragment(fragment);
    }

    private SearchAddressSubcomponent(AppComponentImpl componentImpl,
        SearchAddressFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injects PickupDeliveryTypeFragment with the four base members only; it receives no preferences
   * and no adapter.
   */
  private static final class PickupDeliveryTypeSubcomponent implements PickupDeliveryTypeFragmentSubcomponent {
    private final PickupDeliveryTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PickupDeliveryTypeFragment injectPickupDeliveryTypeFragment(
        PickupDeliveryTypeFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(PickupDeliveryTypeFragment fragment) {
      injectPickupDeliveryTypeFragment(fragment);
    }

    private PickupDeliveryTypeSubcomponent(AppComponentImpl componentImpl,
        PickupDeliveryTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The shop bottom sheet gets its view model factory from BaseBottomSheetInjector and its feature
   * flags and preferences from ShopBottomSheetInjector.
   */
  private static final class ShopBottomSheetSubcomponent implements ShopBottomSheetDialogSubcomponent {
    private final ShopBottomSheetSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ShopBottomSheetDialog injectShopBottomSheetDialog(ShopBottomSheetDialog dialog) {
      BaseBottomSheetInjector.injectViewModelFactory(dialog, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      // A bottom sheet has no navigation tracker or analytics members here; only these two are
      // added beyond the factory.
      ShopBottomSheetInjector.injectFeatureFlags(dialog, AppComponentImpl.getCartProvider(componentImpl));
      ShopBottomSheetInjector.injectPreferences(dialog, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return dialog;
    }

    @Override
    public void inject(ShopBottomSheetDialog dialog) {
      injectShopBottomSheetDialog(dialog);
    }

    private ShopBottomSheetSubcomponent(AppComponentImpl componentImpl,
        ShopBottomSheetDialog dialog) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The banner bottom sheet receives only a view model factory.
   */
  private static final class PopupBottomSheetBannerSubcomponentImpl implements PopupBottomSheetBannerSubcomponent {
    private final PopupBottomSheetBannerSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private PopupBottomSheetBanner injectPopupBottomSheetBanner(PopupBottomSheetBanner banner) {
      BaseBottomSheetInjector.injectViewModelFactory(banner, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return banner;
    }

    @Override
    public void inject(PopupBottomSheetBanner banner) {
      injectPopupBottomSheetBanner(banner);
    }

    private PopupBottomSheetBannerSubcomponentImpl(AppComponentImpl componentImpl,
        PopupBottomSheetBanner banner) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The pop-up dialog receives only a view model factory, through BaseDialogInjector.
   */
  private static final class PopUpDialogSubcomponent implements PopUpDialogFragmentSubcomponent {
    private final PopUpDialogSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PopUpDialogFragment injectPopUpDialogFragment(PopUpDialogFragment fragment) {
      BaseDialogInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(PopUpDialogFragment fragment) {
      injectPopUpDialogFragment(fragment);
    }

    private PopUpDialogSubcomponent(AppComponentImpl componentImpl, PopUpDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The order cancel dialog receives only a view model factory, through BaseDialogInjector.
   */
  private static final class OrderCancelDialogSubcomponent implements OrderCancelDialogFragmentSubcomponent {
    private final OrderCancelDialogSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OrderCancelDialogFragment injectOrderCancelDialogFragment(
        OrderCancelDialogFragment fragment) {
      BaseDialogInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(OrderCancelDialogFragment fragment) {
      injectOrderCancelDialogFragment(fragment);
    }

    private OrderCancelDialogSubcomponent(AppComponentImpl componentImpl,
        OrderCancelDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The preorder coupons sheet receives only a view model factory, through
   * BaseBottomSheetInjector.
   */
  private static final class PreorderCouponsBottomSheetSubcomponentImpl implements PreorderCouponsBottomSheetSubcomponent {
    private final PreorderCouponsBottomSheetSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private PreorderCouponsBottomSheetDialogFragment injectPreorderCouponsBottomSheetDialogFragment(
        PreorderCouponsBottomSheetDialogFragment fragment) {
      BaseBottomSheetInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(PreorderCouponsBottomSheetDialogFragment fragment) {
      injectPreorderCouponsBottomSheetDialogFragment(fragment);
    }

    private PreorderCouponsBottomSheetSubcomponentImpl(AppComponentImpl componentImpl,
        PreorderCouponsBottomSheetDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * The coupons sheet receives only a view model factory, through BaseBottomSheetInjector.
   */
  private static final class CouponsBottomSheetSubcomponentImpl implements CouponsBottomSheetSubcomponent {
    private final CouponsBottomSheetSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private CouponsBottomSheetDialogFragment injectCouponsBottomSheetDialogFragment(
        CouponsBottomSheetDialogFragment fragment) {
      BaseBottomSheetInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(CouponsBottomSheetDialogFragment fragment) {
      injectCouponsBottomSheetDialogFragment(fragment);
    }

    private CouponsBottomSheetSubcomponentImpl(AppComponentImpl componentImpl,
        CouponsBottomSheetDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Horizontal orders screen: base members plus an OrdersAdapter assembled in this subcomponent.
   */
  private static final class HorizontalOrdersSubcomponent implements HorizontalOrdersFragmentSubcomponent {
    private final HorizontalOrdersSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * The adapter needs three things: the module's provided value, the FeatureFlagsManager from
     * the component, and a new OrderStatusDrawableProvider created for this adapter alone.
     */
    private OrdersAdapter provideHorizontalOrdersPresenter() {
      return new OrdersAdapter(AppModuleFactory.provide(AppComponentImpl.moduleOf(componentImpl)), (FeatureFlagsManager) AppComponentImpl.featureFlagsManagerProvider(componentImpl).get(), new OrderStatusDrawableProvider());
    }

    private HorizontalOrdersFragment injectHorizontalOrdersFragment(HorizontalOrdersFragment fragment) {
      BaseFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectAnalytics(fragment, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentInjector.injectFeatureFlags(fragment, AppComponentImpl.getCartProvider(componentImpl));
      // A new OrdersAdapter, and with it a new OrderStatusDrawableProvider, is built each time
      // this fragment is injected.
      OrdersInjector.injectAdapter(fragment, provideHorizontalOrdersPresenter());
      return fragment;
    }

    @Override
    public void inject(HorizontalOrdersFragment fragment) {
      injectHorizontalOrdersFragment(fragment);
    }

    private HorizontalOrdersSubcomponent(AppComponentImpl componentImpl,
        HorizontalOrdersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }
}
