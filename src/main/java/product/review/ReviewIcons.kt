package product.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import androidx.compose.material.Icon

/**
 * Supplies composable icons for the rating stars and for the back and share buttons. Each icon is
 * drawn from a drawable resource and tinted with the theme's base1000 color. The star icons are
 * lambdas stored once, while the back and share getters build a new lambda on every call.
 */
object ReviewIcons {
    val emptyStarIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_rating_star_empty),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }

    val starIcon = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_rating_star),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }

    // The product card's top-bar buttons: back and share.
    fun getBackIcon(): @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }

    /**
     * Like getBackIcon, this returns a fresh lambda on each call, so callers comparing the results
     * by reference always see a different object.
     */
    fun getShareIcon(): @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_share),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base1000,
        )
    }
}
