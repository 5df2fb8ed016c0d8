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
import app.di2.ProxyModule;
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
 * A final outer class whose shown content is the nested AppComponentImpl; the component's state
 * lives there, so changes to wiring belong in that nested class.
 */
public final class FragmentInjectors {

    /**
     * Holds the app-wide providers for the subcomponents. Each javax.inject.Provider field must be assigned
     * before any method here calls get() on it. A field that is still null makes that call throw
     * NullPointerException.
     */
    private static final class AppComponentImpl implements AppComponent {






        /**
         * Passed as the first argument to every static factory call in this class except the one
         * in provideRxSchedulers, so it must be assigned before createSessionsApi,
         * provideApplication, provideContext or provideApiService run.
         */
        private AppModule appModule;

        /**
         * Typed ProxyModule despite its name; it is read only by provideRxSchedulers, which hands
         * it to ProxyProviderFactory.
         */
        private ProxyModule networkModule;

        /**
         * Paired with appModule in both ApplicationFactory and ContextFactory calls, so the
         * Application and the Context produced here both derive from this one instance.
         */
        private ChitaiGorodApplication application;

        /**
         * This field and the two below hold Factory providers, while the feedback, cart and auth
         * providers further down hold Builder providers; the type of each field fixes which of the
         * two creation styles its subcomponent uses.
         */
        private javax.inject.Provider<DebugActivitySubcomponent.Factory> debugActivityProvider;

        private javax.inject.Provider<FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceProvider;

        private javax.inject.Provider<HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceProvider;


        private javax.inject.Provider<FeedbackFragmentSubcomponent.Builder> feedbackProvider;

        /**
         * Unlike its neighbours, this provider yields a NavigationTracker directly rather than a
         * subcomponent Factory or Builder.
         */
        private javax.inject.Provider<NavigationTracker> navigationTrackerProvider;

        private javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Builder> bonusTransactionListProvider;

        private javax.inject.Provider<ReviewForBonusesInfoFragmentSubcomponent.Builder> reviewForBonusesInfoFragmentProvider;

        private javax.inject.Provider<CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentProvider;

        private javax.inject.Provider<CartFragmentSubcomponent.Builder> cartFragmentProvider;

        private javax.inject.Provider<PreordersFragmentSubcomponent.Builder> preordersFragmentProvider;

        /**
         * The name does not follow the type: this provider yields a
         * PreorderCartFragmentSubcomponent.Builder.
         */
        private javax.inject.Provider<PreorderCartFragmentSubcomponent.Builder> bookDetailBuilderProvider;

        private javax.inject.Provider<AuthFragmentSubcomponent.Builder> authFragmentProvider;

        private javax.inject.Provider<AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSmsCodeFragmentProvider;

        private javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Builder> briroRenQuizProvider;



        private javax.inject.Provider<FavouritesFragmentSubcomponent.Builder> favouritesFragmentProvider;

        /**
         * The name does not follow the type: this provider yields a
         * BookmarksFragmentSubcomponent.Builder.
         */
        private javax.inject.Provider<BookmarksFragmentSubcomponent.Builder> feedBuilderProvider;

        private javax.inject.Provider<FaqAnswerFragmentSubcomponent.Builder> faqAnswerFragmentProvider;

        private javax.inject.Provider<CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersFragmentProvider;

        private javax.inject.Provider<CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentProvider;

        private javax.inject.Provider<DashboardFragmentSubcomponent.Builder> dashboardProvider;

        private javax.inject.Provider<CatalogCategoriesFilterFragmentSubcomponent.Builder> catalogCategoriesFilterFragmentProvider;

        private javax.inject.Provider<CatalogFragmentSubcomponent.Builder> catalogFragmentProvider;

        private javax.inject.Provider<AppPreferences> analyticsTracker;

        private javax.inject.Provider<DatabaseRepository> analyticsProvider;

        private javax.inject.Provider<ChitaiGorodApiService> apiService;

        private javax.inject.Provider<ConstructorPageRepository> constructorPageRepositoryProvider;

        /**
         * Read through get() each time createSessionsApi runs, so whether separate AuthRepository
         * instances see the same store depends on how this provider was built.
         */
        private javax.inject.Provider<ProductStateStore> productStateStoreProvider;

        private javax.inject.Provider<MainErrorHandler> errorHandlerProvider;

