/*
 * Holds one reusable composable lambda that draws the profile drawable as an icon, tinted with the
 * theme's base0 color and given empty content description.
 */
package app.profile2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ProfileIconComposables {
    val profileIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_profile),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base0
        )
    }
}
