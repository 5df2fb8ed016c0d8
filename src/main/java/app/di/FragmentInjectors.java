package app.di;
import android.content.Context;

import java.util.Map;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import app.inject.ApplicationMembersInjector;
import fragment.viewmodels.BaseFragmentMembersInjector;
import app.ui.common.CommonActivityMembersInjector;
import app.repository.ConstructorPageRepository;
import ru.cynetro.chitaigorod.ui.main.MainActivity;
import app.di2.MainActivitySubcomponent;
import app.main.MainActivity_MembersInjector;
import app.deeplink.DialogHelper;
import app.deeplink.DeepLinkRouter;
import main.CheckoutHelper;
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment;
import app.di2.OnboardingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment;
import app.di2.OnboardingLocationFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.onboarding.notifications.OnboardingNotificationsFragment;
import app.di2.OnboardingNotificationsFragmentSubcomponent;
import app.di2.OnboardingSignInFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.selectlocation.country.SelectLocationCountryFragment;
import app.di2.SelectLocationCountryFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment;
import app.di2.SelectLocationFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.splash.SplashFragment;
import app.di2.SplashFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.start.StartActivity;
import app.di2.StartActivitySubcomponent;
import app.start.StartActivity_MembersInjector;
import core.AppConfig;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment;
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment;
import ru.cynetro.chitaigorod.ui.sellario.dialog.ShopBottomSheetDialog;
import ui.checkout.delivery.DeliveryTypeInjector;
import app.activesessions.ActiveSessionsMembersInjector;
import articles.ArticleDetailFragmentMembersInjector;
import bookseries.BookSeriesDetailFragmentMembersInjector;
import favourites.BookmarksFragmentInjector;
import confirmation.ConfirmationMembersInjector;
import app.delivery.courier.CourierInjector;
import app.debug.DebugActivity_MembersInjector;
import app.state.FirebaseServiceInjector;
import auth2.GiftHelperMembersInjector;
import app.state.HmsServiceInjector;
import orders2.OrdersInjector;
import app.ui.payment.PaymentTypeInjector;
import ui.delivery.PickupMapAdaptersInjector;
import favourites.PreordersFragmentInjector;
import briroren.history.QuizHistoryInjector;
import app.seldenex.SeldeNexFragmentInjector;
import shops.ShopsMapFragmentMembersInjector;
import app.wanttoread2.WantToReadInjector;
import share.ShareHelper;
import app.bookseries2.BookSeriesAdapter;
import app.bookseries2.SeriesProductsHolder;
import ui.epoxy.EpoxyStateDelegate;
import specialoffer.SpecialOfferDetailToolbarBinder;
import app.activesessions.ActiveSessionsAdapter;
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment;
import app.di2.ActiveSessionsFragmentSubcomponent;
import app.prefs.AppPreferences;
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment;
import app.di2.ArticleDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment;
import app.di2.ArticlesFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.auth.AuthFragment;
import app.di2.AuthFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment;
import app.di2.AuthGetSMSCodeFragmentSubcomponent;
import fragment.viewmodels.BaseBottomSheetMembersInjector;
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment;
import app.di2.BaseLibraFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment;
import app.di2.BonusTransactionListFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet;
import app.di2.BookAsGiftBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftRulesBottomSheet;
import app.di2.BookAsGiftRulesBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment;
import app.di2.BookSeriesDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.favourites.tabs.BookmarksFragment;
import app.di2.BookmarksFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment;
import app.di2.BriroRenFormsFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment;
import app.di2.BriroRenInvoiceFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment;
import app.di2.BriroRenLandingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment;
import app.di2.BriroRenQuizFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment;
import app.di2.BriroRenThankYouFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment;
import app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.cloudPayment.CVCInfoBottomSheet;
import app.di2.CVCInfoBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.cart.CartFragment;
import app.di2.CartFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.CatalogCategoriesFilterFragment;
import app.di2.CatalogCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment;
import app.di2.CatalogFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.CatalogLibraFacetFiltersFragment;
import app.di2.CatalogLibraFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.CatalogListValuesFilterFragment;
import app.di2.CatalogListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment;
import app.di2.CatalogSectionFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionLibraFacetFiltersFragment;
import app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionListValuesFilterFragment;
import app.di2.CatalogSectionListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment;
import app.di2.ChitAiFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.product.gallery.ProductGalleryFragment;
import app.di2.ProductGalleryFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.bookSeries.BookSeriesFragment;
import app.di2.BookSeriesFragmentSubcomponent;
import ru.cynetro.chitaigorod.data.ChitaiGorodFirebaseMessagingService;
import ru.cynetro.chitaigorod.data.ChitaiGorodHMSMessagingService;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentFragment;
import app.di2.CloudPaymentFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentInfoBottomSheet;
import app.di2.CloudPaymentInfoBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentProcessingFragment;
import app.di2.CloudPaymentProcessingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentWebViewFragment;
import app.di2.CloudPaymentWebViewFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment;
import app.di2.ConfirmationFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorCategoriesFilterFragment;
import app.di2.ConstructorCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFacetFiltersFragment;
import app.di2.ConstructorFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment;
import app.di2.ConstructorFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.constructor.ConstructorListValuesFilterFragment;
import app.di2.ConstructorListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment;
import app.di2.ContactsFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment;
import app.di2.CouponListFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.coupons.CouponsBottomSheetDialogFragment;
import app.di2.CouponsBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.darkmode.DarkModeBottomSheet;
import app.di2.DarkModeBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment;
import app.di2.DashboardFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dashboard.onboarding.DashboardOnboardingFragment;
import app.di2.DashboardOnboardingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.debug.DebugActivity;
import app.di2.DebugActivitySubcomponent;
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment;
import app.di2.DeleteProfileFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment;
import app.di2.DeliveryCourierFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment;
import app.di2.DeliveryPostFragmentSubcomponent;
import ui.checkout.delivery.DeliveryTabAdapter;
import app.di2.DeliveryTypeFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment;
import app.di2.EditProfileFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileV2Fragment;
import app.di2.EditProfileV2FragmentSubcomponent;
import app.widget.EditTextMasker;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment;
import app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.ExpressDeliveryBottomSheet;
import app.di2.ExpressDeliveryBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment;
import app.di2.FaqAnswerFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.faq.FaqFragment;
import app.di2.FaqFragmentSubcomponent;
import favourites.FavouritesAdapter;
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment;
import app.di2.FavouritesFragmentSubcomponent;
import app.state.FeatureFlagsManager;
import ui.delivery.FeaturedAdapter;
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment;
import app.di2.FeedbackFragmentSubcomponent;
import app.di2.FirebaseMessagingServiceSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment;
import app.di2.GiftCertificateCheckoutFragmentSubcomponent;
import app.di2.GiftCertificateInputFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateManualValueFragment;
import app.di2.GiftCertificateManualValueFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment;
import app.di2.GiftCertificateOrderDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment;
import app.di2.GiftCertificateReadyFragmentSubcomponent;
import app.di2.GiftReceiverContactsFragmentSubcomponent;
import app.di2.HMSMessagingServiceSubcomponent;
import ru.cynetro.chitaigorod.ui.orders.horizontal.HorizontalOrdersFragment;
import app.di2.HorizontalOrdersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.KVPBottomSheet;
import app.di2.KVPBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingCategoriesFilterFragment;
import app.di2.LibraListingCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFacetFiltersFragment;
import app.di2.LibraListingFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment;
import app.di2.LibraListingFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingListValuesFilterFragment;
import app.di2.LibraListingListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.loyaltyProgram.LoyaltyProgramFragment;
import app.di2.LoyaltyProgramFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment;
import app.di2.LoyaltyQuestionnaireFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.loyaltyRegistrationSuccess.LoyaltyRegistrationSuccessFragment;
import app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent;
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager;
import ru.cynetro.chitaigorod.ui.dashboard.navigationButtons.NavigationButtonsBottomSheet;
import app.di2.NavigationButtonsBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment;
import app.di2.NotificationCenterSettingsFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment;
import app.di2.NotificationSettingsFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment;
import app.di2.NotificationsCenterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderCancelDialogFragment;
import app.di2.OrderCancelDialogFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment;
import app.di2.OrderDetailFragmentSubcomponent;
import coroutines.OrderStatusDrawableProvider;
import orders2.OrdersAdapter;
import ru.cynetro.chitaigorod.ui.orders.OrdersFragment;
import app.di2.OrdersFragmentSubcomponent;
import app.ui.payment.PaymentTypeAdapter;
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment;
import app.di2.PaymentTypeFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment;
import app.di2.PaymentVerificationFragmentSubcomponent;
import ui.delivery.PickPointAdapter;
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment;
import app.di2.PickupDeliveryTypeFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment;
import app.di2.PickupMapFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment;
import app.di2.PlasticGiftCertificateInfoFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dialogs.PopUpDialogFragment;
import app.di2.PopUpDialogFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dialogs.PopupBottomSheetBanner;
import app.di2.PopupBottomSheetBannerSubcomponent;
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment;
import app.di2.PreorderCartFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.coupons.preorder.PreorderCouponsBottomSheetDialogFragment;
import app.di2.PreorderCouponsBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment;
import app.di2.PreordersFragmentSubcomponent;
import app.wanttoread2.ProductAdapter;
import ru.cynetro.chitaigorod.ui.product.ProductFragment;
import app.di2.ProductFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment;
import app.di2.ProductListFragmentSubcomponent;
import favourites.ProductStatefulAdapter;
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment;
import app.di2.ProfileFragmentSubcomponent;
import briroren.history.QuizHistoryAdapter;
import ru.cynetro.chitaigorod.ui.product.RateProductBottomSheet;
import app.di2.RateProductBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment;
import app.di2.ReserveCartFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCreationSuccessFragment;
import app.di2.ReserveCreationSuccessFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment;
import app.di2.ReserveDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment;
import app.di2.ReservesListFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment;
import app.di2.ReviewCreateFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment;
import app.di2.ReviewCreateSuccessFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment;
import app.di2.ReviewForBonusesInfoFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment;
import app.di2.ReviewListFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.sales.SalesCategoriesFilterFragment;
import app.di2.SalesCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.sales.SalesFragment;
import app.di2.SalesFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.sales.SalesLibraFacetFiltersFragment;
import app.di2.SalesLibraFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.sales.SalesListValuesFilterFragment;
import app.di2.SalesListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.cloudPayment.SaveCardInfoBottomSheet;
import app.di2.SaveCardInfoBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment;
import app.di2.SbpInfoFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment;
import app.di2.SearchAddressFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment;
import app.di2.SearchCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment;
import app.di2.SearchFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.search.SearchFragment;
import app.di2.SearchFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment;
import app.di2.SearchListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment;
import app.di2.SearchSuggestionFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment;
import app.di2.SeldeNexFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment;
import app.di2.SelectGiftCertificateTypeFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment;
import app.di2.SellaRioFragmentSubcomponent;
import app.di2.ServiceFactory;
import app.di2.ShopBottomSheetDialogSubcomponent;
import app.sellario.ShopBriefAdapter;
import app.sellario.ShopDetailedAdapter;
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment;
import app.di2.SignUpFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.dashboard.bottomSheet.SimpleTextBottomSheet;
import app.di2.SimpleTextBottomSheetSubcomponent;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailCategoriesFilterFragment;
import app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment;
import app.di2.SpecialOfferDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailLibraFacetFiltersFragment;
import app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailListValuesFilterFragment;
import app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment;
import app.di2.StaticPageFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.suggestIdea.SuggestIdeaFragment;
import app.di2.SuggestIdeaFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.testWIdget.TestWidgetFragment;
import app.di2.TestWidgetFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment;
import app.di2.ThankYouFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment;
import app.di2.WantToReadCollectionDetailFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment;
import app.di2.WebPaymentFragmentSubcomponent;
import ru.cynetro.chitaigorod.ui.webview.WebViewFragment;
import app.di2.WebViewFragmentSubcomponent;

import okhttp3.OkHttpClient;

import ru.cynetro.chitaigorod.ChitaiGorodApplication;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodApiService;
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodEventApiService;
import ru.cynetro.chitaigorod.data.remote.error.MainErrorHandler;
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment;

/**
 * Entry point for building the dependency graph. The app-wide component and the per-screen
 * subcomponents below are all private nested types, so callers reach them only through factory()
 * and the interfaces they implement.
 */
public final class FragmentInjectors {

    /**
     * Same shape as the other factories: a private constructor, one shared app component, and a
     * new subcomponent on each create.
     */
    private static final class OnboardingSignInFragmentSubcomponentFactory implements app.di2.OnboardingSignInFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public app.di2.OnboardingSignInFragmentSubcomponent create(OnboardingSignInFragment fragment) {
            // The fragment is checked by Preconditions.checkNotNull before the subcomponent is constructed. This
            // keeps the order used by the other factories.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new OnboardingSignInSubcomponent(appComponentImpl, fragment);
        }

        private OnboardingSignInFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

  /**
   * Creates StartActivityComponent for the given activity, one per call.
   */
  private static final class StartActivityBuilder implements StartActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public StartActivitySubcomponent create(StartActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StartActivityInjector(component, activity);
    }

