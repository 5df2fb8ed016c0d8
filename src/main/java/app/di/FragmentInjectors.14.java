package app.di;

import analytics.AnalyticsTracker;
import analytics2.NavigationTracker;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import dagger.internal.Preconditions;
import app.prefs.AppPreferences;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateManualValueFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftRulesBottomSheet;
import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;
import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;
import ru.cynetro.chitaigorod.ui.sales.SalesCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.BaseLibraFacetFiltersFragmentSubcomponent;
import app.di2.BookAsGiftBottomSheetSubcomponent;
import app.di2.BookAsGiftRulesBottomSheetSubcomponent;
import app.di2.ChitAiFragmentSubcomponent;
import app.di2.ConstructorCategoriesFilterFragmentSubcomponent;
import app.di2.ConstructorFacetFiltersFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.ConstructorListValuesFilterFragmentSubcomponent;
import app.di2.CouponListFragmentSubcomponent;
import app.di2.DarkModeBottomSheetSubcomponent;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent;
import app.di2.GiftCertificateCheckoutFragmentSubcomponent;
import app.di2.GiftCertificateInputFragmentSubcomponent;
import app.di2.GiftCertificateManualValueFragmentSubcomponent;
import app.di2.GiftReceiverContactsFragmentSubcomponent;
import app.di2.LibraListingCategoriesFilterFragmentSubcomponent;
import app.di2.LibraListingFacetFiltersFragmentSubcomponent;
import app.di2.LibraListingFragmentSubcomponent;
import app.di2.LibraListingListValuesFilterFragmentSubcomponent;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.OnboardingFragmentSubcomponent;
import app.di2.OnboardingLocationFragmentSubcomponent;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import app.di2.PlasticGiftCertificateInfoFragmentSubcomponent;
import app.di2.ProductFragmentSubcomponent;
import app.di2.RateProductBottomSheetSubcomponent;
import app.di2.SalesCategoriesFilterFragmentSubcomponent;
import app.di2.SalesFragmentSubcomponent;
import app.di2.SalesLibraFacetFiltersFragmentSubcomponent;
import app.di2.SalesListValuesFilterFragmentSubcomponent;
import app.di2.SbpInfoFragmentSubcomponent;
import app.di2.SearchSuggestionFragmentSubcomponent;
import app.di2.SelectGiftCertificateTypeFragmentSubcomponent;
import app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent;
import app.di2.SpecialOfferDetailFragmentSubcomponent;
import app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent;
import app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent;
import app.di2.TestWidgetFragmentSubcomponent;

// Injectors and factories that bind fragments and bottom sheets to the app component.
public final class FragmentInjectors {

    /**
     * This injector gives the articles screen the five base-fragment members, all drawn from the
     * shared app component.
     */
    private static final class ArticlesFragmentInjector implements ArticlesFragmentSubcomponent {
        private final ArticlesFragmentInjector self = this;

        private final AppComponentImpl component;

        private ArticlesFragmentInjector(
                AppComponentImpl component,
                ArticlesFragment fragment) {

            this.component = component;
        }

        /**
         * Nothing is cached in this injector. Every provider is queried again on each inject call,
         * so injecting two fragments runs two full rounds of get() calls against the component.
         */
        private ArticlesFragment injectArticlesFragment(ArticlesFragment fragment) {
            // The cast narrows the provider result to the parameter type of
            // injectViewModelFactory. If the provider ever hands back something else, this line
            // fails at runtime with a ClassCastException before any member is set.
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            // The cart provider is passed on exactly as the component returns it, without a get().
            // The other four members are resolved to instances here instead.
            BaseFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.getCartProvider(component));
            BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(ArticlesFragment fragment) {
            // The helper returns the same instance it was given, after setting its members in
            // place. Dropping the return value loses nothing.
            injectArticlesFragment(fragment);
        }
    }

