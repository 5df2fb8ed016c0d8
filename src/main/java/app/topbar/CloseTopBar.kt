/*
 * Two Compose top bars built on the Material TopAppBar. Each shows a title and a trailing close
 * icon whose click calls the caller's onClose lambda. Colors default to BaseChGTheme values, both
 * bars have zero elevation, and neither keeps state, so each recomposition rebuilds them from
 * their arguments. The first lets the caller cap the title's line count; the second fixes it at
 * one line, fills the width and centers the title.
 */
package app.topbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The title is cut with an ellipsis after maxLines lines, so maxLines 2 lets a long title wrap
 * once before it is truncated. The close button is always enabled, and iconColor tints the icon
 * separately from titleColor.
 */
@Composable
fun CloseTopBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = BaseChGTheme.colorScheme.base1000,
    iconColor: Color = BaseChGTheme.colorScheme.base1000,
    containerColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    maxLines: Int = 1,
    onClose: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = titleColor,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        // The close button sits on the trailing side of the bar
        actions = {
            IconButton(
                onClick = { onClose() },
                enabled = true,
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = iconColor,
                )
            }
        },
        backgroundColor = containerColor,
        elevation = 0.dp,
    )
}

/**
 * Top bar with a centered title and a close icon in `actions`
 */
@Composable
fun drawCloseTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgBrandBlue,
    titleColor: Color = BaseChGTheme.colorScheme.base1000,
    navigationIconColor: Color = BaseChGTheme.colorScheme.base400,
    onClose: () -> Unit,
) {
    // The trailing close button takes room on the right of the title slot, so text centered in
    // that slot alone would sit left of the bar's middle. The 36.dp start padding moves the text's
    // center 18.dp to the right.
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 36.dp),
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier.fillMaxWidth(),
        actions = {
            IconButton(
                onClick = { onClose() },
                enabled = true,
            ) {
                // The tint comes from navigationIconColor even though the icon sits in the actions
                // slot.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = navigationIconColor,
                )
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    )
}
