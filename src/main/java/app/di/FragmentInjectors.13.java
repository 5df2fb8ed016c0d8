package app.di;

import app.analytics.AnalyticsTracker;
import analytics2.NavigationTracker;
import app.debug.DebugActivity_MembersInjector;
import app.di2.AuthFragmentSubcomponent;
import app.di2.AuthGetSMSCodeFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BookmarksFragmentSubcomponent;
import app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent;
import app.di2.CVCInfoBottomSheetSubcomponent;
import app.di2.CartFragmentSubcomponent;
import app.di2.CloudPaymentFragmentSubcomponent;
import app.di2.CloudPaymentInfoBottomSheetSubcomponent;
import app.di2.CloudPaymentProcessingFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.DashboardOnboardingFragmentSubcomponent;
import app.di2.DebugActivitySubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.ExpressDeliveryBottomSheetSubcomponent;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.GiftCertificateOrderDetailFragmentSubcomponent;
import app.di2.GiftCertificateReadyFragmentSubcomponent;
import app.di2.HMSMessagingServiceSubcomponent;
import app.di2.KVPBottomSheetSubcomponent;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.NavigationButtonsBottomSheetSubcomponent;
import app.di2.NotificationCenterSettingsFragmentSubcomponent;
import app.di2.NotificationsCenterFragmentSubcomponent;
import app.di2.ReserveCreationSuccessFragmentSubcomponent;
import app.di2.SaveCardInfoBottomSheetSubcomponent;
import app.di2.SelectLocationFragmentSubcomponent;
import app.di2.SplashFragmentSubcomponent;
import app.di2.StartActivitySubcomponent;
import app.di2.SimpleTextBottomSheetSubcomponent;
import app.di2.SuggestIdeaFragmentSubcomponent;
import app.di2.WebViewFragmentSubcomponent;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.main.MainActivity_MembersInjector;
import app.main.MainMenu;
import app.main.MainPresentationRouter;
import app.main.MainPresenter;
import app.main.MainPresenter_Factory;
import app.repository.ConstructorPageRepository;
import app.start.StartActivity_MembersInjector;
import app.state.FeatureFlagsManager;
import app.state.FirebaseServiceInjector;
import app.state.HmsServiceInjector;
import app.state.StateManager;
import app.prefs.AppPreferences;
import app.ui.common.CommonActivityMembersInjector;
import app.ui.common.CommonFragmentMembersInjector;
import app.ui.delivery.PreferencesFieldInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CVCInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.SaveCardInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.ExpressDeliveryBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.KVPBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.SimpleTextBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.navigationButtons.NavigationButtonsBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.onboarding.DashboardOnboardingFragment;
import ru.cynetro.chitaigorod.ui.debug.DebugActivity;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;
import ru.cynetro.chitaigorod.ui.main.MainActivity;
import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment;
import ru.cynetro.chitaigorod.ui.splash.SplashFragment;
import ru.cynetro.chitaigorod.ui.start.StartActivity;
import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;
import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;

// Nested injectors and subcomponent factories that wire fragments, activities and services
// to the application component.
public final class FragmentInjectors {





    /**
     * Injector for DebugActivity. Like StartActivityInjector, it keeps only the application
     * component, so it is not tied to one activity instance.
     */
    private static final class DebugActivityInjector implements DebugActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        private final DebugActivityInjector self = this;
        private DebugActivityInjector(
            AppComponentImpl componentImpl,
            DebugActivity activity) {
            this.componentImpl = componentImpl;
        }



      /**
       * This sets the same first two members as MainActivity, the coroutine scope and the view
       * model factory, followed by two members specific to debug. It gets no presenter, router,
       * menu, analytics tracker or state manager.
       */
      private DebugActivity injectDebugActivity(DebugActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.getCoroutineScope(componentImpl));

      CommonActivityMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      // As in MainActivity, the cart provider object is passed as-is without get().
      DebugActivity_MembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      DebugActivity_MembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(DebugActivity activity) {
        injectDebugActivity(activity);
      }
    }


    /**
     * Injector for the Firebase push service. It mirrors HmsMessagingServiceInjector member for
     * member. A member added to one push service and not the other leaves the two services wired
     * differently.
     */
    private static final class FirebaseMessagingServiceInjector implements FirebaseMessagingServiceSubcomponent {
        private final AppComponentImpl componentImpl;

        private final FirebaseMessagingServiceInjector self = this;
        /**
         * The service argument is not stored. Only the application component is needed to inject
         * later.
         */
        private FirebaseMessagingServiceInjector(
            AppComponentImpl componentImpl,
            ChitaiGorodFirebaseMessagingService service) {
            this.componentImpl = componentImpl;
        }



      private ChitaiGorodFirebaseMessagingService injectChitaiGorodFirebaseMessagingService(
          ChitaiGorodFirebaseMessagingService instance) {
      // The repository bundle from the application component is supplied as the user repository.
      FirebaseServiceInjector.injectUserRepository(instance, AppComponentImpl.getRepositoryBundle(componentImpl));

      // A new MobileServicesCheckManager is constructed on each injection. Two injections, or the
      // Firebase and HMS services, never receive the same instance through this code.
      FirebaseServiceInjector.injectMobileServicesCheckManager(instance, new MobileServicesCheckManager());

      return instance;
      }

      @Override
      public void inject(ChitaiGorodFirebaseMessagingService service) {
        injectChitaiGorodFirebaseMessagingService(service);
      }
    }


    /**
     * Injector for the HMS push service. It is the counterpart of FirebaseMessagingServiceInjector
     * and sets the same two members through HmsServiceInjector.
     */
    private static final class HmsMessagingServiceInjector implements HMSMessagingServiceSubcomponent {
        private final AppComponentImpl componentImpl;

        private final HmsMessagingServiceInjector self = this;
        private HmsMessagingServiceInjector(
            AppComponentImpl componentImpl,
            ChitaiGorodHMSMessagingService service) {
            this.componentImpl = componentImpl;
        }



      private ChitaiGorodHMSMessagingService injectChitaiGorodHMSMessagingService(
          ChitaiGorodHMSMessagingService instance) {
      HmsServiceInjector.injectUserRepository(instance, AppComponentImpl.getRepositoryBundle(componentImpl));

      // As on the Firebase side, each injection gets its own new MobileServicesCheckManager.
      HmsServiceInjector.injectMobileServicesCheckManager(instance, new MobileServicesCheckManager());

      return instance;
      }

      @Override
      public void inject(ChitaiGorodHMSMessagingService service) {
        injectChitaiGorodHMSMessagingService(service);
      }
    }


    /**
     * Factory for the loyalty registration success subcomponent. Like every factory below, it
     * holds only the application component and builds a new injector on each create call. No
     * injector is reused across fragments.
     */
    private static final class LoyaltyRegistrationSuccessSubcomponentFactory implements LoyaltyRegistrationSuccessFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public LoyaltyRegistrationSuccessFragmentSubcomponent create(LoyaltyRegistrationSuccessFragment injectorFragment) {
            // This call runs on the argument before any injector is built, the same as in every
            // factory here.
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new LoyaltyRegistrationSuccessFragmentInjector(componentImpl, injectorFragment);
        }

        /**
         * The constructor is private, so only code inside FragmentInjectors can create this
         * factory. The same holds for every factory and injector in this class.
         */
        private LoyaltyRegistrationSuccessSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class ReserveCreationSuccessSubcomponentFactory implements ReserveCreationSuccessFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public ReserveCreationSuccessFragmentSubcomponent create(ReserveCreationSuccessFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new ReserveCreationSuccessFragmentInjector(componentImpl, injectorFragment);
        }

        private ReserveCreationSuccessSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new ActiveSessionsFragmentInjector(componentImpl, injectorFragment);
        }

        private ActiveSessionsSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class BriroRenQuizSubcomponentFactory implements BriroRenQuizFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public BriroRenQuizFragmentSubcomponent create(BriroRenQuizFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new BriroRenQuizFragmentInjector(componentImpl, injectorFragment);
        }

        private BriroRenQuizSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }




    /**
     * Injector for AuthFragment. AuthGetSMSCode, SelectLocation, Constructor, CloudPayment web
     * view, Cart and BonusTransactionList use the same five-member BaseFragmentMembersInjector
     * sequence. A member added to the base injector must be added to each of them.
     */
    private static final class AuthFragmentInjector implements AuthFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final AuthFragmentInjector self = this;
        private AuthFragmentInjector(
            AppComponentImpl componentImpl,
            AuthFragment fragment) {
            this.componentImpl = componentImpl;
        }



      /**
       * The view model factory, navigation tracker, analytics tracker, feature flags provider and
       * app preferences are set in this order, identical across all fragments using
       * BaseFragmentMembersInjector.
       */
      private AuthFragment injectAuthFragment(AuthFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(AuthFragment fragment) {
        injectAuthFragment(fragment);
      }
    }


    private static final class AuthGetSMSCodeFragmentInjector implements AuthGetSMSCodeFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final AuthGetSMSCodeFragmentInjector self = this;
        private AuthGetSMSCodeFragmentInjector(
            AppComponentImpl componentImpl,
            AuthGetSMSCodeFragment fragment) {
            this.componentImpl = componentImpl;
        }



      private AuthGetSMSCodeFragment injectAuthGetSMSCodeFragment(AuthGetSMSCodeFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(AuthGetSMSCodeFragment fragment) {
        injectAuthGetSMSCodeFragment(fragment);
      }
    }




    private static final class ConstructorSubcomponentInjector implements ConstructorFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ConstructorSubcomponentInjector self = this;
        private ConstructorSubcomponentInjector(
            AppComponentImpl componentImpl,
            ConstructorFragment fragment) {
            this.componentImpl = componentImpl;
        }



      private ConstructorFragment injectConstructorFragment(ConstructorFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(ConstructorFragment fragment) {
        injectConstructorFragment(fragment);
      }
    }


    /**
     * Despite its name, this injector serves CloudPaymentWebViewFragment. It is the one returned
     * by CloudPaymentWebViewSubcomponentFactory.
     */
    private static final class CloudPaymentSubcomponentInjector implements CloudPaymentWebViewFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentSubcomponentInjector self = this;
        private CloudPaymentSubcomponentInjector(
            AppComponentImpl componentImpl,
            CloudPaymentWebViewFragment injectorFragment) {
            this.componentImpl = componentImpl;
        }



      private CloudPaymentWebViewFragment injectCloudPaymentWebViewFragment(
          CloudPaymentWebViewFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(CloudPaymentWebViewFragment fragment) {
        injectCloudPaymentWebViewFragment(fragment);
      }
    }


    /**
     * This creates CloudPaymentSubcomponentInjector for the web view fragment. The plain
     * CloudPaymentFragment is served by CloudPaymentSubcomponentFactory and a different injector
     * class.
     */
    private static final class CloudPaymentWebViewSubcomponentFactory implements CloudPaymentWebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentWebViewFragmentSubcomponent create(CloudPaymentWebViewFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new CloudPaymentSubcomponentInjector(componentImpl, injectorFragment);
        }

        private CloudPaymentWebViewSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    /**
     * Injector for DeliveryPostFragment. It mixes two member injectors,
     * CommonFragmentMembersInjector and PreferencesFieldInjector.
     */
    private static final class DeliveryFragmentSubcomponentInjector implements DeliveryPostFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final DeliveryFragmentSubcomponentInjector self = this;
        private DeliveryFragmentSubcomponentInjector(
            AppComponentImpl componentImpl,
            DeliveryPostFragment injectorFragment) {
            this.componentImpl = componentImpl;
        }



      /**
       * The first four members come through CommonFragmentMembersInjector, as for SplashFragment.
       * AppPreferences is then set separately below.
       */
      private DeliveryPostFragment injectDeliveryPostFragment(DeliveryPostFragment instance) {
      CommonFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      CommonFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      CommonFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      CommonFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      // Dropping this line would leave DeliveryPostFragment without AppPreferences, because the
      // common injector above does not set it.
      PreferencesFieldInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(DeliveryPostFragment fragment) {
        injectDeliveryPostFragment(fragment);
      }
    }


    /**
     * This builds NotificationsCenterFragmentInjector. The settings screen has its own factory,
     * NotificationCenterSettingsInjectorFactory.
     */
    private static final class NotificationsCenterSubcomponentFactory implements NotificationsCenterFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public NotificationsCenterFragmentSubcomponent create(NotificationsCenterFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new NotificationsCenterFragmentInjector(componentImpl, injectorFragment);
        }

        private NotificationsCenterSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class NotificationCenterSettingsInjectorFactory implements NotificationCenterSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public NotificationCenterSettingsFragmentSubcomponent create(NotificationCenterSettingsFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new NotificationCenterSettingsFragmentInjector(componentImpl, injectorFragment);
        }

        private NotificationCenterSettingsInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    /**
     * The bottom sheet factories from here on follow the same pattern as the fragment factories. A
     * new injector is built per sheet on each create call.
     */
    private static final class ExpressDeliveryBottomSheetInjectorFactory implements ExpressDeliveryBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public ExpressDeliveryBottomSheetSubcomponent create(ExpressDeliveryBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new ExpressDeliveryBottomSheetInjector(componentImpl, injectorFragment);
        }

        private ExpressDeliveryBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class KVPBottomSheetInjectorFactory implements KVPBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public KVPBottomSheetSubcomponent create(KVPBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new KVPBottomSheetInjector(componentImpl, injectorFragment);
        }

        private KVPBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class SimpleTextBottomSheetInjectorFactory implements SimpleTextBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SimpleTextBottomSheetSubcomponent create(SimpleTextBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new SimpleTextBottomSheetInjector(componentImpl, injectorFragment);
        }

        private SimpleTextBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class NavigationButtonsBottomSheetInjectorFactory implements NavigationButtonsBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public NavigationButtonsBottomSheetSubcomponent create(NavigationButtonsBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new NavigationButtonsBottomSheetInjector(componentImpl, injectorFragment);
        }

        private NavigationButtonsBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class BookmarksSubcomponentFactory implements BookmarksFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public BookmarksFragmentSubcomponent create(BookmarksFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new BookmarksInjector(componentImpl, injectorFragment);
        }

        private BookmarksSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class WebViewSubcomponentFactory implements WebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public WebViewFragmentSubcomponent create(WebViewFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new WebViewFragmentInjector(componentImpl, injectorFragment);
        }

        private WebViewSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class DashboardOnboardingSubcomponentFactory implements DashboardOnboardingFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public DashboardOnboardingFragmentSubcomponent create(DashboardOnboardingFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new DashboardOnboardingFragmentInjector(componentImpl, injectorFragment);
        }

        private DashboardOnboardingSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class SuggestIdeaInjectorFactory implements SuggestIdeaFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SuggestIdeaFragmentSubcomponent create(SuggestIdeaFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new SuggestIdeaFragmentInjector(componentImpl, injectorFragment);
        }

        private SuggestIdeaInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class GiftCertificateReadyInjectorFactory implements GiftCertificateReadyFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public GiftCertificateReadyFragmentSubcomponent create(GiftCertificateReadyFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new GiftCertificateReadyFragmentInjector(componentImpl, injectorFragment);
        }

        private GiftCertificateReadyInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class GiftCertificateOrderDetailInjectorFactory implements GiftCertificateOrderDetailFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public GiftCertificateOrderDetailFragmentSubcomponent create(GiftCertificateOrderDetailFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new GiftCertificateOrderDetailFragmentInjector(componentImpl, injectorFragment);
        }

        private GiftCertificateOrderDetailInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class BuyGiftCertificatePaymentTypeInjectorFactory implements BuyGiftCertificatePaymentTypeFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public BuyGiftCertificatePaymentTypeFragmentSubcomponent create(BuyGiftCertificatePaymentTypeFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new BuyGiftCertificatePaymentTypeInjector(componentImpl, injectorFragment);
        }

        private BuyGiftCertificatePaymentTypeInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    /**
     * This builds CloudPaymentFragmentSubcomponentInjector for CloudPaymentFragment, which is not
     * the same injector as the web view variant despite the similar factory name.
     */
    private static final class CloudPaymentSubcomponentFactory implements CloudPaymentFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentFragmentSubcomponent create(CloudPaymentFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new CloudPaymentFragmentSubcomponentInjector(componentImpl, injectorFragment);
        }

        private CloudPaymentSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    /**
     * The parameter is named bottomSheet rather than injectorFragment, but the flow is unchanged:
     * the same call runs first, then a new injector is built.
     */
    private static final class CVCInfoBottomSheetSubcomponentFactory implements CVCInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CVCInfoBottomSheetSubcomponent create(CVCInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new CVCInfoBottomSheetInjector(componentImpl, bottomSheet);
        }

        private CVCInfoBottomSheetSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class CloudPaymentInfoSubcomponentFactory implements CloudPaymentInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentInfoBottomSheetSubcomponent create(CloudPaymentInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new CloudPaymentInfoInjector(componentImpl, bottomSheet);
        }

        private CloudPaymentInfoSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class CloudPaymentProcessingSubcomponentFactory implements CloudPaymentProcessingFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentProcessingFragmentSubcomponent create(CloudPaymentProcessingFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new CloudPaymentProcessingFragmentInjector(componentImpl, fragment);
        }

        private CloudPaymentProcessingSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    private static final class SaveCardInfoSubcomponentFactory implements SaveCardInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SaveCardInfoBottomSheetSubcomponent create(SaveCardInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new SaveCardInfoInjector(componentImpl, bottomSheet);
        }

        private SaveCardInfoSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }


    /**
     * Injector for CartFragment. It uses the shared five-member BaseFragmentMembersInjector
     * sequence and is not tied to one fragment instance, because the fragment argument is not
     * stored.
     */
    private static final class CartFragmentInjector implements CartFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CartFragmentInjector self = this;
        private CartFragmentInjector(
            AppComponentImpl componentImpl,
            CartFragment fragment) {
            this.componentImpl = componentImpl;
        }



      private CartFragment injectCartFragment(CartFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
      }
    }


    /**
     * Injector for BonusTransactionListFragment. It uses the same five-member sequence as
     * CartFragmentInjector.
     */
    private static final class BonusTransactionListFragmentInjector implements BonusTransactionListFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final BonusTransactionListFragmentInjector self = this;
        private BonusTransactionListFragmentInjector(
            AppComponentImpl componentImpl,
            BonusTransactionListFragment fragment) {
            this.componentImpl = componentImpl;
        }



      private BonusTransactionListFragment injectBonusTransactionListFragment(
          BonusTransactionListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.getNavigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker) AppComponentImpl.getAnalyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.getCartProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.getAppPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(BonusTransactionListFragment fragment) {
        injectBonusTransactionListFragment(fragment);
      }
    }
}
