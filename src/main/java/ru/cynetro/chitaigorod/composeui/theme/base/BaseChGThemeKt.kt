/*
 * Picks a light or dark ChGColorScheme from the saved theme setting, the system mode and two
 * flags, then provides it to content through composition locals, together with a ripple
 * indication.
 */
@file:JvmName("BaseChGThemeKt")

package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.prefs.AppPreferences as AppSharedPreferencesProvider
import app.state.FeatureFlagsProvider

@Composable
fun BaseChGTheme(
    featureFlagsProvider: FeatureFlagsProvider? = null,
    darkTheme: Boolean = false,
    ignoreSystemDark: Boolean = false,
    preferencesProvider: AppSharedPreferencesProvider? = null,

    content: @Composable () -> Unit
) {
    // The system theme is followed unless the saved setting forces the light theme
    val isDarkMode =
        if (preferencesProvider?.getDarkModeSettings() != AppSharedPreferencesProvider.Companion.ThemeMode.LIGHT) isSystemInDarkTheme() else false

    // darkTheme forces dark, while ignoreSystemDark only drops dark that came from the system. For
    // example, with the system in dark mode, no provider and both flags false, null != LIGHT
    // holds, so the dark scheme is chosen.
    val colorScheme: ChGColorScheme =
        if ((isDarkMode && (ignoreSystemDark.not())) || darkTheme) ChGDarkColorScheme else ChGLightColorScheme

    CompositionLocalProvider(
        LocalChGColor provides colorScheme,
        LocalIndication provides ripple()
    ) {
        content()
    }
}
