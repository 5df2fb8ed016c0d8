/*
 * Builds a bonus rules sheet in Jetpack Compose. BonusRulesContent stacks a top bar, four RuleItem
 * rows, an explanatory text, a link-style row and a button. RuleItem draws a single row: a number
 * on a filled circle, followed by string resource text. Neither function keeps state. Both take
 * colours from BaseChGTheme, and clicks go to the two callbacks, so the caller decides what
 * closing or opening all rules does.
 */
package rules

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import product.ui.IconButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import app.topbar.CloseTopBar
import app.typography.defaultTypography
import app.typography.textStyle11Line13Spacing007Weight3
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg001Weight4

// Bonus rules sheet: a rounded box holding a column with the header, the numbered rules,
// a clickable "all rules" row and a close button.
@Composable
fun BonusRulesContent(onOpenAllRules: () -> Unit, onClose: () -> Unit) {
    // The three sizes form the spacing scale: 4dp for the top corners and the icon-to-text gap,
    // 8dp for the top inset and the gap under the bar, and 16dp for side padding and the button's
    // padding.
    val theme = BaseChGTheme
    val smallDp = 4.dp
    val mediumDp = 8.dp
    val largeDp = 16.dp
    // Modifier order matters here: clip comes first so the background is painted only inside the
    // rounded shape, and padding comes last so the 8dp top gap sits inside the coloured area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = smallDp, topEnd = smallDp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(theme.colorScheme.bgFlatBase)
            .padding(top = mediumDp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The bar's container colour equals the sheet background, so the bar shows no separate
            // band.
            CloseTopBar(
                title = stringResource(R.string.bonus_rules_header),
                titleColor = theme.colorScheme.base1000,
                iconColor = theme.colorScheme.base500,
                containerColor = theme.colorScheme.bgFlatBase,
                onClose = onClose,
            )
            Spacer(modifier = Modifier.height(mediumDp))
            // The numbers are passed by hand, because RuleItem does not count; adding a rule means
            // adding a call with the next number and its string.
            RuleItem(1, R.string.bonus_rules_item_1)
            RuleItem(2, R.string.bonus_rules_item_2)
            RuleItem(3, R.string.bonus_rules_item_3)
            RuleItem(4, R.string.bonus_rules_item_4)
            // No spacer is needed before this text, since each RuleItem already leaves 16dp below
            // itself.
            Text(
                text = stringResource(R.string.bonus_rules_text),
                modifier = Modifier.padding(horizontal = largeDp),
                color = theme.colorScheme.base1000,
                style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
            )
            Spacer(modifier = Modifier.height(20.dp))
            // clickable comes after padding, so the touch area is the content inset by 16dp on
            // each side, not the full sheet width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = largeDp)
                    .clickable(onClick = onOpenAllRules),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon and the label share brandBlue500, so the row reads as one link.
                Icon(
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = theme.colorScheme.brandBlue500,
                )
                Text(
                    text = stringResource(R.string.bonus_rules_shops),
                    modifier = Modifier.padding(start = smallDp),
                    color = theme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3(),
                )
            }
            // With the button's own 16dp padding on all sides, the gap above it totals 28dp.
            Spacer(modifier = Modifier.height(12.dp))
            // The top bar's close and this button call the same callback.
            IconButton(
                modifier = Modifier.padding(largeDp),
                onClick = onClose,
                iconRes = R.string.close_button,
            )
        }
    }
}

// One numbered rule: a circled number followed by the rule text.
@Composable
fun RuleItem(number: Int, textRes: Int) {
    // This single value is used three ways: as the row's side padding, as the gap between circle
    // and text, and as the space below each row.
    val theme = BaseChGTheme
    val spacing = 16.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box is 40dp. The circle below is drawn with a 20dp radius, half that width, while
        // the canvas itself is 56dp.
        Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            // The colour is read during composition and captured, so the draw block below uses
            // only a plain value.
            val circleColor = theme.colorScheme.brandBlue100
            // Filled circle behind the number
            Canvas(modifier = Modifier.size(56.dp).background(Color.Transparent)) {
                // drawCircle centres on the canvas by default, and the canvas is centred in the
                // box just like the number text, so the number sits in the middle of the circle.
                drawCircle(color = circleColor, radius = 20.dp.toPx())
            }
            // For number 3, this shows "3".
            Text(
                text = number.toString(),
                color = theme.colorScheme.base1000,
                style = defaultTypography.textStyle11Line13Spacing007Weight3(),
            )
        }
        Spacer(modifier = Modifier.width(spacing))
        // This Text has no weight, so it gets whatever row width remains after the 40dp box and
        // the 16dp gap, and long rule text wraps within that width.
        Text(
            text = stringResource(textRes),
            color = theme.colorScheme.base1000,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4(),
        )
    }
    // This spacer sits outside the Row and is emitted into the caller's layout, so RuleItem adds
    // two children and relies on being placed in a vertical container such as the Column above.
    Spacer(modifier = Modifier.height(spacing))
}
