/*
 * Reusable Compose content for the empty-cart screen, built from resources named for it. Three
 * LazyItemScope lambdas are meant to be passed as list item content: a 32dp spacer, a 24dp gap
 * followed by a full-width illustration, and a 110dp spacer. Three plain slot lambdas supply the
 * subtitle text, a tinted icon and a centered one-line title. Each is a stored value, so callers
 * pass the lambda itself instead of calling a function.
 */
package app.cart2

import ru.cynetro.chitaigorod.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle20Line24Spacing002Weight3
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Suppress("Detekt.UndocumentedPublicClass", "Detekt.UndocumentedPublicProperty")
internal object CartComposables {

    /**
     * One list item holding only a 32dp vertical gap.
     */
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(32.dp)
        )
    }

    /**
     * The 24dp gap and the image go in the same item, so they scroll together. FillWidth with
     * fillMaxWidth stretches the drawable to the list width, and its height follows the drawable's
     * aspect ratio.
     */
    val iconItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        Image(
            painter = painterResource(R.drawable.ill_empty_cart),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * A 110dp gap, the largest of the spacers here.
     */
    val largeSpacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(110.dp)
        )
    }

    val subtitleContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.shopping_cart_empty_text))
    }

    /**
     * The icon has an empty content description. Its tint uses the same base0 color as the title.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_cart_fill),
            contentDescription = "",
            tint = BaseChGTheme.colorScheme.base0
        )
    }

    /**
     * A single line with an ellipsis, centered across the full width, so a long title is cut off
     * instead of wrapping.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.shopping_cart_empty_in_cart),
            modifier = Modifier.fillMaxWidth(),
            color = BaseChGTheme.colorScheme.base0,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTypography.textStyle20Line24Spacing002Weight3(),
        )
    }
}
