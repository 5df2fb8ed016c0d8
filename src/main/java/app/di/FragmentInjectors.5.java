/*
 * Wires up an application-level dependency-injection component. AppComponentImpl keeps
 * javax.inject.Provider fields for repositories, interactors, managers, view models, network
 * pieces and per-screen subcomponent builders and factories. initProviders fills the subcomponent
 * fields with anonymous Providers. Each Provider's get() builds a new builder or factory and hands
 * it the enclosing component, so a screen, activity or messaging service gets its own subcomponent
 * only when it asks for one. Those builders reach the shared Provider fields through that
 * component reference. initProviders must run before any of its fields is read, because until then
 * every field is null.
 */
package app.di;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;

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
import okhttp3.Dispatcher;
import retrofit2.Converter;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;

import app.di2.ActiveSessionsFragmentSubcomponent;
import app.di2.AppModule;
import app.di2.ArticleDetailFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.AuthFragmentSubcomponent;
import app.di2.AuthGetSMSCodeFragmentSubcomponent;
import app.di2.BaseLibraFacetFiltersFragmentSubcomponent;
import app.di2.SeldeNexFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BookSeriesDetailFragmentSubcomponent;
import app.di2.BriroRenFormsFragmentSubcomponent;
import app.di2.BriroRenInvoiceFragmentSubcomponent;
import app.di2.BriroRenLandingFragmentSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BriroRenThankYouFragmentSubcomponent;
import app.di2.BookmarksFragmentSubcomponent;
import app.di2.CartFragmentSubcomponent;
import app.di2.CatalogCategoriesFilterFragmentSubcomponent;
import app.di2.CatalogFragmentSubcomponent;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogListValuesFilterFragmentSubcomponent;
import app.di2.CatalogSectionFragmentSubcomponent;
import app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import app.di2.ChitAiFragmentSubcomponent;
import app.di2.ConfirmationFragmentSubcomponent;
import app.di2.ContactsFragmentSubcomponent;
import app.di2.CouponListFragmentSubcomponent;
import app.di2.CouponsBottomSheetSubcomponent;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.DebugActivitySubcomponent;
import app.di2.DeleteProfileFragmentSubcomponent;
import app.di2.DeliveryCourierFragmentSubcomponent;
import app.di2.DeliveryPostFragmentSubcomponent;
import app.di2.DeliveryTypeFragmentSubcomponent;
import app.di2.EditProfileFragmentSubcomponent;
import app.di2.EditProfileV2FragmentSubcomponent;
import app.di2.FaqAnswerFragmentSubcomponent;
import app.di2.FaqFragmentSubcomponent;
import app.di2.FavouritesFragmentSubcomponent;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.FirebaseMessagingServiceSubcomponent;
import app.di2.HMSMessagingServiceSubcomponent;
import app.di2.HorizontalOrdersFragmentSubcomponent;
import app.di2.LibraListingCategoriesFilterFragmentSubcomponent;
import app.di2.LibraListingFacetFiltersFragmentSubcomponent;
import app.di2.LibraListingFragmentSubcomponent;
import app.di2.LibraListingListValuesFilterFragmentSubcomponent;
import app.di2.LoyaltyProgramFragmentSubcomponent;
import app.di2.LoyaltyQuestionnaireFragmentSubcomponent;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.NetworkModule;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.OnboardingFragmentSubcomponent;
import app.di2.OnboardingLocationFragmentSubcomponent;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import app.di2.OrderCancelDialogFragmentSubcomponent;
import app.di2.OrderDetailFragmentSubcomponent;
import app.di2.OrdersFragmentSubcomponent;
import app.di2.PaymentTypeFragmentSubcomponent;
import app.di2.PaymentVerificationFragmentSubcomponent;
import app.di2.PickupDeliveryTypeFragmentSubcomponent;
import app.di2.PickupMapFragmentSubcomponent;
import app.di2.PopUpDialogFragmentSubcomponent;
import app.di2.PopupBottomSheetBannerSubcomponent;
import app.di2.PreorderCartFragmentSubcomponent;
import app.di2.PreorderCouponsBottomSheetSubcomponent;
import app.di2.PreordersFragmentSubcomponent;
import app.di2.ProductListFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.RateProductBottomSheetSubcomponent;
import app.di2.ReserveCartFragmentSubcomponent;
import app.di2.ReserveDetailFragmentSubcomponent;
import app.di2.ReviewCreateFragmentSubcomponent;
import app.di2.ReviewCreateSuccessFragmentSubcomponent;
import app.di2.ReviewForBonusesInfoFragmentSubcomponent;
import app.di2.ReviewListFragmentSubcomponent;
import app.di2.ReservesListFragmentSubcomponent;
import app.di2.SalesCategoriesFilterFragmentSubcomponent;
import app.di2.SalesFragmentSubcomponent;
import app.di2.SalesLibraFacetFiltersFragmentSubcomponent;
import app.di2.SalesListValuesFilterFragmentSubcomponent;
import app.di2.SbpInfoFragmentSubcomponent;
import app.di2.SearchAddressFragmentSubcomponent;
import app.di2.SearchCategoriesFilterFragmentSubcomponent;
import app.di2.SearchFacetFiltersFragmentSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SearchListValuesFilterFragmentSubcomponent;
import app.di2.SearchSuggestionFragmentSubcomponent;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import app.di2.SelectLocationFragmentSubcomponent;
import app.di2.SessionsModule;
import app.di2.ShopBottomSheetDialogSubcomponent;
import app.di2.SellaRioFragmentSubcomponent;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.SplashFragmentSubcomponent;
import app.di2.StartActivitySubcomponent;
import app.di2.StaticPageFragmentSubcomponent;
import app.di2.ThankYouFragmentSubcomponent;
import app.di2.WantToReadCollectionDetailFragmentSubcomponent;
import app.di2.WebPaymentFragmentSubcomponent;
import ru.cynetro.chitaigorod.ChitaiGorodApplication;

/**
 * Final outer holder for AppComponentImpl. The active sessions builder is also reached through it,
 * as FragmentInjectors.ActiveSessionsSubcomponentFactory, from inside initProviders.
 */
public final class FragmentInjectors {


