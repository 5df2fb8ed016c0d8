/*
 * Holds the current color scheme, and anything read outside a BaseChGTheme gets
 * ChGLightColorScheme.
 */
@file:JvmName("BaseColorKt")

package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalChGColor: ProvidableCompositionLocal<ChGColorScheme> = compositionLocalOf { ChGLightColorScheme }
