/*
 * Draws a row with a round info image, followed by clickable text that ends in a forward arrow.
 * The caller supplies the click handler. The text defaults to a string resource and the style to a
 * typography preset, and the caller can override both. The image and the text sit vertically
 * centred, 8 dp apart, starting from the left.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.dashboard.banners.textWithIcon
import app.typography.defaultTypography
import app.typography.textStyle28Line32Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Default arguments are evaluated during composition, so the default title is read from resources
 * each time the caller omits it.
 */
@Composable
fun InfoIcon(
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.account_noauth_about_app_title),
    textStyle: TextStyle = defaultTypography.textStyle28Line32Weight3(),
    onInfoIconClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is clipped to a circle 52 dp across and is given no click handler of its own.
        Image(
            modifier = Modifier
                .clip(CircleShape)
                .align(alignment = Alignment.CenterVertically)
                .size(52.dp),
            painter = painterResource(id = R.drawable.ic_info_about_work),
            contentDescription = "",
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Only this call receives onInfoIconClick, so the click is wired through the
        // text-with-arrow element and not through the image or the spacer; the arrow is tinted
        // brand blue at 20 by 4 dp.
        textWithIcon(
            image = R.drawable.ic_arrow_forward,
            tint = BaseChGTheme.colorScheme.brandBlue500,
            width = 20.dp,
            height = 4.dp,
            text = text,
            textColor = BaseChGTheme.colorScheme.base1000,
            textStyle = textStyle,
            onClick = onInfoIconClick
        )
    }
}