    /**
     * Concrete AppComponent whose whole state is the Provider fields below. initProviders writes
     * the subcomponent fields once, and any builder that receives this instance reads from them
     * afterwards. Because the class is private and static, only FragmentInjectors can create it.
     * It carries no hidden outer instance, which is why every builder is given the component
     * explicitly.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Provider of the factory for the catalog section list-values filter subcomponent. A
         * Provider defers creation until get() is called. Whether get() returns a shared object or
         * a new one each time depends only on the Provider stored in the field.
         */
        private javax.inject.Provider<app.di2.CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReserveDetailFragmentSubcomponent.Factory> reserveDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ShopBottomSheetDialogSubcomponent.Factory> shopBottomSheetDialogSubcomponentFactoryProvider;
        /**
         * Repository providers such as this one make up the component's shared data layer. Storing
         * a Provider instead of the repository means the instance is resolved when a consumer
         * calls get(), not when the component is set up.
         */
        private javax.inject.Provider<repository.CatalogRepository> catalogRepositoryProvider;
        private javax.inject.Provider<app.briroren.quiz.BriroRenQuizViewModel> briroRenQuizViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel> reviewListViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel> notificationSettingsViewModelProvider;
        private javax.inject.Provider<app.di2.EditProfileV2FragmentSubcomponent.Factory> editProfileV2FragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeleteProfileFragmentSubcomponent.Factory> deleteProfileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel> briroRenInvoiceViewModelProvider;
        private javax.inject.Provider<reserves.ReservesListViewModel> reservesListViewModelProvider;
        /**
         * Maps a ViewModel class to the Provider that creates that view model. Looking up a key
         * such as orders2.OrdersViewModel.class gives a Provider<ViewModel>, and its get()
         * produces the instance. Map.get returns null for a class with no entry, so a caller must
         * handle a missing key before calling get().
         */
        private javax.inject.Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>> viewModelProvidersMapProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory> electronicGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Typed with app.repository.OrdersRepository from the imports, not a class under the plain
         * repository package. Changing that import changes which repository type this field
         * carries.
         */
        private javax.inject.Provider<OrdersRepository> ordersRepositoryProvider;
        private javax.inject.Provider<bookwatchforms.BriroRenFormsViewModel> briroRenFormsViewModelProvider;
        private javax.inject.Provider<reserve.ReserveDetailViewModel> reserveDetailViewModelProvider;
        private javax.inject.Provider<app.di2.ProfileFragmentSubcomponent.Factory> profileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryCourierFragmentSubcomponent.Factory> deliveryCourierFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingFragmentSubcomponentFactoryProvider;
        /**
         * Interactor providers such as this one sit beside the repositories. A consumer that
         * resolves one through get() takes whatever instance the stored Provider supplies at that
         * moment.
         */
        private javax.inject.Provider<interactor.CatalogInteractor> catalogInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingViewModel> briroRenLandingViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartViewModel> reserveCartViewModelProvider;
        /**
         * The routing providers (this one, routerProvider and deepLinkRouterProvider) live at
         * component level. Any subcomponent can reach them through the component reference its
         * builder receives.
         */
        private javax.inject.Provider<navigation.NotificationRouter> notificationRouterProvider;
        private javax.inject.Provider<app.di2.FavouritesFragmentSubcomponent.Factory> favouritesFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CartFragmentSubcomponent.Factory> cartFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<navigation.Router> routerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel> orderDetailViewModelProvider;
        private javax.inject.Provider<reservesuccess.ReserveCreationSuccessViewModel> reserveCreationSuccessViewModelProvider;
        private javax.inject.Provider<ordercreation.OrderCreationViewModel> orderCreationViewModelProvider;
        private javax.inject.Provider<app.di2.FaqFragmentSubcomponent.Factory> faqFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.webview.WebViewViewModel> webViewViewModelProvider;
        private javax.inject.Provider<app.sellario.SellaRioViewModel> sellaRioViewModelProvider;
        private javax.inject.Provider<onboarding.OnboardingViewModel> onboardingViewModelProvider;
        /**
         * Has the same declared type as debugActivityFactoryProvider further down. The field that
         * initProviders assigns for the debug subcomponent is debugActivityFactoryProvider.
         */
        private javax.inject.Provider<app.di2.DebugActivitySubcomponent.Factory> debugActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConfirmationFragmentSubcomponent.Factory> confirmationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<orders2.OrdersViewModel> ordersViewModelProvider;
        private javax.inject.Provider<app.profile2.ProfileViewModel> profileViewModelProvider;
        private javax.inject.Provider<onboarding.OnboardingLocationViewModel> onboardingLocationViewModelProvider;
        private javax.inject.Provider<app.di2.BonusTransactionListFragmentSubcomponent.Factory> bonusTransactionListFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory> constructorCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.NotificationsRepository> notificationsRepositoryProvider;
        private javax.inject.Provider<editprofile.EditProfileViewModel> editProfileViewModelProvider;
        private javax.inject.Provider<notifications.NotificationsCenterViewModel> notificationsCenterViewModelProvider;
        private javax.inject.Provider<app.di2.FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesListValuesFilterFragmentSubcomponent.Factory> salesListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.CartRepository> cartRepositoryProvider;
        private javax.inject.Provider<editprofile.EditProfileV2ViewModel> editProfileV2ViewModelProvider;
        private javax.inject.Provider<preorders.PreordersViewModel> preordersViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenQuizFragmentSubcomponent.Factory> briroRenQuizFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ThankYouFragmentSubcomponent.Factory> thankYouFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.FavouritesRepository> favouritesRepositoryProvider;
        private javax.inject.Provider<sbp.SbpInfoViewModel> sbpInfoViewModelProvider;
        private javax.inject.Provider<payment.PaymentTypeViewModel> paymentTypeViewModelProvider;
        private javax.inject.Provider<app.di2.BookmarksFragmentSubcomponent.Factory> bookmarksFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReserveCreationSuccessFragmentSubcomponent.Factory> reserveCreationSuccessFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<ProductRepository> productRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchViewModel> searchViewModelProvider;
        private javax.inject.Provider<app.productlist.ProductListViewModel> productListViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenInvoiceFragmentSubcomponent.Factory> briroRenInvoiceFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<pickup.PickupMapViewModel> pickupMapViewModelProvider;
        private javax.inject.Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
        private javax.inject.Provider<app.sales.SalesViewModel> salesViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenLandingFragmentSubcomponent.Factory> briroRenLandingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.RateProductBottomSheetSubcomponent.Factory> rateProductBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationCenterSettingsFragmentSubcomponent.Factory> notificationCenterSettingsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.SearchRepository> searchRepositoryProvider;
        private javax.inject.Provider<SearchSuggestionsRepository> searchSuggestionsRepositoryProvider;
        private javax.inject.Provider<paymentverification.PaymentVerificationViewModel> paymentVerificationViewModelProvider;
        private javax.inject.Provider<app.di2.BriroRenFormsFragmentSubcomponent.Factory> briroRenFormsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<ordercancel.OrderCancelViewModel> orderCancelViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchSuggestionViewModel> searchSuggestionViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel> couponListViewModelProvider;
        private javax.inject.Provider<app.di2.OrdersFragmentSubcomponent.Factory> ordersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;
        private javax.inject.Provider<repository.AppInfoRepository> appInfoRepositoryProvider;
        private javax.inject.Provider<pickupdelivery.PickupDeliveryTypeViewModel> pickupDeliveryTypeViewModelProvider;
        private javax.inject.Provider<app.di2.OrderDetailFragmentSubcomponent.Factory> orderDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SearchFacetFiltersFragmentSubcomponent.Factory> searchFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.AuthRepository> authRepositoryProvider;
        private javax.inject.Provider<splash.SplashViewModel> splashViewModelProvider;
        private javax.inject.Provider<catalog.section.CatalogSectionViewModel> catalogSectionViewModelProvider;
        private javax.inject.Provider<app.filter2.LibraListingViewModel> libraListingViewModelProvider;
        private javax.inject.Provider<app.di2.DarkModeBottomSheetSubcomponent.Factory> darkModeBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.DeviceRepository> deviceRepositoryProvider;
        private javax.inject.Provider<interactor.SearchInteractor> searchInteractorProvider;
        private javax.inject.Provider<catalogfilters.CatalogFiltersViewModel> catalogFiltersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.LibraListingFiltersViewModel> libraListingFiltersViewModelProvider;
        private javax.inject.Provider<app.di2.SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesCategoriesFilterFragmentSubcomponent.Factory> salesCategoriesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Provider of a Moshi instance, the JSON library's entry point for building adapters.
         * Getting it through a Provider lets each consumer resolve it when needed.
         */
        private javax.inject.Provider<com.squareup.moshi.Moshi> moshiProvider;
        private javax.inject.Provider<repository.ReviewsRepository> reviewsRepositoryProvider;
        private javax.inject.Provider<articles.ArticlesViewModel> articlesViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.LibraListingValuesViewModel> libraListingValuesViewModelProvider;
        private javax.inject.Provider<app.di2.SearchAddressFragmentSubcomponent.Factory> searchAddressFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesFragmentSubcomponent.Factory> salesFragmentSubcomponentFactoryProvider;
        /**
         * Provider of a Retrofit Converter.Factory, the Retrofit type that turns request and
         * response bodies into objects and back.
         */
        private javax.inject.Provider<Converter.Factory> converterFactoryProvider;
        private javax.inject.Provider<ReservesRepository> reservesRepositoryProvider;
        private javax.inject.Provider<repository.BriroRenRepository> briroRenRepositoryProvider;
        private javax.inject.Provider<app.auth.AuthViewModel> authViewModelProvider;
        private javax.inject.Provider<app.di2.LibraListingCategoriesFilterFragmentSubcomponent.Factory> libraListingCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<resources.ResourceProvider> resourceProviderProvider;
        private javax.inject.Provider<repository.PreordersRepository> preordersRepositoryProvider;
        private javax.inject.Provider<ui.checkout.delivery.DeliveryViewModel> deliveryViewModelProvider;
        private javax.inject.Provider<auth.sms.AuthGetSmsCodeViewModel> authGetSmsCodeViewModelProvider;
        private javax.inject.Provider<app.di2.CloudPaymentFragmentSubcomponent.Factory> cloudPaymentFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ReviewListFragmentSubcomponent.Factory> reviewListFragmentSubcomponentFactoryProvider;
        /**
         * Provider of an OkHttp Dispatcher, the OkHttp class that schedules asynchronous calls and
         * limits how many run at once.
         */
        private javax.inject.Provider<Dispatcher> dispatcherProvider;
        private javax.inject.Provider<app.selectlocation.SelectLocationViewModel> selectLocationViewModelProvider;
        private javax.inject.Provider<simpletext.SimpleTextViewModel> simpleTextViewModelProvider;
        private javax.inject.Provider<favourites.BookmarksViewModel> bookmarksViewModelProvider;
        private javax.inject.Provider<app.di2.ArticlesFragmentSubcomponent.Factory> articlesFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SalesLibraFacetFiltersFragmentSubcomponent.Factory> salesLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<TokenRepository> tokenRepositoryProvider;
        private javax.inject.Provider<app.signup.SignUpViewModel> signUpViewModelProvider;
        private javax.inject.Provider<app.dashboard.preview.DashboardViewModel> dashboardViewModelProvider;
        private javax.inject.Provider<bookmarks.BookmarksListViewModel> bookmarksListViewModelProvider;
        private javax.inject.Provider<app.di2.SeldeNexFragmentSubcomponent.Factory> seldeNexFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingListValuesFilterFragmentSubcomponent.Factory> libraListingListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<debug.DebugViewModel> debugViewModelProvider;
        /**
         * Provider of the file API service interface. It is held next to the authorization service
         * provider, and both are typed with interfaces from the data.remote package.
         */
        private javax.inject.Provider<ChitaiGorodFileApiService> chitaiGorodFileApiServiceProvider;
        private javax.inject.Provider<components.AddressFragmentSubcomponent.Factory> addressFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingFragmentSubcomponent.Factory> libraListingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.repository.ArticlesRepository> articlesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel> searchAddressViewModelProvider;
        private javax.inject.Provider<repository.FileRepository> fileRepositoryProvider;
        private javax.inject.Provider<app.di2.BookSeriesDetailFragmentSubcomponent.Factory> bookSeriesDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramFragmentSubcomponentFactoryProvider;
        /**
         * Provider of the remote data source. It is kept as a Provider so that consumers resolve
         * it only when they first call get().
         */
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.RemoteDataSource> remoteDataSourceProvider;
        private javax.inject.Provider<paymentmethods.PaymentMethodsViewModel> paymentMethodsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel> facetFiltersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.product.ProductViewModel> productViewModelProvider;
        private javax.inject.Provider<components.HmsMessagingServiceSubcomponent.Factory> hmsMessagingServiceSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.LibraListingFacetFiltersFragmentSubcomponent.Factory> libraListingFacetFiltersFragmentSubcomponentFactoryProvider;
        /**
         * SessionManager provider. It sits in the same component as the token storage, token
         * manager and settings manager providers, so all of them are reachable from every builder
         * that holds this component.
         */
        private javax.inject.Provider<managers.SessionManager> sessionManagerProvider;
        private javax.inject.Provider<activesessions.ActiveSessionsViewModel> activeSessionsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.ListValuesFilterViewModel> listValuesFilterViewModelProvider;
        private javax.inject.Provider<darkmode.DarkModeViewModel> darkModeViewModelProvider;
        private javax.inject.Provider<app.di2.DashboardFragmentSubcomponent.Factory> dashboardFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ProductFragmentSubcomponent.Factory> productFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<navigation.DeepLinkRouter> deepLinkRouterProvider;
        private javax.inject.Provider<specialoffer.SpecialOfferDetailViewModel> specialOfferDetailViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListFilterViewModel> suggestionListFilterViewModelProvider;
        private javax.inject.Provider<suggestions.SuggestIdeaViewModel> suggestIdeaViewModelProvider;
        private javax.inject.Provider<app.di2.PreorderCartFragmentSubcomponent.Factory> preorderCartFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DashboardOnboardingFragmentSubcomponent.Factory> dashboardOnboardingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.CartInteractor> cartInteractorProvider;
        private javax.inject.Provider<app.staticpages.StaticPageViewModel> staticPageViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel> categoriesFilterViewModelProvider;
        private javax.inject.Provider<LibraRepository> libraRepositoryProvider;
        private javax.inject.Provider<app.di2.OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SignUpFragmentSubcomponent.Factory> signUpFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.CartManager> cartManagerProvider;
        private javax.inject.Provider<RecommendationsRepository> recommendationsRepositoryProvider;
        private javax.inject.Provider<constructorpage.ConstructorViewModel> constructorViewModelProvider;
        private javax.inject.Provider<suggestions.TestWidgetViewModel> testWidgetViewModelProvider;
        private javax.inject.Provider<app.di2.PopUpDialogFragmentSubcomponent.Factory> popUpDialogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.SettingsManager> settingsManagerProvider;
        private javax.inject.Provider<wanttoread.WantToReadViewModel> wantToReadViewModelProvider;
        private javax.inject.Provider<couponsheet.CouponsViewModel> couponsViewModelProvider;
        private javax.inject.Provider<dashboardonboarding.DashboardOnboardingViewModel> dashboardOnboardingViewModelProvider;
        private javax.inject.Provider<components.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory> specialOfferDetailCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.AddressRepository> addressRepositoryProvider;
        private javax.inject.Provider<interactor.OrdersInteractor> ordersInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel> contactsViewModelProvider;
        private javax.inject.Provider<cloudpayment.CloudPaymentViewModel> cloudPaymentViewModelProvider;
        private javax.inject.Provider<components.AboutCompanyFragmentSubcomponent.Factory> aboutCompanyFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory> selectGiftCertificateTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SellaRioFragmentSubcomponent.Factory> sellaRioFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.LocationManager> locationManagerProvider;
        private javax.inject.Provider<repository.CertificatesRepository> certificatesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationViewModel> confirmationViewModelProvider;
        private javax.inject.Provider<cloudpayment.CloudPaymentProcessingViewModel> cloudPaymentProcessingViewModelProvider;
        private javax.inject.Provider<components.AboutAppFragmentSubcomponent.Factory> aboutAppFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory> giftCertificateCheckoutFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.AnalyticsManager> analyticsManagerProvider;
        private javax.inject.Provider<repository.DeliveryRepository> deliveryRepositoryProvider;
        private javax.inject.Provider<CheckoutRepository> checkoutRepositoryProvider;
        private javax.inject.Provider<repository.BookAsGiftRepository> bookAsGiftRepositoryProvider;
        private javax.inject.Provider<app.di2.WebPaymentFragmentSubcomponent.Factory> webPaymentFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SbpInfoFragmentSubcomponent.Factory> sbpInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ContactsFragmentSubcomponent.Factory> contactsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.seldenex.SeldeNexViewModel> seldeNexViewModelProvider;
        private javax.inject.Provider<webpayment.WebPaymentViewModel> webPaymentViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel> bookAsGiftViewModelProvider;
        private javax.inject.Provider<app.di2.WebViewFragmentSubcomponent.Factory> webViewFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryTypeFragmentSubcomponent.Factory> deliveryTypeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory> constructorListValuesFilterFragmentSubcomponentFactoryProvider;
        /**
         * Provider of the authorization API service interface. Like the other network providers it
         * is a plain field that some other code must assign before anyone calls get() on it.
         */
        private javax.inject.Provider<ChitaiGorodAuthorizationApiService> chitaiGorodAuthorizationApiServiceProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel> catalogViewModelProvider;
        private javax.inject.Provider<deliverycourier.DeliveryCourierViewModel> deliveryCourierViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.BookAsGiftDeliveryViewModel> bookAsGiftDeliveryViewModelProvider;
        private javax.inject.Provider<app.di2.SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.DeliveryPostFragmentSubcomponent.Factory> deliveryPostFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.CouponListFragmentSubcomponent.Factory> couponListFragmentSubcomponentFactoryProvider;
        /**
         * Provider of the token storage. The token repository and token manager providers are
         * separate fields of their own types.
         */
        private javax.inject.Provider<token.TokenStorage> tokenStorageProvider;
        private javax.inject.Provider<ProfileRepository> profileRepositoryProvider;
        private javax.inject.Provider<interactor.ContactsInteractor> contactsInteractorProvider;
        private javax.inject.Provider<app.bonus.BonusTransactionListViewModel> bonusTransactionListViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogCategoriesFilterFragmentSubcomponent.Factory> catalogCategoriesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.EditProfileFragmentSubcomponent.Factory> editProfileFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorFragmentSubcomponent.Factory> constructorFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.AuthInteractor> authInteractorProvider;
        private javax.inject.Provider<repository.LocationRepository> locationRepositoryProvider;
        private javax.inject.Provider<repository.ContactsRepository> contactsRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel> buyGiftCertificateViewModelProvider;
        private javax.inject.Provider<app.di2.AuthFragmentSubcomponent.Factory> authFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PaymentTypeFragmentSubcomponent.Factory> paymentTypeFragmentSubcomponentFactoryProvider;
        /**
         * Provider of the network logger. It is typed with the logging package's NetworkLogger,
         * not an OkHttp interceptor type.
         */
        private javax.inject.Provider<logging.NetworkLogger> networkLoggerProvider;
        private javax.inject.Provider<repository.BonusRepository> bonusRepositoryProvider;
        private javax.inject.Provider<deliverytype.DeliveryTypeViewModel> deliveryTypeViewModelProvider;
        private javax.inject.Provider<bonustransactions.BonusHistoryViewModel> bonusHistoryViewModelProvider;
        private javax.inject.Provider<components.AuthGetSmsCodeFragmentSubcomponent.Factory> authGetSmsCodeFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.CouponsBottomSheetSubcomponent.Factory> couponsBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.BookAsGiftBottomSheetSubcomponent.Factory> bookAsGiftBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<managers.TokenManager> tokenManagerProvider;
        private javax.inject.Provider<rateproduct.RateProductViewModel> rateProductViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel> thankYouViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutViewModel> giftCertificateCheckoutViewModelProvider;
        private javax.inject.Provider<app.di2.SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory> constructorFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory> bookAsGiftRulesBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.CouponsRepository> couponsRepositoryProvider;
        private javax.inject.Provider<savecard.SaveCardInfoViewModel> saveCardInfoViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeViewModel> selectGiftCertificateTypeViewModelProvider;
        private javax.inject.Provider<app.di2.SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftReceiverContactsFragmentSubcomponent.Factory> giftReceiverContactsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.deeplink.MainViewModel> mainViewModelProvider;
        private javax.inject.Provider<OrderDetailRepository> orderDetailRepositoryProvider;
        private javax.inject.Provider<bookseries.BookSeriesDetailViewModel> bookSeriesDetailViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PickupMapFragmentSubcomponent.Factory> pickupMapFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.ProductInteractor> productInteractorProvider;
        private javax.inject.Provider<start.StartViewModel> startViewModelProvider;
        private javax.inject.Provider<GiftRepository> giftRepositoryProvider;
        private javax.inject.Provider<repository.CertificateOrderRepository> certificateOrderRepositoryProvider;
        private javax.inject.Provider<app.di2.CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.TestWidgetFragmentSubcomponent.Factory> testWidgetFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory> expressDeliveryBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.UserInteractor> userInteractorProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartViewModel> cartViewModelProvider;
        private javax.inject.Provider<loyalty.LoyaltyProgramViewModel> loyaltyProgramViewModelProvider;
        private javax.inject.Provider<favourites.FavouritesViewModel> favouritesViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.StaticPageFragmentSubcomponent.Factory> staticPageFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory> plasticGiftCertificateInfoFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<interactor.SettingsInteractor> settingsInteractorProvider;
        private javax.inject.Provider<ShopsRepository> shopsRepositoryProvider;
        private javax.inject.Provider<PickupPointsRepository> pickupPointsRepositoryProvider;
        private javax.inject.Provider<giftcertificate.GiftCertificateInputViewModel> giftCertificateInputViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.PaymentVerificationFragmentSubcomponent.Factory> paymentVerificationFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateInputFragmentSubcomponent.Factory> giftCertificateInputFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<repository.ConfigRepository> configRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartCouponsViewModel> cartCouponsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.sellario.dialog.ShopDialogViewModel> shopDialogViewModelProvider;
        private javax.inject.Provider<giftreceiver.GiftReceiverContactsViewModel> giftReceiverContactsViewModelProvider;
        private javax.inject.Provider<app.di2.CatalogFragmentSubcomponent.Factory> catalogFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ProductListFragmentSubcomponent.Factory> productListFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory> giftCertificateManualValueFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<SettingsRepository> settingsRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel> preorderCartViewModelProvider;
        private javax.inject.Provider<assistant.ChitAiViewModel> chitAiViewModelProvider;
        private javax.inject.Provider<feedback.FeedbackViewModel> feedbackViewModelProvider;
        private javax.inject.Provider<app.di2.FeedbackFragmentSubcomponent.Factory> feedbackFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.ActiveSessionsFragmentSubcomponent.Factory> activeSessionsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<components.CvcInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetSubcomponentFactoryProvider;
        private javax.inject.Provider<faq.FaqViewModel> faqViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel> deliveryPostViewModelProvider;
        /**
         * Initialization of the subcomponent providers starts with this field, which initProviders
         * fills with a Provider building a DebugActivityBuilder. From here to the end of the field
         * list, each field's declared type (Builder or Factory) fixes which interface the object
         * returned by its get() must implement.
         */
        private javax.inject.Provider<DebugActivitySubcomponent.Factory> debugActivityFactoryProvider;
        /**
         * Filled by initProviders with a Provider that builds the Firebase messaging service
         * builder. This is a different field from
         * firebaseMessagingServiceSubcomponentFactoryProvider above, even though the subcomponent
         * name is the same.
         */
        private javax.inject.Provider<FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceFactoryProvider;
        /**
         * Typed with HMSMessagingServiceSubcomponent.Factory from app.di2. That is a different
         * type from components.HmsMessagingServiceSubcomponent.Factory held by
         * hmsMessagingServiceSubcomponentFactoryProvider.
         */
        private javax.inject.Provider<HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceFactoryProvider;
        /**
         * The cart subcomponent here uses the Builder interface. So the object initProviders
         * returns for this field must implement CartFragmentSubcomponent.Builder, not the Factory
         * held by cartFragmentSubcomponentFactoryProvider.
         */
        private javax.inject.Provider<CartFragmentSubcomponent.Builder> cartFragmentBuilderProvider;
        private javax.inject.Provider<AuthFragmentSubcomponent.Builder> authFragmentBuilderProvider;
        /**
         * Spelled SMSCode to match AuthGetSMSCodeFragmentSubcomponent. The SmsCode-spelled field
         * above is a different type from the components package.
         */
        private javax.inject.Provider<AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSMSCodeFragmentBuilderProvider;
        /**
         * Same declared type as catalogSectionListValuesFilterFragmentSubcomponentFactoryProvider
         * at the top of the class. initProviders writes to this shorter-named field.
         */
        private javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFragmentFactoryProvider;
        private javax.inject.Provider<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;
        private javax.inject.Provider<StaticPageFragmentSubcomponent.Factory> staticPageFragmentFactoryProvider;
        private javax.inject.Provider<ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;
        private javax.inject.Provider<FaqFragmentSubcomponent.Builder> faqFragmentBuilderProvider;
        private javax.inject.Provider<FaqAnswerFragmentSubcomponent.Builder> faqAnswerFragmentBuilderProvider;
        private javax.inject.Provider<DashboardFragmentSubcomponent.Builder> dashboardFragmentBuilderProvider;
        private javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Builder> bonusTransactionListFragmentBuilderProvider;
        private javax.inject.Provider<FeedbackFragmentSubcomponent.Builder> feedbackFragmentBuilderProvider;
        private javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Builder> briroRenQuizFragmentBuilderProvider;
        private javax.inject.Provider<BriroRenThankYouFragmentSubcomponent.Builder> briroRenThankYouFragmentBuilderProvider;
        private javax.inject.Provider<BriroRenInvoiceFragmentSubcomponent.Builder> briroRenInvoiceFragmentBuilderProvider;
        private javax.inject.Provider<BriroRenLandingFragmentSubcomponent.Builder> briroRenLandingFragmentBuilderProvider;
        private javax.inject.Provider<BriroRenFormsFragmentSubcomponent.Builder> briroRenFormsFragmentBuilderProvider;
        private javax.inject.Provider<OrdersFragmentSubcomponent.Factory> ordersFragmentFactoryProvider;
        private javax.inject.Provider<OrderDetailFragmentSubcomponent.Factory> orderDetailFragmentFactoryProvider;
        private javax.inject.Provider<SellaRioFragmentSubcomponent.Builder> sellaRioFragmentBuilderProvider;
        private javax.inject.Provider<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
        private javax.inject.Provider<SearchFacetFiltersFragmentSubcomponent.Builder> searchFacetFiltersFragmentBuilderProvider;
        private javax.inject.Provider<SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterFragmentFactoryProvider;
        private javax.inject.Provider<SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterFragmentFactoryProvider;
        private javax.inject.Provider<ArticlesFragmentSubcomponent.Builder> articlesFragmentBuilderProvider;
        private javax.inject.Provider<SeldeNexFragmentSubcomponent.Builder> seldeNexFragmentBuilderProvider;
        private javax.inject.Provider<ArticleDetailFragmentSubcomponent.Builder> articleDetailFragmentBuilderProvider;
        private javax.inject.Provider<BookSeriesDetailFragmentSubcomponent.Builder> bookSeriesDetailFragmentBuilderProvider;
        private javax.inject.Provider<HorizontalOrdersFragmentSubcomponent.Builder> horizontalOrdersFragmentBuilderProvider;
        private javax.inject.Provider<CouponsBottomSheetSubcomponent.Builder> couponsBottomSheetBuilderProvider;
        private javax.inject.Provider<PreorderCouponsBottomSheetSubcomponent.Builder> preorderCouponsBottomSheetBuilderProvider;
        private javax.inject.Provider<OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogFragmentFactoryProvider;
        private javax.inject.Provider<PopUpDialogFragmentSubcomponent.Factory> popUpDialogFragmentFactoryProvider;
        private javax.inject.Provider<PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerFactoryProvider;
        private javax.inject.Provider<ShopBottomSheetDialogSubcomponent.Builder> shopBottomSheetDialogBuilderProvider;
        private javax.inject.Provider<PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeFragmentFactoryProvider;
        private javax.inject.Provider<SearchAddressFragmentSubcomponent.Builder> searchAddressFragmentBuilderProvider;
        private javax.inject.Provider<DeliveryPostFragmentSubcomponent.Builder> deliveryPostFragmentBuilderProvider;
        private javax.inject.Provider<DeliveryCourierFragmentSubcomponent.Builder> deliveryCourierFragmentBuilderProvider;
        private javax.inject.Provider<DeliveryTypeFragmentSubcomponent.Builder> deliveryTypeFragmentBuilderProvider;
        private javax.inject.Provider<PaymentTypeFragmentSubcomponent.Factory> paymentTypeFragmentFactoryProvider;
        private javax.inject.Provider<ContactsFragmentSubcomponent.Factory> contactsFragmentFactoryProvider;
        private javax.inject.Provider<ConfirmationFragmentSubcomponent.Factory> confirmationFragmentFactoryProvider;
        private javax.inject.Provider<WantToReadCollectionDetailFragmentSubcomponent.Factory> wantToReadCollectionDetailFragmentFactoryProvider;
        private javax.inject.Provider<ReserveDetailFragmentSubcomponent.Builder> reserveDetailFragmentBuilderProvider;
        private javax.inject.Provider<EditProfileFragmentSubcomponent.Builder> editProfileFragmentBuilderProvider;
        private javax.inject.Provider<EditProfileV2FragmentSubcomponent.Builder> editProfileV2FragmentBuilderProvider;
        private javax.inject.Provider<DeleteProfileFragmentSubcomponent.Builder> deleteProfileFragmentBuilderProvider;
        private javax.inject.Provider<LoyaltyProgramFragmentSubcomponent.Builder> loyaltyProgramFragmentBuilderProvider;
        private javax.inject.Provider<LoyaltyQuestionnaireFragmentSubcomponent.Builder> loyaltyQuestionnaireFragmentBuilderProvider;
        private javax.inject.Provider<LoyaltyRegistrationSuccessFragmentSubcomponent.Builder> loyaltyRegistrationSuccessFragmentBuilderProvider;
        private javax.inject.Provider<ChitAiFragmentSubcomponent.Builder> chitAiFragmentBuilderProvider;
        private javax.inject.Provider<RateProductBottomSheetSubcomponent.Builder> rateProductBottomSheetBuilderProvider;
        private javax.inject.Provider<SbpInfoFragmentSubcomponent.Builder> sbpInfoFragmentBuilderProvider;
        private javax.inject.Provider<NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentFactoryProvider;
        private javax.inject.Provider<SearchSuggestionFragmentSubcomponent.Builder> searchSuggestionFragmentBuilderProvider;
        private javax.inject.Provider<CouponListFragmentSubcomponent.Builder> couponListFragmentBuilderProvider;
        private javax.inject.Provider<SalesFragmentSubcomponent.Builder> salesFragmentBuilderProvider;
        private javax.inject.Provider<SalesLibraFacetFiltersFragmentSubcomponent.Builder> salesLibraFacetFiltersFragmentBuilderProvider;
        /**
         * Builder provider for the base facet filters subcomponent. Its Sales and LibraListing
         * counterparts are separate fields with their own Builder interfaces.
         */
        private javax.inject.Provider<BaseLibraFacetFiltersFragmentSubcomponent.Builder> baseLibraFacetFiltersFragmentBuilderProvider;
        private javax.inject.Provider<SalesCategoriesFilterFragmentSubcomponent.Builder> salesCategoriesFilterFragmentBuilderProvider;
        private javax.inject.Provider<SalesListValuesFilterFragmentSubcomponent.Builder> salesListValuesFilterFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingFragmentSubcomponent.Builder> libraListingFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingFacetFiltersFragmentSubcomponent.Builder> libraListingFacetFiltersFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingListValuesFilterFragmentSubcomponent.Builder> libraListingListValuesFilterFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingCategoriesFilterFragmentSubcomponent.Builder> libraListingCategoriesFilterFragmentBuilderProvider;
        private javax.inject.Provider<CatalogFragmentSubcomponent.Builder> catalogFragmentBuilderProvider;
        private javax.inject.Provider<CatalogSectionFragmentSubcomponent.Factory> catalogSectionFragmentFactoryProvider;
        private javax.inject.Provider<CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersFragmentFactoryProvider;
        private javax.inject.Provider<CatalogCategoriesFilterFragmentSubcomponent.Builder> catalogCategoriesFilterFragmentBuilderProvider;
        private javax.inject.Provider<FavouritesFragmentSubcomponent.Builder> favouritesFragmentBuilderProvider;
        private javax.inject.Provider<PreordersFragmentSubcomponent.Builder> preordersFragmentBuilderProvider;
        private javax.inject.Provider<CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterFragmentFactoryProvider;
        private javax.inject.Provider<PickupMapFragmentSubcomponent.Factory> pickupMapFragmentFactoryProvider;
        private javax.inject.Provider<ActiveSessionsFragmentSubcomponent.Builder> activeSessionsFragmentBuilderProvider;
        private javax.inject.Provider<ReservesListFragmentSubcomponent.Builder> reservesListFragmentBuilderProvider;

