package app.di;

import app.di2.ArticleDetailFragmentSubcomponent;
import app.di2.ArticlesFragmentSubcomponent;
import app.di2.BaseLibraFacetFiltersFragmentSubcomponent;
import app.di2.SeldeNexFragmentSubcomponent;
import app.di2.BonusTransactionListFragmentSubcomponent;
import app.di2.BookSeriesDetailFragmentSubcomponent;
import app.di2.BriroRenFormsFragmentSubcomponent;
import app.di2.BriroRenInvoiceFragmentSubcomponent;
import app.di2.BriroRenLandingFragmentSubcomponent;
import app.di2.BriroRenQuizFragmentSubcomponent;
import app.di2.BriroRenThankYouFragmentSubcomponent;
import app.di2.CVCInfoBottomSheetSubcomponent;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import app.di2.ChitAiFragmentSubcomponent;
import app.di2.CloudPaymentFragmentSubcomponent;
import app.di2.CloudPaymentInfoBottomSheetSubcomponent;
import app.di2.CloudPaymentProcessingFragmentSubcomponent;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import app.di2.CouponListFragmentSubcomponent;
import app.di2.CouponsBottomSheetSubcomponent;
import app.di2.DarkModeBottomSheetSubcomponent;
import app.di2.DashboardFragmentSubcomponent;
import app.di2.DashboardOnboardingFragmentSubcomponent;
import app.di2.DebugActivitySubcomponent;
import app.di2.DeleteProfileFragmentSubcomponent;
import app.di2.EditProfileFragmentSubcomponent;
import app.di2.EditProfileV2FragmentSubcomponent;
import app.di2.FaqAnswerFragmentSubcomponent;
import app.di2.FaqFragmentSubcomponent;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.HorizontalOrdersFragmentSubcomponent;
import app.di2.LibraListingCategoriesFilterFragmentSubcomponent;
import app.di2.LibraListingFacetFiltersFragmentSubcomponent;
import app.di2.LibraListingFragmentSubcomponent;
import app.di2.LibraListingListValuesFilterFragmentSubcomponent;
import app.di2.LoyaltyProgramFragmentSubcomponent;
import app.di2.LoyaltyQuestionnaireFragmentSubcomponent;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.NotificationCenterSettingsFragmentSubcomponent;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.NotificationsCenterFragmentSubcomponent;
import app.di2.OnboardingFragmentSubcomponent;
import app.di2.OnboardingLocationFragmentSubcomponent;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import app.di2.OrderCancelDialogFragmentSubcomponent;
import app.di2.OrderDetailFragmentSubcomponent;
import app.di2.OrdersFragmentSubcomponent;
import app.di2.PopUpDialogFragmentSubcomponent;
import app.di2.PopupBottomSheetBannerSubcomponent;
import app.di2.PreorderCouponsBottomSheetSubcomponent;
import app.di2.ProductFragmentSubcomponent;
import app.di2.ProfileFragmentSubcomponent;
import app.di2.RateProductBottomSheetSubcomponent;
import app.di2.ReserveCreationSuccessFragmentSubcomponent;
import app.di2.ReserveDetailFragmentSubcomponent;
import app.di2.SaveCardInfoBottomSheetSubcomponent;
import app.di2.SalesCategoriesFilterFragmentSubcomponent;
import app.di2.SalesFragmentSubcomponent;
import app.di2.SalesLibraFacetFiltersFragmentSubcomponent;
import app.di2.SalesListValuesFilterFragmentSubcomponent;
import app.di2.SbpInfoFragmentSubcomponent;
import app.di2.SearchCategoriesFilterFragmentSubcomponent;
import app.di2.SearchFacetFiltersFragmentSubcomponent;
import app.di2.SearchFragmentSubcomponent;
import app.di2.SearchListValuesFilterFragmentSubcomponent;
import app.di2.SearchSuggestionFragmentSubcomponent;
import app.di2.SellaRioFragmentSubcomponent;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.SimpleTextBottomSheetSubcomponent;
import app.di2.SpecialOfferDetailFragmentSubcomponent;
import app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent;
import app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent;
import app.di2.StartActivitySubcomponent;
import app.di2.StaticPageFragmentSubcomponent;
import app.di2.SuggestIdeaFragmentSubcomponent;
import app.di2.WebViewFragmentSubcomponent;
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment;
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment;
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateManualValueFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftRulesBottomSheet;
import ru.cynetro.chitaigorod.ui.catalog.CatalogCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CVCInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import ru.cynetro.chitaigorod.ui.cloudPayment.SaveCardInfoBottomSheet;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment;
import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment;
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;
import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;
import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.ExpressDeliveryBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.KVPBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.SimpleTextBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.navigationButtons.NavigationButtonsBottomSheet;
import ru.cynetro.chitaigorod.ui.dashboard.onboarding.DashboardOnboardingFragment;
import ru.cynetro.chitaigorod.ui.debug.DebugActivity;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;
import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileV2Fragment;
import ru.cynetro.chitaigorod.ui.faq.FaqFragment;
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment;
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment;
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;
import ru.cynetro.chitaigorod.ui.main.MainActivity;
import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;
import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;
import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;
import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment;
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment;
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.sales.SalesListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;
import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;
import ru.cynetro.chitaigorod.ui.sellario.dialog.ShopBottomSheetDialog;
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment;
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailCategoriesFilterFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailLibraFacetFiltersFragment;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailListValuesFilterFragment;
import ru.cynetro.chitaigorod.ui.splash.SplashFragment;
import ru.cynetro.chitaigorod.ui.start.StartActivity;
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;
import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;
import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;
import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;
import java.util.Map;

