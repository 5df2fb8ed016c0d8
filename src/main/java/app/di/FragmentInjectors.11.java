package app.di;

import app.di2.ArticleDetailFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.SeldeNexFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BookSeriesDetailFragmentSubcomponent;
import app.di2.BriroRenFormsFragmentSubcomponent;
import app.di2.BriroRenInvoiceFragmentSubcomponent;
import app.di2.BriroRenLandingFragmentSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BriroRenThankYouFragmentSubcomponent;
import app.di2.CVCInfoBottomSheetSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.ConstructorFragmentSubcomponent;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.OrderDetailFragmentSubcomponent;
import app.di2.OrdersFragmentSubcomponent;
import app.di2.SearchCategoriesFilterFragmentSubcomponent;
import app.di2.SearchFacetFiltersFragmentSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SearchListValuesFilterFragmentSubcomponent;
import app.di2.SellaRioFragmentSubcomponent;
import app.di2.ServiceFactory;
import app.prefs.AppPreferences;
import adapters.BookListAdapter;
import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import androidx.lifecycle.ViewModelProvider;
import articles.ArticleDetailFragmentMembersInjector;
import seldenex.SeldeNexFragmentMembersInjector;
import bookseries.BookSeriesDetailFragmentMembersInjector;
import bookseries.BookSeriesDetailPresenter;
import bookseries.BookSeriesInteractor;
import briroren.BriroRenFormsAdapter;
import briroren.BriroRenFormsFragmentMembersInjector;
import checks.InjectionChecks;
import common.AppViewModelFactory;
import common.BarcodeGenerator;
import delivery.DeliveryPostFragmentMembersInjector;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import screens.BaseScreenFragmentMembersInjector;
import app.sellario.ShopBriefAdapter;
import app.sellario.ShopDetailedAdapter;
import shops.ShopsMapFragmentMembersInjector;
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment;
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment;
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CVCInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;
import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;

/**
 * Holds one injector class per fragment or bottom sheet. Each delegates to the shared app
 * component and to static MembersInjector helpers. The base field calls are written out in every
 * class, so a new member on a base injector has to be added to every class that uses that base.
 */
public final class FragmentInjectors {

    private static final class BriroRenQuizSubcomponentImpl implements BriroRenQuizFragmentSubcomponent {

        private final app.di.FragmentInjectors.BriroRenQuizSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        /**
         * Only the app component is kept. Every dependency is fetched from it when injectMembers
         * runs, so values reflect the providers at injection time rather than at build time.
         */
        private BriroRenQuizSubcomponentImpl(AppComponentImpl appComponent, BriroRenQuizFragment briroRenQuizFragment) {
            this.appComponent = appComponent;
        }

        /**
         * Sets the four base screen members in a fixed order: view model factory, navigation
         * tracker, analytics tracker, base dependency. The same instance is returned so the call
         * can be chained. Nothing specific to the quiz screen is set.
         */
        private BriroRenQuizFragment injectBriroRenQuizFragment(BriroRenQuizFragment instance) {
            // Each provider result is cast to the field's type at injection time. A provider bound
            // to an incompatible type fails here with a ClassCastException when the fragment is
            // injected, not when the subcomponent is built.
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            return instance;
        }

        @Override
        public void injectMembers(BriroRenQuizFragment instance) {
            // The returned instance is ignored; the fragment passed in is filled in place.
            injectBriroRenQuizFragment(instance);
        }
    }

    /**
     * Builds the quiz subcomponent around the app component given at construction. Each build call
     * returns a new subcomponent instance.
     */
    private static final class BriroRenQuizBuilder implements BriroRenQuizFragmentSubcomponent.Builder {

        private final AppComponentImpl component;

        private BriroRenQuizBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BriroRenQuizFragmentSubcomponent build(BriroRenQuizFragment briroRenQuizFragment) {
            // The fragment goes through InjectionChecks.checkNotNull before the subcomponent is
            // constructed. Any null check therefore happens in build, ahead of any injection work.
            InjectionChecks.checkNotNull(briroRenQuizFragment);
            return new BriroRenQuizSubcomponentImpl(component, briroRenQuizFragment);
        }
    }