        private javax.inject.Provider<ChitaiGorodAuthorizationApiService> authApiServiceProvider;

        private javax.inject.Provider<SeldeNexStore> seldeNexStoreProvider;

        private javax.inject.Provider<CartTracker> cartTrackerProvider;

        private javax.inject.Provider<BookmarkState> bookmarkStateProvider;

        /**
         * The name does not follow the type: this provider yields an AnalyticsTracker2, which
         * fills the tenth AuthRepository argument.
         */
        private javax.inject.Provider<AnalyticsTracker2> checkoutProvider;

        private javax.inject.Provider<SeriesProductsHolder> seriesProductsHolderProvider;

        private javax.inject.Provider<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;

        /**
         * The name does not follow the type: this provider yields an AppInfoProvider.
         */
        private javax.inject.Provider<AppInfoProvider> databaseProvider;

        private javax.inject.Provider<GalvenorManager> appDatabaseProvider;

        private javax.inject.Provider<FeatureFlagsManager> featureFlagsManagerProvider;

        private javax.inject.Provider<DashboardBlocksHolder> dashboardBlocksHolderProvider;

        private javax.inject.Provider<NotificationsViewModel> notificationsViewModelProvider;

        private javax.inject.Provider<BookViewModel> bookViewModelProvider;

        /**
         * Returns a ProductStateStorage, not a sessions API, whatever the method name says.
         */
        private ProductStateStorage createSessionsApi() {
            // Fetches the current ProductStateStore and hands it with appModule to
            // ParameterizedProvidesFactory; nothing is cached, so each call repeats both steps.
            // The result fills the ninth AuthRepository argument.
            return ParameterizedProvidesFactory.provideInstance(appModule, productStateStoreProvider.get());
        }



        /**
         * AuthRepository takes fourteen positional arguments, so this order must match its
         * constructor. Field names here do not follow their types: analyticsTracker yields
         * AppPreferences, analyticsProvider yields DatabaseRepository and appDatabaseProvider
         * yields GalvenorManager. A new StringResources is made for each repository.
         */
        private AuthRepository createRepositoryBundle() {
            // Helper calls fill slots five, nine and twelve; every other slot calls get() on a
            // field. Each field used here must therefore be assigned first. Every call to this
            // method queries all providers and helpers again instead of reusing earlier results.
            return new AuthRepository(analyticsTracker.get(), analyticsProvider.get(), apiService.get(), authApiServiceProvider.get(), createRetrofitCall(), seldeNexStoreProvider.get(), cartTrackerProvider.get(), bookmarkStateProvider.get(), createSessionsApi(), checkoutProvider.get(), dashboardBlocksHolderProvider.get(), provideContext(), appDatabaseProvider.get(), featureFlagsManagerProvider.get());
        }


        /**
         * Obtains the Application through the module instead of returning the stored field
         * directly, so any behaviour in ApplicationFactory applies.
         */
        private Application provideApplication() {
            // Forwards the module and the stored application; when application is unassigned, the
            // factory receives null.
            return ApplicationFactory.provideApplication(appModule, application);
        }

        /**
         * Supplies the twelfth AuthRepository argument. Like provideApplication, it routes the
         * stored application through the module rather than returning it as is.
         */
        private Context provideContext() {
            // Uses the same module and application pair as provideApplication, so the two results
            // come from one source.
            return ContextFactory.provideContext(appModule, application);
        }

        /**
         * Returns a PreferencesProvider despite the name; no API service leaves this method.
         */
        private PreferencesProvider provideApiService() {
            // Inner call runs first: ServiceFactory builds a service from appModule, then
            // RepositoryFactory wraps it using that same module. Both steps repeat on each call.
            return RepositoryFactory.provideRepository(appModule, ServiceFactory.provideService(appModule));
        }


        /**
         * Returns an EpoxyLikeAdapterDelegate despite the name; no scheduler type appears in its
         * signature.
         */
        private EpoxyLikeAdapterDelegate provideRxSchedulers() {
            // Constructs a fresh EpoxyStateDelegate on every call and passes it through
            // ProxyProviderFactory with networkModule, so two calls never receive the same
            // underlying delegate instance from this line.
            return ProxyProviderFactory.provideProxy(networkModule, new EpoxyStateDelegate());
        }

    }
}
