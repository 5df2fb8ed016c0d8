package ru.cynetro.chitaigorod.ui.darkmode

import android.view.ContextThemeWrapper
import app.prefs.AppPreferences.Companion.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.cynetro.chitaigorod.R
import testing.RunningApp

/** At its start MainActivity takes the light theme only for the light choice; dark and system get the dark one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppThemeTest {

    @get:Rule
    val app = RunningApp()

    @Test
    fun theLightChoiceStartsLightAndTheSystemChoiceDark() {
        app.preferences.saveDarkModeSettings(ThemeMode.LIGHT)
        assertEquals(R.style.Theme_MyCG, theme(app.start(cityId = "213")))
        app.preferences.saveDarkModeSettings(ThemeMode.SYSTEM)
        assertEquals(R.style.Theme_MyCG_Dark, theme(app.start()))
    }

    private fun theme(activity: android.app.Activity) =
        ContextThemeWrapper::class.java.getMethod("getThemeResId").invoke(activity) as Int
}