    private StartActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Creates MainActivityComponent for the given activity, one per call.
   */
  private static final class MainActivityBuilder implements MainActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivityInjector(component, activity);
    }

    private MainActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Factory for the splash fragment, which uses create.
   */
  private static final class SplashFragmentBuilder implements SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SplashFragmentSubcomponent create(SplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SplashFragmentInjector(component, fragment);
    }

    private SplashFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the location selection screen and returns SelectLocationComponent.
   */
  private static final class SelectLocationFragmentBuilder implements SelectLocationFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SelectLocationFragmentSubcomponent create(SelectLocationFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectLocationSubcomponentInjector(component, fragment);
    }

    private SelectLocationFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the country-selection step of location selection.
   */
  private static final class SelectLocationCountryFragmentBuilder implements SelectLocationCountryFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public SelectLocationCountryFragmentSubcomponent create(SelectLocationCountryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SelectLocationCountrySubcomponent(component, fragment);
    }

    private SelectLocationCountryFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * This factory creates the injector for the onboarding location step.
     */
    private static final class OnboardingLocationBuilder implements OnboardingLocationFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingLocationBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingLocationFragmentSubcomponent create(OnboardingLocationFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingLocationInjector(component, fragment);
        }
    }

    /**
     * This factory creates the subcomponent for the onboarding notifications step.
     */
    private static final class OnboardingNotificationsBuilder implements OnboardingNotificationsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingNotificationsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingNotificationsFragmentSubcomponent create(OnboardingNotificationsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingNotificationsSubcomponent(component, fragment);
        }
    }

    /**
     * This factory creates the subcomponent for the onboarding container screen.
     */
    private static final class OnboardingBuilder implements OnboardingFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private OnboardingBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public OnboardingFragmentSubcomponent create(OnboardingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSubcomponent(component, fragment);
        }
    }

    /**
     * Injector for StartActivity. It stores only the application component and not the activity,
     * so any StartActivity passed to inject is wired the same way.
     */
    private static final class StartActivityInjector implements StartActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        private final StartActivityInjector self = this;
        /**
         * The activity argument is not stored. inject receives the instance again, and that is the
         * one that gets its members set.
         */
        private StartActivityInjector(
            AppComponentImpl componentImpl,
            StartActivity activity) {
            this.componentImpl = componentImpl;
        }

      /**
       * StartActivity receives only the feature flags manager. It gets none of the coroutine
       * scope, view model factory or preference members that MainActivity and DebugActivity
       * receive.
       */
      private StartActivity injectStartActivity(StartActivity instance) {
      StartActivity_MembersInjector.injectFeatureFlagsManager(instance, AppComponentImpl.featureFlagsManagerProvider(componentImpl).get());

      return instance;
      }

      /**
       * The value returned by the inject helper is discarded. Members are set on the argument in
       * place.
       */
      @Override
      public void inject(StartActivity activity) {
        injectStartActivity(activity);
      }
    }

    /**
     * Injector for MainActivity. Unlike the other activity injectors here, it keeps its activity
     * and owns a provider of its own, so its state is tied to a single activity instance.
     */
    private static final class MainActivityInjector implements MainActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        /**
         * The activity given at construction is kept and used to build the router and the menu,
         * not the instance later handed to inject. One MainActivityInjector therefore belongs to
         * exactly one MainActivity. Injecting a different activity through it would give that
         * activity a router and menu built around the first one.
         */
        private final MainActivity activity;

        private final MainActivityInjector self = this;
        private MainActivityInjector(
            AppComponentImpl componentImpl,
            MainActivity activity) {
            this.componentImpl = componentImpl;
            this.activity = activity;
            initialize(activity);
        }

        private javax.inject.Provider<CheckoutHelper> mainPresenterProvider;

        @SuppressWarnings("rawtypes")
        private void initialize(final MainActivity activity) {
          // The presenter provider is created once per MainActivityInjector, in contrast to the
          // application-level providers fetched on every call from componentImpl. Every injection
          // through this subcomponent reads the presenter from this one provider object.
          this.mainPresenterProvider = dagger.internal.DoubleCheck.provider(CheckoutHelper::new);
        }

        /**
         * This sets each MainActivity member in the order shown and returns the same instance.
         * Every get() is made at injection time, not at construction, so building the injector
         * does not touch the application-level providers.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
          dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(componentImpl));

          CommonActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

          MainActivity_MembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

          MainActivity_MembersInjector.injectMainPresentationRouter(instance, getMainPresenter());

          MainActivity_MembersInjector.injectMainMenu(instance, getMainMenu());

          // This comes from the per-subcomponent provider set up in initialize, not from the
          // application component like the neighbouring members.
          MainActivity_MembersInjector.injectMainPresenter(instance, mainPresenterProvider.get());

          MainActivity_MembersInjector.injectFeatureFlagsManager(instance, AppComponentImpl.featureFlagsManagerProvider(componentImpl).get());

          MainActivity_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

          MainActivity_MembersInjector.injectStateManager(instance, AppComponentImpl.appConfig(componentImpl));

          MainActivity_MembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

          return instance;
        }

        /**
         * Despite its name, this returns the DeepLinkRouter. A new router is built on every
         * call, wired to the stored activity, the repository bundle, the feature flags manager,
         * the constructor page repository and the injector helper, all taken from the application
         * component.
         */
        private DeepLinkRouter getMainPresenter() {
          return new DeepLinkRouter(activity, AppComponentImpl.userRepository(componentImpl), AppComponentImpl.featureFlagsManagerProvider(componentImpl).get(), AppComponentImpl.constructorPageRepository(componentImpl), AppComponentImpl.stringResources(componentImpl));
        }

        /**
         * A new DialogHelper is built on every call around the stored activity. Nothing here shares a
         * menu between injections.
         */
        private DialogHelper getMainMenu() {
          return new DialogHelper(activity);
        }

        @Override
        public void inject(MainActivity activity) {
          injectMainActivity(activity);
        }
    }

    /**
     * Injector for SplashFragment.
     */
    private static final class SplashFragmentInjector implements SplashFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SplashFragmentInjector self = this;
        private SplashFragmentInjector(
            AppComponentImpl componentImpl,
            SplashFragment fragment) {
            this.componentImpl = componentImpl;
        }

      /**
       * Only four members are set. Unlike the fragments wired through BaseFragmentMembersInjector,
       * SplashFragment receives no AppPreferences.
       */
      private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      return instance;
      }

      @Override
      public void inject(SplashFragment fragment) {
        injectSplashFragment(fragment);
      }
    }

    private static final class SelectLocationSubcomponentInjector implements SelectLocationFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SelectLocationSubcomponentInjector self = this;
        private SelectLocationSubcomponentInjector(
            AppComponentImpl componentImpl,
            SelectLocationFragment injectorFragment) {
            this.componentImpl = componentImpl;
        }

      private SelectLocationFragment injectSelectLocationFragment(
          SelectLocationFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(SelectLocationFragment fragment) {
        injectSelectLocationFragment(fragment);
      }
    }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class SelectLocationCountrySubcomponent implements SelectLocationCountryFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final SelectLocationCountrySubcomponent self = this;

    private SelectLocationCountrySubcomponent(
        AppComponentImpl componentImpl,
        SelectLocationCountryFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private SelectLocationCountryFragment injectFragment(
        SelectLocationCountryFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(
          instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(
          instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(
          instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(
          instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(
          instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SelectLocationCountryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Onboarding location screen. It uses the five base-fragment members.
   */
  private static final class OnboardingLocationInjector implements OnboardingLocationFragmentSubcomponent {
    private final OnboardingLocationInjector self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingLocationFragment injectFragment(OnboardingLocationFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(OnboardingLocationFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingLocationInjector(AppComponentImpl componentImpl,
        OnboardingLocationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Injector for the onboarding sign-in screen. It sets the five base fragment fields.
   */
  private static final class OnboardingSignInSubcomponent implements OnboardingSignInFragmentSubcomponent {
    private final OnboardingSignInSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingSignInFragment injectFragment(OnboardingSignInFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingSignInFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingSignInSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingSignInFragment onboardingSignInFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the onboarding notifications screen. It sets the five base fragment fields.
   */
  private static final class OnboardingNotificationsSubcomponent implements OnboardingNotificationsFragmentSubcomponent {
    private final OnboardingNotificationsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingNotificationsFragment injectFragment(OnboardingNotificationsFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingNotificationsFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingNotificationsSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingNotificationsFragment onboardingNotificationsFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Injector for the onboarding screen. It sets the five base fragment fields.
   */
  private static final class OnboardingSubcomponent implements OnboardingFragmentSubcomponent {
    private final OnboardingSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OnboardingFragment injectFragment(OnboardingFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final OnboardingFragment fragment) {
      injectFragment(fragment);
    }

    private OnboardingSubcomponent(AppComponentImpl appComponentImpl,
        OnboardingFragment onboardingFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * Factory for the active sessions subcomponent. Unlike the injectors in this part, it builds a
     * subcomponent on request and checks its argument first.
     */
    private static final class ActiveSessionsSubcomponentFactory implements ActiveSessionsFragmentSubcomponent.Builder {

        private final AppComponentImpl component;

        @Override
        public ActiveSessionsFragmentSubcomponent create(ActiveSessionsFragment fragment) {
            // The fragment goes through Preconditions.checkNotNull before any subcomponent exists.
            // Construction only happens once that check has returned.
            Preconditions.checkNotNull(fragment);
            // Each call builds a new ActiveSessionsSubcomponent. All of them share the single
            // component this factory was created with.
            return new ActiveSessionsSubcomponent(component, fragment);
        }

        /**
         * Keeps the component for every subcomponent this factory will create. It is stored as
         * given, without a check.
         */
        private ActiveSessionsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }

    }

  /**
   * Injector for the active sessions screen. It sets the four common fragment fields plus a list
   * adapter, and no preferences.
   */
  private static final class ActiveSessionsSubcomponent implements ActiveSessionsFragmentSubcomponent {
    private final ActiveSessionsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ActiveSessionsFragment injectFragment(ActiveSessionsFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // A new adapter is created per injection. This injector never hands one adapter to two
      // fragment instances.
      ActiveSessionsMembersInjector.injectAdapter(fragment, new ActiveSessionsAdapter());
      return fragment;
    }

    @Override
    public void inject(final ActiveSessionsFragment fragment) {
      injectFragment(fragment);
    }

    private ActiveSessionsSubcomponent(AppComponentImpl appComponentImpl,
        ActiveSessionsFragment activeSessionsFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    private static final class ArticleDetailFragmentSubcomponentBuilder implements ArticleDetailFragmentSubcomponent.Factory {
        @Override
        public ArticleDetailFragmentSubcomponent create(
                ArticleDetailFragment articleDetailFragment) {
            Preconditions.checkNotNull(articleDetailFragment);
            return new ArticleDetailSubcomponentImpl(componentImpl, articleDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private ArticleDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class ArticleDetailSubcomponentImpl implements ArticleDetailFragmentSubcomponent {

        private final app.di.FragmentInjectors.ArticleDetailSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private ArticleDetailSubcomponentImpl(AppComponentImpl appComponent, ArticleDetailFragment articleDetailFragment) {
            this.appComponent = appComponent;
        }

        /**
         * Base fragment members, including AppPreferences, come first, then the article's share
         * helper, built fresh on every call.
         */
        private ArticleDetailFragment injectArticleDetailFragment(ArticleDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(appComponent).get());
            ArticleDetailFragmentMembersInjector.injectShareHelper(instance, new ShareHelper());
            return instance;
        }

        @Override
        public void inject(ArticleDetailFragment instance) {
            injectArticleDetailFragment(instance);
        }
    }

    /**
     * Paired with ArticlesFragmentInjector above. The injector it returns sets preferences on top
     * of the base members.
     */
    private static final class ArticlesFragmentSubcomponentBuilder implements ArticlesFragmentSubcomponent.Factory {
        @Override
        public ArticlesFragmentSubcomponent create(
                ArticlesFragment articlesFragment) {
            Preconditions.checkNotNull(articlesFragment);
            return new ArticlesFragmentInjector(componentImpl, articlesFragment);
        }

        private final AppComponentImpl componentImpl;

        private ArticlesFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills the base fragment members of an ArticlesFragment from the component. The fragment
     * given to the constructor is not stored, so inject works only on its own argument and one
     * injector can fill any ArticlesFragment.
     */
    private static final class ArticlesFragmentInjector
            implements ArticlesFragmentSubcomponent {
        private final AppComponentImpl component;

        private final ArticlesFragmentInjector self = this;

        private ArticlesFragmentInjector(
                AppComponentImpl component, ArticlesFragment fragment) {
            this.component = component;
        }

        /**
         * The filled object is the same instance that was passed in; no copy is made here.
         */
        @Override
        public void inject(ArticlesFragment fragment) {
            injectArticlesFragment(fragment);
        }

        /**
         * Sets five members in a fixed order: view model factory, navigation tracker, analytics
         * tracker, feature flags provider, preferences. All five are set before inject returns, so
         * the fragment must not read them before inject has run. Each get() call happens again on
         * every injection, and whether it returns a shared instance depends on the provider.
         */
        private ArticlesFragment injectArticlesFragment(ArticlesFragment instance) {
            // The value from get() is cast to the member type. If the provider ever yields another
            // type, this throws ClassCastException at injection time, not when the component is
            // built.
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(component).get());
            // This member receives what featureFlagsProvider returns as it is. Unlike the other four
            // members, no get() call is made here.
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(component).get());
            return instance;
        }
    }

  /**
   * Builds the authorization screen subcomponent.
   */
  private static final class AuthFragmentBuilder implements AuthFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public AuthFragmentSubcomponent create(AuthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthFragmentInjector(component, fragment);
    }

    private AuthFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for AuthFragment. AuthGetSMSCode, SelectLocation, Constructor, CloudPayment web
     * view, Cart and BonusTransactionList use the same five-member BaseFragmentMembersInjector
     * sequence. A member added to the base injector must be added to each of them.
     */
    private static final class AuthFragmentInjector implements AuthFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final AuthFragmentInjector self = this;
        private AuthFragmentInjector(
            AppComponentImpl componentImpl,
            AuthFragment fragment) {
            this.componentImpl = componentImpl;
        }

      /**
       * The view model factory, navigation tracker, analytics tracker, feature flags provider and
       * app preferences are set in this order, identical across all fragments using
       * BaseFragmentMembersInjector.
       */
      private AuthFragment injectAuthFragment(AuthFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(AuthFragment fragment) {
        injectAuthFragment(fragment);
      }
    }

  /**
   * Builds the SMS code step of authorization, separate from AuthFragmentBuilder.
   */
  private static final class AuthGetSMSCodeFragmentBuilder implements AuthGetSMSCodeFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public AuthGetSMSCodeFragmentSubcomponent create(AuthGetSMSCodeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AuthGetSMSCodeFragmentInjector(component, fragment);
    }

    private AuthGetSMSCodeFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    private static final class AuthGetSMSCodeFragmentInjector implements AuthGetSMSCodeFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final AuthGetSMSCodeFragmentInjector self = this;
        private AuthGetSMSCodeFragmentInjector(
            AppComponentImpl componentImpl,
            AuthGetSMSCodeFragment fragment) {
            this.componentImpl = componentImpl;
        }

      private AuthGetSMSCodeFragment injectAuthGetSMSCodeFragment(AuthGetSMSCodeFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(AuthGetSMSCodeFragment fragment) {
        injectAuthGetSMSCodeFragment(fragment);
      }
    }

    /**
     * This factory creates the injector for the base facet filters fragment type itself. The
     * listing, sales and special offer variants each have their own factories.
     */
    private static final class BaseLibraFacetFiltersBuilder implements BaseLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private BaseLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BaseLibraFacetFiltersFragmentSubcomponent create(BaseLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BaseLibraFacetFiltersInjector(component, fragment);
        }
    }

  /**
   * Injector for the facet-filter base type itself. It only sets the members that
   * BaseFragmentMembersInjector knows about. A subclass injected through this path gets no fields
   * of its own.
   */
  private static final class BaseLibraFacetFiltersInjector implements BaseLibraFacetFiltersFragmentSubcomponent {
    private final BaseLibraFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private BaseLibraFacetFiltersFragment injectFragment(BaseLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(BaseLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private BaseLibraFacetFiltersInjector(AppComponentImpl componentImpl,
        BaseLibraFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Returns a BonusTransactionListInjector, whose name differs from the Subcomponent naming used
   * by most builders here.
   */
  private static final class BonusTransactionListFragmentBuilder implements BonusTransactionListFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BonusTransactionListFragmentSubcomponent create(BonusTransactionListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BonusTransactionListInjector(component, fragment);
    }

    private BonusTransactionListFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for BonusTransactionListFragment. It sets the five members every
     * BaseFragmentMembersInjector user in this part receives: view model factory, navigation
     * tracker, analytics tracker, feature flags and preferences, in that order.
     */
    private static final class BonusTransactionListInjector implements BonusTransactionListFragmentSubcomponent {

        private final AppComponentImpl component;
        private final BonusTransactionListInjector self = this;

        @Override
        public void inject(BonusTransactionListFragment fragment) {
            // The returned instance is dropped, so inject has no result. A null fragment is not
            // caught here and goes to the first setter as is.
            injectFragment(fragment);
        }

        /**
         * The five setters take arguments that come only from the component. The order fixes just
         * the sequence of provider queries, and the fragment is returned unchanged in identity.
         */
        private BonusTransactionListFragment injectFragment(BonusTransactionListFragment bonusTransactionListFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(bonusTransactionListFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(bonusTransactionListFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(bonusTransactionListFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(bonusTransactionListFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(bonusTransactionListFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return bonusTransactionListFragment;
        }

        private BonusTransactionListInjector(AppComponentImpl component,
                                BonusTransactionListFragment bonusTransactionListFragment) {
            // The component is stored as given, without a check. A null here only surfaces when
            // inject first reads a provider through it.
            this.component = component;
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
            // The sheet is passed to Preconditions.checkNotNull before anything is built, so whatever that call
            // rejects stops creation before a subcomponent exists.
            dagger.internal.Preconditions.checkNotNull(sheet);
            // The sheet goes to the subcomponent constructor. It is the same instance that just
            // went through the check above.
            return new BookAsGiftBottomSheetInjector(appComponentImpl, sheet);
        }

        private BookAsGiftBottomSheetSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Injector for BookAsGiftBottomSheet. It matches the rules sheet step for step.
     */
    private static final class BookAsGiftBottomSheetInjector implements BookAsGiftBottomSheetSubcomponent {

        private final AppComponentImpl component;
        private final BookAsGiftBottomSheetInjector self = this;

        @Override
        public void inject(BookAsGiftBottomSheet sheet) {
            injectSheet(sheet);
        }

        private BookAsGiftBottomSheet injectSheet(
                BookAsGiftBottomSheet bookAsGiftBottomSheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(bookAsGiftBottomSheet, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(bookAsGiftBottomSheet, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(bookAsGiftBottomSheet, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(bookAsGiftBottomSheet, AppComponentImpl.analyticsTrackerProvider(component).get());
            return bookAsGiftBottomSheet;
        }

        private BookAsGiftBottomSheetInjector(AppComponentImpl component,
                                BookAsGiftBottomSheet bookAsGiftBottomSheet) {
            this.component = component;
        }

    }

    /**
     * This factory creates the injector for the book-as-gift rules sheet.
     */
    private static final class BookAsGiftRulesSheetBuilder implements BookAsGiftRulesBottomSheetSubcomponent.Factory {
        private final AppComponentImpl component;

        private BookAsGiftRulesSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BookAsGiftRulesBottomSheetSubcomponent create(BookAsGiftRulesBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new BookAsGiftRulesBottomSheetInjector(component, sheet);
        }
    }

    /**
     * Injector for BookAsGiftRulesBottomSheet, using the four bottom sheet setters.
     */
    private static final class BookAsGiftRulesBottomSheetInjector implements BookAsGiftRulesBottomSheetSubcomponent {

        private final AppComponentImpl component;
        private final BookAsGiftRulesBottomSheetInjector self = this;

        @Override
        public void inject(BookAsGiftRulesBottomSheet sheet) {
            injectSheet(sheet);
        }

        private BookAsGiftRulesBottomSheet injectSheet(
                BookAsGiftRulesBottomSheet bookAsGiftRulesBottomSheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(bookAsGiftRulesBottomSheet, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(bookAsGiftRulesBottomSheet, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(bookAsGiftRulesBottomSheet, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(bookAsGiftRulesBottomSheet, AppComponentImpl.analyticsTrackerProvider(component).get());
            return bookAsGiftRulesBottomSheet;
        }

        private BookAsGiftRulesBottomSheetInjector(AppComponentImpl component,
                                BookAsGiftRulesBottomSheet bookAsGiftRulesBottomSheet) {
            this.component = component;
        }

    }

    /**
     * The factories from here on return classes ending in Impl; each is still exposed only through
     * its Factory's declared return type.
     */
    private static final class BookSeriesDetailFragmentSubcomponentBuilder implements BookSeriesDetailFragmentSubcomponent.Factory {
        @Override
        public BookSeriesDetailFragmentSubcomponent create(
                BookSeriesDetailFragment bookSeriesDetailFragment) {
            Preconditions.checkNotNull(bookSeriesDetailFragment);
            return new BookSeriesDetailSubcomponentImpl(componentImpl, bookSeriesDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private BookSeriesDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class BookSeriesDetailSubcomponentImpl implements BookSeriesDetailFragmentSubcomponent {

        private final app.di.FragmentInjectors.BookSeriesDetailSubcomponentImpl self = this;

        private final AppComponentImpl appComponent;

        private BookSeriesDetailSubcomponentImpl(AppComponentImpl appComponent, BookSeriesDetailFragment bookSeriesDetailFragment) {
            this.appComponent = appComponent;
        }

        /**
         * The series blocks adapter with the module's diff callbacks, a pool holder and the
         * state delegate.
         */
        private BookSeriesAdapter createAdapter() {
            return new BookSeriesAdapter(ServiceFactory.provideService(AppComponentImpl.appModule(appComponent)), new SeriesProductsHolder(), new EpoxyStateDelegate());
        }

        /**
         * Runs the four base screen injections before the series specific members. The adapter,
         * toolbar binder and share helper are all created anew on every call, so a repeated
         * injection hands the fragment new objects.
         */
        private BookSeriesDetailFragment injectBookSeriesDetailFragment(BookSeriesDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            // A new adapter per injection. The adapter is never shared between two series
            // detail fragments.
            BookSeriesDetailFragmentMembersInjector.injectBookListAdapter(instance, createAdapter());
            BookSeriesDetailFragmentMembersInjector.injectPresenter(instance, new SpecialOfferDetailToolbarBinder());
            BookSeriesDetailFragmentMembersInjector.injectShareHelper(instance, new ShareHelper());
            return instance;
        }

        @Override
        public void inject(BookSeriesDetailFragment instance) {
            injectBookSeriesDetailFragment(instance);
        }
    }

  /**
   * Builds the subcomponent for the bookmarks tab of favourites.
   */
  private static final class BookmarksBuilder implements BookmarksFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BookmarksFragmentSubcomponent create(BookmarksFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BookmarksSubcomponent(component, fragment);
    }

    private BookmarksBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Injects four members through BaseFragmentMembersInjector plus a FavouritesAdapter through
   * BookmarksFragmentInjector. App preferences are not set here.
   */
  private static final class BookmarksSubcomponent implements BookmarksFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final BookmarksSubcomponent self = this;

    private BookmarksSubcomponent(AppComponentImpl componentImpl, BookmarksFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Builds a new FavouritesAdapter from the service that ServiceFactory provides for the
     * component's module, plus a new FavouritesViewBinderHelper. Nothing is cached, so each call
     * yields a separate adapter and helper.
     */
    private FavouritesAdapter createBookmarksFactory() {
      return new FavouritesAdapter(
          ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)),
          new FavouritesAdapter.FavouritesViewBinderHelper());
    }

    private BookmarksFragment injectFragment(BookmarksFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      // The adapter is injected last, after the shared members. createBookmarksFactory builds it
      // anew on every inject call, so two fragments never share an adapter instance from here.
      BookmarksFragmentInjector.injectAdapter(instance, createBookmarksFactory());
      return instance;
    }

    @Override
    public void inject(BookmarksFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Like every builder below, this keeps only the AppComponentImpl and passes it, with the checked
   * fragment, to a fresh subcomponent on each call.
   */
  private static final class BriroRenFormsFragmentBuilder implements BriroRenFormsFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenFormsFragmentSubcomponent create(BriroRenFormsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenFormsFragmentComponent(component, fragment);
    }

    private BriroRenFormsFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Differs from the other fragment injectors here. Members go through
   * BaseFragmentMembersInjector, no AppPreferences is set, and a quiz history adapter is added.
   */
  private static final class BriroRenFormsFragmentComponent implements BriroRenFormsFragmentSubcomponent {
    private final BriroRenFormsFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void inject(BriroRenFormsFragment fragment) {
      injectBriroRenFormsFragment(fragment);
    }

    private BriroRenFormsFragment injectBriroRenFormsFragment(BriroRenFormsFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(component).get());
      // Like the other injectors, this passes the featureFlagsProvider result itself rather than a
      // value taken from it.
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(component));
      // A new QuizHistoryAdapter is made on every injection. Each fragment instance gets its own
      // adapter, and no adapter state carries over between instances.
      QuizHistoryInjector.injectAdapter(instance, new QuizHistoryAdapter());
      return instance;
    }

    private BriroRenFormsFragmentComponent(AppComponentImpl component,
        BriroRenFormsFragment briroRenFormsFragment) {
      this.component = component;
    }
  }

  /**
   * Wraps the component for the invoice fragment. The build method checks the fragment before
   * construction.
   */
  private static final class BriroRenInvoiceFragmentBuilder implements BriroRenInvoiceFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenInvoiceFragmentSubcomponent create(BriroRenInvoiceFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenInvoiceSubcomponentImpl(component, fragment);
    }

    private BriroRenInvoiceFragmentBuilder(AppComponentImpl component) {
      this.component = component;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            // AppPreferences is the last base member set, after the base dependency. The screen
            // based classes in this file never set it through the base injector.
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(appComponent).get());
            return instance;
        }

        @Override
        public void inject(BriroRenInvoiceFragment instance) {
            injectBriroRenInvoiceFragment(instance);
        }
    }

  /**
   * The landing subcomponent it returns fills the fragment through BaseFragmentMembersInjector.
   */
  private static final class BriroRenLandingFragmentBuilder implements BriroRenLandingFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BriroRenLandingFragmentSubcomponent create(BriroRenLandingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BriroRenLandingFragmentComponent(component, fragment);
    }

    private BriroRenLandingFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Sets the same five members as ArticlesFragmentInjector. It uses BaseFragmentMembersInjector,
   * not the BaseFragmentMembersInjector used for BriroRenFormsFragment.
   */
  private static final class BriroRenLandingFragmentComponent implements BriroRenLandingFragmentSubcomponent {
    private final BriroRenLandingFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void inject(BriroRenLandingFragment fragment) {
      injectBriroRenLandingFragment(fragment);
    }

    /**
     * The provider casts carry the same ClassCastException rule as in ArticlesFragmentInjector.
     */
    private BriroRenLandingFragment injectBriroRenLandingFragment(
        BriroRenLandingFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(component));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(component).get());
      return instance;
    }

    private BriroRenLandingFragmentComponent(AppComponentImpl component,
        BriroRenLandingFragment briroRenLandingFragment) {
      this.component = component;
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
        public BriroRenQuizFragmentSubcomponent create(BriroRenQuizFragment briroRenQuizFragment) {
            // The fragment goes through Preconditions.checkNotNull before the subcomponent is
            // constructed. Any null check therefore happens in build, ahead of any injection work.
            Preconditions.checkNotNull(briroRenQuizFragment);
            return new BriroRenQuizSubcomponentImpl(component, briroRenQuizFragment);
        }
    }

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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            return instance;
        }

        @Override
        public void inject(BriroRenQuizFragment instance) {
            // The returned instance is ignored; the fragment passed in is filled in place.
            injectBriroRenQuizFragment(instance);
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
        public BriroRenThankYouFragmentSubcomponent create(BriroRenThankYouFragment briroRenThankYouFragment) {
            Preconditions.checkNotNull(briroRenThankYouFragment);
            return new BriroRenThankYouSubcomponentImpl(appComponent, briroRenThankYouFragment);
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            return instance;
        }

        @Override
        public void inject(BriroRenThankYouFragment instance) {
            injectBriroRenThankYouFragment(instance);
        }
    }

  /**
   * Every build call returns a new injector that wraps this builder's AppComponentImpl. Nothing is
   * cached between calls.
   */
  private static final class BuyGiftCertificatePaymentTypeBuilder implements BuyGiftCertificatePaymentTypeFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public BuyGiftCertificatePaymentTypeFragmentSubcomponent create(
        BuyGiftCertificatePaymentTypeFragment fragment) {
      // The fragment is checked for null before the subcomponent is created, so a null never
      // reaches its constructor.
      Preconditions.checkNotNull(fragment);
      return new BuyGiftCertificatePaymentTypeInjector(component, fragment);
    }

    /**
     * The constructor is private, so only code inside FragmentInjectors can make this builder and
     * choose the component it wraps.
     */
    private BuyGiftCertificatePaymentTypeBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for BuyGiftCertificatePaymentTypeFragment. It is filled as a full fragment and so
     * also gets a navigation tracker, unlike the certificate info sheets.
     */
    private static final class BuyGiftCertificatePaymentTypeInjector implements BuyGiftCertificatePaymentTypeFragmentSubcomponent {

        private final AppComponentImpl component;
        private final BuyGiftCertificatePaymentTypeInjector self = this;

        @Override
        public void inject(BuyGiftCertificatePaymentTypeFragment fragment) {
            injectFragment(fragment);
        }

        private BuyGiftCertificatePaymentTypeFragment injectFragment(
                BuyGiftCertificatePaymentTypeFragment buyGiftCertificatePaymentTypeFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(buyGiftCertificatePaymentTypeFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(buyGiftCertificatePaymentTypeFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(buyGiftCertificatePaymentTypeFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(buyGiftCertificatePaymentTypeFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(buyGiftCertificatePaymentTypeFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return buyGiftCertificatePaymentTypeFragment;
        }

        private BuyGiftCertificatePaymentTypeInjector(AppComponentImpl component,
                                BuyGiftCertificatePaymentTypeFragment buyGiftCertificatePaymentTypeFragment) {
            this.component = component;
        }

    }

    /**
     * The parameter is named bottomSheet rather than injectorFragment, but the flow is unchanged:
     * the same call runs first, then a new injector is built.
     */
    private static final class CVCInfoBottomSheetSubcomponentFactory implements CVCInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CVCInfoBottomSheetSubcomponent create(CVCInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new CVCInfoBottomSheetInjector(componentImpl, bottomSheet);
        }

        private CVCInfoBottomSheetSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for CVCInfoBottomSheet. The constructor's sheet argument is not
     * stored.
     */
    private static final class CVCInfoBottomSheetInjector
            implements CVCInfoBottomSheetSubcomponent {
        private final AppComponentImpl appComponent;

        private final CVCInfoBottomSheetInjector self = this;

        private CVCInfoBottomSheetInjector(
                AppComponentImpl appComponent, CVCInfoBottomSheet insance) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(CVCInfoBottomSheet fragment) {
            injectCVCInfoBottomSheet(fragment);
        }

        /**
         * This sets the same four bottom-sheet members, in the same order, as
         * SaveCardInfoBottomSheetInjector.
         */
        private CVCInfoBottomSheet injectCVCInfoBottomSheet(CVCInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(appComponent).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            return instance;
        }
    }

  /**
   * Builds the regular cart subcomponent.
   */
  private static final class CartFragmentBuilder implements CartFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CartFragmentSubcomponent create(CartFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CartFragmentInjector(component, fragment);
    }

    private CartFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for CartFragment. It uses the shared five-member BaseFragmentMembersInjector
     * sequence and is not tied to one fragment instance, because the fragment argument is not
     * stored.
     */
    private static final class CartFragmentInjector implements CartFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CartFragmentInjector self = this;
        private CartFragmentInjector(
            AppComponentImpl componentImpl,
            CartFragment fragment) {
            this.componentImpl = componentImpl;
        }

      private CartFragment injectCartFragment(CartFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());

      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
      }
    }

  /**
   * A Builder, unlike the other catalog filter entries here, which are Factory types.
   */
  private static final class CatalogCategoriesFilterFragmentBuilder implements CatalogCategoriesFilterFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CatalogCategoriesFilterFragmentSubcomponent create(CatalogCategoriesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogCategoriesFilterSubcomponent(component, fragment);
    }

    private CatalogCategoriesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogCategoriesFilterSubcomponent implements CatalogCategoriesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogCategoriesFilterSubcomponent self = this;

    private CatalogCategoriesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogCategoriesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogCategoriesFilterFragment injectFragment(
        CatalogCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Builder for the catalog root screen.
   */
  private static final class CatalogFragmentBuilder implements CatalogFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public CatalogFragmentSubcomponent create(CatalogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSubcomponent(component, fragment);
    }

    private CatalogFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSubcomponent implements CatalogFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSubcomponent self = this;

    private CatalogSubcomponent(AppComponentImpl componentImpl, CatalogFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogFragment injectFragment(CatalogFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Factory for top-level catalog facet filters. It returns a type named Injector rather than
   * Subcomponent.
   */
  private static final class CatalogLibraFacetFiltersFragmentBuilder implements CatalogLibraFacetFiltersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogLibraFacetFiltersFragmentSubcomponent create(
        CatalogLibraFacetFiltersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogLibraFacetFiltersInjector(component, fragment);
    }

    private CatalogLibraFacetFiltersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for CatalogLibraFacetFiltersFragment, with the same five base fragment members.
     */
    private static final class CatalogLibraFacetFiltersInjector implements CatalogLibraFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final CatalogLibraFacetFiltersInjector self = this;

        @Override
        public void inject(CatalogLibraFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Every member is fetched again on each call, so the fragment gets whatever each provider
         * yields at injection time.
         */
        private CatalogLibraFacetFiltersFragment injectFragment(
                CatalogLibraFacetFiltersFragment catalogLibraFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(catalogLibraFacetFiltersFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(catalogLibraFacetFiltersFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(catalogLibraFacetFiltersFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(catalogLibraFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(catalogLibraFacetFiltersFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return catalogLibraFacetFiltersFragment;
        }

        private CatalogLibraFacetFiltersInjector(AppComponentImpl component,
                                CatalogLibraFacetFiltersFragment catalogLibraFacetFiltersFragment) {
            this.component = component;
        }

    }

  /**
   * Factory for the top-level catalog list-values filter.
   */
  private static final class CatalogListValuesFilterFragmentBuilder implements CatalogListValuesFilterFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogListValuesFilterFragmentSubcomponent create(CatalogListValuesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogListValuesFilterSubcomponent(component, fragment);
    }

    private CatalogListValuesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogListValuesFilterSubcomponent implements CatalogListValuesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogListValuesFilterSubcomponent self = this;

    private CatalogListValuesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogListValuesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogListValuesFilterFragment injectFragment(
        CatalogListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Factory for the catalog section screen.
   */
  private static final class CatalogSectionFragmentBuilder implements CatalogSectionFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionFragmentSubcomponent create(CatalogSectionFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionSubcomponent(component, fragment);
    }

    private CatalogSectionFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionSubcomponent implements CatalogSectionFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionSubcomponent self = this;

    private CatalogSectionSubcomponent(
        AppComponentImpl componentImpl, CatalogSectionFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionFragment injectFragment(CatalogSectionFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Factory for facet filters inside a catalog section.
   */
  private static final class CatalogSectionLibraFacetFiltersFragmentBuilder implements CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionLibraFacetFiltersFragmentSubcomponent create(
        CatalogSectionLibraFacetFiltersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionLibraFacetFiltersSubcomponent(component, fragment);
    }

    private CatalogSectionLibraFacetFiltersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionLibraFacetFiltersSubcomponent implements CatalogSectionLibraFacetFiltersFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionLibraFacetFiltersSubcomponent self = this;

    private CatalogSectionLibraFacetFiltersSubcomponent(
        AppComponentImpl componentImpl,
        CatalogSectionLibraFacetFiltersFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionLibraFacetFiltersFragment injectFragment(
        CatalogSectionLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Factory for the list-values filter inside a catalog section.
   * CatalogListValuesFilterFragmentBuilder serves the top-level catalog variant.
   */
  private static final class CatalogSectionListValuesFilterFragmentBuilder implements CatalogSectionListValuesFilterFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public CatalogSectionListValuesFilterFragmentSubcomponent create(
        CatalogSectionListValuesFilterFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CatalogSectionListValuesFilterSubcomponent(component, fragment);
    }

    private CatalogSectionListValuesFilterFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class CatalogSectionListValuesFilterSubcomponent implements CatalogSectionListValuesFilterFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CatalogSectionListValuesFilterSubcomponent self = this;

    private CatalogSectionListValuesFilterSubcomponent(
        AppComponentImpl componentImpl,
        CatalogSectionListValuesFilterFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CatalogSectionListValuesFilterFragment injectFragment(
        CatalogSectionListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CatalogSectionListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * This factory creates the ChitAi screen subcomponent.
     */
    private static final class ChitAiBuilder implements ChitAiFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ChitAiBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ChitAiFragmentSubcomponent create(ChitAiFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ChitAiSubcomponent(component, fragment);
        }
    }

  /**
   * Injector for the ChitAi screen. It uses the common fragment setters for four fields; no
   * preferences are set for this screen.
   */
  private static final class ChitAiSubcomponent implements ChitAiFragmentSubcomponent {
    private final ChitAiSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ChitAiFragment injectFragment(ChitAiFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final ChitAiFragment fragment) {
      injectFragment(fragment);
    }

    private ChitAiSubcomponent(AppComponentImpl appComponentImpl,
        ChitAiFragment chitAiFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * This factory creates the product gallery screen subcomponent.
     */
    private static final class ProductGalleryBuilder implements ProductGalleryFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ProductGalleryBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ProductGalleryFragmentSubcomponent create(ProductGalleryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProductGallerySubcomponent(component, fragment);
        }
    }

  /**
   * Injector for the product gallery screen. It sets the five base fragment fields.
   */
  private static final class ProductGallerySubcomponent implements ProductGalleryFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private ProductGalleryFragment injectFragment(ProductGalleryFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ProductGalleryFragment fragment) {
      injectFragment(fragment);
    }

    private ProductGallerySubcomponent(AppComponentImpl appComponentImpl, ProductGalleryFragment fragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * This factory creates the book series list screen subcomponent.
     */
    private static final class BookSeriesBuilder implements BookSeriesFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private BookSeriesBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public BookSeriesFragmentSubcomponent create(BookSeriesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new BookSeriesSubcomponent(component, fragment);
        }
    }

  /**
   * Injector for the book series list screen. It sets the five base fragment fields.
   */
  private static final class BookSeriesSubcomponent implements BookSeriesFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private BookSeriesFragment injectFragment(BookSeriesFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final BookSeriesFragment fragment) {
      injectFragment(fragment);
    }

    private BookSeriesSubcomponent(AppComponentImpl appComponentImpl, BookSeriesFragment fragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * This builds CloudPaymentFragmentInjector for CloudPaymentFragment, which is not
     * the same injector as the web view variant despite the similar factory name.
     */
    private static final class CloudPaymentSubcomponentFactory implements CloudPaymentFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentFragmentSubcomponent create(CloudPaymentFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new CloudPaymentFragmentInjector(componentImpl, injectorFragment);
        }

        private CloudPaymentSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a CloudPaymentFragment with the five base fragment members.
     */
    private static final class CloudPaymentFragmentInjector
            implements CloudPaymentFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentFragmentInjector self = this;

        private CloudPaymentFragmentInjector(
                AppComponentImpl componentImpl, CloudPaymentFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentFragment fragment) {
            injectCloudPaymentFragment(fragment);
        }

        /**
         * All five members are set before return. A failed cast in any step stops injection, and
         * the members after it stay unset.
         */
        private CloudPaymentFragment injectCloudPaymentFragment(CloudPaymentFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    private static final class CloudPaymentInfoSubcomponentFactory implements CloudPaymentInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentInfoBottomSheetSubcomponent create(CloudPaymentInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new CloudPaymentInfoBottomSheetInjector(componentImpl, bottomSheet);
        }

        private CloudPaymentInfoSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for CloudPaymentInfoBottomSheet. It sets four members and no
     * navigation tracker.
     */
    private static final class CloudPaymentInfoBottomSheetInjector
            implements CloudPaymentInfoBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentInfoBottomSheetInjector self = this;

        private CloudPaymentInfoBottomSheetInjector(
                AppComponentImpl componentImpl, CloudPaymentInfoBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentInfoBottomSheet fragment) {
            injectCloudPaymentInfoBottomSheet(fragment);
        }

        /**
         * This uses the bottom-sheet order: view model factory, feature flags, preferences,
         * analytics tracker.
         */
        private CloudPaymentInfoBottomSheet injectCloudPaymentInfoBottomSheet(
                CloudPaymentInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    private static final class CloudPaymentProcessingSubcomponentFactory implements CloudPaymentProcessingFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentProcessingFragmentSubcomponent create(CloudPaymentProcessingFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new CloudPaymentProcessingFragmentInjector(componentImpl, fragment);
        }

        private CloudPaymentProcessingSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a CloudPaymentProcessingFragment with the five base fragment members.
     */
    private static final class CloudPaymentProcessingFragmentInjector
            implements CloudPaymentProcessingFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final CloudPaymentProcessingFragmentInjector self = this;

        private CloudPaymentProcessingFragmentInjector(
                AppComponentImpl componentImpl, CloudPaymentProcessingFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(CloudPaymentProcessingFragment fragment) {
            injectCloudPaymentProcessingFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order.
         */
        private CloudPaymentProcessingFragment injectCloudPaymentProcessingFragment(
                CloudPaymentProcessingFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This creates CloudPaymentWebViewSubcomponent for the web view fragment. The plain
     * CloudPaymentFragment is served by CloudPaymentSubcomponentFactory and a different injector
     * class.
     */
    private static final class CloudPaymentWebViewSubcomponentFactory implements CloudPaymentWebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public CloudPaymentWebViewFragmentSubcomponent create(CloudPaymentWebViewFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new CloudPaymentWebViewSubcomponent(componentImpl, injectorFragment);
        }

        private CloudPaymentWebViewSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects the five members set through BaseFragmentMembersInjector: view-model factory,
   * navigation logger, analytics tracker, feature flags and app preferences. Only the application
   * component is kept; the fragment passed at construction is not.
   */
  private static final class CloudPaymentWebViewSubcomponent
      implements CloudPaymentWebViewFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CloudPaymentWebViewSubcomponent self = this;

    /**
     * The fragment argument is accepted but not stored, so every injected value is read from
     * componentImpl when inject runs, not when the subcomponent is created.
     */
    private CloudPaymentWebViewSubcomponent(
        AppComponentImpl componentImpl, CloudPaymentWebViewFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Each member except feature flags is read with get() at the moment of injection, so the
     * fragment receives whatever its provider supplies at that time. Returns the same instance it
     * was given.
     */
    private CloudPaymentWebViewFragment injectFragment(CloudPaymentWebViewFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      // The feature-flags member receives what featureFlagsProvider returns as is, with no get() call,
      // unlike the other four members, which each receive a value taken from their provider at
      // injection time.
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    /**
     * Injection writes into the given fragment in place; the instance returned by injectFragment
     * is not used.
     */
    @Override
    public void inject(CloudPaymentWebViewFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * build returns a ConfirmationInjector, but callers see only the
     * ConfirmationFragmentSubcomponent interface it is declared to return.
     */
    private static final class ConfirmationFragmentSubcomponentBuilder implements ConfirmationFragmentSubcomponent.Factory {
        @Override
        public ConfirmationFragmentSubcomponent create(ConfirmationFragment confirmationFragment) {
            Preconditions.checkNotNull(confirmationFragment);
            return new ConfirmationInjector(componentImpl, confirmationFragment);
        }

        private final AppComponentImpl componentImpl;

        private ConfirmationFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The confirmation screen follows the delivery-post pattern. Four members come from the common
   * injector, and preferences come through ConfirmationMembersInjector.
   */
  private static final class ConfirmationInjector implements ConfirmationFragmentSubcomponent {
    private final ConfirmationInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * The method name differs from the injectFragment used elsewhere, but the role is the same:
     * fill the members and return the same instance.
     */
    private ConfirmationFragment injectConfirmationFragment(ConfirmationFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      ConfirmationMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(ConfirmationFragment fragment) {
      injectConfirmationFragment(fragment);
    }

    private ConfirmationInjector(AppComponentImpl componentImpl, ConfirmationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the constructor categories filter.
     */
    private static final class ConstructorCategoriesFilterBuilder implements ConstructorCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorCategoriesFilterFragmentSubcomponent create(ConstructorCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ConstructorCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * Injector for ConstructorCategoriesFilterFragment, using the five base fragment setters.
     */
    private static final class ConstructorCategoriesFilterInjector implements ConstructorCategoriesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorCategoriesFilterInjector self = this;

        @Override
        public void inject(ConstructorCategoriesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorCategoriesFilterFragment injectFragment(
                ConstructorCategoriesFilterFragment constructorCategoriesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(constructorCategoriesFilterFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(constructorCategoriesFilterFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(constructorCategoriesFilterFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(constructorCategoriesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(constructorCategoriesFilterFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return constructorCategoriesFilterFragment;
        }

        private ConstructorCategoriesFilterInjector(AppComponentImpl component,
                                ConstructorCategoriesFilterFragment constructorCategoriesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * This factory creates the injector for the constructor facet filters.
     */
    private static final class ConstructorFacetFiltersBuilder implements ConstructorFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorFacetFiltersFragmentSubcomponent create(ConstructorFacetFiltersFragment fragment) {
            // The check comes before the injector is built, so a missing fragment is caught at the
            // factory call.
            Preconditions.checkNotNull(fragment);
            return new ConstructorFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * Injector for ConstructorFacetFiltersFragment, using the five base fragment setters.
     */
    private static final class ConstructorFacetFiltersInjector implements ConstructorFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorFacetFiltersInjector self = this;

        @Override
        public void inject(ConstructorFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorFacetFiltersFragment injectFragment(
                ConstructorFacetFiltersFragment constructorFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(constructorFacetFiltersFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(constructorFacetFiltersFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(constructorFacetFiltersFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(constructorFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(constructorFacetFiltersFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return constructorFacetFiltersFragment;
        }

        private ConstructorFacetFiltersInjector(AppComponentImpl component,
                                ConstructorFacetFiltersFragment constructorFacetFiltersFragment) {
            this.component = component;
        }

    }

    /**
     * Every factory in this class stores the same app component. Each create call builds a new
     * subcomponent around that one instance, so all screens resolve their dependencies from a
     * common source.
     */
    private static final class ConstructorBuilder implements ConstructorFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ConstructorBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ConstructorFragmentSubcomponent create(ConstructorFragment fragment) {
            // The fragment is checked before the subcomponent is built. Whatever Preconditions.checkNotNull does
            // with a null therefore happens at the factory call, not later during injection.
            Preconditions.checkNotNull(fragment);
            return new ConstructorSubcomponent(component, fragment);
        }
    }

    /**
     * Fills a ConstructorFragment with the five base fragment members.
     */
    private static final class ConstructorSubcomponent
            implements ConstructorFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ConstructorSubcomponent self = this;

        private ConstructorSubcomponent(
                AppComponentImpl componentImpl, ConstructorFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ConstructorFragment fragment) {
            injectConstructorFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order shared with
         * ArticlesFragmentInjector.
         */
        private ConstructorFragment injectConstructorFragment(ConstructorFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * Factory for ConstructorListValuesFilterFragment. Each build call creates a new injector
     * bound to the shared component.
     */
    private static final class ConstructorListValuesFilterBuilder implements ConstructorListValuesFilterFragmentSubcomponent.Factory {
        @Override
        public ConstructorListValuesFilterFragmentSubcomponent create(
                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            // The argument is checked before the injector is constructed, so construction only
            // happens after the check has run.
            Preconditions.checkNotNull(constructorListValuesFilterFragment);
            return new ConstructorListValuesFilterInjector(componentImpl, constructorListValuesFilterFragment);
        }

        private final AppComponentImpl componentImpl;

        private ConstructorListValuesFilterBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for ConstructorListValuesFilterFragment, using the five base fragment setters.
     */
    private static final class ConstructorListValuesFilterInjector implements ConstructorListValuesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ConstructorListValuesFilterInjector self = this;

        @Override
        public void inject(ConstructorListValuesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private ConstructorListValuesFilterFragment injectFragment(
                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(constructorListValuesFilterFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(constructorListValuesFilterFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(constructorListValuesFilterFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(constructorListValuesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(constructorListValuesFilterFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return constructorListValuesFilterFragment;
        }

        private ConstructorListValuesFilterInjector(AppComponentImpl component,
                                ConstructorListValuesFilterFragment constructorListValuesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * The order-creation steps (contacts, payment type, delivery type, courier, post, address
     * search, pickup type) each have their own factory below. Adding a step means adding a
     * matching factory here.
     */
    private static final class ContactsFragmentSubcomponentBuilder implements ContactsFragmentSubcomponent.Factory {
        @Override
        public ContactsFragmentSubcomponent create(ContactsFragment contactsFragment) {
            Preconditions.checkNotNull(contactsFragment);
            return new ContactsSubcomponent(componentImpl, contactsFragment);
        }

        private final AppComponentImpl componentImpl;

        private ContactsFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects ContactsFragment through BaseFragmentMembersInjector, so preferences come with the
   * base members.
   */
  private static final class ContactsSubcomponent implements ContactsFragmentSubcomponent {
    private final ContactsSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ContactsFragment injectContactsFragment(ContactsFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(ContactsFragment fragment) {
      injectContactsFragment(fragment);
    }

    private ContactsSubcomponent(AppComponentImpl componentImpl, ContactsFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Creates a CouponListInjector bound to the application component. A single builder can create
   * any number of them, each sharing the same componentImpl.
   */
  private static final class CouponListBuilder implements CouponListFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    private CouponListBuilder(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public CouponListFragmentSubcomponent create(CouponListFragment fragment) {
      // The fragment goes through Preconditions.checkNotNull before a subcomponent is built. The
      // subcomponent never reads the fragment afterwards, so this is the only place it is
      // examined.
      Preconditions.checkNotNull(fragment);
      return new CouponListInjector(componentImpl, fragment);
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent. Instances come from
   * CouponListBuilder.
   */
  private static final class CouponListInjector implements CouponListFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final CouponListInjector self = this;

    private CouponListInjector(AppComponentImpl componentImpl, CouponListFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private CouponListFragment injectFragment(CouponListFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(CouponListFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * Factory for the regular coupons bottom sheet.
     */
    private static final class CouponsBottomSheetDialogFragmentSubcomponentBuilder implements CouponsBottomSheetSubcomponent.Builder {
        @Override
        public CouponsBottomSheetSubcomponent create(
                CouponsBottomSheetDialogFragment couponsBottomSheetDialogFragment) {
            Preconditions.checkNotNull(couponsBottomSheetDialogFragment);
            return new CouponsBottomSheetSubcomponentImpl(componentImpl, couponsBottomSheetDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private CouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The coupons sheet receives only a view model factory, through BaseBottomSheetMembersInjector.
   */
  private static final class CouponsBottomSheetSubcomponentImpl implements CouponsBottomSheetSubcomponent {
    private final CouponsBottomSheetSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private CouponsBottomSheetDialogFragment injectCouponsBottomSheetDialogFragment(
        CouponsBottomSheetDialogFragment fragment) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(CouponsBottomSheetDialogFragment fragment) {
      injectCouponsBottomSheetDialogFragment(fragment);
    }

    private CouponsBottomSheetSubcomponentImpl(AppComponentImpl componentImpl,
        CouponsBottomSheetDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the dark-mode sheet injector.
     */
    private static final class DarkModeSheetBuilder implements DarkModeBottomSheetSubcomponent.Builder {
        private final AppComponentImpl component;

        private DarkModeSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DarkModeBottomSheetSubcomponent create(DarkModeBottomSheet sheet) {
            // The sheet is checked here because the injector's constructor keeps only the
            // component and never looks at the sheet.
            Preconditions.checkNotNull(sheet);
            return new DarkModeBottomSheetInjector(component, sheet);
        }
    }

    /**
     * This injector gives the dark-mode sheet its four bottom-sheet members from the shared app
     * component.
     */
    private static final class DarkModeBottomSheetInjector implements DarkModeBottomSheetSubcomponent {
        private final DarkModeBottomSheetInjector self = this;

        private final AppComponentImpl component;

        private DarkModeBottomSheetInjector(
                AppComponentImpl component,
                DarkModeBottomSheet sheet) {

            this.component = component;
        }

        /**
         * Bottom sheets receive four members and fragments receive five. Only the
         * BaseFragmentMembersInjector path injects a navigation tracker.
         */
        private DarkModeBottomSheet injectDarkModeSheet(DarkModeBottomSheet sheet) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(sheet, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(sheet, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(sheet, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(sheet, AppComponentImpl.analyticsTrackerProvider(component).get());
            return sheet;
        }

        @Override
        public void inject(DarkModeBottomSheet sheet) {
            injectDarkModeSheet(sheet);
        }
    }

    /**
     * This factory creates the dashboard subcomponent.
     */
    private static final class DashboardBuilder implements DashboardFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private DashboardBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public DashboardFragmentSubcomponent create(DashboardFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new DashboardSubcomponentImpl(component, fragment);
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(appComponent).get());
            return instance;
        }

        @Override
        public void inject(DashboardFragment instance) {
            injectDashboardFragment(instance);
        }
    }

    private static final class DashboardOnboardingSubcomponentFactory implements DashboardOnboardingFragmentSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public DashboardOnboardingFragmentSubcomponent create(DashboardOnboardingFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new DashboardOnboardingFragmentInjector(componentImpl, injectorFragment);
        }

        private DashboardOnboardingSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a DashboardOnboardingFragment with the five base fragment members.
     */
    private static final class DashboardOnboardingFragmentInjector
            implements DashboardOnboardingFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final DashboardOnboardingFragmentInjector self = this;

        private DashboardOnboardingFragmentInjector(
                AppComponentImpl componentImpl, DashboardOnboardingFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(DashboardOnboardingFragment fragment) {
            injectDashboardOnboardingFragment(fragment);
        }

        /**
         * All members are set before return, in the fragment order.
         */
        private DashboardOnboardingFragment injectDashboardOnboardingFragment(
                DashboardOnboardingFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

  /**
   * Activity factory. The null check applies to the activity before its component is created.
   */
  private static final class DebugActivityBuilder implements DebugActivitySubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public DebugActivitySubcomponent create(DebugActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DebugActivityInjector(component, activity);
    }

    private DebugActivityBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for DebugActivity. Like StartActivityInjector, it keeps only the application
     * component, so it is not tied to one activity instance.
     */
    private static final class DebugActivityInjector implements DebugActivitySubcomponent {
        private final AppComponentImpl componentImpl;

        private final DebugActivityInjector self = this;
        private DebugActivityInjector(
            AppComponentImpl componentImpl,
            DebugActivity activity) {
            this.componentImpl = componentImpl;
        }

      /**
       * This sets the same first two members as MainActivity, the dispatching injector and the view
       * model factory, followed by two members specific to debug. It gets no presenter, router,
       * menu, analytics tracker or state manager.
       */
      private DebugActivity injectDebugActivity(DebugActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(componentImpl));

      CommonActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());

      // As in MainActivity, the cart provider object is passed as-is without get().
      DebugActivity_MembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));

      DebugActivity_MembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());

      return instance;
      }

      @Override
      public void inject(DebugActivity activity) {
        injectDebugActivity(activity);
      }
    }

    /**
     * Factory and injector in one for the activities that have only BaseActivity's members (the
     * outside-link resolver and the web view it opens): the dispatching injector and the view model
     * factory, as DebugActivityInjector sets them.
     */
    private static final class BaseActivityInjector<T extends app.ui.common.BaseActivity>
        implements dagger.android.AndroidInjector.Factory<T>, dagger.android.AndroidInjector<T> {
      private final AppComponentImpl componentImpl;

      private BaseActivityInjector(AppComponentImpl componentImpl) {
        this.componentImpl = componentImpl;
      }

      @Override
      public dagger.android.AndroidInjector<T> create(T activity) {
        Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public void inject(T instance) {
        dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, AppComponentImpl.dispatchingAndroidInjector(componentImpl));
        CommonActivityMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      }
    }

    /**
     * Paired with DeleteProfileFragmentInjector; a new injector per build call.
     */
    private static final class DeleteProfileFragmentSubcomponentBuilder implements DeleteProfileFragmentSubcomponent.Builder {
        @Override
        public DeleteProfileFragmentSubcomponent create(
                DeleteProfileFragment deleteProfileFragment) {
            Preconditions.checkNotNull(deleteProfileFragment);
            return new DeleteProfileFragmentInjector(componentImpl, deleteProfileFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeleteProfileFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for DeleteProfileFragment, with the same four base members as the two loyalty
     * injectors.
     */
    private static final class DeleteProfileFragmentInjector implements DeleteProfileFragmentSubcomponent {
        /**
         * Everything is set before inject returns, so the fragment can rely on all four members
         * once inject has been called.
         */
        private DeleteProfileFragment injectFragment(DeleteProfileFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(DeleteProfileFragment fragment) {
            injectFragment(fragment);
        }

        private final AppComponentImpl componentImpl;

        private final DeleteProfileFragmentInjector self = this;

        private DeleteProfileFragmentInjector(AppComponentImpl componentImpl,
                DeleteProfileFragment deleteProfileFragment) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class DeliveryCourierFragmentSubcomponentBuilder implements DeliveryCourierFragmentSubcomponent.Builder {
        @Override
        public DeliveryCourierFragmentSubcomponent create(
                DeliveryCourierFragment deliveryCourierFragment) {
            Preconditions.checkNotNull(deliveryCourierFragment);
            return new DeliveryCourierSubcomponent(componentImpl, deliveryCourierFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryCourierFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Courier delivery screen: base members, with preferences added through CourierInjector.
   */
  private static final class DeliveryCourierSubcomponent implements DeliveryCourierFragmentSubcomponent {
    private final DeliveryCourierSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private DeliveryCourierFragment injectDeliveryCourierFragment(DeliveryCourierFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // Preferences come from the same component provider as in the other screens, but are set
      // through the courier-specific injector.
      CourierInjector.injectPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(DeliveryCourierFragment fragment) {
      injectDeliveryCourierFragment(fragment);
    }

    private DeliveryCourierSubcomponent(AppComponentImpl componentImpl,
        DeliveryCourierFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class DeliveryPostFragmentSubcomponentBuilder implements DeliveryPostFragmentSubcomponent.Builder {
        @Override
        public DeliveryPostFragmentSubcomponent create(DeliveryPostFragment deliveryPostFragment) {
            Preconditions.checkNotNull(deliveryPostFragment);
            return new DeliveryPostSubcomponent(componentImpl, deliveryPostFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryPostFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for DeliveryPostFragment. Every value it hands out is read through the application
     * component held here, at the moment inject is called.
     */
    private static final class DeliveryPostSubcomponent implements DeliveryPostFragmentSubcomponent {

        private final AppComponentImpl componentImpl;
        private final DeliveryPostSubcomponent self = this;

        @Override
        public void inject(DeliveryPostFragment fragment) {
            // No null check happens here. The fragment goes straight into the first setter call,
            // and calling inject twice repeats every provider lookup.
            injectDeliveryPostFragment(fragment);
        }

        /**
         * Fills five members in a fixed sequence, all through BaseFragmentMembersInjector, like
         * the other full fragments.
         */
        private DeliveryPostFragment injectDeliveryPostFragment(DeliveryPostFragment deliveryPostFragment) {
            // Each provider is typed, so get() yields the member's type with no cast.
            BaseFragmentMembersInjector.injectViewModelFactory(deliveryPostFragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(deliveryPostFragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(deliveryPostFragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            // featureFlagsProvider hands back a FeatureFlagsProvider directly, so there is no
            // get() and no cast. It is still looked up through the component on every inject call,
            // like the other members.
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(deliveryPostFragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            // None of these lines reads anything an earlier line set, and every argument comes
            // from the component rather than from the fragment. The order therefore only decides
            // the sequence in which the providers are queried.
            BaseFragmentMembersInjector.injectAppPreferences(deliveryPostFragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            // The same instance that came in is returned, so a caller can chain on it. inject
            // ignores the value.
            return deliveryPostFragment;
        }

        /**
         * Stores the application component as given. All later lookups go through it, so it must
         * be the component whose bindings this fragment is meant to see.
         */
        private DeliveryPostSubcomponent(AppComponentImpl componentImpl,
                                DeliveryPostFragment deliveryPostFragment) {
            this.componentImpl = componentImpl;
        }

    }

    private static final class DeliveryTypeFragmentSubcomponentBuilder implements DeliveryTypeFragmentSubcomponent.Builder {
        @Override
        public DeliveryTypeFragmentSubcomponent create(
                DeliveryTypeFragment deliveryTypeFragment) {
            Preconditions.checkNotNull(deliveryTypeFragment);
            return new DeliveryTypeSubcomponent(componentImpl, deliveryTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private DeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Delivery type screen: base members plus a masker, the API dependency and a tab adapter, all
   * supplied here.
   */
  private static final class DeliveryTypeSubcomponent implements DeliveryTypeFragmentSubcomponent {
    private final DeliveryTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Returns a new DeliveryTabAdapter on every call, built from the module's provided value.
     */
    private DeliveryTabAdapter provideDeliveryTypePresenter() {
      return new DeliveryTabAdapter(ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
    }

    private DeliveryTypeFragment injectDeliveryTypeFragment(DeliveryTypeFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // A new EditTextMasker is created per injection; masker state is never shared between two
      // DeliveryTypeFragment instances.
      DeliveryTypeInjector.injectMasker(fragment, new EditTextMasker());
      // The API dependency is passed exactly as getApiProvider returns it, with no get() call, so
      // the fragment receives that object itself rather than a value drawn from it.
      DeliveryTypeInjector.injectApi(fragment, AppComponentImpl.getApiProvider(componentImpl));
      DeliveryTypeInjector.injectAdapter(fragment, provideDeliveryTypePresenter());
      return fragment;
    }

    @Override
    public void inject(DeliveryTypeFragment fragment) {
      injectDeliveryTypeFragment(fragment);
    }

    private DeliveryTypeSubcomponent(AppComponentImpl componentImpl,
        DeliveryTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * Factory for the first edit-profile screen; kept separate from the V2 factory above.
     */
    private static final class EditProfileFragmentSubcomponentBuilder implements EditProfileFragmentSubcomponent.Builder {
        @Override
        public EditProfileFragmentSubcomponent create(EditProfileFragment editProfileFragment) {
            Preconditions.checkNotNull(editProfileFragment);
            return new EditProfileFragmentInjector(componentImpl, editProfileFragment);
        }

        private final AppComponentImpl componentImpl;

        private EditProfileFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the first edit profile screen. It uses the common fragment setters for four
   * fields, without preferences.
   */
  private static final class EditProfileFragmentInjector implements EditProfileFragmentSubcomponent {
    private final EditProfileFragmentInjector self = this;

    private final AppComponentImpl componentImpl;

    private EditProfileFragment injectFragment(EditProfileFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final EditProfileFragment fragment) {
      injectFragment(fragment);
    }

    private EditProfileFragmentInjector(AppComponentImpl appComponentImpl,
        EditProfileFragment editProfileFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * EditProfileV2Fragment has its own factory and subcomponent, separate from
     * EditProfileFragment below. Wiring changes made to one of these screens do not carry over to
     * the other.
     */
    private static final class EditProfileV2FragmentSubcomponentBuilder implements EditProfileV2FragmentSubcomponent.Factory {
        @Override
        public EditProfileV2FragmentSubcomponent create(
                EditProfileV2Fragment editProfileV2Fragment) {
            Preconditions.checkNotNull(editProfileV2Fragment);
            return new EditProfileV2Subcomponent(componentImpl, editProfileV2Fragment);
        }

        private final AppComponentImpl componentImpl;

        private EditProfileV2FragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the second edit profile screen. Unlike EditProfileFragmentInjector, it uses the
   * base fragment setters and also sets preferences.
   */
  private static final class EditProfileV2Subcomponent implements EditProfileV2FragmentSubcomponent {
    private final EditProfileV2Subcomponent self = this;

    private final AppComponentImpl componentImpl;

    private EditProfileV2Fragment injectFragment(EditProfileV2Fragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final EditProfileV2Fragment fragment) {
      injectFragment(fragment);
    }

    private EditProfileV2Subcomponent(AppComponentImpl appComponentImpl,
        EditProfileV2Fragment editProfileV2Fragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * This factory creates the injector for the electronic gift certificate info screen.
     */
    private static final class ElectronicGiftCertificateBuilder implements ElectronicGiftCertificateInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ElectronicGiftCertificateBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ElectronicGiftCertificateInfoFragmentSubcomponent create(ElectronicGiftCertificateInfoFragment fragment) {
            // The fragment is checked first, and then an injector bound to the shared component is
            // created.
            Preconditions.checkNotNull(fragment);
            return new ElectronicGiftCertificateInfoInjector(component, fragment);
        }
    }

    /**
     * Injector for ElectronicGiftCertificateInfoFragment, filled the same way as the plastic
     * certificate info sheet.
     */
    private static final class ElectronicGiftCertificateInfoInjector implements ElectronicGiftCertificateInfoFragmentSubcomponent {

        private final AppComponentImpl component;
        private final ElectronicGiftCertificateInfoInjector self = this;

        @Override
        public void inject(ElectronicGiftCertificateInfoFragment fragment) {
            injectFragment(fragment);
        }

        private ElectronicGiftCertificateInfoFragment injectFragment(
                ElectronicGiftCertificateInfoFragment electronicGiftCertificateInfoFragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(electronicGiftCertificateInfoFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(electronicGiftCertificateInfoFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(electronicGiftCertificateInfoFragment, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(electronicGiftCertificateInfoFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            return electronicGiftCertificateInfoFragment;
        }

        private ElectronicGiftCertificateInfoInjector(AppComponentImpl component,
                                ElectronicGiftCertificateInfoFragment electronicGiftCertificateInfoFragment) {
            this.component = component;
        }

    }

    /**
     * The bottom sheet factories from here on follow the same pattern as the fragment factories. A
     * new injector is built per sheet on each create call.
     */
    private static final class ExpressDeliveryBottomSheetInjectorFactory implements ExpressDeliveryBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public ExpressDeliveryBottomSheetSubcomponent create(ExpressDeliveryBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new ExpressDeliveryBottomSheetInjector(componentImpl, injectorFragment);
        }

        private ExpressDeliveryBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for ExpressDeliveryBottomSheet. It sets four members, in the
     * bottom-sheet order.
     */
    private static final class ExpressDeliveryBottomSheetInjector
            implements ExpressDeliveryBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ExpressDeliveryBottomSheetInjector self = this;

        private ExpressDeliveryBottomSheetInjector(
                AppComponentImpl componentImpl, ExpressDeliveryBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ExpressDeliveryBottomSheet fragment) {
            injectExpressDeliveryBottomSheet(fragment);
        }

        /**
         * The view model factory comes first and the analytics tracker last, as in every
         * bottom-sheet injector here.
         */
        private ExpressDeliveryBottomSheet injectExpressDeliveryBottomSheet(
                ExpressDeliveryBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

  /**
   * The answer screen has its own builder, separate from FaqFragmentBuilder.
   */
  private static final class FaqAnswerFragmentBuilder implements FaqAnswerFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FaqAnswerFragmentSubcomponent create(FaqAnswerFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqAnswerSubcomponent(component, fragment);
    }

    private FaqAnswerFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class FaqAnswerSubcomponent implements FaqAnswerFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FaqAnswerSubcomponent self = this;

    private FaqAnswerSubcomponent(AppComponentImpl componentImpl, FaqAnswerFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FaqAnswerFragment injectFragment(FaqAnswerFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(FaqAnswerFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Builds the FAQ list subcomponent. The answer screen uses FaqAnswerFragmentBuilder.
   */
  private static final class FaqFragmentBuilder implements FaqFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FaqFragmentSubcomponent create(FaqFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqSubcomponent(component, fragment);
    }

    private FaqFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class FaqSubcomponent implements FaqFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FaqSubcomponent self = this;

    private FaqSubcomponent(AppComponentImpl componentImpl, FaqFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FaqFragment injectFragment(FaqFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(FaqFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Builds the favourites subcomponent; the fragment must be non-null.
   */
  private static final class FavouritesBuilder implements FavouritesFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FavouritesFragmentSubcomponent create(FavouritesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FavouritesSubcomponent(component, fragment);
    }

    private FavouritesBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Uses BaseFragmentMembersInjector and sets only four members. Unlike the bookmarks and preorders
   * tabs, it injects no adapter and no app preferences.
   */
  private static final class FavouritesSubcomponent implements FavouritesFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final FavouritesSubcomponent self = this;

    private FavouritesSubcomponent(AppComponentImpl componentImpl, FavouritesFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private FavouritesFragment injectFragment(FavouritesFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(FavouritesFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Feedback fragments get a new subcomponent per build call.
   */
  private static final class FeedbackFragmentBuilder implements FeedbackFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackSubcomponentImpl(component, fragment);
    }

    private FeedbackFragmentBuilder(AppComponentImpl component) {
      this.component = component;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            return instance;
        }

        @Override
        public void inject(FeedbackFragment instance) {
            injectFeedbackFragment(instance);
        }
    }

  /**
   * Same shape as the HMS factory, but for the Firebase messaging service.
   */
  private static final class ChitaiGorodFirebaseMessagingServiceBuilder implements FirebaseMessagingServiceSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public FirebaseMessagingServiceSubcomponent create(ChitaiGorodFirebaseMessagingService service) {
      Preconditions.checkNotNull(service);
      return new FirebaseMessagingServiceInjector(component, service);
    }

    private ChitaiGorodFirebaseMessagingServiceBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for the Firebase push service. It mirrors HmsMessagingServiceInjector member for
     * member. A member added to one push service and not the other leaves the two services wired
     * differently.
     */
    private static final class FirebaseMessagingServiceInjector implements FirebaseMessagingServiceSubcomponent {
        private final AppComponentImpl componentImpl;

        private final FirebaseMessagingServiceInjector self = this;
        /**
         * The service argument is not stored. Only the application component is needed to inject
         * later.
         */
        private FirebaseMessagingServiceInjector(
            AppComponentImpl componentImpl,
            ChitaiGorodFirebaseMessagingService service) {
            this.componentImpl = componentImpl;
        }

      private ChitaiGorodFirebaseMessagingService injectChitaiGorodFirebaseMessagingService(
          ChitaiGorodFirebaseMessagingService instance) {
      // The repository bundle from the application component is supplied as the user repository.
      FirebaseServiceInjector.injectUserRepository(instance, AppComponentImpl.userRepository(componentImpl));

      // A new MobileServicesCheckManager is constructed on each injection. Two injections, or the
      // Firebase and HMS services, never receive the same instance through this code.
      FirebaseServiceInjector.injectMobileServicesCheckManager(instance, new MobileServicesCheckManager());

      return instance;
      }

      @Override
      public void inject(ChitaiGorodFirebaseMessagingService service) {
        injectChitaiGorodFirebaseMessagingService(service);
      }
    }

    /**
     * This factory creates the checkout injector for gift-certificate checkout screens.
     */
    private static final class CheckoutBuilder implements GiftCertificateCheckoutFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private CheckoutBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateCheckoutFragmentSubcomponent create(GiftCertificateCheckoutFragment fragment) {
            // The fragment is checked before the checkout injector is built. That injector keeps
            // only the component, so this is the only point where the fragment is inspected.
            Preconditions.checkNotNull(fragment);
            return new CheckoutFragmentInjector(component, fragment);
        }
    }

    /**
     * Injector for GiftCertificateCheckoutFragment. Its helper is named injectCheckoutFragment but
     * runs the same five base fragment setters as the others.
     */
    private static final class CheckoutFragmentInjector implements GiftCertificateCheckoutFragmentSubcomponent {

        private final AppComponentImpl component;
        private final CheckoutFragmentInjector self = this;

        @Override
        public void inject(GiftCertificateCheckoutFragment fragment) {
            injectCheckoutFragment(fragment);
        }

        private GiftCertificateCheckoutFragment injectCheckoutFragment(
                GiftCertificateCheckoutFragment giftCertificateCheckoutFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(giftCertificateCheckoutFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(giftCertificateCheckoutFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(giftCertificateCheckoutFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(giftCertificateCheckoutFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(giftCertificateCheckoutFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return giftCertificateCheckoutFragment;
        }

        private CheckoutFragmentInjector(AppComponentImpl component,
                                GiftCertificateCheckoutFragment giftCertificateCheckoutFragment) {
            this.component = component;
        }

    }

    /**
     * This factory creates the injector for the gift certificate input screen during order
     * creation.
     */
    private static final class GiftCertificateInputBuilder implements GiftCertificateInputFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private GiftCertificateInputBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateInputFragmentSubcomponent create(GiftCertificateInputFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new GiftCertificateInputInjector(component, fragment);
        }
    }

    /**
     * Injector for GiftCertificateInputFragment. It uses the bottom sheet setters even though the
     * type is called a fragment.
     */
    private static final class GiftCertificateInputInjector implements GiftCertificateInputFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftCertificateInputInjector self = this;

        @Override
        public void inject(GiftCertificateInputFragment fragment) {
            injectFragment(fragment);
        }

        private GiftCertificateInputFragment injectFragment(
                GiftCertificateInputFragment giftCertificateInputFragment) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(giftCertificateInputFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(giftCertificateInputFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(giftCertificateInputFragment, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(giftCertificateInputFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            return giftCertificateInputFragment;
        }

        private GiftCertificateInputInjector(AppComponentImpl component,
                                GiftCertificateInputFragment giftCertificateInputFragment) {
            this.component = component;
        }

    }

    /**
     * This factory creates the manual-value injector. The screen it serves is populated through
     * the bottom-sheet path.
     */
    private static final class ManualValueBuilder implements GiftCertificateManualValueFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private ManualValueBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftCertificateManualValueFragmentSubcomponent create(GiftCertificateManualValueFragment fragment) {
            // The fragment is checked here because the injector's constructor keeps only the
            // component and never looks at the fragment.
            Preconditions.checkNotNull(fragment);
            return new GiftCertificateManualValueInjector(component, fragment);
        }
    }

    /**
     * Injector for GiftCertificateManualValueFragment. Despite the fragment name it is filled
     * through BaseBottomSheetMembersInjector, so switching it to BaseFragmentMembersInjector would
     * change which setters run.
     */
    private static final class GiftCertificateManualValueInjector implements GiftCertificateManualValueFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftCertificateManualValueInjector self = this;

        @Override
        public void inject(GiftCertificateManualValueFragment fragment) {
            injectFragment(fragment);
        }

        private GiftCertificateManualValueFragment injectFragment(
                GiftCertificateManualValueFragment giftCertificateManualValueFragment) {
            // Bottom sheets get four members through BaseBottomSheetMembersInjector: view model
            // factory, feature flags, preferences, then analytics. There is no navigation tracker,
            // and analytics comes last rather than third as in the fragment injectors.
            BaseBottomSheetMembersInjector.injectViewModelFactory(giftCertificateManualValueFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(giftCertificateManualValueFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(giftCertificateManualValueFragment, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(giftCertificateManualValueFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            return giftCertificateManualValueFragment;
        }

        private GiftCertificateManualValueInjector(AppComponentImpl component,
                                GiftCertificateManualValueFragment giftCertificateManualValueFragment) {
            this.component = component;
        }

    }

    private static final class GiftCertificateOrderDetailInjectorFactory implements GiftCertificateOrderDetailFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public GiftCertificateOrderDetailFragmentSubcomponent create(GiftCertificateOrderDetailFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new GiftCertificateOrderDetailFragmentInjector(componentImpl, injectorFragment);
        }

        private GiftCertificateOrderDetailInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a GiftCertificateOrderDetailFragment with the five base fragment members. Unlike the
     * ready screen, it gets no gift helper.
     */
    private static final class GiftCertificateOrderDetailFragmentInjector
            implements GiftCertificateOrderDetailFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final GiftCertificateOrderDetailFragmentInjector self = this;

        private GiftCertificateOrderDetailFragmentInjector(
                AppComponentImpl componentImpl, GiftCertificateOrderDetailFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(GiftCertificateOrderDetailFragment fragment) {
            injectGiftCertificateOrderDetailFragment(fragment);
        }

        /**
         * All five members are set before return, in the fragment order.
         */
        private GiftCertificateOrderDetailFragment injectGiftCertificateOrderDetailFragment(
                GiftCertificateOrderDetailFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    private static final class GiftCertificateReadyInjectorFactory implements GiftCertificateReadyFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public GiftCertificateReadyFragmentSubcomponent create(GiftCertificateReadyFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new GiftCertificateReadyFragmentInjector(componentImpl, injectorFragment);
        }

        private GiftCertificateReadyInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a GiftCertificateReadyFragment with the five base fragment members plus a gift helper.
     * It is the only injector in this file that sets an extra member.
     */
    private static final class GiftCertificateReadyFragmentInjector
            implements GiftCertificateReadyFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final GiftCertificateReadyFragmentInjector self = this;

        private GiftCertificateReadyFragmentInjector(
                AppComponentImpl componentImpl, GiftCertificateReadyFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(GiftCertificateReadyFragment fragment) {
            injectGiftCertificateReadyFragment(fragment);
        }

        /**
         * The five base members are set first, in the fragment order, and the gift helper is set
         * after them.
         */
        private GiftCertificateReadyFragment injectGiftCertificateReadyFragment(
                GiftCertificateReadyFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            // A new share helper is built on every injection. Two fragments filled through this path
            // never share one helper object.
            GiftHelperMembersInjector.injectGiftHelper(instance, new ShareHelper());
            return instance;
        }
    }

    /**
     * This factory creates the injector for the gift receiver contacts screen.
     */
    private static final class GiftReceiverContactsBuilder implements GiftReceiverContactsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private GiftReceiverContactsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public GiftReceiverContactsFragmentSubcomponent create(GiftReceiverContactsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new GiftReceiverContactsInjector(component, fragment);
        }
    }

    /**
     * Injector for GiftReceiverContactsFragment, using the five base fragment setters.
     */
    private static final class GiftReceiverContactsInjector implements GiftReceiverContactsFragmentSubcomponent {

        private final AppComponentImpl component;
        private final GiftReceiverContactsInjector self = this;

        @Override
        public void inject(GiftReceiverContactsFragment fragment) {
            injectFragment(fragment);
        }

        private GiftReceiverContactsFragment injectFragment(
                GiftReceiverContactsFragment giftReceiverContactsFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(giftReceiverContactsFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(giftReceiverContactsFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(giftReceiverContactsFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(giftReceiverContactsFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(giftReceiverContactsFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return giftReceiverContactsFragment;
        }

        private GiftReceiverContactsInjector(AppComponentImpl component,
                                GiftReceiverContactsFragment giftReceiverContactsFragment) {
            this.component = component;
        }

    }

  /**
   * Takes the HMS messaging service, not a fragment. The null check applies to the service.
   */
  private static final class ChitaiGorodHMSMessagingServiceBuilder implements HMSMessagingServiceSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public HMSMessagingServiceSubcomponent create(ChitaiGorodHMSMessagingService service) {
      Preconditions.checkNotNull(service);
      return new HmsMessagingServiceInjector(component, service);
    }

    private ChitaiGorodHMSMessagingServiceBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for the HMS push service. It is the counterpart of FirebaseMessagingServiceInjector
     * and sets the same two members through HmsServiceInjector.
     */
    private static final class HmsMessagingServiceInjector implements HMSMessagingServiceSubcomponent {
        private final AppComponentImpl componentImpl;

        private final HmsMessagingServiceInjector self = this;
        private HmsMessagingServiceInjector(
            AppComponentImpl componentImpl,
            ChitaiGorodHMSMessagingService service) {
            this.componentImpl = componentImpl;
        }

      private ChitaiGorodHMSMessagingService injectChitaiGorodHMSMessagingService(
          ChitaiGorodHMSMessagingService instance) {
      HmsServiceInjector.injectUserRepository(instance, AppComponentImpl.userRepository(componentImpl));

      // As on the Firebase side, each injection gets its own new MobileServicesCheckManager.
      HmsServiceInjector.injectMobileServicesCheckManager(instance, new MobileServicesCheckManager());

      return instance;
      }

      @Override
      public void inject(ChitaiGorodHMSMessagingService service) {
        injectChitaiGorodHMSMessagingService(service);
      }
    }

    /**
     * Factory for HorizontalOrdersFragment.
     */
    private static final class HorizontalOrdersFragmentSubcomponentBuilder implements HorizontalOrdersFragmentSubcomponent.Factory {
        @Override
        public HorizontalOrdersFragmentSubcomponent create(
                HorizontalOrdersFragment horizontalOrdersFragment) {
            Preconditions.checkNotNull(horizontalOrdersFragment);
            return new HorizontalOrdersSubcomponent(componentImpl, horizontalOrdersFragment);
        }

        private final AppComponentImpl componentImpl;

        private HorizontalOrdersFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Horizontal orders screen: base members plus an OrdersAdapter assembled in this subcomponent.
   */
  private static final class HorizontalOrdersSubcomponent implements HorizontalOrdersFragmentSubcomponent {
    private final HorizontalOrdersSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * The adapter needs three things: the module's provided value, the FeatureFlagsManager from
     * the component, and a new OrderStatusDrawableProvider created for this adapter alone.
     */
    private OrdersAdapter provideHorizontalOrdersPresenter() {
      return new OrdersAdapter(ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)), AppComponentImpl.featureFlagsManagerProvider(componentImpl).get(), new OrderStatusDrawableProvider());
    }

    private HorizontalOrdersFragment injectHorizontalOrdersFragment(HorizontalOrdersFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // A new OrdersAdapter, and with it a new OrderStatusDrawableProvider, is built each time
      // this fragment is injected.
      OrdersInjector.injectAdapter(fragment, provideHorizontalOrdersPresenter());
      return fragment;
    }

    @Override
    public void inject(HorizontalOrdersFragment fragment) {
      injectHorizontalOrdersFragment(fragment);
    }

    private HorizontalOrdersSubcomponent(AppComponentImpl componentImpl,
        HorizontalOrdersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class KVPBottomSheetInjectorFactory implements KVPBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public KVPBottomSheetSubcomponent create(KVPBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new KVPBottomSheetInjector(componentImpl, injectorFragment);
        }

        private KVPBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for KVPBottomSheet. It sets the same four members as the other
     * bottom-sheet injectors.
     */
    private static final class KVPBottomSheetInjector implements KVPBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final KVPBottomSheetInjector self = this;

        private KVPBottomSheetInjector(AppComponentImpl componentImpl, KVPBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(KVPBottomSheet fragment) {
            injectKVPBottomSheet(fragment);
        }

        /**
         * All four members are set before return. A bottom sheet filled here never receives a
         * navigation tracker.
         */
        private KVPBottomSheet injectKVPBottomSheet(KVPBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This factory creates the injector for the listing categories filter.
     */
    private static final class LibraCategoriesFilterBuilder implements LibraListingCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingCategoriesFilterFragmentSubcomponent create(LibraListingCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingCategoriesFilterInjector(component, fragment);
        }
    }

  /**
   * Categories filter on the listing screen. It uses only the five base-fragment members, like the
   * other listing and sales injectors below.
   */
  private static final class LibraListingCategoriesFilterInjector implements LibraListingCategoriesFilterFragmentSubcomponent {
    private final LibraListingCategoriesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingCategoriesFilterFragment injectFragment(
        LibraListingCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingCategoriesFilterInjector(AppComponentImpl componentImpl,
        LibraListingCategoriesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the listing facet filters.
     */
    private static final class LibraFacetFiltersBuilder implements LibraListingFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingFacetFiltersFragmentSubcomponent create(LibraListingFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingFacetFiltersInjector(component, fragment);
        }
    }

  /**
   * Facet filters on the listing screen. This injector is separate from
   * BaseLibraFacetFiltersInjector and SalesLibraFacetFiltersInjector, so each facet screen type is
   * bound to its own injector.
   */
  private static final class LibraListingFacetFiltersInjector implements LibraListingFacetFiltersFragmentSubcomponent {
    private final LibraListingFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingFacetFiltersFragment injectFragment(
        LibraListingFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingFacetFiltersInjector(AppComponentImpl componentImpl,
        LibraListingFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the listing screen injector.
     */
    private static final class LibraListingBuilder implements LibraListingFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraListingBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingFragmentSubcomponent create(LibraListingFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingInjector(component, fragment);
        }
    }

  /**
   * Main listing screen. It receives only the base-fragment members.
   */
  private static final class LibraListingInjector implements LibraListingFragmentSubcomponent {
    private final LibraListingInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingFragment injectFragment(LibraListingFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingInjector(AppComponentImpl componentImpl, LibraListingFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the listing list-values filter.
     */
    private static final class LibraListValuesFilterBuilder implements LibraListingListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private LibraListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public LibraListingListValuesFilterFragmentSubcomponent create(LibraListingListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LibraListingListValuesFilterInjector(component, fragment);
        }
    }

  /**
   * Filter for list values on the listing screen. It uses the same five base members as the
   * categories filter.
   */
  private static final class LibraListingListValuesFilterInjector implements LibraListingListValuesFilterFragmentSubcomponent {
    private final LibraListingListValuesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private LibraListingListValuesFilterFragment injectFragment(
        LibraListingListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(LibraListingListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private LibraListingListValuesFilterInjector(AppComponentImpl componentImpl,
        LibraListingListValuesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * Paired with LoyaltyProgramFragmentInjector; a new injector per build call.
     */
    private static final class LoyaltyProgramFragmentSubcomponentBuilder implements LoyaltyProgramFragmentSubcomponent.Factory {
        @Override
        public LoyaltyProgramFragmentSubcomponent create(
                LoyaltyProgramFragment loyaltyProgramFragment) {
            Preconditions.checkNotNull(loyaltyProgramFragment);
            return new LoyaltyProgramFragmentInjector(componentImpl, loyaltyProgramFragment);
        }

        private final AppComponentImpl componentImpl;

        private LoyaltyProgramFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Same four base members, in the same order, as the questionnaire injector above. When the
     * base fragment gains a dependency, all injectors that call BaseFragmentMembersInjector need
     * the same new line.
     */
    private static final class LoyaltyProgramFragmentInjector implements LoyaltyProgramFragmentSubcomponent {
        /**
         * Mirrors the questionnaire injector line for line; only the fragment type differs.
         */
        private LoyaltyProgramFragment injectFragment(LoyaltyProgramFragment fragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(LoyaltyProgramFragment fragment) {
            injectFragment(fragment);
        }

        private final AppComponentImpl componentImpl;

        private final LoyaltyProgramFragmentInjector self = this;

        private LoyaltyProgramFragmentInjector(AppComponentImpl componentImpl,
                LoyaltyProgramFragment loyaltyProgramFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Paired with LoyaltyQuestionnaireFragmentInjector above. build returns a fresh injector on
     * every call, all of them tied to the same component.
     */
    private static final class LoyaltyQuestionnaireFragmentSubcomponentBuilder implements LoyaltyQuestionnaireFragmentSubcomponent.Factory {
        @Override
        public LoyaltyQuestionnaireFragmentSubcomponent create(
                LoyaltyQuestionnaireFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new LoyaltyQuestionnaireFragmentInjector(componentImpl, fragment);
        }

        private final AppComponentImpl componentImpl;

        private LoyaltyQuestionnaireFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Injector for LoyaltyQuestionnaireFragment. It keeps a reference to the component but not to
     * the fragment passed to its constructor. The fragment that gets filled is always the one
     * handed to inject.
     */
    private static final class LoyaltyQuestionnaireFragmentInjector implements LoyaltyQuestionnaireFragmentSubcomponent {
        /**
         * Sets the four members the base fragment declares and returns the same instance it was
         * given, filled in place. Each get() runs at the moment of injection, so whether two
         * fragments share one factory or tracker depends on how the component scopes that
         * provider, not on this method.
         */
        private LoyaltyQuestionnaireFragment injectFragment(LoyaltyQuestionnaireFragment fragment) {
            // The provider hands back a value that has to be cast to the type the setter expects.
            // If the component is rewired so the provider yields another type, this fails with
            // ClassCastException during inject, not at build time.
            BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            // Unlike the three lines above, no get() is called here. Whatever featureFlagsProvider returns
            // is handed to the fragment as is, so the cart is resolved when the fragment asks for
            // it, not fixed at the moment inject runs.
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
            return fragment;
        }

        @Override
        public void inject(LoyaltyQuestionnaireFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * The component every lookup goes through. It is final and set once in the constructor, so
         * an injector never switches components.
         */
        private final AppComponentImpl componentImpl;

        private final LoyaltyQuestionnaireFragmentInjector self = this;

        private LoyaltyQuestionnaireFragmentInjector(AppComponentImpl componentImpl,
                LoyaltyQuestionnaireFragment loyaltyQuestionnaireFragment) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Factory for the loyalty registration success subcomponent. Like every factory below, it
     * holds only the application component and builds a new injector on each create call. No
     * injector is reused across fragments.
     */
    private static final class LoyaltyRegistrationSuccessSubcomponentFactory implements LoyaltyRegistrationSuccessFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public LoyaltyRegistrationSuccessFragmentSubcomponent create(LoyaltyRegistrationSuccessFragment injectorFragment) {
            // This call runs on the argument before any injector is built, the same as in every
            // factory here.
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new LoyaltyRegistrationSuccessSubcomponent(componentImpl, injectorFragment);
        }

        /**
         * The constructor is private, so only code inside FragmentInjectors can create this
         * factory. The same holds for every factory and injector in this class.
         */
        private LoyaltyRegistrationSuccessSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the loyalty registration success screen. It sets the five base fragment fields.
   */
  private static final class LoyaltyRegistrationSuccessSubcomponent implements LoyaltyRegistrationSuccessFragmentSubcomponent {
    private final LoyaltyRegistrationSuccessSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private LoyaltyRegistrationSuccessFragment injectFragment(LoyaltyRegistrationSuccessFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final LoyaltyRegistrationSuccessFragment fragment) {
      injectFragment(fragment);
    }

    private LoyaltyRegistrationSuccessSubcomponent(AppComponentImpl appComponentImpl,
        LoyaltyRegistrationSuccessFragment loyaltyRegistrationSuccessFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    private static final class NavigationButtonsBottomSheetInjectorFactory implements NavigationButtonsBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public NavigationButtonsBottomSheetSubcomponent create(NavigationButtonsBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new NavigationButtonsBottomSheetInjector(componentImpl, injectorFragment);
        }

        private NavigationButtonsBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for NavigationButtonsBottomSheet. It sets four members and no
     * navigation tracker.
     */
    private static final class NavigationButtonsBottomSheetInjector
            implements NavigationButtonsBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NavigationButtonsBottomSheetInjector self = this;

        private NavigationButtonsBottomSheetInjector(
                AppComponentImpl componentImpl, NavigationButtonsBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NavigationButtonsBottomSheet fragment) {
            injectNavigationButtonsBottomSheet(fragment);
        }

        /**
         * This uses the same four calls and order as the other bottom-sheet injectors.
         */
        private NavigationButtonsBottomSheet injectNavigationButtonsBottomSheet(
                NavigationButtonsBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

  /**
   * Factory for the notification-center settings screen. Each call to create() returns a new
   * injector bound to the same AppComponentImpl.
   */
  private static final class NotificationCenterSettingsInjectorFactory implements NotificationCenterSettingsFragmentSubcomponent.Builder {
    private final AppComponentImpl componentImpl;

    @Override
    public NotificationCenterSettingsFragmentSubcomponent create(
        NotificationCenterSettingsFragment fragment) {
      // The fragment goes through Preconditions.checkNotNull before any injector is built. The
      // inject methods below do no such check of their own.
      Preconditions.checkNotNull(fragment);
      return new NotificationCenterSettingsFragmentInjector(componentImpl, fragment);
    }

    private NotificationCenterSettingsInjectorFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * Fills a NotificationCenterSettingsFragment with the same five base members, in the same
     * order, as ArticlesFragmentInjector.
     */
    private static final class NotificationCenterSettingsFragmentInjector
            implements NotificationCenterSettingsFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NotificationCenterSettingsFragmentInjector self = this;

        /**
         * The fragment argument is not kept; only the component is stored.
         */
        private NotificationCenterSettingsFragmentInjector(
                AppComponentImpl componentImpl, NotificationCenterSettingsFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NotificationCenterSettingsFragment fragment) {
            injectNotificationCenterSettingsFragment(fragment);
        }

        /**
         * All five members are set before this returns. The cast results follow the same rule as
         * in ArticlesFragmentInjector.
         */
        private NotificationCenterSettingsFragment injectNotificationCenterSettingsFragment(
                NotificationCenterSettingsFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This factory creates the notification settings injector.
     */
    private static final class NotificationSettingsBuilder implements NotificationSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private NotificationSettingsBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotificationSettingsInjector(component, fragment);
        }
    }

  /**
   * Notification settings screen. This is separate from the notification-center settings screen,
   * which has its own factory above.
   */
  private static final class NotificationSettingsInjector implements NotificationSettingsFragmentSubcomponent {
    private final NotificationSettingsInjector self = this;

    private final AppComponentImpl componentImpl;

    private NotificationSettingsFragment injectFragment(NotificationSettingsFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
      injectFragment(fragment);
    }

    private NotificationSettingsInjector(AppComponentImpl componentImpl,
        NotificationSettingsFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This builds NotificationsCenterFragmentInjector. The settings screen has its own factory,
     * NotificationCenterSettingsInjectorFactory.
     */
    private static final class NotificationsCenterSubcomponentFactory implements NotificationsCenterFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public NotificationsCenterFragmentSubcomponent create(NotificationsCenterFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new NotificationsCenterFragmentInjector(componentImpl, injectorFragment);
        }

        private NotificationsCenterSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a NotificationsCenterFragment with the same five base members, in the same order, as
     * ArticlesFragmentInjector.
     */
    private static final class NotificationsCenterFragmentInjector
            implements NotificationsCenterFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final NotificationsCenterFragmentInjector self = this;

        private NotificationsCenterFragmentInjector(
                AppComponentImpl componentImpl, NotificationsCenterFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(NotificationsCenterFragment fragment) {
            injectNotificationsCenterFragment(fragment);
        }

        /**
         * Every get() is called anew for this instance. Nothing from an earlier injection is
         * reused by this injector.
         */
        private NotificationsCenterFragment injectNotificationsCenterFragment(
                NotificationsCenterFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * The order-cancel dialog is wired apart from the order detail screen it belongs to; see
     * OrderDetailFragmentSubcomponentBuilder at the end.
     */
    private static final class OrderCancelDialogFragmentSubcomponentBuilder implements OrderCancelDialogFragmentSubcomponent.Factory {
        @Override
        public OrderCancelDialogFragmentSubcomponent create(
                OrderCancelDialogFragment orderCancelDialogFragment) {
            Preconditions.checkNotNull(orderCancelDialogFragment);
            return new OrderCancelDialogSubcomponent(componentImpl, orderCancelDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private OrderCancelDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The order cancel dialog receives only a view model factory, through BaseBottomSheetMembersInjector.
   */
  private static final class OrderCancelDialogSubcomponent implements OrderCancelDialogFragmentSubcomponent {
    private final OrderCancelDialogSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private OrderCancelDialogFragment injectOrderCancelDialogFragment(
        OrderCancelDialogFragment fragment) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(OrderCancelDialogFragment fragment) {
      injectOrderCancelDialogFragment(fragment);
    }

    private OrderCancelDialogSubcomponent(AppComponentImpl componentImpl,
        OrderCancelDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * Factory for OrderDetailFragment; the cancel dialog for an order is built by a separate
     * factory.
     */
    private static final class OrderDetailFragmentSubcomponentBuilder implements OrderDetailFragmentSubcomponent.Factory {
        @Override
        public OrderDetailFragmentSubcomponent create(OrderDetailFragment instance) {
            Preconditions.checkNotNull(instance);
            return new OrderDetailSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private OrderDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(OrderDetailFragment instance) {
            injectOrderDetailFragment(instance);
        }
    }

  /**
   * Named a builder but implements OrdersFragmentSubcomponent.Factory, so the method is create,
   * not build.
   */
  private static final class OrdersFragmentBuilder implements OrdersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public OrdersFragmentSubcomponent create(OrdersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // A new OrdersFragmentComponent is made per call. It keeps only the component, so the
      // fragment given here is not what injectMembers later fills.
      return new OrdersFragmentComponent(component, fragment);
    }

    private OrdersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Sets the same five base members as ArticlesFragmentInjector, in the same order, through
   * injectMembers.
   */
  private static final class OrdersFragmentComponent implements OrdersFragmentSubcomponent {
    private final OrdersFragmentComponent self = this;

    private final AppComponentImpl component;

    @Override
    public void inject(OrdersFragment fragment) {
      injectFields(fragment);
    }

    /**
     * When a member is added to these base-fragment setters, this list and the matching ones in
     * the other injectors need the same call.
     */
    private OrdersFragment injectFields(OrdersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(component).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(component).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(component));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(component).get());
      return instance;
    }

    /**
     * Only the component is kept; the OrdersFragment parameter is not stored.
     */
    private OrdersFragmentComponent(AppComponentImpl component, OrdersFragment ordersFragment) {
      this.component = component;
    }
  }

    private static final class PaymentTypeFragmentSubcomponentBuilder implements PaymentTypeFragmentSubcomponent.Factory {
        @Override
        public PaymentTypeFragmentSubcomponent create(PaymentTypeFragment paymentTypeFragment) {
            Preconditions.checkNotNull(paymentTypeFragment);
            return new PaymentTypeSubcomponent(componentImpl, paymentTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private PaymentTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Payment type screen: base members, preferences through PaymentTypeInjector, and a new
   * PaymentTypeAdapter.
   */
  private static final class PaymentTypeSubcomponent implements PaymentTypeFragmentSubcomponent {
    private final PaymentTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PaymentTypeFragment injectPaymentTypeFragment(PaymentTypeFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // Preferences arrive through PaymentTypeInjector, into the screen's own preferences field.
      PaymentTypeInjector.injectPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      // The adapter is created per injection by providePaymentTypePresenter.
      PaymentTypeInjector.injectAdapter(fragment, providePaymentTypePresenter());
      return fragment;
    }

    /**
     * Returns a PaymentTypeAdapter, not a presenter, built from the module's provided value; a new
     * instance is made on every call.
     */
    private PaymentTypeAdapter providePaymentTypePresenter() {
      return new PaymentTypeAdapter(ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
    }

    @Override
    public void inject(PaymentTypeFragment fragment) {
      injectPaymentTypeFragment(fragment);
    }

    private PaymentTypeSubcomponent(AppComponentImpl componentImpl,
        PaymentTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * The payment-verification, thank-you and web-payment screens each take a separate factory, so
     * each has its own dependency set.
     */
    private static final class PaymentVerificationFragmentSubcomponentBuilder implements PaymentVerificationFragmentSubcomponent.Factory {
        @Override
        public PaymentVerificationFragmentSubcomponent create(
                PaymentVerificationFragment paymentVerificationFragment) {
            Preconditions.checkNotNull(paymentVerificationFragment);
            return new PaymentVerificationSubcomponent(componentImpl, paymentVerificationFragment);
        }

        private final AppComponentImpl componentImpl;

        private PaymentVerificationFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Uses BaseFragmentMembersInjector and sets only four members; this screen receives no
   * AppPreferences.
   */
  private static final class PaymentVerificationSubcomponent implements PaymentVerificationFragmentSubcomponent {
    private final PaymentVerificationSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Only the four base members are set here: no preferences and no adapters.
     */
    private PaymentVerificationFragment injectPaymentVerificationFragment(
        PaymentVerificationFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(PaymentVerificationFragment fragment) {
      injectPaymentVerificationFragment(fragment);
    }

    private PaymentVerificationSubcomponent(AppComponentImpl componentImpl,
        PaymentVerificationFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class PickupDeliveryTypeFragmentSubcomponentBuilder implements PickupDeliveryTypeFragmentSubcomponent.Factory {
        @Override
        public PickupDeliveryTypeFragmentSubcomponent create(
                PickupDeliveryTypeFragment pickupDeliveryTypeFragment) {
            Preconditions.checkNotNull(pickupDeliveryTypeFragment);
            return new PickupDeliveryTypeSubcomponent(componentImpl, pickupDeliveryTypeFragment);
        }

        private final AppComponentImpl componentImpl;

        private PickupDeliveryTypeFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects PickupDeliveryTypeFragment with the four base members only; it receives no preferences
   * and no adapter.
   */
  private static final class PickupDeliveryTypeSubcomponent implements PickupDeliveryTypeFragmentSubcomponent {
    private final PickupDeliveryTypeSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PickupDeliveryTypeFragment injectPickupDeliveryTypeFragment(
        PickupDeliveryTypeFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(PickupDeliveryTypeFragment fragment) {
      injectPickupDeliveryTypeFragment(fragment);
    }

    private PickupDeliveryTypeSubcomponent(AppComponentImpl componentImpl,
        PickupDeliveryTypeFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class PickupMapFragmentSubcomponentBuilder implements PickupMapFragmentSubcomponent.Factory {
        @Override
        public PickupMapFragmentSubcomponent create(PickupMapFragment pickupMapFragment) {
            Preconditions.checkNotNull(pickupMapFragment);
            return new PickupMapSubcomponent(componentImpl, pickupMapFragment);
        }

        private final AppComponentImpl componentImpl;

        private PickupMapFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects PickupMapFragment with the base members plus two adapters created here, not taken from
   * the component.
   */
  private static final class PickupMapSubcomponent implements PickupMapFragmentSubcomponent {
    private final PickupMapSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PickupMapFragment injectPickupMapFragment(PickupMapFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // Both adapters are created with new on every injection, so each PickupMapFragment gets its
      // own pair rather than one shared across the graph.
      PickupMapAdaptersInjector.injectPickPointAdapter(fragment, new PickPointAdapter());
      PickupMapAdaptersInjector.injectFeaturedAdapter(fragment, new FeaturedAdapter());
      return fragment;
    }

    @Override
    public void inject(PickupMapFragment fragment) {
      injectPickupMapFragment(fragment);
    }

    private PickupMapSubcomponent(AppComponentImpl componentImpl, PickupMapFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the plastic certificate injector, which populates its fragment through
     * the bottom-sheet path.
     */
    private static final class PlasticGiftCertificateBuilder implements PlasticGiftCertificateInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private PlasticGiftCertificateBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public PlasticGiftCertificateInfoFragmentSubcomponent create(PlasticGiftCertificateInfoFragment fragment) {
            // The fragment is checked first. The injector built next keeps only the component, so
            // the factory call is the one point where the fragment itself is inspected.
            Preconditions.checkNotNull(fragment);
            return new PlasticGiftCertificateInfoInjector(component, fragment);
        }
    }

    /**
     * This injector holds only the app component. The fragment passed to the constructor is not
     * kept, so one injector can populate any instance handed to inject.
     */
    private static final class PlasticGiftCertificateInfoInjector implements PlasticGiftCertificateInfoFragmentSubcomponent {
        private final PlasticGiftCertificateInfoInjector self = this;

        private final AppComponentImpl component;

        private PlasticGiftCertificateInfoInjector(
                AppComponentImpl component,
                PlasticGiftCertificateInfoFragment fragment) {

            this.component = component;
        }

        /**
         * Although this type is named as a fragment, it is populated through the bottom-sheet
         * member injector. It therefore receives no navigation tracker. Switching to
         * BaseFragmentMembersInjector would add that fifth member.
         */
        private PlasticGiftCertificateInfoFragment injectPlasticGiftCertificateInfoFragment(PlasticGiftCertificateInfoFragment fragment) {
            // The cast must match the factory type that the bottom-sheet injector takes. A
            // mismatch fails here at runtime, and no member of the sheet is set.
            BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(component));
            BaseBottomSheetMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(component).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            return fragment;
        }

        @Override
        public void inject(PlasticGiftCertificateInfoFragment fragment) {
            // This populates the given sheet in place. The helper's return value is that same
            // instance, so it is not needed here.
            injectPlasticGiftCertificateInfoFragment(fragment);
        }
    }

    /**
     * Pop-up dialog fragment factory; one new subcomponent per build call.
     */
    private static final class PopUpDialogFragmentSubcomponentBuilder implements PopUpDialogFragmentSubcomponent.Factory {
        @Override
        public PopUpDialogFragmentSubcomponent create(PopUpDialogFragment popUpDialogFragment) {
            Preconditions.checkNotNull(popUpDialogFragment);
            return new PopUpDialogSubcomponent(componentImpl, popUpDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private PopUpDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The pop-up dialog receives only a view model factory, through BaseBottomSheetMembersInjector.
   */
  private static final class PopUpDialogSubcomponent implements PopUpDialogFragmentSubcomponent {
    private final PopUpDialogSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private PopUpDialogFragment injectPopUpDialogFragment(PopUpDialogFragment fragment) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(PopUpDialogFragment fragment) {
      injectPopUpDialogFragment(fragment);
    }

    private PopUpDialogSubcomponent(AppComponentImpl componentImpl, PopUpDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * The subcomponent interface for this banner comes from the subcomponents package rather than
     * app.di2; the Factory contract is the same.
     */
    private static final class PopupBottomSheetBannerSubcomponentBuilder implements PopupBottomSheetBannerSubcomponent.Factory {
        @Override
        public PopupBottomSheetBannerSubcomponent create(PopupBottomSheetBanner instance) {
            // This argument is named instance, as in several factories below; it is checked the
            // same way before construction.
            Preconditions.checkNotNull(instance);
            return new PopupBottomSheetBannerSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private PopupBottomSheetBannerSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The banner bottom sheet receives only a view model factory.
   */
  private static final class PopupBottomSheetBannerSubcomponentImpl implements PopupBottomSheetBannerSubcomponent {
    private final PopupBottomSheetBannerSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private PopupBottomSheetBanner injectPopupBottomSheetBanner(PopupBottomSheetBanner banner) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(banner, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return banner;
    }

    @Override
    public void inject(PopupBottomSheetBanner banner) {
      injectPopupBottomSheetBanner(banner);
    }

    private PopupBottomSheetBannerSubcomponentImpl(AppComponentImpl componentImpl,
        PopupBottomSheetBanner banner) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Builds the preorder cart subcomponent, separate from CartFragmentBuilder.
   */
  private static final class PreorderCartFragmentBuilder implements PreorderCartFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public PreorderCartFragmentSubcomponent create(PreorderCartFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreorderCartSubcomponent(component, fragment);
    }

    private PreorderCartFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class PreorderCartSubcomponent implements PreorderCartFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final PreorderCartSubcomponent self = this;

    private PreorderCartSubcomponent(
        AppComponentImpl componentImpl, PreorderCartFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private PreorderCartFragment injectFragment(PreorderCartFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(PreorderCartFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * Preorder coupons use their own subcomponent interface from the subcomponents package,
     * separate from the regular coupons sheet below.
     */
    private static final class PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder implements PreorderCouponsBottomSheetSubcomponent.Builder {
        @Override
        public PreorderCouponsBottomSheetSubcomponent create(
                PreorderCouponsBottomSheetDialogFragment preorderCouponsBottomSheetDialogFragment) {
            Preconditions.checkNotNull(preorderCouponsBottomSheetDialogFragment);
            return new PreorderCouponsBottomSheetSubcomponentImpl(componentImpl, preorderCouponsBottomSheetDialogFragment);
        }

        private final AppComponentImpl componentImpl;

        private PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The preorder coupons sheet receives only a view model factory, through
   * BaseBottomSheetMembersInjector.
   */
  private static final class PreorderCouponsBottomSheetSubcomponentImpl implements PreorderCouponsBottomSheetSubcomponent {
    private final PreorderCouponsBottomSheetSubcomponentImpl self = this;

    private final AppComponentImpl componentImpl;

    private PreorderCouponsBottomSheetDialogFragment injectPreorderCouponsBottomSheetDialogFragment(
        PreorderCouponsBottomSheetDialogFragment fragment) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(PreorderCouponsBottomSheetDialogFragment fragment) {
      injectPreorderCouponsBottomSheetDialogFragment(fragment);
    }

    private PreorderCouponsBottomSheetSubcomponentImpl(AppComponentImpl componentImpl,
        PreorderCouponsBottomSheetDialogFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

  /**
   * Builds the subcomponent for the preorders tab of favourites.
   */
  private static final class PreordersFragmentBuilder implements PreordersFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public PreordersFragmentSubcomponent create(PreordersFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreordersSubcomponent(component, fragment);
    }

    private PreordersFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Injects four members through BaseFragmentMembersInjector plus a ProductStatefulAdapter through
   * PreordersFragmentInjector. App preferences are not set here.
   */
  private static final class PreordersSubcomponent implements PreordersFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final PreordersSubcomponent self = this;

    private PreordersSubcomponent(AppComponentImpl componentImpl, PreordersFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private PreordersFragment injectFragment(PreordersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      // The adapter is injected last, after the shared members. createPreorderFactory builds it
      // anew on every inject call, so two fragments never share an adapter instance from here.
      PreordersFragmentInjector.injectAdapter(instance, createPreorderFactory());
      return instance;
    }

    /**
     * Builds a new ProductStatefulAdapter from the service that ServiceFactory provides for the
     * component's module, plus a new ProductSwipeBinder. Nothing is cached, so each call yields a
     * separate adapter and binder.
     */
    private ProductStatefulAdapter createPreorderFactory() {
      return new ProductStatefulAdapter(
          ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)),
          new ProductStatefulAdapter.ProductSwipeBinder());
    }

    @Override
    public void inject(PreordersFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * This factory creates the product screen injector.
     */
    private static final class ProductBuilder implements ProductFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ProductBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public ProductFragmentSubcomponent create(ProductFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ProductInjector(component, fragment);
        }
    }

  /**
   * Product screen injector. It sets the common base-fragment members.
   */
  private static final class ProductInjector implements ProductFragmentSubcomponent {
    private final ProductInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Base-class members are set first and the product-specific widget last. A failure while
     * creating the widget leaves the base members already assigned.
     */
    private ProductFragment injectFragment(ProductFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(ProductFragment fragment) {
      injectFragment(fragment);
    }

    private ProductInjector(AppComponentImpl componentImpl, ProductFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class ProductListFragmentSubcomponentBuilder implements ProductListFragmentSubcomponent.Builder {
        @Override
        public ProductListFragmentSubcomponent create(ProductListFragment productListFragment) {
            Preconditions.checkNotNull(productListFragment);
            return new ProductListSubcomponent(componentImpl, productListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ProductListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the product list screen. It sets the five base fragment fields.
   */
  private static final class ProductListSubcomponent implements ProductListFragmentSubcomponent {
    private final ProductListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ProductListFragment injectFragment(ProductListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ProductListFragment fragment) {
      injectFragment(fragment);
    }

    private ProductListSubcomponent(AppComponentImpl appComponentImpl,
        ProductListFragment productListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Builds the profile subcomponent with a single null check.
   */
  private static final class ProfileFragmentBuilder implements ProfileFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ProfileSubcomponent(component, fragment);
    }

    private ProfileFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Uses BaseFragmentMembersInjector and sets only four members. App preferences are not injected
   * here, so ProfileFragment gets no value for that member from this subcomponent.
   */
  private static final class ProfileSubcomponent implements ProfileFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final ProfileSubcomponent self = this;

    private ProfileSubcomponent(AppComponentImpl componentImpl, ProfileFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    /**
     * Covers view-model factory, navigation logger, analytics tracker and feature flags only;
     * there is no app-preferences step.
     */
    private ProfileFragment injectFragment(ProfileFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectFragment(fragment);
    }
  }

    /**
     * This factory creates the rate-product sheet injector.
     */
    private static final class RateProductSheetBuilder implements RateProductBottomSheetSubcomponent.Builder {
        private final AppComponentImpl component;

        private RateProductSheetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public RateProductBottomSheetSubcomponent create(RateProductBottomSheet sheet) {
            Preconditions.checkNotNull(sheet);
            return new RateProductBottomSheetInjector(component, sheet);
        }
    }

  /**
   * The rate-product sheet receives a single member, the view model factory, through
   * BaseBottomSheetMembersInjector. It gets no trackers, cart or preferences.
   */
  private static final class RateProductBottomSheetInjector implements RateProductBottomSheetSubcomponent {
    private final RateProductBottomSheetInjector self = this;

    private final AppComponentImpl componentImpl;

    private RateProductBottomSheet injectSheet(RateProductBottomSheet instance) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(RateProductBottomSheet sheet) {
      injectSheet(sheet);
    }

    private RateProductBottomSheetInjector(AppComponentImpl componentImpl,
        RateProductBottomSheet sheet) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class ReserveCartFragmentSubcomponentBuilder implements ReserveCartFragmentSubcomponent.Builder {
        @Override
        public ReserveCartFragmentSubcomponent create(ReserveCartFragment reserveCartFragment) {
            Preconditions.checkNotNull(reserveCartFragment);
            return new ReserveCartSubcomponent(componentImpl, reserveCartFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReserveCartFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the reserve cart screen. It sets the five base fragment fields.
   */
  private static final class ReserveCartSubcomponent implements ReserveCartFragmentSubcomponent {
    private final ReserveCartSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReserveCartFragment injectFragment(ReserveCartFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReserveCartFragment fragment) {
      injectFragment(fragment);
    }

    private ReserveCartSubcomponent(AppComponentImpl appComponentImpl,
        ReserveCartFragment reserveCartFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    private static final class ReserveCreationSuccessSubcomponentFactory implements ReserveCreationSuccessFragmentSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public ReserveCreationSuccessFragmentSubcomponent create(ReserveCreationSuccessFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new ReserveCreationSuccessFragmentInjector(componentImpl, injectorFragment);
        }

        private ReserveCreationSuccessSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a ReserveCreationSuccessFragment with the five base fragment members, in the fragment
     * order.
     */
    private static final class ReserveCreationSuccessFragmentInjector
            implements ReserveCreationSuccessFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final ReserveCreationSuccessFragmentInjector self = this;

        private ReserveCreationSuccessFragmentInjector(
                AppComponentImpl componentImpl, ReserveCreationSuccessFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(ReserveCreationSuccessFragment fragment) {
            injectReserveCreationSuccessFragment(fragment);
        }

        /**
         * The order of the five calls matches every other BaseFragmentMembersInjector use in this
         * file. Keep it aligned when adding a member.
         */
        private ReserveCreationSuccessFragment injectReserveCreationSuccessFragment(
                ReserveCreationSuccessFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * The reserve screens (detail, cart, list) each get their own factory. None shares an injector
     * with another.
     */
    private static final class ReserveDetailFragmentSubcomponentBuilder implements ReserveDetailFragmentSubcomponent.Builder {
        @Override
        public ReserveDetailFragmentSubcomponent create(ReserveDetailFragment reserveDetailFragment) {
            Preconditions.checkNotNull(reserveDetailFragment);
            return new ReserveDetailSubcomponent(componentImpl, reserveDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReserveDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the reserve detail screen. It uses the common fragment setters for four fields
   * and sets no preferences.
   */
  private static final class ReserveDetailSubcomponent implements ReserveDetailFragmentSubcomponent {
    private final ReserveDetailSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReserveDetailFragment injectFragment(ReserveDetailFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final ReserveDetailFragment fragment) {
      injectFragment(fragment);
    }

    private ReserveDetailSubcomponent(AppComponentImpl appComponentImpl,
        ReserveDetailFragment reserveDetailFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    private static final class ReservesListFragmentSubcomponentBuilder implements ReservesListFragmentSubcomponent.Factory {
        @Override
        public ReservesListFragmentSubcomponent create(ReservesListFragment reservesListFragment) {
            Preconditions.checkNotNull(reservesListFragment);
            return new ReservesListSubcomponent(componentImpl, reservesListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReservesListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the reserves list screen. It sets the five base fragment fields.
   */
  private static final class ReservesListSubcomponent implements ReservesListFragmentSubcomponent {
    private final ReservesListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReservesListFragment injectFragment(ReservesListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReservesListFragment fragment) {
      injectFragment(fragment);
    }

    private ReservesListSubcomponent(AppComponentImpl appComponentImpl,
        ReservesListFragment reservesListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    private static final class ReviewCreateFragmentSubcomponentBuilder implements ReviewCreateFragmentSubcomponent.Factory {
        @Override
        public ReviewCreateFragmentSubcomponent create(ReviewCreateFragment reviewCreateFragment) {
            Preconditions.checkNotNull(reviewCreateFragment);
            return new ReviewCreateSubcomponent(componentImpl, reviewCreateFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewCreateFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the review creation screen. It sets the five base fragment fields.
   */
  private static final class ReviewCreateSubcomponent implements ReviewCreateFragmentSubcomponent {
    private final ReviewCreateSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewCreateFragment injectFragment(ReviewCreateFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReviewCreateFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewCreateSubcomponent(AppComponentImpl appComponentImpl,
        ReviewCreateFragment reviewCreateFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * The review success screen is wired separately from review creation below, even though both
     * fragments live in the same package.
     */
    private static final class ReviewCreateSuccessFragmentSubcomponentBuilder implements ReviewCreateSuccessFragmentSubcomponent.Factory {
        @Override
        public ReviewCreateSuccessFragmentSubcomponent create(
                ReviewCreateSuccessFragment reviewCreateSuccessFragment) {
            Preconditions.checkNotNull(reviewCreateSuccessFragment);
            return new ReviewCreateSuccessSubcomponent(componentImpl, reviewCreateSuccessFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewCreateSuccessFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the review success screen. It sets the five base fragment fields.
   */
  private static final class ReviewCreateSuccessSubcomponent implements ReviewCreateSuccessFragmentSubcomponent {
    private final ReviewCreateSuccessSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewCreateSuccessFragment injectFragment(ReviewCreateSuccessFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(final ReviewCreateSuccessFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewCreateSuccessSubcomponent(AppComponentImpl appComponentImpl,
        ReviewCreateSuccessFragment reviewCreateSuccessFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

  /**
   * Builds the review-for-bonuses info subcomponent.
   */
  private static final class ReviewForBonusesInfoFragmentBuilder implements ReviewForBonusesInfoFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public ReviewForBonusesInfoFragmentSubcomponent create(ReviewForBonusesInfoFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ReviewForBonusesInfoSubcomponent(component, fragment);
    }

    private ReviewForBonusesInfoFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Uses BaseFragmentMembersInjector and sets only four members. As with ProfileSubcomponent, app
   * preferences are not injected here.
   */
  private static final class ReviewForBonusesInfoSubcomponent implements ReviewForBonusesInfoFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final ReviewForBonusesInfoSubcomponent self = this;

    private ReviewForBonusesInfoSubcomponent(
        AppComponentImpl componentImpl,
        ReviewForBonusesInfoFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private ReviewForBonusesInfoFragment injectFragment(
        ReviewForBonusesInfoFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(ReviewForBonusesInfoFragment fragment) {
      injectFragment(fragment);
    }
  }

    private static final class ReviewListFragmentSubcomponentBuilder implements ReviewListFragmentSubcomponent.Factory {
        @Override
        public ReviewListFragmentSubcomponent create(ReviewListFragment reviewListFragment) {
            Preconditions.checkNotNull(reviewListFragment);
            return new ReviewListSubcomponent(componentImpl, reviewListFragment);
        }

        private final AppComponentImpl componentImpl;

        private ReviewListFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injector for the review list. On top of the four common fragment fields, it sets a reviews
   * view-model factory and a service. It sets no preferences.
   */
  private static final class ReviewListSubcomponent implements ReviewListFragmentSubcomponent {
    private final ReviewListSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ReviewListFragment injectFragment(ReviewListFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(final ReviewListFragment fragment) {
      injectFragment(fragment);
    }

    private ReviewListSubcomponent(AppComponentImpl appComponentImpl,
        ReviewListFragment reviewListFragment) {
      this.componentImpl = appComponentImpl;
    }
  }

    /**
     * This factory creates the injector for the sales categories filter.
     */
    private static final class SalesCategoriesFilterBuilder implements SalesCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesCategoriesFilterFragmentSubcomponent create(SalesCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesCategoriesFilterInjector(component, fragment);
        }
    }

  /**
   * Categories filter on the sales screen. It uses the five base-fragment members.
   */
  private static final class SalesCategoriesFilterInjector implements SalesCategoriesFilterFragmentSubcomponent {
    private final SalesCategoriesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesCategoriesFilterFragment injectFragment(SalesCategoriesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesCategoriesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private SalesCategoriesFilterInjector(AppComponentImpl componentImpl,
        SalesCategoriesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the sales screen injector.
     */
    private static final class SalesBuilder implements SalesFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesFragmentSubcomponent create(SalesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesInjector(component, fragment);
        }
    }

  /**
   * Sales screen. It uses the five base-fragment members.
   */
  private static final class SalesInjector implements SalesFragmentSubcomponent {
    private final SalesInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesFragment injectFragment(SalesFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesFragment fragment) {
      injectFragment(fragment);
    }

    private SalesInjector(AppComponentImpl componentImpl, SalesFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the sales facet filters.
     */
    private static final class SalesLibraFacetFiltersBuilder implements SalesLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesLibraFacetFiltersFragmentSubcomponent create(SalesLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesLibraFacetFiltersInjector(component, fragment);
        }
    }

  /**
   * Facet filters on the sales screen. Its body matches the listing facet injector but is kept as
   * a separate type.
   */
  private static final class SalesLibraFacetFiltersInjector implements SalesLibraFacetFiltersFragmentSubcomponent {
    private final SalesLibraFacetFiltersInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesLibraFacetFiltersFragment injectFragment(SalesLibraFacetFiltersFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesLibraFacetFiltersFragment fragment) {
      injectFragment(fragment);
    }

    private SalesLibraFacetFiltersInjector(AppComponentImpl componentImpl,
        SalesLibraFacetFiltersFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the sales list-values filter.
     */
    private static final class SalesListValuesFilterBuilder implements SalesListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SalesListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SalesListValuesFilterFragmentSubcomponent create(SalesListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SalesListValuesFilterInjector(component, fragment);
        }
    }

  /**
   * Filter for list values on the sales screen. The field set is the same as the listing filter's,
   * but the type is distinct, so a change to one does not reach the other.
   */
  private static final class SalesListValuesFilterInjector implements SalesListValuesFilterFragmentSubcomponent {
    private final SalesListValuesFilterInjector self = this;

    private final AppComponentImpl componentImpl;

    private SalesListValuesFilterFragment injectFragment(SalesListValuesFilterFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SalesListValuesFilterFragment fragment) {
      injectFragment(fragment);
    }

    private SalesListValuesFilterInjector(AppComponentImpl componentImpl,
        SalesListValuesFilterFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class SaveCardInfoSubcomponentFactory implements SaveCardInfoBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SaveCardInfoBottomSheetSubcomponent create(SaveCardInfoBottomSheet bottomSheet) {
            dagger.internal.Preconditions.checkNotNull(bottomSheet);
            return new SaveCardInfoBottomSheetInjector(componentImpl, bottomSheet);
        }

        private SaveCardInfoSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet variant. It uses BaseBottomSheetMembersInjector and sets four members, with no
     * navigation tracker.
     */
    private static final class SaveCardInfoBottomSheetInjector
            implements SaveCardInfoBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SaveCardInfoBottomSheetInjector self = this;

        private SaveCardInfoBottomSheetInjector(
                AppComponentImpl componentImpl, SaveCardInfoBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SaveCardInfoBottomSheet fragment) {
            injectSaveCardInfoBottomSheet(fragment);
        }

        /**
         * The bottom-sheet order is view model factory, feature flags provider, preferences,
         * analytics tracker. This differs from the fragment injectors, where analytics comes
         * second and preferences last.
         */
        private SaveCardInfoBottomSheet injectSaveCardInfoBottomSheet(
                SaveCardInfoBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This factory creates the injector for the payment info screen.
     */
    private static final class SbpInfoBuilder implements SbpInfoFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SbpInfoBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SbpInfoFragmentSubcomponent create(SbpInfoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SbpInfoInjector(component, fragment);
        }
    }

  /**
   * The SBP info screen goes through BaseFragmentMembersInjector and receives four members. It
   * has no AppPreferences, unlike the base-fragment screens.
   */
  private static final class SbpInfoInjector implements SbpInfoFragmentSubcomponent {
    private final SbpInfoInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * These setters must match the fields on the common fragment type. Switching this screen to
     * BaseFragmentMembersInjector only works if it extends that base type.
     */
    private SbpInfoFragment injectFragment(SbpInfoFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      return instance;
    }

    @Override
    public void inject(SbpInfoFragment fragment) {
      injectFragment(fragment);
    }

    private SbpInfoInjector(AppComponentImpl componentImpl, SbpInfoFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class SearchAddressFragmentSubcomponentBuilder implements SearchAddressFragmentSubcomponent.Factory {
        @Override
        public SearchAddressFragmentSubcomponent create(
                SearchAddressFragment searchAddressFragment) {
            Preconditions.checkNotNull(searchAddressFragment);
            return new SearchAddressSubcomponent(componentImpl, searchAddressFragment);
        }

        private final AppComponentImpl componentImpl;

        private SearchAddressFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects SearchAddressFragment through BaseFragmentMembersInjector, preferences included.
   */
  private static final class SearchAddressSubcomponent implements SearchAddressFragmentSubcomponent {
    private final SearchAddressSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private SearchAddressFragment injectSearchAddressFragment(SearchAddressFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(fragment, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return fragment;
    }

    @Override
    public void inject(SearchAddressFragment fragment) {
      injectSearchAddressFragment(fragment);
    }

    private SearchAddressSubcomponent(AppComponentImpl componentImpl,
        SearchAddressFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * The search filter screens (categories, list values, facets) and the search screen itself
     * each have a separate factory. A filter fragment does not reuse the search screen's
     * subcomponent.
     */
    private static final class SearchCategoriesFilterFragmentSubcomponentBuilder implements SearchCategoriesFilterFragmentSubcomponent.Factory {
        @Override
        public SearchCategoriesFilterFragmentSubcomponent create(
                SearchCategoriesFilterFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchCategoriesFilterSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchCategoriesFilterFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchCategoriesFilterFragment searchCategoriesFilterFragment) {
            injectSearchCategoriesFilterFragment(searchCategoriesFilterFragment);
        }
    }

    private static final class SearchFacetFiltersFragmentSubcomponentBuilder implements SearchFacetFiltersFragmentSubcomponent.Factory {
        @Override
        public SearchFacetFiltersFragmentSubcomponent create(
                SearchFacetFiltersFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchFacetFiltersSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchFacetFiltersFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchFacetFiltersFragment searchFacetFiltersFragment) {
            injectSearchFacetFiltersFragment(searchFacetFiltersFragment);
        }
    }

    /**
     * Factory for SearchFragment; it is checked and built the same way as the filter factories
     * above.
     */
    private static final class SearchFragmentSubcomponentBuilder implements SearchFragmentSubcomponent.Factory {
        @Override
        public SearchFragmentSubcomponent create(SearchFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchFragment searchFragment) {
            injectSearchFragment(searchFragment);
        }
    }

    private static final class SearchListValuesFilterFragmentSubcomponentBuilder implements SearchListValuesFilterFragmentSubcomponent.Factory {
        @Override
        public SearchListValuesFilterFragmentSubcomponent create(
                SearchListValuesFilterFragment instance) {
            Preconditions.checkNotNull(instance);
            return new SearchListValuesFilterSubcomponentImpl(componentImpl, instance);
        }

        private final AppComponentImpl componentImpl;

        private SearchListValuesFilterFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }

        @Override
        public void inject(SearchListValuesFilterFragment searchListValuesFilterFragment) {
            injectSearchListValuesFilterFragment(searchListValuesFilterFragment);
        }
    }

    /**
     * This factory creates the search suggestion injector.
     */
    private static final class SearchSuggestionBuilder implements SearchSuggestionFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SearchSuggestionBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SearchSuggestionFragmentSubcomponent create(SearchSuggestionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchSuggestionInjector(component, fragment);
        }
    }

  /**
   * Search suggestion screen. It uses the five base-fragment members.
   */
  private static final class SearchSuggestionInjector implements SearchSuggestionFragmentSubcomponent {
    private final SearchSuggestionInjector self = this;

    private final AppComponentImpl componentImpl;

    private SearchSuggestionFragment injectFragment(SearchSuggestionFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SearchSuggestionFragment fragment) {
      injectFragment(fragment);
    }

    private SearchSuggestionInjector(AppComponentImpl componentImpl,
        SearchSuggestionFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class SeldeNexFragmentSubcomponentBuilder implements SeldeNexFragmentSubcomponent.Factory {
        @Override
        public SeldeNexFragmentSubcomponent create(SeldeNexFragment seldeNexFragment) {
            Preconditions.checkNotNull(seldeNexFragment);
            return new SeldeNexSubcomponentImpl(componentImpl, seldeNexFragment);
        }

        private final AppComponentImpl componentImpl;

        private SeldeNexFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    private static final class SeldeNexSubcomponentImpl implements SeldeNexFragmentSubcomponent {
        private final AppComponentImpl appComponent;

        /**
         * Fills the four base-fragment fields from the app component, then the bonus-card field.
         * The providers are read again on every call, so a repeated injection gets whatever they
         * return at that moment. A new EditTextMasker is built each time.
         */
        private SeldeNexFragment injectSeldeNexFragment(SeldeNexFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            // checkoutProvider holds an AnalyticsTracker2, which is what the analytics-tracker
            // slot receives.
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            // provideCartRepository returns a FeatureFlagsProvider built from the feature-flags
            // manager, and that value fills the feature-flags slot.
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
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
     * This factory creates the injector for the gift certificate type selection screen.
     */
    private static final class SelectGiftCertificateTypeBuilder implements SelectGiftCertificateTypeFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SelectGiftCertificateTypeBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SelectGiftCertificateTypeFragmentSubcomponent create(SelectGiftCertificateTypeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectGiftCertificateTypeInjector(component, fragment);
        }
    }

    /**
     * Injector for SelectGiftCertificateTypeFragment, using the five base fragment setters.
     */
    private static final class SelectGiftCertificateTypeInjector implements SelectGiftCertificateTypeFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SelectGiftCertificateTypeInjector self = this;

        @Override
        public void inject(SelectGiftCertificateTypeFragment fragment) {
            injectFragment(fragment);
        }

        private SelectGiftCertificateTypeFragment injectFragment(
                SelectGiftCertificateTypeFragment selectGiftCertificateTypeFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(selectGiftCertificateTypeFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(selectGiftCertificateTypeFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(selectGiftCertificateTypeFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(selectGiftCertificateTypeFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(selectGiftCertificateTypeFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return selectGiftCertificateTypeFragment;
        }

        private SelectGiftCertificateTypeInjector(AppComponentImpl component,
                                SelectGiftCertificateTypeFragment selectGiftCertificateTypeFragment) {
            this.component = component;
        }

    }

    /**
     * Factory for SellaRioFragment. The shop dialog opened from the map has its own factory above.
     */
    private static final class SellaRioFragmentSubcomponentBuilder implements SellaRioFragmentSubcomponent.Factory {
        @Override
        public SellaRioFragmentSubcomponent create(SellaRioFragment sellaRioFragment) {
            Preconditions.checkNotNull(sellaRioFragment);
            return new SellaRioSubcomponentImpl(componentImpl, sellaRioFragment);
        }

        private final AppComponentImpl componentImpl;

        private SellaRioFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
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
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(appComponent).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(appComponent).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(appComponent));
            // Both shop adapters are created new on every injection. Detailed and brief lists
            // never share an adapter between fragments or between repeated injections.
            ShopsMapFragmentMembersInjector.injectShopDetailedAdapter(instance, new ShopDetailedAdapter());
            ShopsMapFragmentMembersInjector.injectShopBriefAdapter(instance, new ShopBriefAdapter());
            return instance;
        }

        @Override
        public void inject(SellaRioFragment instance) {
            injectSellaRioFragment(instance);
        }
    }

    /**
     * ShopBottomSheetDialog is a dialog rather than a plain fragment, but it goes through the same
     * build-and-check path.
     */
    private static final class ShopBottomSheetDialogSubcomponentBuilder implements ShopBottomSheetDialogSubcomponent.Factory {
        @Override
        public ShopBottomSheetDialogSubcomponent create(ShopBottomSheetDialog shopBottomSheetDialog) {
            Preconditions.checkNotNull(shopBottomSheetDialog);
            return new ShopBottomSheetSubcomponent(componentImpl, shopBottomSheetDialog);
        }

        private final AppComponentImpl componentImpl;

        private ShopBottomSheetDialogSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * The shop bottom sheet gets its view model factory, feature flags and preferences from
   * BaseBottomSheetMembersInjector.
   */
  private static final class ShopBottomSheetSubcomponent implements ShopBottomSheetDialogSubcomponent {
    private final ShopBottomSheetSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ShopBottomSheetDialog injectShopBottomSheetDialog(ShopBottomSheetDialog dialog) {
      BaseBottomSheetMembersInjector.injectViewModelFactory(dialog, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      // A bottom sheet has no navigation tracker or analytics members here; only these two are
      // added beyond the factory.
      BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(dialog, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseBottomSheetMembersInjector.injectAppPreferences(dialog, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return dialog;
    }

    @Override
    public void inject(ShopBottomSheetDialog dialog) {
      injectShopBottomSheetDialog(dialog);
    }

    private ShopBottomSheetSubcomponent(AppComponentImpl componentImpl,
        ShopBottomSheetDialog dialog) {
      this.componentImpl = componentImpl;
    }
  }

  private static final class SignUpFragmentBuilder implements SignUpFragmentSubcomponent.Builder {
    private final AppComponentImpl component;

    @Override
    public SignUpFragmentSubcomponent create(SignUpFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SignUpSubcomponent(component, fragment);
    }

    private SignUpFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class SignUpSubcomponent implements SignUpFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final SignUpSubcomponent self = this;

    private SignUpSubcomponent(AppComponentImpl componentImpl, SignUpFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private SignUpFragment injectFragment(SignUpFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SignUpFragment fragment) {
      injectFragment(fragment);
    }
  }

    private static final class SimpleTextBottomSheetInjectorFactory implements SimpleTextBottomSheetSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SimpleTextBottomSheetSubcomponent create(SimpleTextBottomSheet injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new SimpleTextBottomSheetInjector(componentImpl, injectorFragment);
        }

        private SimpleTextBottomSheetInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Bottom-sheet injector for SimpleTextBottomSheet. It sets four members and no navigation
     * tracker.
     */
    private static final class SimpleTextBottomSheetInjector
            implements SimpleTextBottomSheetSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SimpleTextBottomSheetInjector self = this;

        private SimpleTextBottomSheetInjector(
                AppComponentImpl componentImpl, SimpleTextBottomSheet fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SimpleTextBottomSheet fragment) {
            injectSimpleTextBottomSheet(fragment);
        }

        /**
         * This uses the bottom-sheet order of view model factory, feature flags, preferences,
         * analytics tracker.
         */
        private SimpleTextBottomSheet injectSimpleTextBottomSheet(SimpleTextBottomSheet instance) {
            BaseBottomSheetMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseBottomSheetMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            BaseBottomSheetMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This factory creates the injector for the special offer categories filter.
     */
    private static final class SpecialOfferCategoriesFilterBuilder implements SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferCategoriesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailCategoriesFilterFragmentSubcomponent create(SpecialOfferDetailCategoriesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailCategoriesFilterInjector(component, fragment);
        }
    }

    /**
     * Injector for SpecialOfferDetailCategoriesFilterFragment, using the five base fragment
     * setters.
     */
    private static final class SpecialOfferDetailCategoriesFilterInjector implements SpecialOfferDetailCategoriesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailCategoriesFilterInjector self = this;

        @Override
        public void inject(SpecialOfferDetailCategoriesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailCategoriesFilterFragment injectFragment(
                SpecialOfferDetailCategoriesFilterFragment specialOfferDetailCategoriesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(specialOfferDetailCategoriesFilterFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(specialOfferDetailCategoriesFilterFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(specialOfferDetailCategoriesFilterFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(specialOfferDetailCategoriesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(specialOfferDetailCategoriesFilterFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailCategoriesFilterFragment;
        }

        private SpecialOfferDetailCategoriesFilterInjector(AppComponentImpl component,
                                SpecialOfferDetailCategoriesFilterFragment specialOfferDetailCategoriesFilterFragment) {
            this.component = component;
        }

    }

    /**
     * This factory creates the special offer detail injector.
     */
    private static final class SpecialOfferDetailBuilder implements SpecialOfferDetailFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferDetailBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailFragmentSubcomponent create(SpecialOfferDetailFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailInjector(component, fragment);
        }
    }

  /**
   * Fills a SpecialOfferDetailFragment with the five base-fragment members: view model factory,
   * navigation tracker, analytics tracker, cart provider and preferences.
   */
  private static final class SpecialOfferDetailInjector implements SpecialOfferDetailFragmentSubcomponent {
    private final SpecialOfferDetailInjector self = this;

    private final AppComponentImpl componentImpl;

    /**
     * Each provider is read with get() at the moment of injection. Calling inject again on the
     * same fragment replaces every field with whatever the providers return then. The casts tie
     * each raw provider result to the setter's type, so a provider that yields another type fails
     * here with a ClassCastException.
     */
    private SpecialOfferDetailFragment injectFragment(SpecialOfferDetailFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      // The feature flags provider is passed exactly as featureFlagsProvider returns it, without a get() call.
      // The fragment receives that object itself, not a value taken from it.
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(SpecialOfferDetailFragment fragment) {
      injectFragment(fragment);
    }

    private SpecialOfferDetailInjector(AppComponentImpl componentImpl,
        SpecialOfferDetailFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * This factory creates the injector for the special offer facet filters.
     */
    private static final class SpecialOfferLibraFacetFiltersBuilder implements SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferLibraFacetFiltersBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent create(SpecialOfferDetailLibraFacetFiltersFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailLibraFacetFiltersInjector(component, fragment);
        }
    }

    /**
     * Injector for SpecialOfferDetailLibraFacetFiltersFragment. It matches
     * CatalogLibraFacetFiltersInjector step for step, each member read from the held component.
     */
    private static final class SpecialOfferDetailLibraFacetFiltersInjector implements SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailLibraFacetFiltersInjector self = this;

        @Override
        public void inject(SpecialOfferDetailLibraFacetFiltersFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailLibraFacetFiltersFragment injectFragment(
                SpecialOfferDetailLibraFacetFiltersFragment specialOfferDetailLibraFacetFiltersFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(specialOfferDetailLibraFacetFiltersFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailLibraFacetFiltersFragment;
        }

        private SpecialOfferDetailLibraFacetFiltersInjector(AppComponentImpl component,
                                SpecialOfferDetailLibraFacetFiltersFragment specialOfferDetailLibraFacetFiltersFragment) {
            this.component = component;
        }

    }

    /**
     * This factory creates the injector for the special offer list-values filter.
     */
    private static final class SpecialOfferListValuesFilterBuilder implements SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private SpecialOfferListValuesFilterBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public SpecialOfferDetailListValuesFilterFragmentSubcomponent create(SpecialOfferDetailListValuesFilterFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SpecialOfferDetailListValuesFilterInjector(component, fragment);
        }
    }

    /**
     * Injector for SpecialOfferDetailListValuesFilterFragment, using the five base fragment
     * setters.
     */
    private static final class SpecialOfferDetailListValuesFilterInjector implements SpecialOfferDetailListValuesFilterFragmentSubcomponent {

        private final AppComponentImpl component;
        private final SpecialOfferDetailListValuesFilterInjector self = this;

        @Override
        public void inject(SpecialOfferDetailListValuesFilterFragment fragment) {
            injectFragment(fragment);
        }

        private SpecialOfferDetailListValuesFilterFragment injectFragment(
                SpecialOfferDetailListValuesFilterFragment specialOfferDetailListValuesFilterFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(specialOfferDetailListValuesFilterFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(specialOfferDetailListValuesFilterFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(specialOfferDetailListValuesFilterFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(specialOfferDetailListValuesFilterFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(specialOfferDetailListValuesFilterFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return specialOfferDetailListValuesFilterFragment;
        }

        private SpecialOfferDetailListValuesFilterInjector(AppComponentImpl component,
                                SpecialOfferDetailListValuesFilterFragment specialOfferDetailListValuesFilterFragment) {
            this.component = component;
        }

    }

  /**
   * Implements a Factory interface, so the method is create, not build.
   */
  private static final class StaticPageFragmentBuilder implements StaticPageFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public StaticPageFragmentSubcomponent create(StaticPageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StaticPageSubcomponent(component, fragment);
    }

    private StaticPageFragmentBuilder(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Same five members and same helper as CloudPaymentWebViewSubcomponent.
   */
  private static final class StaticPageSubcomponent implements StaticPageFragmentSubcomponent {
    private final AppComponentImpl componentImpl;

    private final StaticPageSubcomponent self = this;

    private StaticPageSubcomponent(AppComponentImpl componentImpl, StaticPageFragment fragmentArg) {
      this.componentImpl = componentImpl;
    }

    private StaticPageFragment injectFragment(StaticPageFragment instance) {
      BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
      BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
      return instance;
    }

    @Override
    public void inject(StaticPageFragment fragment) {
      injectFragment(fragment);
    }
  }

    private static final class SuggestIdeaInjectorFactory implements SuggestIdeaFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public SuggestIdeaFragmentSubcomponent create(SuggestIdeaFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new SuggestIdeaFragmentInjector(componentImpl, injectorFragment);
        }

        private SuggestIdeaInjectorFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a SuggestIdeaFragment with the five base fragment members.
     */
    private static final class SuggestIdeaFragmentInjector implements SuggestIdeaFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final SuggestIdeaFragmentInjector self = this;

        private SuggestIdeaFragmentInjector(
                AppComponentImpl componentImpl, SuggestIdeaFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(SuggestIdeaFragment fragment) {
            injectSuggestIdeaFragment(fragment);
        }

        /**
         * This uses the same call order as the other BaseFragmentMembersInjector uses.
         */
        private SuggestIdeaFragment injectSuggestIdeaFragment(SuggestIdeaFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
        }
    }

    /**
     * This factory creates the injector for the test widget screen.
     */
    private static final class TestWidgetBuilder implements TestWidgetFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        private TestWidgetBuilder(AppComponentImpl component) {
            this.component = component;
        }

        @Override
        public TestWidgetFragmentSubcomponent create(TestWidgetFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new TestWidgetInjector(component, fragment);
        }
    }

    /**
     * Injector for TestWidgetFragment. It receives the same five members as any other base
     * fragment here.
     */
    private static final class TestWidgetInjector implements TestWidgetFragmentSubcomponent {

        private final AppComponentImpl component;
        private final TestWidgetInjector self = this;

        @Override
        public void inject(TestWidgetFragment fragment) {
            injectFragment(fragment);
        }

        private TestWidgetFragment injectFragment(TestWidgetFragment testWidgetFragment) {
            BaseFragmentMembersInjector.injectViewModelFactory(testWidgetFragment, AppComponentImpl.viewModelFactoryProvider(component).get());
            BaseFragmentMembersInjector.injectNavigationTracker(testWidgetFragment, AppComponentImpl.navigationTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(testWidgetFragment, AppComponentImpl.analyticsTrackerProvider(component).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(testWidgetFragment, AppComponentImpl.featureFlagsProvider(component));
            BaseFragmentMembersInjector.injectAppPreferences(testWidgetFragment, AppComponentImpl.appPreferencesProvider(component).get());
            return testWidgetFragment;
        }

        private TestWidgetInjector(AppComponentImpl component,
                                TestWidgetFragment testWidgetFragment) {
            this.component = component;
        }

    }

    private static final class ThankYouFragmentSubcomponentBuilder implements ThankYouFragmentSubcomponent.Factory {
        @Override
        public ThankYouFragmentSubcomponent create(ThankYouFragment thankYouFragment) {
            Preconditions.checkNotNull(thankYouFragment);
            return new ThankYouSubcomponent(componentImpl, thankYouFragment);
        }

        private final AppComponentImpl componentImpl;

        private ThankYouFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects ThankYouFragment with the four BaseFragmentMembersInjector members and nothing else.
   */
  private static final class ThankYouSubcomponent implements ThankYouFragmentSubcomponent {
    private final ThankYouSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private ThankYouFragment injectThankYouFragment(ThankYouFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(ThankYouFragment fragment) {
      injectThankYouFragment(fragment);
    }

    private ThankYouSubcomponent(AppComponentImpl componentImpl, ThankYouFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    /**
     * Factory for WantToReadCollectionDetailFragment.
     */
    private static final class WantToReadCollectionDetailFragmentSubcomponentBuilder implements WantToReadCollectionDetailFragmentSubcomponent.Factory {
        @Override
        public WantToReadCollectionDetailFragmentSubcomponent create(
                WantToReadCollectionDetailFragment wantToReadCollectionDetailFragment) {
            Preconditions.checkNotNull(wantToReadCollectionDetailFragment);
            return new WantToReadCollectionDetailSubcomponent(componentImpl, wantToReadCollectionDetailFragment);
        }

        private final AppComponentImpl componentImpl;

        private WantToReadCollectionDetailFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects the collection detail fragment with the base members, a new ProductAdapter and a
   * separate module-provided dependency.
   */
  private static final class WantToReadCollectionDetailSubcomponent implements WantToReadCollectionDetailFragmentSubcomponent {
    private final WantToReadCollectionDetailSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private WantToReadCollectionDetailFragment injectWantToReadCollectionDetailFragment(
        WantToReadCollectionDetailFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      // Each injection builds a new ProductAdapter, so two instances of this fragment never share
      // an adapter, and injecting the same fragment again hands it a different one.
      WantToReadInjector.injectAdapter(fragment, productAdapter());
      // ServiceFactory.provideService is called here and again inside productAdapter(), so the fragment
      // and its adapter each get their own result; whether the two are the same object is up to
      // ServiceFactory.
      WantToReadInjector.injectAdapterDependency(fragment, ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
      return fragment;
    }

    /**
     * Returns a new adapter on every call; nothing caches it in this subcomponent.
     */
    private ProductAdapter productAdapter() {
      return new ProductAdapter(ServiceFactory.provideService(AppComponentImpl.appModule(componentImpl)));
    }

    @Override
    public void inject(WantToReadCollectionDetailFragment fragment) {
      injectWantToReadCollectionDetailFragment(fragment);
    }

    private WantToReadCollectionDetailSubcomponent(AppComponentImpl componentImpl,
        WantToReadCollectionDetailFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class WebPaymentFragmentSubcomponentBuilder implements WebPaymentFragmentSubcomponent.Factory {
        @Override
        public WebPaymentFragmentSubcomponent create(WebPaymentFragment webPaymentFragment) {
            Preconditions.checkNotNull(webPaymentFragment);
            return new WebPaymentSubcomponent(componentImpl, webPaymentFragment);
        }

        private final AppComponentImpl componentImpl;

        private WebPaymentFragmentSubcomponentBuilder(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

  /**
   * Injects WebPaymentFragment with the four BaseFragmentMembersInjector members and nothing else.
   */
  private static final class WebPaymentSubcomponent implements WebPaymentFragmentSubcomponent {
    private final WebPaymentSubcomponent self = this;

    private final AppComponentImpl componentImpl;

    private WebPaymentFragment injectWebPaymentFragment(WebPaymentFragment fragment) {
      BaseFragmentMembersInjector.injectViewModelFactory(fragment, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectNavigationTracker(fragment, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
      BaseFragmentMembersInjector.injectFeatureFlagsProvider(fragment, AppComponentImpl.featureFlagsProvider(componentImpl));
      return fragment;
    }

    @Override
    public void inject(WebPaymentFragment fragment) {
      injectWebPaymentFragment(fragment);
    }

    private WebPaymentSubcomponent(AppComponentImpl componentImpl, WebPaymentFragment fragment) {
      this.componentImpl = componentImpl;
    }
  }

    private static final class WebViewSubcomponentFactory implements WebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl componentImpl;

        @Override
        public WebViewFragmentSubcomponent create(WebViewFragment injectorFragment) {
            dagger.internal.Preconditions.checkNotNull(injectorFragment);
            return new WebViewFragmentInjector(componentImpl, injectorFragment);
        }

        private WebViewSubcomponentFactory(AppComponentImpl componentImpl) {
            this.componentImpl = componentImpl;
        }
    }

    /**
     * Fills a WebViewFragment with the five base fragment members. It draws them only from the
     * stored component.
     */
    private static final class WebViewFragmentInjector implements WebViewFragmentSubcomponent {
        private final AppComponentImpl componentImpl;

        private final WebViewFragmentInjector self = this;

        private WebViewFragmentInjector(
                AppComponentImpl componentImpl, WebViewFragment fragmentParam) {
            this.componentImpl = componentImpl;
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectWebViewFragment(fragment);
        }

        /**
         * All members are set before the instance is returned. The fragment's own code must not
         * read them before inject has run.
         */
        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
            BaseFragmentMembersInjector.injectViewModelFactory(instance, AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectNavigationTracker(instance, AppComponentImpl.navigationTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.analyticsTrackerProvider(componentImpl).get());
            BaseFragmentMembersInjector.injectFeatureFlagsProvider(instance, AppComponentImpl.featureFlagsProvider(componentImpl));
            BaseFragmentMembersInjector.injectAppPreferences(instance, AppComponentImpl.appPreferencesProvider(componentImpl).get());
            return instance;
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
            // The application is checked by Preconditions.checkNotNull before any module or component is built.
            dagger.internal.Preconditions.checkNotNull(application);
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
        private javax.inject.Provider<app.di2.SelectLocationFragmentSubcomponent.Factory> selectLocationFragmentSubcomponentFactoryProvider;
        /**
         * Holder for the view model factory. The ArticlesFragment subcomponent casts its value to
         * ViewModelProvider.Factory, so whatever is bound here must implement that interface.
         */
        private javax.inject.Provider<viewmodel.ViewModelFactory> viewModelFactoryProvider;
        private javax.inject.Provider<app.di2.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingFragmentSubcomponent.Factory> onboardingFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory> onboardingNotificationsFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingSignInFragmentSubcomponent.Factory> onboardingSignInFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.OnboardingLocationFragmentSubcomponent.Factory> onboardingLocationFragmentSubcomponentFactoryProvider;
        /**
         * The application and the Android Context below have separate holders. Code that needs
         * only a Context should depend on contextProvider, not on the application type.
         */
        private javax.inject.Provider<ChitaiGorodApplication> chitaiGorodApplicationProvider;
        /**
         * Context is held apart from ChitaiGorodApplication, so a consumer can be wired without
         * reference to the concrete application class.
         */
        private javax.inject.Provider<Context> contextProvider;
        private javax.inject.Provider<app.di2.SelectLocationCountryFragmentSubcomponent.Factory> selectLocationCountryFragmentSubcomponentFactoryProvider;
        private javax.inject.Provider<app.di2.SplashFragmentSubcomponent.Factory> splashFragmentSubcomponentFactoryProvider;
        /**
         * First of three OkHttpClient holders. This one, authorizationOkHttpClientProvider and
         * apiOkHttpClientProvider all have the same type. A new consumer must pick the holder by
         * field name, because the type alone cannot tell them apart.
         */
        private javax.inject.Provider<OkHttpClient> okHttpClientProvider;
        private javax.inject.Provider<analytics2.AppAnalyticsManager> analyticsTrackerProvider;
        private javax.inject.Provider<ChitaiGorodEventApiService> chitaiGorodEventApiServiceProvider;
        /**
         * Second OkHttpClient holder, with the same type as okHttpClientProvider and
         * apiOkHttpClientProvider. Swapping one for another still compiles, so a mix-up would not
         * show at build time.
         */
        private javax.inject.Provider<OkHttpClient> authorizationOkHttpClientProvider;
        private javax.inject.Provider<app.di2.StartActivitySubcomponent.Factory> startActivitySubcomponentFactoryProvider;
        /**
         * Third OkHttpClient holder. Like the other two, it is told apart only by its field name.
         */
        private javax.inject.Provider<OkHttpClient> apiOkHttpClientProvider;
        /**
         * Holder for the main API service. The file and event API services each have their own
         * holder, with distinct types.
         */
        private javax.inject.Provider<ChitaiGorodApiService> chitaiGorodApiServiceProvider;
        /**
         * Holder for the main error handler. It is declared once, so every consumer wired from
         * this component gets its handler through this one field.
         */
        private javax.inject.Provider<MainErrorHandler> mainErrorHandlerProvider;

        private javax.inject.Provider<app.di2.ActiveSessionsFragmentSubcomponent.Builder> activeSessionsProvider; 
        private javax.inject.Provider<app.di2.AuthFragmentSubcomponent.Builder> authProvider;
        private javax.inject.Provider<app.di2.AuthGetSMSCodeFragmentSubcomponent.Builder> authGetSmsCodeProvider; 
        private javax.inject.Provider<app.di2.BookAsGiftBottomSheetSubcomponent.Factory> bookAsGiftBottomSheetProvider;
        private javax.inject.Provider<app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory> bookAsGiftRulesBottomSheetProvider;
        private javax.inject.Provider<app.di2.BookmarksFragmentSubcomponent.Builder> bookmarksProvider;    
        private javax.inject.Provider<app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent.Builder> buyGiftCertificatePaymentTypeProvider;
        private javax.inject.Provider<app.di2.CartFragmentSubcomponent.Builder> cartProvider;
        private javax.inject.Provider<app.di2.CatalogCategoriesFilterFragmentSubcomponent.Builder> catalogCategoriesFilterProvider;
        private javax.inject.Provider<app.di2.CatalogFragmentSubcomponent.Builder> catalogProvider;
        private javax.inject.Provider<app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory> catalogLibraFacetFiltersProvider;
        private javax.inject.Provider<app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory> catalogListValuesFilterProvider;
        private javax.inject.Provider<app.di2.CatalogSectionFragmentSubcomponent.Factory> catalogSectionProvider;
        private javax.inject.Provider<app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory> catalogSectionLibraFacetFiltersProvider;     
        private javax.inject.Provider<app.di2.ConfirmationFragmentSubcomponent.Factory> confirmationProvider;
        private javax.inject.Provider<app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory> constructorCategoriesFilterProvider;
        private javax.inject.Provider<app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory> constructorFacetFiltersProvider;
        private javax.inject.Provider<app.di2.ConstructorFragmentSubcomponent.Factory> constructorProvider;
        private javax.inject.Provider<app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory> constructorListValuesFilterProvider;
        private javax.inject.Provider<app.di2.ContactsFragmentSubcomponent.Factory> contactsProvider;      
        private javax.inject.Provider<app.di2.DeliveryCourierFragmentSubcomponent.Builder> deliveryCourierProvider;
        private javax.inject.Provider<app.di2.DeliveryPostFragmentSubcomponent.Builder> deliveryPostProvider;
        private javax.inject.Provider<app.di2.DeliveryTypeFragmentSubcomponent.Builder> deliveryTypeProvider; 
        private javax.inject.Provider<app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory> electronicGiftCertificateInfoProvider;
        private javax.inject.Provider<app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory> expressDeliveryBottomSheetProvider; 
        private javax.inject.Provider<app.di2.FavouritesFragmentSubcomponent.Builder> favouritesProvider;
        private javax.inject.Provider<app.di2.FirebaseMessagingServiceSubcomponent.Factory> firebaseMessagingServiceProvider;
        private javax.inject.Provider<app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory> giftCertificateCheckoutProvider;
        private javax.inject.Provider<app.di2.GiftCertificateInputFragmentSubcomponent.Factory> giftCertificateInputProvider;
        private javax.inject.Provider<app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory> giftCertificateManualValueProvider;
        private javax.inject.Provider<app.di2.GiftCertificateOrderDetailFragmentSubcomponent.Factory> giftCertificateOrderDetailProvider;
        private javax.inject.Provider<app.di2.GiftCertificateReadyFragmentSubcomponent.Factory> giftCertificateReadyProvider;
        private javax.inject.Provider<app.di2.GiftReceiverContactsFragmentSubcomponent.Factory> giftReceiverContactsProvider;
        private javax.inject.Provider<app.di2.HMSMessagingServiceSubcomponent.Factory> hmsMessagingServiceProvider;
        private javax.inject.Provider<app.di2.KVPBottomSheetSubcomponent.Factory> kvpBottomSheetProvider;      
        private javax.inject.Provider<app.di2.NavigationButtonsBottomSheetSubcomponent.Factory> navigationButtonsBottomSheetProvider;     
        private javax.inject.Provider<app.di2.PaymentTypeFragmentSubcomponent.Factory> paymentTypeProvider;
        private javax.inject.Provider<app.di2.PaymentVerificationFragmentSubcomponent.Factory> paymentVerificationProvider;
        private javax.inject.Provider<app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory> pickupDeliveryTypeProvider;
        private javax.inject.Provider<app.di2.PickupMapFragmentSubcomponent.Factory> pickupMapProvider;
        private javax.inject.Provider<app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory> plasticGiftCertificateInfoProvider; 
        private javax.inject.Provider<app.di2.PreorderCartFragmentSubcomponent.Builder> preorderCartProvider;
        private javax.inject.Provider<app.di2.PreordersFragmentSubcomponent.Builder> preordersProvider;
        private javax.inject.Provider<app.di2.ProductListFragmentSubcomponent.Builder> productListProvider; 
        private javax.inject.Provider<app.di2.ReserveCartFragmentSubcomponent.Builder> reserveCartProvider; 
        private javax.inject.Provider<app.di2.ReservesListFragmentSubcomponent.Factory> reservesListProvider;
        private javax.inject.Provider<app.di2.ReviewCreateFragmentSubcomponent.Factory> reviewCreateProvider;
        private javax.inject.Provider<app.di2.ReviewCreateSuccessFragmentSubcomponent.Factory> reviewCreateSuccessProvider;
        private javax.inject.Provider<app.di2.ReviewForBonusesInfoFragmentSubcomponent.Builder> reviewForBonusesInfoProvider;
        private javax.inject.Provider<app.di2.ReviewListFragmentSubcomponent.Factory> reviewListProvider;     
        private javax.inject.Provider<app.di2.SearchAddressFragmentSubcomponent.Factory> searchAddressProvider;     
        private javax.inject.Provider<app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory> selectGiftCertificateTypeProvider;
        private javax.inject.Provider<app.di2.ShopBottomSheetDialogSubcomponent.Factory> shopBottomSheetDialogProvider; 
        private javax.inject.Provider<app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory> specialOfferDetailCategoriesFilterProvider;    
        private javax.inject.Provider<app.di2.TestWidgetFragmentSubcomponent.Factory> testWidgetProvider;
        private javax.inject.Provider<app.di2.ThankYouFragmentSubcomponent.Factory> thankYouProvider;
        private javax.inject.Provider<app.di2.WantToReadCollectionDetailFragmentSubcomponent.Factory> wantToReadCollectionDetailProvider;
        private javax.inject.Provider<app.di2.WebPaymentFragmentSubcomponent.Factory> webPaymentProvider;

        private javax.inject.Provider<app.repository.ActiveSessionsRepository> activeSessionsRepositoryProvider;
        private javax.inject.Provider<app.activesessions.ActiveSessionsViewModel> activeSessionsViewModelProvider;
        private javax.inject.Provider<app.repository.PhoneMaskLoader> phoneMaskLoaderProvider;
        private javax.inject.Provider<app.repository.CityRepository> cityRepositoryProvider;
        private javax.inject.Provider<app.validation.FormValidator> formValidatorProvider;
        private javax.inject.Provider<app.auth.AuthViewModel> authViewModelProvider;
        private javax.inject.Provider<app.repository.SeldeNexRepository> seldeNexRepositoryProvider;
        private javax.inject.Provider<app.seldenex.SeldeNexViewModel> seldeNexViewModelProvider;
        private javax.inject.Provider<app.bonus.BonusTransactionListViewModel> bonusTransactionListViewModelProvider;
        private javax.inject.Provider<app.repository.BookSeriesRepository> bookSeriesRepositoryProvider;
        private javax.inject.Provider<app.repository.CartRepository> cartRepositoryProvider;
        private javax.inject.Provider<app.repository.BookmarksRepository> bookmarksRepositoryProvider;
        private javax.inject.Provider<app.repository.SubscriptionRepository> subscriptionRepositoryProvider;
        private javax.inject.Provider<app.repository.PreorderRepository> preorderRepositoryProvider;
        private javax.inject.Provider<app.productstate.ProductStateController> productStateControllerProvider;
        private javax.inject.Provider<app.bookseries2.BookSeriesViewModel> bookSeriesViewModelProvider;
        private javax.inject.Provider<app.repository.BriroRenRepository> briroRenRepositoryProvider;
        private javax.inject.Provider<briroren.history.QuizHistoryViewModel> quizHistoryViewModelProvider;
        private javax.inject.Provider<auth2.AuthGateViewModel> authGateViewModelProvider;
        private javax.inject.Provider<app.productstate.OrderIdSet> orderIdSetProvider;
        private javax.inject.Provider<app.repository.CertificateRepository> certificateRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel> giftCertificateOrderDetailViewModelProvider;
        private javax.inject.Provider<auth2.GiftCertificateReadyViewModel> giftCertificateReadyViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartItemsMapper> cartItemsMapperProvider;
        private javax.inject.Provider<app.repository.RecentlyViewedRepository> recentlyViewedRepositoryProvider;
        private javax.inject.Provider<app.repository.CouponStateLoader> couponStateLoaderProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartItemsChecker> cartItemsCheckerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartViewModel> cartViewModelProvider;
        private javax.inject.Provider<app.cart.coupon.CouponViewModel> couponViewModelProvider;
        private javax.inject.Provider<app.repository.GiftWrapRepository> giftWrapRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel> bookAsGiftViewModelProvider;
        private javax.inject.Provider<app.productstate.CategoryTree> categoryTreeProvider;
        private javax.inject.Provider<app.repository.CatalogCategoriesRepository> catalogCategoriesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterReducer> categoriesFilterReducerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel> categoriesFilterViewModelProvider;
        private javax.inject.Provider<categories.CategoryFacetMapper> categoryFacetMapperProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetFilterReducer> facetFilterReducerProvider;
        private javax.inject.Provider<app.repository.LibraProductRepository> libraProductRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel> facetFilterViewModelProvider;
        private javax.inject.Provider<libra.state.LibraProductsListStateReducer> libraProductsListStateReducerProvider;
        private javax.inject.Provider<app.catalog.ui.CatalogReducer> catalogReducerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel> catalogViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetStateReducer> facetStateReducerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel> facetSuggestViewModelProvider;
        private javax.inject.Provider<catalog.section.SearchViewModel> searchViewModelProvider;
        private javax.inject.Provider<catalog.section.CatalogSectionViewModel> catalogSectionViewModelProvider;
        private javax.inject.Provider<resolver.ChromeTabResolverViewModel> chromeTabResolverViewModelProvider;
        private javax.inject.Provider<ui.order.OrderViewModel> orderViewModelProvider;
        private javax.inject.Provider<app.constructor.ConstructorReducer> constructorReducerProvider;
        private javax.inject.Provider<app.constructor.ConstructorPageViewModel> constructorPageViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel> couponListViewModelProvider;
        private javax.inject.Provider<preordercoupon.PreorderCouponsViewModel> preorderCouponsViewModelProvider;
        private javax.inject.Provider<app.repository.ProductRepository> productRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel> preorderCartViewModelProvider;
        private javax.inject.Provider<app.productstate.CheckoutStore> checkoutStoreProvider;
        private javax.inject.Provider<app.repository.CheckoutRepository> checkoutRepositoryProvider;
        private javax.inject.Provider<app.repository.CheckoutInteractor> checkoutInteractorProvider;
        private javax.inject.Provider<address.input.AddressInputReducer> addressInputReducerProvider;
        private javax.inject.Provider<app.delivery.courier.CourierDeliveryViewModel> courierDeliveryViewModelProvider;
        private javax.inject.Provider<ui.checkout.delivery.DeliveryEventsViewModel> deliveryEventsViewModelProvider;
        private javax.inject.Provider<app.delivery.DeliveryViewModel> deliveryViewModelProvider;
        private javax.inject.Provider<ui.checkout.delivery.DeliveryViewModel> deliveryTypeViewModelProvider;
        private javax.inject.Provider<app.giftcertificate.GiftCertificateViewModel> giftCertificateViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.sellario.dialog.OfflinePriceViewModel> offlinePriceViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel> deliveryPostViewModelProvider;
        private javax.inject.Provider<app.ui.payment.PaymentViewModel> paymentViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel> searchAddressViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel> bookAsGiftSearchViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.darkmode.DarkModeViewModel> darkModeViewModelProvider;
        private javax.inject.Provider<app.repository.DashboardRepository> dashboardRepositoryProvider;
        private javax.inject.Provider<app.repository.ArticlesRepository> articlesRepositoryProvider;
        private javax.inject.Provider<app.repository.WantToReadRepository> wantToReadRepositoryProvider;
        private javax.inject.Provider<app.repository.OrdersRepository> ordersRepositoryProvider;
        private javax.inject.Provider<app.repository.NotificationSettingsRepository> notificationSettingsRepositoryProvider;
        private javax.inject.Provider<app.repository.RecommendedProductsRepository> recommendedProductsRepositoryProvider;
        private javax.inject.Provider<app.dashboard.preview.DashboardViewModel> dashboardViewModelProvider;
        private javax.inject.Provider<app.repository.SpecialOffersRepository> specialOffersRepositoryProvider;
        private javax.inject.Provider<app.dashboard.specialoffers.SpecialOffersViewModel> specialOffersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.main.MainViewModel> mainViewModelProvider;
        private javax.inject.Provider<app.articles.ArticlesViewModel> articlesViewModelProvider;
        private javax.inject.Provider<app.bookseries.BookSeriesViewModel> dashboardBookSeriesViewModelProvider;
        private javax.inject.Provider<app.wanttoread.WantToReadCollectionsViewModel> wantToReadCollectionsViewModelProvider;
        private javax.inject.Provider<app.ui.settings.SettingsViewModel> settingsViewModelProvider;
        private javax.inject.Provider<app.user.UserViewModel> userViewModelProvider;
        private javax.inject.Provider<app.repository.PopupHolder> popupHolderProvider;
        private javax.inject.Provider<app.repository.EventPopUpRepository> eventPopUpRepositoryProvider;
        private javax.inject.Provider<app.ui.popup.PopUpViewModel> popUpViewModelProvider;
        private javax.inject.Provider<app.profile.ProfileFormViewModel> profileFormViewModelProvider;
        private javax.inject.Provider<app.profile.ProfileEditViewModel> profileEditViewModelProvider;
        private javax.inject.Provider<app.repository.FaqRepository> faqRepositoryProvider;
        private javax.inject.Provider<faq2.FaqAnswerViewModel> faqAnswerViewModelProvider;
        private javax.inject.Provider<feedback.FeedbackViewModel> feedbackViewModelProvider;
        private javax.inject.Provider<app.filter2.LibraListingReducer> libraListingReducerProvider;
        private javax.inject.Provider<app.filter2.LibraListingViewModel> libraListingViewModelProvider;
        private javax.inject.Provider<app.loyalty.LoyaltyFormViewModel> loyaltyFormViewModelProvider;
        private javax.inject.Provider<loyaltysuccess.LoyaltyRegistrationSuccessViewModel> loyaltyRegistrationSuccessViewModelProvider;
        private javax.inject.Provider<analytics2.RequestHolder> requestHolderProvider;
        private javax.inject.Provider<app.appinfo.AppInfoHolder> appInfoHolderProvider;
        private javax.inject.Provider<app.repository.PartnerRepository> partnerRepositoryProvider;
        private javax.inject.Provider<app.deeplink.MainViewModel> deeplinkMainViewModelProvider;

        private javax.inject.Provider<app.dashboard.ReferralLinkViewModel> referralLinkViewModelProvider;
        private javax.inject.Provider<app.notifications.settings.NotificationSettingsViewModel> notificationSettingsViewModelProvider;
        private javax.inject.Provider<app.repository.NotificationsRepository> notificationsRepositoryProvider;
        private javax.inject.Provider<notifications.NotificationsViewModel> notificationsViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel> notificationCenterSettingsViewModelProvider;
        private javax.inject.Provider<onboarding.OnboardingLocationViewModel> onboardingLocationViewModelProvider;
        private javax.inject.Provider<app.ui.NotificationSettingsViewModel> onboardingNotificationSettingsViewModelProvider;
        private javax.inject.Provider<app.repository.StartScreenUseCase> startScreenUseCaseProvider;
        private javax.inject.Provider<app.startflow.StartFlowPresenter> startFlowPresenterProvider;
        private javax.inject.Provider<orders.OrdersViewModel> ordersViewModelProvider;
        private javax.inject.Provider<app.repository.FileDownloader> fileDownloaderProvider;
        private javax.inject.Provider<app.repository.ReviewRepository> reviewRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel> productDetailViewModelProvider;
        private javax.inject.Provider<app.repository.SearchRepository> searchRepositoryProvider;
        private javax.inject.Provider<app.productlist.ProductListViewModel> productListViewModelProvider;
        private javax.inject.Provider<app.repository.ReserveRepository> reserveRepositoryProvider;
        private javax.inject.Provider<app.profile2.ProfileViewModel> profileViewModelProvider;
        private javax.inject.Provider<reserve.ReserveDetailViewModel> reserveDetailViewModelProvider;
        private javax.inject.Provider<reserve.ReserveViewModel> reserveViewModelProvider;
        private javax.inject.Provider<app.reserves.ui.ReservesViewModel> reservesViewModelProvider;
        private javax.inject.Provider<reviews.CreateReviewViewModel> createReviewViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel> reviewListViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer> searchScreenStateReducerProvider;
        private javax.inject.Provider<app.repository.SearchPhrasesRepository> searchPhrasesRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersReducer> facetFiltersReducerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel> facetFiltersViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.FilterStateReducer> filterStateReducerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListViewModel> suggestionListViewModelProvider;
        private javax.inject.Provider<app.selectlocation.SearchViewModel> selectLocationSearchViewModelProvider;
        private javax.inject.Provider<app.ui.location.SelectLocationCountryViewModel> selectLocationCountryViewModelProvider;
        private javax.inject.Provider<app.repository.ShopRepository> shopRepositoryProvider;
        private javax.inject.Provider<app.sellario.SellaRioViewModel> sellaRioViewModelProvider;
        private javax.inject.Provider<app.signup.SignUpViewModel> signUpViewModelProvider;
        private javax.inject.Provider<auth.sms.AuthGetSmsCodeViewModel> authGetSmsCodeViewModelProvider;
        private javax.inject.Provider<specialoffer.SpecialOfferDetailStateReducer> specialOfferDetailStateReducerProvider;
        private javax.inject.Provider<specialoffer.SpecialOfferDetailViewModel> specialOfferDetailViewModelProvider;
        private javax.inject.Provider<coroutines.InnerUrlParser> innerUrlParserProvider;
        private javax.inject.Provider<splash.SplashViewModel> splashViewModelProvider;
        private javax.inject.Provider<app.repository.DeliveryPaymentRepository> deliveryPaymentRepositoryProvider;
        private javax.inject.Provider<app.staticpages.StaticPageViewModel> staticPageViewModelProvider;


        /**
         * In this class each holder field is read only by injectorMap, which receives whatever value
         * the field holds at the moment it runs. So every field must be assigned before the first
         * injectorMap call. Reassigning a field afterwards does not change a map that was already
         * built.
         */
        private javax.inject.Provider<CatalogSectionListValuesFilterFragmentSubcomponent.Factory> catalogSectionListValuesFilterProvider;

        private javax.inject.Provider<ReserveDetailFragmentSubcomponent.Builder> reserveDetailProvider;

        private javax.inject.Provider<SimpleTextBottomSheetSubcomponent.Factory> simpleTextBottomSheetProvider;

        private javax.inject.Provider<SignUpFragmentSubcomponent.Builder> signUpProvider;

        private javax.inject.Provider<EditProfileFragmentSubcomponent.Builder> editProfileProvider;

        private javax.inject.Provider<DashboardOnboardingFragmentSubcomponent.Builder> dashboardOnboardingProvider;

        private javax.inject.Provider<StaticPageFragmentSubcomponent.Factory> staticPageProvider;

        private javax.inject.Provider<EditProfileV2FragmentSubcomponent.Factory> editProfileV2Provider;

        private javax.inject.Provider<SuggestIdeaFragmentSubcomponent.Factory> suggestIdeaProvider;

        private javax.inject.Provider<ProfileFragmentSubcomponent.Builder> profileProvider;

        private javax.inject.Provider<DeleteProfileFragmentSubcomponent.Builder> deleteProfileProvider;

        private javax.inject.Provider<CloudPaymentFragmentSubcomponent.Factory> cloudPaymentProvider;

        private javax.inject.Provider<FaqFragmentSubcomponent.Builder> faqProvider;

        private javax.inject.Provider<LoyaltyProgramFragmentSubcomponent.Factory> loyaltyProgramProvider;

        private javax.inject.Provider<CVCInfoBottomSheetSubcomponent.Factory> cvcInfoBottomSheetProvider;

        private javax.inject.Provider<FaqAnswerFragmentSubcomponent.Builder> faqAnswerProvider;

        private javax.inject.Provider<LoyaltyQuestionnaireFragmentSubcomponent.Factory> loyaltyQuestionnaireProvider;

        private javax.inject.Provider<CloudPaymentInfoBottomSheetSubcomponent.Factory> cloudPaymentInfoBottomSheetProvider;

        private javax.inject.Provider<DashboardFragmentSubcomponent.Builder> dashboardProvider;

        private javax.inject.Provider<LoyaltyRegistrationSuccessFragmentSubcomponent.Factory> loyaltyRegistrationSuccessProvider;

        private javax.inject.Provider<CloudPaymentProcessingFragmentSubcomponent.Factory> cloudPaymentProcessingProvider;

        private javax.inject.Provider<BonusTransactionListFragmentSubcomponent.Builder> bonusTransactionListProvider;

        private javax.inject.Provider<ChitAiFragmentSubcomponent.Factory> chitAiProvider;
        private javax.inject.Provider<ProductGalleryFragmentSubcomponent.Factory> productGalleryProvider;
        private javax.inject.Provider<BookSeriesFragmentSubcomponent.Factory> bookSeriesProvider;

        private javax.inject.Provider<CloudPaymentWebViewFragmentSubcomponent.Factory> cloudPaymentWebViewProvider;

        private javax.inject.Provider<FeedbackFragmentSubcomponent.Builder> feedbackProvider;


        private javax.inject.Provider<SaveCardInfoBottomSheetSubcomponent.Factory> saveCardInfoBottomSheetProvider;

        private javax.inject.Provider<BriroRenQuizFragmentSubcomponent.Builder> briroRenQuizProvider;


        private javax.inject.Provider<WebViewFragmentSubcomponent.Factory> webViewProvider;

        private javax.inject.Provider<BriroRenThankYouFragmentSubcomponent.Builder> briroRenThankYouProvider;


        private javax.inject.Provider<ReserveCreationSuccessFragmentSubcomponent.Builder> reserveCreationSuccessProvider;

        private javax.inject.Provider<BriroRenInvoiceFragmentSubcomponent.Builder> briroRenInvoiceProvider;


        private javax.inject.Provider<NotificationsCenterFragmentSubcomponent.Factory> notificationsCenterProvider;

        private javax.inject.Provider<BriroRenLandingFragmentSubcomponent.Builder> briroRenLandingProvider;

        private javax.inject.Provider<RateProductBottomSheetSubcomponent.Builder> rateProductBottomSheetProvider;

        private javax.inject.Provider<NotificationCenterSettingsFragmentSubcomponent.Builder> notificationCenterSettingsProvider;

        private javax.inject.Provider<BriroRenFormsFragmentSubcomponent.Builder> briroRenFormsProvider;

        private javax.inject.Provider<SbpInfoFragmentSubcomponent.Factory> sbpInfoProvider;

        private javax.inject.Provider<OrdersFragmentSubcomponent.Factory> ordersProvider;

        private javax.inject.Provider<NotificationSettingsFragmentSubcomponent.Factory> notificationSettingsProvider;

        private javax.inject.Provider<OrderDetailFragmentSubcomponent.Factory> orderDetailProvider;

        private javax.inject.Provider<SearchSuggestionFragmentSubcomponent.Factory> searchSuggestionProvider;

        private javax.inject.Provider<SellaRioFragmentSubcomponent.Factory> sellaRioProvider;

        private javax.inject.Provider<CouponListFragmentSubcomponent.Builder> couponListProvider;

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
        private javax.inject.Provider<CouponsBottomSheetSubcomponent.Builder> couponsBottomSheetDialogProvider;

        private javax.inject.Provider<ProductFragmentSubcomponent.Builder> productProvider;

        /**
         * Same naming split as the coupons sheet. PreorderCouponsBottomSheetSubcomponent.Factory is
         * keyed by PreorderCouponsBottomSheetDialogFragment, so the key must follow the fragment class
         * name.
         */
        private javax.inject.Provider<PreorderCouponsBottomSheetSubcomponent.Builder> preorderCouponsBottomSheetDialogProvider;

        private javax.inject.Provider<DarkModeBottomSheetSubcomponent.Builder> darkModeBottomSheetProvider;

        private javax.inject.Provider<OrderCancelDialogFragmentSubcomponent.Factory> orderCancelDialogProvider;

        private javax.inject.Provider<SpecialOfferDetailFragmentSubcomponent.Factory> specialOfferDetailProvider;

        private javax.inject.Provider<PopUpDialogFragmentSubcomponent.Factory> popUpDialogProvider;

        private javax.inject.Provider<SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory> specialOfferDetailLibraFacetFiltersProvider;

        private javax.inject.Provider<PopupBottomSheetBannerSubcomponent.Factory> popupBottomSheetBannerProvider;

        private javax.inject.Provider<SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory> specialOfferDetailListValuesFilterProvider;


        private javax.inject.Provider<DebugActivitySubcomponent.Factory> debugActivityProvider;

        private javax.inject.Provider<ui.articledetail.ArticleDetailViewModel> articleDetailViewModelProvider;
        private javax.inject.Provider<auth2.BuyGiftCertificateViewModel> buyGiftCertificateViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel> contactsViewModelProvider;
        private javax.inject.Provider<purchase.BuyGiftCertificateViewModel> buyGiftCertificateViewModel2Provider;
        private javax.inject.Provider<faq.FaqViewModel> faqViewModelProvider;
        private javax.inject.Provider<loyalty.LoyaltyViewModel> loyaltyViewModelProvider;
        private javax.inject.Provider<product.review.ReviewViewModel> reviewViewModelProvider;
        private javax.inject.Provider<app.repository.ProductPriceRepository> productPriceRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveFormViewModel> reserveFormViewModelProvider;
        private javax.inject.Provider<app.sales.SalesViewModel> salesViewModelProvider;
        private javax.inject.Provider<app.search2.SearchSuggestViewModel> searchSuggestViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.webview.WebViewViewModel> webViewViewModelProvider;

        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.landing.LandingViewModel> landingViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel> buyGiftCertificateViewModel22Provider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeViewModel> buyGiftCertificatePaymentTypeViewModelProvider;
        private javax.inject.Provider<auth2.GiftCertificateManualValueViewModel> giftCertificateManualValueViewModelProvider;
        private javax.inject.Provider<ui.delivery.DeliveryPointViewModel> deliveryPointViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel> thankYouViewModelProvider;
        private javax.inject.Provider<app.favourites.VisibilityViewModel> visibilityViewModelProvider;
        private javax.inject.Provider<favourites.BookmarksViewModel> bookmarksViewModelProvider;
        private javax.inject.Provider<favourites.FavouritesViewModel> favouritesViewModelProvider;
        private javax.inject.Provider<orders2.OrdersViewModel> ordersViewModel2Provider;

        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchViewModel> searchViewModel2Provider;
        private javax.inject.Provider<app.wanttoread2.WantToReadCollectionDetailViewModel> wantToReadCollectionDetailViewModelProvider;
        private javax.inject.Provider<app.briroren.quiz.BriroRenQuizViewModel> briroRenQuizViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel> briroRenInvoiceViewModelProvider;
        private javax.inject.Provider<app.repository.QuasaViaRepository> quasaViaRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel> cloudPaymentViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel2> cloudPaymentViewModel2Provider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.confirmation.CreateOrderConfirmationViewModel> createOrderConfirmationViewModelProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel> orderDetailViewModelProvider;

        private final app.di2.NetworkModule networkModule;

        private final app.di2.AppModule appModule;

        private final ChitaiGorodApplication application;

        private final AppComponentImpl appComponentImpl = this;

        private javax.inject.Provider<analytics2.NavigationTracker> navigationTrackerProvider;
        private javax.inject.Provider<app.prefs.AppPreferences> appPreferencesProvider;
        private javax.inject.Provider<app.state.FeatureFlagsManager> featureFlagsManagerProvider;
        private javax.inject.Provider<core.AppConfig> appConfigProvider;
        private javax.inject.Provider<app.store.DatabaseRepository> databaseRepositoryProvider;
        private javax.inject.Provider<app.productstate.BookmarkState> bookmarkStateProvider;
        private javax.inject.Provider<app.productstate.SeldeNexStore> seldeNexStoreProvider;
        private javax.inject.Provider<app.productstate.CartTracker> cartTrackerProvider;
        private javax.inject.Provider<app.productstate.ProductStateStore> productStateStoreProvider;
        private javax.inject.Provider<app.repository.DashboardBlocksHolder> dashboardBlocksHolderProvider;
        private javax.inject.Provider<app.repository.UserRepository> userRepositoryProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService> authorizationApiServiceProvider;
        private javax.inject.Provider<ConstructorPageRepository> constructorPageRepositoryProvider;
        private javax.inject.Provider<app.repository.AppInfoProvider> appInfoProviderProvider;
        private javax.inject.Provider<app.repository.EndpointConfig> endpointConfigProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.GalvenorManager> galvenorManagerProvider;
        private javax.inject.Provider<ru.cynetro.chitaigorod.data.MobileServicesCheckManager> mobileServicesCheckManagerProvider;
        private javax.inject.Provider<analytics2.AppAnalyticsManager> appAnalyticsManagerProvider;

        private AppComponentImpl(app.di2.AppModule appModuleParam, app.di2.NetworkModule networkModuleParam, components.SessionsModule sessionsModuleParam, ChitaiGorodApplication applicationParam) {
            this.networkModule = networkModuleParam;
            this.appModule = appModuleParam;
            this.application = applicationParam;
            initProviders(appModuleParam, networkModuleParam, sessionsModuleParam, applicationParam);
        }

        /**
         * Assigns every provider field in one pass and must finish before any of them is read.
         * Each assignment only stores an anonymous object. No builder or subcomponent is created
         * until someone calls get().
         */
        private void initProviders(final app.di2.AppModule appModuleParam, final app.di2.NetworkModule networkModuleParam, final components.SessionsModule sessionsModuleParam, final ChitaiGorodApplication chitaiGorodApplicationParam) {
            this.chitaiGorodApplicationProvider = InstanceFactory.create(chitaiGorodApplicationParam);
            this.contextProvider = app.di2.ContextFactory.create(appModuleParam, chitaiGorodApplicationProvider);
            this.appInfoProviderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.AppInfoProvider>() {
                @Override
                public app.repository.AppInfoProvider get() {
                    return new app.repository.AppInfoProvider(contextProvider.get());
                }
            });
            this.appPreferencesProvider = DoubleCheck.provider(new javax.inject.Provider<app.prefs.AppPreferences>() {
                @Override
                public app.prefs.AppPreferences get() {
                    return new app.prefs.AppPreferences(contextProvider.get());
                }
            });
            this.endpointConfigProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.EndpointConfig>() {
                @Override
                public app.repository.EndpointConfig get() {
                    return new app.repository.EndpointConfig(contextProvider.get(), appInfoProviderProvider.get());
                }
            });
            this.galvenorManagerProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.GalvenorManager>() {
                @Override
                public ru.cynetro.chitaigorod.data.GalvenorManager get() {
                    return new ru.cynetro.chitaigorod.data.GalvenorManager(appInfoProviderProvider.get(), appPreferencesProvider.get(), contextProvider.get());
                }
            });
            this.mobileServicesCheckManagerProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.MobileServicesCheckManager>() {
                @Override
                public ru.cynetro.chitaigorod.data.MobileServicesCheckManager get() {
                    return new ru.cynetro.chitaigorod.data.MobileServicesCheckManager();
                }
            });
            this.navigationTrackerProvider = DoubleCheck.provider(new javax.inject.Provider<analytics2.NavigationTracker>() {
                @Override
                public analytics2.NavigationTracker get() {
                    return new analytics2.NavigationTracker();
                }
            });
            this.featureFlagsManagerProvider = DoubleCheck.provider(new javax.inject.Provider<app.state.FeatureFlagsManager>() {
                @Override
                public app.state.FeatureFlagsManager get() {
                    return new app.state.FeatureFlagsManager(contextProvider.get(), appPreferencesProvider.get());
                }
            });
            this.appConfigProvider = DoubleCheck.provider(new javax.inject.Provider<core.AppConfig>() {
                @Override
                public core.AppConfig get() {
                    return new core.AppConfig();
                }
            });
            this.databaseRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.store.DatabaseRepository>() {
                @Override
                public app.store.DatabaseRepository get() {
                    return new app.store.DatabaseRepository(contextProvider.get());
                }
            });
            this.bookmarkStateProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.BookmarkState>() {
                @Override
                public app.productstate.BookmarkState get() {
                    return new app.productstate.BookmarkState(featureFlagsManagerProvider.get());
                }
            });
            this.seldeNexStoreProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.SeldeNexStore>() {
                @Override
                public app.productstate.SeldeNexStore get() {
                    return new app.productstate.SeldeNexStore(appPreferencesProvider.get());
                }
            });
            this.cartTrackerProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.CartTracker>() {
                @Override
                public app.productstate.CartTracker get() {
                    return new app.productstate.CartTracker(bookmarkStateProvider.get());
                }
            });
            this.productStateStoreProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.ProductStateStore>() {
                @Override
                public app.productstate.ProductStateStore get() {
                    return new app.productstate.ProductStateStore();
                }
            });
            this.dashboardBlocksHolderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.DashboardBlocksHolder>() {
                @Override
                public app.repository.DashboardBlocksHolder get() {
                    return new app.repository.DashboardBlocksHolder();
                }
            });
            this.userRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.UserRepository>() {
                @Override
                public app.repository.UserRepository get() {
                    return new app.repository.UserRepository(appPreferencesProvider.get(), databaseRepositoryProvider.get(), chitaiGorodApiServiceProvider.get(), authorizationApiServiceProvider.get(), stringResources(), seldeNexStoreProvider.get(), cartTrackerProvider.get(), bookmarkStateProvider.get(), productStateStoreProvider.get(), appAnalyticsManagerProvider.get(), dashboardBlocksHolderProvider.get(), contextProvider.get(), galvenorManagerProvider.get(), featureFlagsManagerProvider.get());
                }
            });
            this.mainErrorHandlerProvider = DoubleCheck.provider(new javax.inject.Provider<MainErrorHandler>() {
                @Override
                public MainErrorHandler get() {
                    return new MainErrorHandler(userRepositoryProvider.get(), stringResources(), appAnalyticsManagerProvider.get());
                }
            });
            this.constructorPageRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<ConstructorPageRepository>() {
                @Override
                public ConstructorPageRepository get() {
                    return new ConstructorPageRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), featureFlagsManagerProvider.get());
                }
            });
            this.okHttpClientProvider = DoubleCheck.provider(new javax.inject.Provider<OkHttpClient>() {
                @Override
                public OkHttpClient get() {
                    return networkModule.provideOkHttpClient(contextProvider.get(), appInfoProviderProvider.get(), stringResources(), endpointConfigProvider.get());
                }
            });
            this.authorizationOkHttpClientProvider = DoubleCheck.provider(new javax.inject.Provider<OkHttpClient>() {
                @Override
                public OkHttpClient get() {
                    return networkModule.provideOkHttpClient(appPreferencesProvider.get(), appInfoProviderProvider.get(), networkModule.provideDispatcher(), stringResources());
                }
            });
            this.chitaiGorodEventApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ChitaiGorodEventApiService>() {
                @Override
                public ChitaiGorodEventApiService get() {
                    return networkModule.provideEventApiService(endpointConfigProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), okHttpClientProvider.get());
                }
            });
            this.authorizationApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService>() {
                @Override
                public ru.cynetro.chitaigorod.data.remote.ChitaiGorodAuthorizationApiService get() {
                    return networkModule.provideAuthorizationApiService(authorizationOkHttpClientProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), endpointConfigProvider.get());
                }
            });
            this.requestHolderProvider = DoubleCheck.provider(new javax.inject.Provider<analytics2.RequestHolder>() {
                @Override
                public analytics2.RequestHolder get() {
                    return new analytics2.RequestHolder();
                }
            });
            this.apiOkHttpClientProvider = DoubleCheck.provider(app.di2.OkHttpClientFactory.create(networkModule, contextProvider, appPreferencesProvider, appInfoProviderProvider, new javax.inject.Provider<okhttp3.Dispatcher>() {
                @Override
                public okhttp3.Dispatcher get() {
                    return networkModule.provideDispatcher();
                }
            }, new javax.inject.Provider<auth.AuthTokenManager>() {
                @Override
                public auth.AuthTokenManager get() {
                    return new auth.AuthTokenManager(appPreferencesProvider.get(), authorizationApiServiceProvider.get(), appAnalyticsManagerProvider.get(), databaseRepositoryProvider.get(), seldeNexStoreProvider.get(), bookmarkStateProvider.get());
                }
            }, new javax.inject.Provider<app.repository.StringResources>() {
                @Override
                public app.repository.StringResources get() {
                    return stringResources();
                }
            }, navigationTrackerProvider, requestHolderProvider, galvenorManagerProvider));
            this.chitaiGorodApiServiceProvider = DoubleCheck.provider(new javax.inject.Provider<ChitaiGorodApiService>() {
                @Override
                public ChitaiGorodApiService get() {
                    return app.di2.ChitaiGorodApiServiceProviderFactory.provideApiService(networkModule, endpointConfigProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), apiOkHttpClientProvider.get());
                }
            });
            this.appAnalyticsManagerProvider = DoubleCheck.provider(new javax.inject.Provider<analytics2.AppAnalyticsManager>() {
                @Override
                public analytics2.AppAnalyticsManager get() {
                    return new analytics2.AppAnalyticsManager(
                            new analytics2.AppMetricaLogger(navigationTrackerProvider.get(), contextProvider.get(), endpointConfigProvider.get(), appInfoProviderProvider.get(), bookmarkStateProvider.get()),
                            navigationTrackerProvider.get(),
                            new analytics2.FirebaseLogger(application, navigationTrackerProvider.get(), stringResources(), endpointConfigProvider.get()),
                            application,
                            new app.repository.StringProvider(contextProvider.get(), appInfoProviderProvider.get()),
                            new analytics2.AppsFlyerLogger(contextProvider.get()),
                            bookmarkStateProvider.get());
                }
            });
            this.analyticsTrackerProvider = appAnalyticsManagerProvider;
            this.startActivitySubcomponentFactoryProvider = new javax.inject.Provider<app.di2.StartActivitySubcomponent.Factory>() {
                @Override
                public app.di2.StartActivitySubcomponent.Factory get() {
                    return new StartActivityBuilder(appComponentImpl);
                }
            };
            this.mainActivitySubcomponentFactoryProvider = new javax.inject.Provider<app.di2.MainActivitySubcomponent.Factory>() {
                @Override
                public app.di2.MainActivitySubcomponent.Factory get() {
                    return new MainActivityBuilder(appComponentImpl);
                }
            };
            this.splashFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SplashFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SplashFragmentSubcomponent.Factory get() {
                    return new SplashFragmentBuilder(appComponentImpl);
                }
            };
            this.selectLocationFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SelectLocationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SelectLocationFragmentSubcomponent.Factory get() {
                    return new SelectLocationFragmentBuilder(appComponentImpl);
                }
            };
            this.selectLocationCountryFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.SelectLocationCountryFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SelectLocationCountryFragmentSubcomponent.Factory get() {
                    return new SelectLocationCountryFragmentBuilder(appComponentImpl);
                }
            };
            this.onboardingFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingFragmentSubcomponent.Factory get() {
                    return new OnboardingBuilder(appComponentImpl);
                }
            };
            this.onboardingNotificationsFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingNotificationsFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingNotificationsFragmentSubcomponent.Factory get() {
                    return new OnboardingNotificationsBuilder(appComponentImpl);
                }
            };
            this.onboardingSignInFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingSignInFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingSignInFragmentSubcomponent.Factory get() {
                    return new OnboardingSignInFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.onboardingLocationFragmentSubcomponentFactoryProvider = new javax.inject.Provider<app.di2.OnboardingLocationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OnboardingLocationFragmentSubcomponent.Factory get() {
                    return new OnboardingLocationBuilder(appComponentImpl);
                }
            };
            this.activeSessionsProvider = new javax.inject.Provider<app.di2.ActiveSessionsFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ActiveSessionsFragmentSubcomponent.Builder get() {
                    return new ActiveSessionsSubcomponentFactory(appComponentImpl);
                }
            };
            this.articleDetailProvider = new javax.inject.Provider<app.di2.ArticleDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ArticleDetailFragmentSubcomponent.Factory get() {
                    return new ArticleDetailFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.articlesProvider = new javax.inject.Provider<app.di2.ArticlesFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ArticlesFragmentSubcomponent.Factory get() {
                    return new ArticlesFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.authProvider = new javax.inject.Provider<app.di2.AuthFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.AuthFragmentSubcomponent.Builder get() {
                    return new AuthFragmentBuilder(appComponentImpl);
                }
            };
            this.authGetSmsCodeProvider = new javax.inject.Provider<app.di2.AuthGetSMSCodeFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.AuthGetSMSCodeFragmentSubcomponent.Builder get() {
                    return new AuthGetSMSCodeFragmentBuilder(appComponentImpl);
                }
            };
            this.baseLibraFacetFiltersProvider = new javax.inject.Provider<app.di2.BaseLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.BaseLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new BaseLibraFacetFiltersBuilder(appComponentImpl);
                }
            };
            this.bonusTransactionListProvider = new javax.inject.Provider<app.di2.BonusTransactionListFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BonusTransactionListFragmentSubcomponent.Builder get() {
                    return new BonusTransactionListFragmentBuilder(appComponentImpl);
                }
            };
            this.bookAsGiftBottomSheetProvider = new javax.inject.Provider<app.di2.BookAsGiftBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.BookAsGiftBottomSheetSubcomponent.Factory get() {
                    return new BookAsGiftBottomSheetSubcomponentFactory(appComponentImpl);
                }
            };
            this.bookAsGiftRulesBottomSheetProvider = new javax.inject.Provider<app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.BookAsGiftRulesBottomSheetSubcomponent.Factory get() {
                    return new BookAsGiftRulesSheetBuilder(appComponentImpl);
                }
            };
            this.bookSeriesDetailProvider = new javax.inject.Provider<app.di2.BookSeriesDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.BookSeriesDetailFragmentSubcomponent.Factory get() {
                    return new BookSeriesDetailFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.bookmarksProvider = new javax.inject.Provider<app.di2.BookmarksFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BookmarksFragmentSubcomponent.Builder get() {
                    return new BookmarksBuilder(appComponentImpl);
                }
            };
            this.briroRenFormsProvider = new javax.inject.Provider<app.di2.BriroRenFormsFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BriroRenFormsFragmentSubcomponent.Builder get() {
                    return new BriroRenFormsFragmentBuilder(appComponentImpl);
                }
            };
            this.briroRenInvoiceProvider = new javax.inject.Provider<app.di2.BriroRenInvoiceFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BriroRenInvoiceFragmentSubcomponent.Builder get() {
                    return new BriroRenInvoiceFragmentBuilder(appComponentImpl);
                }
            };
            this.briroRenLandingProvider = new javax.inject.Provider<app.di2.BriroRenLandingFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BriroRenLandingFragmentSubcomponent.Builder get() {
                    return new BriroRenLandingFragmentBuilder(appComponentImpl);
                }
            };
            this.briroRenQuizProvider = new javax.inject.Provider<app.di2.BriroRenQuizFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BriroRenQuizFragmentSubcomponent.Builder get() {
                    return new BriroRenQuizBuilder(appComponentImpl);
                }
            };
            this.briroRenThankYouProvider = new javax.inject.Provider<app.di2.BriroRenThankYouFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BriroRenThankYouFragmentSubcomponent.Builder get() {
                    return new BriroRenThankYouFragmentBuilder(appComponentImpl);
                }
            };
            this.buyGiftCertificatePaymentTypeProvider = new javax.inject.Provider<app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.BuyGiftCertificatePaymentTypeFragmentSubcomponent.Builder get() {
                    return new BuyGiftCertificatePaymentTypeBuilder(appComponentImpl);
                }
            };
            this.cvcInfoBottomSheetProvider = new javax.inject.Provider<app.di2.CVCInfoBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.CVCInfoBottomSheetSubcomponent.Factory get() {
                    return new CVCInfoBottomSheetSubcomponentFactory(appComponentImpl);
                }
            };
            this.cartProvider = new javax.inject.Provider<app.di2.CartFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.CartFragmentSubcomponent.Builder get() {
                    return new CartFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogCategoriesFilterProvider = new javax.inject.Provider<app.di2.CatalogCategoriesFilterFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.CatalogCategoriesFilterFragmentSubcomponent.Builder get() {
                    return new CatalogCategoriesFilterFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogProvider = new javax.inject.Provider<app.di2.CatalogFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.CatalogFragmentSubcomponent.Builder get() {
                    return new CatalogFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogLibraFacetFiltersProvider = new javax.inject.Provider<app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CatalogLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogLibraFacetFiltersFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogListValuesFilterProvider = new javax.inject.Provider<app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CatalogListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogListValuesFilterFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogSectionProvider = new javax.inject.Provider<app.di2.CatalogSectionFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CatalogSectionFragmentSubcomponent.Factory get() {
                    return new CatalogSectionFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogSectionLibraFacetFiltersProvider = new javax.inject.Provider<app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CatalogSectionLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new CatalogSectionLibraFacetFiltersFragmentBuilder(appComponentImpl);
                }
            };
            this.catalogSectionListValuesFilterProvider = new javax.inject.Provider<app.di2.CatalogSectionListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CatalogSectionListValuesFilterFragmentSubcomponent.Factory get() {
                    return new CatalogSectionListValuesFilterFragmentBuilder(appComponentImpl);
                }
            };
            this.chitAiProvider = new javax.inject.Provider<app.di2.ChitAiFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ChitAiFragmentSubcomponent.Factory get() {
                    return new ChitAiBuilder(appComponentImpl);
                }
            };
            this.productGalleryProvider = new javax.inject.Provider<app.di2.ProductGalleryFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ProductGalleryFragmentSubcomponent.Factory get() {
                    return new ProductGalleryBuilder(appComponentImpl);
                }
            };
            this.bookSeriesProvider = new javax.inject.Provider<app.di2.BookSeriesFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.BookSeriesFragmentSubcomponent.Factory get() {
                    return new BookSeriesBuilder(appComponentImpl);
                }
            };
            this.cloudPaymentProvider = new javax.inject.Provider<app.di2.CloudPaymentFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CloudPaymentFragmentSubcomponent.Factory get() {
                    return new CloudPaymentSubcomponentFactory(appComponentImpl);
                }
            };
            this.cloudPaymentInfoBottomSheetProvider = new javax.inject.Provider<app.di2.CloudPaymentInfoBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.CloudPaymentInfoBottomSheetSubcomponent.Factory get() {
                    return new CloudPaymentInfoSubcomponentFactory(appComponentImpl);
                }
            };
            this.cloudPaymentProcessingProvider = new javax.inject.Provider<app.di2.CloudPaymentProcessingFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CloudPaymentProcessingFragmentSubcomponent.Factory get() {
                    return new CloudPaymentProcessingSubcomponentFactory(appComponentImpl);
                }
            };
            this.cloudPaymentWebViewProvider = new javax.inject.Provider<app.di2.CloudPaymentWebViewFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.CloudPaymentWebViewFragmentSubcomponent.Factory get() {
                    return new CloudPaymentWebViewSubcomponentFactory(appComponentImpl);
                }
            };
            this.confirmationProvider = new javax.inject.Provider<app.di2.ConfirmationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ConfirmationFragmentSubcomponent.Factory get() {
                    return new ConfirmationFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.constructorCategoriesFilterProvider = new javax.inject.Provider<app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ConstructorCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new ConstructorCategoriesFilterBuilder(appComponentImpl);
                }
            };
            this.constructorFacetFiltersProvider = new javax.inject.Provider<app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ConstructorFacetFiltersFragmentSubcomponent.Factory get() {
                    return new ConstructorFacetFiltersBuilder(appComponentImpl);
                }
            };
            this.constructorProvider = new javax.inject.Provider<app.di2.ConstructorFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ConstructorFragmentSubcomponent.Factory get() {
                    return new ConstructorBuilder(appComponentImpl);
                }
            };
            this.constructorListValuesFilterProvider = new javax.inject.Provider<app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ConstructorListValuesFilterFragmentSubcomponent.Factory get() {
                    return new ConstructorListValuesFilterBuilder(appComponentImpl);
                }
            };
            this.contactsProvider = new javax.inject.Provider<app.di2.ContactsFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ContactsFragmentSubcomponent.Factory get() {
                    return new ContactsFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.couponListProvider = new javax.inject.Provider<app.di2.CouponListFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.CouponListFragmentSubcomponent.Builder get() {
                    return new CouponListBuilder(appComponentImpl);
                }
            };
            this.couponsBottomSheetDialogProvider = new javax.inject.Provider<app.di2.CouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public app.di2.CouponsBottomSheetSubcomponent.Builder get() {
                    return new CouponsBottomSheetDialogFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.darkModeBottomSheetProvider = new javax.inject.Provider<app.di2.DarkModeBottomSheetSubcomponent.Builder>() {
                @Override
                public app.di2.DarkModeBottomSheetSubcomponent.Builder get() {
                    return new DarkModeSheetBuilder(appComponentImpl);
                }
            };
            this.dashboardProvider = new javax.inject.Provider<app.di2.DashboardFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DashboardFragmentSubcomponent.Builder get() {
                    return new DashboardBuilder(appComponentImpl);
                }
            };
            this.dashboardOnboardingProvider = new javax.inject.Provider<app.di2.DashboardOnboardingFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DashboardOnboardingFragmentSubcomponent.Builder get() {
                    return new DashboardOnboardingSubcomponentFactory(appComponentImpl);
                }
            };
            this.debugActivityProvider = new javax.inject.Provider<app.di2.DebugActivitySubcomponent.Factory>() {
                @Override
                public app.di2.DebugActivitySubcomponent.Factory get() {
                    return new DebugActivityBuilder(appComponentImpl);
                }
            };
            this.deleteProfileProvider = new javax.inject.Provider<app.di2.DeleteProfileFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DeleteProfileFragmentSubcomponent.Builder get() {
                    return new DeleteProfileFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.deliveryCourierProvider = new javax.inject.Provider<app.di2.DeliveryCourierFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DeliveryCourierFragmentSubcomponent.Builder get() {
                    return new DeliveryCourierFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.deliveryPostProvider = new javax.inject.Provider<app.di2.DeliveryPostFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DeliveryPostFragmentSubcomponent.Builder get() {
                    return new DeliveryPostFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.deliveryTypeProvider = new javax.inject.Provider<app.di2.DeliveryTypeFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.DeliveryTypeFragmentSubcomponent.Builder get() {
                    return new DeliveryTypeFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.editProfileProvider = new javax.inject.Provider<app.di2.EditProfileFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.EditProfileFragmentSubcomponent.Builder get() {
                    return new EditProfileFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.editProfileV2Provider = new javax.inject.Provider<app.di2.EditProfileV2FragmentSubcomponent.Factory>() {
                @Override
                public app.di2.EditProfileV2FragmentSubcomponent.Factory get() {
                    return new EditProfileV2FragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.electronicGiftCertificateInfoProvider = new javax.inject.Provider<app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ElectronicGiftCertificateInfoFragmentSubcomponent.Factory get() {
                    return new ElectronicGiftCertificateBuilder(appComponentImpl);
                }
            };
            this.expressDeliveryBottomSheetProvider = new javax.inject.Provider<app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.ExpressDeliveryBottomSheetSubcomponent.Factory get() {
                    return new ExpressDeliveryBottomSheetInjectorFactory(appComponentImpl);
                }
            };
            this.faqAnswerProvider = new javax.inject.Provider<app.di2.FaqAnswerFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.FaqAnswerFragmentSubcomponent.Builder get() {
                    return new FaqAnswerFragmentBuilder(appComponentImpl);
                }
            };
            this.faqProvider = new javax.inject.Provider<app.di2.FaqFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.FaqFragmentSubcomponent.Builder get() {
                    return new FaqFragmentBuilder(appComponentImpl);
                }
            };
            this.favouritesProvider = new javax.inject.Provider<app.di2.FavouritesFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.FavouritesFragmentSubcomponent.Builder get() {
                    return new FavouritesBuilder(appComponentImpl);
                }
            };
            this.feedbackProvider = new javax.inject.Provider<app.di2.FeedbackFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.FeedbackFragmentSubcomponent.Builder get() {
                    return new FeedbackFragmentBuilder(appComponentImpl);
                }
            };
            this.firebaseMessagingServiceProvider = new javax.inject.Provider<app.di2.FirebaseMessagingServiceSubcomponent.Factory>() {
                @Override
                public app.di2.FirebaseMessagingServiceSubcomponent.Factory get() {
                    return new ChitaiGorodFirebaseMessagingServiceBuilder(appComponentImpl);
                }
            };
            this.giftCertificateCheckoutProvider = new javax.inject.Provider<app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftCertificateCheckoutFragmentSubcomponent.Factory get() {
                    return new CheckoutBuilder(appComponentImpl);
                }
            };
            this.giftCertificateInputProvider = new javax.inject.Provider<app.di2.GiftCertificateInputFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftCertificateInputFragmentSubcomponent.Factory get() {
                    return new GiftCertificateInputBuilder(appComponentImpl);
                }
            };
            this.giftCertificateManualValueProvider = new javax.inject.Provider<app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftCertificateManualValueFragmentSubcomponent.Factory get() {
                    return new ManualValueBuilder(appComponentImpl);
                }
            };
            this.giftCertificateOrderDetailProvider = new javax.inject.Provider<app.di2.GiftCertificateOrderDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftCertificateOrderDetailFragmentSubcomponent.Factory get() {
                    return new GiftCertificateOrderDetailInjectorFactory(appComponentImpl);
                }
            };
            this.giftCertificateReadyProvider = new javax.inject.Provider<app.di2.GiftCertificateReadyFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftCertificateReadyFragmentSubcomponent.Factory get() {
                    return new GiftCertificateReadyInjectorFactory(appComponentImpl);
                }
            };
            this.giftReceiverContactsProvider = new javax.inject.Provider<app.di2.GiftReceiverContactsFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.GiftReceiverContactsFragmentSubcomponent.Factory get() {
                    return new GiftReceiverContactsBuilder(appComponentImpl);
                }
            };
            this.hmsMessagingServiceProvider = new javax.inject.Provider<app.di2.HMSMessagingServiceSubcomponent.Factory>() {
                @Override
                public app.di2.HMSMessagingServiceSubcomponent.Factory get() {
                    return new ChitaiGorodHMSMessagingServiceBuilder(appComponentImpl);
                }
            };
            this.horizontalOrdersProvider = new javax.inject.Provider<app.di2.HorizontalOrdersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.HorizontalOrdersFragmentSubcomponent.Factory get() {
                    return new HorizontalOrdersFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.kvpBottomSheetProvider = new javax.inject.Provider<app.di2.KVPBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.KVPBottomSheetSubcomponent.Factory get() {
                    return new KVPBottomSheetInjectorFactory(appComponentImpl);
                }
            };
            this.libraListingCategoriesFilterProvider = new javax.inject.Provider<app.di2.LibraListingCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LibraListingCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new LibraCategoriesFilterBuilder(appComponentImpl);
                }
            };
            this.libraListingFacetFiltersProvider = new javax.inject.Provider<app.di2.LibraListingFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LibraListingFacetFiltersFragmentSubcomponent.Factory get() {
                    return new LibraFacetFiltersBuilder(appComponentImpl);
                }
            };
            this.libraListingProvider = new javax.inject.Provider<app.di2.LibraListingFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LibraListingFragmentSubcomponent.Factory get() {
                    return new LibraListingBuilder(appComponentImpl);
                }
            };
            this.libraListingListValuesFilterProvider = new javax.inject.Provider<app.di2.LibraListingListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LibraListingListValuesFilterFragmentSubcomponent.Factory get() {
                    return new LibraListValuesFilterBuilder(appComponentImpl);
                }
            };
            this.loyaltyProgramProvider = new javax.inject.Provider<app.di2.LoyaltyProgramFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LoyaltyProgramFragmentSubcomponent.Factory get() {
                    return new LoyaltyProgramFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.loyaltyQuestionnaireProvider = new javax.inject.Provider<app.di2.LoyaltyQuestionnaireFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LoyaltyQuestionnaireFragmentSubcomponent.Factory get() {
                    return new LoyaltyQuestionnaireFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.loyaltyRegistrationSuccessProvider = new javax.inject.Provider<app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.LoyaltyRegistrationSuccessFragmentSubcomponent.Factory get() {
                    return new LoyaltyRegistrationSuccessSubcomponentFactory(appComponentImpl);
                }
            };
            this.navigationButtonsBottomSheetProvider = new javax.inject.Provider<app.di2.NavigationButtonsBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.NavigationButtonsBottomSheetSubcomponent.Factory get() {
                    return new NavigationButtonsBottomSheetInjectorFactory(appComponentImpl);
                }
            };
            this.notificationCenterSettingsProvider = new javax.inject.Provider<app.di2.NotificationCenterSettingsFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.NotificationCenterSettingsFragmentSubcomponent.Builder get() {
                    return new NotificationCenterSettingsInjectorFactory(appComponentImpl);
                }
            };
            this.notificationSettingsProvider = new javax.inject.Provider<app.di2.NotificationSettingsFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.NotificationSettingsFragmentSubcomponent.Factory get() {
                    return new NotificationSettingsBuilder(appComponentImpl);
                }
            };
            this.notificationsCenterProvider = new javax.inject.Provider<app.di2.NotificationsCenterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.NotificationsCenterFragmentSubcomponent.Factory get() {
                    return new NotificationsCenterSubcomponentFactory(appComponentImpl);
                }
            };
            this.orderCancelDialogProvider = new javax.inject.Provider<app.di2.OrderCancelDialogFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OrderCancelDialogFragmentSubcomponent.Factory get() {
                    return new OrderCancelDialogFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.orderDetailProvider = new javax.inject.Provider<app.di2.OrderDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OrderDetailFragmentSubcomponent.Factory get() {
                    return new OrderDetailFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.ordersProvider = new javax.inject.Provider<app.di2.OrdersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.OrdersFragmentSubcomponent.Factory get() {
                    return new OrdersFragmentBuilder(appComponentImpl);
                }
            };
            this.paymentTypeProvider = new javax.inject.Provider<app.di2.PaymentTypeFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PaymentTypeFragmentSubcomponent.Factory get() {
                    return new PaymentTypeFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.paymentVerificationProvider = new javax.inject.Provider<app.di2.PaymentVerificationFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PaymentVerificationFragmentSubcomponent.Factory get() {
                    return new PaymentVerificationFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.pickupDeliveryTypeProvider = new javax.inject.Provider<app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PickupDeliveryTypeFragmentSubcomponent.Factory get() {
                    return new PickupDeliveryTypeFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.pickupMapProvider = new javax.inject.Provider<app.di2.PickupMapFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PickupMapFragmentSubcomponent.Factory get() {
                    return new PickupMapFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.plasticGiftCertificateInfoProvider = new javax.inject.Provider<app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PlasticGiftCertificateInfoFragmentSubcomponent.Factory get() {
                    return new PlasticGiftCertificateBuilder(appComponentImpl);
                }
            };
            this.popUpDialogProvider = new javax.inject.Provider<app.di2.PopUpDialogFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.PopUpDialogFragmentSubcomponent.Factory get() {
                    return new PopUpDialogFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.popupBottomSheetBannerProvider = new javax.inject.Provider<app.di2.PopupBottomSheetBannerSubcomponent.Factory>() {
                @Override
                public app.di2.PopupBottomSheetBannerSubcomponent.Factory get() {
                    return new PopupBottomSheetBannerSubcomponentBuilder(appComponentImpl);
                }
            };
            this.preorderCartProvider = new javax.inject.Provider<app.di2.PreorderCartFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.PreorderCartFragmentSubcomponent.Builder get() {
                    return new PreorderCartFragmentBuilder(appComponentImpl);
                }
            };
            this.preorderCouponsBottomSheetDialogProvider = new javax.inject.Provider<app.di2.PreorderCouponsBottomSheetSubcomponent.Builder>() {
                @Override
                public app.di2.PreorderCouponsBottomSheetSubcomponent.Builder get() {
                    return new PreorderCouponsBottomSheetDialogFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.preordersProvider = new javax.inject.Provider<app.di2.PreordersFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.PreordersFragmentSubcomponent.Builder get() {
                    return new PreordersFragmentBuilder(appComponentImpl);
                }
            };
            this.productProvider = new javax.inject.Provider<app.di2.ProductFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ProductFragmentSubcomponent.Builder get() {
                    return new ProductBuilder(appComponentImpl);
                }
            };
            this.productListProvider = new javax.inject.Provider<app.di2.ProductListFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ProductListFragmentSubcomponent.Builder get() {
                    return new ProductListFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.profileProvider = new javax.inject.Provider<app.di2.ProfileFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ProfileFragmentSubcomponent.Builder get() {
                    return new ProfileFragmentBuilder(appComponentImpl);
                }
            };
            this.rateProductBottomSheetProvider = new javax.inject.Provider<app.di2.RateProductBottomSheetSubcomponent.Builder>() {
                @Override
                public app.di2.RateProductBottomSheetSubcomponent.Builder get() {
                    return new RateProductSheetBuilder(appComponentImpl);
                }
            };
            this.reserveCartProvider = new javax.inject.Provider<app.di2.ReserveCartFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ReserveCartFragmentSubcomponent.Builder get() {
                    return new ReserveCartFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.reserveCreationSuccessProvider = new javax.inject.Provider<app.di2.ReserveCreationSuccessFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ReserveCreationSuccessFragmentSubcomponent.Builder get() {
                    return new ReserveCreationSuccessSubcomponentFactory(appComponentImpl);
                }
            };
            this.reserveDetailProvider = new javax.inject.Provider<app.di2.ReserveDetailFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ReserveDetailFragmentSubcomponent.Builder get() {
                    return new ReserveDetailFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.reservesListProvider = new javax.inject.Provider<app.di2.ReservesListFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ReservesListFragmentSubcomponent.Factory get() {
                    return new ReservesListFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.reviewCreateProvider = new javax.inject.Provider<app.di2.ReviewCreateFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ReviewCreateFragmentSubcomponent.Factory get() {
                    return new ReviewCreateFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.reviewCreateSuccessProvider = new javax.inject.Provider<app.di2.ReviewCreateSuccessFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ReviewCreateSuccessFragmentSubcomponent.Factory get() {
                    return new ReviewCreateSuccessFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.reviewForBonusesInfoProvider = new javax.inject.Provider<app.di2.ReviewForBonusesInfoFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.ReviewForBonusesInfoFragmentSubcomponent.Builder get() {
                    return new ReviewForBonusesInfoFragmentBuilder(appComponentImpl);
                }
            };
            this.reviewListProvider = new javax.inject.Provider<app.di2.ReviewListFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ReviewListFragmentSubcomponent.Factory get() {
                    return new ReviewListFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.salesCategoriesFilterProvider = new javax.inject.Provider<app.di2.SalesCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SalesCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SalesCategoriesFilterBuilder(appComponentImpl);
                }
            };
            this.salesProvider = new javax.inject.Provider<app.di2.SalesFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SalesFragmentSubcomponent.Factory get() {
                    return new SalesBuilder(appComponentImpl);
                }
            };
            this.salesLibraFacetFiltersProvider = new javax.inject.Provider<app.di2.SalesLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SalesLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new SalesLibraFacetFiltersBuilder(appComponentImpl);
                }
            };
            this.salesListValuesFilterProvider = new javax.inject.Provider<app.di2.SalesListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SalesListValuesFilterFragmentSubcomponent.Factory get() {
                    return new SalesListValuesFilterBuilder(appComponentImpl);
                }
            };
            this.saveCardInfoBottomSheetProvider = new javax.inject.Provider<app.di2.SaveCardInfoBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.SaveCardInfoBottomSheetSubcomponent.Factory get() {
                    return new SaveCardInfoSubcomponentFactory(appComponentImpl);
                }
            };
            this.sbpInfoProvider = new javax.inject.Provider<app.di2.SbpInfoFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SbpInfoFragmentSubcomponent.Factory get() {
                    return new SbpInfoBuilder(appComponentImpl);
                }
            };
            this.searchAddressProvider = new javax.inject.Provider<app.di2.SearchAddressFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchAddressFragmentSubcomponent.Factory get() {
                    return new SearchAddressFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.searchCategoriesFilterProvider = new javax.inject.Provider<app.di2.SearchCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SearchCategoriesFilterFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.searchFacetFiltersProvider = new javax.inject.Provider<app.di2.SearchFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchFacetFiltersFragmentSubcomponent.Factory get() {
                    return new SearchFacetFiltersFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.searchProvider = new javax.inject.Provider<app.di2.SearchFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.searchListValuesFilterProvider = new javax.inject.Provider<app.di2.SearchListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchListValuesFilterFragmentSubcomponent.Factory get() {
                    return new SearchListValuesFilterFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.searchSuggestionProvider = new javax.inject.Provider<app.di2.SearchSuggestionFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SearchSuggestionFragmentSubcomponent.Factory get() {
                    return new SearchSuggestionBuilder(appComponentImpl);
                }
            };
            this.seldeNexProvider = new javax.inject.Provider<app.di2.SeldeNexFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SeldeNexFragmentSubcomponent.Factory get() {
                    return new SeldeNexFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.selectGiftCertificateTypeProvider = new javax.inject.Provider<app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SelectGiftCertificateTypeFragmentSubcomponent.Factory get() {
                    return new SelectGiftCertificateTypeBuilder(appComponentImpl);
                }
            };
            this.sellaRioProvider = new javax.inject.Provider<app.di2.SellaRioFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SellaRioFragmentSubcomponent.Factory get() {
                    return new SellaRioFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.shopBottomSheetDialogProvider = new javax.inject.Provider<app.di2.ShopBottomSheetDialogSubcomponent.Factory>() {
                @Override
                public app.di2.ShopBottomSheetDialogSubcomponent.Factory get() {
                    return new ShopBottomSheetDialogSubcomponentBuilder(appComponentImpl);
                }
            };
            this.signUpProvider = new javax.inject.Provider<app.di2.SignUpFragmentSubcomponent.Builder>() {
                @Override
                public app.di2.SignUpFragmentSubcomponent.Builder get() {
                    return new SignUpFragmentBuilder(appComponentImpl);
                }
            };
            this.simpleTextBottomSheetProvider = new javax.inject.Provider<app.di2.SimpleTextBottomSheetSubcomponent.Factory>() {
                @Override
                public app.di2.SimpleTextBottomSheetSubcomponent.Factory get() {
                    return new SimpleTextBottomSheetInjectorFactory(appComponentImpl);
                }
            };
            this.specialOfferDetailCategoriesFilterProvider = new javax.inject.Provider<app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SpecialOfferDetailCategoriesFilterFragmentSubcomponent.Factory get() {
                    return new SpecialOfferCategoriesFilterBuilder(appComponentImpl);
                }
            };
            this.specialOfferDetailProvider = new javax.inject.Provider<app.di2.SpecialOfferDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SpecialOfferDetailFragmentSubcomponent.Factory get() {
                    return new SpecialOfferDetailBuilder(appComponentImpl);
                }
            };
            this.specialOfferDetailLibraFacetFiltersProvider = new javax.inject.Provider<app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SpecialOfferDetailLibraFacetFiltersFragmentSubcomponent.Factory get() {
                    return new SpecialOfferLibraFacetFiltersBuilder(appComponentImpl);
                }
            };
            this.specialOfferDetailListValuesFilterProvider = new javax.inject.Provider<app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SpecialOfferDetailListValuesFilterFragmentSubcomponent.Factory get() {
                    return new SpecialOfferListValuesFilterBuilder(appComponentImpl);
                }
            };
            this.staticPageProvider = new javax.inject.Provider<app.di2.StaticPageFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.StaticPageFragmentSubcomponent.Factory get() {
                    return new StaticPageFragmentBuilder(appComponentImpl);
                }
            };
            this.suggestIdeaProvider = new javax.inject.Provider<app.di2.SuggestIdeaFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.SuggestIdeaFragmentSubcomponent.Factory get() {
                    return new SuggestIdeaInjectorFactory(appComponentImpl);
                }
            };
            this.testWidgetProvider = new javax.inject.Provider<app.di2.TestWidgetFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.TestWidgetFragmentSubcomponent.Factory get() {
                    return new TestWidgetBuilder(appComponentImpl);
                }
            };
            this.thankYouProvider = new javax.inject.Provider<app.di2.ThankYouFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.ThankYouFragmentSubcomponent.Factory get() {
                    return new ThankYouFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.wantToReadCollectionDetailProvider = new javax.inject.Provider<app.di2.WantToReadCollectionDetailFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.WantToReadCollectionDetailFragmentSubcomponent.Factory get() {
                    return new WantToReadCollectionDetailFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.webPaymentProvider = new javax.inject.Provider<app.di2.WebPaymentFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.WebPaymentFragmentSubcomponent.Factory get() {
                    return new WebPaymentFragmentSubcomponentBuilder(appComponentImpl);
                }
            };
            this.webViewProvider = new javax.inject.Provider<app.di2.WebViewFragmentSubcomponent.Factory>() {
                @Override
                public app.di2.WebViewFragmentSubcomponent.Factory get() {
                    return new WebViewSubcomponentFactory(appComponentImpl);
                }
            };
            this.activeSessionsRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ActiveSessionsRepository>() {
                @Override
                public app.repository.ActiveSessionsRepository get() {
                    return new app.repository.ActiveSessionsRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.activeSessionsViewModelProvider = new javax.inject.Provider<app.activesessions.ActiveSessionsViewModel>() {
                @Override
                public app.activesessions.ActiveSessionsViewModel get() {
                    return new app.activesessions.ActiveSessionsViewModel(activeSessionsRepositoryProvider.get(), userRepositoryProvider.get());
                }
            };
            this.phoneMaskLoaderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.PhoneMaskLoader>() {
                @Override
                public app.repository.PhoneMaskLoader get() {
                    return new app.repository.PhoneMaskLoader(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.cityRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CityRepository>() {
                @Override
                public app.repository.CityRepository get() {
                    return new app.repository.CityRepository(chitaiGorodApiServiceProvider.get(), appPreferencesProvider.get(), databaseRepositoryProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.formValidatorProvider = new javax.inject.Provider<app.validation.FormValidator>() {
                @Override
                public app.validation.FormValidator get() {
                    return new app.validation.FormValidator();
                }
            };
            this.authViewModelProvider = new javax.inject.Provider<app.auth.AuthViewModel>() {
                @Override
                public app.auth.AuthViewModel get() {
                    return new app.auth.AuthViewModel(phoneMaskLoaderProvider.get(), cityRepositoryProvider.get(), userRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.seldeNexRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.SeldeNexRepository>() {
                @Override
                public app.repository.SeldeNexRepository get() {
                    return new app.repository.SeldeNexRepository(chitaiGorodApiServiceProvider.get(), seldeNexStoreProvider.get(), mainErrorHandlerProvider.get(), userRepositoryProvider.get());
                }
            });
            this.seldeNexViewModelProvider = new javax.inject.Provider<app.seldenex.SeldeNexViewModel>() {
                @Override
                public app.seldenex.SeldeNexViewModel get() {
                    return new app.seldenex.SeldeNexViewModel(seldeNexRepositoryProvider.get());
                }
            };
            this.bonusTransactionListViewModelProvider = new javax.inject.Provider<app.bonus.BonusTransactionListViewModel>() {
                @Override
                public app.bonus.BonusTransactionListViewModel get() {
                    return new app.bonus.BonusTransactionListViewModel(seldeNexRepositoryProvider.get());
                }
            };
            this.bookSeriesRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.BookSeriesRepository>() {
                @Override
                public app.repository.BookSeriesRepository get() {
                    return new app.repository.BookSeriesRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), bookmarkStateProvider.get());
                }
            });
            this.cartRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CartRepository>() {
                @Override
                public app.repository.CartRepository get() {
                    return new app.repository.CartRepository(chitaiGorodApiServiceProvider.get(), cartTrackerProvider.get(), appAnalyticsManagerProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.bookmarksRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.BookmarksRepository>() {
                @Override
                public app.repository.BookmarksRepository get() {
                    return new app.repository.BookmarksRepository(chitaiGorodApiServiceProvider.get(), stringResources(), appAnalyticsManagerProvider.get(), mainErrorHandlerProvider.get(), bookmarkStateProvider.get());
                }
            });
            this.subscriptionRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.SubscriptionRepository>() {
                @Override
                public app.repository.SubscriptionRepository get() {
                    return new app.repository.SubscriptionRepository(chitaiGorodApiServiceProvider.get(), stringResources(), mainErrorHandlerProvider.get(), bookmarkStateProvider.get());
                }
            });
            this.preorderRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.PreorderRepository>() {
                @Override
                public app.repository.PreorderRepository get() {
                    return new app.repository.PreorderRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.productStateControllerProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.ProductStateController>() {
                @Override
                public app.productstate.ProductStateController get() {
                    return new app.productstate.ProductStateController(cartRepositoryProvider.get(), bookmarksRepositoryProvider.get(), subscriptionRepositoryProvider.get(), preorderRepositoryProvider.get(), productStateStoreProvider.get(), userRepositoryProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get(), contextProvider.get(), featureFlagsManagerProvider.get());
                }
            });
            this.bookSeriesViewModelProvider = new javax.inject.Provider<app.bookseries2.BookSeriesViewModel>() {
                @Override
                public app.bookseries2.BookSeriesViewModel get() {
                    return new app.bookseries2.BookSeriesViewModel(bookSeriesRepositoryProvider.get(), productStateControllerProvider.get(), userRepositoryProvider.get(), appAnalyticsManagerProvider.get(), stringResources(), bookmarkStateProvider.get());
                }
            };
            this.briroRenRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.BriroRenRepository>() {
                @Override
                public app.repository.BriroRenRepository get() {
                    return new app.repository.BriroRenRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.quizHistoryViewModelProvider = new javax.inject.Provider<briroren.history.QuizHistoryViewModel>() {
                @Override
                public briroren.history.QuizHistoryViewModel get() {
                    return new briroren.history.QuizHistoryViewModel(briroRenRepositoryProvider.get(), userRepositoryProvider.get());
                }
            };
            this.authGateViewModelProvider = new javax.inject.Provider<auth2.AuthGateViewModel>() {
                @Override
                public auth2.AuthGateViewModel get() {
                    return new auth2.AuthGateViewModel(userRepositoryProvider.get());
                }
            };
            this.orderIdSetProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.OrderIdSet>() {
                @Override
                public app.productstate.OrderIdSet get() {
                    return new app.productstate.OrderIdSet();
                }
            });
            this.certificateRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CertificateRepository>() {
                @Override
                public app.repository.CertificateRepository get() {
                    return new app.repository.CertificateRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), featureFlagsManagerProvider.get(), orderIdSetProvider.get());
                }
            });
            this.giftCertificateOrderDetailViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel(certificateRepositoryProvider.get(), sbpPaymentProvider(), stringResources(), appAnalyticsManagerProvider.get());
                }
            };
            this.giftCertificateReadyViewModelProvider = new javax.inject.Provider<auth2.GiftCertificateReadyViewModel>() {
                @Override
                public auth2.GiftCertificateReadyViewModel get() {
                    return new auth2.GiftCertificateReadyViewModel();
                }
            };
            this.cartItemsMapperProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartItemsMapper>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cart.CartItemsMapper get() {
                    return new ru.cynetro.chitaigorod.ui.cart.CartItemsMapper(seldeNexStoreProvider.get(), userRepositoryProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.recentlyViewedRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.RecentlyViewedRepository>() {
                @Override
                public app.repository.RecentlyViewedRepository get() {
                    return new app.repository.RecentlyViewedRepository(appPreferencesProvider.get(), chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.couponStateLoaderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CouponStateLoader>() {
                @Override
                public app.repository.CouponStateLoader get() {
                    return new app.repository.CouponStateLoader(chitaiGorodApiServiceProvider.get(), featureFlagsManagerProvider.get(), cartRepositoryProvider.get(), userRepositoryProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.cartItemsCheckerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartItemsChecker>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cart.CartItemsChecker get() {
                    return new ru.cynetro.chitaigorod.ui.cart.CartItemsChecker();
                }
            };
            this.cartViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.CartViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cart.CartViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.cart.CartViewModel(userRepositoryProvider.get(), cartItemsMapperProvider.get(), productStateControllerProvider.get(), seldeNexRepositoryProvider.get(), recentlyViewedRepositoryProvider.get(), couponStateLoaderProvider.get(), appAnalyticsManagerProvider.get(), stringResources(), bookmarksRepositoryProvider.get(), recommendedProductsRepositoryProvider.get(), featureFlagsManagerProvider.get(), cartItemsCheckerProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.couponViewModelProvider = new javax.inject.Provider<app.cart.coupon.CouponViewModel>() {
                @Override
                public app.cart.coupon.CouponViewModel get() {
                    return new app.cart.coupon.CouponViewModel(productStateControllerProvider.get(), formValidatorProvider.get());
                }
            };
            this.giftWrapRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.GiftWrapRepository>() {
                @Override
                public app.repository.GiftWrapRepository get() {
                    return new app.repository.GiftWrapRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.bookAsGiftViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel(giftWrapRepositoryProvider.get());
                }
            };
            this.categoryTreeProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.CategoryTree>() {
                @Override
                public app.productstate.CategoryTree get() {
                    return new app.productstate.CategoryTree();
                }
            });
            this.catalogCategoriesRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CatalogCategoriesRepository>() {
                @Override
                public app.repository.CatalogCategoriesRepository get() {
                    return new app.repository.CatalogCategoriesRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), categoryTreeProvider.get());
                }
            });
            this.categoriesFilterReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterReducer get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterReducer();
                }
            };
            this.categoriesFilterViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel(catalogCategoriesRepositoryProvider.get(), categoriesFilterReducerProvider.get());
                }
            };
            this.categoryFacetMapperProvider = new javax.inject.Provider<categories.CategoryFacetMapper>() {
                @Override
                public categories.CategoryFacetMapper get() {
                    return new categories.CategoryFacetMapper();
                }
            };
            this.facetFilterReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetFilterReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.libra.FacetFilterReducer get() {
                    return new ru.cynetro.chitaigorod.ui.libra.FacetFilterReducer(categoryFacetMapperProvider.get());
                }
            };
            this.libraProductRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.LibraProductRepository>() {
                @Override
                public app.repository.LibraProductRepository get() {
                    return new app.repository.LibraProductRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), cityRepositoryProvider.get());
                }
            });
            this.facetFilterViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel(facetFilterReducerProvider.get(), libraProductRepositoryProvider.get(), cityRepositoryProvider.get());
                }
            };
            this.libraProductsListStateReducerProvider = new javax.inject.Provider<libra.state.LibraProductsListStateReducer>() {
                @Override
                public libra.state.LibraProductsListStateReducer get() {
                    return new libra.state.LibraProductsListStateReducer();
                }
            };
            this.catalogReducerProvider = new javax.inject.Provider<app.catalog.ui.CatalogReducer>() {
                @Override
                public app.catalog.ui.CatalogReducer get() {
                    return new app.catalog.ui.CatalogReducer(libraProductsListStateReducerProvider.get());
                }
            };
            this.catalogViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel(catalogCategoriesRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), libraProductRepositoryProvider.get(), catalogReducerProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.facetStateReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetStateReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.libra.FacetStateReducer get() {
                    return new ru.cynetro.chitaigorod.ui.libra.FacetStateReducer();
                }
            };
            this.facetSuggestViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel(facetStateReducerProvider.get(), libraProductRepositoryProvider.get());
                }
            };
            this.searchViewModelProvider = new javax.inject.Provider<catalog.section.SearchViewModel>() {
                @Override
                public catalog.section.SearchViewModel get() {
                    return new catalog.section.SearchViewModel(libraProductsListStateReducerProvider.get());
                }
            };
            this.catalogSectionViewModelProvider = new javax.inject.Provider<catalog.section.CatalogSectionViewModel>() {
                @Override
                public catalog.section.CatalogSectionViewModel get() {
                    return new catalog.section.CatalogSectionViewModel(libraProductRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), searchViewModelProvider.get(), appAnalyticsManagerProvider.get(), categoryTreeProvider.get(), catalogCategoriesRepositoryProvider.get(), bookmarkStateProvider.get(), categoryFacetMapperProvider.get());
                }
            };
            this.chromeTabResolverViewModelProvider = new javax.inject.Provider<resolver.ChromeTabResolverViewModel>() {
                @Override
                public resolver.ChromeTabResolverViewModel get() {
                    return new resolver.ChromeTabResolverViewModel();
                }
            };
            this.orderViewModelProvider = new javax.inject.Provider<ui.order.OrderViewModel>() {
                @Override
                public ui.order.OrderViewModel get() {
                    return new ui.order.OrderViewModel();
                }
            };
            this.constructorReducerProvider = new javax.inject.Provider<app.constructor.ConstructorReducer>() {
                @Override
                public app.constructor.ConstructorReducer get() {
                    return new app.constructor.ConstructorReducer(libraProductsListStateReducerProvider.get());
                }
            };
            this.constructorPageViewModelProvider = new javax.inject.Provider<app.constructor.ConstructorPageViewModel>() {
                @Override
                public app.constructor.ConstructorPageViewModel get() {
                    return new app.constructor.ConstructorPageViewModel(constructorPageRepositoryProvider.get(), libraProductRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), appAnalyticsManagerProvider.get(), constructorReducerProvider.get(), featureFlagsManagerProvider.get(), endpointConfigProvider.get(), bookmarkStateProvider.get(), categoryFacetMapperProvider.get());
                }
            };
            this.couponListViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel(couponStateLoaderProvider.get(), productStateControllerProvider.get(), formValidatorProvider.get());
                }
            };
            this.preorderCouponsViewModelProvider = new javax.inject.Provider<preordercoupon.PreorderCouponsViewModel>() {
                @Override
                public preordercoupon.PreorderCouponsViewModel get() {
                    return new preordercoupon.PreorderCouponsViewModel(productStateControllerProvider.get(), formValidatorProvider.get());
                }
            };
            this.productRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ProductRepository>() {
                @Override
                public app.repository.ProductRepository get() {
                    return new app.repository.ProductRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), bookmarkStateProvider.get());
                }
            });
            this.preorderCartViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel(productStateControllerProvider.get(), userRepositoryProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get(), productRepositoryProvider.get());
                }
            };
            this.checkoutStoreProvider = DoubleCheck.provider(new javax.inject.Provider<app.productstate.CheckoutStore>() {
                @Override
                public app.productstate.CheckoutStore get() {
                    return new app.productstate.CheckoutStore(cityRepositoryProvider.get());
                }
            });
            this.checkoutRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CheckoutRepository>() {
                @Override
                public app.repository.CheckoutRepository get() {
                    return new app.repository.CheckoutRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.checkoutInteractorProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.CheckoutInteractor>() {
                @Override
                public app.repository.CheckoutInteractor get() {
                    return new app.repository.CheckoutInteractor(chitaiGorodApiServiceProvider.get(), cityRepositoryProvider.get(), appPreferencesProvider.get(), cartRepositoryProvider.get(), appInfoProviderProvider.get(), checkoutStoreProvider.get(), checkoutRepositoryProvider.get(), phoneMaskLoaderProvider.get(), featureFlagsManagerProvider.get(), mainErrorHandlerProvider.get(), bookmarkStateProvider.get());
                }
            });
            this.addressInputReducerProvider = new javax.inject.Provider<address.input.AddressInputReducer>() {
                @Override
                public address.input.AddressInputReducer get() {
                    return new address.input.AddressInputReducer(stringResources());
                }
            };
            this.courierDeliveryViewModelProvider = new javax.inject.Provider<app.delivery.courier.CourierDeliveryViewModel>() {
                @Override
                public app.delivery.courier.CourierDeliveryViewModel get() {
                    return new app.delivery.courier.CourierDeliveryViewModel(addressInputReducerProvider.get(), checkoutInteractorProvider.get());
                }
            };
            this.deliveryEventsViewModelProvider = new javax.inject.Provider<ui.checkout.delivery.DeliveryEventsViewModel>() {
                @Override
                public ui.checkout.delivery.DeliveryEventsViewModel get() {
                    return new ui.checkout.delivery.DeliveryEventsViewModel();
                }
            };
            this.deliveryViewModelProvider = new javax.inject.Provider<app.delivery.DeliveryViewModel>() {
                @Override
                public app.delivery.DeliveryViewModel get() {
                    return new app.delivery.DeliveryViewModel(checkoutInteractorProvider.get());
                }
            };
            this.deliveryTypeViewModelProvider = new javax.inject.Provider<ui.checkout.delivery.DeliveryViewModel>() {
                @Override
                public ui.checkout.delivery.DeliveryViewModel get() {
                    return new ui.checkout.delivery.DeliveryViewModel(checkoutInteractorProvider.get(), appAnalyticsManagerProvider.get(), cityRepositoryProvider.get());
                }
            };
            this.giftCertificateViewModelProvider = new javax.inject.Provider<app.giftcertificate.GiftCertificateViewModel>() {
                @Override
                public app.giftcertificate.GiftCertificateViewModel get() {
                    return new app.giftcertificate.GiftCertificateViewModel(checkoutRepositoryProvider.get(), stringResources(), checkoutInteractorProvider.get());
                }
            };
            this.offlinePriceViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.sellario.dialog.OfflinePriceViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.sellario.dialog.OfflinePriceViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.sellario.dialog.OfflinePriceViewModel(reserveRepositoryProvider.get(), userRepositoryProvider.get(), featureFlagsManagerProvider.get(), productPriceRepositoryProvider.get());
                }
            };
            this.deliveryPostViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel(addressInputReducerProvider.get(), checkoutInteractorProvider.get());
                }
            };
            this.paymentViewModelProvider = new javax.inject.Provider<app.ui.payment.PaymentViewModel>() {
                @Override
                public app.ui.payment.PaymentViewModel get() {
                    return new app.ui.payment.PaymentViewModel(checkoutInteractorProvider.get(), appAnalyticsManagerProvider.get(), cityRepositoryProvider.get(), featureFlagsProvider(appComponentImpl), bookmarkStateProvider.get());
                }
            };
            this.searchAddressViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel(checkoutInteractorProvider.get(), cityRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.bookAsGiftSearchViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel(formValidatorProvider.get(), checkoutInteractorProvider.get(), addressInputReducerProvider.get(), appAnalyticsManagerProvider.get());
                }
            };
            this.darkModeViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.darkmode.DarkModeViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.darkmode.DarkModeViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.darkmode.DarkModeViewModel(appPreferencesProvider.get());
                }
            };
            this.dashboardRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.DashboardRepository>() {
                @Override
                public app.repository.DashboardRepository get() {
                    return new app.repository.DashboardRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), dashboardBlocksHolderProvider.get(), featureFlagsManagerProvider.get(), appAnalyticsManagerProvider.get());
                }
            });
            this.articlesRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ArticlesRepository>() {
                @Override
                public app.repository.ArticlesRepository get() {
                    return new app.repository.ArticlesRepository(chitaiGorodApiServiceProvider.get(), contextProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.wantToReadRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.WantToReadRepository>() {
                @Override
                public app.repository.WantToReadRepository get() {
                    return new app.repository.WantToReadRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.ordersRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.OrdersRepository>() {
                @Override
                public app.repository.OrdersRepository get() {
                    return new app.repository.OrdersRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.notificationSettingsRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.NotificationSettingsRepository>() {
                @Override
                public app.repository.NotificationSettingsRepository get() {
                    return new app.repository.NotificationSettingsRepository(chitaiGorodApiServiceProvider.get(), appPreferencesProvider.get(), mainErrorHandlerProvider.get(), contextProvider.get());
                }
            });
            this.recommendedProductsRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.RecommendedProductsRepository>() {
                @Override
                public app.repository.RecommendedProductsRepository get() {
                    return new app.repository.RecommendedProductsRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get(), featureFlagsProvider(appComponentImpl));
                }
            });
            this.dashboardViewModelProvider = new javax.inject.Provider<app.dashboard.preview.DashboardViewModel>() {
                @Override
                public app.dashboard.preview.DashboardViewModel get() {
                    return new app.dashboard.preview.DashboardViewModel(dashboardRepositoryProvider.get(), articlesRepositoryProvider.get(), wantToReadRepositoryProvider.get(), userRepositoryProvider.get(), seldeNexRepositoryProvider.get(), ordersRepositoryProvider.get(), sbpPaymentProvider(), featureFlagsProvider(appComponentImpl), notificationSettingsRepositoryProvider.get(), productStateControllerProvider.get(), stringResources(), bookmarkStateProvider.get(), libraProductRepositoryProvider.get(), recommendedProductsRepositoryProvider.get(), recentlyViewedRepositoryProvider.get(), appAnalyticsManagerProvider.get());
                }
            };
            this.specialOffersRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.SpecialOffersRepository>() {
                @Override
                public app.repository.SpecialOffersRepository get() {
                    return new app.repository.SpecialOffersRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.specialOffersViewModelProvider = new javax.inject.Provider<app.dashboard.specialoffers.SpecialOffersViewModel>() {
                @Override
                public app.dashboard.specialoffers.SpecialOffersViewModel get() {
                    return new app.dashboard.specialoffers.SpecialOffersViewModel(specialOffersRepositoryProvider.get());
                }
            };
            this.mainViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.main.MainViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.main.MainViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.main.MainViewModel();
                }
            };
            this.articlesViewModelProvider = new javax.inject.Provider<app.articles.ArticlesViewModel>() {
                @Override
                public app.articles.ArticlesViewModel get() {
                    return new app.articles.ArticlesViewModel(articlesRepositoryProvider.get());
                }
            };
            this.dashboardBookSeriesViewModelProvider = new javax.inject.Provider<app.bookseries.BookSeriesViewModel>() {
                @Override
                public app.bookseries.BookSeriesViewModel get() {
                    return new app.bookseries.BookSeriesViewModel(bookSeriesRepositoryProvider.get());
                }
            };
            this.wantToReadCollectionsViewModelProvider = new javax.inject.Provider<app.wanttoread.WantToReadCollectionsViewModel>() {
                @Override
                public app.wanttoread.WantToReadCollectionsViewModel get() {
                    return new app.wanttoread.WantToReadCollectionsViewModel(wantToReadRepositoryProvider.get());
                }
            };
            this.settingsViewModelProvider = new javax.inject.Provider<app.ui.settings.SettingsViewModel>() {
                @Override
                public app.ui.settings.SettingsViewModel get() {
                    return new app.ui.settings.SettingsViewModel(userRepositoryProvider.get(), endpointConfigProvider.get(), appPreferencesProvider.get(), galvenorManagerProvider.get());
                }
            };
            this.userViewModelProvider = new javax.inject.Provider<app.user.UserViewModel>() {
                @Override
                public app.user.UserViewModel get() {
                    return new app.user.UserViewModel(userRepositoryProvider.get());
                }
            };
            this.popupHolderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.PopupHolder>() {
                @Override
                public app.repository.PopupHolder get() {
                    return new app.repository.PopupHolder();
                }
            });
            this.eventPopUpRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.EventPopUpRepository>() {
                @Override
                public app.repository.EventPopUpRepository get() {
                    return new app.repository.EventPopUpRepository(chitaiGorodEventApiServiceProvider.get(), chitaiGorodApiServiceProvider.get(), popupHolderProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.popUpViewModelProvider = new javax.inject.Provider<app.ui.popup.PopUpViewModel>() {
                @Override
                public app.ui.popup.PopUpViewModel get() {
                    return new app.ui.popup.PopUpViewModel(eventPopUpRepositoryProvider.get());
                }
            };
            this.profileFormViewModelProvider = new javax.inject.Provider<app.profile.ProfileFormViewModel>() {
                @Override
                public app.profile.ProfileFormViewModel get() {
                    return new app.profile.ProfileFormViewModel(userRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.profileEditViewModelProvider = new javax.inject.Provider<app.profile.ProfileEditViewModel>() {
                @Override
                public app.profile.ProfileEditViewModel get() {
                    return new app.profile.ProfileEditViewModel(userRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.faqRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.FaqRepository>() {
                @Override
                public app.repository.FaqRepository get() {
                    return new app.repository.FaqRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.faqAnswerViewModelProvider = new javax.inject.Provider<faq2.FaqAnswerViewModel>() {
                @Override
                public faq2.FaqAnswerViewModel get() {
                    return new faq2.FaqAnswerViewModel(faqRepositoryProvider.get());
                }
            };
            this.feedbackViewModelProvider = new javax.inject.Provider<feedback.FeedbackViewModel>() {
                @Override
                public feedback.FeedbackViewModel get() {
                    return new feedback.FeedbackViewModel(userRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.libraListingReducerProvider = new javax.inject.Provider<app.filter2.LibraListingReducer>() {
                @Override
                public app.filter2.LibraListingReducer get() {
                    return new app.filter2.LibraListingReducer(libraProductsListStateReducerProvider.get());
                }
            };
            this.libraListingViewModelProvider = new javax.inject.Provider<app.filter2.LibraListingViewModel>() {
                @Override
                public app.filter2.LibraListingViewModel get() {
                    return new app.filter2.LibraListingViewModel(userRepositoryProvider.get(), productStateControllerProvider.get(), libraProductRepositoryProvider.get(), libraListingReducerProvider.get(), appAnalyticsManagerProvider.get(), wantToReadRepositoryProvider.get(), bookmarkStateProvider.get(), categoryFacetMapperProvider.get());
                }
            };
            this.loyaltyFormViewModelProvider = new javax.inject.Provider<app.loyalty.LoyaltyFormViewModel>() {
                @Override
                public app.loyalty.LoyaltyFormViewModel get() {
                    return new app.loyalty.LoyaltyFormViewModel(userRepositoryProvider.get(), seldeNexRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.loyaltyRegistrationSuccessViewModelProvider = new javax.inject.Provider<loyaltysuccess.LoyaltyRegistrationSuccessViewModel>() {
                @Override
                public loyaltysuccess.LoyaltyRegistrationSuccessViewModel get() {
                    return new loyaltysuccess.LoyaltyRegistrationSuccessViewModel();
                }
            };
            this.appInfoHolderProvider = DoubleCheck.provider(new javax.inject.Provider<app.appinfo.AppInfoHolder>() {
                @Override
                public app.appinfo.AppInfoHolder get() {
                    return new app.appinfo.AppInfoHolder(contextProvider.get(), appInfoProviderProvider.get());
                }
            });
            this.partnerRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.PartnerRepository>() {
                @Override
                public app.repository.PartnerRepository get() {
                    return new app.repository.PartnerRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.deeplinkMainViewModelProvider = new javax.inject.Provider<app.deeplink.MainViewModel>() {
                @Override
                public app.deeplink.MainViewModel get() {
                    return new app.deeplink.MainViewModel(productStateControllerProvider.get(), navigationTrackerProvider.get(), userRepositoryProvider.get(), requestHolderProvider.get(), appInfoHolderProvider.get(), appAnalyticsManagerProvider.get(), galvenorManagerProvider.get(), seldeNexRepositoryProvider.get(), partnerRepositoryProvider.get(), eventPopUpRepositoryProvider.get());
                }
            };
            this.referralLinkViewModelProvider = new javax.inject.Provider<app.dashboard.ReferralLinkViewModel>() {
                @Override
                public app.dashboard.ReferralLinkViewModel get() {
                    return new app.dashboard.ReferralLinkViewModel(partnerRepositoryProvider.get(), seldeNexRepositoryProvider.get());
                }
            };
            this.notificationSettingsViewModelProvider = new javax.inject.Provider<app.notifications.settings.NotificationSettingsViewModel>() {
                @Override
                public app.notifications.settings.NotificationSettingsViewModel get() {
                    return new app.notifications.settings.NotificationSettingsViewModel(notificationSettingsRepositoryProvider.get(), stringResources(), appAnalyticsManagerProvider.get());
                }
            };
            this.notificationsRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.NotificationsRepository>() {
                @Override
                public app.repository.NotificationsRepository get() {
                    return new app.repository.NotificationsRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.notificationsViewModelProvider = new javax.inject.Provider<notifications.NotificationsViewModel>() {
                @Override
                public notifications.NotificationsViewModel get() {
                    return new notifications.NotificationsViewModel(notificationsRepositoryProvider.get());
                }
            };
            this.notificationCenterSettingsViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel(notificationSettingsRepositoryProvider.get(), appAnalyticsManagerProvider.get(), stringResources());
                }
            };
            this.onboardingLocationViewModelProvider = new javax.inject.Provider<onboarding.OnboardingLocationViewModel>() {
                @Override
                public onboarding.OnboardingLocationViewModel get() {
                    return new onboarding.OnboardingLocationViewModel(cityRepositoryProvider.get());
                }
            };
            this.onboardingNotificationSettingsViewModelProvider = new javax.inject.Provider<app.ui.NotificationSettingsViewModel>() {
                @Override
                public app.ui.NotificationSettingsViewModel get() {
                    return new app.ui.NotificationSettingsViewModel(notificationSettingsRepositoryProvider.get());
                }
            };
            this.startScreenUseCaseProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.StartScreenUseCase>() {
                @Override
                public app.repository.StartScreenUseCase get() {
                    return new app.repository.StartScreenUseCase(chitaiGorodApiServiceProvider.get(), userRepositoryProvider.get(), cityRepositoryProvider.get(), couponStateLoaderProvider.get(), appPreferencesProvider.get(), recommendedProductsRepositoryProvider.get(), mainErrorHandlerProvider.get(), appAnalyticsManagerProvider.get(), dashboardBlocksHolderProvider.get(), featureFlagsProvider(appComponentImpl), constructorPageRepositoryProvider.get(), bookmarkStateProvider.get(), productStateControllerProvider.get());
                }
            });
            this.startFlowPresenterProvider = new javax.inject.Provider<app.startflow.StartFlowPresenter>() {
                @Override
                public app.startflow.StartFlowPresenter get() {
                    return new app.startflow.StartFlowPresenter(startScreenUseCaseProvider.get());
                }
            };
            this.ordersViewModelProvider = new javax.inject.Provider<orders.OrdersViewModel>() {
                @Override
                public orders.OrdersViewModel get() {
                    return new orders.OrdersViewModel(ordersRepositoryProvider.get(), stringResources(), sbpPaymentProvider());
                }
            };
            this.fileDownloaderProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.FileDownloader>() {
                @Override
                public app.repository.FileDownloader get() {
                    return new app.repository.FileDownloader(networkModule.provideFileApiService(endpointConfigProvider.get(), networkModule.converterFactory(networkModule.provideMoshi()), okHttpClientProvider.get()));
                }
            });
            this.reviewRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ReviewRepository>() {
                @Override
                public app.repository.ReviewRepository get() {
                    return new app.repository.ReviewRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.productDetailViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel(productRepositoryProvider.get(), recommendedProductsRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), fileDownloaderProvider.get(), reviewRepositoryProvider.get(), cityRepositoryProvider.get(), stringResources(), featureFlagsProvider(appComponentImpl), recentlyViewedRepositoryProvider.get(), notificationSettingsRepositoryProvider.get(), couponStateLoaderProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get(), bookSeriesRepositoryProvider.get(), articlesRepositoryProvider.get());
                }
            };
            this.searchRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.SearchRepository>() {
                @Override
                public app.repository.SearchRepository get() {
                    return new app.repository.SearchRepository(chitaiGorodApiServiceProvider.get(), appAnalyticsManagerProvider.get(), mainErrorHandlerProvider.get(), cityRepositoryProvider.get());
                }
            });
            this.productListViewModelProvider = new javax.inject.Provider<app.productlist.ProductListViewModel>() {
                @Override
                public app.productlist.ProductListViewModel get() {
                    return new app.productlist.ProductListViewModel(userRepositoryProvider.get(), productStateControllerProvider.get(), productRepositoryProvider.get(), recommendedProductsRepositoryProvider.get(), searchRepositoryProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get(), featureFlagsManagerProvider.get());
                }
            };
            this.reserveRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ReserveRepository>() {
                @Override
                public app.repository.ReserveRepository get() {
                    return new app.repository.ReserveRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.profileViewModelProvider = new javax.inject.Provider<app.profile2.ProfileViewModel>() {
                @Override
                public app.profile2.ProfileViewModel get() {
                    return new app.profile2.ProfileViewModel(userRepositoryProvider.get(), cityRepositoryProvider.get(), seldeNexRepositoryProvider.get(), reserveRepositoryProvider.get(), ordersRepositoryProvider.get(), appInfoProviderProvider.get(), stringResources(), recommendedProductsRepositoryProvider.get(), appAnalyticsManagerProvider.get(), notificationSettingsRepositoryProvider.get(), featureFlagsProvider(appComponentImpl), notificationsRepositoryProvider.get());
                }
            };
            this.reserveDetailViewModelProvider = new javax.inject.Provider<reserve.ReserveDetailViewModel>() {
                @Override
                public reserve.ReserveDetailViewModel get() {
                    return new reserve.ReserveDetailViewModel(reserveRepositoryProvider.get());
                }
            };
            this.reserveViewModelProvider = new javax.inject.Provider<reserve.ReserveViewModel>() {
                @Override
                public reserve.ReserveViewModel get() {
                    return new reserve.ReserveViewModel();
                }
            };
            this.reservesViewModelProvider = new javax.inject.Provider<app.reserves.ui.ReservesViewModel>() {
                @Override
                public app.reserves.ui.ReservesViewModel get() {
                    return new app.reserves.ui.ReservesViewModel(reserveRepositoryProvider.get());
                }
            };
            this.createReviewViewModelProvider = new javax.inject.Provider<reviews.CreateReviewViewModel>() {
                @Override
                public reviews.CreateReviewViewModel get() {
                    return new reviews.CreateReviewViewModel(reviewRepositoryProvider.get(), appAnalyticsManagerProvider.get(), userRepositoryProvider.get(), stringResources());
                }
            };
            this.reviewListViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel(reviewRepositoryProvider.get(), userRepositoryProvider.get());
                }
            };
            this.searchScreenStateReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer get() {
                    return new ru.cynetro.chitaigorod.ui.search.SearchScreenStateReducer(categoryFacetMapperProvider.get());
                }
            };
            this.searchPhrasesRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.SearchPhrasesRepository>() {
                @Override
                public app.repository.SearchPhrasesRepository get() {
                    return new app.repository.SearchPhrasesRepository(appPreferencesProvider.get(), chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.facetFiltersReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersReducer get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersReducer(categoryFacetMapperProvider.get());
                }
            };
            this.facetFiltersViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel(facetFiltersReducerProvider.get(), searchRepositoryProvider.get(), categoryFacetMapperProvider.get(), cityRepositoryProvider.get());
                }
            };
            this.filterStateReducerProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.FilterStateReducer>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.FilterStateReducer get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.FilterStateReducer();
                }
            };
            this.suggestionListViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListViewModel(filterStateReducerProvider.get(), searchRepositoryProvider.get());
                }
            };
            this.selectLocationSearchViewModelProvider = new javax.inject.Provider<app.selectlocation.SearchViewModel>() {
                @Override
                public app.selectlocation.SearchViewModel get() {
                    return new app.selectlocation.SearchViewModel(cityRepositoryProvider.get(), startScreenUseCaseProvider.get(), checkoutInteractorProvider.get());
                }
            };
            this.selectLocationCountryViewModelProvider = new javax.inject.Provider<app.ui.location.SelectLocationCountryViewModel>() {
                @Override
                public app.ui.location.SelectLocationCountryViewModel get() {
                    return new app.ui.location.SelectLocationCountryViewModel(cityRepositoryProvider.get());
                }
            };
            this.shopRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ShopRepository>() {
                @Override
                public app.repository.ShopRepository get() {
                    return new app.repository.ShopRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.sellaRioViewModelProvider = new javax.inject.Provider<app.sellario.SellaRioViewModel>() {
                @Override
                public app.sellario.SellaRioViewModel get() {
                    return new app.sellario.SellaRioViewModel(shopRepositoryProvider.get(), cityRepositoryProvider.get(), productRepositoryProvider.get());
                }
            };
            this.signUpViewModelProvider = new javax.inject.Provider<app.signup.SignUpViewModel>() {
                @Override
                public app.signup.SignUpViewModel get() {
                    return new app.signup.SignUpViewModel(userRepositoryProvider.get(), formValidatorProvider.get(), galvenorManagerProvider.get());
                }
            };
            this.authGetSmsCodeViewModelProvider = new javax.inject.Provider<auth.sms.AuthGetSmsCodeViewModel>() {
                @Override
                public auth.sms.AuthGetSmsCodeViewModel get() {
                    return new auth.sms.AuthGetSmsCodeViewModel(userRepositoryProvider.get());
                }
            };
            this.specialOfferDetailStateReducerProvider = new javax.inject.Provider<specialoffer.SpecialOfferDetailStateReducer>() {
                @Override
                public specialoffer.SpecialOfferDetailStateReducer get() {
                    return new specialoffer.SpecialOfferDetailStateReducer(libraProductsListStateReducerProvider.get());
                }
            };
            this.specialOfferDetailViewModelProvider = new javax.inject.Provider<specialoffer.SpecialOfferDetailViewModel>() {
                @Override
                public specialoffer.SpecialOfferDetailViewModel get() {
                    return new specialoffer.SpecialOfferDetailViewModel(userRepositoryProvider.get(), productStateControllerProvider.get(), libraProductRepositoryProvider.get(), specialOfferDetailStateReducerProvider.get(), appAnalyticsManagerProvider.get(), specialOffersRepositoryProvider.get(), bookmarkStateProvider.get(), categoryFacetMapperProvider.get());
                }
            };
            this.innerUrlParserProvider = new javax.inject.Provider<coroutines.InnerUrlParser>() {
                @Override
                public coroutines.InnerUrlParser get() {
                    return new coroutines.InnerUrlParser();
                }
            };
            this.splashViewModelProvider = new javax.inject.Provider<splash.SplashViewModel>() {
                @Override
                public splash.SplashViewModel get() {
                    return new splash.SplashViewModel(startScreenUseCaseProvider.get(), innerUrlParserProvider.get(), appAnalyticsManagerProvider.get(), partnerRepositoryProvider.get(), appInfoProviderProvider.get(), featureFlagsManagerProvider.get());
                }
            };
            this.deliveryPaymentRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.DeliveryPaymentRepository>() {
                @Override
                public app.repository.DeliveryPaymentRepository get() {
                    return new app.repository.DeliveryPaymentRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.staticPageViewModelProvider = new javax.inject.Provider<app.staticpages.StaticPageViewModel>() {
                @Override
                public app.staticpages.StaticPageViewModel get() {
                    return new app.staticpages.StaticPageViewModel(deliveryPaymentRepositoryProvider.get(), userRepositoryProvider.get(), appPreferencesProvider.get());
                }
            };
            this.articleDetailViewModelProvider = new javax.inject.Provider<ui.articledetail.ArticleDetailViewModel>() {
                @Override
                public ui.articledetail.ArticleDetailViewModel get() {
                    return new ui.articledetail.ArticleDetailViewModel(articlesRepositoryProvider.get(), productStateControllerProvider.get(), stringResources(), userRepositoryProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.buyGiftCertificateViewModelProvider = new javax.inject.Provider<auth2.BuyGiftCertificateViewModel>() {
                @Override
                public auth2.BuyGiftCertificateViewModel get() {
                    return new auth2.BuyGiftCertificateViewModel(userRepositoryProvider.get());
                }
            };
            this.contactsViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel(userRepositoryProvider.get(), checkoutInteractorProvider.get(), cityRepositoryProvider.get(), formValidatorProvider.get());
                }
            };
            this.buyGiftCertificateViewModel2Provider = new javax.inject.Provider<purchase.BuyGiftCertificateViewModel>() {
                @Override
                public purchase.BuyGiftCertificateViewModel get() {
                    return new purchase.BuyGiftCertificateViewModel(certificateRepositoryProvider.get());
                }
            };
            this.faqViewModelProvider = new javax.inject.Provider<faq.FaqViewModel>() {
                @Override
                public faq.FaqViewModel get() {
                    return new faq.FaqViewModel(faqRepositoryProvider.get());
                }
            };
            this.loyaltyViewModelProvider = new javax.inject.Provider<loyalty.LoyaltyViewModel>() {
                @Override
                public loyalty.LoyaltyViewModel get() {
                    return new loyalty.LoyaltyViewModel(seldeNexRepositoryProvider.get(), userRepositoryProvider.get());
                }
            };
            this.reviewViewModelProvider = new javax.inject.Provider<product.review.ReviewViewModel>() {
                @Override
                public product.review.ReviewViewModel get() {
                    return new product.review.ReviewViewModel(reviewRepositoryProvider.get());
                }
            };
            this.productPriceRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.ProductPriceRepository>() {
                @Override
                public app.repository.ProductPriceRepository get() {
                    return new app.repository.ProductPriceRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.reserveFormViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.reserves.cart.ReserveFormViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.reserves.cart.ReserveFormViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.reserves.cart.ReserveFormViewModel(reserveRepositoryProvider.get(), userRepositoryProvider.get(), formValidatorProvider.get(), stringResources(), featureFlagsManagerProvider.get(), productPriceRepositoryProvider.get());
                }
            };
            this.salesViewModelProvider = new javax.inject.Provider<app.sales.SalesViewModel>() {
                @Override
                public app.sales.SalesViewModel get() {
                    return new app.sales.SalesViewModel(libraProductRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), libraProductsListStateReducerProvider.get(), appAnalyticsManagerProvider.get(), bookmarkStateProvider.get(), categoryFacetMapperProvider.get());
                }
            };
            this.searchSuggestViewModelProvider = new javax.inject.Provider<app.search2.SearchSuggestViewModel>() {
                @Override
                public app.search2.SearchSuggestViewModel get() {
                    return new app.search2.SearchSuggestViewModel(searchPhrasesRepositoryProvider.get(), recommendedProductsRepositoryProvider.get());
                }
            };
            this.webViewViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.webview.WebViewViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.webview.WebViewViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.webview.WebViewViewModel(appPreferencesProvider.get(), cityRepositoryProvider.get(), productRepositoryProvider.get(), shopRepositoryProvider.get(), userRepositoryProvider.get(), productStateControllerProvider.get(), stringResources(), bookmarkStateProvider.get(), appInfoProviderProvider.get(), navigationTrackerProvider.get(), featureFlagsProvider(appComponentImpl));
                }
            };
            this.landingViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.landing.LandingViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.briroRen.landing.LandingViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.briroRen.landing.LandingViewModel(userRepositoryProvider.get(), briroRenRepositoryProvider.get());
                }
            };
            this.buyGiftCertificateViewModel22Provider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel(formValidatorProvider.get(), userRepositoryProvider.get(), certificateRepositoryProvider.get(), appAnalyticsManagerProvider.get());
                }
            };
            this.buyGiftCertificatePaymentTypeViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeViewModel(certificateRepositoryProvider.get());
                }
            };
            this.giftCertificateManualValueViewModelProvider = new javax.inject.Provider<auth2.GiftCertificateManualValueViewModel>() {
                @Override
                public auth2.GiftCertificateManualValueViewModel get() {
                    return new auth2.GiftCertificateManualValueViewModel();
                }
            };
            this.deliveryPointViewModelProvider = new javax.inject.Provider<ui.delivery.DeliveryPointViewModel>() {
                @Override
                public ui.delivery.DeliveryPointViewModel get() {
                    return new ui.delivery.DeliveryPointViewModel(checkoutInteractorProvider.get(), appInfoProviderProvider.get());
                }
            };
            this.thankYouViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel(sbpPaymentProvider(), userRepositoryProvider.get());
                }
            };
            this.visibilityViewModelProvider = new javax.inject.Provider<app.favourites.VisibilityViewModel>() {
                @Override
                public app.favourites.VisibilityViewModel get() {
                    return new app.favourites.VisibilityViewModel();
                }
            };
            this.bookmarksViewModelProvider = new javax.inject.Provider<favourites.BookmarksViewModel>() {
                @Override
                public favourites.BookmarksViewModel get() {
                    return new favourites.BookmarksViewModel(productStateControllerProvider.get(), stringResources(), userRepositoryProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.favouritesViewModelProvider = new javax.inject.Provider<favourites.FavouritesViewModel>() {
                @Override
                public favourites.FavouritesViewModel get() {
                    return new favourites.FavouritesViewModel(productStateControllerProvider.get(), stringResources(), userRepositoryProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.ordersViewModel2Provider = new javax.inject.Provider<orders2.OrdersViewModel>() {
                @Override
                public orders2.OrdersViewModel get() {
                    return new orders2.OrdersViewModel(ordersRepositoryProvider.get(), userRepositoryProvider.get(), sbpPaymentProvider(), stringResources());
                }
            };
            this.searchViewModel2Provider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.search.SearchViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.search.SearchViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.search.SearchViewModel(searchScreenStateReducerProvider.get(), searchRepositoryProvider.get(), recommendedProductsRepositoryProvider.get(), userRepositoryProvider.get(), searchPhrasesRepositoryProvider.get(), productStateControllerProvider.get(), appAnalyticsManagerProvider.get(), categoryFacetMapperProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.wantToReadCollectionDetailViewModelProvider = new javax.inject.Provider<app.wanttoread2.WantToReadCollectionDetailViewModel>() {
                @Override
                public app.wanttoread2.WantToReadCollectionDetailViewModel get() {
                    return new app.wanttoread2.WantToReadCollectionDetailViewModel(wantToReadRepositoryProvider.get(), productStateControllerProvider.get(), appAnalyticsManagerProvider.get(), userRepositoryProvider.get(), bookmarkStateProvider.get());
                }
            };
            this.briroRenQuizViewModelProvider = new javax.inject.Provider<app.briroren.quiz.BriroRenQuizViewModel>() {
                @Override
                public app.briroren.quiz.BriroRenQuizViewModel get() {
                    return new app.briroren.quiz.BriroRenQuizViewModel(briroRenRepositoryProvider.get());
                }
            };
            this.briroRenInvoiceViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel(briroRenRepositoryProvider.get());
                }
            };
            this.quasaViaRepositoryProvider = DoubleCheck.provider(new javax.inject.Provider<app.repository.QuasaViaRepository>() {
                @Override
                public app.repository.QuasaViaRepository get() {
                    return new app.repository.QuasaViaRepository(chitaiGorodApiServiceProvider.get(), mainErrorHandlerProvider.get());
                }
            });
            this.cloudPaymentViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel(quasaViaRepositoryProvider.get(), appAnalyticsManagerProvider.get());
                }
            };
            this.cloudPaymentViewModel2Provider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel2>() {
                @Override
                public ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel2 get() {
                    return new ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel2(new app.payment.CardValidator(stringResources(), endpointConfigProvider.get()), stringResources(), featureFlagsManagerProvider.get(), quasaViaRepositoryProvider.get(), appAnalyticsManagerProvider.get());
                }
            };
            this.createOrderConfirmationViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.createOrder.confirmation.CreateOrderConfirmationViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.createOrder.confirmation.CreateOrderConfirmationViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.createOrder.confirmation.CreateOrderConfirmationViewModel(cityRepositoryProvider.get(), checkoutInteractorProvider.get(), appAnalyticsManagerProvider.get(), couponStateLoaderProvider.get(), formValidatorProvider.get(), userRepositoryProvider.get(), appInfoProviderProvider.get(), featureFlagsProvider(appComponentImpl), bookmarkStateProvider.get(), productStateControllerProvider.get());
                }
            };
            this.orderDetailViewModelProvider = new javax.inject.Provider<ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel>() {
                @Override
                public ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel get() {
                    return new ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel(ordersRepositoryProvider.get(), appAnalyticsManagerProvider.get(), sbpPaymentProvider(), stringResources(), notificationSettingsRepositoryProvider.get());
                }
            };
            this.viewModelFactoryProvider = DoubleCheck.provider(new javax.inject.Provider<viewmodel.ViewModelFactory>() {
                @Override
                public viewmodel.ViewModelFactory get() {
                    // View model providers keyed by the view model class the screens ask for.
                    return new viewmodel.ViewModelFactory(com.google.common.collect.ImmutableMap.<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(106).put(app.activesessions.ActiveSessionsViewModel.class, (javax.inject.Provider) activeSessionsViewModelProvider).put(app.auth.AuthViewModel.class, (javax.inject.Provider) authViewModelProvider).put(app.seldenex.SeldeNexViewModel.class, (javax.inject.Provider) seldeNexViewModelProvider).put(app.bonus.BonusTransactionListViewModel.class, (javax.inject.Provider) bonusTransactionListViewModelProvider).put(app.bookseries2.BookSeriesViewModel.class, (javax.inject.Provider) bookSeriesViewModelProvider).put(briroren.history.QuizHistoryViewModel.class, (javax.inject.Provider) quizHistoryViewModelProvider).put(auth2.AuthGateViewModel.class, (javax.inject.Provider) authGateViewModelProvider).put(ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailViewModel.class, (javax.inject.Provider) giftCertificateOrderDetailViewModelProvider).put(auth2.GiftCertificateReadyViewModel.class, (javax.inject.Provider) giftCertificateReadyViewModelProvider).put(ru.cynetro.chitaigorod.ui.cart.CartViewModel.class, (javax.inject.Provider) cartViewModelProvider).put(app.cart.coupon.CouponViewModel.class, (javax.inject.Provider) couponViewModelProvider).put(ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftViewModel.class, (javax.inject.Provider) bookAsGiftViewModelProvider).put(ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.CategoriesFilterViewModel.class, (javax.inject.Provider) categoriesFilterViewModelProvider).put(ru.cynetro.chitaigorod.ui.libra.FacetFilterViewModel.class, (javax.inject.Provider) facetFilterViewModelProvider).put(ru.cynetro.chitaigorod.ui.catalog.CatalogViewModel.class, (javax.inject.Provider) catalogViewModelProvider).put(ru.cynetro.chitaigorod.ui.libra.FacetSuggestViewModel.class, (javax.inject.Provider) facetSuggestViewModelProvider).put(catalog.section.CatalogSectionViewModel.class, (javax.inject.Provider) catalogSectionViewModelProvider).put(resolver.ChromeTabResolverViewModel.class, (javax.inject.Provider) chromeTabResolverViewModelProvider).put(ui.order.OrderViewModel.class, (javax.inject.Provider) orderViewModelProvider).put(app.constructor.ConstructorPageViewModel.class, (javax.inject.Provider) constructorPageViewModelProvider).put(ru.cynetro.chitaigorod.ui.couponList.CouponListViewModel.class, (javax.inject.Provider) couponListViewModelProvider).put(preordercoupon.PreorderCouponsViewModel.class, (javax.inject.Provider) preorderCouponsViewModelProvider).put(ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartViewModel.class, (javax.inject.Provider) preorderCartViewModelProvider).put(app.delivery.courier.CourierDeliveryViewModel.class, (javax.inject.Provider) courierDeliveryViewModelProvider).put(ui.checkout.delivery.DeliveryEventsViewModel.class, (javax.inject.Provider) deliveryEventsViewModelProvider).put(app.delivery.DeliveryViewModel.class, (javax.inject.Provider) deliveryViewModelProvider).put(ui.checkout.delivery.DeliveryViewModel.class, (javax.inject.Provider) deliveryTypeViewModelProvider).put(app.giftcertificate.GiftCertificateViewModel.class, (javax.inject.Provider) giftCertificateViewModelProvider).put(ru.cynetro.chitaigorod.ui.sellario.dialog.OfflinePriceViewModel.class, (javax.inject.Provider) offlinePriceViewModelProvider).put(ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostViewModel.class, (javax.inject.Provider) deliveryPostViewModelProvider).put(app.ui.payment.PaymentViewModel.class, (javax.inject.Provider) paymentViewModelProvider).put(ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressViewModel.class, (javax.inject.Provider) searchAddressViewModelProvider).put(ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.SearchViewModel.class, (javax.inject.Provider) bookAsGiftSearchViewModelProvider).put(ru.cynetro.chitaigorod.ui.darkmode.DarkModeViewModel.class, (javax.inject.Provider) darkModeViewModelProvider).put(app.dashboard.preview.DashboardViewModel.class, (javax.inject.Provider) dashboardViewModelProvider).put(app.dashboard.specialoffers.SpecialOffersViewModel.class, (javax.inject.Provider) specialOffersViewModelProvider).put(ru.cynetro.chitaigorod.ui.main.MainViewModel.class, (javax.inject.Provider) mainViewModelProvider).put(app.articles.ArticlesViewModel.class, (javax.inject.Provider) articlesViewModelProvider).put(app.bookseries.BookSeriesViewModel.class, (javax.inject.Provider) dashboardBookSeriesViewModelProvider).put(app.wanttoread.WantToReadCollectionsViewModel.class, (javax.inject.Provider) wantToReadCollectionsViewModelProvider).put(app.ui.settings.SettingsViewModel.class, (javax.inject.Provider) settingsViewModelProvider).put(app.user.UserViewModel.class, (javax.inject.Provider) userViewModelProvider).put(app.ui.popup.PopUpViewModel.class, (javax.inject.Provider) popUpViewModelProvider).put(app.profile.ProfileFormViewModel.class, (javax.inject.Provider) profileFormViewModelProvider).put(app.profile.ProfileEditViewModel.class, (javax.inject.Provider) profileEditViewModelProvider).put(faq2.FaqAnswerViewModel.class, (javax.inject.Provider) faqAnswerViewModelProvider).put(feedback.FeedbackViewModel.class, (javax.inject.Provider) feedbackViewModelProvider).put(app.filter2.LibraListingViewModel.class, (javax.inject.Provider) libraListingViewModelProvider).put(app.loyalty.LoyaltyFormViewModel.class, (javax.inject.Provider) loyaltyFormViewModelProvider).put(loyaltysuccess.LoyaltyRegistrationSuccessViewModel.class, (javax.inject.Provider) loyaltyRegistrationSuccessViewModelProvider).put(app.deeplink.MainViewModel.class, (javax.inject.Provider) deeplinkMainViewModelProvider).put(app.notifications.settings.NotificationSettingsViewModel.class, (javax.inject.Provider) notificationSettingsViewModelProvider).put(notifications.NotificationsViewModel.class, (javax.inject.Provider) notificationsViewModelProvider).put(ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationSettingsViewModel.class, (javax.inject.Provider) notificationCenterSettingsViewModelProvider).put(onboarding.OnboardingLocationViewModel.class, (javax.inject.Provider) onboardingLocationViewModelProvider).put(app.ui.NotificationSettingsViewModel.class, (javax.inject.Provider) onboardingNotificationSettingsViewModelProvider).put(app.startflow.StartFlowPresenter.class, (javax.inject.Provider) startFlowPresenterProvider).put(orders.OrdersViewModel.class, (javax.inject.Provider) ordersViewModelProvider).put(ru.cynetro.chitaigorod.ui.product.ProductDetailViewModel.class, (javax.inject.Provider) productDetailViewModelProvider).put(app.productlist.ProductListViewModel.class, (javax.inject.Provider) productListViewModelProvider).put(app.profile2.ProfileViewModel.class, (javax.inject.Provider) profileViewModelProvider).put(reserve.ReserveDetailViewModel.class, (javax.inject.Provider) reserveDetailViewModelProvider).put(reserve.ReserveViewModel.class, (javax.inject.Provider) reserveViewModelProvider).put(app.reserves.ui.ReservesViewModel.class, (javax.inject.Provider) reservesViewModelProvider).put(reviews.CreateReviewViewModel.class, (javax.inject.Provider) createReviewViewModelProvider).put(ru.cynetro.chitaigorod.ui.reviewList.ReviewListViewModel.class, (javax.inject.Provider) reviewListViewModelProvider).put(ru.cynetro.chitaigorod.ui.search.facetFilters.FacetFiltersViewModel.class, (javax.inject.Provider) facetFiltersViewModelProvider).put(ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SuggestionListViewModel.class, (javax.inject.Provider) suggestionListViewModelProvider).put(app.selectlocation.SearchViewModel.class, (javax.inject.Provider) selectLocationSearchViewModelProvider).put(app.ui.location.SelectLocationCountryViewModel.class, (javax.inject.Provider) selectLocationCountryViewModelProvider).put(app.sellario.SellaRioViewModel.class, (javax.inject.Provider) sellaRioViewModelProvider).put(app.signup.SignUpViewModel.class, (javax.inject.Provider) signUpViewModelProvider).put(auth.sms.AuthGetSmsCodeViewModel.class, (javax.inject.Provider) authGetSmsCodeViewModelProvider).put(specialoffer.SpecialOfferDetailViewModel.class, (javax.inject.Provider) specialOfferDetailViewModelProvider).put(splash.SplashViewModel.class, (javax.inject.Provider) splashViewModelProvider).put(app.staticpages.StaticPageViewModel.class, (javax.inject.Provider) staticPageViewModelProvider).put(ui.articledetail.ArticleDetailViewModel.class, (javax.inject.Provider) articleDetailViewModelProvider).put(auth2.BuyGiftCertificateViewModel.class, (javax.inject.Provider) buyGiftCertificateViewModelProvider).put(ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsViewModel.class, (javax.inject.Provider) contactsViewModelProvider).put(purchase.BuyGiftCertificateViewModel.class, (javax.inject.Provider) buyGiftCertificateViewModel2Provider).put(faq.FaqViewModel.class, (javax.inject.Provider) faqViewModelProvider).put(loyalty.LoyaltyViewModel.class, (javax.inject.Provider) loyaltyViewModelProvider).put(product.review.ReviewViewModel.class, (javax.inject.Provider) reviewViewModelProvider).put(ru.cynetro.chitaigorod.ui.reserves.cart.ReserveFormViewModel.class, (javax.inject.Provider) reserveFormViewModelProvider).put(app.sales.SalesViewModel.class, (javax.inject.Provider) salesViewModelProvider).put(app.search2.SearchSuggestViewModel.class, (javax.inject.Provider) searchSuggestViewModelProvider).put(ru.cynetro.chitaigorod.ui.webview.WebViewViewModel.class, (javax.inject.Provider) webViewViewModelProvider).put(ru.cynetro.chitaigorod.ui.briroRen.landing.LandingViewModel.class, (javax.inject.Provider) landingViewModelProvider).put(ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificateViewModel.class, (javax.inject.Provider) buyGiftCertificateViewModel22Provider).put(ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeViewModel.class, (javax.inject.Provider) buyGiftCertificatePaymentTypeViewModelProvider).put(auth2.GiftCertificateManualValueViewModel.class, (javax.inject.Provider) giftCertificateManualValueViewModelProvider).put(ui.delivery.DeliveryPointViewModel.class, (javax.inject.Provider) deliveryPointViewModelProvider).put(ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouViewModel.class, (javax.inject.Provider) thankYouViewModelProvider).put(app.favourites.VisibilityViewModel.class, (javax.inject.Provider) visibilityViewModelProvider).put(favourites.BookmarksViewModel.class, (javax.inject.Provider) bookmarksViewModelProvider).put(favourites.FavouritesViewModel.class, (javax.inject.Provider) favouritesViewModelProvider).put(orders2.OrdersViewModel.class, (javax.inject.Provider) ordersViewModel2Provider).put(ru.cynetro.chitaigorod.ui.search.SearchViewModel.class, (javax.inject.Provider) searchViewModel2Provider).put(app.wanttoread2.WantToReadCollectionDetailViewModel.class, (javax.inject.Provider) wantToReadCollectionDetailViewModelProvider).put(app.briroren.quiz.BriroRenQuizViewModel.class, (javax.inject.Provider) briroRenQuizViewModelProvider).put(ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceViewModel.class, (javax.inject.Provider) briroRenInvoiceViewModelProvider).put(ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel.class, (javax.inject.Provider) cloudPaymentViewModelProvider).put(ru.cynetro.chitaigorod.ui.cloudPayment.CloudPaymentViewModel2.class, (javax.inject.Provider) cloudPaymentViewModel2Provider).put(ru.cynetro.chitaigorod.ui.createOrder.confirmation.CreateOrderConfirmationViewModel.class, (javax.inject.Provider) createOrderConfirmationViewModelProvider).put(ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailViewModel.class, (javax.inject.Provider) orderDetailViewModelProvider).put(app.dashboard.ReferralLinkViewModel.class, (javax.inject.Provider) referralLinkViewModelProvider).build());
                }
            });
        }

        @Override
        public void inject(ChitaiGorodApplication application) {
            injectChitaiGorodApplication(application);
        }

        /**
         * Sets the application's eleven injected fields through ApplicationMembersInjector, whose
         * setter names differ from the fields they set.
         */
        private ChitaiGorodApplication injectChitaiGorodApplication(ChitaiGorodApplication instance) {
            ApplicationMembersInjector.injectLogger(instance, dispatchingAndroidInjector());
            ApplicationMembersInjector.injectStorage(instance, analyticsManager());
            ApplicationMembersInjector.injectSession(instance, galvenorManagerProvider.get());
            ApplicationMembersInjector.injectAnalytics(instance, appAnalyticsManagerProvider.get());
            ApplicationMembersInjector.injectImageLoader(instance, stringResources());
            ApplicationMembersInjector.injectDataRepository(instance, appInfoProviderProvider.get());
            ApplicationMembersInjector.injectEventBus(instance, mobileServicesCheckManagerProvider.get());
            ApplicationMembersInjector.injectPushService(instance, sbpPaymentProvider());
            ApplicationMembersInjector.injectNetwork(instance, featureFlagsManagerProvider.get());
            ApplicationMembersInjector.injectLocalStore(instance, endpointConfigProvider.get());
            // The image URL builder comes straight from the module method, with no provider
            // caching in between.
            ApplicationMembersInjector.injectDatabase(instance, app.di2.ProviderFactory.provideProvider(appModule));
            return instance;
        }

        /**
         * Each call builds a new StringResources around the context.
         */
        private app.repository.StringResources stringResources() {
            return new app.repository.StringResources(contextProvider.get());
        }

        /**
         * The application is passed twice, in the second and fifth positions: once as the
         * application and once as the context.
         */
        private app.payment.SbpPaymentProvider sbpPaymentProvider() {
            return app.di2.ErrorHandlingRepositoryFactory.provideErrorHandlingRepository(appModule, application, new app.payment.OrderTokenCache(), chitaiGorodApiServiceProvider.get(), application, mainErrorHandlerProvider.get());
        }

        private app.state.AnalyticsManager analyticsManager() {
            return app.di2.EventApiServiceFactory.provideEventApiService(appModule, appInfoProviderProvider.get(), chitaiGorodEventApiServiceProvider.get());
        }

        private dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.newInstance(injectorMap(), com.google.common.collect.ImmutableMap.of());
        }

        // Injector factory providers keyed by the activity, service or fragment class they inject.
        private Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> injectorMap() {
          // The 143 passed first equals the number of .put pairs chained after it: 5 activities, 2
          // messaging services, and 136 fragments, dialogs and bottom sheets. Keep that number equal
          // to the entry count whenever a screen is added or removed. Each .put binds one class to its
          // factory holder. The map's key type is Class<?> and its value type uses a wildcard, so
          // nothing in the types ties a key to the holder for that same class. A class paired with
          // another screen's holder compiles, so check each pair by eye. Closely named screens sit
          // near each other and must stay apart: CatalogListValuesFilterFragment and
          // CatalogSectionListValuesFilterFragment, NotificationSettingsFragment and
          // NotificationCenterSettingsFragment, WebViewFragment and CloudPaymentWebViewFragment,
          // PaymentTypeFragment and BuyGiftCertificatePaymentTypeFragment. Each one has its own
          // holder. The chain ends with .build(), and no entry is added after that point.
          return (Map) com.google.common.collect.ImmutableMap.<Class<?>, javax.inject.Provider<?>>builderWithExpectedSize(143).put(StartActivity.class, startActivitySubcomponentFactoryProvider).put(MainActivity.class, mainActivitySubcomponentFactoryProvider).put(SplashFragment.class, splashFragmentSubcomponentFactoryProvider).put(SelectLocationFragment.class, selectLocationFragmentSubcomponentFactoryProvider).put(SelectLocationCountryFragment.class, selectLocationCountryFragmentSubcomponentFactoryProvider).put(OnboardingFragment.class, onboardingFragmentSubcomponentFactoryProvider).put(OnboardingNotificationsFragment.class, onboardingNotificationsFragmentSubcomponentFactoryProvider).put(OnboardingSignInFragment.class, onboardingSignInFragmentSubcomponentFactoryProvider).put(OnboardingLocationFragment.class, onboardingLocationFragmentSubcomponentFactoryProvider).put(DebugActivity.class, debugActivityProvider).put(ru.cynetro.chitaigorod.ui.chrometabresolver.ChromeTabResolverActivity.class, (javax.inject.Provider<?>) () -> new BaseActivityInjector<ru.cynetro.chitaigorod.ui.chrometabresolver.ChromeTabResolverActivity>(this)).put(ru.cynetro.chitaigorod.ui.webview.WebViewActivity.class, (javax.inject.Provider<?>) () -> new BaseActivityInjector<ru.cynetro.chitaigorod.ui.webview.WebViewActivity>(this)).put(ChitaiGorodFirebaseMessagingService.class, firebaseMessagingServiceProvider).put(ChitaiGorodHMSMessagingService.class, hmsMessagingServiceProvider).put(CartFragment.class, cartProvider).put(AuthFragment.class, authProvider).put(AuthGetSMSCodeFragment.class, authGetSmsCodeProvider).put(CatalogFragment.class, catalogProvider).put(CatalogSectionFragment.class, catalogSectionProvider).put(CatalogLibraFacetFiltersFragment.class, catalogLibraFacetFiltersProvider).put(CatalogSectionLibraFacetFiltersFragment.class, catalogSectionLibraFacetFiltersProvider).put(CatalogCategoriesFilterFragment.class, catalogCategoriesFilterProvider).put(FavouritesFragment.class, favouritesProvider).put(BookmarksFragment.class, bookmarksProvider).put(PreordersFragment.class, preordersProvider).put(PreorderCartFragment.class, preorderCartProvider).put(ReviewForBonusesInfoFragment.class, reviewForBonusesInfoProvider).put(CatalogListValuesFilterFragment.class, catalogListValuesFilterProvider).put(CatalogSectionListValuesFilterFragment.class, catalogSectionListValuesFilterProvider).put(SignUpFragment.class, signUpProvider).put(StaticPageFragment.class, staticPageProvider).put(ProfileFragment.class, profileProvider).put(FaqFragment.class, faqProvider).put(FaqAnswerFragment.class, faqAnswerProvider).put(DashboardFragment.class, dashboardProvider).put(BonusTransactionListFragment.class, bonusTransactionListProvider).put(FeedbackFragment.class, feedbackProvider).put(BriroRenQuizFragment.class, briroRenQuizProvider).put(BriroRenThankYouFragment.class, briroRenThankYouProvider).put(BriroRenInvoiceFragment.class, briroRenInvoiceProvider).put(BriroRenLandingFragment.class, briroRenLandingProvider).put(BriroRenFormsFragment.class, briroRenFormsProvider).put(OrdersFragment.class, ordersProvider).put(OrderDetailFragment.class, orderDetailProvider).put(SellaRioFragment.class, sellaRioProvider).put(SearchFragment.class, searchProvider).put(SearchFacetFiltersFragment.class, searchFacetFiltersProvider).put(SearchListValuesFilterFragment.class, searchListValuesFilterProvider).put(SearchCategoriesFilterFragment.class, searchCategoriesFilterProvider).put(ArticlesFragment.class, articlesProvider).put(SeldeNexFragment.class, seldeNexProvider).put(ArticleDetailFragment.class, articleDetailProvider).put(BookSeriesDetailFragment.class, bookSeriesDetailProvider).put(HorizontalOrdersFragment.class, horizontalOrdersProvider).put(CouponsBottomSheetDialogFragment.class, couponsBottomSheetDialogProvider).put(PreorderCouponsBottomSheetDialogFragment.class, preorderCouponsBottomSheetDialogProvider).put(OrderCancelDialogFragment.class, orderCancelDialogProvider).put(PopUpDialogFragment.class, popUpDialogProvider).put(PopupBottomSheetBanner.class, popupBottomSheetBannerProvider).put(ShopBottomSheetDialog.class, shopBottomSheetDialogProvider).put(PickupDeliveryTypeFragment.class, pickupDeliveryTypeProvider).put(SearchAddressFragment.class, searchAddressProvider).put(DeliveryPostFragment.class, deliveryPostProvider).put(DeliveryCourierFragment.class, deliveryCourierProvider).put(DeliveryTypeFragment.class, deliveryTypeProvider).put(PaymentTypeFragment.class, paymentTypeProvider).put(ContactsFragment.class, contactsProvider).put(ConfirmationFragment.class, confirmationProvider).put(WantToReadCollectionDetailFragment.class, wantToReadCollectionDetailProvider).put(PickupMapFragment.class, pickupMapProvider).put(WebPaymentFragment.class, webPaymentProvider).put(ThankYouFragment.class, thankYouProvider).put(PaymentVerificationFragment.class, paymentVerificationProvider).put(ProductListFragment.class, productListProvider).put(ActiveSessionsFragment.class, activeSessionsProvider).put(ReviewListFragment.class, reviewListProvider).put(ReviewCreateFragment.class, reviewCreateProvider).put(ReviewCreateSuccessFragment.class, reviewCreateSuccessProvider).put(ReservesListFragment.class, reservesListProvider).put(ReserveCartFragment.class, reserveCartProvider).put(ReserveDetailFragment.class, reserveDetailProvider).put(EditProfileFragment.class, editProfileProvider).put(EditProfileV2Fragment.class, editProfileV2Provider).put(DeleteProfileFragment.class, deleteProfileProvider).put(LoyaltyProgramFragment.class, loyaltyProgramProvider).put(LoyaltyQuestionnaireFragment.class, loyaltyQuestionnaireProvider).put(LoyaltyRegistrationSuccessFragment.class, loyaltyRegistrationSuccessProvider).put(ChitAiFragment.class, chitAiProvider).put(ProductGalleryFragment.class, productGalleryProvider).put(BookSeriesFragment.class, bookSeriesProvider).put(RateProductBottomSheet.class, rateProductBottomSheetProvider).put(SbpInfoFragment.class, sbpInfoProvider).put(NotificationSettingsFragment.class, notificationSettingsProvider).put(SearchSuggestionFragment.class, searchSuggestionProvider).put(CouponListFragment.class, couponListProvider).put(SalesFragment.class, salesProvider).put(SalesLibraFacetFiltersFragment.class, salesLibraFacetFiltersProvider).put(BaseLibraFacetFiltersFragment.class, baseLibraFacetFiltersProvider).put(SalesCategoriesFilterFragment.class, salesCategoriesFilterProvider).put(SalesListValuesFilterFragment.class, salesListValuesFilterProvider).put(LibraListingFragment.class, libraListingProvider).put(LibraListingFacetFiltersFragment.class, libraListingFacetFiltersProvider).put(LibraListingListValuesFilterFragment.class, libraListingListValuesFilterProvider).put(LibraListingCategoriesFilterFragment.class, libraListingCategoriesFilterProvider).put(ProductFragment.class, productProvider).put(DarkModeBottomSheet.class, darkModeBottomSheetProvider).put(SpecialOfferDetailFragment.class, specialOfferDetailProvider).put(SpecialOfferDetailLibraFacetFiltersFragment.class, specialOfferDetailLibraFacetFiltersProvider).put(SpecialOfferDetailListValuesFilterFragment.class, specialOfferDetailListValuesFilterProvider).put(SpecialOfferDetailCategoriesFilterFragment.class, specialOfferDetailCategoriesFilterProvider).put(GiftCertificateInputFragment.class, giftCertificateInputProvider).put(ConstructorFragment.class, constructorProvider).put(ConstructorFacetFiltersFragment.class, constructorFacetFiltersProvider).put(ConstructorListValuesFilterFragment.class, constructorListValuesFilterProvider).put(ConstructorCategoriesFilterFragment.class, constructorCategoriesFilterProvider).put(TestWidgetFragment.class, testWidgetProvider).put(BookAsGiftBottomSheet.class, bookAsGiftBottomSheetProvider).put(BookAsGiftRulesBottomSheet.class, bookAsGiftRulesBottomSheetProvider).put(GiftReceiverContactsFragment.class, giftReceiverContactsProvider).put(SelectGiftCertificateTypeFragment.class, selectGiftCertificateTypeProvider).put(ElectronicGiftCertificateInfoFragment.class, electronicGiftCertificateInfoProvider).put(PlasticGiftCertificateInfoFragment.class, plasticGiftCertificateInfoProvider).put(GiftCertificateCheckoutFragment.class, giftCertificateCheckoutProvider).put(GiftCertificateManualValueFragment.class, giftCertificateManualValueProvider).put(BuyGiftCertificatePaymentTypeFragment.class, buyGiftCertificatePaymentTypeProvider).put(GiftCertificateOrderDetailFragment.class, giftCertificateOrderDetailProvider).put(GiftCertificateReadyFragment.class, giftCertificateReadyProvider).put(NavigationButtonsBottomSheet.class, navigationButtonsBottomSheetProvider).put(ExpressDeliveryBottomSheet.class, expressDeliveryBottomSheetProvider).put(KVPBottomSheet.class, kvpBottomSheetProvider).put(SimpleTextBottomSheet.class, simpleTextBottomSheetProvider).put(DashboardOnboardingFragment.class, dashboardOnboardingProvider).put(SuggestIdeaFragment.class, suggestIdeaProvider).put(CloudPaymentFragment.class, cloudPaymentProvider).put(CVCInfoBottomSheet.class, cvcInfoBottomSheetProvider).put(CloudPaymentInfoBottomSheet.class, cloudPaymentInfoBottomSheetProvider).put(CloudPaymentProcessingFragment.class, cloudPaymentProcessingProvider).put(CloudPaymentWebViewFragment.class, cloudPaymentWebViewProvider).put(SaveCardInfoBottomSheet.class, saveCardInfoBottomSheetProvider).put(WebViewFragment.class, webViewProvider).put(ReserveCreationSuccessFragment.class, reserveCreationSuccessProvider).put(NotificationsCenterFragment.class, notificationsCenterProvider).put(NotificationCenterSettingsFragment.class, notificationCenterSettingsProvider).build();
        }

        static javax.inject.Provider<viewmodel.ViewModelFactory> viewModelFactoryProvider(AppComponentImpl component) {
            return component.viewModelFactoryProvider;
        }

        static javax.inject.Provider<analytics2.NavigationTracker> navigationTrackerProvider(AppComponentImpl component) {
            return component.navigationTrackerProvider;
        }

        static javax.inject.Provider<analytics2.AppAnalyticsManager> analyticsTrackerProvider(AppComponentImpl component) {
            return component.analyticsTrackerProvider;
        }

        static javax.inject.Provider<app.prefs.AppPreferences> appPreferencesProvider(AppComponentImpl component) {
            return component.appPreferencesProvider;
        }

        static javax.inject.Provider<app.state.FeatureFlagsManager> featureFlagsManagerProvider(AppComponentImpl component) {
            return component.featureFlagsManagerProvider;
        }

        /**
         * Reads the feature-flags manager provider on each call, so callers get a provider built
         * from its current value.
         */
        static app.repository.UserRepository userRepository(AppComponentImpl component) {
            return component.userRepositoryProvider.get();
        }

        static ConstructorPageRepository constructorPageRepository(AppComponentImpl component) {
            return component.constructorPageRepositoryProvider.get();
        }

        static app.repository.StringResources stringResources(AppComponentImpl component) {
            return component.stringResources();
        }

        static core.AppConfig appConfig(AppComponentImpl component) {
            return component.appConfigProvider.get();
        }

        static app.state.FeatureFlagsProvider featureFlagsProvider(AppComponentImpl component) {
            return app.di2.DataSourceFactory.provideDataSource(component.appModule, component.featureFlagsManagerProvider.get());
        }

        static dagger.android.DispatchingAndroidInjector<Object> dispatchingAndroidInjector(AppComponentImpl component) {
            return component.dispatchingAndroidInjector();
        }

        static ChitaiGorodApiService getApiProvider(AppComponentImpl component) {
            return component.chitaiGorodApiServiceProvider.get();
        }

        static app.di2.AppModule appModule(AppComponentImpl component) {
            return component.appModule;
        }

        static ChitaiGorodApplication application(AppComponentImpl component) {
            return component.application;
        }
    }
}
