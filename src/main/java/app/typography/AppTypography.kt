package app.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** The app's typography: the default set, with the named styles below read from it. */
val appTypography: Typography
    get() = defaultTypography

fun appTypography(): Typography = defaultTypography

private fun style(size: Int, line: Int, weight: FontWeight, spacing: TextUnit = 0.sp) = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = size.sp,
    fontWeight = weight,
    letterSpacing = spacing,
    lineHeight = line.sp,
)

private val headingValue = style(20, 24, FontWeight.SemiBold, 0.02.sp)
private val titleValue = style(16, 20, FontWeight.SemiBold)
private val subtitleValue = style(15, 20, FontWeight.Medium, (-0.24).sp)
private val bodyValue = style(15, 20, FontWeight.Normal, (-0.24).sp)
private val captionValue = style(13, 18, FontWeight.Normal, (-0.08).sp)
private val linkValue = bodyValue.copy(textDecoration = TextDecoration.Underline)

val Typography.heading: TextStyle get() = headingValue
val Typography.headline: TextStyle get() = style(24, 28, FontWeight.SemiBold, 0.01.sp)
val Typography.headlineS: TextStyle get() = headingValue
val Typography.screenTitle: TextStyle get() = headingValue
val Typography.title: TextStyle get() = titleValue
val Typography.titleStyle: TextStyle get() = titleValue
val Typography.titleM: TextStyle get() = titleValue
val Typography.textStyleCardTitle: TextStyle get() = titleValue
val Typography.itemTitle: TextStyle get() = subtitleValue
val Typography.subtitle: TextStyle get() = subtitleValue
fun Typography.subtitle(): TextStyle = subtitleValue
val Typography.m15: TextStyle get() = subtitleValue
val Typography.body: TextStyle get() = bodyValue
val Typography.bodyStyle: TextStyle get() = bodyValue
val Typography.bodyM: TextStyle get() = bodyValue
val Typography.bodyL: TextStyle get() = style(16, 21, FontWeight.Normal, (-0.02).sp)
val Typography.bodyBold: TextStyle get() = bodyValue.copy(fontWeight = FontWeight.SemiBold)
val Typography.textFieldStyle: TextStyle get() = bodyValue
val Typography.textStyle16Line21SpacingNeg001Weight4: TextStyle get() = style(16, 21, FontWeight.Normal, (-0.01).sp)
val Typography.linkText: TextStyle get() = linkValue
val Typography.textStyleLink: TextStyle get() = linkValue
val Typography.r13: TextStyle get() = captionValue
val Typography.itemDescription: TextStyle get() = captionValue
val Typography.textStyleCardDescription: TextStyle get() = captionValue
val Typography.labelStyle: TextStyle get() = captionValue
val Typography.hint: TextStyle get() = captionValue
val Typography.hintStyle: TextStyle get() = captionValue
val Typography.captionBold: TextStyle get() = captionValue.copy(fontWeight = FontWeight.SemiBold)
val Typography.captionM: TextStyle get() = captionValue
val Typography.linkM: TextStyle get() = linkValue
val Typography.titleS: TextStyle get() = subtitleValue
val Typography.subheading: TextStyle get() = subtitleValue
val Typography.bodyMedium: TextStyle get() = bodyValue.copy(fontWeight = FontWeight.Medium)
val Typography.counter: TextStyle get() = titleValue
val Typography.captionMedium: TextStyle get() = captionValue.copy(fontWeight = FontWeight.Medium)
fun Typography.footnote(): TextStyle = style(12, 16, FontWeight.Normal)

/** The same styles by name, for screens that read them without a Typography at hand. */
object AppTypography {
    val Title1: TextStyle = headingValue
    val headline: TextStyle = style(24, 28, FontWeight.SemiBold, 0.01.sp)
    val title: TextStyle = titleValue
    val subtitle: TextStyle = subtitleValue
    val body: TextStyle = bodyValue
    @get:JvmName("getBodyStyle")
    val Body: TextStyle = bodyValue
    val Regular: TextStyle = bodyValue
    val input: TextStyle = style(16, 21, FontWeight.Normal, (-0.02).sp)
    val button: TextStyle = style(15, 20, FontWeight.SemiBold, (-0.24).sp)
    val caption: TextStyle = captionValue
    val body20: TextStyle = style(16, 20, FontWeight.SemiBold)
    val h2: TextStyle = bodyValue
}

/** The typography the search screens and shop filters read their styles from. */
val baseTextStyle: Typography
    get() = defaultTypography

fun chGTypography(): Typography = defaultTypography

fun Typography.subtitleStyle(): TextStyle = subtitleValue

fun Typography.buttonStyle(): TextStyle = AppTypography.button

fun rowTitleTextStyle(typography: Typography): TextStyle = typography.subtitle

fun searchInFieldTextStyle(typography: Typography): TextStyle = typography.bodyL
