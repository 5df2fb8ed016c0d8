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
    // The 36.dp start padding shifts the centered title to balance the close button in the end
    // slot, so the title appears centered across the bar. Elevation is 0.dp, so no shadow
    // separates the bar from the content.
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
                // The icon is placed in the actions slot but is tinted with navigationIconColor,
                // which defaults to base400 and not to the title color.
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
