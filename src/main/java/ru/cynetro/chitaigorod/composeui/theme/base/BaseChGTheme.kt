/*
 * Exposes the scheme provided by the nearest BaseChGTheme and a color lookup by name that follows
 * that scheme.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

object BaseChGTheme {
    @Composable
    @ReadOnlyComposable
    fun getColorByName(name: String): Color {
        // The check is against this object's type, so any other ChGColorScheme implementation,
        // custom ones included, resolves to the "Light" variant.
        val isNight = colorScheme is ChGDarkColorScheme
        return StyleDictionaryColor.getColorByName(
            name,
            if (isNight) "Dark" else "Light"
        )
    }

    val colorScheme: ChGColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalChGColor.current
}
