/*
 * A stateless Compose top bar on the Material TopAppBar, with a leading back arrow, a one-line
 * title cut with an ellipsis, and a trailing search icon. Each button passes taps straight to the
 * caller's onBack or onSearch lambda. By default the bar uses theme colors and has zero elevation.
 */
package app.topbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * iconColor tints both the back and the search icon, so the two cannot be colored differently. The
 * title and icons default to base0 on a bgBrandBlue background.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    title: String,
    containerColor: Color = BaseChGTheme.colorScheme.bgBrandBlue,
    iconColor: Color = BaseChGTheme.colorScheme.base0,
    titleColor: Color = BaseChGTheme.colorScheme.base0,
    onBack: () -> Unit,
    onSearch: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                color = titleColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBack,
                enabled = true,
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = iconColor,
                )
            }
        },
        actions = {
            IconButton(
                onClick = onSearch,
                enabled = true,
            ) {
                // The search icon goes in actions at the trailing edge, and the back arrow goes in
                // navigationIcon at the leading edge.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    tint = iconColor,
                )
            }
        },
        backgroundColor = containerColor,
        elevation = 0.dp,
    )
}
