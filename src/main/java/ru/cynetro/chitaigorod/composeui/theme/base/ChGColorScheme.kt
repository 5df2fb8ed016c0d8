/*
 * Defines the full set of named colors a theme must supply: a neutral base ramp from 0 to 1000,
 * background roles, ramps of five steps (100, 200, 500, 600, 800) for eight hues, and a few
 * standalone, semantic and shadow colors. ChGDarkColorScheme and ChGLightColorScheme implement it,
 * and BaseChGTheme publishes one of them through LocalChGColor for composables to read.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.ui.graphics.Color

/**
 * Adding a property here needs an override in every implementing object, both schemes included, or
 * that object will not compile.
 */
interface ChGColorScheme {

    val base0: Color

    val base100: Color

    val base200: Color

    val base300: Color

    val base400: Color

    val base500: Color

    val base600: Color

    val base700: Color

    val base800: Color

    val base900: Color

    val base1000: Color

    val bgFlatBase: Color

    val bgFlatAccent: Color

    val bgBrandBlue: Color

    val bgElevatedBase: Color

    val bgElevatedAccent: Color

    val bgOverlay: Color

    /**
     * The hue ramps skip 300 and 400, and only the base ramp has every hundred.
     */
    val red100: Color

    val red200: Color

    val red500: Color

    val red600: Color

    val red800: Color

    val orange100: Color

    val orange200: Color

    val orange500: Color

    val orange600: Color

    val orange800: Color

    val yellow100: Color

    val yellow200: Color

    val yellow500: Color

    val yellow600: Color

    val yellow800: Color

    val green100: Color

    val green200: Color

    val green500: Color

    val green600: Color

    val green800: Color

    val eucalyptus100: Color

    val eucalyptus200: Color

    val eucalyptus500: Color

    val eucalyptus600: Color

    val eucalyptus800: Color

    val brandBlue100: Color

    val brandBlue200: Color

    val brandBlue500: Color

    val brandBlue600: Color

    val brandBlue800: Color

    val ultramarine100: Color

    val ultramarine200: Color

    val ultramarine500: Color

    val ultramarine600: Color

    val ultramarine800: Color

    val purple100: Color

    val purple200: Color

    val purple500: Color

    val purple600: Color

    val purple800: Color

    val standaloneFucsia: Color

    val semanticHeaderTabsInactive: Color

    val semanticButtonsSBPBg: Color

    val semanticButtonsSBPText: Color

    val semanticBlack: Color

    val shadowBase1000: Color
}
