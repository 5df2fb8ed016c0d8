/*
 * Provides two composable lambdas tinted with the theme's base400 color: a right chevron icon and
 * the country label text.
 */
package app.selectlocation

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SelectLocationComposables {

    val iconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_24),
            contentDescription = null,
            tint = BaseChGTheme.colorScheme.base400,
        )
    }

    val textContent = @Composable {
        Text(
            text = stringResource(id = R.string.country),
            color = BaseChGTheme.colorScheme.base400,
        )
    }

}
