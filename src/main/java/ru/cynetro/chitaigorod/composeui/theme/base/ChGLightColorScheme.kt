/*
 * Supplies the light palette by binding every color slot of ChGColorScheme to the matching light
 * constant in StyleDictionaryColor, with no computation of its own. Because it is a Kotlin object,
 * one shared instance exists, and its properties are evaluated once, when the object is first
 * accessed. Code that takes a ChGColorScheme can be given this object and read colors by role. It
 * never needs to know which StyleDictionaryColor constant backs each role.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.ui.graphics.Color

/**
 * Any ChGColorScheme property left without a default must be overridden here, or the object will
 * not compile. Each override reads the constant whose name is "colorLight" followed by the
 * property name with its first letter capitalized.
 */
object ChGLightColorScheme : ChGColorScheme {
    /**
     * The neutral base scale runs from 0 to 1000 in steps of 100, giving eleven entries. Each step
     * points at the light constant with the same number, so base500 reads colorLightBase500.
     * Changing a suffix on one side without the other would pair a slot with the wrong shade.
     */
    override val base0: Color = StyleDictionaryColor.colorLightBase0
    override val base100: Color = StyleDictionaryColor.colorLightBase100
    override val base200: Color = StyleDictionaryColor.colorLightBase200
    override val base300: Color = StyleDictionaryColor.colorLightBase300
    override val base400: Color = StyleDictionaryColor.colorLightBase400
    override val base500: Color = StyleDictionaryColor.colorLightBase500
    override val base600: Color = StyleDictionaryColor.colorLightBase600
    override val base700: Color = StyleDictionaryColor.colorLightBase700
    override val base800: Color = StyleDictionaryColor.colorLightBase800
    override val base900: Color = StyleDictionaryColor.colorLightBase900
    override val base1000: Color = StyleDictionaryColor.colorLightBase1000

    /**
     * Background roles are split into flat, elevated, brand and overlay surfaces, each with its
     * own light constant instead of reusing a base step.
     */
    override val bgFlatBase: Color = StyleDictionaryColor.colorLightBgFlatBase
    override val bgFlatAccent: Color = StyleDictionaryColor.colorLightBgFlatAccent
    override val bgBrandBlue: Color = StyleDictionaryColor.colorLightBgBrandBlue
    override val bgElevatedBase: Color = StyleDictionaryColor.colorLightBgElevatedBase
    override val bgElevatedAccent: Color = StyleDictionaryColor.colorLightBgElevatedAccent
    override val bgOverlay: Color = StyleDictionaryColor.colorLightBgOverlay

    /**
     * Only one shadow entry is defined, tied to the 1000 step by name.
     */
    override val shadowBase1000: Color = StyleDictionaryColor.colorLightShadowBase1000

    /**
     * Each hue family defines just five steps: 100, 200, 500, 600 and 800. The steps in between
     * exist for the base scale only, so a hue shade such as red300 would need a new property in
     * ChGColorScheme first. Orange, yellow, green, eucalyptus, brandBlue, ultramarine and purple
     * below follow the same five steps.
     */
    override val red100: Color = StyleDictionaryColor.colorLightRed100
    override val red200: Color = StyleDictionaryColor.colorLightRed200
    override val red500: Color = StyleDictionaryColor.colorLightRed500
    override val red600: Color = StyleDictionaryColor.colorLightRed600
    override val red800: Color = StyleDictionaryColor.colorLightRed800

    override val orange100: Color = StyleDictionaryColor.colorLightOrange100
    override val orange200: Color = StyleDictionaryColor.colorLightOrange200
    override val orange500: Color = StyleDictionaryColor.colorLightOrange500
    override val orange600: Color = StyleDictionaryColor.colorLightOrange600
    override val orange800: Color = StyleDictionaryColor.colorLightOrange800

    override val yellow100: Color = StyleDictionaryColor.colorLightYellow100
    override val yellow200: Color = StyleDictionaryColor.colorLightYellow200
    override val yellow500: Color = StyleDictionaryColor.colorLightYellow500
    override val yellow600: Color = StyleDictionaryColor.colorLightYellow600
    override val yellow800: Color = StyleDictionaryColor.colorLightYellow800

    override val green100: Color = StyleDictionaryColor.colorLightGreen100
    override val green200: Color = StyleDictionaryColor.colorLightGreen200
    override val green500: Color = StyleDictionaryColor.colorLightGreen500
    override val green600: Color = StyleDictionaryColor.colorLightGreen600
    override val green800: Color = StyleDictionaryColor.colorLightGreen800

    override val eucalyptus100: Color = StyleDictionaryColor.colorLightEucalyptus100
    override val eucalyptus200: Color = StyleDictionaryColor.colorLightEucalyptus200
    override val eucalyptus500: Color = StyleDictionaryColor.colorLightEucalyptus500
    override val eucalyptus600: Color = StyleDictionaryColor.colorLightEucalyptus600
    override val eucalyptus800: Color = StyleDictionaryColor.colorLightEucalyptus800

    override val brandBlue100: Color = StyleDictionaryColor.colorLightBrandBlue100
    override val brandBlue200: Color = StyleDictionaryColor.colorLightBrandBlue200
    override val brandBlue500: Color = StyleDictionaryColor.colorLightBrandBlue500
    override val brandBlue600: Color = StyleDictionaryColor.colorLightBrandBlue600
    override val brandBlue800: Color = StyleDictionaryColor.colorLightBrandBlue800

    override val ultramarine100: Color = StyleDictionaryColor.colorLightUltramarine100
    override val ultramarine200: Color = StyleDictionaryColor.colorLightUltramarine200
    override val ultramarine500: Color = StyleDictionaryColor.colorLightUltramarine500
    override val ultramarine600: Color = StyleDictionaryColor.colorLightUltramarine600
    override val ultramarine800: Color = StyleDictionaryColor.colorLightUltramarine800

    override val purple100: Color = StyleDictionaryColor.colorLightPurple100
    override val purple200: Color = StyleDictionaryColor.colorLightPurple200
    override val purple500: Color = StyleDictionaryColor.colorLightPurple500
    override val purple600: Color = StyleDictionaryColor.colorLightPurple600
    override val purple800: Color = StyleDictionaryColor.colorLightPurple800

    /**
     * This property name matches its constant character for character, as every override in this
     * object does.
     */
    override val standaloneFucsia: Color = StyleDictionaryColor.colorLightStandaloneFucsia
    /**
     * The semantic entries are named for a UI role rather than a tone, so a screen can use them
     * without choosing a shade from the families above.
     */
    override val semanticHeaderTabsInactive: Color =
        StyleDictionaryColor.colorLightSemanticHeaderTabsInactive
    /**
     * The SBP button background and text colors come as a pair and are best changed together.
     */
    override val semanticButtonsSBPBg: Color = StyleDictionaryColor.colorLightSemanticButtonsSBPBg
    override val semanticButtonsSBPText: Color =
        StyleDictionaryColor.colorLightSemanticButtonsSBPText
    /**
     * semanticBlack is a separate entry from base1000, and each reads its own light constant.
     */
    override val semanticBlack: Color = StyleDictionaryColor.colorLightSemanticBlack
}
