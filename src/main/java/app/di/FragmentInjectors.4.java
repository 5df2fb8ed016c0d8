package app.di;

import app.viewmodel.BookViewModel;

import app.repository.AppInfoProvider;
import app.repository.AuthRepository;
import app.repository.ConstructorPageRepository;
import app.repository.DashboardBlocksHolder;
import app.repository.StringResources;
import app.bookseries2.SeriesProductsHolder;
import app.seldenex.SeldeNexFragmentInjector;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.ApplicationFactory;
import app.di2.AppModule;
import app.di2.AuthFragmentSubcomponent;
import app.di2.AuthGetSMSCodeFragmentSubcomponent;
import app.di2.SeldeNexFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BookAsGiftBottomSheetSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BookmarksFragmentSubcomponent;
import app.di2.CartFragmentSubcomponent;
import app.di2.CatalogCategoriesFilterFragmentSubcomponent;
import app.di2.CatalogFragmentSubcomponent;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogSectionFragmentSubcomponent;
import app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent;
import app.di2.ContextFactory;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.DataSourceFactory;
import app.di2.DebugActivitySubcomponent;
import app.di2.ErrorHandlingRepositoryFactory;
import app.di2.EventApiServiceFactory;
import app.di2.FaqAnswerFragmentSubcomponent;
import app.di2.FavouritesFragmentSubcomponent;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.HMSMessagingServiceSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.NetworkModule;
import app.di2.ParameterizedProvidesFactory;
import app.di2.PreorderCartFragmentSubcomponent;
import app.di2.PreordersFragmentSubcomponent;
import app.di2.ProvidesFactory;
import app.di2.ProxyProviderFactory;
import app.di2.RepositoryFactory;
import app.di2.ReviewForBonusesInfoFragmentSubcomponent;
import app.di2.ServiceFactory;
import app.di2.SplashFragmentSubcomponent;
import app.di2.StartActivitySubcomponent;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import app.di2.SelectLocationFragmentSubcomponent;
import app.payment.SbpPaymentProvider;
import app.productstate.SeldeNexStore;
import app.productstate.BookmarkState;
import app.productstate.CartTracker;
import app.productstate.ProductStateStorage;
import app.productstate.ProductStateStore;
import app.state.AnalyticsManager;
import app.state.FeatureFlagsManager;
import app.state.FeatureFlagsProvider;
import app.state.NotificationsViewModel;
import app.state.PreferencesProvider;
import app.store.DatabaseRepository;
import app.prefs.AppPreferences;
import app.ui.common.BaseFragmentInjector;
import app.widget.EditTextMasker;
import analytics2.AnalyticsTracker2;
import analytics2.NavigationTracker;
import ui.epoxy.EpoxyLikeAdapterDelegate;
import ui.epoxy.EpoxyStateDelegate;

import android.app.Application;
import android.content.Context;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.GalvenorManager;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;

/**
 * Groups the app component and the fragment subcomponents and builders. All nested types are
 * private, so they are reached only from inside this class.
 */
public final class FragmentInjectors {

    private static final class SeldeNexSubcomponentImpl implements SeldeNexFragmentSubcomponent {
        private final AppComponentImpl appComponent;

        private final SeldeNexSubcomponentImpl self = this;

        /**
         * Fills the four base-fragment fields from the app component, then the bonus-card field.
         * The providers are read again on every call, so a repeated injection gets whatever they
         * return at that moment. A new EditTextMasker is built each time.
         */
        private SeldeNexFragment injectSeldeNexFragment(SeldeNexFragment instance) {
            BaseFragmentInjector.injectViewModelFactory(instance, appComponent.bookViewModelProvider.get());
            BaseFragmentInjector.injectNavigationTracker(instance, appComponent.navigationTrackerProvider.get());
            // checkoutProvider holds an AnalyticsTracker2, which is what the analytics-tracker
            // slot receives.
            BaseFragmentInjector.injectAnalyticsTracker(instance, appComponent.checkoutProvider.get());
            // provideCartRepository returns a FeatureFlagsProvider built from the feature-flags
            // manager, and that value fills the feature-flags slot.
            BaseFragmentInjector.injectFeatureFlagsProvider(instance, appComponent.provideCartRepository());
            SeldeNexFragmentInjector.injectEditTextMasker(instance, new EditTextMasker());
            return instance;
        }

        @Override
        public void inject(SeldeNexFragment fragment) {
            injectSeldeNexFragment(fragment);
        }

