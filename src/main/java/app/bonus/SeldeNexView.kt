/*
 * Renders a bonus-card summary as a rounded box: a balance block on top, an optional hot-bonus
 * date row, then one of two discount sections chosen by seldeNex.isMaxedOut(), with a barcode
 * button laid over the top-right corner. All shown values are read from the single SeldeNex
 * argument. The only interaction is a tap on the barcode box, which calls onScanBarcode. Colours
 * come from BaseChGTheme and text styles from getDefaultTypography throughout.
 */
package app.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.typography.getDefaultTypography
import app.typography.textStyle12Line16Weight3
import app.typography.textStyle15Line20SpacingNeg024Weight3
import app.typography.textStyle34Line40Weight1
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.SeldeNex

/**
 * Holds no state of its own, so what it shows changes only when it is recomposed with a different
 * SeldeNex. The modifier is applied to the outer Box, so callers control its size and outer
 * spacing.
 */
@Composable
fun SeldeNex(
    seldeNex: SeldeNex,
    modifier: Modifier = Modifier,
    onScanBarcode: () -> Unit
) {
    val theme = BaseChGTheme
    // Box stacks its children, so the Column lays out the content and the barcode box declared
    // after it is drawn on top. clip comes before background so the fill takes the 12dp rounded
    // corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(theme.colorScheme.bgFlatBase)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // weight(1f) gives this column all the width left over after the refresh icon,
                // which keeps the icon at the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Spacer(modifier = Modifier.height(8.dp))
                    // toInt() drops any fractional part of balance, so only a whole number is
                    // shown.
                    Text(
                        text = seldeNex.balance.toInt().toString(),
                        modifier = Modifier.padding(start = 20.dp, end = 12.dp),
                        color = theme.colorScheme.brandBlue500,
                        style = getDefaultTypography().textStyle34Line40Weight1()
                    )

                    Text(
                        text = stringResource(R.string.bonus_card_leverage),
                        modifier = Modifier.padding(start = 20.dp, end = 12.dp),
                        color = theme.colorScheme.brandBlue500,
                        style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight3()
                    )
                }
                Image(
                    painter = painterResource(R.drawable.ic_refresh_20),
                    contentDescription = null
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The fire row and its 16dp spacer appear only when hotBonusDate is non-null.
            // Otherwise only the 4dp spacer above separates the balance from the discount section.
            seldeNex.hotBonusDate?.let {
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_fire_20),
                        contentDescription = null,
                        tint = theme.colorScheme.orange500
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = it,
                        color = theme.colorScheme.orange500,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
            }

            // isMaxedOut() picks between two layouts. The first shows the current discount and an
            // optional spending cap; the second shows progress toward the next level.
            if (seldeNex.isMaxedOut()) {
                Text(
                    text = stringResource(R.string.bonus_card_max_discount),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    color = theme.colorScheme.base400,
                    style = getDefaultTypography().textStyle12Line16Weight3()
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.bonus_card_current_discount),
                        modifier = Modifier.weight(1f),
                        color = theme.colorScheme.brandBlue500,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // A missing currentDiscount or percent shows as "0%". toInt() truncates any
                    // fractional percent, so 7.5 would display as "7%".
                    val percent = seldeNex.currentDiscount?.percent?.toInt() ?: 0
                    Text(
                        text = "$percent%",
                        color = theme.colorScheme.brandBlue500,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                }
                // The allowed-expenses row and its 6dp spacer are emitted only when sumCost is
                // non-null. The truncated whole number is passed as the format argument of
                // bonus_card_max_rubles.
                seldeNex.sumCost?.toInt()?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.bonus_card_allowed_expenses),
                            modifier = Modifier.weight(1f),
                            color = theme.colorScheme.base800,
                            style = getDefaultTypography().textStyle12Line16Weight3()
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.bonus_card_max_rubles, it),
                            color = theme.colorScheme.base800,
                            style = getDefaultTypography().textStyle12Line16Weight3()
                        )
                    }
                }
            } else {
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp)
                ) {
                    // weight(1f) lets the label take the remaining width, so the spent amount and
                    // limit texts sit together at the row's end.
                    Text(
                        text = stringResource(R.string.bonus_card_next_discount, seldeNex.currentDiscount?.percent?.toInt() ?: 0),
                        modifier = Modifier.weight(1f),
                        color = theme.colorScheme.base400,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                    Text(
                        text = seldeNex.nowSpent.formatPrice(),
                        color = theme.colorScheme.brandBlue500,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                    // A null nextDiscount gives a limit of 0, so the pair then shows the spent
                    // amount against a formatted zero.
                    Text(
                        text = " из ${(seldeNex.nextDiscount?.limit ?: 0).formatPrice()}",
                        color = theme.colorScheme.base400,
                        style = getDefaultTypography().textStyle12Line16Weight3()
                    )
                }
                // discountProgress is treated as a value from 0 to 100 and scaled to the
                // indicator's 0 to 1 range. For example, 45 becomes 0.45 and fills just under half
                // the bar.
                LinearProgressIndicator(
                    progress = seldeNex.discountProgress.toFloat() / 100,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    color = theme.colorScheme.brandBlue500,
                    backgroundColor = theme.colorScheme.base100,
                    strokeCap = StrokeCap.Round
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Passes needForNextDiscountLevel through formatPrice and uses the result as the
                // format argument of bonus_card_transaction_limit.
                Text(
                    text = stringResource(R.string.bonus_card_transaction_limit,(seldeNex.needForNextDiscountLevel).formatPrice()),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = theme.colorScheme.base400,
                    style = getDefaultTypography().textStyle12Line16Weight3()
                )
            }
            // This bottom 20dp spacer is added after both branches, so the card keeps the same
            // bottom margin in either layout.
            Spacer(modifier = Modifier.height(20.dp))

        }
        // Modifier order matters here. The 8dp padding comes before clip, so it acts as margin
        // rather than touch area. clip comes before clickable and background, so the tap ripple
        // and the blue fill are both bounded by the 4dp corners. align(TopEnd) pins the button to
        // the outer Box's top-right corner.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable { onScanBarcode() }
                .background(theme.colorScheme.brandBlue500)
                .align(Alignment.TopEnd)
        ) {
            // The icon's own padding sets the size of the blue button around the 28dp glyph. The
            // icon is tinted base0 so it stands out against the brandBlue500 fill.
            Icon(
                painter = painterResource(R.drawable.ic_barcode_28),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                tint = theme.colorScheme.base0
            )
        }
    }
}
