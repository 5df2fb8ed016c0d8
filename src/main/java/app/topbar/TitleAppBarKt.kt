/*
 * Renders a single-line titled top bar with a back arrow on the left and a close cross on the
 * right. Each button forwards its tap to the caller's onBack or onClose. Colors default to theme
 * values and can be overridden per use.
 */
package app.topbar

import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun TitleAppBar(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgFlatBase,
    iconColor: Color = BaseChGTheme.colorScheme.base1000,
    titleColor: Color = BaseChGTheme.colorScheme.base1000,
    onBack: () -> Unit,
    onClose: () -> Unit
) {
    // Titles are capped at one line and cut with an ellipsis, so long names never make the bar
    // taller.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack, enabled = true) {
                // With a null description, accessibility services get no label for this button.
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null,
                    tint = iconColor
                )
            }
        },
        actions = {
            IconButton(onClick = onClose, enabled = true) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = iconColor
                )
            }
        },
        backgroundColor = backgroundColor,
        elevation = 0.dp
    )
}
