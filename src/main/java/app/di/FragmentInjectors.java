package app.di;
import repository.GiftRepository;
import repository.OrderDetailRepository;
import app.repository.OrdersRepository;
import repository.PickupPointsRepository;
import repository.PaymentRepository;
import repository.ProfileRepository;
import repository.TokenRepository;
import repository.SettingsRepository;
import repository.ShopsRepository;
import app.repository.CheckoutRepository;
import repository.SearchHistoryRepository;
import repository.SearchSuggestionsRepository;
import repository.ProductRepository;
import repository.RecommendationsRepository;
import repository.LibraRepository;
import repository.UserRepository;
import repository.ReservesRepository;
import android.content.Context;

import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Converter;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Entry point for building the dependency graph. The app-wide component and the per-screen
 * subcomponents below are all private nested types, so callers reach them only through factory()
 * and the interfaces they implement.
 */
public final class FragmentInjectors {

    /**
     * Subcomponent for one ArticlesFragment. It keeps only the app component and draws every
     * dependency from it, so each inject call uses whatever instances the app component's holders
     * hand out.
     */
    private static final class ArticlesFragmentSubcomponentImpl implements app.di2.ArticlesFragmentSubcomponent {
        private final ArticlesFragmentSubcomponentImpl articlesFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * Fills the five base-fragment fields in a fixed order: view model factory, session
         * manager, analytics manager, router, resource provider. Each value except the router
         * comes through a holder's get() call and is cast to the type the injector method expects.
         * If a holder is bound to the wrong type, this fails with a ClassCastException when the
         * fragment is injected, not when the component is built.
         */
        private ArticlesFragment injectArticlesFragment(ArticlesFragment fragment) {
            base.BaseFragmentInjector.injectViewModelFactory(fragment, (androidx.lifecycle.ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            base.BaseFragmentInjector.injectSessionManager(fragment, (managers.SessionManager) AppComponentImpl.getSessionManagerProvider(appComponentImpl).get());
            base.BaseFragmentInjector.injectAnalyticsManager(fragment, (managers.AnalyticsManager) AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl).get());
            // Unlike its neighbours, the router is read straight from the app component rather
            // than through a holder's get(). Changing how the router is bound means changing this
            // line as well.
            base.BaseFragmentInjector.injectRouter(fragment, AppComponentImpl.getRouter(appComponentImpl));
            base.BaseFragmentInjector.injectResourceProvider(fragment, (resources.ResourceProvider) AppComponentImpl.getResourceProviderProvider(appComponentImpl).get());
            // Returns the same fragment it was given, so calls could be chained. inject ignores
            // this return value.
            return fragment;
        }

        @Override
        public void inject(ArticlesFragment fragment) {
            // This method returns nothing, so it satisfies the subcomponent interface and drops
            // the returned fragment.
            injectArticlesFragment(fragment);
        }

        /**
         * The fragment is accepted here but never stored. It reaches injectArticlesFragment only
         * through inject. Building a subcomponent therefore has no effect on the fragment until
         * inject is called.
         */
        private ArticlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ArticlesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Factory for the book-as-gift sheet subcomponent. The private constructor means only the
     * enclosing class can create it. Every create call builds a new subcomponent that shares this
     * factory's app component.
     */
    private static final class BookAsGiftBottomSheetSubcomponentFactory implements app.di2.BookAsGiftBottomSheetSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.BookAsGiftBottomSheetSubcomponent create(BookAsGiftBottomSheet sheet) {
            // The sheet is passed to Ia.g_2.b before anything is built, so whatever that call
            // rejects stops creation before a subcomponent exists.
            Ia.g_2.b(sheet);
            // The sheet goes to the subcomponent constructor. It is the same instance that just
            // went through the check above.
            return new BookAsGiftBottomSheetSubcomponentImpl(appComponentImpl, sheet);
        }

        private BookAsGiftBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Same shape as the other factories: a private constructor, one shared app component, and a
     * new subcomponent on each create.
     */
    private static final class OnboardingSignInFragmentSubcomponentFactory implements app.di2.OnboardingSignInFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.OnboardingSignInFragmentSubcomponent create(OnboardingSignInFragment fragment) {
            // The fragment is checked by Ia.g_2.b before the subcomponent is constructed. This
            // keeps the order used by the other factories.
            Ia.g_2.b(fragment);
            return new OnboardingSignInFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

        private OnboardingSignInFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Factory for the active-sessions screen. It follows the same rules as the other factories:
     * one app component per factory and one new subcomponent per create.
     */
    private static final class ActiveSessionsFragmentSubcomponentFactory implements app.di2.ActiveSessionsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // The argument is passed to Ia.g_2.b first, matching the other factories, before the
            // subcomponent is constructed.
            Ia.g_2.b(fragment);
            return new ActiveSessionsFragmentSubcomponentImpl(appComponentImpl, fragment);
        }

        private ActiveSessionsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Returns a new builder on every call. It holds no state, so calling this more than once is
     * harmless. Each create on a builder still makes its own, separate graph.
     */
    public static AppComponent.Factory factory() {
        return new ChitaiGorodAppComponentBuilder();
    }

    /**
     * The only implementation of AppComponent.Factory here. It takes the application instance as
     * its single input.
     */
    private static final class ChitaiGorodAppComponentBuilder implements AppComponent.Factory {
        @Override
        public AppComponent create(ChitaiGorodApplication application) {
            // The application is checked by Ia.g_2.b before any module or component is built.
            Ia.g_2.b(application);
            // AppModule, NetworkModule and SessionsModule are created fresh for every create call.
            // Two calls therefore give two components that share no module instances, even with
            // the same application. The application is passed last, after the modules.
            return new AppComponentImpl(new app.di2.AppModule(), new app.di2.NetworkModule(), new components.SessionsModule(), application);
        }
    }

    /**
     * App-wide component. Each field holds the holder for one binding: a repository, manager,
     * interactor, view model, API service, or a subcomponent factory for a screen, service or
     * activity. None of the fields are final, so every one is assigned after construction. Reading
     * a field before that assignment gives null.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Subcomponent factory holders like this one are kept beside the view model and repository
         * holders in one flat list. The field name, not its position, shows which screen a factory
         * serves.
         */
        private xb.a_2<app.di2.CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ReserveDetailFragmentSubcomponent.Factory> reserveDetailFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ShopBottomSheetDialogSubcomponent.Factory> shopBottomSheetDialogSubcomponentFactoryProvider;
        private xb.a_2<repository.CatalogRepository> catalogRepositoryProvider;
        private xb.a_2<app.briroren.quiz.BriroRenQuizViewModel> briroRenQuizViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel> reviewListViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel> notificationSettingsViewModelProvider;
        private xb.a_2<app.di2.SelectLocationFragmentSubcomponent.Factory> selectLocationFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.EditProfileV2FragmentSubcomponent.Factory> editProfileV2FragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DeleteProfileFragmentSubcomponent.Factory> deleteProfileFragmentSubcomponentFactoryProvider;
        private xb.a_2<UserRepository> userRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel> briroRenInvoiceViewModelProvider;
        private xb.a_2<reserves.ReservesListViewModel> reservesListViewModelProvider;
        /**
         * Map from a ViewModel class to the holder for that ViewModel. A view model whose class is
         * not a key here has no entry to look up under that class.
         */
        private xb.a_2<Map<Class<? extends androidx.lifecycle.ViewModel>, xb.a_2<androidx.lifecycle.ViewModel>>> viewModelProvidersMapProvider;
        private xb.a_2<app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory> electronicGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<OrdersRepository> ordersRepositoryProvider;
        private xb.a_2<bookwatchforms.BriroRenFormsViewModel> briroRenFormsViewModelProvider;
        private xb.a_2<reserve.ReserveDetailViewModel> reserveDetailViewModelProvider;
        /**
         * Holder for the view model factory. The ArticlesFragment subcomponent casts its value to
         * ViewModelProvider.Factory, so whatever is bound here must implement that interface.
         */
        private xb.a_2<viewmodel.ViewModelFactory> viewModelFactoryProvider;
        private xb.a_2<app.di2.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DeliveryCourierFragmentSubcomponent.Factory> deliveryCourierFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingFragmentSubcomponentFactoryProvider;
        private xb.a_2<interactor.CatalogInteractor> catalogInteractorProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingViewModel> briroRenLandingViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartViewModel> reserveCartViewModelProvider;
        private xb.a_2<navigation.NotificationRouter> notificationRouterProvider;
        private xb.a_2<app.di2.FavouritesFragmentSubcomponent.Factory> favouritesFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.CartFragmentSubcomponent.Factory> cartFragmentSubcomponentFactoryProvider;
        /**
         * Router holder. The ArticlesFragment subcomponent gets its router through a separate call
         * on the component, not through this field.
         */
        private xb.a_2<navigation.Router> routerProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel> orderDetailViewModelProvider;
        private xb.a_2<reservesuccess.ReserveCreationSuccessViewModel> reserveCreationSuccessViewModelProvider;
        private xb.a_2<ordercreation.OrderCreationViewModel> orderCreationViewModelProvider;
        private xb.a_2<app.di2.FaqFragmentSubcomponent.Factory> faqFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewFragmentSubcomponentFactoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.webview.WebViewViewModel> webViewViewModelProvider;
        private xb.a_2<app.sellario.SellaRioViewModel> sellaRioViewModelProvider;
        private xb.a_2<onboarding.OnboardingViewModel> onboardingViewModelProvider;
        private xb.a_2<app.di2.DebugActivitySubcomponent.Factory> debugActivitySubcomponentFactoryProvider;
        private xb.a_2<app.di2.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private xb.a_2<app.di2.ConfirmationFragmentSubcomponent.Factory> confirmationFragmentSubcomponentFactoryProvider;
        private xb.a_2<orders2.OrdersViewModel> ordersViewModelProvider;
        private xb.a_2<app.profile2.ProfileViewModel> profileViewModelProvider;
        private xb.a_2<onboarding.OnboardingLocationViewModel> onboardingLocationViewModelProvider;
        private xb.a_2<app.di2.BonusTransactionListFragmentSubcomponent.Factory> bonusTransactionListFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory> constructorCategoriesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.repository.NotificationsRepository> notificationsRepositoryProvider;
        private xb.a_2<editprofile.EditProfileViewModel> editProfileViewModelProvider;
        private xb.a_2<notifications.NotificationsCenterViewModel> notificationsCenterViewModelProvider;
        private xb.a_2<app.di2.FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceSubcomponentFactoryProvider;
        private xb.a_2<app.di2.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SalesListValuesFilterFragmentSubcomponent.Factory> salesListValuesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<repository.CartRepository> cartRepositoryProvider;
        private xb.a_2<editprofile.EditProfileV2ViewModel> editProfileV2ViewModelProvider;
        private xb.a_2<preorders.PreordersViewModel> preordersViewModelProvider;
        private xb.a_2<app.di2.BriroRenQuizFragmentSubcomponent.Factory> briroRenQuizFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory> onboardingNotificationsFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ThankYouFragmentSubcomponent.Factory> thankYouFragmentSubcomponentFactoryProvider;
        private xb.a_2<repository.FavouritesRepository> favouritesRepositoryProvider;
        private xb.a_2<sbp.SbpInfoViewModel> sbpInfoViewModelProvider;
        private xb.a_2<payment.PaymentTypeViewModel> paymentTypeViewModelProvider;
        private xb.a_2<app.di2.BookmarksFragmentSubcomponent.Factory> bookmarksFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.OnboardingSignInFragmentSubcomponent.Factory> onboardingSignInFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ReserveCreationSuccessFragmentSubcomponent.Factory> reserveCreationSuccessFragmentSubcomponentFactoryProvider;
        private xb.a_2<ProductRepository> productRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.SearchViewModel> searchViewModelProvider;
        private xb.a_2<app.productlist.ProductListViewModel> productListViewModelProvider;
        private xb.a_2<app.di2.BriroRenInvoiceFragmentSubcomponent.Factory> briroRenInvoiceFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.OnboardingLocationFragmentSubcomponent.Factory> onboardingLocationFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterFragmentSubcomponentFactoryProvider;
        private xb.a_2<pickup.PickupMapViewModel> pickupMapViewModelProvider;
        private xb.a_2<SearchHistoryRepository> searchHistoryRepositoryProvider;
        private xb.a_2<app.sales.SalesViewModel> salesViewModelProvider;
        private xb.a_2<app.di2.BriroRenLandingFragmentSubcomponent.Factory> briroRenLandingFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.RateProductBottomSheetSubcomponent.Factory> rateProductBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<app.di2.NotificationCenterSettingsFragmentSubcomponent.Factory> notificationCenterSettingsFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.repository.SearchRepository> searchRepositoryProvider;
        private xb.a_2<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;
        private xb.a_2<paymentverification.PaymentVerificationViewModel> paymentVerificationViewModelProvider;
        private xb.a_2<app.di2.BriroRenFormsFragmentSubcomponent.Factory> briroRenFormsFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetSubcomponentFactoryProvider;
        /**
         * The application and the Android Context below have separate holders. Code that needs
         * only a Context should depend on contextProvider, not on the application type.
         */
        private xb.a_2<ChitaiGorodApplication> chitaiGorodApplicationProvider;
        private xb.a_2<ordercancel.OrderCancelViewModel> orderCancelViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.SearchSuggestionViewModel> searchSuggestionViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel> couponListViewModelProvider;
        private xb.a_2<app.di2.OrdersFragmentSubcomponent.Factory> ordersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentSubcomponentFactoryProvider;
        /**
         * Context is held apart from ChitaiGorodApplication, so a consumer can be wired without
         * reference to the concrete application class.
         */
        private xb.a_2<Context> contextProvider;
        private xb.a_2<PaymentRepository> paymentRepositoryProvider;
        private xb.a_2<repository.AppInfoRepository> appInfoRepositoryProvider;
        private xb.a_2<pickupdelivery.PickupDeliveryTypeViewModel> pickupDeliveryTypeViewModelProvider;
        private xb.a_2<app.di2.OrderDetailFragmentSubcomponent.Factory> orderDetailFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SearchFacetFiltersFragmentSubcomponent.Factory> searchFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.repository.AuthRepository> authRepositoryProvider;
        private xb.a_2<splash.SplashViewModel> splashViewModelProvider;
        private xb.a_2<catalog.section.CatalogSectionViewModel> catalogSectionViewModelProvider;
        private xb.a_2<app.filter2.LibraListingViewModel> libraListingViewModelProvider;
        private xb.a_2<app.di2.SelectLocationCountryFragmentSubcomponent.Factory> selectLocationCountryFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DarkModeBottomSheetSubcomponent.Factory> darkModeBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<repository.DeviceRepository> deviceRepositoryProvider;
        private xb.a_2<interactor.SearchInteractor> searchInteractorProvider;
        private xb.a_2<catalogfilters.CatalogFiltersViewModel> catalogFiltersViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.libra.LibraListingFiltersViewModel> libraListingFiltersViewModelProvider;
        private xb.a_2<app.di2.SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SalesCategoriesFilterFragmentSubcomponent.Factory> salesCategoriesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Moshi holder. It sits next to the Retrofit converter factory holder further down in the
         * same component.
         */
        private xb.a_2<com.squareup.moshi.Moshi> moshiProvider;
        private xb.a_2<repository.ReviewsRepository> reviewsRepositoryProvider;
        private xb.a_2<articles.ArticlesViewModel> articlesViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.libra.LibraListingValuesViewModel> libraListingValuesViewModelProvider;
        private xb.a_2<app.di2.SearchAddressFragmentSubcomponent.Factory> searchAddressFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SalesFragmentSubcomponent.Factory> salesFragmentSubcomponentFactoryProvider;
        /**
         * Retrofit converter factory holder. Only one is declared, so every Retrofit service built
         * from this component can only be given this converter factory.
         */
        private xb.a_2<Converter.Factory> converterFactoryProvider;
        private xb.a_2<ReservesRepository> reservesRepositoryProvider;
        private xb.a_2<repository.BriroRenRepository> briroRenRepositoryProvider;
        private xb.a_2<app.auth.AuthViewModel> authViewModelProvider;
        private xb.a_2<app.di2.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LibraListingCategoriesFilterFragmentSubcomponent.Factory> libraListingCategoriesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<resources.ResourceProvider> resourceProviderProvider;
        private xb.a_2<repository.PreordersRepository> preordersRepositoryProvider;
        private xb.a_2<ui.checkout.delivery.DeliveryViewModel> deliveryViewModelProvider;
        private xb.a_2<auth.sms.AuthGetSmsCodeViewModel> authGetSmsCodeViewModelProvider;
        private xb.a_2<app.di2.CloudPaymentFragmentSubcomponent.Factory> cloudPaymentFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ReviewListFragmentSubcomponent.Factory> reviewListFragmentSubcomponentFactoryProvider;
        /**
         * OkHttp dispatcher holder, declared separately from the three client holders.
         */
        private xb.a_2<Dispatcher> dispatcherProvider;
        private xb.a_2<app.selectlocation.SelectLocationViewModel> selectLocationViewModelProvider;
        private xb.a_2<simpletext.SimpleTextViewModel> simpleTextViewModelProvider;
        private xb.a_2<favourites.BookmarksViewModel> bookmarksViewModelProvider;
        private xb.a_2<app.di2.ArticlesFragmentSubcomponent.Factory> articlesFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SalesLibraFacetFiltersFragmentSubcomponent.Factory> salesLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<TokenRepository> tokenRepositoryProvider;
        private xb.a_2<app.signup.SignUpViewModel> signUpViewModelProvider;
        private xb.a_2<app.dashboard.preview.DashboardViewModel> dashboardViewModelProvider;
        private xb.a_2<bookmarks.BookmarksListViewModel> bookmarksListViewModelProvider;
        private xb.a_2<app.di2.SeldeNexFragmentSubcomponent.Factory> seldeNexFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LibraListingListValuesFilterFragmentSubcomponent.Factory> libraListingListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * First of three OkHttpClient holders. This one, authorizationOkHttpClientProvider and
         * apiOkHttpClientProvider all have the same type. A new consumer must pick the holder by
         * field name, because the type alone cannot tell them apart.
         */
        private xb.a_2<OkHttpClient> okHttpClientProvider;
        private xb.a_2<analytics2.AnalyticsTracker> analyticsTrackerProvider;
        private xb.a_2<debug.DebugViewModel> debugViewModelProvider;
        private xb.a_2<ChitaiGorodFileApiService> chitaiGorodFileApiServiceProvider;
        private xb.a_2<components.AddressFragmentSubcomponent.Factory> addressFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LibraListingFragmentSubcomponent.Factory> libraListingFragmentSubcomponentFactoryProvider;
        private xb.a_2<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;
        private xb.a_2<app.repository.ArticlesRepository> articlesRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel> searchAddressViewModelProvider;
        private xb.a_2<repository.FileRepository> fileRepositoryProvider;
        private xb.a_2<app.di2.BookSeriesDetailFragmentSubcomponent.Factory> bookSeriesDetailFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramFragmentSubcomponentFactoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.data.RemoteDataSource> remoteDataSourceProvider;
        private xb.a_2<paymentmethods.PaymentMethodsViewModel> paymentMethodsViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel> facetFiltersViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.product.ProductViewModel> productViewModelProvider;
        private xb.a_2<components.HmsMessagingServiceSubcomponent.Factory> hmsMessagingServiceSubcomponentFactoryProvider;
        private xb.a_2<app.di2.LibraListingFacetFiltersFragmentSubcomponent.Factory> libraListingFacetFiltersFragmentSubcomponentFactoryProvider;
        /**
         * The ArticlesFragment subcomponent reads its session manager from this component and
         * casts it to managers.SessionManager.
         */
        private xb.a_2<managers.SessionManager> sessionManagerProvider;
        private xb.a_2<activesessions.ActiveSessionsViewModel> activeSessionsViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.facetFilters.ListValuesFilterViewModel> listValuesFilterViewModelProvider;
        private xb.a_2<darkmode.DarkModeViewModel> darkModeViewModelProvider;
        private xb.a_2<app.di2.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ProductFragmentSubcomponent.Factory> productFragmentSubcomponentFactoryProvider;
        private xb.a_2<navigation.DeepLinkRouter> deepLinkRouterProvider;
        private xb.a_2<specialoffer.SpecialOfferDetailViewModel> specialOfferDetailViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListFilterViewModel> suggestionListFilterViewModelProvider;
        private xb.a_2<suggestions.SuggestIdeaViewModel> suggestIdeaViewModelProvider;
        private xb.a_2<app.di2.PreorderCartFragmentSubcomponent.Factory> preorderCartFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DashboardOnboardingFragmentSubcomponent.Factory> dashboardOnboardingFragmentSubcomponentFactoryProvider;
        private xb.a_2<interactor.CartInteractor> cartInteractorProvider;
        private xb.a_2<app.staticpages.StaticPageViewModel> staticPageViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel> categoriesFilterViewModelProvider;
        private xb.a_2<LibraRepository> libraRepositoryProvider;
        private xb.a_2<app.di2.OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SignUpFragmentSubcomponent.Factory> signUpFragmentSubcomponentFactoryProvider;
        private xb.a_2<managers.CartManager> cartManagerProvider;
        private xb.a_2<RecommendationsRepository> recommendationsRepositoryProvider;
        private xb.a_2<constructorpage.ConstructorViewModel> constructorViewModelProvider;
        private xb.a_2<suggestions.TestWidgetViewModel> testWidgetViewModelProvider;
        private xb.a_2<app.di2.PopUpDialogFragmentSubcomponent.Factory> popUpDialogFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<managers.SettingsManager> settingsManagerProvider;
        private xb.a_2<wanttoread.WantToReadViewModel> wantToReadViewModelProvider;
        private xb.a_2<couponsheet.CouponsViewModel> couponsViewModelProvider;
        private xb.a_2<dashboardonboarding.DashboardOnboardingViewModel> dashboardOnboardingViewModelProvider;
        private xb.a_2<components.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private xb.a_2<components.PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory> specialOfferDetailCategoriesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<repository.AddressRepository> addressRepositoryProvider;
        private xb.a_2<interactor.OrdersInteractor> ordersInteractorProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel> contactsViewModelProvider;
        private xb.a_2<cloudpayment.CloudPaymentViewModel> cloudPaymentViewModelProvider;
        private xb.a_2<components.AboutCompanyFragmentSubcomponent.Factory> aboutCompanyFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory> selectGiftCertificateTypeFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SellaRioFragmentSubcomponent.Factory> sellaRioFragmentSubcomponentFactoryProvider;
        private xb.a_2<managers.LocationManager> locationManagerProvider;
        private xb.a_2<repository.CertificatesRepository> certificatesRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationViewModel> confirmationViewModelProvider;
        private xb.a_2<cloudpayment.CloudPaymentProcessingViewModel> cloudPaymentProcessingViewModelProvider;
        private xb.a_2<components.AboutAppFragmentSubcomponent.Factory> aboutAppFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory> giftCertificateCheckoutFragmentSubcomponentFactoryProvider;
        /**
         * The ArticlesFragment subcomponent reads its analytics manager from this component and
         * casts it to managers.AnalyticsManager.
         */
        private xb.a_2<managers.AnalyticsManager> analyticsManagerProvider;
        private xb.a_2<repository.DeliveryRepository> deliveryRepositoryProvider;
        private xb.a_2<CheckoutRepository> checkoutRepositoryProvider;
        private xb.a_2<repository.BookAsGiftRepository> bookAsGiftRepositoryProvider;
        private xb.a_2<app.di2.WebPaymentFragmentSubcomponent.Factory> webPaymentFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SbpInfoFragmentSubcomponent.Factory> sbpInfoFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ContactsFragmentSubcomponent.Factory> contactsFragmentSubcomponentFactoryProvider;
        /**
         * Second OkHttpClient holder, with the same type as okHttpClientProvider and
         * apiOkHttpClientProvider. Swapping one for another still compiles, so a mix-up would not
         * show at build time.
         */
        private xb.a_2<OkHttpClient> authorizationOkHttpClientProvider;
        private xb.a_2<app.seldenex.SeldeNexViewModel> seldeNexViewModelProvider;
        private xb.a_2<webpayment.WebPaymentViewModel> webPaymentViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel> bookAsGiftViewModelProvider;
        private xb.a_2<app.di2.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DeliveryTypeFragmentSubcomponent.Factory> deliveryTypeFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory> constructorListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the authorization API service, kept apart from the main API service holder.
         * Each has its own type, so the two cannot be mixed up when wiring.
         */
        private xb.a_2<ChitaiGorodAuthorizationApiService> chitaiGorodAuthorizationApiServiceProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel> catalogViewModelProvider;
        private xb.a_2<deliverycourier.DeliveryCourierViewModel> deliveryCourierViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.BookAsGiftDeliveryViewModel> bookAsGiftDeliveryViewModelProvider;
        private xb.a_2<app.di2.SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.DeliveryPostFragmentSubcomponent.Factory> deliveryPostFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.CouponListFragmentSubcomponent.Factory> couponListFragmentSubcomponentFactoryProvider;
        private xb.a_2<token.TokenStorage> tokenStorageProvider;
        private xb.a_2<ProfileRepository> profileRepositoryProvider;
        private xb.a_2<interactor.ContactsInteractor> contactsInteractorProvider;
        private xb.a_2<app.bonus.BonusTransactionListViewModel> bonusTransactionListViewModelProvider;
        private xb.a_2<app.di2.CatalogCategoriesFilterFragmentSubcomponent.Factory> catalogCategoriesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ConstructorFragmentSubcomponent.Factory> constructorFragmentSubcomponentFactoryProvider;
        private xb.a_2<interactor.AuthInteractor> authInteractorProvider;
        private xb.a_2<repository.LocationRepository> locationRepositoryProvider;
        private xb.a_2<repository.ContactsRepository> contactsRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel> buyGiftCertificateViewModelProvider;
        private xb.a_2<app.di2.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.PaymentTypeFragmentSubcomponent.Factory> paymentTypeFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;
        private xb.a_2<logging.NetworkLogger> networkLoggerProvider;
        private xb.a_2<repository.BonusRepository> bonusRepositoryProvider;
        private xb.a_2<deliverytype.DeliveryTypeViewModel> deliveryTypeViewModelProvider;
        private xb.a_2<bonustransactions.BonusHistoryViewModel> bonusHistoryViewModelProvider;
        private xb.a_2<components.AuthGetSmsCodeFragmentSubcomponent.Factory> authGetSmsCodeFragmentSubcomponentFactoryProvider;
        private xb.a_2<components.CouponsBottomSheetSubcomponent.Factory> couponsBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<app.di2.BookAsGiftBottomSheetSubcomponent.Factory> bookAsGiftBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<managers.TokenManager> tokenManagerProvider;
        private xb.a_2<rateproduct.RateProductViewModel> rateProductViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel> thankYouViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutViewModel> giftCertificateCheckoutViewModelProvider;
        private xb.a_2<app.di2.SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory> constructorFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory> bookAsGiftRulesBottomSheetSubcomponentFactoryProvider;
        /**
         * Third OkHttpClient holder. Like the other two, it is told apart only by its field name.
         */
        private xb.a_2<OkHttpClient> apiOkHttpClientProvider;
        private xb.a_2<repository.CouponsRepository> couponsRepositoryProvider;
        private xb.a_2<savecard.SaveCardInfoViewModel> saveCardInfoViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeViewModel> selectGiftCertificateTypeViewModelProvider;
        private xb.a_2<app.di2.SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.GiftReceiverContactsFragmentSubcomponent.Factory> giftReceiverContactsFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the main API service. The file and event API services each have their own
         * holder, with distinct types.
         */
        private xb.a_2<ChitaiGorodApiService> chitaiGorodApiServiceProvider;
        private xb.a_2<app.deeplink.MainViewModel> mainViewModelProvider;
        private xb.a_2<OrderDetailRepository> orderDetailRepositoryProvider;
        private xb.a_2<bookseries.BookSeriesDetailViewModel> bookSeriesDetailViewModelProvider;
        private xb.a_2<app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.PickupMapFragmentSubcomponent.Factory> pickupMapFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;
        private xb.a_2<interactor.ProductInteractor> productInteractorProvider;
        private xb.a_2<start.StartViewModel> startViewModelProvider;
        private xb.a_2<GiftRepository> giftRepositoryProvider;
        private xb.a_2<repository.CertificateOrderRepository> certificateOrderRepositoryProvider;
        private xb.a_2<app.di2.CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.TestWidgetFragmentSubcomponent.Factory> testWidgetFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory> expressDeliveryBottomSheetSubcomponentFactoryProvider;
        private xb.a_2<interactor.UserInteractor> userInteractorProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.cart.CartViewModel> cartViewModelProvider;
        private xb.a_2<loyalty.LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;
        private xb.a_2<favourites.FavouritesViewModel> favouritesViewModelProvider;
        private xb.a_2<app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.StaticPageFragmentSubcomponent.Factory> staticPageFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory> plasticGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private xb.a_2<interactor.SettingsInteractor> settingsInteractorProvider;
        private xb.a_2<ShopsRepository> shopsRepositoryProvider;
        private xb.a_2<PickupPointsRepository> pickupPointsRepositoryProvider;
        private xb.a_2<giftcertificate.GiftCertificateInputViewModel> giftCertificateInputViewModelProvider;
        private xb.a_2<app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.PaymentVerificationFragmentSubcomponent.Factory> paymentVerificationFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.GiftCertificateInputFragmentSubcomponent.Factory> giftCertificateInputFragmentSubcomponentFactoryProvider;
        private xb.a_2<repository.ConfigRepository> configRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.cart.CartCouponsViewModel> cartCouponsViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.sellario.dialog.ShopDialogViewModel> shopDialogViewModelProvider;
        private xb.a_2<giftreceiver.GiftReceiverContactsViewModel> giftReceiverContactsViewModelProvider;
        private xb.a_2<app.di2.CatalogFragmentSubcomponent.Factory> catalogFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ProductListFragmentSubcomponent.Factory> productListFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory> giftCertificateManualValueFragmentSubcomponentFactoryProvider;
        private xb.a_2<SettingsRepository> settingsRepositoryProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel> preorderCartViewModelProvider;
        private xb.a_2<assistant.ChitAiViewModel> chitAiViewModelProvider;
        private xb.a_2<feedback.FeedbackViewModel> feedbackViewModelProvider;
        private xb.a_2<app.di2.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;
        private xb.a_2<app.di2.ActiveSessionsFragmentSubcomponent.Factory> activeSessionsFragmentSubcomponentFactoryProvider;
        private xb.a_2<components.CvcInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetSubcomponentFactoryProvider;
        /**
         * Holder for the main error handler. It is declared once, so every consumer wired from
         * this component gets its handler through this one field.
         */
        private xb.a_2<MainErrorHandler> mainErrorHandlerProvider;
        private xb.a_2<faq.FaqViewModel> faqViewModelProvider;
        private xb.a_2<ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel> deliveryPostViewModelProvider;
    }
}