/**
 * Holds the application component whose injector map looks up, by concrete class, the factory that
 * builds the subcomponent for each activity, messaging service, fragment, dialog or bottom sheet.
 */
public final class FragmentInjectors {
  /**
   * Implements AppComponent by keeping one factory holder per injectable class and exposing them
   * through injectorMap. A class takes part in this lookup only if it appears as a key in that
   * map. A field that no map entry reads is never handed out by injectorMap.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * In this class each holder field is read only by injectorMap, which receives whatever value
     * the field holds at the moment it runs. So every field must be assigned before the first
     * injectorMap call. Reassigning a field afterwards does not change a map that was already
     * built.
     */
    private xb.a_2<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterProvider;

    private xb.a_2<ReserveDetailFragmentSubcomponent.Factory> reserveDetailProvider;

    private xb.a_2<SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetProvider;

    private xb.a_2<SignUpFragmentSubcomponent.Factory> signUpProvider;

    private xb.a_2<EditProfileFragmentSubcomponent.Factory> editProfileProvider;

    private xb.a_2<DashboardOnboardingFragmentSubcomponent.Factory> dashboardOnboardingProvider;

    private xb.a_2<StaticPageFragmentSubcomponent.Factory> staticPageProvider;

    private xb.a_2<EditProfileV2FragmentSubcomponent.Factory> editProfileV2Provider;

    private xb.a_2<SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaProvider;

    private xb.a_2<ProfileFragmentSubcomponent.Factory> profileProvider;

    private xb.a_2<DeleteProfileFragmentSubcomponent.Factory> deleteProfileProvider;

    private xb.a_2<CloudPaymentFragmentSubcomponent.Factory> cloudPaymentProvider;

    private xb.a_2<FaqFragmentSubcomponent.Factory> faqProvider;

    private xb.a_2<LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramProvider;

    private xb.a_2<CVCInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetProvider;

    private xb.a_2<FaqAnswerFragmentSubcomponent.Factory> faqAnswerProvider;

    private xb.a_2<LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireProvider;

    private xb.a_2<CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetProvider;

    private xb.a_2<DashboardFragmentSubcomponent.Factory> dashboardProvider;

    private xb.a_2<LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessProvider;

    private xb.a_2<CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingProvider;

    private xb.a_2<BonusTransactionListFragmentSubcomponent.Factory> bonusTransactionListProvider;

    private xb.a_2<ChitAiFragmentSubcomponent.Factory> chitAiProvider;

    private xb.a_2<CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewProvider;

    private xb.a_2<FeedbackFragmentSubcomponent.Factory> feedbackProvider;

    private xb.a_2<OnboardingFragmentSubcomponent.Factory> onboardingProvider;

    private xb.a_2<SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetProvider;

    private xb.a_2<BriroRenQuizFragmentSubcomponent.Factory> briroRenQuizProvider;

