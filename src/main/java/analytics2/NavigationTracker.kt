package analytics2

import java.util.Locale

import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.activeSessions.ActiveSessionsFragment
import ru.cynetro.chitaigorod.ui.articleDetail.ArticleDetailFragment
import ru.cynetro.chitaigorod.ui.articles.ArticlesFragment
import ru.cynetro.chitaigorod.ui.auth.AuthFragment
import ru.cynetro.chitaigorod.ui.bonuses.seldenex.SeldeNexFragment
import ru.cynetro.chitaigorod.ui.bonuses.transactionList.BonusTransactionListFragment
import ru.cynetro.chitaigorod.ui.bookSeriesDetail.BookSeriesDetailFragment
import ru.cynetro.chitaigorod.ui.briroRen.BriroRenQuizFragment
import ru.cynetro.chitaigorod.ui.briroRen.forms.BriroRenFormsFragment
import ru.cynetro.chitaigorod.ui.briroRen.invoice.BriroRenInvoiceFragment
import ru.cynetro.chitaigorod.ui.briroRen.landing.BriroRenLandingFragment
import ru.cynetro.chitaigorod.ui.briroRen.thankyou.BriroRenThankYouFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.BuyGiftCertificatePaymentTypeFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.ElectronicGiftCertificateInfoFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateCheckoutFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateOrderDetailFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.GiftCertificateReadyFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.PlasticGiftCertificateInfoFragment
import ru.cynetro.chitaigorod.ui.buyGiftCertificate.SelectGiftCertificateTypeFragment
import ru.cynetro.chitaigorod.ui.cart.CartFragment
import ru.cynetro.chitaigorod.ui.cart.bookAsGift.BookAsGiftBottomSheet
import ru.cynetro.chitaigorod.ui.catalog.CatalogFragment
import ru.cynetro.chitaigorod.ui.catalog.catalogSection.CatalogSectionFragment
import ru.cynetro.chitaigorod.ui.chitAi.ChitAiFragment
import ru.cynetro.chitaigorod.ui.constructor.ConstructorFragment
import ru.cynetro.chitaigorod.ui.couponList.CouponListFragment
import ru.cynetro.chitaigorod.ui.createOrder.confirmation.ConfirmationFragment
import ru.cynetro.chitaigorod.ui.createOrder.contacts.ContactsFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.DeliveryTypeFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.bookasgift.GiftReceiverContactsFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.courier.DeliveryCourierFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.pickup.PickupDeliveryTypeFragment
import ru.cynetro.chitaigorod.ui.createOrder.delivery.post.DeliveryPostFragment
import ru.cynetro.chitaigorod.ui.createOrder.giftcertificate.GiftCertificateInputFragment
import ru.cynetro.chitaigorod.ui.createOrder.payment.PaymentTypeFragment
import ru.cynetro.chitaigorod.ui.createOrder.payment.SbpInfoFragment
import ru.cynetro.chitaigorod.ui.createOrder.pickup.PickupMapFragment
import ru.cynetro.chitaigorod.ui.createOrder.searchAddress.SearchAddressFragment
import ru.cynetro.chitaigorod.ui.createOrder.thankyou.ThankYouFragment
import ru.cynetro.chitaigorod.ui.createOrder.verification.PaymentVerificationFragment
import ru.cynetro.chitaigorod.ui.createOrder.webpayment.WebPaymentFragment
import ru.cynetro.chitaigorod.ui.dashboard.DashboardFragment
import ru.cynetro.chitaigorod.ui.deleteProfileInfo.DeleteProfileFragment
import ru.cynetro.chitaigorod.ui.editProfile.EditProfileFragment
import ru.cynetro.chitaigorod.ui.faq.FaqFragment
import ru.cynetro.chitaigorod.ui.faq.faqAnswer.FaqAnswerFragment
import ru.cynetro.chitaigorod.ui.favourites.FavouritesFragment
import ru.cynetro.chitaigorod.ui.favourites.tabs.PreordersFragment
import ru.cynetro.chitaigorod.ui.feedback.FeedbackFragment
import ru.cynetro.chitaigorod.ui.libra.BaseLibraCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.libra.BaseLibraFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.libra.BaseLibraListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.libraListing.LibraListingFragment
import ru.cynetro.chitaigorod.ui.loyaltyProgramRegistrationForm.LoyaltyQuestionnaireFragment
import ru.cynetro.chitaigorod.ui.notifications.NotificationSettingsFragment
import ru.cynetro.chitaigorod.ui.notificationsCenter.NotificationsCenterFragment
import ru.cynetro.chitaigorod.ui.notificationsCenter.notificationSettings.NotificationCenterSettingsFragment
import ru.cynetro.chitaigorod.ui.onboarding.OnboardingFragment
import ru.cynetro.chitaigorod.ui.onboarding.location.OnboardingLocationFragment
import ru.cynetro.chitaigorod.ui.onboarding.signIn.OnboardingSignInFragment
import ru.cynetro.chitaigorod.ui.orderDetail.OrderDetailFragment
import ru.cynetro.chitaigorod.ui.orders.OrdersFragment
import ru.cynetro.chitaigorod.ui.preorderCart.PreorderCartFragment
import ru.cynetro.chitaigorod.ui.product.ProductFragment
import ru.cynetro.chitaigorod.ui.productList.ProductListFragment
import ru.cynetro.chitaigorod.ui.profiletab.ProfileFragment
import ru.cynetro.chitaigorod.ui.reserves.cart.ReserveCartFragment
import ru.cynetro.chitaigorod.ui.reserves.detail.ReserveDetailFragment
import ru.cynetro.chitaigorod.ui.reserves.list.ReservesListFragment
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateFragment
import ru.cynetro.chitaigorod.ui.reviewCreate.ReviewCreateSuccessFragment
import ru.cynetro.chitaigorod.ui.reviewList.ReviewListFragment
import ru.cynetro.chitaigorod.ui.reviewforbonuses.ReviewForBonusesInfoFragment
import ru.cynetro.chitaigorod.ui.sales.SalesFragment
import ru.cynetro.chitaigorod.ui.search.SearchFragment
import ru.cynetro.chitaigorod.ui.search.facetFilters.SearchFacetFiltersFragment
import ru.cynetro.chitaigorod.ui.search.facetFilters.categoriesFilter.SearchCategoriesFilterFragment
import ru.cynetro.chitaigorod.ui.search.facetFilters.suggestionListFilter.SearchListValuesFilterFragment
import ru.cynetro.chitaigorod.ui.searchSuggestion.SearchSuggestionFragment
import ru.cynetro.chitaigorod.ui.selectlocation.SelectLocationFragment
import ru.cynetro.chitaigorod.ui.sellario.SellaRioFragment
import ru.cynetro.chitaigorod.ui.signUp.SignUpFragment
import ru.cynetro.chitaigorod.ui.smsVerification.AuthGetSMSCodeFragment
import ru.cynetro.chitaigorod.ui.specialOfferDetail.SpecialOfferDetailFragment
import ru.cynetro.chitaigorod.ui.splash.SplashFragment
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageFragment
import ru.cynetro.chitaigorod.ui.wantToReadDetail.WantToReadCollectionDetailFragment
import ru.cynetro.chitaigorod.ui.webview.WebViewFragment

