/*
 * Builds the application-wide injection graph: a private component stores the app module,
 * view-model module and application instance, then passes them, together with the network module,
 * through four initialization steps called in a fixed sequence. It keeps providers of factories
 * and builders for the per-screen subcomponents used by fragments and bottom sheets. Injecting the
 * application itself is handed to a separate member-injection routine.
 */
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
     * Only code inside FragmentInjectors can construct this, because both the class and its
     * constructor are private. The constructor is the only place the final fields are set.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * This is a javax.inject Provider, so a factory is obtained on each get call rather than
         * being fixed at declaration. The field is not final and the constructor body does not
         * assign it directly.
         */
        private javax.inject.Provider<CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFactoryProvider;

        /**
         * This subcomponent and the FAQ one are reached through a Builder, while the other
         * subcomponents held here use a Factory. Callers must use the matching builder or factory
         * API for each.
         */
        private javax.inject.Provider<SignUpFragmentSubcomponent.Builder> signUpBuilderProvider;

        private javax.inject.Provider<StaticPageFragmentSubcomponent.Factory> staticPageFactoryProvider;

        private javax.inject.Provider<FaqFragmentSubcomponent.Builder> faqBuilderProvider;

        private javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFactoryProvider;

        /**
         * This, the application and the view-model module are kept as final fields. The network
         * module is not stored and is only passed to the initialization steps.
         */
        private final AppModule appModule;

        private final ChitaiGorodApplication application;

        private final ViewModelModule viewModelModule;

        /**
         * Member injection of the application is delegated to injectChitaiGorodApplication, so
         * this method adds no logic of its own.
         */
        @Override
        public void inject(ChitaiGorodApplication application) {
            injectChitaiGorodApplication(application);
        }

        /**
         * All four arguments are passed unchanged to each initialization step. Three of them are
         * also kept as fields for later use.
         */
        private AppComponentImpl(
                AppModule appModuleParam,
                NetworkModule networkModuleParam,
                ViewModelModule viewModelModuleParam,
                ChitaiGorodApplication applicationParam) {
            // The fields are assigned before any initialization step runs. This way every step
            // sees this object with its stored modules and application already set, not null.
            this.appModule = appModuleParam;
            this.application = applicationParam;
            this.viewModelModule = viewModelModuleParam;
            // The four initialization calls always run in this order with the same arguments.
            // Reordering them or dropping one changes which providers exist when the constructor
            // returns.
            initialize(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            initialize2(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            initialize3(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
            // This is the last step, so the component is only fully set up once it returns and the
            // constructor finishes.
            initialize4(appModuleParam, networkModuleParam, viewModelModuleParam, applicationParam);
        }
    }
}
