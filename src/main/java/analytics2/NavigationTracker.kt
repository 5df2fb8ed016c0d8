/*
 * Tracks screen navigation for analytics: callers report each screen opened and closed by class
 * name, and the tracker keeps those names on a stack whose top is the current screen and whose
 * next entry is the referer. ScreenName turns a class name into the reported screen name, and
 * MenuTab turns the last selected bottom-bar item id into a tab name. onScreenOpened tells the
 * optional subscriber about the move before pushing the new name. getAnalyticsParams bundles the
 * current screen, tab and referer into one map. All state lives in the instance, so opens, closes
 * and queries must go through one shared tracker to line up.
 */
package analytics2

import java.util.Locale

import ru.cynetro.chitaigorod.R

class NavigationTracker {

    /**
     * Counts every onScreenOpened call; nothing here lowers it, so closing screens leaves it
     * unchanged.
     */
    private var navigationCount: Int = 0
    /**
     * Menu id of the selected bottom-bar item; it stays 0 until onTabSelected runs, and 0 only
     * finds a tab if some MenuTab menuId equals it.
     */
    private var lastScreenId = 0
    /**
     * Class names in opening order; the last entry is the current screen and the one before it is
     * the referer. Only onScreenOpened adds entries and only onScreenClosed removes them.
     */
    private val screenStack = mutableListOf<String>()

    private fun pushScreen(screenClassName: String) {
        screenStack.add(screenClassName)
    }

    private fun popScreen(screenClassName: String) {
        // The last matching entry is dropped. With the same class open twice, the newer entry
        // goes and the older one stays. A name that is not in the stack is ignored.
        val index = screenStack.lastIndexOf(screenClassName)
        if (index >= 0) screenStack.removeAt(index)
    }

    fun getCurrentScreen(): String {
        // An empty stack falls back to the placeholder, which the unknown constant lists, so the
        // result is unknown rather than an upper-cased placeholder.
        val screenName = if (screenStack.lastIndex >= 0) {
            screenStack[screenStack.lastIndex]
        } else {
            "NoCurrentScreen"
        }
        return ScreenName.findScreenNameForClass(screenName)
    }

    /**
     * Each value is worked out at call time, so the map is a snapshot of the stack and the
     * selected tab at that moment.
     */
    fun getAnalyticsParams(): Map<String, String> {
        return mapOf(
            "screen" to getCurrentScreen(),
            "currentTab" to getCurrentTab(),
            "refererScreen" to getRefererScreen()
        )
    }

    /**
     * Kotlin's lowercase() uses the root locale, so DASHBOARD gives dashboard on any device, and
     * an unmatched id gives nocurrenttab.
     */
    fun getCurrentTab(): String =
        MenuTab.findTabNameByMenuId(lastScreenId).lowercase()

    /** The bottom bar's item now selected, reported as the current tab from here on. */
    fun onTabSelected(menuId: Int) {
        lastScreenId = menuId
    }

    fun getNavigationCount(): Int = navigationCount

    fun getRefererScreen(): String {
        // Needs at least two entries: with [A, B] the referer is A, while with only [A] it is the
        // placeholder, reported as unknown.
        val screenName = if (screenStack.lastIndex > 0) {
            screenStack[screenStack.lastIndex - 1]
        } else {
            "NoRefererScreen"
        }
        return ScreenName.findScreenNameForClass(screenName)
    }

    /**
     * Only the stack changes here; the navigation count and the subscriber are left alone.
     */
    fun onScreenClosed(screenClassName: String) {
        popScreen(screenClassName)
    }

    fun onScreenOpened(screenClassName: String) {
        navigationCount += 1
        // The subscriber is told before the push, so getCurrentScreen still returns the screen
        // being left, which fills the refererScreen argument. Pushing first would report the new
        // screen as both referer and current.
        subscriber?.onNavigate(
            getCurrentScreen(),
            ScreenName.findScreenNameForClass(screenClassName)
        )
        pushScreen(screenClassName)
    }

