package app.di;

import analytics.AnalyticsTracker;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import common.CommonFragmentMembersInjector;
import delivery.DeliveryPostFragmentMembersInjector;
import app.prefs.AppPreferences;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BookAsGiftBottomSheetSubcomponent;
import app.di2.BookAsGiftRulesBottomSheetSubcomponent;
import app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConstructorCategoriesFilterFragmentSubcomponent;
import app.di2.ConstructorFacetFiltersFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.ConstructorListValuesFilterFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent;
import app.di2.GiftCertificateCheckoutFragmentSubcomponent;
import app.di2.GiftCertificateInputFragmentSubcomponent;
import app.di2.GiftCertificateManualValueFragmentSubcomponent;
import app.di2.GiftReceiverContactsFragmentSubcomponent;
import app.di2.PlasticGiftCertificateInfoFragmentSubcomponent;
import app.di2.SelectGiftCertificateTypeFragmentSubcomponent;
import app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent;
import app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent;
import app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent;
import app.di2.TestWidgetFragmentSubcomponent;
import dagger.internal.Preconditions;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateManualValueFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftRulesBottomSheet;
import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;

// This file shows part of the class FragmentInjectors; the other parts are in other files.
// This part holds the injectors that fill the members of fragments and bottom sheets.
// Used here, declared in other parts:
//   private static final class AppComponentImpl implements AppComponent
//   static Provider analyticsTrackerProvider(AppComponentImpl)
//   static Provider navigationTrackerProvider(AppComponentImpl)
//   static Provider appPreferencesProvider(AppComponentImpl)
//   static Provider viewModelFactoryProvider(AppComponentImpl)
//   static FeatureFlagsProvider featureFlagsProvider(AppComponentImpl)
//   private static final class ActiveSessionsSubcomponent implements ActiveSessionsFragmentSubcomponent
public final class FragmentInjectors {