    /**
     * Injects the thank-you screen with only the four base screen members, same as the quiz
     * subcomponent.
     */
    private static final class BriroRenThankYouSubcomponentImpl implements BriroRenThankYouFragmentSubcomponent {

        private final app.di.FragmentInjectors.BriroRenThankYouSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private BriroRenThankYouSubcomponentImpl(AppComponentImpl appComponent, BriroRenThankYouFragment briroRenThankYouFragment) {
            this.appComponent = appComponent;
        }

        private BriroRenThankYouFragment injectBriroRenThankYouFragment(BriroRenThankYouFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            return instance;
        }

        @Override
        public void injectMembers(BriroRenThankYouFragment instance) {
            injectBriroRenThankYouFragment(instance);
        }
    }

    /**
     * Same shape as the quiz builder: the stored app component is reused for every subcomponent it
     * builds.
     */
    private static final class BriroRenThankYouFragmentBuilder implements BriroRenThankYouFragmentSubcomponent.Builder {

        private final AppComponentImpl appComponent;

        private BriroRenThankYouFragmentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BriroRenThankYouFragmentSubcomponent build(BriroRenThankYouFragment briroRenThankYouFragment) {
            InjectionChecks.checkNotNull(briroRenThankYouFragment);
            return new BriroRenThankYouSubcomponentImpl(appComponent, briroRenThankYouFragment);
        }
    }

    private static final class BookSeriesDetailSubcomponentImpl implements BookSeriesDetailFragmentSubcomponent {

        private final app.di.FragmentInjectors.BookSeriesDetailSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private BookSeriesDetailSubcomponentImpl(AppComponentImpl appComponent, BookSeriesDetailFragment bookSeriesDetailFragment) {
            this.appComponent = appComponent;
        }

        /**
         * Uses three app component accessors: the service module, the series interactor provider
         * and the resource manager.
         */
        private BookSeriesDetailPresenter createPresenter() {
            // Every presenter is built fresh and pulls its three arguments at this moment. The
            // service comes from ServiceFactory.provideService on the app component's service
            // module each time, so no presenter shares a service object through this subcomponent.
            return new BookSeriesDetailPresenter(ServiceFactory.provideService(AppComponentImpl.serviceModule(appComponent)), (BookSeriesInteractor) AppComponentImpl.bookSeriesInteractorProvider(appComponent).get(), AppComponentImpl.resourceManager(appComponent));
        }

