/*
 * Builds the top app bar for the certificate screen. It shows a title cut to one line with an
 * ellipsis, a back button on the left and an info button on the right. Each button passes its
 * click to a callback from the caller. Both button icons come from ComposableSingletons.
 */
package app.ui.screens

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun CertificateTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onInfoIconClick: () -> Unit,
) {
    // Zero elevation and the flat background colour draw the bar without a shadow. Both buttons
    // are set enabled, so this bar never blocks a back or info click.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = BaseChGTheme.colorScheme.base1000,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBack,
                enabled = true,
                content = ComposableSingletons.backIcon,
            )
        },
        actions = {
            IconButton(
                onClick = onInfoIconClick,
                enabled = true,
                content = ComposableSingletons.infoIcon,
            )
        },
        backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
        elevation = 0.dp,
    )
}
