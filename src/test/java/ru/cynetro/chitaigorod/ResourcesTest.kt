package ru.cynetro.chitaigorod

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Android side runs: an app resource resolves through the generated R under every R package the code imports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun appStringResolvesThroughEveryRPackage() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("ru.cynetro.chitaigorod.fileprovider", context.getString(R.string.file_provider_authority))
        assertEquals(R.string.file_provider_authority, ru.chitaigorod.mobile.R.string.file_provider_authority)
        assertEquals(R.string.file_provider_authority, app.core.R.string.file_provider_authority)
    }
}
