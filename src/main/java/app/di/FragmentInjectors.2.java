/*
 * Builds and holds the app-wide Dagger dependency graph: each binding is stored as a javax.inject
 * Provider field, and later providers are built from the values of earlier fields.
 * initializeBindings creates the repositories, stores and most ViewModel providers.
 * initializeMapBindings builds the rest and gathers the ViewModel providers into a class-keyed map
 * behind one cached ViewModelFactory. injectChitaiGorodApplication then pushes ready instances
 * into the application object. Each factory receives a field's value at the moment of its create
 * call, so a field read before it is assigned hands null to its consumers. This makes the order of
 * assignments, and the order of the two initialize methods, part of the contract.
 */
package app.di;

import app.repository.EventsRepository_Factory;
import app.repository.EventsCache_Factory;
import app.repository.ReserveCartRepository_Factory;
import app.repository.MainScreenRepository;
import app.repository.ReserveRepository_Factory;
import app.repository.SessionRepository;
import app.repository.RecentlyViewedRepository_Factory;
import app.repository.WishlistRepository_Factory;
import app.repository.ReviewsRepository_Factory;
import app.repository.SearchRepository;
import app.repository.SearchRepository_Factory;
import app.repository.SearchHistoryRepository;
import app.repository.SearchHistoryRepository_Factory;
import app.repository.SupportRepository;
import app.repository.SupportRepository_Factory;
import app.repository.PromotionsRepository_Factory;
import app.repository.FeedbackRepository;
import android.content.Context;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;

/**
 * Holds nothing but the private nested component class. Because both that class and its
 * constructor are private, only code inside this outer class can create a component instance.
 */
public final class FragmentInjectors {

    /**
     * Component implementation with one Provider field per binding. Its methods must run in a
     * fixed order: construct, initializeBindings, initializeMapBindings, then
     * injectChitaiGorodApplication. The map method reads many providers that only the first method
     * assigns, such as the blocks, reviews, stores, wishlist and gift certificate repositories and
     * the payment manager, and injection calls get() on fields that must be set by then.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider<app.repository.CartRepository> cartRepositoryProvider;
        private Provider<app.briroren.BriroRenViewModel> briroRenViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel> reviewListViewModelProvider;
        private Provider<app.di2.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private Provider<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel> briroRenInvoiceViewModelProvider;
        private Provider<app.writereview.WriteReviewViewModel> writeReviewViewModelProvider;
        private Provider<app.bookwatchlist.BriroRenListViewModel> briroRenListViewModelProvider;
        private Provider<app.reservelist.ReserveListViewModel> reserveListViewModelProvider;
        /**
         * Shared cart store provider. Catalog, cart, search, collections, loyalty, wishlist,
         * product, checkout and many other ViewModel factories are built around this one
         * reference, so it must be assigned before initializeBindings reads it.
         */
        private Provider<app.store.CartStore> cartStoreProvider;
        private Provider<ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingViewModel> briroRenLandingViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartViewModel> reserveCartViewModelProvider;
        private Provider<app.session.AuthStateHolder> authStateHolderProvider;
        private Provider<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel> orderDetailViewModelProvider;
        private Provider<app.reserves.ui.ReservesViewModel> reservesViewModelProvider;
        private Provider<app.city.CitySelectViewModel> citySelectViewModelProvider;
        private Provider<app.articles.ArticleViewModel> articleViewModelProvider;
        private Provider<app.seldenex.SeldeNexViewModel> seldeNexViewModelProvider;
        private Provider<app.articles.ArticlesViewModel> articlesViewModelProvider;
        private Provider<app.repository.ProfileRepository> profileRepositoryProvider;
        private Provider<app.collections.CollectionViewModel> collectionViewModelProvider;
        private Provider<app.rateapp.RateAppViewModel> rateAppViewModelProvider;
        private Provider<app.repository.ConfigRepository> configRepositoryProvider;
        private Provider<app.collections.CollectionsViewModel> collectionsViewModelProvider;
        private Provider<app.forceupdate.ForceUpdateViewModel> forceUpdateViewModelProvider;
        /**
         * Set to a DoubleCheck-wrapped FilterState factory. Every consumer built from it,
         * including the search mapper and ViewModel, the facet filters and Libra mappers, and the
         * bestsellers, series, sale, promo block and selection ViewModels, receives the same
         * cached FilterState instance. Filter changes made through one are therefore seen by all
         * the others.
         */
        private Provider<app.searchresults.FilterState> filterStateProvider;
        private Provider<app.developer.DeveloperSettingsViewModel> developerSettingsViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.SearchResultsMapper> searchResultsMapperProvider;
        private Provider<app.product.ProductReviewsViewModel> productReviewsViewModelProvider;
        /**
         * Not wrapped in DoubleCheck, so no caching is added here. The search, facet filter,
         * suggestion filter and author ViewModel factories all hold this provider.
         */
        private Provider<SearchRepository> searchRepositoryProvider;
        private Provider<app.search2.SearchSuggestViewModel> searchSuggestViewModelProvider;
        private Provider<app.repository.NotificationsRepository> notificationsRepositoryProvider;
        private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;
        private Provider<app.notificationscenter.NotificationsCenterViewModel> notificationsCenterViewModelProvider;
        /**
         * initializeBindings reads this field once into a local and passes that same reference
         * into two argument slots of the payment manager factory. A later reassignment of the
         * field would not reach that factory.
         */
        private Provider<ChitaiGorodApplication> applicationProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.SearchViewModel> searchViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel> couponListViewModelProvider;
        /**
         * Read when building the device info, stores repository and push token manager providers.
         * Its value at each of those create calls is what they keep.
         */
        private Provider<Context> contextProvider;
        private Provider<MainScreenRepository> mainScreenRepositoryProvider;
        private Provider<app.repository.StoresRepository> storesRepositoryProvider;
        private Provider<app.bestsellers.BestsellersViewModel> bestsellersViewModelProvider;
        /**
         * Used in several ways: as a constructor input for device info and for the orders,
         * confirmation and delivery comment ViewModels, and, through get(), as a value injected
         * straight into the application object.
         */
        private Provider<app.repository.PreferencesStorage> preferencesStorageProvider;
        private Provider<app.stores.StoresViewModel> storesViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.libra.LibraFilterMapper> libraFilterMapperProvider;
        private Provider<app.appupdate.AppUpdateViewModel> appUpdateViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.libra.LibraViewModel> libraViewModelProvider;
        private Provider<app.storedetail.StoreDetailViewModel> storeDetailViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.libra.LibraBlockViewModel> libraBlockViewModelProvider;
        private Provider<FeedbackRepository> feedbackRepositoryProvider;
        private Provider<app.repository.LoyaltyRepository> loyaltyRepositoryProvider;
        private Provider<app.database.AppDatabase> appDatabaseProvider;
        private Provider<app.repository.DeliveryRepository> deliveryRepositoryProvider;
        private Provider<loyalty.LoyaltyViewModel> loyaltyViewModelProvider;
        private Provider<app.orderreceipt.OrderReceiptViewModel> orderReceiptViewModelProvider;
        private Provider<SessionRepository> sessionRepositoryProvider;
        private Provider<app.bookshelf.BookshelfViewModel> bookshelfViewModelProvider;
        /**
         * Plain factory over the context and preferences providers. MainViewModel is the only
         * consumer wired here, so it has to be assigned before the MainViewModel factory is
         * created.
         */
        private Provider<app.device.DeviceInfoProvider> deviceInfoProvider;
        private Provider<app.readinglist.ReadingListViewModel> readingListViewModelProvider;
        /**
         * In this class it is read only when building the events repository, which also takes the
         * general API service provider.
         */
        private Provider<ChitaiGorodEventApiService> eventApiServiceProvider;
        /**
         * Cached through DoubleCheck, so the main, orders, cart, stories, app update, force
         * update, developer settings, maintenance and checkout ViewModels all share one settings
         * repository instance.
         */
        private Provider<app.repository.SettingsRepository> settingsRepositoryProvider;
        private Provider<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel> searchAddressViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.data.AppStateHolder> appStateHolderProvider;
        private Provider<app.main.MainViewModel> mainViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersMapper> facetFiltersMapperProvider;
        private Provider<app.analytics.EventLogger> eventLoggerProvider;
        private Provider<feedback.FeedbackViewModel> feedbackViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel> facetFiltersViewModelProvider;
        /**
         * Passed into the cart, gift certificate repository, author, shop dialog, reserve cart,
         * selection, checkout repository and cloud payment factories, and also resolved with get()
         * during application injection.
         */
        private Provider<app.session.SessionManager> sessionManagerProvider;
        private Provider<app.ui.settings.SettingsViewModel> settingsViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListFilterViewModel> suggestionListFilterViewModelProvider;
        /**
         * Favorites store provider handed to most product-listing ViewModels and to the cart
         * analytics and loyalty repository factories, so they all read the same provider
         * reference.
         */
        private Provider<app.store.FavoritesStore> favoritesStoreProvider;
        private Provider<app.about.AboutViewModel> aboutViewModelProvider;
        private Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel> categoriesFilterViewModelProvider;
        private Provider<SupportRepository> supportRepositoryProvider;
        private Provider<app.deliverytype.DeliveryTypeViewModel> deliveryTypeViewModelProvider;
        private Provider<app.support.SupportViewModel> supportViewModelProvider;
        private Provider<app.delivery.courier.CourierDeliveryViewModel> courierDeliveryViewModelProvider;
        /**
         * Assigned a DoubleCheck-wrapped CatalogStore. The categories repository and the series
         * ViewModel receive it, so both see one store instance.
         */
        private Provider<app.store.CatalogStore> catalogStoreProvider;
        private Provider<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel> contactsViewModelProvider;
        private Provider<app.repository.CategoriesRepository> categoriesRepositoryProvider;
        /**
         * Final module reference stored by the constructor. The two initialize methods take their
         * own appModule parameter, which shadows this field. Only the image loader call in
         * injectChitaiGorodApplication reads the field itself.
         */
        private final app.di2.AppModule appModule;

