/*
 * Renders a text with a small clickable icon placed inline right after its last character, so the
 * icon wraps and flows with the text instead of sitting in a separate layout slot. The string is
 * first possibly reshaped into two lines, then combined with an inline placeholder whose id is
 * resolved against the inlineContent map, where the icon composable is supplied.
 */
package app.dashboard.banners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4

@Composable
fun textWithIcon(
    modifier: Modifier = Modifier,
    // drawable resource id
    @DrawableRes iconRes: Int = R.drawable.ic_text_with_icon,
    iconTint: Color = BaseChGTheme.colorScheme.base300,
    iconSize: Dp = 18.dp,
    spacing: Dp = 2.dp,
    singleLine: Boolean = false,
    textBeforeIcon: String,
    textColor: Color = BaseChGTheme.colorScheme.base1000,
    textStyle: TextStyle = defaultTypography.textStyle13Line18SpacingNeg008Weight4(),
    onIconClick: () -> Unit,
) {
    // Non-null only when wrapping is allowed and splitting on single spaces yields exactly two
    // parts, e.g. "Read more" gives 2 parts, while "Read  more" with a double space gives 3 and
    // stays unchanged.
    val twoWords = if (singleLine || textBeforeIcon.split(" ").size != 2) null else textBeforeIcon
    // For two words the space becomes a line break, so "Read more" renders as "Read" over "more"
    // with the icon after "more".
    val text = twoWords?.replace(" ", "\n") ?: textBeforeIcon
    Text(
        text = buildAnnotatedString {
            // The icon is appended after the text so it always trails the last word, including
            // after the inserted line break.
            append(text)
            // The id "modIcon" must match the key in inlineContent below, otherwise no icon is
            // drawn; "[icon]" is the alternate text for the placeholder.
            appendInlineContent("modIcon", "[icon]")
        },
        modifier = modifier,
        inlineContent = mapOf(
            "modIcon" to InlineTextContent(
                placeholder = Placeholder(iconSize.value.sp, iconSize.value.sp, PlaceholderVerticalAlign.Center),
                children = {
                    Icon(
                        modifier = Modifier
                            .size(iconSize)
                            .padding(start = spacing)
                            .clickable { onIconClick.invoke() },
                        painter = painterResource(id = iconRes),
                        contentDescription = "",
                        tint = iconTint,
                    )
                },
            ),
        ),
        style = textStyle,
        color = textColor,
    )
}
