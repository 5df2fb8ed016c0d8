package ru.cynetro.chitaigorod.ui.product

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import app.repository.AppInfoProvider
import app.repository.EndpointConfig
import app.repository.StringResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.CreateReviewRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/**
 * The product card in the running app, opened by a product link, drawn from the server: its buy,
 * bookmark and preorder buttons, the rating sheet, the reviews, the gallery and the description tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProductCardRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun aProductLinkOpensTheCardWithTitleAuthorPriceAndAvailability() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("product/evgeniy-onegin-2601001")
        app.idleUntil(30_000) { "В корзину" in app.texts(activity) }

        assertEquals(R.id.productFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), listOf("Евгений Онегин", "Александр Пушкин", "В наличии", "Отзывы").all { it in texts })
        assertTrue(texts.toString(), texts.any { "389" in it })
    }

    /** A signed-in customer on the card of [link], once its buy button shows [button]. */
    private fun signedInCard(link: String, button: String = "В корзину"): MainActivity {
        val activity = Customer.signedIn(app)
        activity.openLink(link)
        app.idleUntil(30_000) { button in app.texts(activity) }
        return activity
    }

    @Test
    fun aSignedInCustomerPutsTheBookInTheCartFromTheCard() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        Semantics.click(activity, "В корзину")
        app.idleUntil { "В корзине" in app.texts(activity) }

        assertTrue(app.texts(activity).toString(), "В корзине" in app.texts(activity))
        assertEquals(listOf(2601001), Customer.api(app).getCart(false).blockingGet().productsEntity.map { it.id })
    }

    @Test
    fun theBuyButtonFollowsTheServerForABookAlreadyInTheCart() {
        val activity = Customer.signedIn(app)
        // put there on another device
        Customer.api(app).setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601002, 1))).blockingGet()
        activity.openLink("product/mertvye-dushi-2601002")
        app.idleUntil(30_000) { "Мёртвые души" in app.texts(activity) }

        assertTrue(app.texts(activity).toString(), "В корзине" in app.texts(activity))
    }

    @Test
    fun theBookmarkButtonBookmarksTheBookOnTheServer() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        Semantics.clickAfter(activity, "В корзину")
        app.idle()

        assertEquals(listOf(2601001), Customer.api(app).getBookmarksShort().blockingGet().items)
    }

    /** Scrolls the card's list to its [index]th block (1: the buy and bookmark buttons, 5: the first carousel). */
    private fun scrollTo(activity: MainActivity, index: Int) {
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        app.idle()
    }

    /**
     * A book of the similar-books carousel is bookmarked by its own button alone: the card's bookmark
     * button still shows the card's book not bookmarked (a tap bookmarks it), and the carousel book's
     * shows it bookmarked (a tap takes it out).
     */
    @Test
    fun aCarouselBooksBookmarkLeavesTheCardsOwnBookmarkAsItWas() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        val bookmarks = { Customer.api(app).getBookmarksShort().blockingGet().items.toSet() }
        // the similar books, the same section's, follow the description
        scrollTo(activity, 5)
        app.idleUntil { "Мёртвые души" in app.texts(activity) }
        // the carousel book's buy button, then its bookmark
        Semantics.clickAfter(activity, "Мёртвые души", 1)
        app.idle()
        assertEquals(setOf(2601002), bookmarks())

        // the card's own bookmark, beside its buy button
        scrollTo(activity, 1)
        Semantics.clickAfter(activity, "В корзину")
        app.idle()
        assertEquals(setOf(2601001, 2601002), bookmarks())

        scrollTo(activity, 5)
        Semantics.clickAfter(activity, "Мёртвые души", 1)
        app.idle()
        assertEquals(setOf(2601001), bookmarks())
    }

    @Test
    fun aBookOnPreorderOffersThePreorderWhichOpensThePreorderCart() {
        // seed-favourites: sold on preorder from 2027.02.01
        val activity = signedInCard("product/otcy-i-deti-2601005", "Предзаказ")
        Semantics.click(activity, "Предзаказ")
        app.idle()

        assertEquals(R.id.cartPreorderHostFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun aBookOutOfStockIsAwaitedOnTheServerAndTheButtonSaysSo() {
        // out of stock and not on preorder
        val activity = signedInCard("product/nemeckiy-yazyk-2605004", "Сообщить о поступлении")
        Semantics.click(activity, "Сообщить о поступлении")
        app.idleUntil { "Сообщим о поступлении" in app.texts(activity) }

        assertTrue(app.texts(activity).toString(), "Сообщим о поступлении" in app.texts(activity))
        assertEquals(listOf(2605004), Customer.api(app).getSubscriptionsShort().blockingGet().items)
    }

    @Test
    fun aRatingFromTheSheetReachesTheServerAndTheCard() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        Semantics.click(activity, "Оцените товар")
        app.idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.icon_four).performClick()
        app.idleUntil { sheet.findViewById<TextView>(R.id.message_text).text == activity.getString(R.string.thanks_for_rate) }
        sheet.dismiss()
        app.idleUntil { "★ 4.0 · 1 оценок" in app.texts(activity) }

        assertEquals(4, Customer.api(app).checkSendReviewAvailable(2601001).blockingGet().user.userRating)
        assertTrue(app.texts(activity).toString(), "★ 4.0 · 1 оценок" in app.texts(activity))
    }

    @Test
    fun theReviewsListShowsTheServersReviewsAndALikeCountsThere() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        val text = "слово ".repeat(60).trim()
        Customer.api(app).createReview(ApiParamsRequest(CreateReviewRequest(2601001, "Классика", text, "", "", "Анна", 5))).blockingGet()
        Semantics.click(activity, "Отзывы")
        app.idleUntil { text in app.texts(activity) }

        assertEquals(R.id.reviewListFragment, app.navController(activity).currentDestination?.id)
        Semantics.clickAfter(activity, text)
        app.idle()
        assertEquals(1, Customer.api(app).getReviews(2601001, 1, "date").blockingGet().reviews!!.single().likes)
    }

    /** A review by another shopper: sent with a guest token of its own, the app's tokens kept. */
    private fun reviewOfAnotherShopper(request: CreateReviewRequest) {
        val prefs = app.preferences
        val kept = Triple(prefs.getAccessToken(), prefs.getRefreshToken(), prefs.getRefreshTokenExpTime())
        val context = ApplicationProvider.getApplicationContext<Application>()
        val module = NetworkModule()
        val appInfo = AppInfoProvider(context)
        val client = module.provideOkHttpClient(prefs, appInfo, module.provideDispatcher(), StringResources(context))
        val auth = module.provideAuthorizationApiService(client, module.converterFactory(module.provideMoshi()), EndpointConfig(context, appInfo))
        prefs.saveTokens(auth.obtainToken().blockingGet().token!!.toCredentials())
        Customer.api(app).createReview(ApiParamsRequest(request)).blockingGet()
        prefs.saveTokenSet(kept.first, kept.second, kept.third)
    }

    @Test
    fun theReviewsListTakesASortFromTheServersSorts() {
        val activity = app.start(cityId = "213") as MainActivity
        val text = "слово ".repeat(60).trim()
        reviewOfAnotherShopper(CreateReviewRequest(2601001, "", "Отлично: $text", "", "", "Анна", 5))
        Customer.signIn(app, activity, "79161234567")
        Customer.api(app).createReview(ApiParamsRequest(CreateReviewRequest(2601001, "", "Так себе: $text", "", "", "Ирина", 2))).blockingGet()
        activity.openLink("product/evgeniy-onegin-2601001")
        app.idleUntil(30_000) { "Отзывы" in app.texts(activity) }
        Semantics.click(activity, "Отзывы")
        // the first sort, newest first
        app.idleUntil { "Сначала новые" in app.texts(activity) }
        assertEquals(listOf("Ирина", "Анна"), app.texts(activity).filter { it == "Анна" || it == "Ирина" })

        Semantics.click(activity, "Сначала новые")
        app.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(getChildAt(2), 2, 2) }
        app.idleUntil { "Сначала с высокой оценкой" in app.texts(activity) }
        assertEquals(listOf("Анна", "Ирина"), app.texts(activity).filter { it == "Анна" || it == "Ирина" })
    }

    @Test
    fun theCoverOpensTheGalleryOfTheBooksImages() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("product/evgeniy-onegin-2601001")
        app.idleUntil(30_000) { "В корзину" in app.texts(activity) }
        // the cover follows the rating row
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        app.idle()
        Semantics.clickAfter(activity, "Отзывы")
        app.idleUntil { "1 из 2" in app.texts(activity) }

        assertEquals(R.id.productGalleryFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "1 из 2" in app.texts(activity))
    }

    @Test
    fun theDescriptionTabsShowTheServersAnnotationAndProperties() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("product/evgeniy-onegin-2601001")
        app.idleUntil(30_000) { "В корзину" in app.texts(activity) }
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        app.idleUntil { "Характеристики" in app.texts(activity) }

        assertTrue(app.texts(activity).toString(), app.texts(activity).any { it.startsWith("«Евгений Онегин» — Александр Пушкин") })
        Semantics.click(activity, "Характеристики")
        app.idleUntil { "Издательство: Северная книга" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Год издания: 2023" in app.texts(activity))
    }

    @Test
    fun aReviewWrittenFromTheReviewsListIsSentAndTheSuccessScreenClosesBackToTheList() {
        val activity = signedInCard("product/evgeniy-onegin-2601001")
        Semantics.click(activity, "Отзывы")
        app.idleUntil { "Написать отзыв" in app.texts(activity) }
        Semantics.click(activity, "Написать отзыв")
        val send = activity.getString(R.string.review_create_send)
        app.idleUntil { send in app.texts(activity) }
        // too short yet: the counter's icon explains the symbols a review needs
        Semantics.clickAfter(activity, activity.getString(R.string.review_symbols_for_bonuses))
        app.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // five stars, the text, the rules agreed
        Semantics.clickAfter(activity, activity.getString(R.string.review_rating_label), 4)
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[2]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("слово ".repeat(60).trim()))
        app.idle()
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        Semantics.click(activity, send)
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.reviewCreateSuccessFragment }

        assertEquals(R.id.reviewCreateSuccessFragment, app.navController(activity).currentDestination?.id)
        val review = Customer.api(app).getReviews(2601001, 1, "date").blockingGet().reviews!!.single()
        assertEquals(5, review.rating)
        // its button closes the review back to the list it was written from
        app.idle()
        Semantics.click(activity, activity.getString(R.string.review_success_to_main))
        app.idle()
        assertEquals(R.id.reviewListFragment, app.navController(activity).currentDestination?.id)
    }
}
