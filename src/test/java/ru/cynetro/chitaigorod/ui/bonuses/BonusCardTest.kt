package ru.cynetro.chitaigorod.ui.bonuses

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import ru.cynetro.chitaigorod.ui.main.MainActivity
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
    fun aCardHolderSignedInByHisCodeSeesTheBalanceAndTransactionsThenItsBarcode() {
        // the server's registered customer with a bonus card signs in from the profile tab with the code alone
        val activity = app.start(cityId = "213") as MainActivity
        Customer.signInByCode(app, activity, "9160000001")
        app.idle(40)
        // signed in, he is back on the dashboard, which shows his card
        assertEquals(R.id.dashboardFragment, app.navController(activity).currentDestination?.id)
        val card = Customer.api(app).getSeldeNex().blockingGet()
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
