package app.product.dialog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import testing.Customer
import testing.RunningApp
import testing.Semantics

/** What a product card's buttons do on the screens whose view model is a ProductStateViewModel (the home tab's shelves). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductStateViewModelTest {

    @get:Rule
    val app = RunningApp()

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    fun theBookmarkButtonOfAHomeShelfsBookBookmarksItAndLeavesTheCartAlone() {
        val activity = Customer.signedIn(app)
        app.idleUntil(20_000) { "Евгений Онегин" in app.texts(activity) }
        val title = Semantics.nodes(activity).first { Semantics.text(it) == "Евгений Онегин" }.boundsInRoot
        // the card is 160 × 346 dp
        val density = activity.resources.displayMetrics.density
        // the card's lowest button without a label: the bookmark beside the buy button
        Semantics.nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && Semantics.text(it).isEmpty() }
            .filter { it.boundsInRoot.top > title.bottom && it.boundsInRoot.bottom < title.top + 346 * density }
            .filter { it.boundsInRoot.center.x in title.left..title.left + 160 * density }
            .maxBy { it.boundsInRoot.bottom }
            .config[SemanticsActions.OnClick].action!!.invoke()
        app.idle(30)

        val api = Customer.api(app)
        assertEquals(listOf(2601001), api.getBookmarksShort().blockingGet().items)
        assertEquals(0, api.getBasketCount().blockingGet())
    }
}