        /**
         * Runs the four base screen injections before the series specific members. The adapter,
         * presenter and AppViewModelFactory are all created anew on every call, so a repeated
         * injection hands the fragment new objects.
         */
        private BookSeriesDetailFragment injectBookSeriesDetailFragment(BookSeriesDetailFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            // A new BookListAdapter per injection. The adapter is never shared between two series
            // detail fragments.
            BookSeriesDetailFragmentMembersInjector.injectBookListAdapter(instance, new BookListAdapter());
            BookSeriesDetailFragmentMembersInjector.injectPresenter(instance, createPresenter());
            // This AppViewModelFactory is separate from the ViewModelProvider.Factory injected
            // through BaseScreenFragmentMembersInjector above. The fragment ends up holding two
            // factories, and changing one does not affect the other.
            BookSeriesDetailFragmentMembersInjector.injectAppViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        private AppViewModelFactory createViewModelFactory() {
            // The analytics tracker provider is queried here a second time for the same injection.
            // The factory and the fragment's own tracker field share an instance only if that
            // provider hands back the same object on every get.
            return new AppViewModelFactory(AppComponentImpl.application(appComponent), (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
        }

        @Override
        public void injectMembers(BookSeriesDetailFragment instance) {
            injectBookSeriesDetailFragment(instance);
        }
    }

    /**
     * Injects the invoice fragment with the five base fragment members and nothing specific to the
     * screen.
     */
    private static final class BriroRenInvoiceSubcomponentImpl implements BriroRenInvoiceFragmentSubcomponent {

        private final app.di.FragmentInjectors.BriroRenInvoiceSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private BriroRenInvoiceSubcomponentImpl(AppComponentImpl appComponent, BriroRenInvoiceFragment briroRenInvoiceFragment) {
            this.appComponent = appComponent;
        }

        /**
         * This fragment family goes through BaseFragmentMembersInjector. Unlike the screen family,
         * it receives AppPreferences as a fifth base member, fetched from the preferences
         * provider.
         */
        private BriroRenInvoiceFragment injectBriroRenInvoiceFragment(BriroRenInvoiceFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            // AppPreferences is the last base member set, after the base dependency. The screen
            // based classes in this file never set it through the base injector.
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(appComponent).get());
            return instance;
        }

        @Override
        public void injectMembers(BriroRenInvoiceFragment instance) {
            injectBriroRenInvoiceFragment(instance);
        }
    }

    private static final class BriroRenLandingFragmentComponent implements BriroRenLandingFragmentSubcomponent {

        private final app.di.FragmentInjectors.BriroRenLandingFragmentComponent self = this;

        private final AppComponentImpl appComponent;

        private BriroRenLandingFragmentComponent(AppComponentImpl appComponent, BriroRenLandingFragment briroRenLandingFragment) {
            this.appComponent = appComponent;
        }

        private BriroRenLandingFragment injectBriroRenLandingFragment(BriroRenLandingFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(appComponent).get());
            return instance;
        }

        @Override
        public void injectMembers(BriroRenLandingFragment instance) {
            injectBriroRenLandingFragment(instance);
        }
    }

    /**
     * Base screen members plus one adapter created per injection.
     */
    private static final class BriroRenFormsFragmentComponent implements BriroRenFormsFragmentSubcomponent {

        private final app.di.FragmentInjectors.BriroRenFormsFragmentComponent self = this;

        private final AppComponentImpl componentImpl;

        private BriroRenFormsFragmentComponent(AppComponentImpl componentImpl, BriroRenFormsFragment briroRenFormsFragment) {
            this.componentImpl = componentImpl;
        }

        private BriroRenFormsFragment injectBriroRenFormsFragment(BriroRenFormsFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            // The forms adapter is created per injection, after the base screen members, so each
            // forms fragment gets its own adapter.
            BriroRenFormsFragmentMembersInjector.injectAdapter(instance, new BriroRenFormsAdapter());
            return instance;
        }

        @Override
        public void injectMembers(BriroRenFormsFragment instance) {
            injectBriroRenFormsFragment(instance);
        }
    }

    /**
     * Orders fragment: the five base fragment members only, including AppPreferences.
     */
    private static final class OrdersFragmentComponent implements OrdersFragmentSubcomponent {

        private final app.di.FragmentInjectors.OrdersFragmentComponent self = this;

        private final AppComponentImpl componentImpl;

        private OrdersFragmentComponent(AppComponentImpl componentImpl, OrdersFragment ordersFragment) {
            this.componentImpl = componentImpl;
        }

        private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void injectMembers(OrdersFragment instance) {
            injectOrdersFragment(instance);
        }
    }

    /**
     * Order detail fragment: the five base fragment members only.
     */
    private static final class OrderDetailSubcomponentImpl implements OrderDetailFragmentSubcomponent {

        private final app.di.FragmentInjectors.OrderDetailSubcomponentImpl self = this;

        private final AppComponentImpl componentImpl;

        private OrderDetailSubcomponentImpl(AppComponentImpl componentImpl, OrderDetailFragment orderDetailFragment) {
            this.componentImpl = componentImpl;
        }

        private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void injectMembers(OrderDetailFragment instance) {
            injectOrderDetailFragment(instance);
        }
    }

    /**
     * Dashboard fragment: the five base fragment members only.
     */
    private static final class DashboardSubcomponentImpl implements DashboardFragmentSubcomponent {