    /**
     * Injector for DeliveryPostFragment. Every value it hands out is read through the application
     * component held here, at the moment inject is called.
     */
    private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {

        private final AppComponentImpl componentImpl;
        private final DeliveryPostSubcomponent self = this;

        @Override
        public void inject(DeliveryPostFragment fragment) {
            // No null check happens here. The fragment goes straight into the first setter call,
            // and calling inject twice repeats every provider lookup.
            injectDeliveryPostFragment(fragment);
        }

        /**
         * Fills five members in a fixed sequence. The first four go through
         * CommonFragmentMembersInjector, but preferences go through
         * DeliveryPostFragmentMembersInjector.injectPreferencesProvider. This fragment therefore
         * takes AppPreferences through its own setter, not through the injectAppPreferences call
         * that the other full fragments in this part use. Moving that line to the common injector
         * changes which setter receives the preferences.
         */
        private DeliveryPostFragment injectDeliveryPostFragment(DeliveryPostFragment deliveryPostFragment) {
            // Each provider used here is a raw Provider, so get() yields Object and the cast picks
            // the type. If the binding behind a provider ever yields another type, the cast throws
            // ClassCastException when this runs, the first time the fragment is injected.
            CommonFragmentMembersInjector.injectViewModelFactory(deliveryPostFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            CommonFragmentMembersInjector.injectNavigationTracker(deliveryPostFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            CommonFragmentMembersInjector.injectAnalyticsTracker(deliveryPostFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            // featureFlagsProvider hands back a FeatureFlagsProvider directly, so there is no
            // get() and no cast. It is still looked up through the component on every inject call,
            // like the other members.
            CommonFragmentMembersInjector.injectFeatureFlagsProvider(deliveryPostFragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            // None of these lines reads anything an earlier line set, and every argument comes
            // from the component rather than from the fragment. The order therefore only decides
            // the sequence in which the providers are queried.
            DeliveryPostFragmentMembersInjector.injectPreferencesProvider(deliveryPostFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            // The same instance that came in is returned, so a caller can chain on it. inject
            // ignores the value.
            return deliveryPostFragment;
        }

        /**
         * Stores the application component as given. All later lookups go through it, so it must
         * be the component whose bindings this fragment is meant to see.
         */
        private DeliveryPostSubcomponent(AppComponentImpl componentImpl,
                                DeliveryPostFragment deliveryPostFragment) {
            this.componentImpl = componentImpl;
        }

    }

    /**
     * Factory for the active sessions subcomponent. Unlike the injectors in this part, it builds a
     * subcomponent on request and checks its argument first.
     */
    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {

        private final AppComponentImpl component;

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // The fragment goes through Preconditions.checkNotNull before any subcomponent exists.
            // Construction only happens once that check has returned.
            Preconditions.checkNotNull(fragment);
            // Each call builds a new ActiveSessionsSubcomponent. All of them share the single
            // component this factory was created with.
            return new ActiveSessionsSubcomponent(component, fragment);
        }

        /**
         * Keeps the component for every subcomponent this factory will create. It is stored as
         * given, without a check.
         */
        private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

    }

    /**
     * Injector for BonusTransactionListFragment. It sets the five members every
     * BaseFragmentMembersInjector user in this part receives: view model factory, navigation
     * tracker, analytics tracker, feature flags and preferences, in that order.
     */
    private static final class BonusTransactionListInjector implements BonusTransactionListFragmentSubcomponent {

        private final AppComponentImpl component;
        private final BonusTransactionListInjector self = this;

        @Override
        public void inject(BonusTransactionListFragment fragment) {
            // The returned instance is dropped, so inject has no result. A null fragment is not
            // caught here and goes to the first setter as is.
            injectFragment(fragment);
        }

        /**
         * The five setters take arguments that come only from the component. The order fixes just
         * the sequence of provider queries, and the fragment is returned unchanged in identity.
         */
        private BonusTransactionListFragment injectFragment(BonusTransactionListFragment bonusTransactionListFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(bonusTransactionListFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(bonusTransactionListFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(bonusTransactionListFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(bonusTransactionListFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(bonusTransactionListFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return bonusTransactionListFragment;
        }

        private BonusTransactionListInjector(AppComponentImpl component,
                                BonusTransactionListFragment bonusTransactionListFragment) {
            // The component is stored as given, without a check. A null here only surfaces when
            // inject first reads a provider through it.
            this.component = component;
        }

    }

    /**
     * Injector for CatalogLibraFacetFiltersFragment, with the same five base fragment members.
     */
    private static final class CatalogLibraFacetFiltersInjector implements CatalogLibraFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final CatalogLibraFacetFiltersInjector self = this;

        @Override
        public void inject(CatalogLibraFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Every member is fetched again on each call, so the fragment gets whatever each provider
         * yields at injection time.
         */
        private CatalogLibraFacetFiltersFragment injectFragment(
                CatalogLibraFacetFiltersFragment catalogLibraFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    catalogLibraFacetFiltersFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    catalogLibraFacetFiltersFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    catalogLibraFacetFiltersFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    catalogLibraFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    catalogLibraFacetFiltersFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return catalogLibraFacetFiltersFragment;
        }

        private CatalogLibraFacetFiltersInjector(AppComponentImpl component,
                                CatalogLibraFacetFiltersFragment catalogLibraFacetFiltersFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for BuyGiftCertificatePaymentTypeFragment. It is filled as a full fragment and so
     * also gets a navigation tracker, unlike the certificate info sheets.
     */
    private static final class BuyGiftCertificatePaymentTypeInjector implements BuyGiftCertificatePaymentTypeFragmentSubcomponent {

        private final AppComponentImpl component;
        private final BuyGiftCertificatePaymentTypeInjector self = this;

        @Override
        public void inject(BuyGiftCertificatePaymentTypeFragment fragment) {
            injectFragment(fragment);
        }

        private BuyGiftCertificatePaymentTypeFragment injectFragment(
                BuyGiftCertificatePaymentTypeFragment buyGiftCertificatePaymentTypeFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    buyGiftCertificatePaymentTypeFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    buyGiftCertificatePaymentTypeFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    buyGiftCertificatePaymentTypeFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    buyGiftCertificatePaymentTypeFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    buyGiftCertificatePaymentTypeFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return buyGiftCertificatePaymentTypeFragment;
        }

        private BuyGiftCertificatePaymentTypeInjector(AppComponentImpl component,
                                BuyGiftCertificatePaymentTypeFragment buyGiftCertificatePaymentTypeFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for GiftCertificateManualValueFragment. Despite the fragment name it is filled
     * through BaseBottomSheetMembersInjector, so switching it to BaseFragmentMembersInjector would
     * change which setters run.
     */
    private static final class GiftCertificateManualValueInjector implements GiftCertificateManualValueFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftCertificateManualValueInjector self = this;

        @Override
        public void inject(GiftCertificateManualValueFragment fragment) {
            injectFragment(fragment);
        }

        private GiftCertificateManualValueFragment injectFragment(
                GiftCertificateManualValueFragment giftCertificateManualValueFragment) {
            // Bottom sheets get four members through BaseBottomSheetMembersInjector: view model
            // factory, feature flags, preferences, then analytics. There is no navigation tracker,
            // and analytics comes last rather than third as in the fragment injectors.
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    giftCertificateManualValueFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    giftCertificateManualValueFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    giftCertificateManualValueFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    giftCertificateManualValueFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return giftCertificateManualValueFragment;
        }

        private GiftCertificateManualValueInjector(AppComponentImpl component,
                                GiftCertificateManualValueFragment giftCertificateManualValueFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for GiftCertificateCheckoutFragment. Its helper is named injectCheckoutFragment but
     * runs the same five base fragment setters as the others.
     */
    private static final class CheckoutFragmentInjector implements GiftCertificateCheckoutFragmentSubcomponent {

        private final AppComponentImpl component;
        private final CheckoutFragmentInjector self = this;

        @Override
        public void inject(GiftCertificateCheckoutFragment fragment) {
            injectCheckoutFragment(fragment);
        }

        private GiftCertificateCheckoutFragment injectCheckoutFragment(
                GiftCertificateCheckoutFragment giftCertificateCheckoutFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    giftCertificateCheckoutFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    giftCertificateCheckoutFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    giftCertificateCheckoutFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    giftCertificateCheckoutFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    giftCertificateCheckoutFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return giftCertificateCheckoutFragment;
        }

        private CheckoutFragmentInjector(AppComponentImpl component,
                                GiftCertificateCheckoutFragment giftCertificateCheckoutFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for PlasticGiftCertificateInfoFragment. Like the manual value screen it is filled
     * as a bottom sheet, with four members and no navigation tracker.
     */
    private static final class PlasticGiftCertificateInfoInjector implements PlasticGiftCertificateInfoFragmentSubcomponent {

        private final AppComponentImpl component;
        private final PlasticGiftCertificateInfoInjector self = this;

        @Override
        public void inject(PlasticGiftCertificateInfoFragment fragment) {
            injectFragment(fragment);
        }

        private PlasticGiftCertificateInfoFragment injectFragment(
                PlasticGiftCertificateInfoFragment plasticGiftCertificateInfoFragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    plasticGiftCertificateInfoFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    plasticGiftCertificateInfoFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    plasticGiftCertificateInfoFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    plasticGiftCertificateInfoFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return plasticGiftCertificateInfoFragment;
        }

        private PlasticGiftCertificateInfoInjector(AppComponentImpl component,
                                PlasticGiftCertificateInfoFragment plasticGiftCertificateInfoFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for ElectronicGiftCertificateInfoFragment, filled the same way as the plastic
     * certificate info sheet.
     */
    private static final class ElectronicGiftCertificateInfoInjector implements ElectronicGiftCertificateInfoFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ElectronicGiftCertificateInfoInjector self = this;

        @Override
        public void inject(ElectronicGiftCertificateInfoFragment fragment) {
            injectFragment(fragment);
        }

        private ElectronicGiftCertificateInfoFragment injectFragment(
                ElectronicGiftCertificateInfoFragment electronicGiftCertificateInfoFragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    electronicGiftCertificateInfoFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    electronicGiftCertificateInfoFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    electronicGiftCertificateInfoFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    electronicGiftCertificateInfoFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return electronicGiftCertificateInfoFragment;
        }

        private ElectronicGiftCertificateInfoInjector(AppComponentImpl component,
                                ElectronicGiftCertificateInfoFragment electronicGiftCertificateInfoFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for SelectGiftCertificateTypeFragment, using the five base fragment setters.
     */
    private static final class SelectGiftCertificateTypeInjector implements SelectGiftCertificateTypeFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SelectGiftCertificateTypeInjector self = this;

        @Override
        public void inject(SelectGiftCertificateTypeFragment fragment) {
            injectFragment(fragment);
        }

        private SelectGiftCertificateTypeFragment injectFragment(
                SelectGiftCertificateTypeFragment selectGiftCertificateTypeFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    selectGiftCertificateTypeFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    selectGiftCertificateTypeFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    selectGiftCertificateTypeFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    selectGiftCertificateTypeFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    selectGiftCertificateTypeFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return selectGiftCertificateTypeFragment;
        }

        private SelectGiftCertificateTypeInjector(AppComponentImpl component,
                                SelectGiftCertificateTypeFragment selectGiftCertificateTypeFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for GiftReceiverContactsFragment, using the five base fragment setters.
     */
    private static final class GiftReceiverContactsInjector implements GiftReceiverContactsFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftReceiverContactsInjector self = this;

        @Override
        public void inject(GiftReceiverContactsFragment fragment) {
            injectFragment(fragment);
        }

        private GiftReceiverContactsFragment injectFragment(
                GiftReceiverContactsFragment giftReceiverContactsFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    giftReceiverContactsFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    giftReceiverContactsFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    giftReceiverContactsFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    giftReceiverContactsFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    giftReceiverContactsFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return giftReceiverContactsFragment;
        }

        private GiftReceiverContactsInjector(AppComponentImpl component,
                                GiftReceiverContactsFragment giftReceiverContactsFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for BookAsGiftRulesBottomSheet, using the four bottom sheet setters.
     */
    private static final class BookAsGiftRulesBottomSheetInjector implements BookAsGiftRulesBottomSheetSubcomponent {

        private final AppComponentImpl component;
        private final BookAsGiftRulesBottomSheetInjector self = this;

        @Override
        public void inject(BookAsGiftRulesBottomSheet sheet) {
            injectSheet(sheet);
        }

        private BookAsGiftRulesBottomSheet injectSheet(
                BookAsGiftRulesBottomSheet bookAsGiftRulesBottomSheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    bookAsGiftRulesBottomSheet, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    bookAsGiftRulesBottomSheet, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    bookAsGiftRulesBottomSheet, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    bookAsGiftRulesBottomSheet, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return bookAsGiftRulesBottomSheet;
        }

        private BookAsGiftRulesBottomSheetInjector(AppComponentImpl component,
                                BookAsGiftRulesBottomSheet bookAsGiftRulesBottomSheet) {
            this.component = component;
        }

    }

    /**
     * Injector for BookAsGiftBottomSheet. It matches the rules sheet step for step.
     */
    private static final class BookAsGiftBottomSheetInjector implements BookAsGiftBottomSheetSubcomponent {

        private final AppComponentImpl component;
        private final BookAsGiftBottomSheetInjector self = this;

        @Override
        public void inject(BookAsGiftBottomSheet sheet) {
            injectSheet(sheet);
        }

        private BookAsGiftBottomSheet injectSheet(
                BookAsGiftBottomSheet bookAsGiftBottomSheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    bookAsGiftBottomSheet, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    bookAsGiftBottomSheet, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    bookAsGiftBottomSheet, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    bookAsGiftBottomSheet, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return bookAsGiftBottomSheet;
        }

        private BookAsGiftBottomSheetInjector(AppComponentImpl component,
                                BookAsGiftBottomSheet bookAsGiftBottomSheet) {
            this.component = component;
        }

    }

    /**
     * Injector for GiftCertificateInputFragment. It uses the bottom sheet setters even though the
     * type is called a fragment.
     */
    private static final class GiftCertificateInputInjector implements GiftCertificateInputFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftCertificateInputInjector self = this;

        @Override
        public void inject(GiftCertificateInputFragment fragment) {
            injectFragment(fragment);
        }

        private GiftCertificateInputFragment injectFragment(
                GiftCertificateInputFragment giftCertificateInputFragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(
                    giftCertificateInputFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(
                    giftCertificateInputFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(
                    giftCertificateInputFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(
                    giftCertificateInputFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            return giftCertificateInputFragment;
        }

        private GiftCertificateInputInjector(AppComponentImpl component,
                                GiftCertificateInputFragment giftCertificateInputFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for TestWidgetFragment. It receives the same five members as any other base
     * fragment here.
     */
    private static final class TestWidgetInjector implements TestWidgetFragmentSubcomponent {

        private final AppComponentImpl component;
        private final TestWidgetInjector self = this;

        @Override
        public void inject(TestWidgetFragment fragment) {
            injectFragment(fragment);
        }

        private TestWidgetFragment injectFragment(TestWidgetFragment testWidgetFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    testWidgetFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    testWidgetFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    testWidgetFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    testWidgetFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    testWidgetFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return testWidgetFragment;
        }

        private TestWidgetInjector(AppComponentImpl component,
                                TestWidgetFragment testWidgetFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for ConstructorCategoriesFilterFragment, using the five base fragment setters.
     */
    private static final class ConstructorCategoriesFilterInjector implements ConstructorCategoriesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorCategoriesFilterInjector self = this;

        @Override
        public void inject(ConstructorCategoriesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorCategoriesFilterFragment injectFragment(
                ConstructorCategoriesFilterFragment constructorCategoriesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    constructorCategoriesFilterFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    constructorCategoriesFilterFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    constructorCategoriesFilterFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    constructorCategoriesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    constructorCategoriesFilterFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return constructorCategoriesFilterFragment;
        }

        private ConstructorCategoriesFilterInjector(AppComponentImpl component,
                                ConstructorCategoriesFilterFragment constructorCategoriesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for ConstructorListValuesFilterFragment, using the five base fragment setters.
     */
    private static final class ConstructorListValuesFilterInjector implements ConstructorListValuesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorListValuesFilterInjector self = this;

        @Override
        public void inject(ConstructorListValuesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorListValuesFilterFragment injectFragment(
                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    constructorListValuesFilterFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    constructorListValuesFilterFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    constructorListValuesFilterFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    constructorListValuesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    constructorListValuesFilterFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return constructorListValuesFilterFragment;
        }

        private ConstructorListValuesFilterInjector(AppComponentImpl component,
                                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for ConstructorFacetFiltersFragment, using the five base fragment setters.
     */
    private static final class ConstructorFacetFiltersInjector implements ConstructorFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorFacetFiltersInjector self = this;

        @Override
        public void inject(ConstructorFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorFacetFiltersFragment injectFragment(
                ConstructorFacetFiltersFragment constructorFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    constructorFacetFiltersFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    constructorFacetFiltersFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    constructorFacetFiltersFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    constructorFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    constructorFacetFiltersFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return constructorFacetFiltersFragment;
        }

        private ConstructorFacetFiltersInjector(AppComponentImpl component,
                                ConstructorFacetFiltersFragment constructorFacetFiltersFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for ConstructorFragment. It keeps the component in a field named componentImpl, but
     * the steps match the other base fragment injectors.
     */
    private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {

        private final AppComponentImpl componentImpl;
        private final ConstructorSubcomponent self = this;

        @Override
        public void inject(ConstructorFragment fragment) {
            injectConstructorFragment(fragment);
        }

        /**
         * Same five setters in the same order as the filter fragments. Only the field that
         * supplies the component differs by name.
         */
        private ConstructorFragment injectConstructorFragment(ConstructorFragment constructorFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(constructorFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(constructorFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(constructorFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(constructorFragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(constructorFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return constructorFragment;
        }

        private ConstructorSubcomponent(AppComponentImpl componentImpl,
                                ConstructorFragment constructorFragment) {
            this.componentImpl = componentImpl;
        }

    }

    /**
     * Injector for CloudPaymentWebViewFragment. It gets the base fragment members, including the
     * analytics tracker and preferences, through the same setters as the other screens.
     */
    private static final class CloudPaymentWebViewSubcomponent implements CloudPaymentWebViewFragmentSubcomponent {

        private final AppComponentImpl componentImpl;
        private final CloudPaymentWebViewSubcomponent self = this;

        @Override
        public void inject(CloudPaymentWebViewFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Arguments come only from the component, so reordering these lines changes only which
         * provider is asked first.
         */
        private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment cloudPaymentWebViewFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(cloudPaymentWebViewFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(cloudPaymentWebViewFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(cloudPaymentWebViewFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(cloudPaymentWebViewFragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(cloudPaymentWebViewFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return cloudPaymentWebViewFragment;
        }

        private CloudPaymentWebViewSubcomponent(AppComponentImpl componentImpl,
                                CloudPaymentWebViewFragment cloudPaymentWebViewFragment) {
            this.componentImpl = componentImpl;
        }

    }

    /**
     * Injector for SpecialOfferDetailListValuesFilterFragment, using the five base fragment
     * setters.
     */
    private static final class SpecialOfferDetailListValuesFilterInjector implements SpecialOfferDetailListValuesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailListValuesFilterInjector self = this;

        @Override
        public void inject(SpecialOfferDetailListValuesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailListValuesFilterFragment injectFragment(
                SpecialOfferDetailListValuesFilterFragment specialOfferDetailListValuesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    specialOfferDetailListValuesFilterFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    specialOfferDetailListValuesFilterFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    specialOfferDetailListValuesFilterFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    specialOfferDetailListValuesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    specialOfferDetailListValuesFilterFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailListValuesFilterFragment;
        }

        private SpecialOfferDetailListValuesFilterInjector(AppComponentImpl component,
                                SpecialOfferDetailListValuesFilterFragment specialOfferDetailListValuesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for SpecialOfferDetailCategoriesFilterFragment, using the five base fragment
     * setters.
     */
    private static final class SpecialOfferDetailCategoriesFilterInjector implements SpecialOfferDetailCategoriesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailCategoriesFilterInjector self = this;

        @Override
        public void inject(SpecialOfferDetailCategoriesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailCategoriesFilterFragment injectFragment(
                SpecialOfferDetailCategoriesFilterFragment specialOfferDetailCategoriesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    specialOfferDetailCategoriesFilterFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    specialOfferDetailCategoriesFilterFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    specialOfferDetailCategoriesFilterFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    specialOfferDetailCategoriesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    specialOfferDetailCategoriesFilterFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailCategoriesFilterFragment;
        }

        private SpecialOfferDetailCategoriesFilterInjector(AppComponentImpl component,
                                SpecialOfferDetailCategoriesFilterFragment specialOfferDetailCategoriesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * Injector for SpecialOfferDetailLibraFacetFiltersFragment. It matches
     * CatalogLibraFacetFiltersInjector step for step, each member read from the held component.
     */
    private static final class SpecialOfferDetailLibraFacetFiltersInjector implements SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailLibraFacetFiltersInjector self = this;

        @Override
        public void inject(SpecialOfferDetailLibraFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailLibraFacetFiltersFragment injectFragment(
                SpecialOfferDetailLibraFacetFiltersFragment specialOfferDetailLibraFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(
                    specialOfferDetailLibraFacetFiltersFragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(
                    specialOfferDetailLibraFacetFiltersFragment, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(
                    specialOfferDetailLibraFacetFiltersFragment, (AnalyticsTracker) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(
                    specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(
                    specialOfferDetailLibraFacetFiltersFragment, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailLibraFacetFiltersFragment;
        }

        private SpecialOfferDetailLibraFacetFiltersInjector(AppComponentImpl component,
                                SpecialOfferDetailLibraFacetFiltersFragment specialOfferDetailLibraFacetFiltersFragment) {
            this.component = component;
        }

    }
}
