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
        private xb.a_2<StartActivitySubcomponent.Factory> startActivityFactoryProvider;
        private xb.a_2<MainActivitySubcomponent.Factory> mainActivityFactoryProvider;
        private xb.a_2<DebugActivitySubcomponent.Factory> debugActivityFactoryProvider;
        /**
         * The Firebase and HMS messaging services each have their own field and their own builder.
         * Neither provider refers to the other, so removing one leaves the other working.
         */
        private xb.a_2<FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceFactoryProvider;
        private xb.a_2<HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceFactoryProvider;
        private xb.a_2<SplashFragmentSubcomponent.Factory> splashFragmentFactoryProvider;
        /**
         * Builder and Factory are mixed here because each subcomponent declares one or the other
         * as its nested type. Switching a subcomponent between the two means changing this field's
         * type and the matching anonymous class together.
         */
        private xb.a_2<CartFragmentSubcomponent.Builder> cartFragmentBuilderProvider;
        private xb.a_2<AuthFragmentSubcomponent.Builder> authFragmentBuilderProvider;
        private xb.a_2<AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSMSCodeFragmentBuilderProvider;
        private xb.a_2<SelectLocationFragmentSubcomponent.Builder> selectLocationFragmentBuilderProvider;
        private xb.a_2<SelectLocationCountryFragmentSubcomponent.Builder> selectLocationCountryFragmentBuilderProvider;
        private xb.a_2<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterFragmentFactoryProvider;
        private xb.a_2<SignUpFragmentSubcomponent.Builder> signUpFragmentBuilderProvider;
        private xb.a_2<StaticPageFragmentSubcomponent.Factory> staticPageFragmentFactoryProvider;
        private xb.a_2<ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;
        private xb.a_2<FaqFragmentSubcomponent.Builder> faqFragmentBuilderProvider;
        private xb.a_2<FaqAnswerFragmentSubcomponent.Builder> faqAnswerFragmentBuilderProvider;
        private xb.a_2<DashboardFragmentSubcomponent.Builder> dashboardFragmentBuilderProvider;
        private xb.a_2<BonusTransactionListFragmentSubcomponent.Builder> bonusTransactionListFragmentBuilderProvider;
        private xb.a_2<FeedbackFragmentSubcomponent.Builder> feedbackFragmentBuilderProvider;
        private xb.a_2<BriroRenQuizFragmentSubcomponent.Builder> briroRenQuizFragmentBuilderProvider;
        private xb.a_2<BriroRenThankYouFragmentSubcomponent.Builder> briroRenThankYouFragmentBuilderProvider;
        private xb.a_2<BriroRenInvoiceFragmentSubcomponent.Builder> briroRenInvoiceFragmentBuilderProvider;
        private xb.a_2<BriroRenLandingFragmentSubcomponent.Builder> briroRenLandingFragmentBuilderProvider;
        private xb.a_2<BriroRenFormsFragmentSubcomponent.Builder> briroRenFormsFragmentBuilderProvider;
        private xb.a_2<OrdersFragmentSubcomponent.Factory> ordersFragmentFactoryProvider;
        private xb.a_2<OrderDetailFragmentSubcomponent.Factory> orderDetailFragmentFactoryProvider;
        private xb.a_2<SellaRioFragmentSubcomponent.Builder> sellaRioFragmentBuilderProvider;
        private xb.a_2<SearchFragmentSubcomponent.Builder> searchFragmentBuilderProvider;
        private xb.a_2<SearchFacetFiltersFragmentSubcomponent.Builder> searchFacetFiltersFragmentBuilderProvider;
        private xb.a_2<SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterFragmentFactoryProvider;
        private xb.a_2<SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterFragmentFactoryProvider;
        private xb.a_2<ArticlesFragmentSubcomponent.Builder> articlesFragmentBuilderProvider;
        private xb.a_2<SeldeNexFragmentSubcomponent.Builder> seldeNexFragmentBuilderProvider;
        private xb.a_2<ArticleDetailFragmentSubcomponent.Builder> articleDetailFragmentBuilderProvider;
        private xb.a_2<BookSeriesDetailFragmentSubcomponent.Builder> bookSeriesDetailFragmentBuilderProvider;
        private xb.a_2<HorizontalOrdersFragmentSubcomponent.Builder> horizontalOrdersFragmentBuilderProvider;
        private xb.a_2<CouponsBottomSheetSubcomponent.Builder> couponsBottomSheetBuilderProvider;
        private xb.a_2<PreorderCouponsBottomSheetSubcomponent.Builder> preorderCouponsBottomSheetBuilderProvider;
        private xb.a_2<OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogFragmentFactoryProvider;
        private xb.a_2<PopUpDialogFragmentSubcomponent.Factory> popUpDialogFragmentFactoryProvider;
        private xb.a_2<PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerFactoryProvider;
        private xb.a_2<ShopBottomSheetDialogSubcomponent.Builder> shopBottomSheetDialogBuilderProvider;
        private xb.a_2<PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeFragmentFactoryProvider;
        private xb.a_2<SearchAddressFragmentSubcomponent.Builder> searchAddressFragmentBuilderProvider;
        private xb.a_2<DeliveryPostFragmentSubcomponent.Builder> deliveryPostFragmentBuilderProvider;
        private xb.a_2<DeliveryCourierFragmentSubcomponent.Builder> deliveryCourierFragmentBuilderProvider;
        private xb.a_2<DeliveryTypeFragmentSubcomponent.Builder> deliveryTypeFragmentBuilderProvider;
        private xb.a_2<PaymentTypeFragmentSubcomponent.Factory> paymentTypeFragmentFactoryProvider;
        private xb.a_2<ContactsFragmentSubcomponent.Factory> contactsFragmentFactoryProvider;
        private xb.a_2<ConfirmationFragmentSubcomponent.Factory> confirmationFragmentFactoryProvider;
        private xb.a_2<WantToReadCollectionDetailFragmentSubcomponent.Factory> wantToReadCollectionDetailFragmentFactoryProvider;
        private xb.a_2<ReserveDetailFragmentSubcomponent.Builder> reserveDetailFragmentBuilderProvider;
        private xb.a_2<EditProfileFragmentSubcomponent.Builder> editProfileFragmentBuilderProvider;
        private xb.a_2<EditProfileV2FragmentSubcomponent.Builder> editProfileV2FragmentBuilderProvider;
        private xb.a_2<DeleteProfileFragmentSubcomponent.Builder> deleteProfileFragmentBuilderProvider;
        private xb.a_2<LoyaltyProgramFragmentSubcomponent.Builder> loyaltyProgramFragmentBuilderProvider;
        private xb.a_2<LoyaltyQuestionnaireFragmentSubcomponent.Builder> loyaltyQuestionnaireFragmentBuilderProvider;
        private xb.a_2<LoyaltyRegistrationSuccessFragmentSubcomponent.Builder> loyaltyRegistrationSuccessFragmentBuilderProvider;
        private xb.a_2<ChitAiFragmentSubcomponent.Builder> chitAiFragmentBuilderProvider;
        private xb.a_2<OnboardingFragmentSubcomponent.Builder> onboardingFragmentBuilderProvider;
        private xb.a_2<OnboardingNotificationsFragmentSubcomponent.Builder> onboardingNotificationsFragmentBuilderProvider;
        private xb.a_2<OnboardingSignInFragmentSubcomponent.Builder> onboardingSignInFragmentBuilderProvider;
        private xb.a_2<OnboardingLocationFragmentSubcomponent.Builder> onboardingLocationFragmentBuilderProvider;
        private xb.a_2<RateProductBottomSheetSubcomponent.Builder> rateProductBottomSheetBuilderProvider;
        private xb.a_2<SbpInfoFragmentSubcomponent.Builder> sbpInfoFragmentBuilderProvider;
        private xb.a_2<NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsFragmentFactoryProvider;
        private xb.a_2<SearchSuggestionFragmentSubcomponent.Builder> searchSuggestionFragmentBuilderProvider;
        private xb.a_2<CouponListFragmentSubcomponent.Builder> couponListFragmentBuilderProvider;
        private xb.a_2<SalesFragmentSubcomponent.Builder> salesFragmentBuilderProvider;
        private xb.a_2<SalesLibraFacetFiltersFragmentSubcomponent.Builder> salesLibraFacetFiltersFragmentBuilderProvider;
        /**
         * The base Libra facet filters provider is separate from the Sales, Catalog and
         * LibraListing variants. Each has its own subcomponent type, so one cannot be assigned to
         * another.
         */
        private xb.a_2<BaseLibraFacetFiltersFragmentSubcomponent.Builder> baseLibraFacetFiltersFragmentBuilderProvider;
        private xb.a_2<SalesCategoriesFilterFragmentSubcomponent.Builder> salesCategoriesFilterFragmentBuilderProvider;
        private xb.a_2<SalesListValuesFilterFragmentSubcomponent.Builder> salesListValuesFilterFragmentBuilderProvider;
        private xb.a_2<LibraListingFragmentSubcomponent.Builder> libraListingFragmentBuilderProvider;
        private xb.a_2<LibraListingFacetFiltersFragmentSubcomponent.Builder> libraListingFacetFiltersFragmentBuilderProvider;
        private xb.a_2<LibraListingListValuesFilterFragmentSubcomponent.Builder> libraListingListValuesFilterFragmentBuilderProvider;
        private xb.a_2<LibraListingCategoriesFilterFragmentSubcomponent.Builder> libraListingCategoriesFilterFragmentBuilderProvider;

        /**
         * Assigns every provider field in one pass and must finish before any of them is read.
         * Each assignment only stores an anonymous object. No builder or subcomponent is created
         * until someone calls get().
         */
        private void initProviders(final AppModule appModuleParam, final NetworkModule networkModuleParam, final SessionsModule sessionsModuleParam, final ChitaiGorodApplication chitaiGorodApplicationParam) {
            // initialize providers
            this.startActivityFactoryProvider = new xb.a_2<StartActivitySubcomponent.Factory>() {
                // With @Override the compiler checks that get() matches the supertype's method. A
                // mistyped signature then fails the build instead of quietly adding an unrelated
                // method.
                @Override
                public StartActivitySubcomponent.Factory get() {
                    // AppComponentImpl.this names the enclosing component. A bare this here would
                    // be the anonymous provider object itself. Every call returns a new builder,
                    // so state set on one builder never carries into the next injection.
                    return new StartActivityBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.mainActivityFactoryProvider = new xb.a_2<MainActivitySubcomponent.Factory>() {
                @Override
                public MainActivitySubcomponent.Factory get() {
                    return new MainActivityBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.debugActivityFactoryProvider = new xb.a_2<DebugActivitySubcomponent.Factory>() {
                @Override
                public DebugActivitySubcomponent.Factory get() {
                    return new DebugActivityBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // A separate builder is returned for the messaging service, so the service gets its
            // own subcomponent rather than sharing one with an activity.
            this.firebaseMessagingServiceFactoryProvider = new xb.a_2<FirebaseMessagingServiceSubcomponent.Factory>() {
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
            this.hmsMessagingServiceFactoryProvider = new xb.a_2<HMSMessagingServiceSubcomponent.Factory>() {
                @Override
                public HMSMessagingServiceSubcomponent.Factory get() {
                    // As with the Firebase case, this class named Builder must implement
                    // HMSMessagingServiceSubcomponent.Factory to satisfy the return type.
                    return new ChitaiGorodHMSMessagingServiceBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.splashFragmentFactoryProvider = new xb.a_2<SplashFragmentSubcomponent.Factory>() {
                @Override
                public SplashFragmentSubcomponent.Factory get() {
                    return new SplashFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.cartFragmentBuilderProvider = new xb.a_2<CartFragmentSubcomponent.Builder>() {
                @Override
                public CartFragmentSubcomponent.Builder get() {
                    return new CartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.authFragmentBuilderProvider = new xb.a_2<AuthFragmentSubcomponent.Builder>() {
                @Override
                public AuthFragmentSubcomponent.Builder get() {
                    return new AuthFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.authGetSMSCodeFragmentBuilderProvider = new xb.a_2<AuthGetSMSCodeFragmentSubcomponent.Builder>() {
                @Override
                public AuthGetSMSCodeFragmentSubcomponent.Builder get() {
                    return new AuthGetSMSCodeFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.selectLocationFragmentBuilderProvider = new xb.a_2<SelectLocationFragmentSubcomponent.Builder>() {
                @Override
                public SelectLocationFragmentSubcomponent.Builder get() {
                    return new SelectLocationFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.selectLocationCountryFragmentBuilderProvider = new xb.a_2<SelectLocationCountryFragmentSubcomponent.Builder>() {
                @Override
                public SelectLocationCountryFragmentSubcomponent.Builder get() {
                    return new SelectLocationCountryFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogFragmentBuilderProvider = new xb.a_2<CatalogFragmentSubcomponent.Builder>() {
                @Override
                public CatalogFragmentSubcomponent.Builder get() {
                    return new CatalogFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Catalog section is wired through a Factory, while the catalog screen itself uses a
            // Builder. Keep each one paired with its own subcomponent's nested type.
            this.catalogSectionFragmentFactoryProvider = new xb.a_2<CatalogSectionFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionFragmentSubcomponent.Factory get() {
                    return new CatalogSectionFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogLibraFacetFiltersFragmentFactoryProvider = new xb.a_2<CatalogLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogSectionLibraFacetFiltersFragmentFactoryProvider = new xb.a_2<CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogSectionLibraFacetFiltersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The catalog categories filter uses a Builder, while the catalog list-values filters
            // further down use Factory. The kinds differ within the same filter family.
            this.catalogCategoriesFilterFragmentBuilderProvider = new xb.a_2<CatalogCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public CatalogCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new CatalogCategoriesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.favouritesFragmentBuilderProvider = new xb.a_2<FavouritesFragmentSubcomponent.Builder>() {
                @Override
                public FavouritesFragmentSubcomponent.Builder get() {
                    // The builder class leaves "Fragment" out of its name. Search by the
                    // subcomponent type, not by the class name, when looking for this wiring.
                    return new FavouritesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bookmarksFragmentBuilderProvider = new xb.a_2<BookmarksFragmentSubcomponent.Builder>() {
                @Override
                public BookmarksFragmentSubcomponent.Builder get() {
                    // Same naming pattern as Favourites: the class name drops "Fragment" while the
                    // subcomponent type keeps it.
                    return new BookmarksBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preordersFragmentBuilderProvider = new xb.a_2<PreordersFragmentSubcomponent.Builder>() {
                @Override
                public PreordersFragmentSubcomponent.Builder get() {
                    return new PreordersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preorderCartFragmentBuilderProvider = new xb.a_2<PreorderCartFragmentSubcomponent.Builder>() {
                @Override
                public PreorderCartFragmentSubcomponent.Builder get() {
                    return new PreorderCartFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewForBonusesInfoFragmentBuilderProvider = new xb.a_2<ReviewForBonusesInfoFragmentSubcomponent.Builder>() {
                @Override
                public ReviewForBonusesInfoFragmentSubcomponent.Builder get() {
                    return new ReviewForBonusesInfoFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.catalogListValuesFilterFragmentFactoryProvider = new xb.a_2<CatalogListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Catalog and catalog-section list-values filters have distinct subcomponent types.
            // Swapping their builders fails to compile rather than misrouting the injection.
            this.catalogSectionListValuesFilterFragmentFactoryProvider = new xb.a_2<CatalogSectionListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public CatalogSectionListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogSectionListValuesFilterFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.signUpFragmentBuilderProvider = new xb.a_2<SignUpFragmentSubcomponent.Builder>() {
                @Override
                public SignUpFragmentSubcomponent.Builder get() {
                    return new SignUpFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.staticPageFragmentFactoryProvider = new xb.a_2<StaticPageFragmentSubcomponent.Factory>() {
                @Override
                public StaticPageFragmentSubcomponent.Factory get() {
                    return new StaticPageFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.profileFragmentBuilderProvider = new xb.a_2<ProfileFragmentSubcomponent.Builder>() {
                @Override
                public ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.faqFragmentBuilderProvider = new xb.a_2<FaqFragmentSubcomponent.Builder>() {
                @Override
                public FaqFragmentSubcomponent.Builder get() {
                    return new FaqFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.faqAnswerFragmentBuilderProvider = new xb.a_2<FaqAnswerFragmentSubcomponent.Builder>() {
                @Override
                public FaqAnswerFragmentSubcomponent.Builder get() {
                    return new FaqAnswerFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.dashboardFragmentBuilderProvider = new xb.a_2<DashboardFragmentSubcomponent.Builder>() {
                @Override
                public DashboardFragmentSubcomponent.Builder get() {
                    // DashboardBuilder serves DashboardFragmentSubcomponent. The shorter class
                    // name does not mean a different scope.
                    return new DashboardBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bonusTransactionListFragmentBuilderProvider = new xb.a_2<BonusTransactionListFragmentSubcomponent.Builder>() {
                @Override
                public BonusTransactionListFragmentSubcomponent.Builder get() {
                    return new BonusTransactionListFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.feedbackFragmentBuilderProvider = new xb.a_2<FeedbackFragmentSubcomponent.Builder>() {
                @Override
                public FeedbackFragmentSubcomponent.Builder get() {
                    return new FeedbackFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenQuizFragmentBuilderProvider = new xb.a_2<BriroRenQuizFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenQuizFragmentSubcomponent.Builder get() {
                    // The quiz builder is named without "Fragment", unlike the other BriroRen
                    // builders around it. It still has to implement
                    // BriroRenQuizFragmentSubcomponent.Builder.
                    return new BriroRenQuizBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenThankYouFragmentBuilderProvider = new xb.a_2<BriroRenThankYouFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenThankYouFragmentSubcomponent.Builder get() {
                    return new BriroRenThankYouFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenInvoiceFragmentBuilderProvider = new xb.a_2<BriroRenInvoiceFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenInvoiceFragmentSubcomponent.Builder get() {
                    return new BriroRenInvoiceFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenLandingFragmentBuilderProvider = new xb.a_2<BriroRenLandingFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenLandingFragmentSubcomponent.Builder get() {
                    return new BriroRenLandingFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.briroRenFormsFragmentBuilderProvider = new xb.a_2<BriroRenFormsFragmentSubcomponent.Builder>() {
                @Override
                public BriroRenFormsFragmentSubcomponent.Builder get() {
                    return new BriroRenFormsFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Orders and order detail both use Factory, unlike most screens in this method.
            this.ordersFragmentFactoryProvider = new xb.a_2<OrdersFragmentSubcomponent.Factory>() {
                @Override
                public OrdersFragmentSubcomponent.Factory get() {
                    return new OrdersFragmentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.orderDetailFragmentFactoryProvider = new xb.a_2<OrderDetailFragmentSubcomponent.Factory>() {
                @Override
                public OrderDetailFragmentSubcomponent.Factory get() {
                    // Despite the "SubcomponentBuilder" name, this class is returned as
                    // OrderDetailFragmentSubcomponent.Factory and must implement that interface.
                    return new OrderDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.sellaRioFragmentBuilderProvider = new xb.a_2<SellaRioFragmentSubcomponent.Builder>() {
                @Override
                public SellaRioFragmentSubcomponent.Builder get() {
                    return new SellaRioFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchFragmentBuilderProvider = new xb.a_2<SearchFragmentSubcomponent.Builder>() {
                @Override
                public SearchFragmentSubcomponent.Builder get() {
                    return new SearchFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchFacetFiltersFragmentBuilderProvider = new xb.a_2<SearchFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SearchFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SearchFacetFiltersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchListValuesFilterFragmentFactoryProvider = new xb.a_2<SearchListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchListValuesFilterFragmentSubcomponent.Factory get() {
                    // Search list-values and categories filters are Factory-based, while the
                    // search facet filters above are Builder-based. Each must match its
                    // subcomponent's declared type.
                    return new SearchListValuesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchCategoriesFilterFragmentFactoryProvider = new xb.a_2<SearchCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public SearchCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SearchCategoriesFilterFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.articlesFragmentBuilderProvider = new xb.a_2<ArticlesFragmentSubcomponent.Builder>() {
                @Override
                public ArticlesFragmentSubcomponent.Builder get() {
                    return new ArticlesFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.seldeNexFragmentBuilderProvider = new xb.a_2<SeldeNexFragmentSubcomponent.Builder>() {
                @Override
                public SeldeNexFragmentSubcomponent.Builder get() {
                    return new SeldeNexFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.articleDetailFragmentBuilderProvider = new xb.a_2<ArticleDetailFragmentSubcomponent.Builder>() {
                @Override
                public ArticleDetailFragmentSubcomponent.Builder get() {
                    return new ArticleDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.bookSeriesDetailFragmentBuilderProvider = new xb.a_2<BookSeriesDetailFragmentSubcomponent.Builder>() {
                @Override
                public BookSeriesDetailFragmentSubcomponent.Builder get() {
                    return new BookSeriesDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.horizontalOrdersFragmentBuilderProvider = new xb.a_2<HorizontalOrdersFragmentSubcomponent.Builder>() {
                @Override
                public HorizontalOrdersFragmentSubcomponent.Builder get() {
                    return new HorizontalOrdersFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.couponsBottomSheetBuilderProvider = new xb.a_2<CouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public CouponsBottomSheetSubcomponent.Builder get() {
                    // Regular coupons and preorder coupons are two separate bottom-sheet
                    // subcomponents. Each has its own builder class, so they can be changed
                    // independently.
                    return new CouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.preorderCouponsBottomSheetBuilderProvider = new xb.a_2<PreorderCouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public PreorderCouponsBottomSheetSubcomponent.Builder get() {
                    // This builder must not be swapped with the regular coupons one. The return
                    // types differ, so doing so is a compile error.
                    return new PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.orderCancelDialogFragmentFactoryProvider = new xb.a_2<OrderCancelDialogFragmentSubcomponent.Factory>() {
                @Override
                public OrderCancelDialogFragmentSubcomponent.Factory get() {
                    // The builder name ends in "Builder", but the return type is
                    // OrderCancelDialogFragmentSubcomponent.Factory.
                    return new OrderCancelDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.popUpDialogFragmentFactoryProvider = new xb.a_2<PopUpDialogFragmentSubcomponent.Factory>() {
                @Override
                public PopUpDialogFragmentSubcomponent.Factory get() {
                    return new PopUpDialogFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // The popup dialog and the popup bottom-sheet banner are separate subcomponents, each
            // with its own Factory.
            this.popupBottomSheetBannerFactoryProvider = new xb.a_2<PopupBottomSheetBannerSubcomponent.Factory>() {
                @Override
                public PopupBottomSheetBannerSubcomponent.Factory get() {
                    return new PopupBottomSheetBannerSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.shopBottomSheetDialogBuilderProvider = new xb.a_2<ShopBottomSheetDialogSubcomponent.Builder>() {
                @Override
                public ShopBottomSheetDialogSubcomponent.Builder get() {
                    return new ShopBottomSheetDialogSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.pickupDeliveryTypeFragmentFactoryProvider = new xb.a_2<PickupDeliveryTypeFragmentSubcomponent.Factory>() {
                @Override
                public PickupDeliveryTypeFragmentSubcomponent.Factory get() {
                    return new PickupDeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchAddressFragmentBuilderProvider = new xb.a_2<SearchAddressFragmentSubcomponent.Builder>() {
                @Override
                public SearchAddressFragmentSubcomponent.Builder get() {
                    return new SearchAddressFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deliveryPostFragmentBuilderProvider = new xb.a_2<DeliveryPostFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryPostFragmentSubcomponent.Builder get() {
                    return new DeliveryPostFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deliveryCourierFragmentBuilderProvider = new xb.a_2<DeliveryCourierFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryCourierFragmentSubcomponent.Builder get() {
                    return new DeliveryCourierFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Delivery post, courier and type each have their own subcomponent. No builder is
            // shared between them.
            this.deliveryTypeFragmentBuilderProvider = new xb.a_2<DeliveryTypeFragmentSubcomponent.Builder>() {
                @Override
                public DeliveryTypeFragmentSubcomponent.Builder get() {
                    return new DeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.paymentTypeFragmentFactoryProvider = new xb.a_2<PaymentTypeFragmentSubcomponent.Factory>() {
                @Override
                public PaymentTypeFragmentSubcomponent.Factory get() {
                    return new PaymentTypeFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.contactsFragmentFactoryProvider = new xb.a_2<ContactsFragmentSubcomponent.Factory>() {
                @Override
                public ContactsFragmentSubcomponent.Factory get() {
                    return new ContactsFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.confirmationFragmentFactoryProvider = new xb.a_2<ConfirmationFragmentSubcomponent.Factory>() {
                @Override
                public ConfirmationFragmentSubcomponent.Factory get() {
                    return new ConfirmationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.wantToReadCollectionDetailFragmentFactoryProvider = new xb.a_2<WantToReadCollectionDetailFragmentSubcomponent.Factory>() {
                @Override
                public WantToReadCollectionDetailFragmentSubcomponent.Factory get() {
                    return new WantToReadCollectionDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // PickupMap, WebPayment, ThankYou and PaymentVerification use Factory-typed providers,
            // like PickupDeliveryType and PaymentType above.
            this.pickupMapFragmentFactoryProvider = new xb.a_2<PickupMapFragmentSubcomponent.Factory>() {
                @Override
                public PickupMapFragmentSubcomponent.Factory get() {
                    return new PickupMapFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.webPaymentFragmentFactoryProvider = new xb.a_2<WebPaymentFragmentSubcomponent.Factory>() {
                @Override
                public WebPaymentFragmentSubcomponent.Factory get() {
                    return new WebPaymentFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.thankYouFragmentFactoryProvider = new xb.a_2<ThankYouFragmentSubcomponent.Factory>() {
                @Override
                public ThankYouFragmentSubcomponent.Factory get() {
                    return new ThankYouFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.paymentVerificationFragmentFactoryProvider = new xb.a_2<PaymentVerificationFragmentSubcomponent.Factory>() {
                @Override
                public PaymentVerificationFragmentSubcomponent.Factory get() {
                    return new PaymentVerificationFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.productListFragmentBuilderProvider = new xb.a_2<ProductListFragmentSubcomponent.Builder>() {
                @Override
                public ProductListFragmentSubcomponent.Builder get() {
                    return new ProductListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.activeSessionsFragmentBuilderProvider = new xb.a_2<ActiveSessionsFragmentSubcomponent.Builder>() {
                @Override
                public ActiveSessionsFragmentSubcomponent.Builder get() {
                    // This is the only builder referenced through FragmentInjectors. Although it
                    // is named Factory, it is returned as
                    // ActiveSessionsFragmentSubcomponent.Builder and must implement that Builder
                    // interface.
                    return new FragmentInjectors.ActiveSessionsSubcomponentFactory(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewListFragmentBuilderProvider = new xb.a_2<ReviewListFragmentSubcomponent.Builder>() {
                @Override
                public ReviewListFragmentSubcomponent.Builder get() {
                    return new ReviewListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewCreateFragmentBuilderProvider = new xb.a_2<ReviewCreateFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateFragmentSubcomponent.Builder get() {
                    return new ReviewCreateFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reviewCreateSuccessFragmentBuilderProvider = new xb.a_2<ReviewCreateSuccessFragmentSubcomponent.Builder>() {
                @Override
                public ReviewCreateSuccessFragmentSubcomponent.Builder get() {
                    return new ReviewCreateSuccessFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Reserves list, reserve cart and reserve detail are three distinct subcomponents,
            // each with its own builder.
            this.reservesListFragmentBuilderProvider = new xb.a_2<ReservesListFragmentSubcomponent.Builder>() {
                @Override
                public ReservesListFragmentSubcomponent.Builder get() {
                    return new ReservesListFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reserveCartFragmentBuilderProvider = new xb.a_2<ReserveCartFragmentSubcomponent.Builder>() {
                @Override
                public ReserveCartFragmentSubcomponent.Builder get() {
                    return new ReserveCartFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.reserveDetailFragmentBuilderProvider = new xb.a_2<ReserveDetailFragmentSubcomponent.Builder>() {
                @Override
                public ReserveDetailFragmentSubcomponent.Builder get() {
                    return new ReserveDetailFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.editProfileFragmentBuilderProvider = new xb.a_2<EditProfileFragmentSubcomponent.Builder>() {
                @Override
                public EditProfileFragmentSubcomponent.Builder get() {
                    return new EditProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Both the edit-profile screen and its V2 counterpart are wired here, each with its
            // own subcomponent type and builder. Removing one does not affect the other.
            this.editProfileV2FragmentBuilderProvider = new xb.a_2<EditProfileV2FragmentSubcomponent.Builder>() {
                @Override
                public EditProfileV2FragmentSubcomponent.Builder get() {
                    return new EditProfileV2FragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.deleteProfileFragmentBuilderProvider = new xb.a_2<DeleteProfileFragmentSubcomponent.Builder>() {
                @Override
                public DeleteProfileFragmentSubcomponent.Builder get() {
                    return new DeleteProfileFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyProgramFragmentBuilderProvider = new xb.a_2<LoyaltyProgramFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyProgramFragmentSubcomponent.Builder get() {
                    return new LoyaltyProgramFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyQuestionnaireFragmentBuilderProvider = new xb.a_2<LoyaltyQuestionnaireFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyQuestionnaireFragmentSubcomponent.Builder get() {
                    return new LoyaltyQuestionnaireFragmentSubcomponentBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.loyaltyRegistrationSuccessFragmentBuilderProvider = new xb.a_2<LoyaltyRegistrationSuccessFragmentSubcomponent.Builder>() {
                @Override
                public LoyaltyRegistrationSuccessFragmentSubcomponent.Builder get() {
                    // The class name leaves out "Fragment" and "Subcomponent", but it must still
                    // implement LoyaltyRegistrationSuccessFragmentSubcomponent.Builder.
                    return new LoyaltyRegistrationSuccessBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.chitAiFragmentBuilderProvider = new xb.a_2<ChitAiFragmentSubcomponent.Builder>() {
                @Override
                public ChitAiFragmentSubcomponent.Builder get() {
                    return new ChitAiBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.onboardingFragmentBuilderProvider = new xb.a_2<OnboardingFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingFragmentSubcomponent.Builder get() {
                    return new OnboardingBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.onboardingNotificationsFragmentBuilderProvider = new xb.a_2<OnboardingNotificationsFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingNotificationsFragmentSubcomponent.Builder get() {
                    return new OnboardingNotificationsBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.onboardingSignInFragmentBuilderProvider = new xb.a_2<OnboardingSignInFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingSignInFragmentSubcomponent.Builder get() {
                    return new OnboardingSignInBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.onboardingLocationFragmentBuilderProvider = new xb.a_2<OnboardingLocationFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingLocationFragmentSubcomponent.Builder get() {
                    return new OnboardingLocationBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.rateProductBottomSheetBuilderProvider = new xb.a_2<RateProductBottomSheetSubcomponent.Builder>() {
                @Override
                public RateProductBottomSheetSubcomponent.Builder get() {
                    // RateProductSheetBuilder is the builder for
                    // RateProductBottomSheetSubcomponent. The class name shortens "BottomSheet" to
                    // "Sheet".
                    return new RateProductSheetBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.sbpInfoFragmentBuilderProvider = new xb.a_2<SbpInfoFragmentSubcomponent.Builder>() {
                @Override
                public SbpInfoFragmentSubcomponent.Builder get() {
                    return new SbpInfoBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            // Notification settings is Factory-based, while the onboarding-notifications provider
            // above is Builder-based.
            this.notificationSettingsFragmentFactoryProvider = new xb.a_2<NotificationSettingsFragmentSubcomponent.Factory>() {
                @Override
                public NotificationSettingsFragmentSubcomponent.Factory get() {
                    return new NotificationSettingsBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.searchSuggestionFragmentBuilderProvider = new xb.a_2<SearchSuggestionFragmentSubcomponent.Builder>() {
                @Override
                public SearchSuggestionFragmentSubcomponent.Builder get() {
                    return new SearchSuggestionBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.couponListFragmentBuilderProvider = new xb.a_2<CouponListFragmentSubcomponent.Builder>() {
                @Override
                public CouponListFragmentSubcomponent.Builder get() {
                    return new CouponListBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesFragmentBuilderProvider = new xb.a_2<SalesFragmentSubcomponent.Builder>() {
                @Override
                public SalesFragmentSubcomponent.Builder get() {
                    return new SalesBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesLibraFacetFiltersFragmentBuilderProvider = new xb.a_2<SalesLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public SalesLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    return new SalesLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.baseLibraFacetFiltersFragmentBuilderProvider = new xb.a_2<BaseLibraFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public BaseLibraFacetFiltersFragmentSubcomponent.Builder get() {
                    // BaseLibraFacetFiltersBuilder serves only the base Libra facet filters
                    // subcomponent. Do not confuse it with LibraFacetFiltersBuilder further down.
                    return new BaseLibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesCategoriesFilterFragmentBuilderProvider = new xb.a_2<SalesCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new SalesCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.salesListValuesFilterFragmentBuilderProvider = new xb.a_2<SalesListValuesFilterFragmentSubcomponent.Builder>() {
                @Override
                public SalesListValuesFilterFragmentSubcomponent.Builder get() {
                    return new SalesListValuesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingFragmentBuilderProvider = new xb.a_2<LibraListingFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFragmentSubcomponent.Builder get() {
                    return new LibraListingBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingFacetFiltersFragmentBuilderProvider = new xb.a_2<LibraListingFacetFiltersFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingFacetFiltersFragmentSubcomponent.Builder get() {
                    // LibraFacetFiltersBuilder, with no "Listing" in its name, serves
                    // LibraListingFacetFiltersFragmentSubcomponent. The name alone does not show
                    // which Libra variant it belongs to.
                    return new LibraFacetFiltersBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
            this.libraListingListValuesFilterFragmentBuilderProvider = new xb.a_2<LibraListingListValuesFilterFragmentSubcomponent.Builder>() {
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
            this.libraListingCategoriesFilterFragmentBuilderProvider = new xb.a_2<LibraListingCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public LibraListingCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new LibraListingCategoriesFilterBuilder(AppComponentImpl.selfOf(AppComponentImpl.this));
                }
            };
        }
    }

}
