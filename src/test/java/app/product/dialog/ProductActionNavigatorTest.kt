package app.product.dialog

import android.app.Application
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import app.state.FeatureFlagsProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.list.BookmarkState
import product.list.BuyButtonState
import ru.cynetro.chitaigorod.data.model.Product
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.main.MainNavigator
import ru.cynetro.chitaigorod.ui.views.ProductAction

/** Where a product card's action goes: to the screen's view model or to a bottom tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductActionNavigatorTest {

    private val calls = mutableListOf<String>()

    private val listener = object : ProductActionListener {
        override fun addToCart(item: ProductStateful) { calls += "addToCart ${item.id}" }
        override fun preorder(item: ProductStateful) { calls += "preorder ${item.id}" }
        override fun removeFromCart(item: ProductStateful) { calls += "removeFromCart ${item.id}" }
        override fun toggleBookmark(item: ProductStateful) { calls += "toggleBookmark ${item.id}" }
        override fun notifyWhenAvailable(item: ProductStateful) { calls += "notify ${item.id}" }
        override fun showPreorderDialog(startSale: String?, product: Product) { calls += "preorderDialog ${product.id}" }
    }

    private val tabs = object : MainNavigator {
        override fun navToBottomBarTab(bottomBarTab: MainNavigator.BottomBarTab, clearCurrentStack: Boolean, params: MainNavigator.TabParams?) {
            calls += "tab $bottomBarTab"
        }
    }

    private val flags = object : FeatureFlagsProvider {
        override fun isEnabled(key: String) = false
    }

    private val product = ProductStateful(
        Moshi.Builder().build().adapter(Product::class.java).fromJson("""{"id":7}""")!!,
        BuyButtonState.BUY,
        BookmarkState.NOT_IN_BOOKMARKS
    )

    @Test
    fun itemActionsReachTheViewModelAndTabActionsOpenTheirTab() {
        val navigator = ProductActionNavigator<ProductActionListener>()
        val navController = NavController(ApplicationProvider.getApplicationContext())
        listOf(
            ProductAction.ProductActionItem(product),
            ProductAction.ToggleBookmark(product),
            ProductAction.NotifyWhenAvailable(product),
            ProductAction.GoToCart,
            ProductAction.GoToFavourites,
            ProductAction.Soon(product),
        ).forEach { navigator.handleAction(it, listener, navController, flags, tabs) }

        assertEquals(
            listOf("removeFromCart 7", "toggleBookmark 7", "notify 7", "tab CART", "tab FAVOURITES"),
            calls
        )
    }
}