        /**
         * The fragment argument is not stored. Only the shared app component is kept, so this
         * subcomponent injects whatever instance is later passed to inject.
         */
        private SeldeNexSubcomponentImpl(AppComponentImpl appComponent, SeldeNexFragment fragment) {
            this.appComponent = appComponent;

        }
    }

    /**
     * Keeps only the app component and no per-sheet state, so one builder can serve any number of
     * sheets.
     */
    private static final class BookAsGiftBottomSheetSubcomponentBuilder implements BookAsGiftBottomSheetSubcomponent.Builder {
        private final AppComponentImpl appComponent;

        @Override
        public BookAsGiftBottomSheetSubcomponent create(BookAsGiftBottomSheet activity) {
            // The sheet is passed to Ia.g_2.b before the injector is built. Every create call
            // returns a new injector that shares the one app component.
            Ia.g_2.b(activity);
            return new BookAsGiftBottomSheetInjector(appComponent, activity);
        }

        private BookAsGiftBottomSheetSubcomponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }
    }

    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // Each call builds a separate sessions subcomponent around the given fragment and the
            // shared component.
            Ia.g_2.b(fragment);
            return new ActiveSessionsSubcomponent(component, fragment);
        }

        private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    private static final class AuthFragmentBuilder implements AuthFragmentSubcomponent.Builder {
        private final AppComponentImpl appComponent;

        @Override
        public AuthFragmentSubcomponent createAuthSubcomponent(AuthFragment instance) {
            // The fragment goes through Ia.g_2.b first, and then a new AuthComponent is bound to
            // it.
            Ia.g_2.b(instance);
            return new AuthComponent(appComponent, instance);
        }

        private AuthFragmentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }
    }

    /**
     * Holds the app-wide providers for the subcomponents. Each xb.a_2 field must be assigned
     * before any method here calls get() on it. A field that is still null makes that call throw
     * NullPointerException.
     */
    private static final class AppComponentImpl implements AppComponent {
        private final NetworkModule networkModule;

        private final AppModule appModule;

        private final ChitaiGorodApplication application;

        private final AppComponentImpl self = this;

        private xb.a_2<StartActivitySubcomponent.Factory> startActivityProvider;

        private xb.a_2<MainActivitySubcomponent.Factory> mainActivityProvider;

        private xb.a_2<DebugActivitySubcomponent.Factory> debugActivityProvider;

        private xb.a_2<FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceProvider;

        private xb.a_2<HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceProvider;

        private xb.a_2<SplashFragmentSubcomponent.Factory> splashFragmentProvider;

        private xb.a_2<FeedbackFragmentSubcomponent.Builder> feedbackProvider;

        private xb.a_2<NavigationTracker> navigationTrackerProvider;

        private xb.a_2<BonusTransactionListFragmentSubcomponent.Builder> bonusTransactionListProvider;

        private xb.a_2<ReviewForBonusesInfoFragmentSubcomponent.Builder> reviewForBonusesInfoFragmentProvider;

        private xb.a_2<CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentProvider;

        private xb.a_2<CartFragmentSubcomponent.Builder> cartFragmentProvider;

        private xb.a_2<PreordersFragmentSubcomponent.Builder> preordersFragmentProvider;

        private xb.a_2<PreorderCartFragmentSubcomponent.Builder> bookDetailBuilderProvider;

        private xb.a_2<AuthFragmentSubcomponent.Builder> authFragmentProvider;

        private xb.a_2<AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSmsCodeFragmentProvider;

        private xb.a_2<BriroRenQuizFragmentSubcomponent.Builder> briroRenQuizProvider;

        private xb.a_2<SelectLocationFragmentSubcomponent.Builder> selectLocationFragmentProvider;

        private xb.a_2<SelectLocationCountryFragmentSubcomponent.Builder> selectLocationCountryFragmentProvider;

        private xb.a_2<FavouritesFragmentSubcomponent.Builder> favouritesFragmentProvider;

        private xb.a_2<BookmarksFragmentSubcomponent.Builder> feedBuilderProvider;

        private xb.a_2<FaqAnswerFragmentSubcomponent.Builder> faqAnswerFragmentProvider;

        private xb.a_2<CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersFragmentProvider;

        private xb.a_2<CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentProvider;

        private xb.a_2<DashboardFragmentSubcomponent.Builder> dashboardProvider;

        private xb.a_2<CatalogCategoriesFilterFragmentSubcomponent.Builder> catalogCategoriesFilterFragmentProvider;

        private xb.a_2<CatalogFragmentSubcomponent.Builder> catalogFragmentProvider;

        private xb.a_2<AppPreferences> analyticsTracker;

        private xb.a_2<DatabaseRepository> analyticsProvider;

        private xb.a_2<ChitaiGorodApiService> apiService;

        private xb.a_2<ConstructorPageRepository> constructorPageRepositoryProvider;

        private xb.a_2<ProductStateStore> productStateStoreProvider;

        private xb.a_2<MainErrorHandler> errorHandlerProvider;

        private xb.a_2<ChitaiGorodAuthorizationApiService> authApiServiceProvider;

        private xb.a_2<SeldeNexStore> seldeNexStoreProvider;

        private xb.a_2<CartTracker> cartTrackerProvider;

        private xb.a_2<BookmarkState> bookmarkStateProvider;

        private xb.a_2<AnalyticsTracker2> checkoutProvider;

        private xb.a_2<SeriesProductsHolder> seriesProductsHolderProvider;

        private xb.a_2<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;

        private xb.a_2<AppInfoProvider> databaseProvider;

        private xb.a_2<GalvenorManager> appDatabaseProvider;

        private xb.a_2<FeatureFlagsManager> featureFlagsManagerProvider;

        private xb.a_2<DashboardBlocksHolder> dashboardBlocksHolderProvider;

        private xb.a_2<NotificationsViewModel> notificationsViewModelProvider;

        private xb.a_2<BookViewModel> bookViewModelProvider;

        /**
         * The storage is derived from the product state store's current value through appModule.
         */
        private ProductStateStorage createSessionsApi() {
            return ParameterizedProvidesFactory.provideInstance(appModule, productStateStoreProvider.get());
        }

        /**
         * Each call builds a new StringResources around the context from provideContext.
         */
        private StringResources createRetrofitCall() {
            return new StringResources(provideContext());
        }

        /**
         * The application is passed twice, in the second and fifth positions. The other arguments
         * are the module's own instance, the API service and the error handler, taken from their
         * providers at call time.
         */
        private SbpPaymentProvider createHttpClient() {
            return ErrorHandlingRepositoryFactory.provideErrorHandlingRepository(appModule, application, ProvidesFactory.provideInstance(appModule), apiService.get(), application, errorHandlerProvider.get());
        }

        /**
         * AuthRepository takes fourteen positional arguments, so this order must match its
         * constructor. Field names here do not follow their types: analyticsTracker yields
         * AppPreferences, analyticsProvider yields DatabaseRepository and appDatabaseProvider
         * yields GalvenorManager. A new StringResources is made for each repository.
         */
        private AuthRepository createRepositoryBundle() {
            return new AuthRepository(analyticsTracker.get(), analyticsProvider.get(), apiService.get(), authApiServiceProvider.get(), createRetrofitCall(), seldeNexStoreProvider.get(), cartTrackerProvider.get(), bookmarkStateProvider.get(), createSessionsApi(), checkoutProvider.get(), dashboardBlocksHolderProvider.get(), provideContext(), appDatabaseProvider.get(), featureFlagsManagerProvider.get());
        }

        private AnalyticsManager provideSessionsModule() {
            return EventApiServiceFactory.provideEventApiService(appModule, databaseProvider.get(), chitaiGorodEventApiServiceProvider.get());
        }

        /**
         * This and provideContext both derive from the one stored application through appModule.
         */
        private Application provideApplication() {
            return ApplicationFactory.provideApplication(appModule, application);
        }

        private Context provideContext() {
            return ContextFactory.provideContext(appModule, application);
        }

        private PreferencesProvider provideApiService() {
            return RepositoryFactory.provideRepository(appModule, ServiceFactory.provideService(appModule));
        }

        private Ga.c_2<Object> provideCoroutineScope() {
            return Ga.d_2.a(injectorMap(), W6.q_2.j());
        }

        /**
         * A new EpoxyStateDelegate is created on every call before it is handed to the network
         * module.
         */
        private EpoxyLikeAdapterDelegate provideRxSchedulers() {
            return ProxyProviderFactory.provideProxy(networkModule, new EpoxyStateDelegate());
        }

        /**
         * Reads the feature-flags manager provider on each call, so callers get a provider built
         * from its current value.
         */
        private FeatureFlagsProvider provideCartRepository() {
            return DataSourceFactory.provideDataSource(appModule, featureFlagsManagerProvider.get());
        }
    }
}
