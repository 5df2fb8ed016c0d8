package ru.cynetro.chitaigorod.ui.dashboard

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.dashboard.preview.DashboardViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.BookmarkProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/**
 * The home tab as a signed-out user sees it: the newbie banner above the bottom bar leaves room for
 * the dashboard on the default (small) screen, its button leads to sign-in and its cross closes it;
 * on a tall screen the dashboard's blocks, tabs and sheets show the server's data; a signed-in
 * customer sees the open orders and the tab badges.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theNewbieBannerLeavesRoomForTheDashboard() {
        val activity = app.start(cityId = "213")
        val banner = activity.findViewById<View>(R.id.native_log_in_compose_view)
        val content = activity.findViewById<View>(R.id.main_container)
        app.idleUntil(20_000) { "Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity) }

        assertTrue("Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity))
        assertTrue(content.height > banner.height)
        // the guest's loyalty card under the banner, with its buttons' words
        app.idleUntil { Views.find(activity.window.decorView, "Подробнее о программе") != null }
        assertTrue(listOf("Войти", "Подробнее о программе").all { Views.find(activity.window.decorView, it) != null })
    }

    @Test
    fun theNewbieBannersButtonLeadsToSignIn() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Войти" in app.texts(activity) }
        Semantics.click(activity, "Войти")
        app.idle()

        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun theGuestsLoyaltyCardOpensTheProgrammesPageAndSignIn() {
        val activity = app.start(cityId = "213") as MainActivity
        val screen = activity.window.decorView
        app.idleUntil(20_000) { Views.find(screen, "Подробнее о программе") != null }
        assertTrue(Views.clickText(screen, "Подробнее о программе"))
        app.idleUntil { "Программа лояльности" in app.texts(activity) }

        assertEquals(R.id.staticPageFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Программа лояльности" in app.texts(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        app.idleUntil { Views.find(screen, "Войти") != null }
        // the card's own "Войти" (the newbie banner's is Compose text, not a view)
        assertTrue(Views.clickText(screen, "Войти"))
        app.idle()
        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun theNewbieBannerCloses() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity) }
        Semantics.clickIcon(activity.findViewById(R.id.native_log_in_compose_view)!!, 0)
        app.idle()

        assertFalse("Велкам-гав! Дарим скидку 30% на первый заказ" in app.texts(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theDashboardShowsTheBlocksOfTheServer() {
        val activity = app.start(cityId = "213")
        // a shelf of a root category with its books, the articles and the want-to-read lists
        val blocks = listOf("Художественная литература", "Евгений Онегин", "Мёртвые души",
            "Читай-журнал", "Что почитать: Детская литература", "Подборки", "Русская классика на каждый день")
        // what the screen has shown: a block loads its data once it comes into view, and the want-to-read
        // lists come after two shelves (the catalogue's school books now make one) and the journal, at the
        // screen's lower edge, so the list is scrolled down to them
        val seen = mutableSetOf<String>()
        app.idleUntil(20_000) { seen += app.texts(activity); "Евгений Онегин" in seen && "Читай-журнал" in seen }
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1000f)
        app.idleUntil(20_000) { seen += app.texts(activity); seen.containsAll(blocks) }

        assertTrue(seen.toString(), seen.containsAll(blocks))
        // a shelf needs four books: the children's books category has three
        assertFalse("Приключения Лёвы и Кота" in seen)
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theBlocksLoadAgainWhenAReloadIsAnsweredBeforeTheScreenIsDrawn() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }
        val dashboard = app.screens(activity).primaryNavigationFragment!!
        // as at start, when the sign-in state's first value reloads the dashboard loaded by the screen:
        // the answer comes while the main thread is busy, so no frame shows the loading state between
        ViewModelProvider(dashboard)[DashboardViewModel::class.java].loadDashboard()
        Thread.sleep(1_000)
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }

        assertTrue("Евгений Онегин" in app.texts(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun eachTabOfTheDashboardLoadsItsList() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }

        // a tab's title, and an entry of its list: an offer per category with discounts, the
        // want-to-read lists, a series per publisher, an article per root category
        for ((tab, entry) in listOf("Акции" to "Скидки: Нон-фикшн", "Подборки" to "Фантастика для вечера",
                "Серии" to "Зелёная лампа", "Статьи" to "Что почитать: Учебная литература")) {
            Semantics.click(activity, tab)
            app.idleUntil { entry in app.texts(activity) && "Евгений Онегин" !in app.texts(activity) }
            assertTrue("$tab: " + app.texts(activity), entry in app.texts(activity))
        }
    }

    @Test
    fun aCollectionOfTheCollectionsTabOpensItsListing() {
        val activity = app.start(cityId = "213")
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }
        Semantics.click(activity, "Подборки")
        app.idleUntil { "Русская классика на каждый день" in app.texts(activity) && "Евгений Онегин" !in app.texts(activity) }
        Semantics.click(activity, "Русская классика на каждый день")
        app.idleUntil { "Анна Каренина" in app.texts(activity) }

        assertEquals(R.id.libraListingFragment, app.navController(activity).currentDestination?.id)
        // its books as the server lists them, under the first of the server's sorts
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(listOf("По популярности", "Анна Каренина")))
    }

    /** The bottom sheet on top of the screens, and its Compose semantics. */
    private fun sheet(activity: android.app.Activity) =
        app.screens(activity).fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
            .let { Semantics.nodes(it) }

    /** The "Полезное" block's show-all, which comes last on the screen (the shelves and lists have their own). */
    private fun openTheUsefulButtons(activity: android.app.Activity) {
        app.idleUntil(20_000) { "Полезное" in app.texts(activity) }
        Semantics.nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Все" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
    }

    /** The sheet's clickables: its close cross, a button per category of the catalogue, then express delivery (pictures). */
    private fun buttons(activity: android.app.Activity) = sheet(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    fun theUsefulBlocksShowAllOpensItsButtonsSheetWhoseExpressDeliveryButtonOpensItsSheet() {
        val activity = app.start(cityId = "213")
        openTheUsefulButtons(activity)

        assertEquals(R.id.navigationButtonsBottomSheet, app.navController(activity).currentDestination?.id)
        buttons(activity).last().config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        assertEquals(R.id.expressDeliveryBottomSheet, app.navController(activity).currentDestination?.id)
        assertTrue(sheet(activity).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Выбрать книги" })
    }

    @Test
    @Config(qualifiers = "w411dp-h3000dp")
    fun aCategoryButtonOfTheUsefulButtonsSheetOpensTheCategorysPage() {
        val activity = app.start(cityId = "213")
        openTheUsefulButtons(activity)
        // the first category, "Художественная литература"
        buttons(activity)[1].config[SemanticsActions.OnClick].action!!.invoke()
        app.idleUntil { "Анна Каренина" in app.texts(activity) }

        assertEquals(R.id.catalogSectionFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Анна Каренина" in app.texts(activity))
    }

    @Test
    fun theTourOfItsLinkGoesThroughTheHomeTabsPartsAndIsSkipped() {
        val activity = app.start(cityId = "213") as MainActivity
        activity.openLink("dashboard-onboarding")
        app.idleUntil { "Новинки, подборки и рекомендации на одном экране" in app.texts(activity) }

        assertEquals(R.id.dashboardOnboardingFragment, app.navController(activity).currentDestination?.id)
        Semantics.click(activity, "Далее")
        app.idleUntil { "Все акции интернет-магазина и магазинов" in app.texts(activity) }
        assertTrue(app.texts(activity).toString(), "Все акции интернет-магазина и магазинов" in app.texts(activity))
        // skipping closes it (back to the screen under it)
        Semantics.click(activity, "ПРОПУСТИТЬ")
        app.idle()
        assertFalse(app.navController(activity).currentDestination?.id == R.id.dashboardOnboardingFragment)
        assertFalse("Все акции интернет-магазина и магазинов" in app.texts(activity))
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theOrdersStripShowsASignedInCustomersOpenOrders() {
        val activity = Customer.signedIn(app)
        // back on the home tab after another tab
        activity.findViewById<View>(R.id.fragment_catalog)!!.performClick()
        app.idle()
        activity.findViewById<View>(R.id.fragment_dashboard)!!.performClick()
        app.idleUntil(20_000) { "Заказ № 7100002" in app.texts(activity) }

        // the waiting and the delivering order, not the completed one
        val texts = app.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Заказ № 7100001", "Ожидает оплаты", "Заказ № 7100002", "Передан в доставку")))
        assertFalse("Заказ № 7100003" in texts)
    }

    @Test
    fun aSignedInCustomerReopeningTheAppSeesTheCartAndBookmarksCountsOnTheTabBadges() {
        Customer.signIn(app, app.start(cityId = "213") as MainActivity, "79161234567")
        val api = Customer.api(app)
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 2))).blockingGet()
        listOf(2601001, 2601004).forEach { api.addProductToBookmarks(ApiParamsRequest(BookmarkProductRequest(it))).blockingGet() }
        val activity = app.start()
        fun badge(tab: Int) = activity.findViewById<View>(tab)!!.findViewById<TextView>(R.id.cart_count)!!.text.toString()
        app.idleUntil { badge(R.id.fragment_favourites) == "2" }

        // one book in the cart (two copies), two in the bookmarks
        assertEquals("1", badge(R.id.fragment_cart))
        assertEquals("2", badge(R.id.fragment_favourites))
    }
}
