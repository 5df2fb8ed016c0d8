package ru.cynetro.chitaigorod.data.model

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.R

/** Status indicator colours: the literal ids in OrderStatus name real colour resources. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun approvedByCustomerShowsTheDeliveredColour() {
        val colorRes = OrderStatus(OrderStatusCode.APPROVED_BY_CUSTOMER, null).makeIndicatorColorFromCode()

        assertEquals(R.color.eucalyptus50, colorRes)
        assertEquals(0xFFEBFAF8.toInt(), context.getColor(colorRes))
    }

    @Test
    fun unknownStatusIsTransparent() {
        assertEquals(android.R.color.transparent, OrderStatus(OrderStatusCode.UNKNOWN, null).makeIndicatorColorFromCode())
    }
}
