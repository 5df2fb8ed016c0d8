/*
 * Builds the rules bottom sheet in Compose: a dark close bar, a raised card holding two
 * description blocks split by a divider with a people badge, a tappable row that opens all rules,
 * and a bottom button. DescriptionText draws a fixed two-part heading above a body supplied by the
 * caller, and the card uses it for both blocks. RulesBottomSheet keeps no state of its own and
 * only forwards its two callbacks; the close bar and the bottom button both call onCloseClick.
 */
package app.rules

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle18Line24Spacing002Weight3
import buttons.ActionButton as IconButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
internal fun DescriptionText(descriptionText: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Alignment.Bottom lines up the bottom edges of the 18-size first part and the smaller
        // 14-size second part, so they sit on one line.
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(R.string.rules_dialog_top_title_1),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle18Line24Spacing002Weight3()
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = stringResource(R.string.rules_dialog_top_title_2),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3()
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = descriptionText,
            color = BaseChGTheme.colorScheme.base700,
            style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
        )
    }
}

/**
 * The first callback runs only from the rules row; the second runs from both the close bar and the
 * bottom button.
 */
@Composable
internal fun RulesBottomSheet(openAllRulesClickListener: () -> Unit, onCloseClick: () -> Unit) {
    // The background comes after the clip, so only the top 4dp corners are rounded, and the 8dp
    // top padding falls inside the coloured area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
            .background(BaseChGTheme.colorScheme.bgFlatBase)
            .padding(top = 8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The bar takes base1000 as its fill and bgFlatBase for the title, the reverse of the
            // sheet's own colours.
            CloseTopBar(
                title = stringResource(R.string.rules_dialog_top_title),
                containerColor = BaseChGTheme.colorScheme.base1000,
                iconColor = BaseChGTheme.colorScheme.base500,
                titleColor = BaseChGTheme.colorScheme.bgFlatBase,
                onClose = onCloseClick
            )
            // Modifier order matters here: the padding is applied before the shadow and
            // background, so the shadow and white card are drawn inside the 16/10/16/22dp margins.
            // The 8dp clip applies to the outer bounds, while the shadow rounds its own shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 22.dp)
                    .shadow(
                        elevation = 20.dp,
                        shape = RoundedCornerShape(8.dp),
                        spotColor = BaseChGTheme.colorScheme.base500.copy(alpha = .18f)
                    )
                    .background(BaseChGTheme.colorScheme.bgFlatBase)
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 16.dp)
                ) {
                    DescriptionText(stringResource(R.string.rules_dialog_description_1))
                    // contentAlignment Center stacks the full-width 1dp divider and the 28dp
                    // circle, so the badge sits centred over the line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 5.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Divider(color = BaseChGTheme.colorScheme.brandBlue100, thickness = 1.dp)
                        // The circle uses the same brandBlue100 as the divider, so the line runs
                        // straight into the badge.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .size(28.dp)
                                .background(BaseChGTheme.colorScheme.brandBlue100), contentAlignment = Alignment.Center
                        ) {
                            // A 16dp icon inside the 28dp circle leaves a 6dp margin on every
                            // side.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_people),
                                contentDescription = "",
                                modifier = Modifier.size(16.dp),
                                tint = BaseChGTheme.colorScheme.ultramarine600
                            )
                        }
                    }
                    DescriptionText(stringResource(R.string.rules_dialog_description_2))
                }
            }
            // clickable comes after the horizontal padding, so the 16dp side margins are not part
            // of the tap area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = { openAllRulesClickListener() }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rules),
                    contentDescription = "",
                    tint = BaseChGTheme.colorScheme.brandBlue500
                )
                Text(
                    text = stringResource(R.string.rules_dialog_button_1),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = getDefaultTypography().textStyle14Line19SpacingNeg002Weight3(),
                    modifier = Modifier.padding(start = 4.dp)
                )
            }
            // This 16dp spacer plus the button's own 16dp padding leaves 32dp between the rules
            // row and the button.
            Spacer(modifier = Modifier.height(16.dp))
            // IconButton is buttons.ActionButton imported under another name. It closes the sheet
            // through the same callback as the top bar.
            IconButton(
                modifier = Modifier.padding(16.dp),
                onClick = { onCloseClick() },
                textRes = R.string.rules_dialog_button_2
            )
        }
    }
}
