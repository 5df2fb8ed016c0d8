package ru.cynetro.chitaigorod.ui.createOrder

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.LastOrderRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.SetProductAmountRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.createOrder.fullCartItems.CartFullDialog
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.tinkoff.acquiring.sdk.redesign.sbp.SbpPayLauncher
import testing.Customer
import testing.RunningApp
import testing.Semantics
import testing.Views

/**
 * Checkout from the cart of a signed-in customer with two copies of "Евгений Онегин" (778 ₽) in
 * Moscow: the delivery ways the server offers there, then payment and the order on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutJourneyTest {

    @get:Rule
    val app = RunningApp()

    private lateinit var activity: MainActivity

    private fun texts() = app.texts(activity).joinToString(" | ").replace('\u00A0', ' ')

    private fun click(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        app.idle(30)
    }

    /** Taps the row that shows [text] in a classic view list. */
    private fun clickRow(text: String) {
        check(Views.clickText(activity.window.decorView, text)) { "no row shows $text" }
        app.idle(30)
    }

    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    /** Opens the cart tab and taps its checkout button, once the cart shows [book]. */
    private fun checkoutFromTheCart(book: String) {
        activity.findViewById<View>(R.id.fragment_cart)!!.performClick()
        app.idleUntil { book in app.texts(activity) }
        // the cart's list scrolled to its end, where the checkout button is
        fun allTexts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::allTexts)
        app.idleUntil {
            Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                .firstOrNull { book in allTexts(it) }?.let { it.config[SemanticsActions.ScrollToIndex].action!!.invoke(4) }
            activity.getString(R.string.how_to_place_order) in app.texts(activity)
        }
        Semantics.click(activity, activity.getString(R.string.how_to_place_order))
    }

    /** From the cart's checkout button to the confirmation screen. */
    private fun openConfirmation(bonusCard: Boolean = false) {
        activity = Customer.signedIn(app)
        if (bonusCard) Customer.api(app).addSeldeNex().blockingGet()
        Customer.api(app).setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 2))).blockingGet()
        checkoutFromTheCart("Евгений Онегин")
        app.idleUntil { activity.findViewById<View>(R.id.select_delivery_btn)?.isShown == true }
        // the order as the confirmation screen shows it: the customer's contacts and the cart's sum
        assertTrue(texts(), listOf("Соколова Ирина", "irina@example.com", "Итого за 2 товаров | 778 ₽").all { it in texts() })
    }

    /** From the cart's checkout button to the delivery choice of the confirmation screen. */
    private fun openDeliveryChoice(bonusCard: Boolean = false) {
        openConfirmation(bonusCard)
        click(R.id.select_delivery_btn)
    }

    private fun showTab(index: Int) {
        activity.findViewById<RecyclerView>(R.id.delivery_tabs_rv).getChildAt(index).performClick()
        app.idle(30)
    }

    /** Picks the shop at Lesnaya street on the pickup map and its info panel, back on the confirmation screen. */
    private fun pickShopOnTheMap() {
        click(R.id.footer_layout)
        click(R.id.button_select_pickup)
        val placemarks = mapView(activity.window.decorView)!!.map.mapObjects.let { it.placemarks + it.collections.flatMap { c -> c.placemarks } }
        // the city's two shops from the server
        assertEquals(2, placemarks.size)
        placemarks.first { it.geometry.latitude == 55.777282 }.tap()
        app.idle(30)
        assertTrue(texts(), listOf("Магазин «Книжный у Белорусской»", "ул. Лесная, д. 20", "Ежедневно 09:00–21:00").all { it in texts() })
        click(R.id.button_select_pickup_point)
        // the pickup tab with the shop chosen: its info and the way to change it
        assertTrue(texts(), "Книжный у Белорусской | ул. Лесная, д. 20 | Привезем в" in texts() && "бесплатно | Подробнее | Изменить" in texts())
        click(R.id.button_delivery_continue)
    }

    @Test
    fun aShopPickedOnTheMapShowsOnTheConfirmationScreenFree() {
        openDeliveryChoice()
        // the city's delivery ways with what the server says of them
        assertTrue(texts(), listOf("Самовывоз | Курьер | Почта РФ", "Магазинов в городе: 2 | бесплатно").all { it in texts() })

        pickShopOnTheMap()

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), "Магазин Книжный у Белорусской | Москва, ул. Лесная, д. 20" in texts())
        assertTrue(texts(), "бесплатно" in texts())
        assertTrue(texts(), "Способ оплаты | Выбрать способ оплаты" in texts())
    }

    @Test
    fun theMapIsStoppedWhileTheAppIsInTheBackgroundOnTheConfirmationAndOnThePickupTab() {
        // the home button: the activity, which RunningApp started, is paused and stopped, then brought back
        fun stoppedInTheBackgroundAndStartedOnReturn(): Boolean {
            val controller = app.controllers.single { it.get() === activity }
            assertTrue(MapKitFactory.getInstance().isStarted)
            controller.pause().stop()
            app.idle()
            val stopped = !MapKitFactory.getInstance().isStarted
            controller.restart().resume()
            app.idle()
            return stopped && MapKitFactory.getInstance().isStarted
        }
        openConfirmation()
        assertTrue("confirmation", stoppedInTheBackgroundAndStartedOnReturn())

        click(R.id.select_delivery_btn)
        assertTrue(texts(), "Магазинов в городе: 2 | бесплатно" in texts())
        assertTrue("pickup tab", stoppedInTheBackgroundAndStartedOnReturn())
    }

    @Test
    fun paidOnReceiptTheOrderIsCreatedOnTheServerTheThankYouScreenLeadsToItAndTheNextCheckoutStartsFromItsShop() {
        openDeliveryChoice()
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        // the types the server offers for a shop pickup (SBP only where a bank app can take it)
        assertTrue(texts(), listOf("При получении", "Картой в приложении").all { it in texts() })
        clickRow("При получении")
        click(R.id.button_payment_continue)
        assertTrue(texts(), "При получении" in texts())
        click(R.id.button_create_order)

        assertEquals(R.id.thankYouFragment, app.navController(activity).currentDestination?.id)
        val api = Customer.api(app)
        val order = api.getLastOrderInfoByCity(ApiParamsRequest(LastOrderRequest(213))).blockingGet()
        assertEquals("shop", order.shipment.type)
        assertEquals("Соколова Ирина", order.user.name)
        assertEquals(0, api.getBasketCount().blockingGet())
        assertTrue(texts(), "Перейти к заказу" in texts())
        click(R.id.button_go_home)
        assertEquals(R.id.orderDetailFragment, app.navController(activity).currentDestination?.id)

        // a second checkout, of another book, starts from the shop of the order just placed
        api.setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601002, 1))).blockingGet()
        checkoutFromTheCart("Мёртвые души")
        app.idleUntil { "Итого за 1 товар | 429 ₽" in texts() }
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), listOf("Магазин Книжный у Белорусской | Москва, ул. Лесная, д. 20", "При получении", "Итого за 1 товар | 429 ₽").all { it in texts() })
    }

    @Test
    fun thePaymentStepOffersTheServersTypesWithSbpInfoAndTheBonusesThePrecalculationAllows() {
        // 360 bonuses on the card; 30% of the order's 778 ₽ may be paid with them
        openDeliveryChoice(bonusCard = true)
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        assertTrue(texts(), listOf("При получении", "Картой в приложении", "Системой быстрых платежей").all { it in texts() })

        clickRow("Системой быстрых платежей")
        generateSequence(Views.find(activity.window.decorView, "Системой быстрых платежей")) { it.parent as? View }
            .first { it.id == R.id.container }.findViewById<View>(R.id.ivInfo).performClick()
        app.idle(30)
        assertEquals(R.id.sbpInfoFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), "Оплата через СБП" in texts() && "Подтвердите платёж в приложении банка" in texts())
        activity.onBackPressedDispatcher.onBackPressed()
        app.idle(30)

        val bonuses = activity.findViewById<TextView>(R.id.user_bonuses_switch)
        assertEquals("Списать 233 бонуса", bonuses.text.toString())
        bonuses.performClick()
        app.idle(30)
        clickRow("При получении")
        click(R.id.button_payment_continue)
        // the confirmation's sum less the bonuses
        assertTrue(texts(), "545 ₽" in texts())
    }

    @Test
    fun theConfirmationsGiftCertificateRowOpensTheCertificateSheet() {
        activity = Customer.signedIn(app)
        Customer.api(app).setProductAmountInCart(ApiParamsRequest(SetProductAmountRequest(2601001, 1))).blockingGet()
        checkoutFromTheCart("Евгений Онегин")
        app.idleUntil { activity.findViewById<View>(R.id.use_gift_certificate_switch)?.isShown == true }
        click(R.id.gift_certificate_btn)
        assertEquals(R.id.giftCertificateInputFragment, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun theConfirmationsCartSheetStaysOpenWhenTheScreenIsRecreated() {
        openConfirmation()
        app.idleUntil { activity.findViewById<View>(R.id.image_caption_icon)?.isShown == true }
        click(R.id.image_caption_icon)
        fun sheetTexts() = activity.supportFragmentManager.fragments.filterIsInstance<CartFullDialog>()
            .flatMap { Semantics.nodes(it.dialog!!.window!!.decorView) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(sheetTexts().toString(), "Евгений Онегин" in sheetTexts())
        // a turn of the device
        activity = app.recreate(activity)
        assertTrue(sheetTexts().toString(), "Евгений Онегин" in sheetTexts())
    }

    @Test
    fun anOrderPaidBySbpIsHandedToTheSbpAppFromTheThankYouScreen() {
        openDeliveryChoice()
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        clickRow("Системой быстрых платежей")
        click(R.id.button_payment_continue)
        click(R.id.button_create_order)
        val started = mutableListOf<android.content.Intent>()
        app.idleUntil {
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.toCollection(started)
            started.any { it.action == SbpPayLauncher.ACTION }
        }

        assertEquals(R.id.thankYouFragment, app.navController(activity).currentDestination?.id)
        // the order just placed, as the thank-you screen got it
        val orderId = app.navController(activity).currentBackStackEntry!!.arguments!!.getLong("orderId")
        assertEquals(orderId.toString(), started.single { it.action == SbpPayLauncher.ACTION }.getStringExtra(SbpPayLauncher.EXTRA_ORDER_ID))
    }

    @Test
    fun anOrderPaidOnlineOpensTheBanksPageFromTheThankYouScreenAndShowsAsPaid() {
        openDeliveryChoice()
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        clickRow("Банковская карта")
        click(R.id.button_payment_continue)
        click(R.id.button_create_order)
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.webPaymentFragment }

        // the web view shows the bank's page of the order; the test, as its browser, pays there and follows the redirect
        val webView = app.screens(activity).fragments.last().requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView
        val paid = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; doOutput = true; instanceFollowRedirects = false
            outputStream.use { it.write("pay=true".toByteArray()) }
        }
        shadowOf(webView).webViewClient.onPageStarted(webView, paid.getHeaderField("Location"), null)
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.thankYouFragment }
        click(R.id.button_go_home)
        app.idleUntil { "Оплачен" in app.texts(activity) }
        assertTrue(texts(), "Оплачен" in app.texts(activity) && "Банковская карта" in app.texts(activity))
    }

    /** Opens the address search of the shown tab and picks the server's suggestion for Tverskaya 7. */
    private fun pickSuggestedAddress() {
        Semantics.clickIcon(activity.findViewById(R.id.composeView), 0)
        app.idle(30)
        Semantics.type(activity, "Тверская 7")
        app.idle(40)
        Semantics.click(activity, "ул Тверская, д 7")
        app.idle(30)
    }

    @Test
    fun postIsPricedForTheSuggestedAddressAndNeedsAPatronymic() {
        openDeliveryChoice()
        showTab(2)
        pickSuggestedAddress()
        // the post price the server computes for the address's index
        assertTrue(texts(), "Доставка Почтой — 279 ₽" in texts())

        click(R.id.button_delivery_continue)
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), listOf("Почта РФ | 125009,Москва ул. Тверская д. 7", "за 279 ₽").all { it in texts() })
        // the post takes no parcel for a name without a patronymic
        assertTrue(texts(), "Не хватает отчества" in texts())
    }

    @Test
    fun aCourierTakesTheSuggestedAddressAndAddsItsPrice() {
        openDeliveryChoice()
        showTab(1)
        pickSuggestedAddress()
        Semantics.click(activity, "Городской курьер")
        app.idle()
        click(R.id.button_delivery_continue)

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), listOf("125009, ул. Тверская д. 7", "Привезет Городской курьер", "за 299 ₽").all { it in texts() })
    }

    @Test
    fun aCourierLeftUnpickedIsTheFastestTheServerOffers() {
        openDeliveryChoice()
        showTab(1)
        pickSuggestedAddress()
        click(R.id.button_delivery_continue)

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), listOf("Привезет Курьер-экспресс", "за 449 ₽").all { it in texts() })
    }

    @Test
    fun aCourierCommentTypedWithAReadyHintReachesTheConfirmation() {
        openDeliveryChoice()
        showTab(1)
        pickSuggestedAddress()
        Semantics.click(activity, activity.getString(R.string.address_comment_show))
        app.idle()
        // the comment field opened under the address, the last field of the page
        typeInto(Semantics.nodes(activity).count { it.config.getOrNull(SemanticsActions.SetText) != null } - 1, "Код 12")
        Semantics.click(activity, "Позвонить за час")
        Semantics.click(activity, "Городской курьер")
        app.idle()
        click(R.id.button_delivery_continue)

        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), "Код 12 Позвонить за час" in texts())
    }

    @Test
    fun anOrderByTheExpressCourierIsChargedItsPriceAndItsDetailReadsAsTheCheckoutShowedIt() {
        openDeliveryChoice()
        showTab(1)
        pickSuggestedAddress()
        Semantics.click(activity, "Курьер-экспресс")
        app.idle()
        click(R.id.button_delivery_continue)
        assertTrue(texts(), listOf("Привезет Курьер-экспресс", "за 449 ₽").all { it in texts() })
        click(R.id.button_payment_continue)
        clickRow("При получении")
        click(R.id.button_payment_continue)
        click(R.id.button_create_order)
        click(R.id.button_go_home)
        app.idleUntil { "При получении" in texts() }

        assertEquals(R.id.orderDetailFragment, app.navController(activity).currentDestination?.id)
        // the payment by the name checkout showed, the address as an address
        assertTrue(texts(), "Способ оплаты | При получении | Адрес доставки | 125009, Москва, Тверская, д. 7" in texts())
        // the detail's sums, at its end: 778 ₽ of books and the express courier's 449 ₽
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10000f)
        app.idle()
        assertTrue(texts(), "Доставка | 449 ₽ | Итого | 1 227 ₽" in texts())
    }

    /** Types [value] into the [index]th text field of the screen. */
    private fun typeInto(index: Int, value: String) {
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        app.idle()
    }

    @Test
    fun aCourierAddressTypedWithoutAHouseIsRefused() {
        openDeliveryChoice()
        showTab(1)
        // an address the server does not know: the search offers to type it in by hand
        Semantics.clickIcon(activity.findViewById(R.id.composeView), 0)
        app.idle(30)
        Semantics.type(activity, "Несуществующая 1")
        app.idle(40)
        Semantics.click(activity, activity.getString(R.string.search_address_fragment_button))
        app.idle(30)
        // street and index, no house
        typeInto(0, "Тверская")
        typeInto(5, "125009")
        Semantics.click(activity, "Городской курьер")
        app.idle()
        val delivery = app.navController(activity).currentDestination?.id
        click(R.id.button_delivery_continue)

        assertTrue(texts(), activity.getString(R.string.err_input_empty_house) in texts())
        assertEquals(delivery, app.navController(activity).currentDestination?.id)
    }

    @Test
    fun theContactsFormRefusesAMalformedEmailAndTheConfirmationShowsTheNewOne() {
        openDeliveryChoice()
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        clickRow("При получении")
        click(R.id.button_payment_continue)
        click(R.id.change_contacts_tv)
        assertEquals(R.id.contactsFragment, app.navController(activity).currentDestination?.id)

        typeInto(2, "irina@")
        Semantics.click(activity, activity.getString(R.string.contacts_continue_order))
        app.idle()
        assertTrue(texts(), activity.getString(R.string.error_email_2) in texts())
        assertEquals(R.id.contactsFragment, app.navController(activity).currentDestination?.id)

        typeInto(2, "irina@mail.example")
        Semantics.click(activity, activity.getString(R.string.contacts_continue_order))
        app.idle(30)
        assertEquals(R.id.createOrderFragment, app.navController(activity).currentDestination?.id)
        assertTrue(texts(), "+79161234567, irina@mail.example" in texts())
    }

    @Test
    fun aPhoneEmptiedOnTheContactsFormShowsTheCodeAndIsRefused() {
        openDeliveryChoice()
        pickShopOnTheMap()
        click(R.id.button_payment_continue)
        clickRow("При получении")
        click(R.id.button_payment_continue)
        click(R.id.change_contacts_tv)

        typeInto(1, "")
        Semantics.click(activity, activity.getString(R.string.contacts_continue_order))
        app.idle()
        assertTrue(texts(), "+7 " in app.texts(activity))
        assertEquals(R.id.contactsFragment, app.navController(activity).currentDestination?.id)
    }
}