        private final app.di.FragmentInjectors.DashboardSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private DashboardSubcomponentImpl(AppComponentImpl appComponent, DashboardFragment dashboardFragment) {
            this.appComponent = appComponent;
        }

        private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(appComponent).get());
            return instance;
        }

        @Override
        public void injectMembers(DashboardFragment instance) {
            injectDashboardFragment(instance);
        }
    }

    private static final class ArticleDetailSubcomponentImpl implements ArticleDetailFragmentSubcomponent {

        private final app.di.FragmentInjectors.ArticleDetailSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private ArticleDetailSubcomponentImpl(AppComponentImpl appComponent, ArticleDetailFragment articleDetailFragment) {
            this.appComponent = appComponent;
        }

        /**
         * Base fragment members, including AppPreferences, come first, then the article specific
         * AppViewModelFactory. That factory is built fresh by createViewModelFactory below.
         */
        private ArticleDetailFragment injectArticleDetailFragment(ArticleDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(appComponent).get());
            ArticleDetailFragmentMembersInjector.injectAppViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        /**
         * Same construction as in the series detail subcomponent: the application plus the
         * analytics tracker from its provider, one new factory per call.
         */
        private AppViewModelFactory createViewModelFactory() {
            return new AppViewModelFactory(AppComponentImpl.application(appComponent), (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
        }

        @Override
        public void injectMembers(ArticleDetailFragment instance) {
            injectArticleDetailFragment(instance);
        }
    }

    /**
     * Feedback fragment: the four base screen members only, with no preferences.
     */
    private static final class FeedbackSubcomponentImpl implements FeedbackFragmentSubcomponent {

        private final app.di.FragmentInjectors.FeedbackSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private FeedbackSubcomponentImpl(AppComponentImpl appComponent, FeedbackFragment feedbackFragment) {
            this.appComponent = appComponent;
        }

        private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            return instance;
        }

        @Override
        public void injectMembers(FeedbackFragment instance) {
            injectFeedbackFragment(instance);
        }
    }

    /**
     * Base screen members plus two map adapters built per injection.
     */
    private static final class SellaRioSubcomponentImpl implements SellaRioFragmentSubcomponent {

        private final app.di.FragmentInjectors.SellaRioSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private SellaRioSubcomponentImpl(AppComponentImpl appComponent, SellaRioFragment sellaRioFragment) {
            this.appComponent = appComponent;
        }

        private SellaRioFragment injectSellaRioFragment(SellaRioFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            // Both shop adapters are created new on every injection. Detailed and brief lists
            // never share an adapter between fragments or between repeated injections.
            ShopsMapFragmentMembersInjector.injectShopDetailedAdapter(instance, new ShopDetailedAdapter());
            ShopsMapFragmentMembersInjector.injectShopBriefAdapter(instance, new ShopBriefAdapter());
            return instance;
        }

        @Override
        public void injectMembers(SellaRioFragment instance) {
            injectSellaRioFragment(instance);
        }
    }

    /**
     * Constructor fragment: the five base fragment members, reached through inject.
     */
    private static final class ConstructorSubcomponent implements ConstructorFragmentSubcomponent {

        private final app.di.FragmentInjectors.ConstructorSubcomponent self = this;

        private final AppComponentImpl componentImpl;

        private ConstructorSubcomponent(AppComponentImpl componentImpl, ConstructorFragment constructorFragment) {
            this.componentImpl = componentImpl;
        }

        private ConstructorFragment injectConstructorFragment(ConstructorFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        /**
         * This subcomponent's interface names its entry point inject rather than injectMembers.
         * The work is the same: it delegates to the private injection method and discards the
         * returned instance.
         */
        @Override
        public void inject(ConstructorFragment constructorFragment) {
            injectConstructorFragment(constructorFragment);
        }
    }

    /**
     * Articles list: the five base fragment members, with no article view model factory, unlike
     * the article detail subcomponent.
     */
    private static final class ArticlesFragmentInjector implements ArticlesFragmentSubcomponent {

        private final app.di.FragmentInjectors.ArticlesFragmentInjector self = this;

        private final AppComponentImpl component;

        private ArticlesFragmentInjector(AppComponentImpl component, ArticlesFragment articlesFragment) {
            this.component = component;
        }

        private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(component));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        @Override
        public void inject(ArticlesFragment articlesFragment) {
            injectArticlesFragment(articlesFragment);
        }
    }

    /**
     * Delivery post fragment: base screen members plus preferences through its own injector.
     */
    private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {

        private final app.di.FragmentInjectors.DeliveryPostSubcomponent self = this;

        private final AppComponentImpl componentImpl;

        private DeliveryPostSubcomponent(AppComponentImpl componentImpl, DeliveryPostFragment deliveryPostFragment) {
            this.componentImpl = componentImpl;
        }

        private DeliveryPostFragment injectDeliveryPostFragment(DeliveryPostFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            // This screen based fragment gets AppPreferences through
            // DeliveryPostFragmentMembersInjector, not a base injector. It sets the same kind of
            // value that the BaseFragment family sets as a base member.
            DeliveryPostFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(DeliveryPostFragment deliveryPostFragment) {
            injectDeliveryPostFragment(deliveryPostFragment);
        }
    }

    /**
     * Injects the CVC info bottom sheet through the bottom sheet base injector.
     */
    private static final class CVCInfoBottomSheetInjector implements CVCInfoBottomSheetSubcomponent {

        private final app.di.FragmentInjectors.CVCInfoBottomSheetInjector self = this;

        private final AppComponentImpl componentImpl;

        private CVCInfoBottomSheetInjector(AppComponentImpl componentImpl, CVCInfoBottomSheet cVCInfoBottomSheet) {
            this.componentImpl = componentImpl;
        }

        /**
         * A bottom sheet uses BaseBottomSheetMembersInjector and gets no navigation tracker. Its
         * order also differs: preferences are set before the analytics tracker.
         */
        private CVCInfoBottomSheet injectCVCInfoBottomSheet(CVCInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(CVCInfoBottomSheet cVCInfoBottomSheet) {
            injectCVCInfoBottomSheet(cVCInfoBottomSheet);
        }
    }

    /**
     * Payment web view fragment: the five base fragment members only.
     */
    private static final class CloudPaymentWebViewSubcomponent implements CloudPaymentWebViewFragmentSubcomponent {

        private final app.di.FragmentInjectors.CloudPaymentWebViewSubcomponent self = this;

        private final AppComponentImpl componentImpl;

        private CloudPaymentWebViewSubcomponent(AppComponentImpl componentImpl, CloudPaymentWebViewFragment cloudPaymentWebViewFragment) {
            this.componentImpl = componentImpl;
        }

        private CloudPaymentWebViewFragment injectCloudPaymentWebViewFragment(CloudPaymentWebViewFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(CloudPaymentWebViewFragment cloudPaymentWebViewFragment) {
            injectCloudPaymentWebViewFragment(cloudPaymentWebViewFragment);
        }
    }

    /**
     * Bonus transaction list: the five base fragment members only.
     */
    private static final class BonusTransactionListInjector implements BonusTransactionListFragmentSubcomponent {

        private final app.di.FragmentInjectors.BonusTransactionListInjector self = this;

        private final AppComponentImpl component;

        private BonusTransactionListInjector(AppComponentImpl component, BonusTransactionListFragment bonusTransactionListFragment) {
            this.component = component;
        }

        private BonusTransactionListFragment injectBonusTransactionListFragment(BonusTransactionListFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(component));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }

        @Override
        public void inject(BonusTransactionListFragment bonusTransactionListFragment) {
            injectBonusTransactionListFragment(bonusTransactionListFragment);
        }
    }

    /**
     * Base screen members plus a barcode generator created per injection.
     */
    private static final class SeldeNexSubcomponentImpl implements SeldeNexFragmentSubcomponent {

        private final app.di.FragmentInjectors.SeldeNexSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private SeldeNexSubcomponentImpl(AppComponentImpl appComponent, SeldeNexFragment seldeNexFragment) {
            this.appComponent = appComponent;
        }

        private SeldeNexFragment injectSeldeNexFragment(SeldeNexFragment instance) {
            BaseScreenFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseScreenFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(appComponent));
            // A new BarcodeGenerator is made on every injection. The generator is never shared
            // between bonus card fragments.
            SeldeNexFragmentMembersInjector.injectBarcodeGenerator(instance, new BarcodeGenerator());
            return instance;
        }

        @Override
        public void injectMembers(SeldeNexFragment instance) {
            injectSeldeNexFragment(instance);
        }
    }

    /**
     * Facet filters fragment: the five base fragment members only.
     */
    private static final class SearchFacetFiltersSubcomponentImpl implements SearchFacetFiltersFragmentSubcomponent {

        private final app.di.FragmentInjectors.SearchFacetFiltersSubcomponentImpl self = this;

        private final AppComponentImpl componentImpl;

        private SearchFacetFiltersSubcomponentImpl(AppComponentImpl componentImpl, SearchFacetFiltersFragment searchFacetFiltersFragment) {
            this.componentImpl = componentImpl;
        }

        private SearchFacetFiltersFragment injectSearchFacetFiltersFragment(SearchFacetFiltersFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchFacetFiltersFragment searchFacetFiltersFragment) {
            injectSearchFacetFiltersFragment(searchFacetFiltersFragment);
        }
    }

    /**
     * Categories filter fragment: the five base fragment members only.
     */
    private static final class SearchCategoriesFilterSubcomponentImpl implements SearchCategoriesFilterFragmentSubcomponent {

        private final app.di.FragmentInjectors.SearchCategoriesFilterSubcomponentImpl self = this;

        private final AppComponentImpl componentImpl;

        private SearchCategoriesFilterSubcomponentImpl(AppComponentImpl componentImpl, SearchCategoriesFilterFragment searchCategoriesFilterFragment) {
            this.componentImpl = componentImpl;
        }

        private SearchCategoriesFilterFragment injectSearchCategoriesFilterFragment(SearchCategoriesFilterFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchCategoriesFilterFragment searchCategoriesFilterFragment) {
            injectSearchCategoriesFilterFragment(searchCategoriesFilterFragment);
        }
    }

    /**
     * List values filter fragment: the five base fragment members only.
     */
    private static final class SearchListValuesFilterSubcomponentImpl implements SearchListValuesFilterFragmentSubcomponent {

        private final app.di.FragmentInjectors.SearchListValuesFilterSubcomponentImpl self = this;

        private final AppComponentImpl componentImpl;

        private SearchListValuesFilterSubcomponentImpl(AppComponentImpl componentImpl, SearchListValuesFilterFragment searchListValuesFilterFragment) {
            this.componentImpl = componentImpl;
        }

        private SearchListValuesFilterFragment injectSearchListValuesFilterFragment(SearchListValuesFilterFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchListValuesFilterFragment searchListValuesFilterFragment) {
            injectSearchListValuesFilterFragment(searchListValuesFilterFragment);
        }
    }

    /**
     * Search fragment: the five base fragment members only.
     */
    private static final class SearchSubcomponentImpl implements SearchFragmentSubcomponent {

        private final app.di.FragmentInjectors.SearchSubcomponentImpl self = this;

        private final AppComponentImpl componentImpl;

        private SearchSubcomponentImpl(AppComponentImpl componentImpl, SearchFragment searchFragment) {
            this.componentImpl = componentImpl;
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, (NavigationTracker) AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, (AnalyticsTracker2) AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectBaseDependency(instance, AppComponentImpl.baseDependency(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, (AppPreferences) AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchFragment searchFragment) {
            injectSearchFragment(searchFragment);
        }
    }
}