    /**
     * Every factory in this class stores the same app component. Each create call builds a new
     * subcomponent around that one instance, so all screens resolve their dependencies from a
     * common source.
     */
    private static final class ConstructorBuilder implements ConstructorFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorFragmentSubcomponent create(ConstructorFragment fragment) {
            // The fragment is checked before the subcomponent is built. Whatever Preconditions.checkNotNull does
            // with a null therefore happens at the factory call, not later during injection.
            Preconditions.checkNotNull(fragment);
            return new ConstructorSubcomponent(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the constructor facet filters.
     */
    private static final class ConstructorFacetFiltersBuilder implements ConstructorFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorFacetFiltersFragmentSubcomponent create(ConstructorFacetFiltersFragment fragment) {
            // The check comes before the injector is built, so a missing fragment is caught at the
            // factory call.
            Preconditions.checkNotNull(fragment);
            return new ConstructorFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the constructor list-values filter.
     */
    private static final class ConstructorListValuesFilterBuilder implements ConstructorListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorListValuesFilterFragmentSubcomponent create(ConstructorListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ConstructorListValuesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the constructor categories filter.
     */
    private static final class ConstructorCategoriesFilterBuilder implements ConstructorCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorCategoriesFilterFragmentSubcomponent create(ConstructorCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ConstructorCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the test widget screen.
     */
    private static final class TestWidgetBuilder implements TestWidgetFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private TestWidgetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public TestWidgetFragmentSubcomponent create(TestWidgetFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TestWidgetInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the book-as-gift sheet.
     */
    private static final class BookAsGiftBottomSheetSubcomponentBuilder implements BookAsGiftBottomSheetSubcomponent.Factory {
        private final AppComponentImpl component;

        private BookAsGiftBottomSheetSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BookAsGiftBottomSheetSubcomponent create(BookAsGiftBottomSheet sheet) {
            // The sheet is checked before its injector is created, following the same order as the
            // fragment factories.
            Preconditions.checkNotNull(sheet);
            return new BookAsGiftBottomSheetInjector(component, sheet);
        }
    }

    /**
     * This factory creates the injector for the book-as-gift rules sheet.
     */
    private static final class BookAsGiftRulesSheetBuilder implements BookAsGiftRulesBottomSheetSubcomponent.Factory {
        private final AppComponentImpl component;

        private BookAsGiftRulesSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BookAsGiftRulesBottomSheetSubcomponent create(BookAsGiftRulesBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new BookAsGiftRulesBottomSheetInjector(component, sheet);
        }
    }

    /**
     * This factory creates the injector for the gift receiver contacts screen.
     */
    private static final class GiftReceiverContactsBuilder implements GiftReceiverContactsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private GiftReceiverContactsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftReceiverContactsFragmentSubcomponent create(GiftReceiverContactsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new GiftReceiverContactsInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the gift certificate type selection screen.
     */
    private static final class SelectGiftCertificateTypeBuilder implements SelectGiftCertificateTypeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SelectGiftCertificateTypeBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SelectGiftCertificateTypeFragmentSubcomponent create(SelectGiftCertificateTypeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectGiftCertificateTypeInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the electronic gift certificate info screen.
     */
    private static final class ElectronicGiftCertificateBuilder implements ElectronicGiftCertificateInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ElectronicGiftCertificateBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ElectronicGiftCertificateInfoFragmentSubcomponent create(ElectronicGiftCertificateInfoFragment fragment) {
            // The fragment is checked first, and then an injector bound to the shared component is
            // created.
            Preconditions.checkNotNull(fragment);
            return new ElectronicGiftCertificateInfoInjector(component, fragment);
        }
    }

    /**
     * This factory creates the plastic certificate injector, which populates its fragment through
     * the bottom-sheet path.
     */
    private static final class PlasticGiftCertificateBuilder implements PlasticGiftCertificateInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private PlasticGiftCertificateBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public PlasticGiftCertificateInfoFragmentSubcomponent create(PlasticGiftCertificateInfoFragment fragment) {
            // The fragment is checked first. The injector built next keeps only the component, so
            // the factory call is the one point where the fragment itself is inspected.
            Preconditions.checkNotNull(fragment);
            return new PlasticGiftCertificateInfoInjector(component, fragment);
        }
    }

    /**
     * This injector holds only the app component. The fragment passed to the constructor is not
     * kept, so one injector can populate any instance handed to inject.
     */
    private static final class PlasticGiftCertificateInfoInjector implements PlasticGiftCertificateInfoFragmentSubcomponent {
        private final PlasticGiftCertificateInfoInjector self = this;

        private final AppComponentImpl component;

        private PlasticGiftCertificateInfoInjector(
                AppComponentImpl component,
                PlasticGiftCertificateInfoFragment fragment) {

            this.component = component;
        }

        /**
         * Although this type is named as a fragment, it is populated through the bottom-sheet
         * member injector. It therefore receives no navigation tracker. Switching to
         * BaseFragmentMembersInjector would add that fifth member.
         */
        private PlasticGiftCertificateInfoFragment injectPlasticGiftCertificateInfoFragment(PlasticGiftCertificateInfoFragment fragment) {
            // The cast must match the factory type that the bottom-sheet injector takes. A
            // mismatch fails here at runtime, and no member of the sheet is set.
            BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectCartProvider(fragment, AppComponentImpl.getCartProvider(component));
            BaseBottomSheetMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(PlasticGiftCertificateInfoFragment fragment) {
            // This populates the given sheet in place. The helper's return value is that same
            // instance, so it is not needed here.
            injectPlasticGiftCertificateInfoFragment(fragment);
        }
    }

    /**
     * This factory creates the checkout injector for gift-certificate checkout screens.
     */
    private static final class CheckoutBuilder implements GiftCertificateCheckoutFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private CheckoutBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateCheckoutFragmentSubcomponent create(GiftCertificateCheckoutFragment fragment) {
            // The fragment is checked before the checkout injector is built. That injector keeps
            // only the component, so this is the only point where the fragment is inspected.
            Preconditions.checkNotNull(fragment);
            return new CheckoutFragmentInjector(component, fragment);
        }
    }

    /**
     * This injector gives the gift-certificate checkout screen the five base-fragment members, all
     * drawn from the shared app component.
     */
    private static final class CheckoutFragmentInjector implements GiftCertificateCheckoutFragmentSubcomponent {
        private final CheckoutFragmentInjector self = this;

        private final AppComponentImpl component;

        private CheckoutFragmentInjector(
                AppComponentImpl component,
                GiftCertificateCheckoutFragment fragment) {

            this.component = component;
        }

        private GiftCertificateCheckoutFragment injectCheckoutFragment(GiftCertificateCheckoutFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            // The cart provider goes in as the component returns it. Every other member on this
            // screen is first resolved through get().
            BaseFragmentMembersInjector.injectCartProvider(fragment, AppComponentImpl.getCartProvider(component));
            BaseFragmentMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(GiftCertificateCheckoutFragment fragment) {
            injectCheckoutFragment(fragment);
        }
    }

    /**
     * This factory creates the manual-value injector. The screen it serves is populated through
     * the bottom-sheet path.
     */
    private static final class ManualValueBuilder implements GiftCertificateManualValueFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ManualValueBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateManualValueFragmentSubcomponent create(GiftCertificateManualValueFragment fragment) {
            // The fragment is checked here because the injector's constructor keeps only the
            // component and never looks at the fragment.
            Preconditions.checkNotNull(fragment);
            return new GiftCertificateManualValueInjector(component, fragment);
        }
    }

    /**
     * This injector gives the manual-value screen the four bottom-sheet members, taken from the
     * shared app component.
     */
    private static final class GiftCertificateManualValueInjector implements GiftCertificateManualValueFragmentSubcomponent {
        private final GiftCertificateManualValueInjector self = this;

        private final AppComponentImpl component;

        private GiftCertificateManualValueInjector(
                AppComponentImpl component,
                GiftCertificateManualValueFragment fragment) {

            this.component = component;
        }

        /**
         * This fragment goes through the bottom-sheet member injector, just like the plastic
         * certificate screen. It gets four members and no navigation tracker.
         */
        private GiftCertificateManualValueFragment injectFragment(GiftCertificateManualValueFragment fragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectCartProvider(fragment, AppComponentImpl.getCartProvider(component));
            BaseBottomSheetMembersInjector.injectPreferences(fragment, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(fragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(GiftCertificateManualValueFragment fragment) {
            injectFragment(fragment);
        }
    }

    /**
     * This factory creates the dashboard subcomponent.
     */
    private static final class DashboardBuilder implements DashboardFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private DashboardBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DashboardFragmentSubcomponent create(DashboardFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DashboardSubcomponentImpl(component, fragment);
        }
    }

    /**
     * This factory creates the active sessions subcomponent.
     */
    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ActiveSessionsSubcomponent(component, fragment);
        }
    }

    /**
     * This factory creates the dark-mode sheet injector.
     */
    private static final class DarkModeSheetBuilder implements DarkModeBottomSheetSubcomponent.Factory {
        private final AppComponentImpl component;

        private DarkModeSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DarkModeBottomSheetSubcomponent create(DarkModeBottomSheet sheet) {
            // The sheet is checked here because the injector's constructor keeps only the
            // component and never looks at the sheet.
            Preconditions.checkNotNull(sheet);
            return new DarkModeBottomSheetInjector(component, sheet);
        }
    }

    /**
     * This injector gives the dark-mode sheet its four bottom-sheet members from the shared app
     * component.
     */
    private static final class DarkModeBottomSheetInjector implements DarkModeBottomSheetSubcomponent {
        private final DarkModeBottomSheetInjector self = this;

        private final AppComponentImpl component;

        private DarkModeBottomSheetInjector(
                AppComponentImpl component,
                DarkModeBottomSheet sheet) {

            this.component = component;
        }

        /**
         * Bottom sheets receive four members and fragments receive five. Only the
         * BaseFragmentMembersInjector path injects a navigation tracker.
         */
        private DarkModeBottomSheet injectDarkModeSheet(DarkModeBottomSheet sheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(sheet, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectCartProvider(sheet, AppComponentImpl.getCartProvider(component));
            BaseBottomSheetMembersInjector.injectPreferences(sheet, (AppPreferences) AppComponentImpl.preferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(sheet, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return sheet;
        }

        @Override
        public void inject(DarkModeBottomSheet sheet) {
            injectDarkModeSheet(sheet);
        }
    }

    /**
     * This factory creates the product screen injector.
     */
    private static final class ProductBuilder implements ProductFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ProductBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ProductFragmentSubcomponent create(ProductFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProductInjector(component, fragment);
        }
    }

    /**
     * This factory creates the rate-product sheet injector.
     */
    private static final class RateProductSheetBuilder implements RateProductBottomSheetSubcomponent.Factory {
        private final AppComponentImpl component;

        private RateProductSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public RateProductBottomSheetSubcomponent create(RateProductBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new RateProductBottomSheetInjector(component, sheet);
        }
    }

    /**
     * This factory creates the injector for the listing categories filter.
     */
    private static final class LibraCategoriesFilterBuilder implements LibraListingCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingCategoriesFilterFragmentSubcomponent create(LibraListingCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the listing list-values filter.
     */
    private static final class LibraListValuesFilterBuilder implements LibraListingListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingListValuesFilterFragmentSubcomponent create(LibraListingListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingListValuesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the listing facet filters.
     */
    private static final class LibraFacetFiltersBuilder implements LibraListingFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingFacetFiltersFragmentSubcomponent create(LibraListingFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * This factory creates the listing screen injector.
     */
    private static final class LibraListingBuilder implements LibraListingFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraListingBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingFragmentSubcomponent create(LibraListingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the sales list-values filter.
     */
    private static final class SalesListValuesFilterBuilder implements SalesListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesListValuesFilterFragmentSubcomponent create(SalesListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesListValuesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the sales categories filter.
     */
    private static final class SalesCategoriesFilterBuilder implements SalesCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesCategoriesFilterFragmentSubcomponent create(SalesCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the base facet filters fragment type itself. The
     * listing, sales and special offer variants each have their own factories.
     */
    private static final class BaseLibraFacetFiltersBuilder implements BaseLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private BaseLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BaseLibraFacetFiltersFragmentSubcomponent create(BaseLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BaseLibraFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the sales facet filters.
     */
    private static final class SalesLibraFacetFiltersBuilder implements SalesLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesLibraFacetFiltersFragmentSubcomponent create(SalesLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesLibraFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * This factory creates the sales screen injector.
     */
    private static final class SalesBuilder implements SalesFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesFragmentSubcomponent create(SalesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesInjector(component, fragment);
        }
    }

    /**
     * This factory creates the special offer detail injector.
     */
    private static final class SpecialOfferDetailBuilder implements SpecialOfferDetailFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferDetailBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailFragmentSubcomponent create(SpecialOfferDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the special offer facet filters.
     */
    private static final class SpecialOfferLibraFacetFiltersBuilder implements SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent create(SpecialOfferDetailLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailLibraFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the special offer list-values filter.
     */
    private static final class SpecialOfferListValuesFilterBuilder implements SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailListValuesFilterFragmentSubcomponent create(SpecialOfferDetailListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailListValuesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the special offer categories filter.
     */
    private static final class SpecialOfferCategoriesFilterBuilder implements SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailCategoriesFilterFragmentSubcomponent create(SpecialOfferDetailCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the gift certificate input screen during order
     * creation.
     */
    private static final class GiftCertificateInputBuilder implements GiftCertificateInputFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private GiftCertificateInputBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateInputFragmentSubcomponent create(GiftCertificateInputFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new GiftCertificateInputInjector(component, fragment);
        }
    }

    /**
     * This factory creates the coupon list injector.
     */
    private static final class CouponListBuilder implements CouponListFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private CouponListBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public CouponListFragmentSubcomponent create(CouponListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new CouponListInjector(component, fragment);
        }
    }

    /**
     * This factory creates the search suggestion injector.
     */
    private static final class SearchSuggestionBuilder implements SearchSuggestionFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SearchSuggestionBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SearchSuggestionFragmentSubcomponent create(SearchSuggestionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchSuggestionInjector(component, fragment);
        }
    }

    /**
     * This factory creates the notification settings injector.
     */
    private static final class NotificationSettingsBuilder implements NotificationSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private NotificationSettingsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotificationSettingsInjector(component, fragment);
        }
    }

    /**
     * This factory creates the injector for the payment info screen.
     */
    private static final class SbpInfoBuilder implements SbpInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SbpInfoBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SbpInfoFragmentSubcomponent create(SbpInfoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SbpInfoInjector(component, fragment);
        }
    }





    /**
     * This factory creates the ChitAi screen subcomponent.
     */
    private static final class ChitAiBuilder implements ChitAiFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ChitAiBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ChitAiFragmentSubcomponent create(ChitAiFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ChitAiSubcomponent(component, fragment);
        }
    }

    /**
     * This factory creates the subcomponent for the loyalty registration success screen.
     */
    private static final class LoyaltyRegistrationSuccessBuilder implements LoyaltyRegistrationSuccessFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LoyaltyRegistrationSuccessBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LoyaltyRegistrationSuccessFragmentSubcomponent create(LoyaltyRegistrationSuccessFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoyaltyRegistrationSuccessSubcomponent(component, fragment);
        }
    }
}
