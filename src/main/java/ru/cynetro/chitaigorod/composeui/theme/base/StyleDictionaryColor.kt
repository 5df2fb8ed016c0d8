/*
 * Holds the theme palette as fixed Compose Color constants built from packed Long values, split
 * into a dark set and a light set plus background, overlay, shadow and button role colors for each
 * mode. The constants are plain vals on a singleton object, so they are created once on first
 * access and shared by every caller. getColorByName does not read these vals: it searches
 * ConstructorColors by text and returns white whenever nothing matches or the search throws.
 */
package ru.cynetro.chitaigorod.composeui.theme.base

import android.util.Log
import androidx.compose.ui.graphics.Color

object StyleDictionaryColor {
/**
 * Color(Long) reads its argument as one packed alpha-red-green-blue value, so changing a shade
 * means replacing the whole number; each hue has steps 100, 200, 500, 600 and 800.
 */
val colorDarkRed100 = Color(4282194974)
val colorDarkRed200 = Color(4284492591)
val colorDarkRed500 = Color(4293148492)
val colorDarkRed600 = Color(4294534255)
val colorDarkRed800 = Color(4294294207)
val colorDarkYellow100 = Color(4282200325)
val colorDarkYellow200 = Color(4283975432)
val colorDarkYellow500 = Color(4291469323)
val colorDarkYellow600 = Color(4294165010)
val colorDarkYellow800 = Color(4294699434)
val colorDarkOrange100 = Color(4282000397)
val colorDarkOrange200 = Color(4283379987)
val colorDarkOrange500 = Color(4291257088)
val colorDarkOrange600 = Color(4293952535)
val colorDarkOrange800 = Color(4294562730)
val colorDarkStandaloneFucsia = Color(4292870292)
val colorDarkGreen100 = Color(4280495635)
val colorDarkGreen200 = Color(4281484060)
val colorDarkGreen500 = Color(4285503035)
val colorDarkGreen600 = Color(4287281227)
val colorDarkGreen800 = Color(4292208318)
val colorDarkEucalyptus100 = Color(4278920224)
val colorDarkEucalyptus200 = Color(4279252527)
val colorDarkEucalyptus500 = Color(4278820228)
val colorDarkEucalyptus600 = Color(4281511320)
val colorDarkEucalyptus800 = Color(4289390300)
val colorDarkUltramarine100 = Color(4278917163)
val colorDarkUltramarine200 = Color(4279842396)
val colorDarkUltramarine500 = Color(4282349246)
val colorDarkUltramarine600 = Color(4286423504)
val colorDarkUltramarine800 = Color(4290498279)
val colorDarkBrandBlue100 = Color(4279053627)
val colorDarkBrandBlue200 = Color(4279519583)
val colorDarkBrandBlue500 = Color(4280915395)
val colorDarkBrandBlue600 = Color(4284069340)
val colorDarkBrandBlue800 = Color(4290306031)
val colorDarkPurple100 = Color(4279899692)
val colorDarkPurple200 = Color(4281477715)
val colorDarkPurple500 = Color(4285288932)
val colorDarkPurple600 = Color(4286605298)
val colorDarkPurple800 = Color(4291411954)
/**
 * The dark neutral ramp has eleven steps from Base0 to Base1000; colorDarkBgElevatedBase and
 * colorDarkBgFlatBase reuse the number of Base0, and colorDarkBgElevatedAccent reuses Base100.
 */
val colorDarkBase0 = Color(4280229668)
val colorDarkBase100 = Color(4281611069)
val colorDarkBase200 = Color(4282074964)
val colorDarkBase300 = Color(4283916915)
val colorDarkBase400 = Color(4285889930)
val colorDarkBase500 = Color(4287272099)
val colorDarkBase600 = Color(4288719802)
val colorDarkBase700 = Color(4290364368)
val colorDarkBase800 = Color(4292074211)
val colorDarkBase900 = Color(4293849846)
val colorDarkBase1000 = Color(4294507260)
/**
 * Every dark name has a light twin with the same hue, step or role, so switching modes only
 * changes the Dark or Light part of the name.
 */
val colorLightRed100 = Color(4294897134)
val colorLightRed200 = Color(4294757584)
val colorLightRed500 = Color(4294134359)
val colorLightRed600 = Color(4291575369)
val colorLightRed800 = Color(4286457389)
val colorLightYellow100 = Color(4294965990)
val colorLightYellow200 = Color(4294963386)
val colorLightYellow500 = Color(4294952968)
val colorLightYellow600 = Color(4291929095)
val colorLightYellow800 = Color(4285881348)
val colorLightOrange100 = Color(4294964458)
val colorLightOrange200 = Color(4294894019)
val colorLightOrange500 = Color(4294743081)
val colorLightOrange600 = Color(4291787042)
val colorLightOrange800 = Color(4285809683)
val colorLightStandaloneFucsia = Color(4294181025)
val colorLightGreen100 = Color(4294244844)
val colorLightGreen200 = Color(4292865993)
val colorLightGreen500 = Color(4287415615)
val colorLightGreen600 = Color(4285768244)
val colorLightGreen800 = Color(4282407709)
val colorLightEucalyptus100 = Color(4293655288)
val colorLightEucalyptus200 = Color(4291293674)
val colorLightEucalyptus500 = Color(4280075945)
val colorLightEucalyptus600 = Color(4281182612)
val colorLightEucalyptus800 = Color(4279852883)
val colorLightUltramarine100 = Color(4293587450)
val colorLightUltramarine200 = Color(4289776881)
val colorLightUltramarine500 = Color(4280705195)
val colorLightUltramarine600 = Color(4280439958)
val colorLightUltramarine800 = Color(4279315019)
val colorLightBrandBlue100 = Color(4293719806)
val colorLightBrandBlue200 = Color(4291290619)
val colorLightBrandBlue500 = Color(4280723936)
val colorLightBrandBlue600 = Color(4280129225)
val colorLightBrandBlue800 = Color(4279260016)
val colorLightPurple100 = Color(4294176250)
val colorLightPurple200 = Color(4292462832)
val colorLightPurple500 = Color(4287257808)
val colorLightPurple600 = Color(4285416117)
val colorLightPurple800 = Color(4283050624)
val colorLightBase0 = Color(4294967295)
val colorLightBase100 = Color(4293784567)
val colorLightBase200 = Color(4292732652)
val colorLightBase300 = Color(4291548894)
val colorLightBase400 = Color(4288456118)
val colorLightBase500 = Color(4285560707)
val colorLightBase600 = Color(4283849830)
val colorLightBase700 = Color(4282796376)
val colorLightBase800 = Color(4280624184)
val colorLightBase900 = Color(4279045154)
val colorLightBase1000 = Color(4278190080)
/**
 * These light roles repeat ramp numbers: both Base entries equal colorLightBase0, both Accent
 * entries equal colorLightBase100, SemanticBlack equals colorLightBase1000, HeaderTabsInactive
 * equals colorLightBrandBlue200 and BgBrandBlue equals colorLightBrandBlue500. They are separate
 * vals, so editing the ramp leaves them unchanged.
 */
val colorLightBgElevatedBase = Color(4294967295)
val colorLightBgElevatedAccent = Color(4293784567)
val colorLightBgFlatBase = Color(4294967295)
val colorLightBgFlatAccent = Color(4293784567)
val colorLightSemanticBlack = Color(4278190080)
val colorLightSemanticHeaderTabsInactive = Color(4291290619)
val colorLightBgBrandBlue = Color(4280723936)
val colorLightBgOverlay = Color(1023410176)
val colorLightShadowBase1000 = Color(335544320)
val colorLightSemanticButtonsSBPBg = Color(4280095558)
val colorLightSemanticButtonsSBPText = Color(4294967295)
val colorDarkBgElevatedBase = Color(4280229668)
val colorDarkBgElevatedAccent = Color(4281611069)
val colorDarkBgFlatBase = Color(4280229668)
val colorDarkBgFlatAccent = Color(4279374355)
val colorDarkSemanticBlack = Color(4278190080)
/**
 * Reuses the number of colorDarkBrandBlue800.
 */
val colorDarkSemanticHeaderTabsInactive = Color(4290306031)
val colorDarkBgBrandBlue = Color(4279258742)
val colorDarkBgOverlay = Color(2231369728)
/**
 * Uses the same number as colorLightBgOverlay.
 */
val colorDarkShadowBase1000 = Color(1023410176)
/**
 * The light and dark SBP pairs are linked: colorDarkSemanticButtonsSBPText below reuses the number
 * of colorLightSemanticButtonsSBPBg.
 */
val colorDarkSemanticButtonsSBPBg = Color(4294308328)
val colorDarkSemanticButtonsSBPText = Color(4280095558)

    // Finds the first constructor color whose name contains both the given name and theme
    fun getColorByName(name: String, theme: String): Color {
        return try {
            // firstOrNull walks values() in declaration order and stops at the first entry whose
            // colorName contains both substrings, at any position and case-sensitively. For
            // example, name "Red" matches an entry containing "Red100" before one containing
            // "Red500" if the first is declared earlier, so a more specific name narrows the
            // match.
            val constructorColor =
                ConstructorColors.values().firstOrNull { it.colorName.contains(name) && it.colorName.contains(theme) }
            // A null from firstOrNull means no entry matched, and the Elvis falls back to
            // Color.White, so a caller gets the same result for a miss as for a real white entry.
            return constructorColor?.color ?: Color.White
        } catch (e: Throwable) {
            // Any Throwable raised while reading the entries is logged under the COLOR_E tag, with
            // a null message logged as an empty string, and the method then returns white instead
            // of rethrowing.
            Log.e("COLOR_E", e.localizedMessage ?: "")
            return Color.White
        }
}
}
