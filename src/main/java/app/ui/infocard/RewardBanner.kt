/*
 * Draws a full-width horizontal banner with two parts. On the left is a 56 dp orange circle
 * holding a gift icon; on the right is a column with a bonus-terms prompt and a tappable info row.
 * Top alignment keeps the circle level with the first line of text when the prompt wraps onto
 * several lines. Only the info row calls onMoreInfoClick; the circle and prompt do not react to
 * taps.
 */
package app.ui.infocard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg002Weight3

@Composable
fun RewardBanner(modifier: Modifier = Modifier, onMoreInfoClick: () -> Unit) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // The Canvas and the Icon are stacked inside this Box, and the Icon comes later, so it
        // draws on top of the circle. contentAlignment centres the 24 dp icon inside the 56 dp
        // square.
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            // The theme colour is read in composable scope and captured as a plain value, because
            // the draw lambda below runs at draw time, not during composition.
            val orange100 = BaseChGTheme.colorScheme.orange100
            Canvas(modifier = Modifier.size(56.dp).background(Color.Transparent)) {
                // The 28 dp radius is half of the 56 dp canvas, so the circle exactly fills it
                // around the default centre. For example, at density 3 that is an 84 px radius in
                // a 168 px square.
                drawCircle(color = orange100, radius = 28.dp.toPx())
            }
            Icon(
                painterResource(R.drawable.ic_gift_systemic),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = BaseChGTheme.colorScheme.orange500
            )
        }
        Spacer(Modifier.width(12.dp))
        // weight(1F) gives the column all the width left after 56 + 12 dp. On a 360 dp row that is
        // 292 dp, so long prompt text wraps instead of overflowing.
        Column(
            modifier = Modifier.weight(1F),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.find_out_terms_obtaining_bonus),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
            )
            Spacer(Modifier.height(12.dp))
            Box(modifier = Modifier.clickable { onMoreInfoClick() }) {
                Row {
                    // The icon is decorative to accessibility (null description), and its tint
                    // matches the "more" label so the row reads as one link.
                    Icon(
                        painterResource(ru.cynetro.chitaigorod.ui.commons.R.drawable.ic_info_systemic),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.brandBlue500
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.more),
                        color = BaseChGTheme.colorScheme.brandBlue500,
                        style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                    )
                }
            }
        }
    }
}