/**
 * Keeps the open screens as a stack of class simple names in open order, and builds the analytics
 * screen, tab and referer names from it.
 */
class NavigationTracker {

    private var navigationCount: Int = 0
    private var lastScreenId = 0
    /**
     * The newest screen is last. Entries must match the ScreenName lists exactly as strings, or
     * they fall through to the upper-case fallback.
     */
    private val screenStack = mutableListOf<String>()

    private fun pushScreen(screenClassName: String) {
        screenStack.add(screenClassName)
    }

    private fun popScreen(screenClassName: String) {
        // List.remove drops the first matching entry. With the same class open twice, the older
        // entry goes and the newer one stays. A name that is not in the stack is ignored.
        screenStack.remove(screenClassName)
    }

    fun getCurrentScreen(): String {
        // An empty stack gives the placeholder, which ScreenName maps to unknown.
        val screenName = if (screenStack.lastIndex >= 0) {
            screenStack[screenStack.lastIndex]
        } else {
            "NoCurrentScreen"
        }
        return ScreenName.findScreenNameForClass(screenName)
    }

    fun getAnalyticsParams(): Map<String, String> {
        // Each value is computed on every call, so the map reflects the stack at the moment of the
        // call.
        return mapOf(
            "screen" to getCurrentScreen(),
            "currentTab" to getCurrentTab(),
            "refererScreen" to getRefererScreen()
        )
    }

