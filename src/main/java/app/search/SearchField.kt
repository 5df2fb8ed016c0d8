/*
 * Draws a tappable search field that shows a title next to a small down-arrow icon, with an
 * optional one-line subtitle beneath it. A tap anywhere on the field calls onClick. A close icon
 * appears only with a non-empty subtitle, and tapping it calls onClear. Colors and text styles
 * come from BaseChGTheme and defaultTypography.
 */
package app.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg008Weight4
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * subtitle defaults to null, and a null or empty subtitle hides both the subtitle line and the
 * close icon; for example, subtitle = "" renders only the title row.
 */
@Composable
fun drawSearchField(
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
    onClear: () -> Unit,
) {
    // The clickable is on the outer Box, so a tap anywhere in the padded area calls onClick, not
    // just a tap on the text.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width left over after the close icon, so the
            // icon stays at the right edge and a long subtitle is cut off instead of pushing it
            // out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = title,
                        color = BaseChGTheme.colorScheme.base1000,
                        style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
                    )
                    Spacer(Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(R.drawable.arrow_down_mini),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.base400,
                    )
                }

                // This is the same test as the close icon below, so the subtitle and the close
                // icon are shown or hidden together.
                if (!subtitle.isNullOrEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    // With one line, an ellipsis and no soft wrap, a long subtitle never adds
                    // height; the title has no such limit and may wrap.
                    Text(
                        text = subtitle,
                        color = BaseChGTheme.colorScheme.base500,
                        style = defaultTypography.textStyle13Line18SpacingNeg008Weight4(),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }
            if (!subtitle.isNullOrEmpty()) {
                Spacer(Modifier.width(4.dp))
                // The icon's own clickable takes the tap, so pressing it calls onClear and not the
                // field's onClick.
                Icon(
                    painter = painterResource(R.drawable.close_8),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onClear),
                    tint = BaseChGTheme.colorScheme.base300,
                )
            }
        }
    }
}
