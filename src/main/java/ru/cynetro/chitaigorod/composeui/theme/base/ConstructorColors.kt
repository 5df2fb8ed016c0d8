/*
 * Maps design-token color names to Compose `Color` values, so callers can pick a palette entry
 * either by enum constant or by its string name. Each constant takes its `Color` from the matching
 * `StyleDictionaryColor` property and stores a string identical to its own identifier, so
 * `colorName`, `name` and `valueOf` all agree. All dark-theme entries come first, and the
 * light-theme entries follow with the same families and steps in the same order. Because `ordinal`
 * and `values()` follow declaration order, any code that iterates or indexes the constants depends
 * on this layout. Both properties are `val`s, and the enum holds no other state.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

import androidx.compose.ui.graphics.Color

/**
 * `color` is read from `StyleDictionaryColor` once per constant, when the enum class is first
 * initialized, and is not read again afterwards. For every entry, `colorName` repeats the
 * identifier, so `valueOf(x.colorName)` returns `x`. An unknown string makes `valueOf` throw
 * `IllegalArgumentException`. When renaming an entry, update its string too, or the two names will
 * drift apart.
 */
enum class ConstructorColors(val color: Color, val colorName: String) {
    /**
     * The Base steps are declared in string order, not numeric order. Base0 has ordinal 0, Base100
     * ordinal 1, Base1000 ordinal 2 and Base200 ordinal 3, so ordering by ordinal puts 1000 before
     * 200. Parse the numeric suffix if a numeric scale is needed.
     */
    colorDarkBase0(StyleDictionaryColor.colorDarkBase0, "colorDarkBase0"),
    colorDarkBase100(StyleDictionaryColor.colorDarkBase100, "colorDarkBase100"),
    colorDarkBase1000(StyleDictionaryColor.colorDarkBase1000, "colorDarkBase1000"),
    colorDarkBase200(StyleDictionaryColor.colorDarkBase200, "colorDarkBase200"),
    colorDarkBase300(StyleDictionaryColor.colorDarkBase300, "colorDarkBase300"),
    colorDarkBase400(StyleDictionaryColor.colorDarkBase400, "colorDarkBase400"),
    colorDarkBase500(StyleDictionaryColor.colorDarkBase500, "colorDarkBase500"),
    colorDarkBase600(StyleDictionaryColor.colorDarkBase600, "colorDarkBase600"),
    colorDarkBase700(StyleDictionaryColor.colorDarkBase700, "colorDarkBase700"),
    colorDarkBase800(StyleDictionaryColor.colorDarkBase800, "colorDarkBase800"),
    colorDarkBase900(StyleDictionaryColor.colorDarkBase900, "colorDarkBase900"),
    /**
     * The background group has six entries in a fixed order (BrandBlue, ElevatedAccent,
     * ElevatedBase, FlatAccent, FlatBase, Overlay), and the light block repeats exactly this
     * order.
     */
    colorDarkBgBrandBlue(StyleDictionaryColor.colorDarkBgBrandBlue, "colorDarkBgBrandBlue"),
    colorDarkBgElevatedAccent(
        StyleDictionaryColor.colorDarkBgElevatedAccent,
        "colorDarkBgElevatedAccent"
    ),
    colorDarkBgElevatedBase(StyleDictionaryColor.colorDarkBgElevatedBase, "colorDarkBgElevatedBase"),
    colorDarkBgFlatAccent(StyleDictionaryColor.colorDarkBgFlatAccent, "colorDarkBgFlatAccent"),
    colorDarkBgFlatBase(StyleDictionaryColor.colorDarkBgFlatBase, "colorDarkBgFlatBase"),
    colorDarkBgOverlay(StyleDictionaryColor.colorDarkBgOverlay, "colorDarkBgOverlay"),
    /**
     * Each hue family here (BrandBlue, Eucalyptus, Green, Orange, Purple, Red) has only the steps
     * 100, 200, 500, 600 and 800. A built name such as "colorDarkRed300" therefore makes `valueOf`
     * throw.
     */
    colorDarkBrandBlue100(StyleDictionaryColor.colorDarkBrandBlue100, "colorDarkBrandBlue100"),
    colorDarkBrandBlue200(StyleDictionaryColor.colorDarkBrandBlue200, "colorDarkBrandBlue200"),
    colorDarkBrandBlue500(StyleDictionaryColor.colorDarkBrandBlue500, "colorDarkBrandBlue500"),
    colorDarkBrandBlue600(StyleDictionaryColor.colorDarkBrandBlue600, "colorDarkBrandBlue600"),
    colorDarkBrandBlue800(StyleDictionaryColor.colorDarkBrandBlue800, "colorDarkBrandBlue800"),
    colorDarkEucalyptus100(StyleDictionaryColor.colorDarkEucalyptus100, "colorDarkEucalyptus100"),
    colorDarkEucalyptus200(StyleDictionaryColor.colorDarkEucalyptus200, "colorDarkEucalyptus200"),
    colorDarkEucalyptus500(StyleDictionaryColor.colorDarkEucalyptus500, "colorDarkEucalyptus500"),
    colorDarkEucalyptus600(StyleDictionaryColor.colorDarkEucalyptus600, "colorDarkEucalyptus600"),
    colorDarkEucalyptus800(StyleDictionaryColor.colorDarkEucalyptus800, "colorDarkEucalyptus800"),
    colorDarkGreen100(StyleDictionaryColor.colorDarkGreen100, "colorDarkGreen100"),
    colorDarkGreen200(StyleDictionaryColor.colorDarkGreen200, "colorDarkGreen200"),
    colorDarkGreen500(StyleDictionaryColor.colorDarkGreen500, "colorDarkGreen500"),
    colorDarkGreen600(StyleDictionaryColor.colorDarkGreen600, "colorDarkGreen600"),
    colorDarkGreen800(StyleDictionaryColor.colorDarkGreen800, "colorDarkGreen800"),
    colorDarkOrange100(StyleDictionaryColor.colorDarkOrange100, "colorDarkOrange100"),
    colorDarkOrange200(StyleDictionaryColor.colorDarkOrange200, "colorDarkOrange200"),
    colorDarkOrange500(StyleDictionaryColor.colorDarkOrange500, "colorDarkOrange500"),
    colorDarkOrange600(StyleDictionaryColor.colorDarkOrange600, "colorDarkOrange600"),
    colorDarkOrange800(StyleDictionaryColor.colorDarkOrange800, "colorDarkOrange800"),
    colorDarkPurple100(StyleDictionaryColor.colorDarkPurple100, "colorDarkPurple100"),
    colorDarkPurple200(StyleDictionaryColor.colorDarkPurple200, "colorDarkPurple200"),
    colorDarkPurple500(StyleDictionaryColor.colorDarkPurple500, "colorDarkPurple500"),
    colorDarkPurple600(StyleDictionaryColor.colorDarkPurple600, "colorDarkPurple600"),
    colorDarkPurple800(StyleDictionaryColor.colorDarkPurple800, "colorDarkPurple800"),
    colorDarkRed100(StyleDictionaryColor.colorDarkRed100, "colorDarkRed100"),
    colorDarkRed200(StyleDictionaryColor.colorDarkRed200, "colorDarkRed200"),
    colorDarkRed500(StyleDictionaryColor.colorDarkRed500, "colorDarkRed500"),
    colorDarkRed600(StyleDictionaryColor.colorDarkRed600, "colorDarkRed600"),
    colorDarkRed800(StyleDictionaryColor.colorDarkRed800, "colorDarkRed800"),
    /**
     * This entry has no numeric step. String lookups must use its spelling exactly as written in
     * the identifier.
     */
    colorDarkStandaloneFucsia(
        StyleDictionaryColor.colorDarkStandaloneFucsia,
        "colorDarkStandaloneFucsia"
    ),
    /**
     * Ultramarine is declared after the Fucsia entry rather than next to the other hue families,
     * but it has the same five steps (100, 200, 500, 600, 800).
     */
    colorDarkUltramarine100(
        StyleDictionaryColor.colorDarkUltramarine100,
        "colorDarkUltramarine100"
    ),
    colorDarkUltramarine200(
        StyleDictionaryColor.colorDarkUltramarine200,
        "colorDarkUltramarine200"
    ),
    colorDarkUltramarine500(
        StyleDictionaryColor.colorDarkUltramarine500,
        "colorDarkUltramarine500"
    ),
    colorDarkUltramarine600(
        StyleDictionaryColor.colorDarkUltramarine600,
        "colorDarkUltramarine600"
    ),
    colorDarkUltramarine800(
        StyleDictionaryColor.colorDarkUltramarine800,
        "colorDarkUltramarine800"
    ),
    colorDarkYellow100(StyleDictionaryColor.colorDarkYellow100, "colorDarkYellow100"),
    colorDarkYellow200(StyleDictionaryColor.colorDarkYellow200, "colorDarkYellow200"),
    colorDarkYellow500(StyleDictionaryColor.colorDarkYellow500, "colorDarkYellow500"),
    colorDarkYellow600(StyleDictionaryColor.colorDarkYellow600, "colorDarkYellow600"),
    colorDarkYellow800(StyleDictionaryColor.colorDarkYellow800, "colorDarkYellow800"),
    /**
     * The semantic entries follow the scales. Their strings keep the identifier's segments
     * verbatim, including the upper-case SBP, so a case-sensitive lookup must match that casing.
     */
    colorDarkSemanticHeaderTabsInactive(
        StyleDictionaryColor.colorDarkSemanticHeaderTabsInactive,
        "colorDarkSemanticHeaderTabsInactive"
    ),
    colorDarkSemanticButtonsSBPBg(
        StyleDictionaryColor.colorDarkSemanticButtonsSBPBg,
        "colorDarkSemanticButtonsSBPBg"
    ),
    colorDarkSemanticButtonsSBPText(
        StyleDictionaryColor.colorDarkSemanticButtonsSBPText,
        "colorDarkSemanticButtonsSBPText"
    ),
    colorDarkSemanticBlack(StyleDictionaryColor.colorDarkSemanticBlack, "colorDarkSemanticBlack"),
    /**
     * This is the last dark entry, at ordinal 62, so the dark block covers ordinals 0 through 62.
     */
    colorDarkShadowBase1000(
        StyleDictionaryColor.colorDarkShadowBase1000,
        "colorDarkShadowBase1000"
    ),
    /**
     * The light block starts at ordinal 63. Each light entry sits exactly 63 places after its dark
     * counterpart: colorDarkRed500 is at 44 and colorLightRed500 at 107. Adding or removing an
     * entry on only one side breaks this offset for every entry after it.
     */
    colorLightBase0(StyleDictionaryColor.colorLightBase0, "colorLightBase0"),
    colorLightBase100(StyleDictionaryColor.colorLightBase100, "colorLightBase100"),
    colorLightBase1000(StyleDictionaryColor.colorLightBase1000, "colorLightBase1000"),
    colorLightBase200(StyleDictionaryColor.colorLightBase200, "colorLightBase200"),
    colorLightBase300(StyleDictionaryColor.colorLightBase300, "colorLightBase300"),
    colorLightBase400(StyleDictionaryColor.colorLightBase400, "colorLightBase400"),
    colorLightBase500(StyleDictionaryColor.colorLightBase500, "colorLightBase500"),
    colorLightBase600(StyleDictionaryColor.colorLightBase600, "colorLightBase600"),
    colorLightBase700(StyleDictionaryColor.colorLightBase700, "colorLightBase700"),
    colorLightBase800(StyleDictionaryColor.colorLightBase800, "colorLightBase800"),
    colorLightBase900(StyleDictionaryColor.colorLightBase900, "colorLightBase900"),
    colorLightBgBrandBlue(StyleDictionaryColor.colorLightBgBrandBlue, "colorLightBgBrandBlue"),
    colorLightBgElevatedAccent(
        StyleDictionaryColor.colorLightBgElevatedAccent,
        "colorLightBgElevatedAccent"
    ),
    colorLightBgElevatedBase(
        StyleDictionaryColor.colorLightBgElevatedBase,
        "colorLightBgElevatedBase"
    ),
    colorLightBgFlatAccent(StyleDictionaryColor.colorLightBgFlatAccent, "colorLightBgFlatAccent"),
    colorLightBgFlatBase(StyleDictionaryColor.colorLightBgFlatBase, "colorLightBgFlatBase"),
    colorLightBgOverlay(StyleDictionaryColor.colorLightBgOverlay, "colorLightBgOverlay"),
    colorLightBrandBlue100(StyleDictionaryColor.colorLightBrandBlue100, "colorLightBrandBlue100"),
    colorLightBrandBlue200(StyleDictionaryColor.colorLightBrandBlue200, "colorLightBrandBlue200"),
    colorLightBrandBlue500(StyleDictionaryColor.colorLightBrandBlue500, "colorLightBrandBlue500"),
    colorLightBrandBlue600(StyleDictionaryColor.colorLightBrandBlue600, "colorLightBrandBlue600"),
    colorLightBrandBlue800(StyleDictionaryColor.colorLightBrandBlue800, "colorLightBrandBlue800"),
    colorLightEucalyptus100(
        StyleDictionaryColor.colorLightEucalyptus100,
        "colorLightEucalyptus100"
    ),
    colorLightEucalyptus200(
        StyleDictionaryColor.colorLightEucalyptus200,
        "colorLightEucalyptus200"
    ),
    colorLightEucalyptus500(
        StyleDictionaryColor.colorLightEucalyptus500,
        "colorLightEucalyptus500"
    ),
    colorLightEucalyptus600(
        StyleDictionaryColor.colorLightEucalyptus600,
        "colorLightEucalyptus600"
    ),
    colorLightEucalyptus800(
        StyleDictionaryColor.colorLightEucalyptus800,
        "colorLightEucalyptus800"
    ),
    colorLightGreen100(StyleDictionaryColor.colorLightGreen100, "colorLightGreen100"),
    colorLightGreen200(StyleDictionaryColor.colorLightGreen200, "colorLightGreen200"),
    colorLightGreen500(StyleDictionaryColor.colorLightGreen500, "colorLightGreen500"),
    colorLightGreen600(StyleDictionaryColor.colorLightGreen600, "colorLightGreen600"),
    colorLightGreen800(StyleDictionaryColor.colorLightGreen800, "colorLightGreen800"),
    colorLightOrange100(StyleDictionaryColor.colorLightOrange100, "colorLightOrange100"),
    colorLightOrange200(StyleDictionaryColor.colorLightOrange200, "colorLightOrange200"),
    colorLightOrange500(StyleDictionaryColor.colorLightOrange500, "colorLightOrange500"),
    colorLightOrange600(StyleDictionaryColor.colorLightOrange600, "colorLightOrange600"),
    colorLightOrange800(StyleDictionaryColor.colorLightOrange800, "colorLightOrange800"),
    colorLightPurple100(StyleDictionaryColor.colorLightPurple100, "colorLightPurple100"),
    colorLightPurple200(StyleDictionaryColor.colorLightPurple200, "colorLightPurple200"),
    colorLightPurple500(StyleDictionaryColor.colorLightPurple500, "colorLightPurple500"),
    colorLightPurple600(StyleDictionaryColor.colorLightPurple600, "colorLightPurple600"),
    colorLightPurple800(StyleDictionaryColor.colorLightPurple800, "colorLightPurple800"),
    colorLightRed100(StyleDictionaryColor.colorLightRed100, "colorLightRed100"),
    colorLightRed200(StyleDictionaryColor.colorLightRed200, "colorLightRed200"),
    colorLightRed500(StyleDictionaryColor.colorLightRed500, "colorLightRed500"),
    colorLightRed600(StyleDictionaryColor.colorLightRed600, "colorLightRed600"),
    colorLightRed800(StyleDictionaryColor.colorLightRed800, "colorLightRed800"),
    /**
     * This mirrors the dark Fucsia entry in the same relative position, with the same spelling.
     */
    colorLightStandaloneFucsia(
        StyleDictionaryColor.colorLightStandaloneFucsia,
        "colorLightStandaloneFucsia"
    ),
    colorLightUltramarine100(
        StyleDictionaryColor.colorLightUltramarine100,
        "colorLightUltramarine100"
    ),
    colorLightUltramarine200(
        StyleDictionaryColor.colorLightUltramarine200,
        "colorLightUltramarine200"
    ),
    colorLightUltramarine500(
        StyleDictionaryColor.colorLightUltramarine500,
        "colorLightUltramarine500"
    ),
    colorLightUltramarine600(
        StyleDictionaryColor.colorLightUltramarine600,
        "colorLightUltramarine600"
    ),
    colorLightUltramarine800(
        StyleDictionaryColor.colorLightUltramarine800,
        "colorLightUltramarine800"
    ),
    colorLightYellow100(StyleDictionaryColor.colorLightYellow100, "colorLightYellow100"),
    colorLightYellow200(StyleDictionaryColor.colorLightYellow200, "colorLightYellow200"),
    colorLightYellow500(StyleDictionaryColor.colorLightYellow500, "colorLightYellow500"),
    colorLightYellow600(StyleDictionaryColor.colorLightYellow600, "colorLightYellow600"),
    colorLightYellow800(StyleDictionaryColor.colorLightYellow800, "colorLightYellow800"),
    /**
     * These four semantic entries mirror the dark ones in the same order, with identical suffixes.
     */
    colorLightSemanticHeaderTabsInactive(
        StyleDictionaryColor.colorLightSemanticHeaderTabsInactive,
        "colorLightSemanticHeaderTabsInactive"
    ),
    colorLightSemanticButtonsSBPBg(
        StyleDictionaryColor.colorLightSemanticButtonsSBPBg,
        "colorLightSemanticButtonsSBPBg"
    ),
    colorLightSemanticButtonsSBPText(
        StyleDictionaryColor.colorLightSemanticButtonsSBPText,
        "colorLightSemanticButtonsSBPText"
    ),
    colorLightSemanticBlack(
        StyleDictionaryColor.colorLightSemanticBlack,
        "colorLightSemanticBlack"
    ),
    /**
     * This is the final constant, at ordinal 125, so `values().size` is 126.
     */
    colorLightShadowBase1000(
        StyleDictionaryColor.colorLightShadowBase1000,
        "colorLightShadowBase1000"
    ),
    /**
     * The semicolon closes the constant list. Any properties or functions added to the enum must
     * go after it.
     */
    ;
}
