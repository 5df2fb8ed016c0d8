package ru.cynetro.chitaigorod.ui.darkmode

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.prefs.AppPreferences
import app.prefs.AppPreferences.Companion.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dark-mode sheet's choice outlives the view model, as MainActivity reads it after the restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DarkModeViewModelTest {

    private fun preferences() = AppPreferences(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun chosenThemeIsSavedForTheNextStart() {
        val sheet = DarkModeViewModel(preferences())
        assertEquals(ThemeMode.SYSTEM, sheet.state.value.theme)

        sheet.setTheme(ThemeMode.LIGHT)

        assertEquals(ThemeMode.LIGHT, sheet.state.value.theme)
        assertEquals(ThemeMode.LIGHT, DarkModeViewModel(preferences()).state.value.theme)
        assertEquals(ThemeMode.LIGHT, preferences().getDarkModeSettings())
    }
}
