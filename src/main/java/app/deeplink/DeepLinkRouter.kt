/*
 * Routes a link string to an Android navigation destination, to an external app through an
 * ACTION_VIEW intent, or to the in-app web view. The public openLink method sends some hosts
 * straight to external apps and sends the shop subdomain to the web view. It then reduces site
 * links and bare paths to a slash-trimmed path and a query string, and checks constructor pages
 * before a large when over known paths. The private NavController extensions record each
 * successful navigation in a shared BooleanRef. After the path matching, the IN_APP fallback reads
 * that flag and opens the link in a web view only if no path matched.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.dashboard.DashboardTab
import app.filter2.FilterUrlBuilder
import app.inject.AppNavDirections
import app.repository.ConstructorPageRepository
import app.repository.StringResources
import app.repository.UserRepository
import app.state.FeatureFlagsManager
import kotlin.jvm.internal.Ref.BooleanRef
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.product.ProductFragment
import ru.cynetro.chitaigorod.ui.sellario.AvailableShopsIds
import ru.cynetro.chitaigorod.ui.staticPages.StaticPageType

/**
 * Holds the activity used to start external intents, plus the repositories and feature flags that
 * decide which destination a path gets; it keeps no state between openLink calls.
 */
class DeepLinkRouter(
    private val mainActivity: MainActivity,
    private val userRepository: UserRepository,
    private val featureFlagsManager: FeatureFlagsManager,
    private val constructorPageRepository: ConstructorPageRepository,
    private val resourcesRepository: StringResources
) {

    companion object

    /**
     * Sets the flag only after navigate(action) returns, so a navigation that throws leaves the
     * flag false.
     */
    private fun NavController.navigate(handled: BooleanRef, action: NavDirections) {
        navigate(action)
        handled.element = true
    }

    /**
     * Passes the route to the web view action unchanged, with none of the absolute-URL building
     * that navigateToWebUrl does.
     */
    private fun NavController.navigateToRoute(handled: BooleanRef, route: String) {
        navigate(handled, AppNavDirections.webviewAction(route))

    }

    /**
     * Builds an absolute URL for the web view from an absolute link, a root-relative path or a
     * bare relative path.
     */
    private fun NavController.navigateToWebUrl(handled: BooleanRef, previous: String) {
        // Absolute http or https links are opened exactly as given, whatever their host.
        if (previous.startsWith("https://") || previous.startsWith("http://")) {
            navigate(handled, AppNavDirections.webviewAction(previous))
        } else {
            // The builder gets only an encoded path, so the site base with its scheme is written
            // into the path string as is, and no scheme or authority is set separately.
            val url = Uri.Builder()
            when {
                // A leading slash is kept, so the path "/delivery" is simply appended to the site
                // base with no doubled or missing separator.
                previous.startsWith("/") -> url.encodedPath("https://www.chitai-gorod.ru$previous")
                else -> {
                    // With no leading slash, appendEncodedPath adds the separator itself, so
                    // "catalog/books" also ends up after a single slash.
                    url.encodedPath("https://www.chitai-gorod.ru")
                    url.appendEncodedPath(previous)
                }
            }
            navigate(handled, AppNavDirections.webviewAction(url.build().toString()))
        }
    }

    /**
     * Resolves a link in order: external-app hosts, the shop subdomain, constructor pages, and
     * then the openType branch. Each path that succeeds performs exactly one navigation or starts
     * one intent.
     */
    fun openLink(link: String, openType: OpenType, navController: NavController) {
        var deepLink = link
        // Uri.parse never returns null here, but host is null for relative paths such as
        // "profile/orders", so the null-safe comparisons are false and those links continue.
        Uri.parse(deepLink).let { externalUrl ->
            when {
                // The three host checks use substring matching, so any host that contains one of
                // these strings is handed to an external app with ACTION_VIEW and the method
                // returns before any routing.
                externalUrl?.host?.contains("t.me") == true -> {
                    val openExternalIntent = Intent(Intent.ACTION_VIEW, externalUrl)
                    ContextCompat.startActivity(mainActivity, openExternalIntent, null)
                    return@openLink
                }

                externalUrl?.host?.contains("vk.ru") == true -> {
                    val openExternalIntent = Intent(Intent.ACTION_VIEW, externalUrl)
                    ContextCompat.startActivity(mainActivity, openExternalIntent, null)
                    return@openLink
                }

                externalUrl?.host?.contains("vk.com") == true -> {
                    val openExternalIntent = Intent(Intent.ACTION_VIEW, externalUrl)
                    ContextCompat.startActivity(mainActivity, openExternalIntent, null)
                    return@openLink
                }
            }
        }
        // Shared flag that the navigate extensions set. Only the IN_APP else branch reads it, to
        // decide whether to fall back to a web view.
        val handled = BooleanRef()

        // This subdomain also contains the main domain string, so without this early return the
        // normalization below would strip it to a path and route it in-app.
        if (link.contains("inshop.chitai-gorod.ru")) {
            navController.navigateToWebUrl(handled, deepLink)
            return
        }
        // Site links and non-http strings become a trimmed path. For example, a site link with
        // path "/catalog/books-110001/" and query "page=2" yields "catalog/books-110001". Any
        // other http(s) link is kept whole, so it matches no path case.
        deepLink = if (link.contains("chitai-gorod.ru") || (!link.startsWith("https://") && !link.startsWith("http://")))
            deepLink.substringAfter("chitai-gorod.ru").substringBefore("?").removePrefix("/").removeSuffix("/")
        else deepLink
        // Query text for site links and relative strings is whatever follows "?", trimmed of
        // slashes, for example "page=2". It is empty when there is no "?", and it is always empty
        // for external http(s) links.
        val query = if (!link.contains("chitai-gorod.ru") && (link.startsWith("https://") || link.startsWith("http://")))
            "" else link.substringAfter("?", "").removePrefix("/").removeSuffix("/")

        // Runs before any openType check, so a matching constructor page wins even for NEW_INTENT
        // and WEB_VIEW requests. Paths that contain the quest segment skip this lookup.
        if (!deepLink.contains("spring-quest/first-quest")) constructorPageRepository.getConstructorPages().forEach {
            // Matches when the first segment of the link is any segment of a page path. For
            // example, page path "/promo/summer" splits into "", "promo" and "summer", so a deep
            // link "summer/x" opens the constructor screen with "/summer/x". Empty paths and empty
            // links never match.
            if ((it.attributes?.path ?: "").isNotEmpty() && deepLink.isNotEmpty() && (it.attributes?.path
                    ?: "").split("/").contains(deepLink.split("/").firstOrNull() ?: deepLink)
            ) {
                navController.navigate(
                    handled,
                    AppNavDirections.constructorAction("/$deepLink", urlParameter = query)
                )
                return
            }
        }

        // An alias for the navigation-directions object, used to build every destination below.
        val deepLinkActions = AppNavDirections
        when (openType) {
            // The IN_APP path matching is exact, so "profile/orders/15" skips the "profile/orders"
            // case and is handled by the segment parsing in the else branch.
            OpenType.IN_APP -> when (deepLink) {
                "articles" -> navController.navigate(
                    handled,
                    deepLinkActions.dashboardAction(tab = DashboardTab.values().indexOf(DashboardTab.ARTICLES))
                )

                "feedback", "contacts" -> {
                    // When the flag is on, the original full link, not the trimmed path, is turned
                    // into a web view URL.
                    if (featureFlagsManager.isEnabled("activateFaqAskQuestionToSite"))
                        navController.navigateToWebUrl(handled, link)
                    else navController.navigate(handled, deepLinkActions.faqAction())
                }

                "profile/reserved" -> {
                    // Profile destinations that need an account send signed-out users to auth with
                    // the original link, which lets the auth flow carry the deep link.
                    if (userRepository.isSignedIn()) navController.navigate(
                        handled,
                        deepLinkActions.toReservesAction(true)
                    )
                    else navController.navigate(
                        handled,
                        deepLinkActions.authAction(deeplinkUrl = link)
                    )
                }

                "cart", "cart/order", "cart/reserve" -> navController.navigate(
                    handled,
                    deepLinkActions.cartAction()
                )

                "personal/cart/expected" -> navController.navigate(
                    handled,
                    deepLinkActions.cartAction()
                )

                "personal/basket/expected" -> navController.navigate(
                    handled,
                    deepLinkActions.favouritesAction(1)
                )

                "profile/personal-data", "profile/personal/settings" -> {
                    if (userRepository.isSignedIn()) navController.navigate(
                        handled,
                        deepLinkActions.toEditProfileAction(true)
                    )
                    else navController.navigate(
                        handled,
                        deepLinkActions.authAction(deeplinkUrl = link)
                    )
                }

                "profile/orders" -> {
                    if (userRepository.isSignedIn()) navController.navigate(
                        handled,
                        deepLinkActions.toOrdersAction(true)
                    )
                    else navController.navigate(
                        handled,
                        deepLinkActions.authAction(deeplinkUrl = link)
                    )
                }

                "profile/personal-recommendation" -> {
                    // The recommendations list takes its toolbar title from string resources and
                    // passes no request arguments.
                    if (userRepository.isSignedIn()) navController.navigate(
                        handled,
                        deepLinkActions.productListAction(
                            screenToolbarName = resourcesRepository.getStringById(R.string.personal_recommendations_title),
                            productRequestArgs = emptyArray(),
                            requestType = 5
                        )
                    )
                    else navController.navigate(
                        handled,
                        deepLinkActions.authAction(deeplinkUrl = link)
                    )
                }

                "profile/personal-promocodes" -> navController.navigate(
                    handled,
                    deepLinkActions.resourceActionPromocodes()
                )

                "profile" -> navController.navigate(
                    handled,
                    deepLinkActions.resourceActionProfile()
                )

                "get-app", "" -> navController.navigate(
                    handled,
                    deepLinkActions.dashboardAction()
                )

                "profile/bookmarks" -> navController.navigate(
                    handled,
                    deepLinkActions.favouritesAction(0)
                )

                "briroren" -> navController.navigate(
                    handled,
                    deepLinkActions.resourceActionBriroren()
                )

                "dashboard-onboarding" -> navController.navigate(
                    handled,
                    deepLinkActions.resourceActionNpsQuestionary()
                )

                "sales" -> navController.navigate(
                    handled,
                    deepLinkActions.salesAction(addedFilters = query)
                )

                "shops" -> navController.navigate(
                    handled,
                    deepLinkActions.sellaRioAction(AvailableShopsIds(emptyList()))
                )

                "certificate" -> {
                    // Reads the digits after the first "=" that follows "?". For example,
                    // "certificate?id=42" gives 42 and opens that certificate order. A link
                    // without "?" or with a non-numeric value falls through to the feature-flag
                    // check.
                    if (link.substringAfter("?").substringAfter("=").toIntOrNull() != null) {
                        navController.navigate(
                            handled,
                            deepLinkActions.giftCertificateOrderDetailAction(
                                link.substringAfter("?")
                                    .substringAfter("=").toInt()
                            )
                        )
                    } else if (featureFlagsManager.isEnabled("gift_certificate_buy_ANDROID")) {
                        navController.navigate(
                            handled,
                            deepLinkActions.resourceActionGiftCertificatePage()
                        )
                    } else {
                        navController.navigateToWebUrl(handled, link)
                    }
                }

                "delivery" -> navController.navigate(
                    handled,
                    deepLinkActions.toStaticPageAction(StaticPageType.DELIVERY_AND_PAYMENT)
                )

                "catalog" -> navController.navigate(
                    handled,
                    deepLinkActions.catalogAction()
                )

                "novelty", "collections", "promotions", "bestsell", "recomend", "interesting", "books-series", "skorovprodage", "exclusive" -> {
                    // Listing cases pass the same integer as the shelves filter and the listing
                    // id, and they forward the query as added filters. The dashboard cases pick a
                    // tab by its position in DashboardTab.values(), so reordering that enum
                    // changes which tab opens.
                    when (deepLink) {
                        "novelty" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(13)),
                                listingId = 13,
                                addedFilters = query,
                            )
                        )

                        "collections" -> navController.navigate(
                            handled,
                            deepLinkActions.dashboardAction(tab = DashboardTab.values().indexOf(DashboardTab.COLLECTIONS))
                        )

                        "promotions" -> navController.navigate(
                            handled,
                            deepLinkActions.dashboardAction(tab = DashboardTab.values().indexOf(DashboardTab.PROMOTIONS))
                        )

                        "bestsell" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(10)),
                                listingId = 10,
                                addedFilters = query,
                            )
                        )

                        "recomend" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(31)),
                                listingId = 31,
                                addedFilters = query,
                            )
                        )

                        "interesting" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(34)),
                                listingId = 34,
                                addedFilters = query,
                            )
                        )

                        "books-series" -> navController.navigate(
                            handled,
                            deepLinkActions.dashboardAction(tab = DashboardTab.values().indexOf(DashboardTab.BOOKS_SERIES)),
                        )

                        "skorovprodage" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(1)),
                                listingId = 1,
                                addedFilters = query,
                            )
                        )

                        "exclusive" -> navController.navigate(
                            handled,
                            deepLinkActions.libraListingAction(
                                "",
                                filtersSuffix = FilterUrlBuilder.buildShelvesFilter(intArrayOf(37)),
                                listingId = 37,
                                addedFilters = query,
                            )
                        )
                    }
                }

                else -> {
                    // For external http(s) links, deepLink is still the whole link and fails this
                    // test, so they go straight to the web view fallback below.
                    if (deepLink.contains("chitai-gorod.ru") || (deepLink.startsWith("https://") || deepLink.startsWith("http://")).not()) {
                        val linkList = deepLink.split("/")
                        val topPart = linkList.first()
                        val lastPart = linkList.last()
                        val pathsSize = linkList.size
                        // The id is the number after the last hyphen of the final segment. For
                        // example, "author/name-123" gives 123, and a final segment with no
                        // numeric tail gives null.
                        val linkId = linkList.last().split("-").last().toIntOrNull()

                        // Each branch below tests the first segment, the segment count and often
                        // linkId. A branch that matches but cannot parse its number performs no
                        // navigation, so the fallback still runs.
                        if (topPart == "books-series" && linkId != null)
                            navController.navigate(
                                handled,
                                deepLinkActions.toBookSeriesDetailAction(linkId)
                            )
                        else if (topPart == "product" && pathsSize == 2) {
                            // Trims any leftover "?" part before taking the hyphen tail. For
                            // example, "product/some-title-98765" opens product 98765.
                            lastPart.split("?").first().split("-").last().toIntOrNull()?.let {
                                navController.navigate(
                                    handled,
                                    deepLinkActions.productAction(
                                        urlId = it.toString()
                                    )
                                )
                            }
                        } else if (topPart == "catalog") {
                            // Catalog filters come from the original link's query, so the
                            // slash-trimmed query variable is not used here.
                            val linkQuery = link.substringAfter("?", "")
                            // A three-segment path whose middle segment is in
                            // ProductFragment.sortIds() and whose last segment is numeric opens a
                            // product, not a catalog section.
                            if (ProductFragment.sortIds().contains(linkList[1]) && lastPart.toIntOrNull() != null && pathsSize == 3)
                                navController.navigate(
                                    handled,
                                    deepLinkActions.productAction(urlId = lastPart)
                                )
                            else if (pathsSize == 2) {
                                // For a two-segment catalog path, the part before the first hyphen
                                // is passed on. For example, "catalog/books-110001" passes
                                // "books", and a segment with no hyphen is passed whole.
                                if (lastPart.contains("-")) {
                                    navController.navigate(
                                        handled,
                                        deepLinkActions.catalogAction(
                                            lastPart.substringBefore("-"),
                                            addedFilters = linkQuery
                                        )
                                    )
                                } else {
                                    navController.navigate(
                                        handled,
                                        deepLinkActions.catalogAction(lastPart, addedFilters = linkQuery)
                                    )
                                }
                            } else if (pathsSize == 3) {
                                // A numeric third segment is used directly as the section id.
                                // Otherwise the number after the last hyphen is used. If neither
                                // is numeric, nothing navigates here.
                                if (lastPart.toIntOrNull() != null) {
                                    navController.navigate(
                                        handled,
                                        deepLinkActions.catalogSectionAction(
                                            lastPart.toInt(),
                                            "",
                                            addedFilters = linkQuery
                                        )
                                    )
                                } else if (lastPart.substringAfterLast("-").toIntOrNull() != null) {
                                    // For example, "catalog/x/fiction-2045" opens section 2045.
                                    navController.navigate(
                                        handled,
                                        deepLinkActions.catalogSectionAction(
                                            lastPart.substringAfterLast("-").toInt(),
                                            "",
                                            addedFilters = linkQuery
                                        )
                                    )
                                }
                            }
                        } else if (topPart == "promotions" && pathsSize == 2 && linkId != null)
                            // Promotion detail requires exactly two segments and a numeric hyphen
                            // tail, and it passes the trimmed query along.
                            navController.navigate(
                                handled,
                                deepLinkActions.specialOfferDetailAction(linkId, query)
                            )
                        else if (topPart == "articles") navController.navigate(
                            handled,
                            deepLinkActions.articleDetailAction(articleId = 0, articleUrlCode = lastPart)
                        )
                        else if (topPart == "author" && pathsSize == 2) linkId?.let {
                            // Author, publisher-series and collection listings use linkId both as
                            // the filter argument and as the listing id, and each has its own
                            // listingType string.
                            navController.navigate(
                                handled,
                                deepLinkActions.libraListingAction(
                                    "",
                                    filtersSuffix = FilterUrlBuilder.buildAuthorFilter(
                                        it
                                    ),
                                    listingId = it,
                                    listingType = "AUTHOR",
                                    addedFilters = query,
                                )
                            )
                        }
                        else if (topPart == "publisher" && pathsSize == 2) {
                            // The publisher segment is passed as is, hyphen tail included, as the
                            // only request argument, with an empty toolbar title.
                            navController.navigate(
                                handled,
                                deepLinkActions.productListAction(
                                    productRequestArgs = arrayOf(lastPart), screenToolbarName = "",
                                    requestType = 1,
                                )
                            )
                        } else if (topPart == "series" && pathsSize == 2) linkId?.let {
                            navController.navigate(
                                handled,
                                deepLinkActions.libraListingAction(
                                    "",
                                    filtersSuffix = FilterUrlBuilder.buildPublisherSeriesFilter(
                                        it
                                    ),
                                    listingId = it,
                                    listingType = "PUBLISHER_SERIES",
                                    addedFilters = query,
                                )
                            )
                        }
                        else if (topPart == "collections" && pathsSize == 2) linkId?.let {
                            // A collection link such as "collections/name-7" opens listing 7 with
                            // the collection filter.
                            navController.navigate(
                                handled,
                                deepLinkActions.libraListingAction(
                                    "",
                                    filtersSuffix = FilterUrlBuilder.buildCollectionFilter(it),
                                    listingId = it,
                                    listingType = "WHAT_TO_READ_COLLECTION",
                                    addedFilters = query,
                                )
                            )
                        }
                        else if (topPart == "search") navController.navigate(
                            handled,
                            deepLinkActions.toSearchAction(
                                searchQuery = Uri.parse(link)
                                    .getQueryParameter("phrase"),
                                addedFilters = query,
                            )
                        )
                        else if (topPart == "profile" && linkList.getOrNull(1) == "orders") {
                            // Only a numeric third segment opens an order. For example,
                            // "profile/orders/15" opens order 15, and a missing or non-numeric
                            // segment falls back to the web view.
                            val orderIdString = linkList.getOrNull(2)
                            orderIdString?.toIntOrNull()?.let { orderId ->
                                navController.navigate(
                                    handled,
                                    deepLinkActions.orderDetailAction(
                                        orderId = orderId
                                    )
                                )
                            }
                        } else if ((topPart == "availability") && (linkList.getOrNull(1) == "product")) {
                            // Opens the shop-availability screen in reserve mode for the product
                            // id taken from the final segment's hyphen tail.
                            lastPart.split("?").first().split("-").last().toIntOrNull()?.let {
                                navController.navigate(
                                    handled,
                                    deepLinkActions.sellaRioAction(
                                        AvailableShopsIds(emptyList()),
                                        productId = it,
                                        isReserve = 1
                                    )
                                )
                            }
                        } else if (topPart == "shops" && pathsSize == 2 && linkId != null)
                            // A shop link needs exactly two segments and a numeric hyphen tail,
                            // which becomes the shop id.
                            navController.navigate(
                                handled,
                                deepLinkActions.sellaRioAction(AvailableShopsIds(emptyList()), shopId = linkId)
                            )
                        else if (topPart == "certificate" && link.substringAfter("?").substringAfter("=").toIntOrNull() != null) {
                            // This repeats the certificate id parsing for longer certificate
                            // paths. It reads the original link, not the trimmed path.
                            navController.navigate(
                                handled,
                                deepLinkActions.giftCertificateOrderDetailAction(
                                    link.substringAfter("?")
                                        .substringAfter("=").toInt()
                                )
                            )
                        }
                    }
                    // Reached when no path case navigated, including external http(s) links and
                    // recognized segments whose ids failed to parse.
                    if (!handled.element) {
                        // Links containing "/nps?" go to the web view exactly as given; every
                        // other unhandled link goes through navigateToWebUrl's URL building.
                        if (link.contains("/nps?")) {
                            navController.navigateToRoute(handled, link)
                        } else {
                            navController.navigateToWebUrl(handled, link)
                        }
                    }
                }
            }

            // Opens the raw link with ACTION_VIEW from the activity, with no path matching. The
            // constructor-page check above has already run by this point.
            OpenType.NEW_INTENT -> {
                val openExternalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                ContextCompat.startActivity(mainActivity, openExternalIntent, null)
            }

            // Always opens a web view for the original link, whether or not it is a site link.
            OpenType.WEB_VIEW -> navController.navigateToWebUrl(handled, link)
        }
    }
}
