/*
 * Shows a string resource as a heading in base1000 with textStyle18Line24Weight3. HelpText uses it
 * for its title.
 */
package app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.typography.defaultTypography
import app.typography.textStyle18Line24Weight3
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun ResourceTitleText(
    @StringRes id: Int,
    modifier: Modifier = Modifier,
) {
    // stringResource resolves the text on each composition, so it follows the current locale and
    // configuration.
    Text(
        text = stringResource(id),
        modifier = modifier,
        color = BaseChGTheme.colorScheme.base1000,
        style = defaultTypography.textStyle18Line24Weight3(),
    )
}
