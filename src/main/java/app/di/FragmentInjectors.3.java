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
    private javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterProvider;

    private javax.inject.Provider<ReserveDetailFragmentSubcomponent.Factory> reserveDetailProvider;

    private javax.inject.Provider<SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetProvider;

    private javax.inject.Provider<SignUpFragmentSubcomponent.Factory> signUpProvider;

    private javax.inject.Provider<EditProfileFragmentSubcomponent.Factory> editProfileProvider;

    private javax.inject.Provider<DashboardOnboardingFragmentSubcomponent.Factory> dashboardOnboardingProvider;

    private javax.inject.Provider<StaticPageFragmentSubcomponent.Factory> staticPageProvider;

    private javax.inject.Provider<EditProfileV2FragmentSubcomponent.Factory> editProfileV2Provider;

    private javax.inject.Provider<SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaProvider;

    private javax.inject.Provider<ProfileFragmentSubcomponent.Factory> profileProvider;

    private javax.inject.Provider<DeleteProfileFragmentSubcomponent.Factory> deleteProfileProvider;

    private javax.inject.Provider<CloudPaymentFragmentSubcomponent.Factory> cloudPaymentProvider;

    private javax.inject.Provider<FaqFragmentSubcomponent.Factory> faqProvider;

    private javax.inject.Provider<LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramProvider;

    private javax.inject.Provider<CVCInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetProvider;

    private javax.inject.Provider<FaqAnswerFragmentSubcomponent.Factory> faqAnswerProvider;

    private javax.inject.Provider<LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireProvider;

    private javax.inject.Provider<CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetProvider;

    private javax.inject.Provider<DashboardFragmentSubcomponent.Factory> dashboardProvider;

    private javax.inject.Provider<LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessProvider;

    private javax.inject.Provider<CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingProvider;

    private javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Factory> bonusTransactionListProvider;

    private javax.inject.Provider<ChitAiFragmentSubcomponent.Factory> chitAiProvider;

    private javax.inject.Provider<CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewProvider;

    private javax.inject.Provider<FeedbackFragmentSubcomponent.Factory> feedbackProvider;


    private javax.inject.Provider<SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetProvider;

    private javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Factory> briroRenQuizProvider;


    private javax.inject.Provider<WebViewFragmentSubcomponent.Factory> webViewProvider;

    private javax.inject.Provider<BriroRenThankYouFragmentSubcomponent.Factory> briroRenThankYouProvider;


    private javax.inject.Provider<ReserveCreationSuccessFragmentSubcomponent.Factory> reserveCreationSuccessProvider;

    private javax.inject.Provider<BriroRenInvoiceFragmentSubcomponent.Factory> briroRenInvoiceProvider;


    private javax.inject.Provider<NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterProvider;

    private javax.inject.Provider<BriroRenLandingFragmentSubcomponent.Factory> briroRenLandingProvider;

    private javax.inject.Provider<RateProductBottomSheetSubcomponent.Factory> rateProductBottomSheetProvider;

    private javax.inject.Provider<NotificationCenterSettingsFragmentSubcomponent.Factory> notificationCenterSettingsProvider;

    private javax.inject.Provider<BriroRenFormsFragmentSubcomponent.Factory> briroRenFormsProvider;

    private javax.inject.Provider<SbpInfoFragmentSubcomponent.Factory> sbpInfoProvider;

    private javax.inject.Provider<OrdersFragmentSubcomponent.Factory> ordersProvider;

    private javax.inject.Provider<NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsProvider;

    private javax.inject.Provider<OrderDetailFragmentSubcomponent.Factory> orderDetailProvider;

    private javax.inject.Provider<SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionProvider;

    private javax.inject.Provider<SellaRioFragmentSubcomponent.Factory> sellaRioProvider;

    private javax.inject.Provider<CouponListFragmentSubcomponent.Factory> couponListProvider;

    private javax.inject.Provider<SearchFragmentSubcomponent.Factory> searchProvider;

    private javax.inject.Provider<SalesFragmentSubcomponent.Factory> salesProvider;

    private javax.inject.Provider<SearchFacetFiltersFragmentSubcomponent.Factory> searchFacetFiltersProvider;

    private javax.inject.Provider<SalesLibraFacetFiltersFragmentSubcomponent.Factory> salesLibraFacetFiltersProvider;

    private javax.inject.Provider<SearchListValuesFilterFragmentSubcomponent.Factory> searchListValuesFilterProvider;

    /**
     * BaseLibraFacetFiltersFragment gets its own entry alongside the Sales, Catalog, special-offer
     * and Libra listing facet filter screens. A lookup on a Map keyed by Class matches only the
     * exact Class object. So one class's entry never covers another class, including a class that
     * extends it, and each concrete screen needs its own key.
     */
    private javax.inject.Provider<BaseLibraFacetFiltersFragmentSubcomponent.Factory> baseLibraFacetFiltersProvider;

    private javax.inject.Provider<SearchCategoriesFilterFragmentSubcomponent.Factory> searchCategoriesFilterProvider;

    private javax.inject.Provider<SalesCategoriesFilterFragmentSubcomponent.Factory> salesCategoriesFilterProvider;

    private javax.inject.Provider<ArticlesFragmentSubcomponent.Factory> articlesProvider;

    private javax.inject.Provider<SalesListValuesFilterFragmentSubcomponent.Factory> salesListValuesFilterProvider;

    private javax.inject.Provider<SeldeNexFragmentSubcomponent.Factory> seldeNexProvider;

    private javax.inject.Provider<LibraListingFragmentSubcomponent.Factory> libraListingProvider;

    private javax.inject.Provider<ArticleDetailFragmentSubcomponent.Factory> articleDetailProvider;

    private javax.inject.Provider<LibraListingFacetFiltersFragmentSubcomponent.Factory> libraListingFacetFiltersProvider;

    private javax.inject.Provider<BookSeriesDetailFragmentSubcomponent.Factory> bookSeriesDetailProvider;

    private javax.inject.Provider<LibraListingListValuesFilterFragmentSubcomponent.Factory> libraListingListValuesFilterProvider;

    private javax.inject.Provider<HorizontalOrdersFragmentSubcomponent.Factory> horizontalOrdersProvider;

    private javax.inject.Provider<LibraListingCategoriesFilterFragmentSubcomponent.Factory> libraListingCategoriesFilterProvider;

    /**
     * The names here do not line up. This holder carries CouponsBottomSheetSubcomponent.Factory,
     * but its map entry is keyed by CouponsBottomSheetDialogFragment. Renaming that fragment means
     * updating the key in injectorMap, not this field or the subcomponent.
     */
    private javax.inject.Provider<CouponsBottomSheetSubcomponent.Factory> couponsBottomSheetDialogProvider;

    private javax.inject.Provider<ProductFragmentSubcomponent.Factory> productProvider;

    /**
     * Same naming split as the coupons sheet. PreorderCouponsBottomSheetSubcomponent.Factory is
     * keyed by PreorderCouponsBottomSheetDialogFragment, so the key must follow the fragment class
     * name.
     */
    private javax.inject.Provider<PreorderCouponsBottomSheetSubcomponent.Factory> preorderCouponsBottomSheetDialogProvider;

    private javax.inject.Provider<DarkModeBottomSheetSubcomponent.Factory> darkModeBottomSheetProvider;

    private javax.inject.Provider<OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogProvider;

    private javax.inject.Provider<SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailProvider;

    private javax.inject.Provider<PopUpDialogFragmentSubcomponent.Factory> popUpDialogProvider;

    private javax.inject.Provider<SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersProvider;

    private javax.inject.Provider<PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerProvider;

    private javax.inject.Provider<SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterProvider;


    private javax.inject.Provider<DebugActivitySubcomponent.Factory> debugActivityProvider;

    // Injector factory providers keyed by the activity, service or fragment class they inject.
    private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> injectorMap() {
      // The 130 passed first equals the number of .put pairs chained after it: 1 activity, 2
      // messaging services, and 127 fragments, dialogs and bottom sheets. Keep that number equal
      // to the entry count whenever a screen is added or removed. Each .put binds one class to its
      // factory holder. The map's key type is Class<?> and its value type uses a wildcard, so
      // nothing in the types ties a key to the holder for that same class. A class paired with
      // another screen's holder compiles, so check each pair by eye. Closely named screens sit
      // near each other and must stay apart: CatalogListValuesFilterFragment and
      // CatalogSectionListValuesFilterFragment, NotificationSettingsFragment and
      // NotificationCenterSettingsFragment, WebViewFragment and CloudPaymentWebViewFragment,
      // PaymentTypeFragment and BuyGiftCertificatePaymentTypeFragment. Each one has its own
      // holder. The chain ends with .build(), and no entry is added after that point.
      return com.google.common.collect.ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>builderWithExpectedSize(130).put(DebugActivity.class, debugActivityProvider).put(ChitaiGorodFirebaseMessagingService.class, firebaseMessagingServiceProvider).put(ChitaiGorodHMSMessagingService.class, hmsMessagingServiceProvider).put(CartFragment.class, cartProvider).put(AuthFragment.class, authProvider).put(AuthGetSMSCodeFragment.class, authGetSmsCodeProvider).put(CatalogFragment.class, catalogProvider).put(CatalogSectionFragment.class, catalogSectionProvider).put(CatalogLibraFacetFiltersFragment.class, catalogLibraFacetFiltersProvider).put(CatalogSectionLibraFacetFiltersFragment.class, catalogSectionLibraFacetFiltersProvider).put(CatalogCategoriesFilterFragment.class, catalogCategoriesFilterProvider).put(FavouritesFragment.class, favouritesProvider).put(BookmarksFragment.class, bookmarksProvider).put(PreordersFragment.class, preordersProvider).put(PreorderCartFragment.class, preorderCartProvider).put(ReviewForBonusesInfoFragment.class, reviewForBonusesInfoProvider).put(CatalogListValuesFilterFragment.class, catalogListValuesFilterProvider).put(CatalogSectionListValuesFilterFragment.class, catalogSectionListValuesFilterProvider).put(SignUpFragment.class, signUpProvider).put(StaticPageFragment.class, staticPageProvider).put(ProfileFragment.class, profileProvider).put(FaqFragment.class, faqProvider).put(FaqAnswerFragment.class, faqAnswerProvider).put(DashboardFragment.class, dashboardProvider).put(BonusTransactionListFragment.class, bonusTransactionListProvider).put(FeedbackFragment.class, feedbackProvider).put(BriroRenQuizFragment.class, briroRenQuizProvider).put(BriroRenThankYouFragment.class, briroRenThankYouProvider).put(BriroRenInvoiceFragment.class, briroRenInvoiceProvider).put(BriroRenLandingFragment.class, briroRenLandingProvider).put(BriroRenFormsFragment.class, briroRenFormsProvider).put(OrdersFragment.class, ordersProvider).put(OrderDetailFragment.class, orderDetailProvider).put(SellaRioFragment.class, sellaRioProvider).put(SearchFragment.class, searchProvider).put(SearchFacetFiltersFragment.class, searchFacetFiltersProvider).put(SearchListValuesFilterFragment.class, searchListValuesFilterProvider).put(SearchCategoriesFilterFragment.class, searchCategoriesFilterProvider).put(ArticlesFragment.class, articlesProvider).put(SeldeNexFragment.class, seldeNexProvider).put(ArticleDetailFragment.class, articleDetailProvider).put(BookSeriesDetailFragment.class, bookSeriesDetailProvider).put(HorizontalOrdersFragment.class, horizontalOrdersProvider).put(CouponsBottomSheetDialogFragment.class, couponsBottomSheetDialogProvider).put(PreorderCouponsBottomSheetDialogFragment.class, preorderCouponsBottomSheetDialogProvider).put(OrderCancelDialogFragment.class, orderCancelDialogProvider).put(PopUpDialogFragment.class, popUpDialogProvider).put(PopupBottomSheetBanner.class, popupBottomSheetBannerProvider).put(ShopBottomSheetDialog.class, shopBottomSheetDialogProvider).put(PickupDeliveryTypeFragment.class, pickupDeliveryTypeProvider).put(SearchAddressFragment.class, searchAddressProvider).put(DeliveryPostFragment.class, deliveryPostProvider).put(DeliveryCourierFragment.class, deliveryCourierProvider).put(DeliveryTypeFragment.class, deliveryTypeProvider).put(PaymentTypeFragment.class, paymentTypeProvider).put(ContactsFragment.class, contactsProvider).put(ConfirmationFragment.class, confirmationProvider).put(WantToReadCollectionDetailFragment.class, wantToReadCollectionDetailProvider).put(PickupMapFragment.class, pickupMapProvider).put(WebPaymentFragment.class, webPaymentProvider).put(ThankYouFragment.class, thankYouProvider).put(PaymentVerificationFragment.class, paymentVerificationProvider).put(ProductListFragment.class, productListProvider).put(ActiveSessionsFragment.class, activeSessionsProvider).put(ReviewListFragment.class, reviewListProvider).put(ReviewCreateFragment.class, reviewCreateProvider).put(ReviewCreateSuccessFragment.class, reviewCreateSuccessProvider).put(ReservesListFragment.class, reservesListProvider).put(ReserveCartFragment.class, reserveCartProvider).put(ReserveDetailFragment.class, reserveDetailProvider).put(EditProfileFragment.class, editProfileProvider).put(EditProfileV2Fragment.class, editProfileV2Provider).put(DeleteProfileFragment.class, deleteProfileProvider).put(LoyaltyProgramFragment.class, loyaltyProgramProvider).put(LoyaltyQuestionnaireFragment.class, loyaltyQuestionnaireProvider).put(LoyaltyRegistrationSuccessFragment.class, loyaltyRegistrationSuccessProvider).put(ChitAiFragment.class, chitAiProvider).put(RateProductBottomSheet.class, rateProductBottomSheetProvider).put(SbpInfoFragment.class, sbpInfoProvider).put(NotificationSettingsFragment.class, notificationSettingsProvider).put(SearchSuggestionFragment.class, searchSuggestionProvider).put(CouponListFragment.class, couponListProvider).put(SalesFragment.class, salesProvider).put(SalesLibraFacetFiltersFragment.class, salesLibraFacetFiltersProvider).put(BaseLibraFacetFiltersFragment.class, baseLibraFacetFiltersProvider).put(SalesCategoriesFilterFragment.class, salesCategoriesFilterProvider).put(SalesListValuesFilterFragment.class, salesListValuesFilterProvider).put(LibraListingFragment.class, libraListingProvider).put(LibraListingFacetFiltersFragment.class, libraListingFacetFiltersProvider).put(LibraListingListValuesFilterFragment.class, libraListingListValuesFilterProvider).put(LibraListingCategoriesFilterFragment.class, libraListingCategoriesFilterProvider).put(ProductFragment.class, productProvider).put(DarkModeBottomSheet.class, darkModeBottomSheetProvider).put(SpecialOfferDetailFragment.class, specialOfferDetailProvider).put(SpecialOfferDetailLibraFacetFiltersFragment.class, specialOfferDetailLibraFacetFiltersProvider).put(SpecialOfferDetailListValuesFilterFragment.class, specialOfferDetailListValuesFilterProvider).put(SpecialOfferDetailCategoriesFilterFragment.class, specialOfferDetailCategoriesFilterProvider).put(GiftCertificateInputFragment.class, giftCertificateInputProvider).put(ConstructorFragment.class, constructorProvider).put(ConstructorFacetFiltersFragment.class, constructorFacetFiltersProvider).put(ConstructorListValuesFilterFragment.class, constructorListValuesFilterProvider).put(ConstructorCategoriesFilterFragment.class, constructorCategoriesFilterProvider).put(TestWidgetFragment.class, testWidgetProvider).put(BookAsGiftBottomSheet.class, bookAsGiftBottomSheetProvider).put(BookAsGiftRulesBottomSheet.class, bookAsGiftRulesBottomSheetProvider).put(GiftReceiverContactsFragment.class, giftReceiverContactsProvider).put(SelectGiftCertificateTypeFragment.class, selectGiftCertificateTypeProvider).put(ElectronicGiftCertificateInfoFragment.class, electronicGiftCertificateInfoProvider).put(PlasticGiftCertificateInfoFragment.class, plasticGiftCertificateInfoProvider).put(GiftCertificateCheckoutFragment.class, giftCertificateCheckoutProvider).put(GiftCertificateManualValueFragment.class, giftCertificateManualValueProvider).put(BuyGiftCertificatePaymentTypeFragment.class, buyGiftCertificatePaymentTypeProvider).put(GiftCertificateOrderDetailFragment.class, giftCertificateOrderDetailProvider).put(GiftCertificateReadyFragment.class, giftCertificateReadyProvider).put(NavigationButtonsBottomSheet.class, navigationButtonsBottomSheetProvider).put(ExpressDeliveryBottomSheet.class, expressDeliveryBottomSheetProvider).put(KVPBottomSheet.class, kvpBottomSheetProvider).put(SimpleTextBottomSheet.class, simpleTextBottomSheetProvider).put(DashboardOnboardingFragment.class, dashboardOnboardingProvider).put(SuggestIdeaFragment.class, suggestIdeaProvider).put(CloudPaymentFragment.class, cloudPaymentProvider).put(CVCInfoBottomSheet.class, cvcInfoBottomSheetProvider).put(CloudPaymentInfoBottomSheet.class, cloudPaymentInfoBottomSheetProvider).put(CloudPaymentProcessingFragment.class, cloudPaymentProcessingProvider).put(CloudPaymentWebViewFragment.class, cloudPaymentWebViewProvider).put(SaveCardInfoBottomSheet.class, saveCardInfoBottomSheetProvider).put(WebViewFragment.class, webViewProvider).put(ReserveCreationSuccessFragment.class, reserveCreationSuccessProvider).put(NotificationsCenterFragment.class, notificationsCenterProvider).put(NotificationCenterSettingsFragment.class, notificationCenterSettingsProvider).build();
    }
  }
}
