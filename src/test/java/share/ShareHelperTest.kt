package share

import android.content.Intent
import android.app.Activity
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.model.Product

/** The share sheet a product card opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareHelperTest {

    private val products = Moshi.Builder().build().adapter(Product::class.java)

    @Test
    fun sharesTheTitleAndTheProductPage() {
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareHelper().shareProduct(context, products.fromJson("""{"id":5,"title":"Atlas","url":"/product/atlas-5"}""")!!)

        val chooser = shadowOf(context).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("Atlas\nhttps://www.bookshop.example/product/atlas-5", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