        /**
         * Identity helper that returns its argument unchanged. Every anonymous Provider in
         * initProviders passes AppComponentImpl.this through it, so all builders get the component
         * the same way. Passing the bare argument instead would not change behaviour.
         */
        private static AppComponentImpl selfOf(AppComponentImpl component) {
            return component;
        }

        /**
         * Assigns the subcomponent provider fields. Each step only stores an anonymous Provider
         * and creates no builder, so the order of the assignments does not matter. A builder is
         * created only when a consumer calls get(), and each call creates a new one. Two requests
         * for the same subcomponent therefore get two distinct builder objects that share one
         * component.
         */
        private void initProviders(final AppModule appModuleParam, final NetworkModule networkModuleParam, final SessionsModule sessionsModuleParam, final ChitaiGorodApplication chitaiGorodApplicationParam) {
            // Provider for the debug activity subcomponent. get() returns the Factory interface,
            // so DebugActivityBuilder must implement DebugActivitySubcomponent.Factory for this
            // return to compile.
            this.debugActivityFactoryProvider = new javax.inject.Provider<DebugActivitySubcomponent.Factory>() {
                @Override
                public DebugActivitySubcomponent.Factory get() {
                    // Inside the anonymous class, a bare this would mean the Provider itself.
                    // AppComponentImpl.this names the enclosing component, which is what the
                    // builder constructor takes.
                    return new DebugActivityBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Provider for the Firebase messaging service subcomponent factory. Each injection of
            // the service calls get() and receives a new
            // ChitaiGorodFirebaseMessagingServiceBuilder that holds this same component.
            this.firebaseMessagingServiceFactoryProvider = new javax.inject.Provider<FirebaseMessagingServiceSubcomponent.Factory>() {
                @Override
                public FirebaseMessagingServiceSubcomponent.Factory get() {
                    return new ChitaiGorodFirebaseMessagingServiceBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // HMS messaging service factory provider. It mirrors the Firebase one above: each
            // get() builds a new ChitaiGorodHMSMessagingServiceBuilder, which must implement the
            // app.di2 HMSMessagingServiceSubcomponent.Factory interface.
            this.hmsMessagingServiceFactoryProvider = new javax.inject.Provider<HMSMessagingServiceSubcomponent.Factory>() {
                @Override
                public HMSMessagingServiceSubcomponent.Factory get() {
                    return new ChitaiGorodHMSMessagingServiceBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Cart screen builder provider. Opening the cart twice runs get() twice and yields two
            // separate CartFragmentBuilder objects, both built with this component and neither
            // kept by the Provider.
            this.cartFragmentBuilderProvider = new javax.inject.Provider<CartFragmentSubcomponent.Builder>() {
                @Override
                public CartFragmentSubcomponent.Builder get() {
                    return new CartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Auth screen builder provider. Because a new AuthFragmentBuilder is returned on every
            // call, state set on one builder cannot leak into the next auth screen's subcomponent.
            this.authFragmentBuilderProvider = new javax.inject.Provider<AuthFragmentSubcomponent.Builder>() {
                @Override
                public AuthFragmentSubcomponent.Builder get() {
                    return new AuthFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Provider for the SMS code screen, typed with the SMS-capitalised Builder interface.
            // AuthGetSMSCodeFragmentBuilder must implement
            // AuthGetSMSCodeFragmentSubcomponent.Builder for this assignment to compile.
            this.authGetSMSCodeFragmentBuilderProvider = new javax.inject.Provider<AuthGetSMSCodeFragmentSubcomponent.Builder>() {
                @Override
                public AuthGetSMSCodeFragmentSubcomponent.Builder get() {
                    return new AuthGetSMSCodeFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Catalog screen builder provider. The CatalogFragmentBuilder it creates receives the
            // component, and through it can reach the catalog repository and interactor providers.
            this.catalogFragmentBuilderProvider = new javax.inject.Provider<CatalogFragmentSubcomponent.Builder>() {
                @Override
                public CatalogFragmentSubcomponent.Builder get() {
                    return new CatalogFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The field type here is a Factory, even though the class is called
            // CatalogSectionFragmentBuilder. The class name does not decide the style: the
            // interface it implements has to be CatalogSectionFragmentSubcomponent.Factory.
            this.catalogSectionFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionFragmentSubcomponent.Factory get() {
                    return new CatalogSectionFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Facet filters inside the catalog use the Factory style as well. Each get() creates a
            // new CatalogLibraFacetFiltersFragmentBuilder, so separate filter screens never share
            // a factory instance.
            this.catalogLibraFacetFiltersFragmentFactoryProvider = new javax.inject.Provider<CatalogLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Facet filters for a catalog section also use a Factory, created per get() from
            // CatalogSectionLibraFacetFiltersFragmentBuilder with the same component reference.
            this.catalogSectionLibraFacetFiltersFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogSectionLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Unlike the catalog facet and list-values filters, which use factories, the catalog
            // categories filter uses a Builder interface.
            this.catalogCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<CatalogCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public CatalogCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new CatalogCategoriesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Provider for the favourites screen. The builder class is just FavouritesBuilder,
            // without the Fragment suffix, but it still has to implement
            // FavouritesFragmentSubcomponent.Builder.
            this.favouritesFragmentBuilderProvider = new javax.inject.Provider<FavouritesFragmentSubcomponent.Builder>() {
                @Override
                public FavouritesFragmentSubcomponent.Builder get() {
                    return new FavouritesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Bookmarks builder provider, served the same way: a BookmarksBuilder is created on
            // each get() and handed this component.
            this.bookmarksFragmentBuilderProvider = new javax.inject.Provider<BookmarksFragmentSubcomponent.Builder>() {
                @Override
                public BookmarksFragmentSubcomponent.Builder get() {
                    return new BookmarksBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Preorders screen builder provider, returning a new PreordersFragmentBuilder per
            // call.
            this.preordersFragmentBuilderProvider = new javax.inject.Provider<PreordersFragmentSubcomponent.Builder>() {
                @Override
                public PreordersFragmentSubcomponent.Builder get() {
                    return new PreordersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Preorder cart builder provider. It is kept apart from the cart and preorders
            // providers, so each of these three screens gets its own builder type.
            this.preorderCartFragmentBuilderProvider = new javax.inject.Provider<PreorderCartFragmentSubcomponent.Builder>() {
                @Override
                public PreorderCartFragmentSubcomponent.Builder get() {
                    return new PreorderCartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Builder provider for the reviews-for-bonuses info screen. Each call yields a
            // ReviewForBonusesInfoFragmentBuilder tied to this component.
            this.reviewForBonusesInfoFragmentBuilderProvider = new javax.inject.Provider<ReviewForBonusesInfoFragmentSubcomponent.Builder>() {
                @Override
                public ReviewForBonusesInfoFragmentSubcomponent.Builder get() {
                    return new ReviewForBonusesInfoFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // List-values filter inside the catalog, served through a Factory interface by a class
            // named CatalogListValuesFilterFragmentBuilder.
            this.catalogListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<CatalogListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The section-level list-values filter has its own Factory, separate from the
            // catalog-level one above. Changing one does not affect the other.
            this.catalogSectionListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogSectionListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Sign-up screen builder provider. The Builder style matches the auth screen provider,
            // and each get() creates a new SignUpFragmentBuilder.
            this.signUpFragmentBuilderProvider = new javax.inject.Provider<SignUpFragmentSubcomponent.Builder>() {
                @Override
                public SignUpFragmentSubcomponent.Builder get() {
                    return new SignUpFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Static page subcomponent provider. The field is a Factory, so
            // StaticPageFragmentBuilder must implement StaticPageFragmentSubcomponent.Factory.
            this.staticPageFragmentFactoryProvider = new javax.inject.Provider<StaticPageFragmentSubcomponent.Factory>() {
                @Override
                public StaticPageFragmentSubcomponent.Factory get() {
                    return new StaticPageFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Profile screen builder provider. Each call returns a new ProfileFragmentBuilder that
            // can read the profile-related Provider fields through the component it receives.
            this.profileFragmentBuilderProvider = new javax.inject.Provider<ProfileFragmentSubcomponent.Builder>() {
                @Override
                public ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // FAQ list builder provider. The FAQ answer screen has its own provider just below, so
            // the two FAQ screens get independent builders.
            this.faqFragmentBuilderProvider = new javax.inject.Provider<FaqFragmentSubcomponent.Builder>() {
                @Override
                public FaqFragmentSubcomponent.Builder get() {
                    return new FaqFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // FAQ answer builder provider, returning a new FaqAnswerFragmentBuilder per get().
            this.faqAnswerFragmentBuilderProvider = new javax.inject.Provider<FaqAnswerFragmentSubcomponent.Builder>() {
                @Override
                public FaqAnswerFragmentSubcomponent.Builder get() {
                    return new FaqAnswerFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Dashboard builder provider. The class is DashboardBuilder, without the Fragment
            // suffix, and it implements DashboardFragmentSubcomponent.Builder.
            this.dashboardFragmentBuilderProvider = new javax.inject.Provider<DashboardFragmentSubcomponent.Builder>() {
                @Override
                public DashboardFragmentSubcomponent.Builder get() {
                    return new DashboardBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Bonus transaction list builder provider. Each get() builds a
            // BonusTransactionListFragmentBuilder with this component.
            this.bonusTransactionListFragmentBuilderProvider = new javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Builder>() {
                @Override
                public BonusTransactionListFragmentSubcomponent.Builder get() {
                    return new BonusTransactionListFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Feedback screen builder provider, creating a new FeedbackFragmentBuilder on every
            // call.
            this.feedbackFragmentBuilderProvider = new javax.inject.Provider<FeedbackFragmentSubcomponent.Builder>() {
                @Override
                public FeedbackFragmentSubcomponent.Builder get() {
                    return new FeedbackFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The first of the BriroRen builder providers below. Like the others it hands out a
            // new builder per get(), with no setup done here before returning.
            this.briroRenQuizFragmentBuilderProvider = new javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenQuizFragmentSubcomponent.Builder get() {
                    // The quiz builder is named without "Fragment", unlike the other BriroRen
                    // builders around it. It still has to implement
                    // BriroRenQuizFragmentSubcomponent.Builder.
                    return new BriroRenQuizBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // BriroRen thank-you builder provider. The field is separate from the general
            // thankYouFragmentFactoryProvider, and its type is a Builder, not a Factory.
            this.briroRenThankYouFragmentBuilderProvider = new javax.inject.Provider<BriroRenThankYouFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenThankYouFragmentSubcomponent.Builder get() {
                    return new BriroRenThankYouFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // BriroRen invoice builder provider, returning a new BriroRenInvoiceFragmentBuilder
            // tied to this component.
            this.briroRenInvoiceFragmentBuilderProvider = new javax.inject.Provider<BriroRenInvoiceFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenInvoiceFragmentSubcomponent.Builder get() {
                    return new BriroRenInvoiceFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // BriroRen landing builder provider. Like the other BriroRen providers it uses the
            // Builder interface.
            this.briroRenLandingFragmentBuilderProvider = new javax.inject.Provider<BriroRenLandingFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenLandingFragmentSubcomponent.Builder get() {
                    return new BriroRenLandingFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // BriroRen forms builder provider, the last of the BriroRen providers. Each get()
            // creates a BriroRenFormsFragmentBuilder.
            this.briroRenFormsFragmentBuilderProvider = new javax.inject.Provider<BriroRenFormsFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenFormsFragmentSubcomponent.Builder get() {
                    return new BriroRenFormsFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Orders list subcomponent provider. The field is a Factory, so OrdersFragmentBuilder
            // must implement OrdersFragmentSubcomponent.Factory despite its Builder name.
            this.ordersFragmentFactoryProvider = new javax.inject.Provider<OrdersFragmentSubcomponent.Factory>() {
                @Override
                public OrdersFragmentSubcomponent.Factory get() {
                    return new OrdersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Order detail provider. From here on, most concrete classes use the longer
            // SubcomponentBuilder naming, while the interface is still a Factory for this one.
            this.orderDetailFragmentFactoryProvider = new javax.inject.Provider<OrderDetailFragmentSubcomponent.Factory>() {
                @Override
                public OrderDetailFragmentSubcomponent.Factory get() {
                    return new OrderDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // SellaRio screen builder provider. Each get() creates a
            // SellaRioFragmentSubcomponentBuilder holding this component.
            this.sellaRioFragmentBuilderProvider = new javax.inject.Provider<SellaRioFragmentSubcomponent.Builder>() {
                @Override
                public SellaRioFragmentSubcomponent.Builder get() {
                    return new SellaRioFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Search screen builder provider. The search facet, list-values and categories filter
            // providers that follow are separate, so each filter screen gets its own subcomponent.
            this.searchFragmentBuilderProvider = new javax.inject.Provider<SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentSubcomponent.Builder get() {
                    return new SearchFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Search facet filters use a Builder interface, while the search list-values and
            // categories filters just below use Factory interfaces.
            this.searchFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<SearchFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SearchFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SearchFacetFiltersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Search list-values filter Factory provider.
            // SearchListValuesFilterFragmentSubcomponentBuilder must implement
            // SearchListValuesFilterFragmentSubcomponent.Factory.
            this.searchListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<SearchListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchListValuesFilterFragmentSubcomponent.Factory get() {
                    return new SearchListValuesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Search categories filter Factory provider. It returns a new
            // SearchCategoriesFilterFragmentSubcomponentBuilder per get().
            this.searchCategoriesFilterFragmentFactoryProvider = new javax.inject.Provider<SearchCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SearchCategoriesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Articles list builder provider. The article detail screen has its own provider
            // below.
            this.articlesFragmentBuilderProvider = new javax.inject.Provider<ArticlesFragmentSubcomponent.Builder>() {
                @Override
                public ArticlesFragmentSubcomponent.Builder get() {
                    return new ArticlesFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // SeldeNex screen builder provider, creating a new SeldeNexFragmentSubcomponentBuilder
            // on each call.
            this.seldeNexFragmentBuilderProvider = new javax.inject.Provider<SeldeNexFragmentSubcomponent.Builder>() {
                @Override
                public SeldeNexFragmentSubcomponent.Builder get() {
                    return new SeldeNexFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Article detail builder provider. It is independent of the articles list provider
            // above.
            this.articleDetailFragmentBuilderProvider = new javax.inject.Provider<ArticleDetailFragmentSubcomponent.Builder>() {
                @Override
                public ArticleDetailFragmentSubcomponent.Builder get() {
                    return new ArticleDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Book series detail builder provider. Each get() returns a
            // BookSeriesDetailFragmentSubcomponentBuilder holding this component.
            this.bookSeriesDetailFragmentBuilderProvider = new javax.inject.Provider<BookSeriesDetailFragmentSubcomponent.Builder>() {
                @Override
                public BookSeriesDetailFragmentSubcomponent.Builder get() {
                    return new BookSeriesDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Provider for the horizontal orders fragment. It is a separate subcomponent from the
            // orders list Factory above and uses a Builder interface.
            this.horizontalOrdersFragmentBuilderProvider = new javax.inject.Provider<HorizontalOrdersFragmentSubcomponent.Builder>() {
                @Override
                public HorizontalOrdersFragmentSubcomponent.Builder get() {
                    return new HorizontalOrdersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Coupons bottom sheet provider. The class name says DialogFragment while the
            // interface is CouponsBottomSheetSubcomponent.Builder, and the class must implement
            // that interface for the return to compile.
            this.couponsBottomSheetBuilderProvider = new javax.inject.Provider<CouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public CouponsBottomSheetSubcomponent.Builder get() {
                    return new CouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Preorder coupons bottom sheet provider, built the same way as the coupons one but
            // with its own Builder type.
            this.preorderCouponsBottomSheetBuilderProvider = new javax.inject.Provider<PreorderCouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public PreorderCouponsBottomSheetSubcomponent.Builder get() {
                    return new PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Order cancel dialog Factory provider. It returns a new
            // OrderCancelDialogFragmentSubcomponentBuilder on each call.
            this.orderCancelDialogFragmentFactoryProvider = new javax.inject.Provider<OrderCancelDialogFragmentSubcomponent.Factory>() {
                @Override
                public OrderCancelDialogFragmentSubcomponent.Factory get() {
                    return new OrderCancelDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Pop-up dialog Factory provider. Each get() gives a
            // PopUpDialogFragmentSubcomponentBuilder tied to this component.
            this.popUpDialogFragmentFactoryProvider = new javax.inject.Provider<PopUpDialogFragmentSubcomponent.Factory>() {
                @Override
                public PopUpDialogFragmentSubcomponent.Factory get() {
                    return new PopUpDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Popup bottom sheet banner provider, typed with the app.di2
            // PopupBottomSheetBannerSubcomponent.Factory from the imports, not the
            // components-package factory field declared earlier.
            this.popupBottomSheetBannerFactoryProvider = new javax.inject.Provider<PopupBottomSheetBannerSubcomponent.Factory>() {
                @Override
                public PopupBottomSheetBannerSubcomponent.Factory get() {
                    return new PopupBottomSheetBannerSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Shop bottom sheet dialog builder provider. Each get() returns a
            // ShopBottomSheetDialogSubcomponentBuilder.
            this.shopBottomSheetDialogBuilderProvider = new javax.inject.Provider<ShopBottomSheetDialogSubcomponent.Builder>() {
                @Override
                public ShopBottomSheetDialogSubcomponent.Builder get() {
                    return new ShopBottomSheetDialogSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Pickup delivery type Factory provider. It returns a new
            // PickupDeliveryTypeFragmentSubcomponentBuilder per call.
            this.pickupDeliveryTypeFragmentFactoryProvider = new javax.inject.Provider<PickupDeliveryTypeFragmentSubcomponent.Factory>() {
                @Override
                public PickupDeliveryTypeFragmentSubcomponent.Factory get() {
                    return new PickupDeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Address search builder provider. Each get() yields a
            // SearchAddressFragmentSubcomponentBuilder with this component.
            this.searchAddressFragmentBuilderProvider = new javax.inject.Provider<SearchAddressFragmentSubcomponent.Builder>() {
                @Override
                public SearchAddressFragmentSubcomponent.Builder get() {
                    return new SearchAddressFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Post delivery builder provider. It sits beside the courier and delivery-type
            // providers, each with its own Builder interface.
            this.deliveryPostFragmentBuilderProvider = new javax.inject.Provider<DeliveryPostFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryPostFragmentSubcomponent.Builder get() {
                    return new DeliveryPostFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Courier delivery builder provider, returning a new
            // DeliveryCourierFragmentSubcomponentBuilder on every call.
            this.deliveryCourierFragmentBuilderProvider = new javax.inject.Provider<DeliveryCourierFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryCourierFragmentSubcomponent.Builder get() {
                    return new DeliveryCourierFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Delivery type builder provider. It is separate from the pickup delivery type Factory
            // above, so the two screens use different subcomponent types.
            this.deliveryTypeFragmentBuilderProvider = new javax.inject.Provider<DeliveryTypeFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryTypeFragmentSubcomponent.Builder get() {
                    return new DeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Payment type Factory provider. PaymentTypeFragmentSubcomponentBuilder must implement
            // PaymentTypeFragmentSubcomponent.Factory.
            this.paymentTypeFragmentFactoryProvider = new javax.inject.Provider<PaymentTypeFragmentSubcomponent.Factory>() {
                @Override
                public PaymentTypeFragmentSubcomponent.Factory get() {
                    return new PaymentTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Contacts Factory provider. Each get() creates a ContactsFragmentSubcomponentBuilder
            // holding this component.
            this.contactsFragmentFactoryProvider = new javax.inject.Provider<ContactsFragmentSubcomponent.Factory>() {
                @Override
                public ContactsFragmentSubcomponent.Factory get() {
                    return new ContactsFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Confirmation Factory provider, returning a new
            // ConfirmationFragmentSubcomponentBuilder per call.
            this.confirmationFragmentFactoryProvider = new javax.inject.Provider<ConfirmationFragmentSubcomponent.Factory>() {
                @Override
                public ConfirmationFragmentSubcomponent.Factory get() {
                    return new ConfirmationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Want-to-read collection detail Factory provider. Its builder receives this component
            // like all the others.
            this.wantToReadCollectionDetailFragmentFactoryProvider = new javax.inject.Provider<WantToReadCollectionDetailFragmentSubcomponent.Factory>() {
                @Override
                public WantToReadCollectionDetailFragmentSubcomponent.Factory get() {
                    return new WantToReadCollectionDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Pickup map Factory provider. Each get() yields a
            // PickupMapFragmentSubcomponentBuilder.
            this.pickupMapFragmentFactoryProvider = new javax.inject.Provider<PickupMapFragmentSubcomponent.Factory>() {
                @Override
                public PickupMapFragmentSubcomponent.Factory get() {
                    return new PickupMapFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Web payment Factory provider. A new WebPaymentFragmentSubcomponentBuilder is created
            // on every call.
            this.webPaymentFragmentFactoryProvider = new javax.inject.Provider<WebPaymentFragmentSubcomponent.Factory>() {
                @Override
                public WebPaymentFragmentSubcomponent.Factory get() {
                    return new WebPaymentFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Provider for the general thank-you screen, using a Factory interface, unlike the
            // BriroRen thank-you screen, whose provider uses a Builder.
            this.thankYouFragmentFactoryProvider = new javax.inject.Provider<ThankYouFragmentSubcomponent.Factory>() {
                @Override
                public ThankYouFragmentSubcomponent.Factory get() {
                    return new ThankYouFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Payment verification Factory provider, returning a new
            // PaymentVerificationFragmentSubcomponentBuilder tied to this component.
            this.paymentVerificationFragmentFactoryProvider = new javax.inject.Provider<PaymentVerificationFragmentSubcomponent.Factory>() {
                @Override
                public PaymentVerificationFragmentSubcomponent.Factory get() {
                    return new PaymentVerificationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Product list builder provider. Each get() creates a
            // ProductListFragmentSubcomponentBuilder.
            this.productListFragmentBuilderProvider = new javax.inject.Provider<ProductListFragmentSubcomponent.Builder>() {
                @Override
                public ProductListFragmentSubcomponent.Builder get() {
                    return new ProductListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Active sessions provider. Its type is a Builder interface.
            this.activeSessionsFragmentBuilderProvider = new javax.inject.Provider<ActiveSessionsFragmentSubcomponent.Builder>() {
                @Override
                public ActiveSessionsFragmentSubcomponent.Builder get() {
                    // The class returned here is named a Factory and is qualified through
                    // FragmentInjectors, yet it is returned as
                    // ActiveSessionsFragmentSubcomponent.Builder. So this class must implement
                    // that Builder interface.
                    return new FragmentInjectors.ActiveSessionsSubcomponentFactory(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Review list builder provider. The review create and review create success screens
            // have their own providers below.
            this.reviewListFragmentBuilderProvider = new javax.inject.Provider<ReviewListFragmentSubcomponent.Builder>() {
                @Override
                public ReviewListFragmentSubcomponent.Builder get() {
                    return new ReviewListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Review create builder provider, returning a new
            // ReviewCreateFragmentSubcomponentBuilder on each call.
            this.reviewCreateFragmentBuilderProvider = new javax.inject.Provider<ReviewCreateFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateFragmentSubcomponent.Builder get() {
                    return new ReviewCreateFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Review create success builder provider. Each get() creates a
            // ReviewCreateSuccessFragmentSubcomponentBuilder.
            this.reviewCreateSuccessFragmentBuilderProvider = new javax.inject.Provider<ReviewCreateSuccessFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateSuccessFragmentSubcomponent.Builder get() {
                    return new ReviewCreateSuccessFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Reserves list builder provider. The reserve cart and reserve detail providers that
            // follow are separate subcomponents.
            this.reservesListFragmentBuilderProvider = new javax.inject.Provider<ReservesListFragmentSubcomponent.Builder>() {
                @Override
                public ReservesListFragmentSubcomponent.Builder get() {
                    return new ReservesListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Reserve cart builder provider, returning a new
            // ReserveCartFragmentSubcomponentBuilder per get().
            this.reserveCartFragmentBuilderProvider = new javax.inject.Provider<ReserveCartFragmentSubcomponent.Builder>() {
                @Override
                public ReserveCartFragmentSubcomponent.Builder get() {
                    return new ReserveCartFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Reserve detail builder provider. Each call yields a
            // ReserveDetailFragmentSubcomponentBuilder holding this component.
            this.reserveDetailFragmentBuilderProvider = new javax.inject.Provider<ReserveDetailFragmentSubcomponent.Builder>() {
                @Override
                public ReserveDetailFragmentSubcomponent.Builder get() {
                    return new ReserveDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Edit profile builder provider. The V2 variant below has its own field and Builder
            // interface, so either screen can be changed without affecting the other.
            this.editProfileFragmentBuilderProvider = new javax.inject.Provider<EditProfileFragmentSubcomponent.Builder>() {
                @Override
                public EditProfileFragmentSubcomponent.Builder get() {
                    return new EditProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Edit profile V2 builder provider, returning a new
            // EditProfileV2FragmentSubcomponentBuilder per call.
            this.editProfileV2FragmentBuilderProvider = new javax.inject.Provider<EditProfileV2FragmentSubcomponent.Builder>() {
                @Override
                public EditProfileV2FragmentSubcomponent.Builder get() {
                    return new EditProfileV2FragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Delete profile builder provider. Each get() creates a
            // DeleteProfileFragmentSubcomponentBuilder.
            this.deleteProfileFragmentBuilderProvider = new javax.inject.Provider<DeleteProfileFragmentSubcomponent.Builder>() {
                @Override
                public DeleteProfileFragmentSubcomponent.Builder get() {
                    return new DeleteProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Loyalty program builder provider. The questionnaire and registration success screens
            // that follow each have their own provider.
            this.loyaltyProgramFragmentBuilderProvider = new javax.inject.Provider<LoyaltyProgramFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyProgramFragmentSubcomponent.Builder get() {
                    return new LoyaltyProgramFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Loyalty questionnaire builder provider, creating a new
            // LoyaltyQuestionnaireFragmentSubcomponentBuilder on every call.
            this.loyaltyQuestionnaireFragmentBuilderProvider = new javax.inject.Provider<LoyaltyQuestionnaireFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyQuestionnaireFragmentSubcomponent.Builder get() {
                    return new LoyaltyQuestionnaireFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // From here on the concrete classes use short names without the Fragment or
            // Subcomponent suffix, starting with LoyaltyRegistrationSuccessBuilder. Each still has
            // to implement the interface named in its field type.
            this.loyaltyRegistrationSuccessFragmentBuilderProvider = new javax.inject.Provider<LoyaltyRegistrationSuccessFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyRegistrationSuccessFragmentSubcomponent.Builder get() {
                    return new LoyaltyRegistrationSuccessBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // ChitAi screen builder provider. The short-named ChitAiBuilder implements
            // ChitAiFragmentSubcomponent.Builder.
            this.chitAiFragmentBuilderProvider = new javax.inject.Provider<ChitAiFragmentSubcomponent.Builder>() {
                @Override
                public ChitAiFragmentSubcomponent.Builder get() {
                    return new ChitAiBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Rate product bottom sheet builder provider. The class is RateProductSheetBuilder,
            // and it implements RateProductBottomSheetSubcomponent.Builder.
            this.rateProductBottomSheetBuilderProvider = new javax.inject.Provider<RateProductBottomSheetSubcomponent.Builder>() {
                @Override
                public RateProductBottomSheetSubcomponent.Builder get() {
                    return new RateProductSheetBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // SBP info builder provider, returning a new SbpInfoBuilder holding this component.
            this.sbpInfoFragmentBuilderProvider = new javax.inject.Provider<SbpInfoFragmentSubcomponent.Builder>() {
                @Override
                public SbpInfoFragmentSubcomponent.Builder get() {
                    return new SbpInfoBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Notification settings provider. Its type is a Factory even though the class is
            // NotificationSettingsBuilder, so that class implements
            // NotificationSettingsFragmentSubcomponent.Factory.
            this.notificationSettingsFragmentFactoryProvider = new javax.inject.Provider<NotificationSettingsFragmentSubcomponent.Factory>() {
                @Override
                public NotificationSettingsFragmentSubcomponent.Factory get() {
                    return new NotificationSettingsBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Search suggestion builder provider. Each get() creates a SearchSuggestionBuilder.
            this.searchSuggestionFragmentBuilderProvider = new javax.inject.Provider<SearchSuggestionFragmentSubcomponent.Builder>() {
                @Override
                public SearchSuggestionFragmentSubcomponent.Builder get() {
                    return new SearchSuggestionBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Coupon list builder provider. It is independent of the coupons bottom sheet provider
            // above.
            this.couponListFragmentBuilderProvider = new javax.inject.Provider<CouponListFragmentSubcomponent.Builder>() {
                @Override
                public CouponListFragmentSubcomponent.Builder get() {
                    return new CouponListBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Sales screen builder provider. The sales facet, categories and list-values filter
            // providers that follow each have their own Builder interface.
            this.salesFragmentBuilderProvider = new javax.inject.Provider<SalesFragmentSubcomponent.Builder>() {
                @Override
                public SalesFragmentSubcomponent.Builder get() {
                    return new SalesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Sales facet filters builder provider, returning a new SalesLibraFacetFiltersBuilder
            // per call.
            this.salesLibraFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<SalesLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SalesLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SalesLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Base facet filters builder provider. Although it sits between the sales providers,
            // it is its own subcomponent type, BaseLibraFacetFiltersFragmentSubcomponent.
            this.baseLibraFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<BaseLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public BaseLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    return new BaseLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Sales categories filter builder provider. Each get() yields a
            // SalesCategoriesFilterBuilder.
            this.salesCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<SalesCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new SalesCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Sales list-values filter builder provider, creating a new
            // SalesListValuesFilterBuilder on every call.
            this.salesListValuesFilterFragmentBuilderProvider = new javax.inject.Provider<SalesListValuesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesListValuesFilterFragmentSubcomponent.Builder get() {
                    return new SalesListValuesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // LibraListing screen builder provider. The three LibraListing filter providers that
            // follow, for facets, list values and categories, are separate subcomponents.
            this.libraListingFragmentBuilderProvider = new javax.inject.Provider<LibraListingFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFragmentSubcomponent.Builder get() {
                    return new LibraListingBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // LibraListing facet filters provider. The class is LibraFacetFiltersBuilder, without
            // Listing in its name, and it implements
            // LibraListingFacetFiltersFragmentSubcomponent.Builder.
            this.libraListingFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<LibraListingFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFacetFiltersFragmentSubcomponent.Builder get() {
                    return new LibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // LibraListing list-values filter provider. LibraListValuesFilterBuilder implements
            // the LibraListingListValuesFilterFragmentSubcomponent.Builder interface.
            this.libraListingListValuesFilterFragmentBuilderProvider = new javax.inject.Provider<LibraListingListValuesFilterFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingListValuesFilterFragmentSubcomponent.Builder get() {
                    return new LibraListValuesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Last assignment in initProviders: the LibraListing categories filter builder
            // provider. When the method returns, every field it assigns holds a Provider, and each
            // get() creates a new builder for the component.
            this.libraListingCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<LibraListingCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new LibraListingCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
        }
    }

}
