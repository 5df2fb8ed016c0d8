package ru.cynetro.chitaigorod.ui.chitAi

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.remote.requestparam.RateProductRequest
import ru.cynetro.chitaigorod.data.remote.requestparam.base.ApiParamsRequest
import ru.cynetro.chitaigorod.ui.main.MainActivity
import testing.Customer
import testing.RunningApp
import testing.Semantics

/**
 * A search that finds nothing shows the AI's picks for the customer; their info button opens the AI info
 * page, which leads to the recommended list the server computed from the customer's and other readers' ratings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChitAiRunTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun anEmptySearchLeadsThroughTheInfoPageToTheRecommendations() {
        val activity = app.start(cityId = "213") as MainActivity
        // another reader rates first and logs out; then the customer likes one of the same books
        Customer.signIn(app, activity, "79165550707")
        rate(2601001, 5)
        rate(2602001, 5)
        activity.findViewById<View>(R.id.fragment_faq).performClick()
        app.idle()
        activity.findViewById<View>(R.id.menuProfileLogout).performClick()
        app.idle()
        Customer.signIn(app, activity, "79165550708", "irina.s@example.com")
        rate(2601001, 4)

        activity.openLink("search?phrase=щщщ")
        app.idleUntil { "Станция «Полынь»" in app.texts(activity) }
        assertEquals(R.id.searchFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Станция «Полынь»" in app.texts(activity))
        val nodes = Semantics.nodes(activity)
        val info = nodes.indexOfFirst { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Подобрали книги, которые могут вам понравиться" }
        }
        nodes.drop(info).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.idle()
        assertEquals(R.id.chitAiFragment, app.navController(activity).currentDestination?.id)
        assertTrue(app.texts(activity).toString(), "Персональные рекомендации" in app.texts(activity))

        views(activity.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Перейти к рекомендациям" }.performClick()
        app.idleUntil { "Станция «Полынь»" in app.texts(activity) }
        assertEquals(R.id.productListFragment, app.navController(activity).currentDestination?.id)
        val texts = app.texts(activity)
        assertTrue(texts.toString(), "Станция «Полынь»" in texts && "Евгений Онегин" !in texts)
    }

    private fun rate(productId: Int, rating: Int) =
        assertTrue(Customer.api(app).rateProduct(ApiParamsRequest(RateProductRequest(productId, rating))).blockingGet())

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
