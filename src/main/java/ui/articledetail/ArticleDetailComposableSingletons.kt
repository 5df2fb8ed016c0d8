/*
 * Holds prebuilt composable lambdas for the article detail screen, most of which draw a single
 * icon from resources with an empty content description. Two draw the back arrow, one with a light
 * tint and one with a dark tint, and one draws the dotted menu icon.
 */
package ui.articledetail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * As fields of an object, each lambda is created once and the same instance is reused on every
 * call site.
 */
internal object ArticleDetailComposableSingletons {
	/**
	 * Back arrow tinted base0; lambda4 draws the same drawable tinted base1000.
	 */
	val lambda1: @Composable () -> Unit = {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_back_left_orange
                    ),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.base0
                )
}

	/**
	 * Menu icon with the same base0 tint as lambda1.
	 */
	val lambda2: @Composable () -> Unit = {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_menu_dark_dot
                    ),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.base0
                )
}

	val lambda3: @Composable () -> Unit = {
}

	val lambda4: @Composable () -> Unit = {
                Icon(
                    painter = painterResource(
                        id = R.drawable.ic_back_left_orange
                    ),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.base1000
                )
}
}
