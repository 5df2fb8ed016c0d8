package app.di;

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
 * Holds the application-level component implementation as a nested class. The outer class is
 * final, so it cannot be subclassed.
 */
public final class FragmentInjectors {

    /**
     * Declared static, so it keeps no reference to a FragmentInjectors instance. Declared final,
     * so initProviders cannot be overridden to skip or reorder the assignments.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * These fields are not final and stay null until initProviders assigns them. Calling get()
         * on one before that throws a NullPointerException. Each field's generic argument must
         * match the Factory or Builder type that its anonymous class returns, or the assignment
         * will not compile.
         */
        private javax.inject.Provider<DebugActivitySubcomponent.Factory> debugActivityFactoryProvider;
        /**
         * The Firebase and HMS messaging services each have their own field and their own builder.
         * Neither provider refers to the other, so removing one leaves the other working.
         */
        private javax.inject.Provider<FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceFactoryProvider;
        private javax.inject.Provider<HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceFactoryProvider;
        /**
         * Builder and Factory are mixed here because each subcomponent declares one or the other
         * as its nested type. Switching a subcomponent between the two means changing this field's
         * type and the matching anonymous class together.
         */
        private javax.inject.Provider<CartFragmentSubcomponent.Builder> cartFragmentBuilderProvider;
        private javax.inject.Provider<AuthFragmentSubcomponent.Builder> authFragmentBuilderProvider;
        private javax.inject.Provider<AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSMSCodeFragmentBuilderProvider;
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
         * The base Libra facet filters provider is separate from the Sales, Catalog and
         * LibraListing variants. Each has its own subcomponent type, so one cannot be assigned to
         * another.
         */
        private javax.inject.Provider<BaseLibraFacetFiltersFragmentSubcomponent.Builder> baseLibraFacetFiltersFragmentBuilderProvider;
        private javax.inject.Provider<SalesCategoriesFilterFragmentSubcomponent.Builder> salesCategoriesFilterFragmentBuilderProvider;
        private javax.inject.Provider<SalesListValuesFilterFragmentSubcomponent.Builder> salesListValuesFilterFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingFragmentSubcomponent.Builder> libraListingFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingFacetFiltersFragmentSubcomponent.Builder> libraListingFacetFiltersFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingListValuesFilterFragmentSubcomponent.Builder> libraListingListValuesFilterFragmentBuilderProvider;
        private javax.inject.Provider<LibraListingCategoriesFilterFragmentSubcomponent.Builder> libraListingCategoriesFilterFragmentBuilderProvider;

