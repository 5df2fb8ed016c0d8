package app.di;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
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
import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;
import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;
import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;
import androidx.lifecycle.ViewModelProvider;
import app.di2.AppModule;
import app.di2.NetworkModule;
import app.di2.ViewModelModule;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.BookAsGiftBottomSheetSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.NotificationCenterSettingsFragmentSubcomponent;
import app.di2.NotificationsCenterFragmentSubcomponent;
import app.di2.ReserveCreationSuccessFragmentSubcomponent;
import app.di2.WebViewFragmentSubcomponent;
import app.di2.SaveCardInfoBottomSheetSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.CloudPaymentProcessingFragmentSubcomponent;
import app.di2.CloudPaymentInfoBottomSheetSubcomponent;
import app.di2.CVCInfoBottomSheetSubcomponent;
import app.di2.CloudPaymentFragmentSubcomponent;
import app.di2.SuggestIdeaFragmentSubcomponent;
import app.di2.DashboardOnboardingFragmentSubcomponent;
import app.di2.SimpleTextBottomSheetSubcomponent;
import app.di2.KVPBottomSheetSubcomponent;
import app.di2.ExpressDeliveryBottomSheetSubcomponent;
import app.di2.NavigationButtonsBottomSheetSubcomponent;
import app.di2.GiftCertificateReadyFragmentSubcomponent;
import app.di2.GiftCertificateOrderDetailFragmentSubcomponent;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.StaticPageFragmentSubcomponent;
import app.di2.FaqFragmentSubcomponent;
import app.di2.CatalogListValuesFilterFragmentSubcomponent;
import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import app.prefs.AppPreferences;
import app.ui.common.FragmentMembersInjector;
import app.ui.cart.CartMapper;
import app.widget.GiftHelper;
import auth2.GiftHelperMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import fragment.viewmodels.BaseBottomSheetMembersInjector;

/**
 * Application component implementation together with the subcomponent factories and the
 * injectors that fill the fields of fragments and bottom sheets.
 */
public final class FragmentInjectors {

