/*
 * Holds reusable composable lambdas. Two draw the same block drawable as an icon and differ only
 * in the theme color used as tint; the third renders nothing.
 */
package specialoffer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SpecialOfferDetailComposables {

    val base1000IconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.block),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base1000
        )
    }

    /**
     * Draws nothing, so a composable slot can be filled while staying blank.
     */
    val emptyContent: @Composable () -> Unit = {}

    val base0IconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.block),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base0
        )
    }
}