    private xb.a_2<OnboardingNotificationsFragmentSubcomponent.Factory> onboardingNotificationsProvider;

    private xb.a_2<WebViewFragmentSubcomponent.Factory> webViewProvider;

    private xb.a_2<BriroRenThankYouFragmentSubcomponent.Factory> briroRenThankYouProvider;

    private xb.a_2<OnboardingSignInFragmentSubcomponent.Factory> onboardingSignInProvider;

    private xb.a_2<ReserveCreationSuccessFragmentSubcomponent.Factory> reserveCreationSuccessProvider;

    private xb.a_2<BriroRenInvoiceFragmentSubcomponent.Factory> briroRenInvoiceProvider;

    private xb.a_2<OnboardingLocationFragmentSubcomponent.Factory> onboardingLocationProvider;

    private xb.a_2<NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterProvider;

    private xb.a_2<BriroRenLandingFragmentSubcomponent.Factory> briroRenLandingProvider;

    private xb.a_2<RateProductBottomSheetSubcomponent.Factory> rateProductBottomSheetProvider;

    private xb.a_2<NotificationCenterSettingsFragmentSubcomponent.Factory> notificationCenterSettingsProvider;

    private xb.a_2<BriroRenFormsFragmentSubcomponent.Factory> briroRenFormsProvider;

    private xb.a_2<SbpInfoFragmentSubcomponent.Factory> sbpInfoProvider;

    private xb.a_2<OrdersFragmentSubcomponent.Factory> ordersProvider;

    private xb.a_2<NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsProvider;

    private xb.a_2<OrderDetailFragmentSubcomponent.Factory> orderDetailProvider;

    private xb.a_2<SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionProvider;

    private xb.a_2<SellaRioFragmentSubcomponent.Factory> sellaRioProvider;

    private xb.a_2<CouponListFragmentSubcomponent.Factory> couponListProvider;

    private xb.a_2<SearchFragmentSubcomponent.Factory> searchProvider;

    private xb.a_2<SalesFragmentSubcomponent.Factory> salesProvider;

    private xb.a_2<SearchFacetFiltersFragmentSubcomponent.Factory> searchFacetFiltersProvider;

    private xb.a_2<SalesLibraFacetFiltersFragmentSubcomponent.Factory> salesLibraFacetFiltersProvider;

    private xb.a_2<SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterProvider;

    /**
     * BaseLibraFacetFiltersFragment gets its own entry alongside the Sales, Catalog, special-offer
     * and Libra listing facet filter screens. A lookup on a Map keyed by Class matches only the
     * exact Class object. So one class's entry never covers another class, including a class that
     * extends it, and each concrete screen needs its own key.
     */
    private xb.a_2<BaseLibraFacetFiltersFragmentSubcomponent.Factory> baseLibraFacetFiltersProvider;

    private xb.a_2<SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterProvider;

    private xb.a_2<SalesCategoriesFilterFragmentSubcomponent.Factory> salesCategoriesFilterProvider;

    private xb.a_2<ArticlesFragmentSubcomponent.Factory> articlesProvider;

    private xb.a_2<SalesListValuesFilterFragmentSubcomponent.Factory> salesListValuesFilterProvider;

    private xb.a_2<SeldeNexFragmentSubcomponent.Factory> seldeNexProvider;

    private xb.a_2<LibraListingFragmentSubcomponent.Factory> libraListingProvider;

    private xb.a_2<ArticleDetailFragmentSubcomponent.Factory> articleDetailProvider;

    private xb.a_2<LibraListingFacetFiltersFragmentSubcomponent.Factory> libraListingFacetFiltersProvider;

    private xb.a_2<BookSeriesDetailFragmentSubcomponent.Factory> bookSeriesDetailProvider;

    private xb.a_2<LibraListingListValuesFilterFragmentSubcomponent.Factory> libraListingListValuesFilterProvider;

    private xb.a_2<HorizontalOrdersFragmentSubcomponent.Factory> horizontalOrdersProvider;

    private xb.a_2<LibraListingCategoriesFilterFragmentSubcomponent.Factory> libraListingCategoriesFilterProvider;

