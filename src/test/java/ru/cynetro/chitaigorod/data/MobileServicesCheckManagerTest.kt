package ru.cynetro.chitaigorod.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.chitaigorod.data.MobileServicesCheckManager.Companion.MobileServicesAvailability

/** Which push services the app picks: neither Google's nor Huawei's on a plain device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileServicesCheckManagerTest {

    private val manager = MobileServicesCheckManager()

    @Test
    fun deviceWithoutGoogleOrHuaweiServicesReportsNone() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(MobileServicesAvailability.None, manager.checkAvailability(context))
    }

    @Test
    fun nullContextReportsNone() {
        assertEquals(MobileServicesAvailability.None, manager.checkAvailability(null))
    }
}