        /**
         * Stores only the module and leaves every Provider field null. The initialize methods
         * therefore have to run before anything calls get() on those fields, or a
         * NullPointerException follows.
         */
        private AppComponentImpl(app.di2.AppModule appModule) {
            this.appModule = appModule;
        }

        /**
         * Assigns the first group of providers in dependency order: each provider is assigned
         * before the first factory that takes it as an argument. Several assignments are written
         * inside argument lists, such as the support, polls, stores and reviews repositories, so
         * that the field and the consumer share one object. Moving any consumer above the line
         * that sets its input would pass it a null provider. initializeMapBindings also depends on
         * fields assigned here.
         */
        private void initializeBindings(app.di2.AppModule appModule, app.module.ProductModule productModule,
                app.module.DataModule dataModule, ChitaiGorodApplication application) {
            // Must come before the MainViewModel factory below, which takes this provider as an
            // argument. Otherwise that factory would capture null in its place.
            deviceInfoProvider = app.device.DeviceInfoProvider_Factory.create(contextProvider, preferencesStorageProvider);
            // The raw local and the field are the same DoubleCheck object: the first get() builds
            // the repository from the API, app version, error handler and resource providers, and
            // later calls return that cached instance.
            Provider settingsRepository = settingsRepositoryProvider = DoubleCheck.provider(
                    app.repository.SettingsRepository_Factory.create(apiServiceProvider, appVersionProvider,
                            errorHandlerProvider, resourceManagerProvider));
            // Receives the settings provider through the local, which is the same object later
            // consumers read through the field. It therefore shares the cached settings repository
            // with every other ViewModel here.
            mainViewModelProvider = app.main.MainViewModel_Factory.create(cartStoreProvider, eventLoggerProvider,
                    resourceManagerProvider, deepLinkHandlerProvider, deviceInfoProvider, analyticsTrackerProvider,
                    appStateHolderProvider, settingsRepository, mainScreenRepositoryProvider);
            // DateFormatter_Factory.create() is called again at each use site, so no formatter
            // factory object is shared between ViewModels through a field.
            feedbackViewModelProvider = app.feedback.FeedbackViewModel_Factory.create(feedbackRepositoryProvider,
                    cityRepositoryProvider, resourceManagerProvider, app.common.DateFormatter_Factory.create());
            settingsViewModelProvider = app.settings.SettingsViewModel_Factory.create(resourceManagerProvider,
                    app.common.DateFormatter_Factory.create(), appStateHolderProvider);
            aboutViewModelProvider = app.about.AboutViewModel_Factory.create(resourceManagerProvider);
            // The support repository provider is assigned inside the argument list, so the field
            // and the ViewModel factory refer to one object. It is not wrapped in DoubleCheck.
            supportViewModelProvider = app.support.SupportViewModel_Factory.create(
                    supportRepositoryProvider = SupportRepository_Factory.create(apiServiceProvider, errorHandlerProvider),
                    resourceManagerProvider, appDatabaseProvider);
            // The catalog store is cached, while the categories repository built from it is not.
            // Every categories repository built from this provider therefore holds the same store
            // instance.
            Provider catalogStore = catalogStoreProvider = DoubleCheck.provider(app.store.CatalogStore_Factory.create());
            categoriesRepositoryProvider = app.repository.CategoriesRepository_Factory.create(apiServiceProvider,
                    errorHandlerProvider, catalogStore);
            // The blocks repository feeds the catalog, bestsellers and Libra ViewModels here, and
            // the series, sale, promo block, selection and checkout ViewModels in
            // initializeMapBindings. That makes this one of the assignments that forces
            // initializeBindings to run first.
            blocksRepositoryProvider = app.repository.BlocksRepository_Factory.create(apiServiceProvider,
                    errorHandlerProvider, cityRepositoryProvider);
            // The assignment stores the factory in the Provider-typed field, and the cast recovers
            // the concrete factory type from the same object so it can be passed on. The field and
            // the catalog ViewModel factory end up holding one mapper factory.
            app.catalog.CatalogMapper_Factory catalogMapperFactory = (app.catalog.CatalogMapper_Factory) (catalogMapperProvider = app.catalog.CatalogMapper_Factory
                    .create(app.libra.BlockItemMapper_Factory.create()));
            catalogViewModelProvider = app.catalog.CatalogViewModel_Factory.create(categoriesRepositoryProvider,
                    resourceManagerProvider, cartStoreProvider, blocksRepositoryProvider, catalogMapperFactory,
                    analyticsTrackerProvider, favoritesStoreProvider);
            // The reserve repository is read later by the shop dialog, reserve list, reserve cart
            // and reserves ViewModel factories, all of which appear below this line.
            reserveRepositoryProvider = ReserveRepository_Factory.create(apiServiceProvider, errorHandlerProvider);
            ordersRepositoryProvider = app.repository.OrdersRepository_Factory.create(apiServiceProvider,
                    errorHandlerProvider);
            // Same assign-then-cast pattern. The orders ViewModel gets the concrete factory, and
            // the subscriptions ViewModel in initializeMapBindings reads the very same object
            // through the field.
            app.repository.SubscriptionsRepository_Factory subscriptionsRepositoryFactory = (app.repository.SubscriptionsRepository_Factory) (subscriptionsRepositoryProvider = app.repository.SubscriptionsRepository_Factory
                    .create(apiServiceProvider, errorHandlerProvider));
            ordersViewModelProvider = app.orders.OrdersViewModel_Factory.create(resourceManagerProvider,
                    cityRepositoryProvider, settingsRepositoryProvider, reserveRepositoryProvider,
                    ordersRepositoryProvider, preferencesStorageProvider, sessionRepositoryProvider,
                    configRepositoryProvider, analyticsTrackerProvider, notificationsRepositoryProvider,
                    authStateHolderProvider, subscriptionsRepositoryFactory);
            // The polls repository provider is assigned inside this call and read on the next line
            // for the poll result ViewModel, so the two lines cannot swap.
            pollViewModelProvider = app.poll.PollViewModel_Factory.create(
                    pollsRepositoryProvider = app.repository.PollsRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider));
            pollResultViewModelProvider = app.pollresult.PollResultViewModel_Factory.create(pollsRepositoryProvider);
            // Cart analytics is built before the cart ViewModel because that factory takes this
            // provider as its second argument.
            cartAnalyticsProvider = app.cart.CartAnalytics_Factory.create(appVersionProvider, resourceManagerProvider,
                    favoritesStoreProvider);
            // The recently viewed repository is cached through DoubleCheck. The cart ViewModel
            // gets it through the local, while the product and checkout ViewModels read the same
            // object through the field later.
            Provider recentlyViewedRepository = recentlyViewedRepositoryProvider = DoubleCheck.provider(
                    RecentlyViewedRepository_Factory.create(appDatabaseProvider, apiServiceProvider, errorHandlerProvider));
            cartViewModelProvider = app.cart.CartViewModel_Factory.create(resourceManagerProvider, cartAnalyticsProvider,
                    cartStoreProvider, settingsRepositoryProvider, recentlyViewedRepository, profileRepositoryProvider,
                    analyticsTrackerProvider, sessionRepositoryProvider, cartRepositoryProvider,
                    configRepositoryProvider, sessionManagerProvider, app.cart.CartItemMapper_Factory.create(),
                    favoritesStoreProvider);
            preorderCartViewModelProvider = app.preordercart.PreorderCartViewModel_Factory.create(cartStoreProvider,
                    resourceManagerProvider, analyticsTrackerProvider, favoritesStoreProvider, locationManagerProvider);
            storiesViewModelProvider = app.stories.StoriesViewModel_Factory.create(mainScreenRepositoryProvider,
                    analyticsTrackerProvider, settingsRepositoryProvider);
            scannerViewModelProvider = app.scanner.ScannerViewModel_Factory.create(resourceManagerProvider,
                    app.common.DateFormatter_Factory.create());
            // The payment config factory is built from the appModule parameter and passed in
            // concrete form to the payment manager factory on the following lines.
            app.module.AppModule_ProvidePaymentConfigFactory paymentConfigFactory = (app.module.AppModule_ProvidePaymentConfigFactory) (paymentConfigProvider = app.module.AppModule_ProvidePaymentConfigFactory
                    .create(appModule));
            Provider<ChitaiGorodApplication> appProvider = applicationProvider;
            // The payment manager factory receives the application provider twice through the same
            // local. The resulting provider is read by the order payment, order detail, order
            // receipt, thank you, gift certificate payment and checkout ViewModel factories.
            app.module.AppModule_ProvidePaymentManagerFactory paymentManagerFactory = (app.module.AppModule_ProvidePaymentManagerFactory) (paymentManagerProvider = app.module.AppModule_ProvidePaymentManagerFactory
                    .create(appModule, appProvider, paymentConfigFactory, apiServiceProvider, appProvider,
                            errorHandlerProvider));
            orderPaymentViewModelProvider = app.orderpayment.OrderPaymentViewModel_Factory.create(
                    ordersRepositoryProvider, sessionRepositoryProvider, paymentManagerFactory);
            // briroRenRepositoryProvider is assigned inside this call and then read by the
            // invoice, list and landing ViewModels, so those must stay below.
            briroRenViewModelProvider = app.briroren.BriroRenViewModel_Factory.create(
                    briroRenRepositoryProvider = app.repository.BriroRenRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider));
            briroRenInvoiceViewModelProvider = app.bookwatchinvoice.BriroRenInvoiceViewModel_Factory
                    .create(briroRenRepositoryProvider);
            briroRenListViewModelProvider = app.bookwatchlist.BriroRenListViewModel_Factory
                    .create(briroRenRepositoryProvider, resourceManagerProvider);
            briroRenLandingViewModelProvider = app.bookwatchlanding.BriroRenLandingViewModel_Factory
                    .create(resourceManagerProvider, briroRenRepositoryProvider);
            // Reads paymentManagerProvider through the field, which holds the same factory object
            // the order payment ViewModel received through the local.
            orderDetailViewModelProvider = app.orderdetail.OrderDetailViewModel_Factory.create(ordersRepositoryProvider,
                    analyticsTrackerProvider, paymentManagerProvider, sessionRepositoryProvider,
                    notificationsRepositoryProvider);
            citySelectViewModelProvider = app.city.CitySelectViewModel_Factory.create(citySearchRepositoryProvider,
                    cityRepositoryProvider, locationManagerProvider);
            seldeNexViewModelProvider = app.seldenex.SeldeNexViewModel_Factory.create(cartStoreProvider,
                    sessionRepositoryProvider, resourceManagerProvider);
            collectionViewModelProvider = app.collections.CollectionViewModel_Factory.create(cartStoreProvider,
                    sessionRepositoryProvider, resourceManagerProvider, favoritesStoreProvider);
            collectionsViewModelProvider = app.collections.CollectionsViewModel_Factory.create(cartStoreProvider,
                    sessionRepositoryProvider, resourceManagerProvider, favoritesStoreProvider);
            // FilterState is wrapped in DoubleCheck inside the argument list, so the search
            // results mapper and every later reader of filterStateProvider share one instance. The
            // facet filters, Libra, bestsellers and map-binding ViewModels below all depend on
            // this assignment coming first.
            searchResultsMapperProvider = app.searchresults.SearchResultsMapper_Factory.create(
                    filterStateProvider = DoubleCheck.provider(app.searchresults.FilterState_Factory.create()));
            // The search repository takes the analytics tracker and city repository as well as the
            // API and error handler, so both must already be set when this line runs.
            searchRepositoryProvider = SearchRepository_Factory.create(apiServiceProvider, analyticsTrackerProvider,
                    errorHandlerProvider, cityRepositoryProvider);
            // The search history repository is cached through DoubleCheck. The search ViewModel
            // receives it through the local, and the search suggest ViewModel later receives it
            // through the field; both point to the same instance.
            Provider searchHistoryRepository = searchHistoryRepositoryProvider = DoubleCheck.provider(
                    SearchHistoryRepository_Factory.create(appDatabaseProvider, apiServiceProvider, errorHandlerProvider));
            searchViewModelProvider = app.searchresults.SearchViewModel_Factory.create(searchResultsMapperProvider,
                    searchRepositoryProvider, configRepositoryProvider, resourceManagerProvider, searchHistoryRepository,
                    cartStoreProvider, analyticsTrackerProvider, filterStateProvider, favoritesStoreProvider);
            // The stores repository provider is assigned inline. It is then read by the store
            // detail ViewModel here and by the product, checkout and store select ViewModels in
            // initializeMapBindings.
            storesViewModelProvider = app.stores.StoresViewModel_Factory.create(
                    storesRepositoryProvider = app.repository.StoresRepository_Factory.create(apiServiceProvider,
                            contextProvider, errorHandlerProvider));
            appUpdateViewModelProvider = app.appupdate.AppUpdateViewModel_Factory.create(settingsRepositoryProvider);
            storeDetailViewModelProvider = app.storedetail.StoreDetailViewModel_Factory.create(storesRepositoryProvider,
                    cartStoreProvider, sessionRepositoryProvider, resourceManagerProvider, analyticsTrackerProvider,
                    favoritesStoreProvider);
            // The loyalty repository provider is assigned inline and itself depends on the
            // favorites store. The product and loyalty history ViewModels read this field later.
            loyaltyViewModelProvider = app.loyalty.LoyaltyViewModel_Factory.create(
                    loyaltyRepositoryProvider = app.repository.LoyaltyRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider, favoritesStoreProvider),
                    cartStoreProvider, resourceManagerProvider, analyticsTrackerProvider, sessionRepositoryProvider,
                    favoritesStoreProvider);
            orderReceiptViewModelProvider = app.orderreceipt.OrderReceiptViewModel_Factory.create(
                    ordersRepositoryProvider, resourceManagerProvider, paymentManagerProvider,
                    sessionRepositoryProvider);
            bookshelfViewModelProvider = app.bookshelf.BookshelfViewModel_Factory.create(cartStoreProvider,
                    app.common.DateFormatter_Factory.create());
            readingListViewModelProvider = app.readinglist.ReadingListViewModel_Factory.create(cartStoreProvider,
                    app.common.DateFormatter_Factory.create());
            searchAddressViewModelProvider = app.searchaddress.SearchAddressViewModel_Factory.create(
                    deliveryRepositoryProvider, cityRepositoryProvider, app.common.DateFormatter_Factory.create());
            // The facet filters mapper is assigned inline around the shared filterStateProvider,
            // so the mapper and the ViewModel receive the same cached FilterState.
            facetFiltersViewModelProvider = app.facetfilters.FacetFiltersViewModel_Factory.create(
                    facetFiltersMapperProvider = app.facetfilters.FacetFiltersMapper_Factory.create(filterStateProvider),
                    searchRepositoryProvider, filterStateProvider, cityRepositoryProvider);
            suggestionListFilterViewModelProvider = app.suggestionfilter.SuggestionListFilterViewModel_Factory
                    .create(app.suggestionfilter.SuggestionMapper_Factory.create(), searchRepositoryProvider);
            categoriesFilterViewModelProvider = app.categoriesfilter.CategoriesFilterViewModel_Factory
                    .create(categoriesRepositoryProvider, app.categoriesfilter.CategoryMapper_Factory.create());
            deliveryTypeViewModelProvider = app.deliverytype.DeliveryTypeViewModel_Factory.create(
                    deliveryRepositoryProvider, analyticsTrackerProvider, cityRepositoryProvider);
            courierDeliveryViewModelProvider = app.courierdelivery.CourierDeliveryViewModel_Factory.create(
                    deliveryRepositoryProvider, analyticsTrackerProvider, cityRepositoryProvider,
                    authStateHolderProvider, favoritesStoreProvider);
            contactsViewModelProvider = app.contacts.ContactsViewModel_Factory.create(resourceManagerProvider,
                    deliveryRepositoryProvider, cityRepositoryProvider, app.common.DateFormatter_Factory.create());
            confirmationViewModelProvider = app.confirmation.ConfirmationViewModel_Factory.create(
                    cityRepositoryProvider, deliveryRepositoryProvider, analyticsTrackerProvider,
                    profileRepositoryProvider, app.common.DateFormatter_Factory.create(), resourceManagerProvider,
                    preferencesStorageProvider, authStateHolderProvider, favoritesStoreProvider, cartStoreProvider);
            // The wishlist repository provider is assigned inline. The sale, checkout and wishlist
            // share ViewModels in initializeMapBindings read it through the field.
            wishlistViewModelProvider = app.wishlist.WishlistViewModel_Factory.create(
                    wishlistRepositoryProvider = WishlistRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider),
                    cartStoreProvider, analyticsTrackerProvider, resourceManagerProvider, favoritesStoreProvider);
            deliveryCommentViewModelProvider = app.deliverycomment.DeliveryCommentViewModel_Factory
                    .create(deliveryRepositoryProvider, preferencesStorageProvider);
            // Both the gift certificate store and the repository built on it are cached. The
            // check, buy, checkout and payment ViewModels for gift certificates therefore share
            // one repository instance, which holds one store.
            Provider giftCertificateStore = giftCertificateStoreProvider = DoubleCheck
                    .provider(app.store.GiftCertificateStore_Factory.create());
            certificateCheckViewModelProvider = app.certificatecheck.CertificateCheckViewModel_Factory.create(
                    giftCertificateRepositoryProvider = DoubleCheck.provider(
                            app.repository.GiftCertificateRepository_Factory.create(apiServiceProvider,
                                    errorHandlerProvider, sessionManagerProvider, giftCertificateStore)));
            thankYouViewModelProvider = app.thankyou.ThankYouViewModel_Factory.create(paymentManagerProvider,
                    resourceManagerProvider);
            authorViewModelProvider = app.authorpage.AuthorViewModel_Factory.create(resourceManagerProvider,
                    cartStoreProvider, locationManagerProvider, configRepositoryProvider, searchRepositoryProvider,
                    analyticsTrackerProvider, favoritesStoreProvider, sessionManagerProvider);
            // The events cache is cached through DoubleCheck, but the events repository is not.
            // Every repository instance built from this provider still receives the same cache
            // object.
            Provider eventsCache = eventsCacheProvider = DoubleCheck.provider(EventsCache_Factory.create());
            eventsViewModelProvider = app.events.EventsViewModel_Factory.create(
                    eventsRepositoryProvider = EventsRepository_Factory.create(eventApiServiceProvider,
                            apiServiceProvider, eventsCache, errorHandlerProvider));
            // Same assign-then-cast pattern. The shop dialog gets the concrete factory, and the
            // reserve cart ViewModel further down reads the identical object through the field.
            ReserveCartRepository_Factory reserveCartRepositoryFactory = (ReserveCartRepository_Factory) (reserveCartRepositoryProvider = ReserveCartRepository_Factory
                    .create(apiServiceProvider, errorHandlerProvider));
            shopDialogViewModelProvider = app.sellario.ShopDialogViewModel_Factory.create(reserveRepositoryProvider,
                    resourceManagerProvider, sessionManagerProvider, reserveCartRepositoryFactory);
            // The delivery form validator provider is assigned inline. The pick point delivery
            // ViewModel on the next lines, and the book-as-gift delivery ViewModel in
            // initializeMapBindings, reuse it through the field.
            postDeliveryViewModelProvider = app.postdelivery.PostDeliveryViewModel_Factory.create(
                    deliveryFormValidatorProvider = app.deliveryform.DeliveryFormValidator_Factory
                            .create(sessionRepositoryProvider),
                    deliveryRepositoryProvider);
            pickPointDeliveryViewModelProvider = app.pickpointdelivery.PickPointDeliveryViewModel_Factory
                    .create(deliveryFormValidatorProvider, deliveryRepositoryProvider);
            pickPointMapViewModelProvider = app.pickpointmap.PickPointMapViewModel_Factory
                    .create(deliveryRepositoryProvider);
            bannersViewModelProvider = app.banners.BannersViewModel_Factory.create(
                    bannersRepositoryProvider = app.repository.BannersRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider),
                    resourceManagerProvider);
            // The reviews repository provider is assigned inline. Write review, product reviews
            // and product ViewModels read it later through the field, so this line must stay above
            // them.
            reviewListViewModelProvider = app.reviewlist.ReviewListViewModel_Factory.create(
                    reviewsRepositoryProvider = ReviewsRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider),
                    resourceManagerProvider);
            writeReviewViewModelProvider = app.writereview.WriteReviewViewModel_Factory.create(
                    reviewsRepositoryProvider, analyticsTrackerProvider, resourceManagerProvider,
                    sessionRepositoryProvider);
            reserveListViewModelProvider = app.reservelist.ReserveListViewModel_Factory
                    .create(reserveRepositoryProvider);
            reserveCartViewModelProvider = app.reservecart.ReserveCartViewModel_Factory.create(
                    reserveRepositoryProvider, resourceManagerProvider, app.common.DateFormatter_Factory.create(),
                    sessionRepositoryProvider, sessionManagerProvider, reserveCartRepositoryProvider);
            reservesViewModelProvider = app.reserves.ReservesViewModel_Factory.create(reserveRepositoryProvider);
            articleViewModelProvider = app.articles.ArticleViewModel_Factory.create(resourceManagerProvider,
                    app.common.DateFormatter_Factory.create());
            articlesViewModelProvider = app.articles.ArticlesViewModel_Factory.create(resourceManagerProvider,
                    app.common.DateFormatter_Factory.create());
            rateAppViewModelProvider = app.rateapp.RateAppViewModel_Factory.create(resourceManagerProvider);
            forceUpdateViewModelProvider = app.forceupdate.ForceUpdateViewModel_Factory
                    .create(settingsRepositoryProvider, resourceManagerProvider);
            developerSettingsViewModelProvider = app.developer.DeveloperSettingsViewModel_Factory.create(
                    resourceManagerProvider, settingsRepositoryProvider, app.common.DateFormatter_Factory.create());
            productReviewsViewModelProvider = app.product.ProductReviewsViewModel_Factory
                    .create(reviewsRepositoryProvider);
            searchSuggestViewModelProvider = app.searchsuggest.SearchSuggestViewModel_Factory
                    .create(searchHistoryRepositoryProvider, configRepositoryProvider);
            notificationsCenterViewModelProvider = app.notificationscenter.NotificationsCenterViewModel_Factory
                    .create(notificationsRepositoryProvider, sessionRepositoryProvider, analyticsTrackerProvider);
            couponListViewModelProvider = app.coupons.CouponListViewModel_Factory.create(profileRepositoryProvider,
                    cartStoreProvider, app.common.DateFormatter_Factory.create());
            // Bestsellers gets a freshly created BlockItemMapper factory rather than a shared one,
            // together with the shared blocks repository and FilterState providers.
            bestsellersViewModelProvider = app.bestsellers.BestsellersViewModel_Factory.create(
                    blocksRepositoryProvider, resourceManagerProvider, cartStoreProvider,
                    app.libra.BlockItemMapper_Factory.create(), analyticsTrackerProvider, favoritesStoreProvider,
                    filterStateProvider);
            // The Libra filter mapper is assigned inline around filterStateProvider, so it shares
            // the single cached FilterState with search and the other listing screens.
            libraViewModelProvider = app.libra.LibraViewModel_Factory.create(
                    libraFilterMapperProvider = app.libra.LibraFilterMapper_Factory.create(filterStateProvider),
                    blocksRepositoryProvider, cityRepositoryProvider);
            libraBlockViewModelProvider = app.libra.LibraBlockViewModel_Factory
                    .create(app.libra.LibraBlockMapper_Factory.create(), blocksRepositoryProvider);
        }

        /**
         * Builds the remaining ViewModel providers and then the class-keyed map that backs the
         * ViewModelFactory. Many arguments here are fields assigned in initializeBindings,
         * including the blocks, categories, reviews, stores, wishlist, loyalty, promotions and
         * gift certificate repositories, the catalog store, FilterState and the payment manager.
         * This method is only correct after that one has run. The ViewModelFactory provider is
         * wrapped in DoubleCheck, so one factory instance serves every lookup.
         */
        private void initializeMapBindings(app.di2.AppModule appModule, app.module.ProductModule productModule,
                app.module.DataModule dataModule, ChitaiGorodApplication application) {
            // Assign-then-cast again: the series mapper field and the series ViewModel factory
            // share one mapper factory, and that factory wraps its own new BlockItemMapper
            // factory.
            app.seriespage.SeriesMapper_Factory seriesMapperFactory = (app.seriespage.SeriesMapper_Factory) (seriesMapperProvider = app.seriespage.SeriesMapper_Factory
                    .create(app.libra.BlockItemMapper_Factory.create()));
            seriesViewModelProvider = app.seriespage.SeriesViewModel_Factory.create(blocksRepositoryProvider,
                    resourceManagerProvider, cartStoreProvider, seriesMapperFactory, analyticsTrackerProvider,
                    catalogStoreProvider, categoriesRepositoryProvider, favoritesStoreProvider, filterStateProvider);
            app.sale.SaleMapper_Factory saleMapperFactory = (app.sale.SaleMapper_Factory) (saleMapperProvider = app.sale.SaleMapper_Factory
                    .create(app.libra.BlockItemMapper_Factory.create()));
            saleViewModelProvider = app.sale.SaleViewModel_Factory.create(resourceManagerProvider, cartStoreProvider,
                    blocksRepositoryProvider, saleMapperFactory, analyticsTrackerProvider, wishlistRepositoryProvider,
                    favoritesStoreProvider, filterStateProvider);
            // The product cache is cached through DoubleCheck and built from productModule with
            // the user repository, retrofit and json providers. The product repository is not
            // cached, but each instance it produces gets the same cache.
            app.repository.ProductRepository_Factory productRepositoryFactory = (app.repository.ProductRepository_Factory) (productRepositoryProvider = app.repository.ProductRepository_Factory
                    .create(productCacheProvider = DoubleCheck.provider(
                            app.module.ProductModule_ProvideProductCacheFactory.create(productModule,
                                    userRepositoryProvider, retrofitProvider, jsonProvider))));
            // The product ViewModel draws on the largest set of dependencies in this method,
            // several of which were assigned in initializeBindings. If any of them, such as
            // reviews, recently viewed, loyalty or stores, were still null, that null would be
            // captured here.
            productViewModelProvider = app.product.ProductViewModel_Factory.create(locationManagerProvider,
                    configRepositoryProvider, resourceManagerProvider, cartStoreProvider, productRepositoryFactory,
                    reviewsRepositoryProvider, cityRepositoryProvider, sessionRepositoryProvider,
                    authStateHolderProvider, recentlyViewedRepositoryProvider, notificationsRepositoryProvider,
                    profileRepositoryProvider, analyticsTrackerProvider, favoritesStoreProvider,
                    loyaltyRepositoryProvider, storesRepositoryProvider);
            viewHistoryViewModelProvider = app.viewhistory.ViewHistoryViewModel_Factory.create(appDatabaseProvider);
            // The promo block mapper is passed through its field, without a cast, because the
            // ViewModel factory accepts the provider type directly.
            promoBlockMapperProvider = app.promoblock.PromoBlockMapper_Factory
                    .create(app.libra.BlockItemMapper_Factory.create());
            // The promotions repository factory is passed to the promo block ViewModel in concrete
            // form, and the promotions ViewModel further down reads the same object through the
            // field.
            PromotionsRepository_Factory promotionsRepositoryFactory = (PromotionsRepository_Factory) (promotionsRepositoryProvider = PromotionsRepository_Factory
                    .create(apiServiceProvider, errorHandlerProvider));
            promoBlockViewModelProvider = app.promoblock.PromoBlockViewModel_Factory.create(resourceManagerProvider,
                    cartStoreProvider, blocksRepositoryProvider, promoBlockMapperProvider, analyticsTrackerProvider,
                    promotionsRepositoryFactory, favoritesStoreProvider, filterStateProvider);
            deliveryAddressViewModelProvider = app.deliveryaddress.DeliveryAddressViewModel_Factory.create(
                    addressSuggestRepositoryProvider, sessionRepositoryProvider, deliveryRepositoryProvider);
            app.selection.SelectionMapper_Factory selectionMapperFactory = (app.selection.SelectionMapper_Factory) (selectionMapperProvider = app.selection.SelectionMapper_Factory
                    .create(app.libra.BlockItemMapper_Factory.create()));
            selectionViewModelProvider = app.selection.SelectionViewModel_Factory.create(selectionRepositoryProvider,
                    blocksRepositoryProvider, resourceManagerProvider, cartStoreProvider, analyticsTrackerProvider,
                    selectionMapperFactory, sessionManagerProvider, userRepositoryProvider, favoritesStoreProvider,
                    filterStateProvider);
            // The book-as-gift repository provider is assigned inline and, in the shown code,
            // consumed only by this ViewModel factory.
            bookAsGiftViewModelProvider = app.bookasgift.BookAsGiftViewModel_Factory.create(
                    bookAsGiftRepositoryProvider = app.repository.BookAsGiftRepository_Factory
                            .create(apiServiceProvider, errorHandlerProvider));
            // Reuses the delivery form validator provider assigned in initializeBindings, so it
            // shares that validator wiring with the post and pick point delivery screens.
            bookAsGiftDeliveryViewModelProvider = app.giftdelivery.BookAsGiftDeliveryViewModel_Factory.create(
                    app.common.DateFormatter_Factory.create(), deliveryRepositoryProvider,
                    deliveryFormValidatorProvider, analyticsTrackerProvider);
            giftCertificateInfoViewModelProvider = app.giftcertificate.GiftCertificateInfoViewModel_Factory
                    .create(resourceManagerProvider);
            buyGiftCertificateViewModelProvider = app.giftcertificate.BuyGiftCertificateViewModel_Factory.create(
                    app.common.DateFormatter_Factory.create(), resourceManagerProvider,
                    giftCertificateRepositoryProvider, analyticsTrackerProvider);
            giftCertificateAmountViewModelProvider = app.giftcertificate.GiftCertificateAmountViewModel_Factory
                    .create(resourceManagerProvider);
            giftCertificateCheckoutViewModelProvider = app.giftcertificate.GiftCertificateCheckoutViewModel_Factory
                    .create(giftCertificateRepositoryProvider);
            giftCertificatePaymentViewModelProvider = app.giftcertificate.GiftCertificatePaymentViewModel_Factory
                    .create(giftCertificateRepositoryProvider, paymentManagerProvider, sessionRepositoryProvider,
                            analyticsTrackerProvider);
            maintenanceViewModelProvider = app.maintenance.MaintenanceViewModel_Factory
                    .create(settingsRepositoryProvider);
            // The checkout repository provider is assigned inline. The ViewModel also takes the
            // analytics tracker, once here and once inside the repository's arguments.
            checkoutViewModelProvider = app.checkout.CheckoutViewModel_Factory.create(
                    checkoutRepositoryProvider = app.repository.CheckoutRepository_Factory.create(apiServiceProvider,
                            errorHandlerProvider, paymentMethodsStorageProvider, sessionManagerProvider,
                            analyticsTrackerProvider),
                    storesRepositoryProvider, wishlistRepositoryProvider, resourceManagerProvider,
                    settingsRepositoryProvider, ordersRepositoryProvider, paymentManagerProvider,
                    authStateHolderProvider, notificationsRepositoryProvider, cartStoreProvider,
                    sessionRepositoryProvider, favoritesStoreProvider, blocksRepositoryProvider,
                    configRepositoryProvider, recentlyViewedRepositoryProvider, analyticsTrackerProvider);
            promotionsViewModelProvider = app.promotions.PromotionsViewModel_Factory
                    .create(promotionsRepositoryProvider);
            wishlistShareViewModelProvider = app.wishlistshare.WishlistShareViewModel_Factory
                    .create(wishlistRepositoryProvider);
            loyaltyHistoryViewModelProvider = app.loyaltyhistory.LoyaltyHistoryViewModel_Factory
                    .create(loyaltyRepositoryProvider);
            storeSelectViewModelProvider = app.storeselect.StoreSelectViewModel_Factory.create(storesRepositoryProvider);
            // The payer info builder is assigned before the cloud payment ViewModel, which takes
            // it as its first argument.
            payerInfoBuilderProvider = app.payment.PayerInfoBuilder_Factory.create(sessionRepositoryProvider,
                    userRepositoryProvider);
            // The payment repository is cached through DoubleCheck. The cloud payment ViewModel
            // gets it through the local and the result ViewModel through the field, so both
            // screens share one repository instance.
            Provider paymentRepository = paymentRepositoryProvider = DoubleCheck.provider(
                    app.repository.PaymentRepository_Factory.create(apiServiceProvider, errorHandlerProvider));
            cloudPaymentViewModelProvider = app.cloudpayment.CloudPaymentViewModel_Factory.create(
                    payerInfoBuilderProvider, sessionRepositoryProvider, sessionManagerProvider, paymentRepository,
                    analyticsTrackerProvider);
            cloudPaymentResultViewModelProvider = app.cloudpayment.CloudPaymentResultViewModel_Factory
                    .create(paymentRepositoryProvider, analyticsTrackerProvider);
            subscriptionsViewModelProvider = app.subscriptions.SubscriptionsViewModel_Factory
                    .create(subscriptionsRepositoryProvider);
            notificationSettingsViewModelProvider = app.notificationsettings.NotificationSettingsViewModel_Factory
                    .create(notificationsRepositoryProvider, analyticsTrackerProvider, sessionRepositoryProvider);
            // Maps each ViewModel class to the provider that creates it.
            viewModelFactoryProvider = DoubleCheck.provider(app.viewmodel.ViewModelFactory_Factory.create(viewModelMapProvider = dagger.internal.MapProviderFactory.builder(108)
                    .c(splash.SplashViewModel.class, splashViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.webview.WebViewViewModel.class, webViewViewModelProvider)
                    .c(app.onboarding.OnboardingViewModel.class, onboardingViewModelProvider)
                    .c(app.permissions.PermissionsViewModel.class, permissionsViewModelProvider)
                    .c(app.auth.AuthViewModel.class, authViewModelProvider)
                    .c(app.smscode.SmsCodeViewModel.class, smsCodeViewModelProvider)
                    .c(app.profile2.ProfileViewModel.class, profileViewModelProvider)
                    .c(app.profile.ProfileEditViewModel.class, profileEditViewModelProvider)
                    .c(app.main.MainViewModel.class, mainViewModelProvider)
                    .c(feedback.FeedbackViewModel.class, feedbackViewModelProvider)
                    .c(app.ui.settings.SettingsViewModel.class, settingsViewModelProvider)
                    .c(app.about.AboutViewModel.class, aboutViewModelProvider)
                    .c(app.support.SupportViewModel.class, supportViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel.class, catalogViewModelProvider)
                    .c(app.orders.OrdersViewModel.class, ordersViewModelProvider)
                    .c(app.poll.PollViewModel.class, pollViewModelProvider)
                    .c(app.pollresult.PollResultViewModel.class, pollResultViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.cart.CartViewModel.class, cartViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel.class, preorderCartViewModelProvider)
                    .c(app.stories.StoriesViewModel.class, storiesViewModelProvider)
                    .c(app.scanner.ScannerViewModel.class, scannerViewModelProvider)
                    .c(app.orderpayment.OrderPaymentViewModel.class, orderPaymentViewModelProvider)
                    .c(app.briroren.BriroRenViewModel.class, briroRenViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel.class, briroRenInvoiceViewModelProvider)
                    .c(app.bookwatchlist.BriroRenListViewModel.class, briroRenListViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingViewModel.class, briroRenLandingViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel.class, orderDetailViewModelProvider)
                    .c(app.city.CitySelectViewModel.class, citySelectViewModelProvider)
                    .c(app.seldenex.SeldeNexViewModel.class, seldeNexViewModelProvider)
                    .c(app.collections.CollectionViewModel.class, collectionViewModelProvider)
                    .c(app.collections.CollectionsViewModel.class, collectionsViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.search.SearchViewModel.class, searchViewModelProvider)
                    .c(app.stores.StoresViewModel.class, storesViewModelProvider)
                    .c(app.appupdate.AppUpdateViewModel.class, appUpdateViewModelProvider)
                    .c(app.storedetail.StoreDetailViewModel.class, storeDetailViewModelProvider)
                    .c(loyalty.LoyaltyViewModel.class, loyaltyViewModelProvider)
                    .c(app.orderreceipt.OrderReceiptViewModel.class, orderReceiptViewModelProvider)
                    .c(app.bookshelf.BookshelfViewModel.class, bookshelfViewModelProvider)
                    .c(app.readinglist.ReadingListViewModel.class, readingListViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel.class, searchAddressViewModelProvider)
                    .c(app.orderdetail.OrderCancelViewModel.class, app.orderdetail.OrderCancelViewModel_Factory.create())
                    .c(app.reserves.ReserveSuccessViewModel.class, app.reserves.ReserveSuccessViewModel_Factory.create())
                    .c(app.seldenex.SeldeNexInfoViewModel.class, app.seldenex.SeldeNexInfoViewModel_Factory.create())
                    .c(ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel.class, facetFiltersViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListFilterViewModel.class, suggestionListFilterViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel.class, categoriesFilterViewModelProvider)
                    .c(app.deliverytype.DeliveryInfoViewModel.class, app.deliverytype.DeliveryInfoViewModel_Factory.create())
                    .c(app.deliverytype.DeliveryTypeViewModel.class, deliveryTypeViewModelProvider)
                    .c(app.delivery.courier.CourierDeliveryViewModel.class, courierDeliveryViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel.class, contactsViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationViewModel.class, confirmationViewModelProvider)
                    .c(app.wishlist.WishlistViewModel.class, wishlistViewModelProvider)
                    .c(app.deliverycomment.DeliveryCommentViewModel.class, deliveryCommentViewModelProvider)
                    .c(app.certificatecheck.CertificateCheckViewModel.class, certificateCheckViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel.class, thankYouViewModelProvider)
                    .c(app.authorpage.AuthorViewModel.class, authorViewModelProvider)
                    .c(app.events.EventsViewModel.class, eventsViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.sellario.dialog.ShopDialogViewModel.class, shopDialogViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.delivery.post.PostDeliveryViewModel.class, postDeliveryViewModelProvider)
                    .c(app.pickpointdelivery.PickPointDeliveryViewModel.class, pickPointDeliveryViewModelProvider)
                    .c(app.pickpointmap.PickPointMapViewModel.class, pickPointMapViewModelProvider)
                    .c(app.banners.BannersViewModel.class, bannersViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel.class, reviewListViewModelProvider)
                    .c(app.writereview.WriteReviewViewModel.class, writeReviewViewModelProvider)
                    .c(app.reservelist.ReserveListViewModel.class, reserveListViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartViewModel.class, reserveCartViewModelProvider)
                    .c(app.reserves.ui.ReservesViewModel.class, reservesViewModelProvider)
                    .c(app.articles.ArticleViewModel.class, articleViewModelProvider)
                    .c(app.articles.ArticlesViewModel.class, articlesViewModelProvider)
                    .c(app.rateapp.RateAppViewModel.class, rateAppViewModelProvider)
                    .c(app.forceupdate.ForceUpdateViewModel.class, forceUpdateViewModelProvider)
                    .c(app.developer.DeveloperSettingsViewModel.class, developerSettingsViewModelProvider)
                    .c(app.imageviewer.ImageViewerViewModel.class, app.imageviewer.ImageViewerViewModel_Factory.create())
                    .c(app.pdfviewer.PdfViewerViewModel.class, app.pdfviewer.PdfViewerViewModel_Factory.create())
                    .c(app.product.ProductReviewsViewModel.class, productReviewsViewModelProvider)
                    .c(app.search2.SearchSuggestViewModel.class, searchSuggestViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.main.BottomNavigationViewModel.class, app.main.BottomNavigationViewModel_Factory.create())
                    .c(app.notificationscenter.NotificationsCenterViewModel.class, notificationsCenterViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel.class, couponListViewModelProvider)
                    .c(app.bestsellers.BestsellersViewModel.class, bestsellersViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.libra.LibraViewModel.class, libraViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.libra.LibraBlockViewModel.class, libraBlockViewModelProvider)
                    .c(app.seriespage.SeriesViewModel.class, seriesViewModelProvider)
                    .c(app.sale.SaleViewModel.class, saleViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.product.ProductViewModel.class, productViewModelProvider)
                    .c(app.viewhistory.ViewHistoryViewModel.class, viewHistoryViewModelProvider)
                    .c(app.promoblock.PromoBlockViewModel.class, promoBlockViewModelProvider)
                    .c(app.deliveryaddress.DeliveryAddressViewModel.class, deliveryAddressViewModelProvider)
                    .c(app.selection.SelectionViewModel.class, selectionViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel.class, bookAsGiftViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.BookAsGiftDeliveryViewModel.class, bookAsGiftDeliveryViewModelProvider)
                    .c(app.giftcertificate.GiftCertificateInfoViewModel.class, giftCertificateInfoViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel.class, buyGiftCertificateViewModelProvider)
                    .c(app.giftcertificate.GiftCertificateDesignViewModel.class, app.giftcertificate.GiftCertificateDesignViewModel_Factory.create())
                    .c(app.giftcertificate.GiftCertificateAmountViewModel.class, giftCertificateAmountViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutViewModel.class, giftCertificateCheckoutViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificatePaymentViewModel.class, giftCertificatePaymentViewModelProvider)
                    .c(app.giftcertificate.GiftCertificateSuccessViewModel.class, app.giftcertificate.GiftCertificateSuccessViewModel_Factory.create())
                    .c(app.maintenance.MaintenanceViewModel.class, maintenanceViewModelProvider)
                    .c(app.checkout.CheckoutViewModel.class, checkoutViewModelProvider)
                    .c(app.promotions.PromotionsViewModel.class, promotionsViewModelProvider)
                    .c(app.wishlistshare.WishlistShareViewModel.class, wishlistShareViewModelProvider)
                    .c(app.loyaltyhistory.LoyaltyHistoryViewModel.class, loyaltyHistoryViewModelProvider)
                    .c(app.storeselect.StoreSelectViewModel.class, storeSelectViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel.class, cloudPaymentViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentResultViewModel.class, cloudPaymentResultViewModelProvider)
                    .c(app.subscriptions.SubscriptionsViewModel.class, subscriptionsViewModelProvider)
                    .c(ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel.class, notificationSettingsViewModelProvider)
                    .b()));
            // Created after the ViewModel map and not referenced by it. The push token manager is
            // cached and built from the context provider.
            pushTokenManagerProvider = DoubleCheck.provider(app.session.PushTokenManager_Factory.create(contextProvider));
            // The loyalty card generator takes no dependencies and is cached, so every get()
            // returns the same generator.
            loyaltyCardGeneratorProvider = DoubleCheck.provider(app.loyalty.LoyaltyCardGenerator_Factory.create());
        }

        /**
         * Fills the application object's injectable members, one setter call each, and returns the
         * same object it was given. Calls to get() resolve instances at this moment, so
         * DoubleCheck-wrapped bindings are created and cached now if nothing requested them
         * earlier. All provider fields read here must already be assigned.
         */
        private ChitaiGorodApplication injectChitaiGorodApplication(ChitaiGorodApplication application) {
            app.application.ChitaiGorodApplication_MembersInjector.injectAndroidInjector(application,
                    dispatchingAndroidInjector());
            app.application.ChitaiGorodApplication_MembersInjector.injectAppInitializers(application,
                    appInitializers());
            app.application.ChitaiGorodApplication_MembersInjector.injectAppStateHolder(application,
                    appStateHolderProvider.get());
            app.application.ChitaiGorodApplication_MembersInjector.injectAnalyticsTracker(application,
                    analyticsTrackerProvider.get());
            app.application.ChitaiGorodApplication_MembersInjector.injectSessionRepository(application,
                    sessionRepository());
            app.application.ChitaiGorodApplication_MembersInjector.injectPreferencesStorage(application,
                    preferencesStorageProvider.get());
            // The lifecycle tracker is created with new at this point, not taken from a provider.
            // Each call of this method therefore injects a different tracker.
            app.application.ChitaiGorodApplication_MembersInjector.injectAppLifecycleTracker(application,
                    new ru.cynetro.chitaigorod.data.AppLifecycleTracker());
            app.application.ChitaiGorodApplication_MembersInjector.injectWorkerFactory(application, workerFactory());
            app.application.ChitaiGorodApplication_MembersInjector.injectSessionManager(application,
                    sessionManagerProvider.get());
            app.application.ChitaiGorodApplication_MembersInjector.injectUserRepository(application,
                    userRepositoryProvider.get());
            // The image loader comes from a static call on the stored appModule field rather than
            // from a Provider, so a separate call is made each time this method runs.
            app.application.ChitaiGorodApplication_MembersInjector.injectImageLoader(application,
                    app.module.AppModule_ProvideImageLoaderFactory.provideImageLoader(appModule));
            return application;
        }
    }
}
