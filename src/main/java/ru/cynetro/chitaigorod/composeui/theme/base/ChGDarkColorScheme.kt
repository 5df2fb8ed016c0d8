/*
 * Supplies the dark theme by binding each ChGColorScheme property to the matching dark token in
 * StyleDictionaryColor, named colorDark followed by the property name with its first letter
 * capitalized. BaseChGTheme selects this object when dark mode applies, and
 * BaseChGTheme.getColorByName recognizes it by type in an is-check, so a dark scheme of any other
 * type would get Light lookups. Because it is an object, its properties are initialized once, on
 * first access, and later reads return those stored values. Each property type is inferred from
 * its token and must be Color for the override to compile.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

object ChGDarkColorScheme : ChGColorScheme {

    /**
     * The base ramp runs from base0 to base1000 in hundreds, and each step reads the token with
     * the same number.
     */
    override val base0 = StyleDictionaryColor.colorDarkBase0

    override val base100 = StyleDictionaryColor.colorDarkBase100

    override val base200 = StyleDictionaryColor.colorDarkBase200

    override val base300 = StyleDictionaryColor.colorDarkBase300

    override val base400 = StyleDictionaryColor.colorDarkBase400

    override val base500 = StyleDictionaryColor.colorDarkBase500

    override val base600 = StyleDictionaryColor.colorDarkBase600

    override val base700 = StyleDictionaryColor.colorDarkBase700

    override val base800 = StyleDictionaryColor.colorDarkBase800

    override val base900 = StyleDictionaryColor.colorDarkBase900

    override val base1000 = StyleDictionaryColor.colorDarkBase1000

    /**
     * The background roles follow the same naming rule, so bgFlatBase reads colorDarkBgFlatBase.
     */
    override val bgFlatBase = StyleDictionaryColor.colorDarkBgFlatBase

    override val bgFlatAccent = StyleDictionaryColor.colorDarkBgFlatAccent

    override val bgBrandBlue = StyleDictionaryColor.colorDarkBgBrandBlue

    override val bgElevatedBase = StyleDictionaryColor.colorDarkBgElevatedBase

    override val bgElevatedAccent = StyleDictionaryColor.colorDarkBgElevatedAccent

    override val bgOverlay = StyleDictionaryColor.colorDarkBgOverlay

    /**
     * Each hue ramp uses steps 100, 200, 500, 600 and 800 only, matching the interface.
     */
    override val red100 = StyleDictionaryColor.colorDarkRed100

    override val red200 = StyleDictionaryColor.colorDarkRed200

    override val red500 = StyleDictionaryColor.colorDarkRed500

    override val red600 = StyleDictionaryColor.colorDarkRed600

    override val red800 = StyleDictionaryColor.colorDarkRed800

    override val orange100 = StyleDictionaryColor.colorDarkOrange100

    override val orange200 = StyleDictionaryColor.colorDarkOrange200

    override val orange500 = StyleDictionaryColor.colorDarkOrange500

    override val orange600 = StyleDictionaryColor.colorDarkOrange600

    override val orange800 = StyleDictionaryColor.colorDarkOrange800

    override val yellow100 = StyleDictionaryColor.colorDarkYellow100

    override val yellow200 = StyleDictionaryColor.colorDarkYellow200

    override val yellow500 = StyleDictionaryColor.colorDarkYellow500

    override val yellow600 = StyleDictionaryColor.colorDarkYellow600

    override val yellow800 = StyleDictionaryColor.colorDarkYellow800

    override val green100 = StyleDictionaryColor.colorDarkGreen100

    override val green200 = StyleDictionaryColor.colorDarkGreen200

    override val green500 = StyleDictionaryColor.colorDarkGreen500

    override val green600 = StyleDictionaryColor.colorDarkGreen600

    override val green800 = StyleDictionaryColor.colorDarkGreen800

    override val eucalyptus100 = StyleDictionaryColor.colorDarkEucalyptus100

    override val eucalyptus200 = StyleDictionaryColor.colorDarkEucalyptus200

    override val eucalyptus500 = StyleDictionaryColor.colorDarkEucalyptus500

    override val eucalyptus600 = StyleDictionaryColor.colorDarkEucalyptus600

    override val eucalyptus800 = StyleDictionaryColor.colorDarkEucalyptus800

    override val brandBlue100 = StyleDictionaryColor.colorDarkBrandBlue100

    override val brandBlue200 = StyleDictionaryColor.colorDarkBrandBlue200

    override val brandBlue500 = StyleDictionaryColor.colorDarkBrandBlue500

    override val brandBlue600 = StyleDictionaryColor.colorDarkBrandBlue600

    override val brandBlue800 = StyleDictionaryColor.colorDarkBrandBlue800

    override val ultramarine100 = StyleDictionaryColor.colorDarkUltramarine100

    override val ultramarine200 = StyleDictionaryColor.colorDarkUltramarine200

    override val ultramarine500 = StyleDictionaryColor.colorDarkUltramarine500

    override val ultramarine600 = StyleDictionaryColor.colorDarkUltramarine600

    override val ultramarine800 = StyleDictionaryColor.colorDarkUltramarine800

    override val purple100 = StyleDictionaryColor.colorDarkPurple100

    override val purple200 = StyleDictionaryColor.colorDarkPurple200

    override val purple500 = StyleDictionaryColor.colorDarkPurple500

    override val purple600 = StyleDictionaryColor.colorDarkPurple600

    override val purple800 = StyleDictionaryColor.colorDarkPurple800

    /**
     * The standalone, semantic and shadow entries keep the token's full spelling, including
     * standaloneFucsia and the SBP capitals, so renaming a token means renaming it here too.
     */
    override val standaloneFucsia = StyleDictionaryColor.colorDarkStandaloneFucsia

    override val semanticHeaderTabsInactive = StyleDictionaryColor.colorDarkSemanticHeaderTabsInactive

    override val semanticButtonsSBPBg = StyleDictionaryColor.colorDarkSemanticButtonsSBPBg

    override val semanticButtonsSBPText = StyleDictionaryColor.colorDarkSemanticButtonsSBPText

    override val semanticBlack = StyleDictionaryColor.colorDarkSemanticBlack

    /**
     * This is the last entry: the interface has no further members, and this object overrides all
     * 63 of them.
     */
    override val shadowBase1000 = StyleDictionaryColor.colorDarkShadowBase1000
}
