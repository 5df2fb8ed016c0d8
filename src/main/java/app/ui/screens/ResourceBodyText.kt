/*
 * Shows a string resource as body text in the theme's base1000 colour with the
 * textStyle15Line24SpacingNeg024Weight4 style. The caller's modifier is passed straight to Text.
 */
package app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.typography.defaultTypography
import app.typography.textStyle15Line24SpacingNeg024Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ResourceBodyText(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
) {
    // The explicit colour argument overrides any colour set in the typography style.
    Text(
        text = stringResource(id),
        modifier = modifier,
        color = BaseChGTheme.colorScheme.base1000,
        style = defaultTypography.textStyle15Line24SpacingNeg024Weight4(),
    )
}