    /**
     * At most one subscriber is held; while it is null, opening a screen notifies nobody.
     */
    private var subscriber: NavigationSubscriber? = null

    /**
     * Replaces any earlier subscriber; nothing here clears it back to null.
     */
    fun setNavigationSubscriber(subscriber: NavigationSubscriber) {
        this.subscriber = subscriber
    }

    enum class MenuTab(val menuId: Int) {
        DASHBOARD(R.id.fragment_dashboard),
        CATALOG(R.id.fragment_catalog),
        CART(R.id.fragment_cart),
        BOOKMARKS(R.id.fragment_favourites),
        PROFILE(R.id.fragment_faq);

        companion object {
            /**
             * Linear scan that returns the name of the first constant whose menuId equals id, or
             * the placeholder when none does.
             */
            fun findTabNameByMenuId(id: Int): String {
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
     * Each constant's name is the screen name analytics reports, and its list holds the fragment
     * class names reported under it. popuped defaults to false, and isPopuped reads it.
     */
    enum class ScreenName(
        val screenClassNames: List<String>,
        private val popuped: Boolean = false
    ) {
        onboarding(
            listOf(
                "OnboardingFragment",
                "OnboardingLocationFragment",
                "OnboardingSignInFragment"
            )
        ),
        dashboard(listOf("DashboardFragment"), true),

        stockInfo(listOf("SpecialOfferDetailFragment")),
        compilation(listOf("WantToReadCollectionDetailFragment")),
        articles(listOf("ArticlesFragment")),
        articleInfo(listOf("ArticleDetailFragment")),
        bookSeriesInfo(listOf("BookSeriesDetailFragment")),
        product(listOf("ProductFragment")),
        productProperties(listOf("ProductListFragment")),
        productReviews(listOf("ReviewListFragment")),
        catalog(listOf("CatalogFragment")),
        catalogSection(listOf("CatalogSectionFragment")),
        productSearch(listOf("SearchSuggestionFragment")),
        searchResults(listOf("SearchFragment")),
        facetFilters(
            listOf(
                "SearchFacetFiltersFragment",
                "BaseLibraFacetFiltersFragment",
            )
        ),
        facetCategories(
            listOf(
                "SearchCategoriesFilterFragment",
                "BaseLibraCategoriesFilterFragment"
            )
        ),
        facetCheckbox(
            listOf(
                "SearchListValuesFilterFragment",
                "BaseLibraListValuesFilterFragment"
            )
        ),
        addressSearch(listOf("SearchAddressFragment")),
        libraListing(listOf("LibraListingFragment")),

        cart(listOf("CartFragment"), true),
        cities(listOf("SelectLocationFragment")),
        sellaRio(listOf("SellaRioFragment")),
        bookmark(listOf("FavouritesFragment")),
        profileMenu(listOf("ProfileFragment")),
        profileEdit(listOf("EditProfileFragment")),
        promocodesList(listOf("CouponListFragment")),
        profileDeleteInfo(listOf("DeleteProfileFragment")),
        auth(listOf("AuthFragment")),
        codeVerification(listOf("AuthGetSMSCodeFragment")),

        card(listOf("BonusTransactionListFragment")),
        registration(listOf("SignUpFragment")),
        myOrders(listOf("OrdersFragment")),
        orderDetail(listOf("OrderDetailFragment")),
        cardBarcode(listOf("SeldeNexFragment")),
        activeSessions(listOf("ActiveSessionsFragment")),
        booksReservation(listOf("ReserveCartFragment")),
        reservationsList(listOf("ReservesListFragment")),
        reservationsDetail(listOf("ReserveDetailFragment")),

        faq(listOf("FaqFragment")),
        faqAnswer(listOf("FaqAnswerFragment")),
        faqSupport(listOf("FeedbackFragment")),
        loyaltyQuestionnaire(listOf("LoyaltyQuestionnaireFragment")),
        notifications(
            listOf(
                "NotificationSettingsFragment",
                "NotificationCenterSettingsFragment"
            )
        ),
        notificationCenter(listOf("NotificationsCenterFragment")),
        rules(listOf("StaticPageFragment")),

        map(listOf("PickupMapFragment")),
        orderingPaymentVerification(listOf("PaymentVerificationFragment")),
        sbpInfo(listOf("SbpInfoFragment")),
        orderingPaymentSheet(listOf("WebPaymentFragment")),
        splash(listOf("SplashFragment")),
        preorders(listOf("PreordersFragment")),
        preorderRegistration(listOf("PreorderCartFragment")),
        chitAiInfo(listOf("ChitAiFragment")),

        pageConstructor(listOf("ConstructorFragment")),
        createReview(listOf("ReviewCreateFragment")),
        reviewBonusRules(listOf("ReviewForBonusesInfoFragment")),
        thanksForReview(listOf("ReviewCreateSuccessFragment")),

        checkout_main(listOf("ConfirmationFragment")),
        checkout_delivery(listOf("DeliveryTypeFragment")),
        checkout_payment(listOf("PaymentTypeFragment")),
        checkout_recipient(listOf("ContactsFragment")),
        checkout_success(listOf("ThankYouFragment")),
        deliveryPost(listOf("DeliveryPostFragment")),
        deliveryPickup(listOf("PickupDeliveryTypeFragment")),
        deliveryCourier(listOf("DeliveryCourierFragment")),

        certificates_info(
            listOf(
                "SelectGiftCertificateTypeFragment",
                "ElectronicGiftCertificateInfoFragment",
                "PlasticGiftCertificateInfoFragment"
            )
        ),
        certificates_order(listOf("GiftCertificateCheckoutFragment")),
        certificates_success(listOf("GiftCertificateOrderDetailFragment")),
        certificates_ready(listOf("GiftCertificateReadyFragment")),
        certificatesPaymentTypes(listOf("BuyGiftCertificatePaymentTypeFragment")),
        giftCertificate(listOf("GiftCertificateInputFragment")),
        sales(listOf("SalesFragment")),

        /**
         * Lists the tracker's two placeholder strings so empty-stack and missing-referer cases are
         * reported as unknown.
         */
        unknown(listOf("NoRefererScreen", "NoCurrentScreen")),
        briroRenCheckList(listOf("BriroRenFormsFragment")),
        briroRenSendCheck(listOf("BriroRenInvoiceFragment")),
        briroRenPromo(listOf("BriroRenLandingFragment")),
        briroRenSuccess(listOf("BriroRenThankYouFragment")),
        briroRenQuiz(listOf("BriroRenQuizFragment")),
        checkout_gift_recipient(listOf("GiftReceiverContactsFragment"), false),
        /**
         * This class name is also listed in certificatesPaymentTypes; because
         * findScreenNameForClass keeps the last match, the class is reported as
         * checkout_gift_payment.
         */
        checkout_gift_payment(listOf("BuyGiftCertificatePaymentTypeFragment"), false),
        gift_order_setting(listOf("BookAsGiftBottomSheet"), false),
        webview(listOf("WebViewFragment"), false);

        companion object {
            /**
             * Returns the name of the last constant listing [className],
             * or [className] upper-cased if no constant lists it.
             */
            fun findScreenNameForClass(className: String): String {
                var result = ""
                // Scans every constant without stopping early, so a class listed under two
                // constants takes the later constant's name.
                for (v in enumValues<ScreenName>()) {
                    if (v.screenClassNames.contains(className)) {
                        result = v.name
                    }
                }
                // Enum names are never empty, so an empty result here means no constant listed the
                // class.
                if (result.isEmpty()) {
                    // Using the root locale keeps this fallback the same on every device.
                    // "FilterFragment" gives "FILTERFRAGMENT" regardless of the device locale.
                    return className.uppercase(Locale.ROOT)
                }
                return result
            }

            /** Whether [className]'s screen shows the server's popup (the dashboard and the cart). */
            fun isPopuped(className: String): Boolean =
                enumValues<ScreenName>().any { it.popuped && className in it.screenClassNames }
        }
    }

    companion object {
        const val MAX_STACK_SIZE = 8
    }
}