    fun getCurrentTab(): String =
        MenuTab.findTabNameByMenuId(lastScreenId).lowercase()

    /**
     * Counts opens only. Closing a screen never lowers it.
     */
    fun getNavigationCount(): Int = navigationCount

    fun getRefererScreen(): String {
        // The referer is the entry just below the top, so it needs at least two entries. With one
        // screen open it is the placeholder, which maps to unknown.
        val screenName = if (screenStack.lastIndex > 0) {
            screenStack[screenStack.lastIndex - 1]
        } else {
            "NoRefererScreen"
        }
        return ScreenName.findScreenNameForClass(screenName)
    }

    fun onScreenClosed(screenClassName: String) {
        popScreen(screenClassName)
    }

    fun onScreenOpened(screenClassName: String) {
        // The subscriber is called before the push, so getCurrentScreen() still returns the
        // previous screen and serves as the referer. Pushing first would report the new screen as
        // its own referer. For the first screen the referer is unknown.
        navigationCount += 1
        subscriber?.onNavigate(
            getCurrentScreen(),
            ScreenName.findScreenNameForClass(screenClassName)
        )
        pushScreen(screenClassName)
    }

    /**
     * There is only one subscriber, and a later set replaces it. Until one is set, opens are still
     * counted and pushed but nobody is notified.
     */
    private var subscriber: NavigationSubscriber? = null

    fun setNavigationSubscriber(subscriber: NavigationSubscriber) {
        this.subscriber = subscriber
    }

    /**
     * The constant name is the reported tab value, so renaming a constant changes the analytics
     * output.
     */
    enum class MenuTab(val menuId: Int) {
        DASHBOARD(R.id.dashboard),
        CATALOG(R.id.catalog),
        CART(R.id.shop),
        BOOKMARKS(R.id.bookmarks),
        PROFILE(R.id.profile);

        companion object {
            fun findTabNameByMenuId(id: Int): String {
                // The first match wins, so each menu id should map to only one constant.
                for (v in enumValues<MenuTab>()) {
                    if (v.menuId == id) {
                        return v.name
                    }
                }
                return "NoCurrentTab"
            }


        }
    }

