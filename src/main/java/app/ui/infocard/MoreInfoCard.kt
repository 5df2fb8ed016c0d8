/*
 * Builds a full-size, centred promo block: a 216 dp image, a centred bonus prompt, and a blue
 * arrow-plus-label row underneath. The caller's click handler is invoked only from that bottom
 * row. The composable holds no state of its own.
 */
package app.ui.infocard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ResourceImage
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg001Weight4

@Composable
fun MoreInfoSection(modifier: Modifier = Modifier, onMoreInfoClick: () -> Unit) {
    // The caller's modifier is applied first, then fillMaxSize; with Center arrangement the group
    // sits in the middle of whatever space it is given. The 16 dp horizontal padding keeps wrapped
    // text away from the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourceImage(
            resId = R.drawable.test,
            width = 216.dp,
            height = 216.dp
        )
        // The Column only centres the Text box, so TextAlign.Center is what also centres each line
        // when the prompt wraps.
        Text(
            text = stringResource(R.string.get_more_bonuses),
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
        )
        Spacer(Modifier.height(20.dp))
        // The clickable sits on the Box wrapping the Row, so the tap target and ripple cover both
        // the icon and the label, but not the image or prompt above.
        Box(modifier = Modifier.clickable { onMoreInfoClick() }) {
            Row {
                // Null contentDescription makes accessibility services skip the arrow; the label
                // next to it carries the meaning, in the same brand blue.
                Icon(
                    painterResource(ru.cynetro.chitaigorod.ui.commons.R.drawable.ic_arrow_right_24_blue),
                    contentDescription = null,
                    tint = BaseChGTheme.colorScheme.brandBlue500
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.details),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                )
            }
        }
    }
}