    /**
     * Factory for ActiveSessionsFragmentSubcomponent. Every create call builds a new subcomponent
     * bound to the same AppComponentImpl. Nothing is cached between calls, so each fragment
     * instance gets its own subcomponent.
     */
    private static final class ActiveSessionsSubcomponentFactory
            implements ActiveSessionsFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // The fragment is passed to Preconditions.checkNotNull before the subcomponent is constructed. Keep this
            // call ahead of the constructor so it sees the argument exactly as received.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ActiveSessionsSubcomponent(component, fragment);
        }

        /**
         * Private, so only FragmentInjectors can create this factory. The component reference is
         * final and cannot change after construction.
         */
        private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Fills the base fragment members of an ArticlesFragment from the component. The fragment
     * given to the constructor is not stored, so inject works only on its own argument and one
     * injector can fill any ArticlesFragment.
     */
    private static final class ArticlesFragmentInjector
            implements ArticlesFragmentSubcomponent {
        private final AppComponentImpl component;

        private final ArticlesFragmentInjector self = this;

        private ArticlesFragmentInjector(
                AppComponentImpl component, ArticlesFragment fragment) {
            this.component = component;
        }

        /**
         * The filled object is the same instance that was passed in; no copy is made here.
         */
        @Override
        public void inject(ArticlesFragment fragment) {
            injectArticlesFragment(fragment);
        }

        /**
         * Sets five members in a fixed order: view model factory, navigation tracker, analytics
         * tracker, feature flags provider, preferences. All five are set before inject returns, so
         * the fragment must not read them before inject has run. Each get() call happens again on
         * every injection, and whether it returns a shared instance depends on the provider.
         */
        private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
            // The value from get() is cast to the member type. If the provider ever yields another
            // type, this throws ClassCastException at injection time, not when the component is
            // built.
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            // This member receives what getCartProvider returns as it is. Unlike the other four
            // members, no get() call is made here.
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(component));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            return instance;
        }
    }

    /**
     * Builder for BookAsGiftBottomSheetSubcomponent. Each create call returns a new injector bound
     * to the same component.
     */
    private static final class BookAsGiftBottomSheetSubcomponentBuilder
            implements BookAsGiftBottomSheetSubcomponent.Builder {
        private final AppComponentImpl appComponent;

        @Override
        public BookAsGiftBottomSheetSubcomponent create(BookAsGiftBottomSheet bookAsGiftSheet) {
            // The sheet goes through Preconditions.checkNotNull before the injector is constructed, as in the other
            // factories.
            dagger.internal.Preconditions.checkNotNull(bookAsGiftSheet);
            return new BookAsGiftBottomSheetInjector(appComponent, bookAsGiftSheet);
        }

        private BookAsGiftBottomSheetSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }
    }


    /**
     * Fills a NotificationCenterSettingsFragment with the same five base members, in the same
     * order, as ArticlesFragmentInjector.
     */
    private static final class NotificationCenterSettingsFragmentInjector
            implements NotificationCenterSettingsFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NotificationCenterSettingsFragmentInjector self = this;

        /**
         * The fragment argument is not kept; only the component is stored.
         */
        private NotificationCenterSettingsFragmentInjector(
                AppComponentImpl componentImpl, NotificationCenterSettingsFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NotificationCenterSettingsFragment fragment) {
            injectNotificationCenterSettingsFragment(fragment);
        }

        /**
         * All five members are set before this returns. The cast results follow the same rule as
         * in ArticlesFragmentInjector.
         */
        private NotificationCenterSettingsFragment injectNotificationCenterSettingsFragment(
                NotificationCenterSettingsFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a NotificationsCenterFragment with the same five base members, in the same order, as
     * ArticlesFragmentInjector.
     */
    private static final class NotificationsCenterFragmentInjector
            implements NotificationsCenterFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NotificationsCenterFragmentInjector self = this;

        private NotificationsCenterFragmentInjector(
                AppComponentImpl componentImpl, NotificationsCenterFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NotificationsCenterFragment fragment) {
            injectNotificationsCenterFragment(fragment);
        }

        /**
         * Every get() is called anew for this instance. Nothing from an earlier injection is
         * reused by this injector.
         */
        private NotificationsCenterFragment injectNotificationsCenterFragment(
                NotificationsCenterFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a ReserveCreationSuccessFragment with the five base fragment members, in the fragment
     * order.
     */
    private static final class ReserveCreationSuccessFragmentInjector
            implements ReserveCreationSuccessFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ReserveCreationSuccessFragmentInjector self = this;

        private ReserveCreationSuccessFragmentInjector(
                AppComponentImpl componentImpl, ReserveCreationSuccessFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ReserveCreationSuccessFragment fragment) {
            injectReserveCreationSuccessFragment(fragment);
        }

        /**
         * The order of the five calls matches every other BaseFragmentMembersInjector use in this
         * file. Keep it aligned when adding a member.
         */
        private ReserveCreationSuccessFragment injectReserveCreationSuccessFragment(
                ReserveCreationSuccessFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a WebViewFragment with the five base fragment members. It draws them only from the
     * stored component.
     */
    private static final class WebViewFragmentInjector implements WebViewFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final WebViewFragmentInjector self = this;

        private WebViewFragmentInjector(
                AppComponentImpl componentImpl, WebViewFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectWebViewFragment(fragment);
        }

        /**
         * All members are set before the instance is returned. The fragment's own code must not
         * read them before inject has run.
         */
        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet variant. It uses BaseBottomSheetMembersInjector and sets four members, with no
     * navigation tracker.
     */
    private static final class SaveCardInfoBottomSheetInjector
            implements SaveCardInfoBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SaveCardInfoBottomSheetInjector self = this;

        private SaveCardInfoBottomSheetInjector(
                AppComponentImpl componentImpl, SaveCardInfoBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SaveCardInfoBottomSheet fragment) {
            injectSaveCardInfoBottomSheet(fragment);
        }

        /**
         * The bottom-sheet order is view model factory, feature flags provider, preferences,
         * analytics tracker. This differs from the fragment injectors, where analytics comes
         * second and preferences last.
         */
        private SaveCardInfoBottomSheet injectSaveCardInfoBottomSheet(
                SaveCardInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a CloudPaymentWebViewFragment with the five base fragment members. Despite its name,
     * it is used like the other fragment injectors.
     */
    private static final class CloudPaymentWebViewSubcomponent
            implements CloudPaymentWebViewFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentWebViewSubcomponent self = this;

        private CloudPaymentWebViewSubcomponent(
                AppComponentImpl componentImpl, CloudPaymentWebViewFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentWebViewFragment fragment) {
            injectCloudPaymentWebViewFragment(fragment);
        }

        /**
         * Same five calls and order as ArticlesFragmentInjector. Each provider is read again for
         * this instance.
         */
        private CloudPaymentWebViewFragment injectCloudPaymentWebViewFragment(
                CloudPaymentWebViewFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a CloudPaymentProcessingFragment with the five base fragment members.
     */
    private static final class CloudPaymentProcessingFragmentInjector
            implements CloudPaymentProcessingFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentProcessingFragmentInjector self = this;

        private CloudPaymentProcessingFragmentInjector(
                AppComponentImpl componentImpl, CloudPaymentProcessingFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentProcessingFragment fragment) {
            injectCloudPaymentProcessingFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order.
         */
        private CloudPaymentProcessingFragment injectCloudPaymentProcessingFragment(
                CloudPaymentProcessingFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for CloudPaymentInfoBottomSheet. It sets four members and no
     * navigation tracker.
     */
    private static final class CloudPaymentInfoBottomSheetInjector
            implements CloudPaymentInfoBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentInfoBottomSheetInjector self = this;

        private CloudPaymentInfoBottomSheetInjector(
                AppComponentImpl componentImpl, CloudPaymentInfoBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentInfoBottomSheet fragment) {
            injectCloudPaymentInfoBottomSheet(fragment);
        }

        /**
         * This uses the bottom-sheet order: view model factory, feature flags, preferences,
         * analytics tracker.
         */
        private CloudPaymentInfoBottomSheet injectCloudPaymentInfoBottomSheet(
                CloudPaymentInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for CVCInfoBottomSheet. The constructor's sheet argument is not
     * stored.
     */
    private static final class CVCInfoBottomSheetInjector
            implements CVCInfoBottomSheetSubcomponent {
        private final AppComponentImpl appComponent;

        private final CVCInfoBottomSheetInjector self = this;

        private CVCInfoBottomSheetInjector(
                AppComponentImpl appComponent, CVCInfoBottomSheet insance) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(CVCInfoBottomSheet fragment) {
            injectCVCInfoBottomSheet(fragment);
        }

        /**
         * This sets the same four bottom-sheet members, in the same order, as
         * SaveCardInfoBottomSheetInjector.
         */
        private CVCInfoBottomSheet injectCVCInfoBottomSheet(CVCInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(appComponent));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(appComponent).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            return instance;
        }
    }

    /**
     * Fills a CloudPaymentFragment with the five base fragment members.
     */
    private static final class CloudPaymentFragmentInjector
            implements CloudPaymentFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentFragmentInjector self = this;

        private CloudPaymentFragmentInjector(
                AppComponentImpl componentImpl, CloudPaymentFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentFragment fragment) {
            injectCloudPaymentFragment(fragment);
        }

        /**
         * All five members are set before return. A failed cast in any step stops injection, and
         * the members after it stay unset.
         */
        private CloudPaymentFragment injectCloudPaymentFragment(CloudPaymentFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a SuggestIdeaFragment with the five base fragment members.
     */
    private static final class SuggestIdeaFragmentInjector implements SuggestIdeaFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SuggestIdeaFragmentInjector self = this;

        private SuggestIdeaFragmentInjector(
                AppComponentImpl componentImpl, SuggestIdeaFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SuggestIdeaFragment fragment) {
            injectSuggestIdeaFragment(fragment);
        }

        /**
         * This uses the same call order as the other BaseFragmentMembersInjector uses.
         */
        private SuggestIdeaFragment injectSuggestIdeaFragment(SuggestIdeaFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a DashboardOnboardingFragment with the five base fragment members.
     */
    private static final class DashboardOnboardingFragmentInjector
            implements DashboardOnboardingFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final DashboardOnboardingFragmentInjector self = this;

        private DashboardOnboardingFragmentInjector(
                AppComponentImpl componentImpl, DashboardOnboardingFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(DashboardOnboardingFragment fragment) {
            injectDashboardOnboardingFragment(fragment);
        }

        /**
         * All members are set before return, in the fragment order.
         */
        private DashboardOnboardingFragment injectDashboardOnboardingFragment(
                DashboardOnboardingFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for SimpleTextBottomSheet. It sets four members and no navigation
     * tracker.
     */
    private static final class SimpleTextBottomSheetInjector
            implements SimpleTextBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SimpleTextBottomSheetInjector self = this;

        private SimpleTextBottomSheetInjector(
                AppComponentImpl componentImpl, SimpleTextBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SimpleTextBottomSheet fragment) {
            injectSimpleTextBottomSheet(fragment);
        }

        /**
         * This uses the bottom-sheet order of view model factory, feature flags, preferences,
         * analytics tracker.
         */
        private SimpleTextBottomSheet injectSimpleTextBottomSheet(SimpleTextBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for KVPBottomSheet. It sets the same four members as the other
     * bottom-sheet injectors.
     */
    private static final class KVPBottomSheetInjector implements KVPBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final KVPBottomSheetInjector self = this;

        private KVPBottomSheetInjector(AppComponentImpl componentImpl, KVPBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(KVPBottomSheet fragment) {
            injectKVPBottomSheet(fragment);
        }

        /**
         * All four members are set before return. A bottom sheet filled here never receives a
         * navigation tracker.
         */
        private KVPBottomSheet injectKVPBottomSheet(KVPBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for ExpressDeliveryBottomSheet. It sets four members, in the
     * bottom-sheet order.
     */
    private static final class ExpressDeliveryBottomSheetInjector
            implements ExpressDeliveryBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ExpressDeliveryBottomSheetInjector self = this;

        private ExpressDeliveryBottomSheetInjector(
                AppComponentImpl componentImpl, ExpressDeliveryBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ExpressDeliveryBottomSheet fragment) {
            injectExpressDeliveryBottomSheet(fragment);
        }

        /**
         * The view model factory comes first and the analytics tracker last, as in every
         * bottom-sheet injector here.
         */
        private ExpressDeliveryBottomSheet injectExpressDeliveryBottomSheet(
                ExpressDeliveryBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Bottom-sheet injector for NavigationButtonsBottomSheet. It sets four members and no
     * navigation tracker.
     */
    private static final class NavigationButtonsBottomSheetInjector
            implements NavigationButtonsBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NavigationButtonsBottomSheetInjector self = this;

        private NavigationButtonsBottomSheetInjector(
                AppComponentImpl componentImpl, NavigationButtonsBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NavigationButtonsBottomSheet fragment) {
            injectNavigationButtonsBottomSheet(fragment);
        }

        /**
         * This uses the same four calls and order as the other bottom-sheet injectors.
         */
        private NavigationButtonsBottomSheet injectNavigationButtonsBottomSheet(
                NavigationButtonsBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a GiftCertificateReadyFragment with the five base fragment members plus a gift helper.
     * It is the only injector in this file that sets an extra member.
     */
    private static final class GiftCertificateReadyFragmentInjector
            implements GiftCertificateReadyFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final GiftCertificateReadyFragmentInjector self = this;

        private GiftCertificateReadyFragmentInjector(
                AppComponentImpl componentImpl, GiftCertificateReadyFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(GiftCertificateReadyFragment fragment) {
            injectGiftCertificateReadyFragment(fragment);
        }

        /**
         * The five base members are set first, in the fragment order, and the gift helper is set
         * after them.
         */
        private GiftCertificateReadyFragment injectGiftCertificateReadyFragment(
                GiftCertificateReadyFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            // A new GiftHelper is built on every injection. Two fragments filled through this path
            // never share one helper object.
            GiftHelperMembersInjector.injectGiftHelper(instance, createGiftHelper());
            return instance;
        }

        /**
         * The helper is built from the application and the analytics tracker. Because the tracker
         * provider's get() is called here again, the helper and the fragment each hold whatever
         * that provider returned on a separate call.
         */
        private GiftHelper createGiftHelper() {
            return new GiftHelper(
                    AppComponentImpl.getApplication(componentImpl),
                    (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
        }
    }

    /**
     * Fills a GiftCertificateOrderDetailFragment with the five base fragment members. Unlike the
     * ready screen, it gets no gift helper.
     */
    private static final class GiftCertificateOrderDetailFragmentInjector
            implements GiftCertificateOrderDetailFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final GiftCertificateOrderDetailFragmentInjector self = this;

        private GiftCertificateOrderDetailFragmentInjector(
                AppComponentImpl componentImpl, GiftCertificateOrderDetailFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(GiftCertificateOrderDetailFragment fragment) {
            injectGiftCertificateOrderDetailFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order.
         */
        private GiftCertificateOrderDetailFragment injectGiftCertificateOrderDetailFragment(
                GiftCertificateOrderDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * The root component. Each injector in this file keeps a reference to the AppComponentImpl it
     * was built with and draws every member through its static accessors.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * These provider fields are not final, and the constructor body does not assign them
         * directly. They hold null until assigned, so any code that reads them during construction
         * must run after the step that sets them.
         */
        private javax.inject.Provider<CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFactoryProvider;

        private javax.inject.Provider<SignUpFragmentSubcomponent.Builder> signUpBuilderProvider;

        private javax.inject.Provider<StaticPageFragmentSubcomponent.Factory> staticPageFactoryProvider;

        private javax.inject.Provider<FaqFragmentSubcomponent.Builder> faqBuilderProvider;

        private javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFactoryProvider;

        /**
         * The modules and the application are kept in final fields so they stay reachable after
         * construction ends.
         */
        private final AppModule appModule;

        private final ChitaiGorodApplication application;

        private final ViewModelModule viewModelModule;

        /**
         * Entry point for the application object itself; it only delegates to
         * injectChitaiGorodApplication.
         */
        @Override
        public void inject(ChitaiGorodApplication application) {
            injectChitaiGorodApplication(application);
        }

        /**
         * Takes three modules and the application. networkModuleParam is not stored in a field, so
         * it is reachable only during the four initialize calls.
         */
        private AppComponentImpl(
                AppModule appModuleParam,
                NetworkModule networkModuleParam,
                ViewModelModule viewModelModuleParam,
                ChitaiGorodApplication applicationParam) {
            // The final fields are assigned before any initialize step runs. Those steps can
            // therefore read appModule, application and viewModelModule through this as well as
            // through their parameters.
            this.appModule = appModuleParam;
            this.application = applicationParam;
            this.viewModelModule = viewModelModuleParam;
            // The four initialize steps always run in this order inside the constructor. A step
            // that reads a provider set by an earlier step depends on that order, so keep it when
            // moving bindings between steps.
            initialize(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            initialize2(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            initialize3(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            initialize4(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
        }
    }

    /**
     * Fills a DeliveryPostFragment. It sets the view model factory, navigation tracker, analytics
     * tracker and feature flags through FragmentMembersInjector rather than
     * BaseFragmentMembersInjector.
     */
    private static final class DeliveryPostSubcomponent
            implements DeliveryPostFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final DeliveryPostSubcomponent self = this;

        private DeliveryPostSubcomponent(
                AppComponentImpl componentImpl, DeliveryPostFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(DeliveryPostFragment fragment) {
            injectDeliveryPostFragment(fragment);
        }

        /**
         * The member order matches the other fragment injectors, but preferences go through
         * CartMapper.injectPreferences instead of a members injector.
         */
        private DeliveryPostFragment injectDeliveryPostFragment(DeliveryPostFragment instance) {
            FragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            FragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            FragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            FragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            CartMapper.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Fills a ConstructorFragment with the five base fragment members.
     */
    private static final class ConstructorSubcomponent
            implements ConstructorFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ConstructorSubcomponent self = this;

        private ConstructorSubcomponent(
                AppComponentImpl componentImpl, ConstructorFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ConstructorFragment fragment) {
            injectConstructorFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order shared with
         * ArticlesFragmentInjector.
         */
        private ConstructorFragment injectConstructorFragment(ConstructorFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    instance,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    instance, AppComponentImpl.getCartProvider(componentImpl));
            BaseFragmentMembersInjector.injectPreferences(
                    instance, (AppPreferences) AppComponentImpl.preferencesProvider(componentImpl).get());
            return instance;
        }
    }
}
