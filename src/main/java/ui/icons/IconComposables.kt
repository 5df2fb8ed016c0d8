/*
 * Exposes one themed icon as a composable lambda: content calls renderIcon, which draws the icon
 * drawable tinted with the theme's base300 color. The null content description marks it as
 * decorative for accessibility services.
 */
package ui.icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object IconComposables {

    val content: @Composable () -> Unit = { IconComposable.renderIcon() }

    object IconComposable {
        @Composable
        fun renderIcon() {
            Icon(
                painter = painterResource(R.drawable.icon),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.base300
            )
        }
    }

}