    /**
     * The names here do not line up. This holder carries CouponsBottomSheetSubcomponent.Factory,
     * but its map entry is keyed by CouponsBottomSheetDialogFragment. Renaming that fragment means
     * updating the key in injectorMap, not this field or the subcomponent.
     */
    private xb.a_2<CouponsBottomSheetSubcomponent.Factory> couponsBottomSheetDialogProvider;

    private xb.a_2<ProductFragmentSubcomponent.Factory> productProvider;

    /**
     * Same naming split as the coupons sheet. PreorderCouponsBottomSheetSubcomponent.Factory is
     * keyed by PreorderCouponsBottomSheetDialogFragment, so the key must follow the fragment class
     * name.
     */
    private xb.a_2<PreorderCouponsBottomSheetSubcomponent.Factory> preorderCouponsBottomSheetDialogProvider;

    private xb.a_2<DarkModeBottomSheetSubcomponent.Factory> darkModeBottomSheetProvider;

    private xb.a_2<OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogProvider;

    private xb.a_2<SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailProvider;

    private xb.a_2<PopUpDialogFragmentSubcomponent.Factory> popUpDialogProvider;

    private xb.a_2<SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersProvider;

    /**
     * StartActivity, MainActivity and DebugActivity are the only activity holders. They are the
     * first three keys in injectorMap, ahead of the messaging services and the fragments.
     */
    private xb.a_2<StartActivitySubcomponent.Factory> startActivityProvider;

    private xb.a_2<PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerProvider;

    private xb.a_2<SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterProvider;

    private xb.a_2<MainActivitySubcomponent.Factory> mainActivityProvider;

    private xb.a_2<DebugActivitySubcomponent.Factory> debugActivityProvider;

