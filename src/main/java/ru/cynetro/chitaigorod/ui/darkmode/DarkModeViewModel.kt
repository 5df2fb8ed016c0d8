package ru.cynetro.chitaigorod.ui.darkmode

import androidx.lifecycle.ViewModel
import app.prefs.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class ScreenState(val theme: AppPreferences.Companion.ThemeMode)

/**
 * The theme choice of the dark-mode sheet, read from and saved to the preferences; MainActivity
 * applies the saved mode when it starts.
 */
class DarkModeViewModel(private val preferences: AppPreferences) : ViewModel() {

    private val mutableState = MutableStateFlow(ScreenState(preferences.getDarkModeSettings()))
    val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    fun setTheme(theme: AppPreferences.Companion.ThemeMode) {
        preferences.saveDarkModeSettings(theme)
        mutableState.value = ScreenState(theme)
    }
}
