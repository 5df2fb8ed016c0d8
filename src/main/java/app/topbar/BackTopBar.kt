/*
 * Renders a full-width top bar row with a back icon that calls onBack when tapped, followed by a
 * title. The title string is parsed as HTML before display, so markup and entities appear as plain
 * text. Colors default to the theme's brand blue background and base1000 foreground, and the
 * caller can override each default.
 */
package app.topbar

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle28Line32Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Row-based top bar with a clickable back icon before the title
 */
@Composable
fun drawBackTopBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgBrandBlue,
    titleColor: Color = BaseChGTheme.colorScheme.base1000,
    iconColor: Color = BaseChGTheme.colorScheme.base1000,
    icon: Painter = painterResource(id = R.drawable.ic_back_arrow_24),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onBack: () -> Unit,
) {
    // fromHtml turns tags and entities into plain text, so "Books &amp; more" becomes "Books &
    // more". Trimming removes leading and trailing whitespace, including newlines that block tags
    // can leave.
    val normalizedTitle = Html.fromHtml(title)
        .toString()
        .trim()

    // The caller's modifier comes first in the chain, followed by fill width, background and then
    // 16dp padding. Because padding is applied after the background, the color also covers the
    // padded area, and both children sit 16dp in from every edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(16.dp),
        verticalAlignment = verticalAlignment,
    ) {
        // Only the icon is clickable, so tapping the title does nothing. The click area is just
        // the icon's own bounds, with no extra touch padding or minimum size added.
        Icon(
            painter = icon,
            contentDescription = "",
            modifier = Modifier.clickable { onBack() },
            tint = iconColor,
        )
        // The title fills the row width left after the icon, starting 16dp after it. Because no
        // maxLines or overflow is set, a long title wraps onto further lines and makes the bar
        // taller.
        Text(
            text = normalizedTitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            color = titleColor,
            style = defaultTypography.textStyle28Line32Weight3(),
        )
    }
}