        /**
         * Assigns every provider field in one pass and must finish before any of them is read.
         * Each assignment only stores an anonymous object. No builder or subcomponent is created
         * until someone calls get().
         */
        private void initProviders(final AppModule appModuleParam, final NetworkModule networkModuleParam, final SessionsModule sessionsModuleParam, final ChitaiGorodApplication chitaiGorodApplicationParam) {
            this.debugActivityFactoryProvider = new javax.inject.Provider<DebugActivitySubcomponent.Factory>() {
                @Override
                public DebugActivitySubcomponent.Factory get() {
                    return new DebugActivityBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // A separate builder is returned for the messaging service, so the service gets its
            // own subcomponent rather than sharing one with an activity.
            this.firebaseMessagingServiceFactoryProvider = new javax.inject.Provider<FirebaseMessagingServiceSubcomponent.Factory>() {
                @Override
                public FirebaseMessagingServiceSubcomponent.Factory get() {
                    // The class is named Builder, but it is returned as
                    // FirebaseMessagingServiceSubcomponent.Factory, so it must implement that
                    // Factory interface.
                    return new ChitaiGorodFirebaseMessagingServiceBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // This is assigned unconditionally, just like the Firebase provider above. Nothing in
            // this method picks between the two push services.
            this.hmsMessagingServiceFactoryProvider = new javax.inject.Provider<HMSMessagingServiceSubcomponent.Factory>() {
                @Override
                public HMSMessagingServiceSubcomponent.Factory get() {
                    // As with the Firebase case, this class named Builder must implement
                    // HMSMessagingServiceSubcomponent.Factory to satisfy the return type.
                    return new ChitaiGorodHMSMessagingServiceBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.cartFragmentBuilderProvider = new javax.inject.Provider<CartFragmentSubcomponent.Builder>() {
                @Override
                public CartFragmentSubcomponent.Builder get() {
                    return new CartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.authFragmentBuilderProvider = new javax.inject.Provider<AuthFragmentSubcomponent.Builder>() {
                @Override
                public AuthFragmentSubcomponent.Builder get() {
                    return new AuthFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.authGetSMSCodeFragmentBuilderProvider = new javax.inject.Provider<AuthGetSMSCodeFragmentSubcomponent.Builder>() {
                @Override
                public AuthGetSMSCodeFragmentSubcomponent.Builder get() {
                    return new AuthGetSMSCodeFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogFragmentBuilderProvider = new javax.inject.Provider<CatalogFragmentSubcomponent.Builder>() {
                @Override
                public CatalogFragmentSubcomponent.Builder get() {
                    return new CatalogFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Catalog section is wired through a Factory, while the catalog screen itself uses a
            // Builder. Keep each one paired with its own subcomponent's nested type.
            this.catalogSectionFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionFragmentSubcomponent.Factory get() {
                    return new CatalogSectionFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogLibraFacetFiltersFragmentFactoryProvider = new javax.inject.Provider<CatalogLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogSectionLibraFacetFiltersFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogSectionLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The catalog categories filter uses a Builder, while the catalog list-values filters
            // further down use Factory. The kinds differ within the same filter family.
            this.catalogCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<CatalogCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public CatalogCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new CatalogCategoriesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.favouritesFragmentBuilderProvider = new javax.inject.Provider<FavouritesFragmentSubcomponent.Builder>() {
                @Override
                public FavouritesFragmentSubcomponent.Builder get() {
                    // The builder class leaves "Fragment" out of its name. Search by the
                    // subcomponent type, not by the class name, when looking for this wiring.
                    return new FavouritesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bookmarksFragmentBuilderProvider = new javax.inject.Provider<BookmarksFragmentSubcomponent.Builder>() {
                @Override
                public BookmarksFragmentSubcomponent.Builder get() {
                    // Same naming pattern as Favourites: the class name drops "Fragment" while the
                    // subcomponent type keeps it.
                    return new BookmarksBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preordersFragmentBuilderProvider = new javax.inject.Provider<PreordersFragmentSubcomponent.Builder>() {
                @Override
                public PreordersFragmentSubcomponent.Builder get() {
                    return new PreordersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preorderCartFragmentBuilderProvider = new javax.inject.Provider<PreorderCartFragmentSubcomponent.Builder>() {
                @Override
                public PreorderCartFragmentSubcomponent.Builder get() {
                    return new PreorderCartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewForBonusesInfoFragmentBuilderProvider = new javax.inject.Provider<ReviewForBonusesInfoFragmentSubcomponent.Builder>() {
                @Override
                public ReviewForBonusesInfoFragmentSubcomponent.Builder get() {
                    return new ReviewForBonusesInfoFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<CatalogListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Catalog and catalog-section list-values filters have distinct subcomponent types.
            // Swapping their builders fails to compile rather than misrouting the injection.
            this.catalogSectionListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogSectionListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.signUpFragmentBuilderProvider = new javax.inject.Provider<SignUpFragmentSubcomponent.Builder>() {
                @Override
                public SignUpFragmentSubcomponent.Builder get() {
                    return new SignUpFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.staticPageFragmentFactoryProvider = new javax.inject.Provider<StaticPageFragmentSubcomponent.Factory>() {
                @Override
                public StaticPageFragmentSubcomponent.Factory get() {
                    return new StaticPageFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.profileFragmentBuilderProvider = new javax.inject.Provider<ProfileFragmentSubcomponent.Builder>() {
                @Override
                public ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.faqFragmentBuilderProvider = new javax.inject.Provider<FaqFragmentSubcomponent.Builder>() {
                @Override
                public FaqFragmentSubcomponent.Builder get() {
                    return new FaqFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.faqAnswerFragmentBuilderProvider = new javax.inject.Provider<FaqAnswerFragmentSubcomponent.Builder>() {
                @Override
                public FaqAnswerFragmentSubcomponent.Builder get() {
                    return new FaqAnswerFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.dashboardFragmentBuilderProvider = new javax.inject.Provider<DashboardFragmentSubcomponent.Builder>() {
                @Override
                public DashboardFragmentSubcomponent.Builder get() {
                    // DashboardBuilder serves DashboardFragmentSubcomponent. The shorter class
                    // name does not mean a different scope.
                    return new DashboardBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bonusTransactionListFragmentBuilderProvider = new javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Builder>() {
                @Override
                public BonusTransactionListFragmentSubcomponent.Builder get() {
                    return new BonusTransactionListFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.feedbackFragmentBuilderProvider = new javax.inject.Provider<FeedbackFragmentSubcomponent.Builder>() {
                @Override
                public FeedbackFragmentSubcomponent.Builder get() {
                    return new FeedbackFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenQuizFragmentBuilderProvider = new javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenQuizFragmentSubcomponent.Builder get() {
                    // The quiz builder is named without "Fragment", unlike the other BriroRen
                    // builders around it. It still has to implement
                    // BriroRenQuizFragmentSubcomponent.Builder.
                    return new BriroRenQuizBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenThankYouFragmentBuilderProvider = new javax.inject.Provider<BriroRenThankYouFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenThankYouFragmentSubcomponent.Builder get() {
                    return new BriroRenThankYouFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenInvoiceFragmentBuilderProvider = new javax.inject.Provider<BriroRenInvoiceFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenInvoiceFragmentSubcomponent.Builder get() {
                    return new BriroRenInvoiceFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenLandingFragmentBuilderProvider = new javax.inject.Provider<BriroRenLandingFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenLandingFragmentSubcomponent.Builder get() {
                    return new BriroRenLandingFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenFormsFragmentBuilderProvider = new javax.inject.Provider<BriroRenFormsFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenFormsFragmentSubcomponent.Builder get() {
                    return new BriroRenFormsFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Orders and order detail both use Factory, unlike most screens in this method.
            this.ordersFragmentFactoryProvider = new javax.inject.Provider<OrdersFragmentSubcomponent.Factory>() {
                @Override
                public OrdersFragmentSubcomponent.Factory get() {
                    return new OrdersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.orderDetailFragmentFactoryProvider = new javax.inject.Provider<OrderDetailFragmentSubcomponent.Factory>() {
                @Override
                public OrderDetailFragmentSubcomponent.Factory get() {
                    // Despite the "SubcomponentBuilder" name, this class is returned as
                    // OrderDetailFragmentSubcomponent.Factory and must implement that interface.
                    return new OrderDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.sellaRioFragmentBuilderProvider = new javax.inject.Provider<SellaRioFragmentSubcomponent.Builder>() {
                @Override
                public SellaRioFragmentSubcomponent.Builder get() {
                    return new SellaRioFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchFragmentBuilderProvider = new javax.inject.Provider<SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentSubcomponent.Builder get() {
                    return new SearchFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<SearchFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SearchFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SearchFacetFiltersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchListValuesFilterFragmentFactoryProvider = new javax.inject.Provider<SearchListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchListValuesFilterFragmentSubcomponent.Factory get() {
                    // Search list-values and categories filters are Factory-based, while the
                    // search facet filters above are Builder-based. Each must match its
                    // subcomponent's declared type.
                    return new SearchListValuesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchCategoriesFilterFragmentFactoryProvider = new javax.inject.Provider<SearchCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SearchCategoriesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.articlesFragmentBuilderProvider = new javax.inject.Provider<ArticlesFragmentSubcomponent.Builder>() {
                @Override
                public ArticlesFragmentSubcomponent.Builder get() {
                    return new ArticlesFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.seldeNexFragmentBuilderProvider = new javax.inject.Provider<SeldeNexFragmentSubcomponent.Builder>() {
                @Override
                public SeldeNexFragmentSubcomponent.Builder get() {
                    return new SeldeNexFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.articleDetailFragmentBuilderProvider = new javax.inject.Provider<ArticleDetailFragmentSubcomponent.Builder>() {
                @Override
                public ArticleDetailFragmentSubcomponent.Builder get() {
                    return new ArticleDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bookSeriesDetailFragmentBuilderProvider = new javax.inject.Provider<BookSeriesDetailFragmentSubcomponent.Builder>() {
                @Override
                public BookSeriesDetailFragmentSubcomponent.Builder get() {
                    return new BookSeriesDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.horizontalOrdersFragmentBuilderProvider = new javax.inject.Provider<HorizontalOrdersFragmentSubcomponent.Builder>() {
                @Override
                public HorizontalOrdersFragmentSubcomponent.Builder get() {
                    return new HorizontalOrdersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.couponsBottomSheetBuilderProvider = new javax.inject.Provider<CouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public CouponsBottomSheetSubcomponent.Builder get() {
                    // Regular coupons and preorder coupons are two separate bottom-sheet
                    // subcomponents. Each has its own builder class, so they can be changed
                    // independently.
                    return new CouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preorderCouponsBottomSheetBuilderProvider = new javax.inject.Provider<PreorderCouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public PreorderCouponsBottomSheetSubcomponent.Builder get() {
                    // This builder must not be swapped with the regular coupons one. The return
                    // types differ, so doing so is a compile error.
                    return new PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.orderCancelDialogFragmentFactoryProvider = new javax.inject.Provider<OrderCancelDialogFragmentSubcomponent.Factory>() {
                @Override
                public OrderCancelDialogFragmentSubcomponent.Factory get() {
                    // The builder name ends in "Builder", but the return type is
                    // OrderCancelDialogFragmentSubcomponent.Factory.
                    return new OrderCancelDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.popUpDialogFragmentFactoryProvider = new javax.inject.Provider<PopUpDialogFragmentSubcomponent.Factory>() {
                @Override
                public PopUpDialogFragmentSubcomponent.Factory get() {
                    return new PopUpDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The popup dialog and the popup bottom-sheet banner are separate subcomponents, each
            // with its own Factory.
            this.popupBottomSheetBannerFactoryProvider = new javax.inject.Provider<PopupBottomSheetBannerSubcomponent.Factory>() {
                @Override
                public PopupBottomSheetBannerSubcomponent.Factory get() {
                    return new PopupBottomSheetBannerSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.shopBottomSheetDialogBuilderProvider = new javax.inject.Provider<ShopBottomSheetDialogSubcomponent.Builder>() {
                @Override
                public ShopBottomSheetDialogSubcomponent.Builder get() {
                    return new ShopBottomSheetDialogSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.pickupDeliveryTypeFragmentFactoryProvider = new javax.inject.Provider<PickupDeliveryTypeFragmentSubcomponent.Factory>() {
                @Override
                public PickupDeliveryTypeFragmentSubcomponent.Factory get() {
                    return new PickupDeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchAddressFragmentBuilderProvider = new javax.inject.Provider<SearchAddressFragmentSubcomponent.Builder>() {
                @Override
                public SearchAddressFragmentSubcomponent.Builder get() {
                    return new SearchAddressFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deliveryPostFragmentBuilderProvider = new javax.inject.Provider<DeliveryPostFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryPostFragmentSubcomponent.Builder get() {
                    return new DeliveryPostFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deliveryCourierFragmentBuilderProvider = new javax.inject.Provider<DeliveryCourierFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryCourierFragmentSubcomponent.Builder get() {
                    return new DeliveryCourierFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Delivery post, courier and type each have their own subcomponent. No builder is
            // shared between them.
            this.deliveryTypeFragmentBuilderProvider = new javax.inject.Provider<DeliveryTypeFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryTypeFragmentSubcomponent.Builder get() {
                    return new DeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.paymentTypeFragmentFactoryProvider = new javax.inject.Provider<PaymentTypeFragmentSubcomponent.Factory>() {
                @Override
                public PaymentTypeFragmentSubcomponent.Factory get() {
                    return new PaymentTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.contactsFragmentFactoryProvider = new javax.inject.Provider<ContactsFragmentSubcomponent.Factory>() {
                @Override
                public ContactsFragmentSubcomponent.Factory get() {
                    return new ContactsFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.confirmationFragmentFactoryProvider = new javax.inject.Provider<ConfirmationFragmentSubcomponent.Factory>() {
                @Override
                public ConfirmationFragmentSubcomponent.Factory get() {
                    return new ConfirmationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.wantToReadCollectionDetailFragmentFactoryProvider = new javax.inject.Provider<WantToReadCollectionDetailFragmentSubcomponent.Factory>() {
                @Override
                public WantToReadCollectionDetailFragmentSubcomponent.Factory get() {
                    return new WantToReadCollectionDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // PickupMap, WebPayment, ThankYou and PaymentVerification use Factory-typed providers,
            // like PickupDeliveryType and PaymentType above.
            this.pickupMapFragmentFactoryProvider = new javax.inject.Provider<PickupMapFragmentSubcomponent.Factory>() {
                @Override
                public PickupMapFragmentSubcomponent.Factory get() {
                    return new PickupMapFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.webPaymentFragmentFactoryProvider = new javax.inject.Provider<WebPaymentFragmentSubcomponent.Factory>() {
                @Override
                public WebPaymentFragmentSubcomponent.Factory get() {
                    return new WebPaymentFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.thankYouFragmentFactoryProvider = new javax.inject.Provider<ThankYouFragmentSubcomponent.Factory>() {
                @Override
                public ThankYouFragmentSubcomponent.Factory get() {
                    return new ThankYouFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.paymentVerificationFragmentFactoryProvider = new javax.inject.Provider<PaymentVerificationFragmentSubcomponent.Factory>() {
                @Override
                public PaymentVerificationFragmentSubcomponent.Factory get() {
                    return new PaymentVerificationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.productListFragmentBuilderProvider = new javax.inject.Provider<ProductListFragmentSubcomponent.Builder>() {
                @Override
                public ProductListFragmentSubcomponent.Builder get() {
                    return new ProductListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.activeSessionsFragmentBuilderProvider = new javax.inject.Provider<ActiveSessionsFragmentSubcomponent.Builder>() {
                @Override
                public ActiveSessionsFragmentSubcomponent.Builder get() {
                    // This is the only builder referenced through FragmentInjectors. Although it
                    // is named Factory, it is returned as
                    // ActiveSessionsFragmentSubcomponent.Builder and must implement that Builder
                    // interface.
                    return new FragmentInjectors.ActiveSessionsSubcomponentFactory(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewListFragmentBuilderProvider = new javax.inject.Provider<ReviewListFragmentSubcomponent.Builder>() {
                @Override
                public ReviewListFragmentSubcomponent.Builder get() {
                    return new ReviewListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewCreateFragmentBuilderProvider = new javax.inject.Provider<ReviewCreateFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateFragmentSubcomponent.Builder get() {
                    return new ReviewCreateFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewCreateSuccessFragmentBuilderProvider = new javax.inject.Provider<ReviewCreateSuccessFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateSuccessFragmentSubcomponent.Builder get() {
                    return new ReviewCreateSuccessFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Reserves list, reserve cart and reserve detail are three distinct subcomponents,
            // each with its own builder.
            this.reservesListFragmentBuilderProvider = new javax.inject.Provider<ReservesListFragmentSubcomponent.Builder>() {
                @Override
                public ReservesListFragmentSubcomponent.Builder get() {
                    return new ReservesListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reserveCartFragmentBuilderProvider = new javax.inject.Provider<ReserveCartFragmentSubcomponent.Builder>() {
                @Override
                public ReserveCartFragmentSubcomponent.Builder get() {
                    return new ReserveCartFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reserveDetailFragmentBuilderProvider = new javax.inject.Provider<ReserveDetailFragmentSubcomponent.Builder>() {
                @Override
                public ReserveDetailFragmentSubcomponent.Builder get() {
                    return new ReserveDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.editProfileFragmentBuilderProvider = new javax.inject.Provider<EditProfileFragmentSubcomponent.Builder>() {
                @Override
                public EditProfileFragmentSubcomponent.Builder get() {
                    return new EditProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Both the edit-profile screen and its V2 counterpart are wired here, each with its
            // own subcomponent type and builder. Removing one does not affect the other.
            this.editProfileV2FragmentBuilderProvider = new javax.inject.Provider<EditProfileV2FragmentSubcomponent.Builder>() {
                @Override
                public EditProfileV2FragmentSubcomponent.Builder get() {
                    return new EditProfileV2FragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deleteProfileFragmentBuilderProvider = new javax.inject.Provider<DeleteProfileFragmentSubcomponent.Builder>() {
                @Override
                public DeleteProfileFragmentSubcomponent.Builder get() {
                    return new DeleteProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyProgramFragmentBuilderProvider = new javax.inject.Provider<LoyaltyProgramFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyProgramFragmentSubcomponent.Builder get() {
                    return new LoyaltyProgramFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyQuestionnaireFragmentBuilderProvider = new javax.inject.Provider<LoyaltyQuestionnaireFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyQuestionnaireFragmentSubcomponent.Builder get() {
                    return new LoyaltyQuestionnaireFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyRegistrationSuccessFragmentBuilderProvider = new javax.inject.Provider<LoyaltyRegistrationSuccessFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyRegistrationSuccessFragmentSubcomponent.Builder get() {
                    // The class name leaves out "Fragment" and "Subcomponent", but it must still
                    // implement LoyaltyRegistrationSuccessFragmentSubcomponent.Builder.
                    return new LoyaltyRegistrationSuccessBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.chitAiFragmentBuilderProvider = new javax.inject.Provider<ChitAiFragmentSubcomponent.Builder>() {
                @Override
                public ChitAiFragmentSubcomponent.Builder get() {
                    return new ChitAiBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.rateProductBottomSheetBuilderProvider = new javax.inject.Provider<RateProductBottomSheetSubcomponent.Builder>() {
                @Override
                public RateProductBottomSheetSubcomponent.Builder get() {
                    // RateProductSheetBuilder is the builder for
                    // RateProductBottomSheetSubcomponent. The class name shortens "BottomSheet" to
                    // "Sheet".
                    return new RateProductSheetBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.sbpInfoFragmentBuilderProvider = new javax.inject.Provider<SbpInfoFragmentSubcomponent.Builder>() {
                @Override
                public SbpInfoFragmentSubcomponent.Builder get() {
                    return new SbpInfoBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.notificationSettingsFragmentFactoryProvider = new javax.inject.Provider<NotificationSettingsFragmentSubcomponent.Factory>() {
                @Override
                public NotificationSettingsFragmentSubcomponent.Factory get() {
                    return new NotificationSettingsBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchSuggestionFragmentBuilderProvider = new javax.inject.Provider<SearchSuggestionFragmentSubcomponent.Builder>() {
                @Override
                public SearchSuggestionFragmentSubcomponent.Builder get() {
                    return new SearchSuggestionBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.couponListFragmentBuilderProvider = new javax.inject.Provider<CouponListFragmentSubcomponent.Builder>() {
                @Override
                public CouponListFragmentSubcomponent.Builder get() {
                    return new CouponListBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesFragmentBuilderProvider = new javax.inject.Provider<SalesFragmentSubcomponent.Builder>() {
                @Override
                public SalesFragmentSubcomponent.Builder get() {
                    return new SalesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesLibraFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<SalesLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SalesLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SalesLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.baseLibraFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<BaseLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public BaseLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    // BaseLibraFacetFiltersBuilder serves only the base Libra facet filters
                    // subcomponent. Do not confuse it with LibraFacetFiltersBuilder further down.
                    return new BaseLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<SalesCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new SalesCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesListValuesFilterFragmentBuilderProvider = new javax.inject.Provider<SalesListValuesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesListValuesFilterFragmentSubcomponent.Builder get() {
                    return new SalesListValuesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingFragmentBuilderProvider = new javax.inject.Provider<LibraListingFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFragmentSubcomponent.Builder get() {
                    return new LibraListingBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingFacetFiltersFragmentBuilderProvider = new javax.inject.Provider<LibraListingFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFacetFiltersFragmentSubcomponent.Builder get() {
                    // LibraFacetFiltersBuilder, with no "Listing" in its name, serves
                    // LibraListingFacetFiltersFragmentSubcomponent. The name alone does not show
                    // which Libra variant it belongs to.
                    return new LibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingListValuesFilterFragmentBuilderProvider = new javax.inject.Provider<LibraListingListValuesFilterFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingListValuesFilterFragmentSubcomponent.Builder get() {
                    // LibraListValuesFilterBuilder serves
                    // LibraListingListValuesFilterFragmentSubcomponent. The class name leaves out
                    // "ing" and "Listing".
                    return new LibraListValuesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // This is the last assignment. Any provider field added to the class needs a matching
            // assignment in this method, or it stays null.
            this.libraListingCategoriesFilterFragmentBuilderProvider = new javax.inject.Provider<LibraListingCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new LibraListingCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
        }
    }

}
