package ru.cynetro.chitaigorod.ui.bonuses

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** A customer with a bonus card: the dashboard's card opens its balance and transactions, then the barcode. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BonusCardTest {

    @get:Rule
    val app = RunningApp()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @Test
    fun theDashboardsCardShowsTheBalanceAndTransactionsThenItsBarcode() {
        val activity = Customer.signedIn(app)
        val api = Customer.api(app)
        api.addSeldeNex().blockingGet()
        val card = api.getSeldeNex().blockingGet()
        // the profile tab reloads the customer, now a card holder; the app's link opens a fresh dashboard
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_faq
        app.idle()
        activity.openLink("get-app")
        app.idleUntil { activity.findViewById<View>(R.id.card_container)?.isShown == true }

        activity.findViewById<View>(R.id.card_container).performClick()
        app.idleUntil { app.texts(activity).any { it.startsWith("Начисление за заказ") } }
        assertEquals(R.id.bonusTransactionListFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Приветственные бонусы", "Начисление за заказ 1000002", "Оплата заказа 1000002", "сгорят 10.05.2030")))

        // the barcode badge on the card: the icon lowest on the screen (the top bar's back arrow is above it)
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }
            .maxBy { it.boundsInRoot.top }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idleUntil { activity.findViewById<ImageView>(R.id.seldeNexBarcodeIV)?.drawable != null }
        assertEquals(R.id.loyalty_card_fullscreen_fragment, app.navController(activity).currentDestination?.id)
        assertEquals(card.barcode.toString(), activity.findViewById<TextView>(R.id.seldeNexNumberET).text.toString().filter(Char::isDigit))
        assertNotNull(activity.findViewById<ImageView>(R.id.seldeNexBarcodeIV).drawable)
    }
}