    // Injector factory providers keyed by the activity, service or fragment class they inject.
    private Map<Class<?>, xb.a_2<Ga.b_2.a_2<?>>> injectorMap() {
      // The 139 passed first equals the number of .f pairs chained after it: 3 activities, 2
      // messaging services, and 134 fragments, dialogs and bottom sheets. Keep that number equal
      // to the entry count whenever a screen is added or removed. Each .f binds one class to its
      // factory holder. The map's key type is Class<?> and its value type uses a wildcard, so
      // nothing in the types ties a key to the holder for that same class. A class paired with
      // another screen's holder compiles, so check each pair by eye. Closely named screens sit
      // near each other and must stay apart: CatalogListValuesFilterFragment and
      // CatalogSectionListValuesFilterFragment, NotificationSettingsFragment and
      // NotificationCenterSettingsFragment, WebViewFragment and CloudPaymentWebViewFragment,
      // PaymentTypeFragment and BuyGiftCertificatePaymentTypeFragment. Each one has its own
      // holder. The chain ends with .a(), and no entry is added after that point.
      return W6.q_2.a(139).f(StartActivity.class, startActivityProvider).f(MainActivity.class, mainActivityProvider).f(DebugActivity.class, debugActivityProvider).f(ChitaiGorodFirebaseMessagingService.class, firebaseMessagingServiceProvider).f(ChitaiGorodHMSMessagingService.class, hmsMessagingServiceProvider).f(SplashFragment.class, splashProvider).f(CartFragment.class, cartProvider).f(AuthFragment.class, authProvider).f(AuthGetSMSCodeFragment.class, authGetSmsCodeProvider).f(SelectLocationFragment.class, selectLocationProvider).f(SelectLocationCountryFragment.class, selectLocationCountryProvider).f(CatalogFragment.class, catalogProvider).f(CatalogSectionFragment.class, catalogSectionProvider).f(CatalogLibraFacetFiltersFragment.class, catalogLibraFacetFiltersProvider).f(CatalogSectionLibraFacetFiltersFragment.class, catalogSectionLibraFacetFiltersProvider).f(CatalogCategoriesFilterFragment.class, catalogCategoriesFilterProvider).f(FavouritesFragment.class, favouritesProvider).f(BookmarksFragment.class, bookmarksProvider).f(PreordersFragment.class, preordersProvider).f(PreorderCartFragment.class, preorderCartProvider).f(ReviewForBonusesInfoFragment.class, reviewForBonusesInfoProvider).f(CatalogListValuesFilterFragment.class, catalogListValuesFilterProvider).f(CatalogSectionListValuesFilterFragment.class, catalogSectionListValuesFilterProvider).f(SignUpFragment.class, signUpProvider).f(StaticPageFragment.class, staticPageProvider).f(ProfileFragment.class, profileProvider).f(FaqFragment.class, faqProvider).f(FaqAnswerFragment.class, faqAnswerProvider).f(DashboardFragment.class, dashboardProvider).f(BonusTransactionListFragment.class, bonusTransactionListProvider).f(FeedbackFragment.class, feedbackProvider).f(BriroRenQuizFragment.class, briroRenQuizProvider).f(BriroRenThankYouFragment.class, briroRenThankYouProvider).f(BriroRenInvoiceFragment.class, briroRenInvoiceProvider).f(BriroRenLandingFragment.class, briroRenLandingProvider).f(BriroRenFormsFragment.class, briroRenFormsProvider).f(OrdersFragment.class, ordersProvider).f(OrderDetailFragment.class, orderDetailProvider).f(SellaRioFragment.class, sellaRioProvider).f(SearchFragment.class, searchProvider).f(SearchFacetFiltersFragment.class, searchFacetFiltersProvider).f(SearchListValuesFilterFragment.class, searchListValuesFilterProvider).f(SearchCategoriesFilterFragment.class, searchCategoriesFilterProvider).f(ArticlesFragment.class, articlesProvider).f(SeldeNexFragment.class, seldeNexProvider).f(ArticleDetailFragment.class, articleDetailProvider).f(BookSeriesDetailFragment.class, bookSeriesDetailProvider).f(HorizontalOrdersFragment.class, horizontalOrdersProvider).f(CouponsBottomSheetDialogFragment.class, couponsBottomSheetDialogProvider).f(PreorderCouponsBottomSheetDialogFragment.class, preorderCouponsBottomSheetDialogProvider).f(OrderCancelDialogFragment.class, orderCancelDialogProvider).f(PopUpDialogFragment.class, popUpDialogProvider).f(PopupBottomSheetBanner.class, popupBottomSheetBannerProvider).f(ShopBottomSheetDialog.class, shopBottomSheetDialogProvider).f(PickupDeliveryTypeFragment.class, pickupDeliveryTypeProvider).f(SearchAddressFragment.class, searchAddressProvider).f(DeliveryPostFragment.class, deliveryPostProvider).f(DeliveryCourierFragment.class, deliveryCourierProvider).f(DeliveryTypeFragment.class, deliveryTypeProvider).f(PaymentTypeFragment.class, paymentTypeProvider).f(ContactsFragment.class, contactsProvider).f(ConfirmationFragment.class, confirmationProvider).f(WantToReadCollectionDetailFragment.class, wantToReadCollectionDetailProvider).f(PickupMapFragment.class, pickupMapProvider).f(WebPaymentFragment.class, webPaymentProvider).f(ThankYouFragment.class, thankYouProvider).f(PaymentVerificationFragment.class, paymentVerificationProvider).f(ProductListFragment.class, productListProvider).f(ActiveSessionsFragment.class, activeSessionsProvider).f(ReviewListFragment.class, reviewListProvider).f(ReviewCreateFragment.class, reviewCreateProvider).f(ReviewCreateSuccessFragment.class, reviewCreateSuccessProvider).f(ReservesListFragment.class, reservesListProvider).f(ReserveCartFragment.class, reserveCartProvider).f(ReserveDetailFragment.class, reserveDetailProvider).f(EditProfileFragment.class, editProfileProvider).f(EditProfileV2Fragment.class, editProfileV2Provider).f(DeleteProfileFragment.class, deleteProfileProvider).f(LoyaltyProgramFragment.class, loyaltyProgramProvider).f(LoyaltyQuestionnaireFragment.class, loyaltyQuestionnaireProvider).f(LoyaltyRegistrationSuccessFragment.class, loyaltyRegistrationSuccessProvider).f(ChitAiFragment.class, chitAiProvider).f(OnboardingFragment.class, onboardingProvider).f(OnboardingNotificationsFragment.class, onboardingNotificationsProvider).f(OnboardingSignInFragment.class, onboardingSignInProvider).f(OnboardingLocationFragment.class, onboardingLocationProvider).f(RateProductBottomSheet.class, rateProductBottomSheetProvider).f(SbpInfoFragment.class, sbpInfoProvider).f(NotificationSettingsFragment.class, notificationSettingsProvider).f(SearchSuggestionFragment.class, searchSuggestionProvider).f(CouponListFragment.class, couponListProvider).f(SalesFragment.class, salesProvider).f(SalesLibraFacetFiltersFragment.class, salesLibraFacetFiltersProvider).f(BaseLibraFacetFiltersFragment.class, baseLibraFacetFiltersProvider).f(SalesCategoriesFilterFragment.class, salesCategoriesFilterProvider).f(SalesListValuesFilterFragment.class, salesListValuesFilterProvider).f(LibraListingFragment.class, libraListingProvider).f(LibraListingFacetFiltersFragment.class, libraListingFacetFiltersProvider).f(LibraListingListValuesFilterFragment.class, libraListingListValuesFilterProvider).f(LibraListingCategoriesFilterFragment.class, libraListingCategoriesFilterProvider).f(ProductFragment.class, productProvider).f(DarkModeBottomSheet.class, darkModeBottomSheetProvider).f(SpecialOfferDetailFragment.class, specialOfferDetailProvider).f(SpecialOfferDetailLibraFacetFiltersFragment.class, specialOfferDetailLibraFacetFiltersProvider).f(SpecialOfferDetailListValuesFilterFragment.class, specialOfferDetailListValuesFilterProvider).f(SpecialOfferDetailCategoriesFilterFragment.class, specialOfferDetailCategoriesFilterProvider).f(GiftCertificateInputFragment.class, giftCertificateInputProvider).f(ConstructorFragment.class, constructorProvider).f(ConstructorFacetFiltersFragment.class, constructorFacetFiltersProvider).f(ConstructorListValuesFilterFragment.class, constructorListValuesFilterProvider).f(ConstructorCategoriesFilterFragment.class, constructorCategoriesFilterProvider).f(TestWidgetFragment.class, testWidgetProvider).f(BookAsGiftBottomSheet.class, bookAsGiftBottomSheetProvider).f(BookAsGiftRulesBottomSheet.class, bookAsGiftRulesBottomSheetProvider).f(GiftReceiverContactsFragment.class, giftReceiverContactsProvider).f(SelectGiftCertificateTypeFragment.class, selectGiftCertificateTypeProvider).f(ElectronicGiftCertificateInfoFragment.class, electronicGiftCertificateInfoProvider).f(PlasticGiftCertificateInfoFragment.class, plasticGiftCertificateInfoProvider).f(GiftCertificateCheckoutFragment.class, giftCertificateCheckoutProvider).f(GiftCertificateManualValueFragment.class, giftCertificateManualValueProvider).f(BuyGiftCertificatePaymentTypeFragment.class, buyGiftCertificatePaymentTypeProvider).f(GiftCertificateOrderDetailFragment.class, giftCertificateOrderDetailProvider).f(GiftCertificateReadyFragment.class, giftCertificateReadyProvider).f(NavigationButtonsBottomSheet.class, navigationButtonsBottomSheetProvider).f(ExpressDeliveryBottomSheet.class, expressDeliveryBottomSheetProvider).f(KVPBottomSheet.class, kvpBottomSheetProvider).f(SimpleTextBottomSheet.class, simpleTextBottomSheetProvider).f(DashboardOnboardingFragment.class, dashboardOnboardingProvider).f(SuggestIdeaFragment.class, suggestIdeaProvider).f(CloudPaymentFragment.class, cloudPaymentProvider).f(CVCInfoBottomSheet.class, cvcInfoBottomSheetProvider).f(CloudPaymentInfoBottomSheet.class, cloudPaymentInfoBottomSheetProvider).f(CloudPaymentProcessingFragment.class, cloudPaymentProcessingProvider).f(CloudPaymentWebViewFragment.class, cloudPaymentWebViewProvider).f(SaveCardInfoBottomSheet.class, saveCardInfoBottomSheetProvider).f(WebViewFragment.class, webViewProvider).f(ReserveCreationSuccessFragment.class, reserveCreationSuccessProvider).f(NotificationsCenterFragment.class, notificationsCenterProvider).f(NotificationCenterSettingsFragment.class, notificationCenterSettingsProvider).a();
    }
  }
}
