/*
 * Builds a Material TopAppBar with a one-line title, an optional back arrow and a slot for
 * trailing actions. drawNavTopBar does the work. NavTopBar forwards its arguments under the
 * onBackClick name but passes no actions, so bars built through it have an empty action area.
 * Defaults use the brand blue background with base0 for the title and the icon.
 */
package app.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The title is limited to one line and ends with an ellipsis when it is too long. When
 * showBackIcon is false, navigationIcon is null, so TopAppBar leaves the navigation slot empty and
 * the title starts at the bar's own inset.
 */
@Composable
fun drawNavTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgBrandBlue,
    titleColor: Color = BaseChGTheme.colorScheme.base0,
    iconColor: Color = BaseChGTheme.colorScheme.base0,
    showBackIcon: Boolean = true,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // titleColor is also passed as contentColor, so composables in actions that read the current
    // content color get the title color unless they set their own. The back arrow instead gets
    // iconColor through its tint.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = if (showBackIcon) {
            {
                // IconButton gives the arrow a minimum touch target and a ripple. Because enabled
                // is fixed to true, the arrow cannot be shown as disabled from this function.
                IconButton(
                    onClick = { onBack() },
                    enabled = true,
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                        tint = iconColor,
                    )
                }
            }
        } else null,
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = titleColor,
        elevation = elevation,
    )
}

/** The same bar with the back arrow's handler named onBackClick, as the screens pass it. */
@Composable
fun NavTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BaseChGTheme.colorScheme.bgBrandBlue,
    titleColor: Color = BaseChGTheme.colorScheme.base0,
    iconColor: Color = BaseChGTheme.colorScheme.base0,
    showBackIcon: Boolean = true,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    onBackClick: () -> Unit,
) {
    // The actions parameter is not forwarded here, so drawNavTopBar's default empty lambda
    // applies.
    drawNavTopBar(
        title = title,
        modifier = modifier,
        backgroundColor = backgroundColor,
        titleColor = titleColor,
        iconColor = iconColor,
        showBackIcon = showBackIcon,
        onBack = onBackClick,
        elevation = elevation,
    )
}
