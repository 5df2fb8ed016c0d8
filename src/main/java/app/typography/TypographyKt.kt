/*
 * Defines a fixed set of text styles as extension functions on Material Typography, plus one
 * shared default Typography instance. Each function builds and returns a new TextStyle from
 * constant values. None of them reads the Typography receiver, so any Typography instance gives
 * the same result. All styles use the default font family and give sizes in sp, which scale with
 * the user's font size setting. The functions share no state and need no call order, but the
 * @Composable marker lets them be called only from composable code.
 */
package app.typography

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The getter is renamed for the JVM because its default name, getDefaultTypography, would clash
 * with the top-level function of that name at the end of this file. The instance is built once,
 * when the file's class initializes, and holds Material's default styles.
 */
@get:JvmName("defaultTypographyValue")
val defaultTypography = Typography()

/**
 * Line height equals font size here, so 24sp glyphs sit in 24sp lines with no extra leading, and
 * the positive 0.02sp spacing widens the text slightly.
 */
@Composable
fun Typography.textStyle24Line24Spacing002Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 24.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.02.sp,
    lineHeight = 24.sp
)

@Composable
fun Typography.textStyle26Line30Spacing001Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 26.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.01.sp,
    lineHeight = 30.sp
)

@Composable
fun Typography.textStyle28Line34Spacing001Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 28.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.01.sp,
    lineHeight = 34.sp
)

@Composable
fun Typography.textStyle32Line38Spacing001Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 32.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.01.sp,
    lineHeight = 38.sp
)

/**
 * As with the 24sp style, the line height matches the 34sp size, so wrapped lines stack with no
 * gap beyond the glyph box.
 */
@Composable
fun Typography.textStyle34Line34Spacing001Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 34.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.01.sp,
    lineHeight = 34.sp
)

/**
 * Negative letter spacing pulls characters together. At -0.01sp each gap shrinks by a hundredth of
 * a scaled pixel, a small effect next to the 11sp size.
 */
@Composable
fun Typography.textStyle11Line16SpacingNeg001Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 11.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.01).sp,
    lineHeight = 16.sp
)

@Composable
fun Typography.textStyle12Line16SpacingNeg001Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 12.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.01).sp,
    lineHeight = 16.sp
)

@Composable
fun Typography.textStyle13Line18SpacingNeg001Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.01).sp,
    lineHeight = 18.sp
)

@Composable
fun Typography.textStyle14Line19SpacingNeg001Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.01).sp,
    lineHeight = 19.sp
)

@Composable
fun Typography.textStyle15Line20SpacingNeg001Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.01).sp,
    lineHeight = 20.sp
)

@Composable
fun Typography.textStyle16Line21SpacingNeg002Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.02).sp,
    lineHeight = 21.sp
)

/**
 * Only size and weight are set, so letter spacing and line height stay unspecified. When another
 * TextStyle is merged with this one, it keeps its own values for those two fields.
 */
@Composable
fun Typography.textStyle10Weight5() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium
)

/**
 * Returns a style equal to textStyle15Line20SpacingNeg024Weight42, since both set the same five
 * values. Editing one does not change the other.
 */
@Composable
fun Typography.textStyle15Line20SpacingNeg024Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.24).sp,
    lineHeight = 20.sp
)

@Composable
fun Typography.textStyle15Line24SpacingNeg024Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.24).sp,
    lineHeight = 24.sp
)

/**
 * Sets the same values as textStyle13Line18SpacingNeg008Weight32, so the two return equal
 * TextStyle objects.
 */
@Composable
fun Typography.textStyle13Line18SpacingNeg008Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.08).sp,
    lineHeight = 18.sp
)

@Composable
fun Typography.textStyle12Line14Spacing001Weight1() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = 0.01.sp,
    lineHeight = 14.sp
)

/**
 * Letter spacing is left unspecified here, unlike the bold 15sp and 16sp styles that follow, which
 * set -0.01sp.
 */
@Composable
fun Typography.textStyle14Line19Weight1() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 19.sp
)

