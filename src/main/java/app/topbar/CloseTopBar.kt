package app.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Bar with only a trailing close button and no navigation icon. maxLines defaults to 1; larger
 * values allow more lines before the title is ellipsized.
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
    // Zero elevation leaves no shadow, so only containerColor marks the bar.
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
                // iconColor is set apart from titleColor, though both default to base1000.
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