    /**
     * Constant names are the values sent to analytics, which is why their casing is mixed.
     * Renaming or reordering constants changes what is reported. Classes are matched by simple
     * name only, so classes with the same name in different packages map to the same screen.
     */
    enum class ScreenName(
        val screenClassNames: List<String>,
        private val popuped: Boolean = false
    ) {
        onboarding(
            listOf(
                OnboardingFragment::class.java.simpleName,
                OnboardingLocationFragment::class.java.simpleName,
                OnboardingSignInFragment::class.java.simpleName
            )
        ),
        dashboard(listOf(DashboardFragment::class.java.simpleName), true),

        stockInfo(listOf(SpecialOfferDetailFragment::class.java.simpleName)),
        compilation(listOf(WantToReadCollectionDetailFragment::class.java.simpleName)),
        articles(listOf(ArticlesFragment::class.java.simpleName)),
        articleInfo(listOf(ArticleDetailFragment::class.java.simpleName)),
        bookSeriesInfo(listOf(BookSeriesDetailFragment::class.java.simpleName)),
        product(listOf(ProductFragment::class.java.simpleName)),
        productProperties(listOf(ProductListFragment::class.java.simpleName)),
        productReviews(listOf(ReviewListFragment::class.java.simpleName)),
        catalog(listOf(CatalogFragment::class.java.simpleName)),
        catalogSection(listOf(CatalogSectionFragment::class.java.simpleName)),
        productSearch(listOf(SearchSuggestionFragment::class.java.simpleName)),
        searchResults(listOf(SearchFragment::class.java.simpleName)),
        facetFilters(
            listOf(
                SearchFacetFiltersFragment::class.java.simpleName,
                BaseLibraFacetFiltersFragment::class.java.simpleName,
            )
        ),
        facetCategories(
            listOf(
                SearchCategoriesFilterFragment::class.java.simpleName,
                BaseLibraCategoriesFilterFragment::class.java.simpleName
            )
        ),
        facetCheckbox(
            listOf(
                SearchListValuesFilterFragment::class.java.simpleName,
                BaseLibraListValuesFilterFragment::class.java.simpleName
            )
        ),
        addressSearch(listOf(SearchAddressFragment::class.java.simpleName)),
        libraListing(listOf(LibraListingFragment::class.java.simpleName)),

        cart(listOf(CartFragment::class.java.simpleName), true),
        cities(listOf(SelectLocationFragment::class.java.simpleName)),
        sellaRio(listOf(SellaRioFragment::class.java.simpleName)),
        bookmark(listOf(FavouritesFragment::class.java.simpleName)),
        profileMenu(listOf(ProfileFragment::class.java.simpleName)),
        profileEdit(listOf(EditProfileFragment::class.java.simpleName)),
        promocodesList(listOf(CouponListFragment::class.java.simpleName)),
        profileDeleteInfo(listOf(DeleteProfileFragment::class.java.simpleName)),
        auth(listOf(AuthFragment::class.java.simpleName)),
        codeVerification(listOf(AuthGetSMSCodeFragment::class.java.simpleName)),

        card(listOf(BonusTransactionListFragment::class.java.simpleName)),
        registration(listOf(SignUpFragment::class.java.simpleName)),
        myOrders(listOf(OrdersFragment::class.java.simpleName)),
        orderDetail(listOf(OrderDetailFragment::class.java.simpleName)),
        cardBarcode(listOf(SeldeNexFragment::class.java.simpleName)),
        activeSessions(listOf(ActiveSessionsFragment::class.java.simpleName)),
        booksReservation(listOf(ReserveCartFragment::class.java.simpleName)),
        reservationsList(listOf(ReservesListFragment::class.java.simpleName)),
        reservationsDetail(listOf(ReserveDetailFragment::class.java.simpleName)),

        faq(listOf(FaqFragment::class.java.simpleName)),
        faqAnswer(listOf(FaqAnswerFragment::class.java.simpleName)),
        faqSupport(listOf(FeedbackFragment::class.java.simpleName)),
        loyaltyQuestionnaire(listOf(LoyaltyQuestionnaireFragment::class.java.simpleName)),
        notifications(
            listOf(
                NotificationSettingsFragment::class.java.simpleName,
                NotificationCenterSettingsFragment::class.java.simpleName
            )
        ),
        notificationCenter(listOf(NotificationsCenterFragment::class.java.simpleName)),
        rules(listOf(StaticPageFragment::class.java.simpleName)),

        map(listOf(PickupMapFragment::class.java.simpleName)),
        orderingPaymentVerification(listOf(PaymentVerificationFragment::class.java.simpleName)),
        sbpInfo(listOf(SbpInfoFragment::class.java.simpleName)),
        orderingPaymentSheet(listOf(WebPaymentFragment::class.java.simpleName)),
        splash(listOf(SplashFragment::class.java.simpleName)),
        preorders(listOf(PreordersFragment::class.java.simpleName)),
        preorderRegistration(listOf(PreorderCartFragment::class.java.simpleName)),
        chitAiInfo(listOf(ChitAiFragment::class.java.simpleName)),

        pageConstructor(listOf(ConstructorFragment::class.java.simpleName)),
        createReview(listOf(ReviewCreateFragment::class.java.simpleName)),
        reviewBonusRules(listOf(ReviewForBonusesInfoFragment::class.java.simpleName)),
        thanksForReview(listOf(ReviewCreateSuccessFragment::class.java.simpleName)),

        checkout_main(listOf(ConfirmationFragment::class.java.simpleName)),
        checkout_delivery(listOf(DeliveryTypeFragment::class.java.simpleName)),
        checkout_payment(listOf(PaymentTypeFragment::class.java.simpleName)),
        checkout_recipient(listOf(ContactsFragment::class.java.simpleName)),
        checkout_success(listOf(ThankYouFragment::class.java.simpleName)),
        deliveryPost(listOf(DeliveryPostFragment::class.java.simpleName)),
        deliveryPickup(listOf(PickupDeliveryTypeFragment::class.java.simpleName)),
        deliveryCourier(listOf(DeliveryCourierFragment::class.java.simpleName)),

        certificates_info(
            listOf(
                SelectGiftCertificateTypeFragment::class.java.simpleName,
                ElectronicGiftCertificateInfoFragment::class.java.simpleName,
                PlasticGiftCertificateInfoFragment::class.java.simpleName
            )
        ),
        certificates_order(listOf(GiftCertificateCheckoutFragment::class.java.simpleName)),
        certificates_success(listOf(GiftCertificateOrderDetailFragment::class.java.simpleName)),
        certificates_ready(listOf(GiftCertificateReadyFragment::class.java.simpleName)),
        certificatesPaymentTypes(listOf(BuyGiftCertificatePaymentTypeFragment::class.java.simpleName)),
        giftCertificate(listOf(GiftCertificateInputFragment::class.java.simpleName)),
        sales(listOf(SalesFragment::class.java.simpleName)),

        /**
         * The stack placeholders map here, so an empty or one-entry stack never reaches the
         * upper-case fallback.
         */
        unknown(listOf("NoRefererScreen", "NoCurrentScreen")),
        briroRenCheckList(listOf(BriroRenFormsFragment::class.java.simpleName)),
        briroRenSendCheck(listOf(BriroRenInvoiceFragment::class.java.simpleName)),
        briroRenPromo(listOf(BriroRenLandingFragment::class.java.simpleName)),
        briroRenSuccess(listOf(BriroRenThankYouFragment::class.java.simpleName)),
        briroRenQuiz(listOf(BriroRenQuizFragment::class.java.simpleName)),
        checkout_gift_recipient(listOf(GiftReceiverContactsFragment::class.java.simpleName), false),
        /**
         * This class is also listed under certificatesPaymentTypes. The lookup keeps the last
         * match, so it reports as checkout_gift_payment, and moving either constant changes that.
         */
        checkout_gift_payment(listOf(BuyGiftCertificatePaymentTypeFragment::class.java.simpleName), false),
        gift_order_setting(listOf(BookAsGiftBottomSheet::class.java.simpleName), false),
        webview(listOf(WebViewFragment::class.java.simpleName), false);

        companion object {
            /**
             * Returns the name of the last constant listing [className],
             * or [className] upper-cased if no constant lists it.
             */
            fun findScreenNameForClass(className: String): String {
                var result = ""
                // The loop scans every constant without stopping, so the one declared last wins.
                for (v in enumValues<ScreenName>()) {
                    if (v.screenClassNames.contains(className)) {
                        result = v.name
                    }
                }
                if (result.isEmpty()) {
                    // Using the default locale makes this fallback depend on the device.
                    // "FilterFragment" gives "FILTERFRAGMENT" in most locales, but a Turkish
                    // locale turns "i" into a dotted "İ".
                    return className.uppercase(Locale.getDefault())
                }
                return result
            }
        }
    }

    companion object {
        const val MAX_STACK_SIZE = 8
    }
}
