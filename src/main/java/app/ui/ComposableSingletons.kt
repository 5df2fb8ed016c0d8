/*
 * Keeps two composable lambdas as object fields, so each lambda is created once and every caller
 * reuses the same instance.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Shared composable lambdas: a full-width title text and an icon image.
 */
object ComposableSingletons {

    /**
     * Centred, full-width heading; the string and theme colour are resolved at each composition.
     */
    internal val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.new_order),
            modifier = Modifier.fillMaxWidth(),
            color = BaseChGTheme.colorScheme.base0,
            textAlign = TextAlign.Center,
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32()
        )
    }

    /**
     * Draws a fixed drawable by its resource id, centred and cropped to fill its bounds.
     */
    internal val iconLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(2131231383),
            contentDescription = "",
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    }
}
