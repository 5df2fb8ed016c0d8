package ru.cynetro.chitaigorod.ui.cart

import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductView
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/**
 * The cart tab of a signed-in customer whose cart already holds a book (put there on another
 * device): what the server holds shows with the server's prices, and checkout opens from it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartTabTest {

    @get:Rule
    val app = RunningApp()

    private val api get() = Customer.api(app)

    /**
     * Opens the cart tab of a signed-in customer with two copies of "Евгений Онегин" (389 ₽, was
     * 459 ₽) in the server's cart, and [more] products (id to count).
     */
    private fun openCartWithTwoBooks(vararg more: Pair<Int, Int>): MainActivity {
        val activity = Customer.signedIn(app)
        for ((id, count) in listOf(2601001 to 2) + more) {
            api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(id, count))).blockingGet()
        }
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        // the dashboard's shelves show the book too: wait for the cart's own row
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.cartFragment && "Евгений Онегин" in app.texts(activity) }
        return activity
    }

    private fun scrollTo(activity: MainActivity, index: Int) =
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)

    /** Scrolls the cart's list to the checkout button (row [index], the list's end) and taps it. */
    private fun tapCheckout(activity: MainActivity, index: Int = 4) {
        scrollTo(activity, index)
        app.idleUntil { activity.getString(R.string.how_to_place_order) in app.texts(activity) }
        Semantics.click(activity, activity.getString(R.string.how_to_place_order))
    }

    @Test
    fun theCartShowsTheServersCartWithItsPricesTotalsAndTheTabBadge() {
        val activity = openCartWithTwoBooks()

        // the sums end in a no-break space and the rouble sign
        val texts = app.texts(activity).joinToString(" | ").replace('\u00A0', ' ')
        assertTrue(texts, texts.contains("Евгений Онегин | Александр Пушкин"))
        // without discount 2 × 459, to pay 2 × 389, the difference as the discount
        assertTrue(texts, listOf("| 918 ", "| -140 ", "| 778 ").all { it in texts })
        assertEquals("1", activity.findViewById<TextView>(R.id.cart_count)!!.text.toString())
    }

    @Test
    fun checkoutFromTheCartOpensTheConfirmationScreenAndItsDeliveryChoice() {
        val activity = openCartWithTwoBooks()
        tapCheckout(activity)
        app.idleUntil { activity.findViewById<View>(R.id.select_delivery_btn) != null }

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        activity.findViewById<View>(R.id.select_delivery_btn)!!.performClick()
        val title = activity.getString(R.string.create_order_delivery_title)
        app.idleUntil { title in app.texts(activity) }
        assertEquals(R.id.deliveryTypeFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), title in app.texts(activity))
    }

    /** A guest with a book in his cart: checkout sends him to sign in first. */
    @Test
    fun aGuestsCheckoutAsksHimToSignInFirst() {
        val activity = app.start(cityId = "213") as MainActivity
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.cartFragment && "Евгений Онегин" in app.texts(activity) }
        tapCheckout(activity)
        app.idle(30)
        assertEquals(R.id.authFragment, app.navController(activity).currentDestination?.id)
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** Taps the counter's plus (or minus) beside the quantity [count] of a cart row. */
    private fun tapCounter(activity: MainActivity, count: Int, plus: Boolean) {
        val nodes = Semantics.nodes(activity)
        val quantity = nodes.first { text(it) == "$count" }.boundsInRoot
        nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == null }
            .filter { kotlin.math.abs(it.boundsInRoot.center.y - quantity.center.y) < 1f }
            .first { if (plus) it.boundsInRoot.left >= quantity.right else it.boundsInRoot.right <= quantity.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(30)
    }

    /** The cart's sheet on top ([DialogFragment] of the cart or of the nav host). */
    private fun sheet(activity: MainActivity): DialogFragment {
        val screens = app.screens(activity)
        return (screens.fragments + screens.primaryNavigationFragment!!.childFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().last()
    }

    private fun sheetTexts(activity: MainActivity) =
        Semantics.nodes(sheet(activity).requireDialog().window!!.decorView).mapNotNull { text(it)?.replace('\u00A0', ' ') }

    @Test
    fun plusAddsACopyOnTheServerAndMinusStopsAtTheLastCopy() {
        val activity = openCartWithTwoBooks()

        tapCounter(activity, 2, plus = true)
        assertEquals(3, api.getBasketCount().blockingGet())
        // 3 × 389 with the server's no-break space
        assertTrue(app.texts(activity).toString(), "1\u00A0167\u00A0₽" in app.texts(activity))

        tapCounter(activity, 3, plus = false)
        tapCounter(activity, 2, plus = false)
        assertEquals(1, api.getBasketCount().blockingGet())
        // the cart's counter goes no lower than one copy (the row's delete button takes the book out)
        tapCounter(activity, 1, plus = false)
        assertEquals(1, api.getBasketCount().blockingGet())
        assertTrue(app.texts(activity).toString(), "Евгений Онегин" in app.texts(activity))
    }

    @Test
    fun anOutOfStockBookIsMarkedAndCheckoutOffersToTakeItOut() {
        // "Отцы и дети": none in stock
        val activity = openCartWithTwoBooks(2601005 to 1)
        assertTrue(app.texts(activity).toString(), activity.getString(R.string.unavailable) in app.texts(activity))

        tapCheckout(activity, 5)
        app.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.cart2_order_validation_error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.cartFragment, app.navController(activity).currentDestination?.id)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(30)
        assertEquals(2, api.getBasketCount().blockingGet())
    }

    @Test
    fun anUnknownCouponShowsTheServersErrorAndAKnownOneIsAppliedThenRemoved() {
        val activity = openCartWithTwoBooks()
        scrollTo(activity, 4)
        app.idle()
        Semantics.click(activity, "Применить купон")
        app.idle()
        val view = sheet(activity).requireDialog().window!!.decorView
        view.findViewById<EditText>(R.id.edit_text_coupon).setText("NOSUCHCODE")
        view.findViewById<View>(R.id.image_button_apply_coupon).performClick()
        app.idle(30)
        assertEquals("Промокод не найден или уже не действует", view.findViewById<TextView>(R.id.title_text).text.toString())

        view.findViewById<EditText>(R.id.edit_text_coupon).setText("kniga10")
        view.findViewById<View>(R.id.image_button_apply_coupon).performClick()
        app.idle(30)
        // 10 % off 778 on the server, and on screen
        assertEquals(701, api.getCart(false).blockingGet().cartInfo!!.totalSum)
        assertTrue(app.texts(activity).toString(), "701\u00A0₽" in app.texts(activity))

        // the applied code's row: its cross takes the coupon off on the server and the totals go back
        scrollTo(activity, 3)
        app.idle()
        val code = Semantics.nodes(activity).first { text(it) == "KNIGA10" }
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == null }
            .first { kotlin.math.abs(it.boundsInRoot.center.y - code.boundsInRoot.center.y) < 1f }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(30)
        assertEquals(778, api.getCart(false).blockingGet().cartInfo!!.totalSum)
        assertTrue(app.texts(activity).toString(), "KNIGA10" !in app.texts(activity) && "Применить купон" in app.texts(activity))
    }

    @Test
    fun theGiftRowOpensTheGiftSheetAndItsLinkTheRules() {
        val activity = openCartWithTwoBooks()
        Semantics.click(activity, activity.getString(R.string.no_webcode))
        app.idle()
        assertTrue(sheetTexts(activity).toString(), sheetTexts(activity).containsAll(listOf(
            activity.getString(R.string.book_as_gift_sheet_title), activity.getString(R.string.book_as_gift_gift_wrap), "150 ₽")))

        Semantics.nodes(sheet(activity).requireDialog().window!!.decorView)
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == activity.getString(R.string.book_as_gift_sheet_info_link) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        assertEquals(R.id.book_as_gift_bottom_sheet, app.navController(activity).currentDestination?.id)
        assertTrue(sheetTexts(activity).toString(), activity.getString(R.string.check_rules) in sheetTexts(activity))
    }

    @Test
    fun aRowSwipedOpenMovesTheBookToBookmarks() {
        val activity = openCartWithTwoBooks()
        val title = Semantics.nodes(activity).first { text(it) == "Евгений Онегин" }
        fun roots(view: View): List<View> = if (view is ViewRootForTest) listOf(view)
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        val compose = roots(activity.window.decorView).first { root -> Semantics.nodes(root).any { text(it) == "Евгений Онегин" } }
        // a finger drags the row 200 px to the left, as far as its two buttons
        val y = title.boundsInRoot.center.y
        val start = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) =
            compose.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + at, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 300f, 0)
        (1..10).forEach { touch(android.view.MotionEvent.ACTION_MOVE, 300f - it * 20, it * 16L) }
        touch(android.view.MotionEvent.ACTION_UP, 100f, 176)
        app.idle()

        // the row's two buttons: remove, then bookmark
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it) == null }
            .filter { kotlin.math.abs(it.boundsInRoot.center.y - title.boundsInRoot.center.y) < 60f }
            .sortedBy { it.boundsInRoot.left }.last().config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(30)
        assertEquals(listOf(2601001), api.getBookmarksShort().blockingGet().items)
    }

    private fun typeInto(activity: MainActivity, index: Int, value: String) {
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        app.idle()
    }

    /** From the cart's gift sheet ("book as gift" ticked and applied) through checkout to the receiver's contacts screen. */
    private fun openGiftReceiverContacts(): MainActivity {
        val activity = openCartWithTwoBooks()
        Semantics.click(activity, activity.getString(R.string.no_webcode))
        app.idle()
        val sheetView = sheet(activity).requireDialog().window!!.decorView
        Semantics.nodes(sheetView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        fun under(node: SemanticsNode): List<String?> = listOf(text(node)) + node.children.flatMap(::under)
        Semantics.nodes(sheetView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && activity.getString(R.string.book_as_gift_cart_updated) in under(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(30)
        tapCheckout(activity)
        app.idleUntil { activity.findViewById<View>(R.id.select_delivery_btn)?.isShown == true }
        activity.findViewById<View>(R.id.select_delivery_btn)!!.performClick()
        app.idle(30)
        assertEquals(R.id.enterPhoneFragment, app.navController(activity).currentDestination?.id)
        return activity
    }

    @Test
    fun aGiftOrdersReceiverIsCheckedOnHisContactsScreenAndShownAtCheckout() {
        val activity = openGiftReceiverContacts()
        typeInto(activity, 0, "Пётр Соколов")
        typeInto(activity, 1, "12345")
        // the receiver's city from the city screen; the server's couriers there
        Semantics.click(activity, activity.getString(R.string.gift_receiver_select_city))
        app.idle(30)
        Semantics.click(activity, "Санкт-Петербург")
        app.idle(30)
        assertTrue(app.texts(activity).toString(), "Городской курьер" in app.texts(activity))
        // a phone that isn't ten digits from 9 keeps the form open
        Semantics.click(activity, activity.getString(R.string.create_order_select_gift_receiver))
        app.idle(30)
        assertEquals(R.id.enterPhoneFragment, app.navController(activity).currentDestination?.id)

        typeInto(activity, 1, "9031234567")
        Semantics.click(activity, activity.getString(R.string.create_order_select_gift_receiver))
        app.idle(30)
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity).joinToString(" | ").replace('\u00A0', ' ')
        assertTrue(texts, "Санкт-Петербург — точный адрес доставки уточним у получателя | Доставит Городской курьер за 299 ₽ | Пётр Соколов | +79031234567" in texts)
        // and the form, opened again, holds them
        activity.findViewById<View>(R.id.select_delivery_btn)!!.performClick()
        app.idle(30)
        assertTrue(app.texts(activity).toString(), app.texts(activity).containsAll(listOf("Пётр Соколов", "9031234567", "Санкт-Петербург")))
    }

    @Test
    fun aGiftReceiversKnownAddressTakesACommentForTheCourierThatTheFormKeeps() {
        val activity = openGiftReceiverContacts()
        typeInto(activity, 0, "Пётр Соколов")
        typeInto(activity, 1, "9031234567")
        Semantics.click(activity, activity.getString(R.string.gift_receiver_select_city))
        app.idle(30)
        Semantics.click(activity, "Санкт-Петербург")
        app.idle(30)
        // "Я знаю адрес получателя", then the address from the server's suggestions
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        Semantics.clickIcon(activity.window.decorView, 1)
        app.idle(30)
        Semantics.type(activity, "Невский 28")
        app.idle(40)
        Semantics.click(activity, "Невский, д 28")
        app.idle(30)

        Semantics.click(activity, activity.getString(R.string.address_comment_show))
        app.idle()
        assertTrue(app.texts(activity).toString(), activity.getString(R.string.address_comment_hide) in app.texts(activity))
        // the comment field, the form's last
        Semantics.nodes(activity).last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Оставить у консьержа"))
        app.idle()
        Semantics.click(activity, activity.getString(R.string.create_order_select_gift_receiver))
        app.idle(30)
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        // the form opened again holds the comment it sent
        activity.findViewById<View>(R.id.select_delivery_btn)!!.performClick()
        app.idle(30)
        assertTrue(app.texts(activity).toString(), "Оставить у консьержа" in app.texts(activity))
    }

    /** The sale sheet on top shows its title and text. */
    private fun assertSaleSheet(activity: MainActivity) {
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing && listOf(R.string.sale_good_info_title, R.string.sale_good_info_text)
            .all { Views.find(sheet.window!!.decorView, activity.getString(it)) != null })
    }

    /** A guest opens a series from the home tab: a sale book's label and, once bought, its cart row's badge explain the sale. */
    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theSaleLabelOfABookAndItsCartRowsBadgeOpenTheSaleSheet() {
        val activity = app.start(cityId = "213") as MainActivity
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }
        Semantics.click(activity, "Серии")
        app.idleUntil { "Парус" in app.texts(activity) }
        Semantics.click(activity, "Парус")
        app.idleUntil { "Герой нашего времени" in app.texts(activity) }
        var card = Views.find(activity.window.decorView, "Герой нашего времени")!!
        while (card !is ProductView) card = card.parent as View
        // the label's info icon
        Semantics.clickIcon(card, 0)
        app.idle()
        assertSaleSheet(activity)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.icon).performClick()
        // the book's card, and its buy button
        Views.clickText(card, "Герой нашего времени")
        app.idleUntil(30_000) { "В корзину" in app.texts(activity) }
        Semantics.click(activity, "В корзину")
        app.idleUntil { "В корзине" in app.texts(activity) }
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.cartFragment && "Герой нашего времени" in app.texts(activity) }
        Semantics.click(activity, activity.getString(R.string.sale_good).uppercase())
        app.idle()
        assertSaleSheet(activity)
    }
}
