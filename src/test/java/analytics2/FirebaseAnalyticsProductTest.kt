package analytics2

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.Product

/** What one product sends to Firebase as an item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseAnalyticsProductTest {

    private val product = Moshi.Builder().build().adapter(Product::class.java).fromJson(
        """{"id":5,"title":"Book","normal_price":500,"discount_price":400,"status":"buy","publisher":"Pub",
           "category_path":["A","B","C","D","E","F"]}"""
    )!!

    @Test
    fun itemCarriesDiscountedPriceDiscountAndFiveCategoryLevels() {
        val item = FirebaseAnalyticsProduct(product = product, count = 3, index = 2).toBundle(itemListName = "catalog")

        assertEquals("5", item.getString(FirebaseAnalytics.Param.ITEM_ID))
        assertEquals(400.0, item.getDouble(FirebaseAnalytics.Param.PRICE), 0.0)
        assertEquals(100.0, item.getDouble("discount_price"), 0.0)
        assertEquals(3, item.getInt(FirebaseAnalytics.Param.QUANTITY))
        assertEquals(2, item.getInt("index"))
        assertEquals("catalog", item.getString(FirebaseAnalytics.Param.ITEM_LIST_NAME))
        assertEquals("A", item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY))
        assertEquals("E", item.getString(FirebaseAnalytics.Param.ITEM_CATEGORY5))
        assertFalse(item.containsKey("item_category6"))
        assertEquals("canbuy", item.getString(FirebaseAnalytics.Param.ITEM_VARIANT))
    }

    @Test
    fun givenQuantityAndCartStateReplaceTheItemsOwn() {
        val item = FirebaseAnalyticsProduct(product = product, count = 3, price = 450, inCart = true)
            .toBundle(indexPosition = 1, coupon = "SALE")

        assertEquals(1, item.getInt(FirebaseAnalytics.Param.QUANTITY))
        assertEquals(450.0, item.getDouble(FirebaseAnalytics.Param.PRICE), 0.0)
        assertEquals("incart", item.getString(FirebaseAnalytics.Param.ITEM_VARIANT))
        assertEquals("SALE", item.getString(FirebaseAnalytics.Param.COUPON))
        assertFalse(item.containsKey("index"))
    }
}