@Composable
fun Typography.textStyle15Line20SpacingNeg001Weight1() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = (-0.01).sp,
    lineHeight = 20.sp
)

@Composable
fun Typography.textStyle16Line21SpacingNeg001Weight1() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    letterSpacing = (-0.01).sp,
    lineHeight = 21.sp
)

@Composable
fun Typography.textStyle13Line18SpacingNeg008Weight4() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 13.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.08).sp,
    lineHeight = 18.sp
)

@Composable
fun Typography.textStyle13Line18SpacingNeg008Weight32() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.08).sp,
    lineHeight = 18.sp
)

/**
 * Bold at 34sp with 40sp lines leaves 6sp of leading, unlike the SemiBold 34sp style above whose
 * line height equals its size.
 */
@Composable
fun Typography.textStyle34Line40Weight1() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 34.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 40.sp
)

@Composable
fun Typography.textStyle28Line32Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 28.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 32.sp
)

@Composable
fun Typography.textStyle20Line24Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 20.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 24.sp
)

@Composable
fun Typography.textStyle18Line24Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 24.sp
)

@Composable
fun Typography.textStyle16Line20Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 20.sp
)

/**
 * Equal in every value to textStyle15Line20SpacingNeg024Weight32. The two differ only in name.
 */
@Composable
fun Typography.textStyle15Line20SpacingNeg024Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.24).sp,
    lineHeight = 20.sp
)

@Composable
fun Typography.textStyle15Line20SpacingNeg024Weight42() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-0.24).sp,
    lineHeight = 20.sp
)

/**
 * FontWeight(400) is the same weight as the FontWeight.Normal used elsewhere. FontWeight accepts
 * only values from 1 to 1000 and throws otherwise. At 0.5sp, this is the widest letter spacing in
 * the file.
 */
@Composable
fun Typography.textStyle16Line24Spacing05Weight400() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 16.sp,
    fontWeight = FontWeight(400),
    letterSpacing = 0.5.sp,
    lineHeight = 24.sp
)

/**
 * At 10sp with -0.15sp spacing, each character gap shrinks by 1.5 percent of the font size, much
 * tighter than the -0.01sp styles.
 */
@Composable
fun Typography.textStyle10Line16SpacingNeg015Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 10.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.15).sp,
    lineHeight = 16.sp
)

/**
 * A 13sp line height over 11sp text leaves 2sp of leading per line.
 */
@Composable
fun Typography.textStyle11Line13Spacing007Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 11.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.07.sp,
    lineHeight = 13.sp
)

@Composable
fun Typography.textStyle12Line16Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 12.sp,
    fontWeight = FontWeight.SemiBold,
    lineHeight = 16.sp
)

@Composable
fun Typography.textStyle13Line18SpacingNeg002Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 13.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.02).sp,
    lineHeight = 18.sp
)

@Composable
fun Typography.textStyle14Line19SpacingNeg002Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 14.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.02).sp,
    lineHeight = 19.sp
)

@Composable
fun Typography.textStyle15Line20SpacingNeg024Weight32() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.24).sp,
    lineHeight = 20.sp
)

/**
 * The 20sp line height over 16sp text gives a ratio of 1.25. The 15sp styles with the same spacing
 * also use 20sp lines.
 */
@Composable
fun Typography.textStyle16Line20SpacingNeg024Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 16.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = (-0.24).sp,
    lineHeight = 20.sp
)

@Composable
fun Typography.textStyle18Line24Spacing002Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 18.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.02.sp,
    lineHeight = 24.sp
)

/**
 * Uses the same spacing and weight as the 18sp style above but keeps the 24sp line height, so
 * leading drops from 6sp to 4sp.
 */
@Composable
fun Typography.textStyle20Line24Spacing002Weight3() = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = 20.sp,
    fontWeight = FontWeight.SemiBold,
    letterSpacing = 0.02.sp,
    lineHeight = 24.sp
)

/**
 * Returns the single instance held by defaultTypography, so every caller gets the same object
 * rather than a new Typography.
 */
fun getDefaultTypography() = defaultTypography
