package ru.cynetro.chitaigorod.ui.reserves

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** A signed-in customer reserves a book in the shop that holds it: the shop's sheet, the form as it checks it, the reserve made. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp")
class ReserveInShopTest {

    @get:Rule
    val app = RunningApp()

    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    private fun placemarks(activity: Activity) =
        mapView(activity.window.decorView)?.map?.mapObjects?.collections.orEmpty().flatMap { it.placemarks }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Types [value] into the form's field labelled [label]. */
    private fun type(activity: Activity, label: String, value: String) {
        Semantics.nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null && label in texts(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        app.idle(2)
    }

    @Test
    fun theFormRefusesAWrongEmailAndNoSurnameThenTheReserveIsMade() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        val reserves = api.getReservesCount().blockingGet().amount
        // "Хроники Северного моря. Книга 1": only the shop on Maroseyka holds it
        activity.openLink("availability/product/hroniki-severnogo-morya-2602003")
        app.idleUntil { placemarks(activity).isNotEmpty() }
        placemarks(activity).single().tap()
        app.idle()
        val sheet = app.screens(activity).fragments.last().requireView()
        // the shop's own price of the book (its sale price there)
        val price = sheet.findViewById<TextView>(R.id.shopOfflinePrice)
        app.idleUntil { price.isShown }
        assertEquals("Цена в магазине: 899\u00A0₽", price.text.toString().takeIf { price.isShown })
        sheet.findViewById<View>(R.id.shopActionButton).performClick()
        app.idleUntil { "Зарезервировать" in app.texts(activity) }
        assertEquals(R.id.reserveCartFragment, app.navController(activity).currentDestination?.id)

        type(activity, "Эл. почта", "irina@")
        type(activity, "Имя", "Ирина")
        type(activity, "Фамилия", "")
        type(activity, "Телефон", "9161234567")
        Semantics.click(activity, "Зарезервировать")
        app.idle()
        val texts = app.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Неверный формат эл. почты", "Укажите фамилию")))
        assertEquals(reserves, api.getReservesCount().blockingGet().amount)

        type(activity, "Эл. почта", "irina@example.com")
        type(activity, "Фамилия", "Соколова")
        Semantics.click(activity, "Зарезервировать")
        app.idleUntil { app.navController(activity).currentDestination?.id == R.id.reserveCreationSuccessFragment }

        assertEquals(R.id.reserveCreationSuccessFragment, app.navController(activity).currentDestination?.id)
        assertEquals(reserves + 1, api.getReservesCount().blockingGet().amount)
    }
}
