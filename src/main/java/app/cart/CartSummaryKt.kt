/*
 * Renders the cart's price summary as a vertical column of label/value rows. CartSummary picks
 * which rows appear from the cart's cartInfo and the login flag, then hands each amount to a
 * private helper that formats it and draws a single row through KeyValueTextRow or KeyValueRow.
 * Each optional row's leading spacer sits inside the same condition as the row, so a hidden row
 * leaves no gap. The item count comes from the passed product list, while weight and money amounts
 * come from the cart itself.
 */
package app.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialogs.ProductStockFilter
import app.extensions.formatPrice
import app.extensions.toDoubleOrZero
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Cart
import ru.cynetro.chitaigorod.data.model.ProductStateful
import app.typography.defaultTypography
import app.typography.textStyle12Line16SpacingNeg001Weight4
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle15Line20SpacingNeg024Weight32

@Composable
fun CartSummary(
    modifier: Modifier = Modifier,
    cart: Cart?,
    cartProducts: List<ProductStateful>,
    isLoggedIn: Boolean
) {
    // Nothing at all is drawn when the cart is null, equals Cart.EMPTY or has no cartInfo. The
    // body below reads cartInfo fields without further null checks, relying on this condition.
    if (cart != null && cart != Cart.EMPTY && cart.cartInfo != null) Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Total quantity of the filtered cart products
        val inStockProducts = ProductStockFilter(cartProducts).filterInStock().sumBy {
            // A product with a null quantity adds zero. For example, quantities 2, null and 3 give
            // a count of 5.
            it.entity.quantity ?: 0
        }
        // The first row shows the pre-discount sum, but a totalSumWoDiscount of 0 falls back to
        // totalSum. For example, 0 and 1500 show 1500, while 1800 and 1500 show 1800.
        showTotals(
            totalProducts = inStockProducts,
            productsWeight = cart.totalWeightDouble,
            priceSum = if (cart.cartInfo.totalSumWoDiscount == 0)
                cart.cartInfo.totalSum
            else
                cart.cartInfo.totalSumWoDiscount,
        )

        // Gift wrapping, bonus and discount rows each appear only when their amount is nonzero,
        // each preceded by 12dp of space.
        if (cart.cartInfo.costGiftWrap != 0) {
            Spacer(modifier = Modifier.height(12.dp))
            KeyValueTextRow(
                label = stringResource(R.string.cart_gift_wrapping),
                value = cart.cartInfo.costGiftWrap.formatPrice(),
                labelColor = BaseChGTheme.colorScheme.base500,
                valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
                valueColor = BaseChGTheme.colorScheme.base1000
            )
        }

        if (cart.cartInfo.totalBonusSum != 0) {
            Spacer(modifier = Modifier.height(12.dp))
            showBonusSum(cart.cartInfo.totalBonusSum)
        }

        if (cart.cartInfo.totalDiscount != 0) {
            Spacer(modifier = Modifier.height(12.dp))
            showDiscount(cart.cartInfo.totalDiscount, cart.cartInfo.totalDiscountPercent)
        }

        // This divider uses the same condition as the cost-with-bonuses row below, so the
        // separator above the total appears only when that extra row follows it.
        if (isLoggedIn && cart.cartInfo.isPriceWithBonusesVisible) {
            Spacer(
                modifier = Modifier.height(14.dp)
            )
            Divider(
                color = BaseChGTheme.colorScheme.base100,
                thickness = 1.dp
            )
        }

        Spacer(
            modifier = Modifier.height(14.dp)
        )

        // The final total is always shown whenever the column renders, with no condition of its
        // own.
        showTotalSum(cart.cartInfo.totalSum)

        if (isLoggedIn && cart.cartInfo.isPriceWithBonusesVisible) {
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            showCostWithBonuses(cart.cartInfo.costWithBonuses)
        }

        if (isLoggedIn && cart.cartInfo.addBonuses.toDoubleOrZero() > 0) {
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            Divider(
                color = BaseChGTheme.colorScheme.base100,
                thickness = 1.dp
            )

            Spacer(
                modifier = Modifier.height(12.dp)
            )

            // toInt truncates toward zero, so 12.7 is shown as 12.
            showAddBonuses(cart.cartInfo.addBonuses.toDoubleOrZero().toInt())
        }
    }
}

@Composable
private fun showBonusSum(bonusSum: Int?) {
    // This renders nothing for null or 0 amounts, independent of the caller's own nonzero check.
    if (bonusSum != null && bonusSum != 0) KeyValueRow(
        label = stringResource(R.string.cart_points),
        valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
        labelColor = BaseChGTheme.colorScheme.base500,
        valueContent = {
            Row {
                // The amount is negated before formatting because it is a deduction. For example,
                // 300 is passed to formatPrice as -300.
                Text(
                    text = (-bonusSum).formatPrice(),
                    style = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
                    color = BaseChGTheme.colorScheme.base1000,
                )

                Spacer(
                    modifier = Modifier.width(4.dp)
                )

                // The icon sits in a fixed 22dp box with 4dp padding, which keeps the row height
                // steady next to the 14-sized text.
                Box(
                    modifier = Modifier.size(22.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_mir_pay),
                        contentDescription = null,
                        tint = BaseChGTheme.colorScheme.base300,
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(4.dp)
                    )
                }
            }
        }
    )
}

@Composable
private fun showAddBonuses(bonuses: Int) {
    // Unlike the money rows, the bonus count is shown with plain toString rather than formatPrice.
    // An explanatory hint line follows it below.
    KeyValueTextRow(
        label = stringResource(R.string.cart_additional_bonuses),
        value = bonuses.toString(),
        valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
        labelColor = BaseChGTheme.colorScheme.base1000,
        valueColor = BaseChGTheme.colorScheme.base1000
    )

    Spacer(modifier = Modifier.height(4.dp))

    Text(
        text = stringResource(R.string.cart_additional_bonuses_hint),
        style = defaultTypography.textStyle12Line16SpacingNeg001Weight4(),
        color = BaseChGTheme.colorScheme.base500
    )
}

@Composable
private fun showCostWithBonuses(total: Int) {
    // The label here is muted, and the value uses a colour distinct from the other rows.
    KeyValueTextRow(
        label = stringResource(R.string.cart_cost_with_bonuses),
        value = total.formatPrice(),
        labelColor = BaseChGTheme.colorScheme.base500,
        valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
        valueColor = BaseChGTheme.colorScheme.eucalyptus600
    )
}

@Composable
private fun showTotalSum(total: Int) {
    // This row passes no colours, so KeyValueTextRow's defaults apply, and it uses the larger
    // style15 text to stand out as the total.
    KeyValueTextRow(
        label = stringResource(R.string.cart_total_cost),
        value = total.formatPrice(),
        valueTextStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight32()
    )
}

@Composable
private fun showTotals(totalProducts: Int, productsWeight: Double, priceSum: Int?) {
    // The count is passed twice: once to choose the plural form and once as the format argument.
    val productsLabel = pluralStringResource(R.plurals.good_plurals, totalProducts, totalProducts)
    // A weight of exactly 0.0 drops the weight and shows the plural label alone. Otherwise the
    // weight is divided by 1000 before formatting, so 2500 becomes 2.5.
    val label = if (productsWeight != .0)
        stringResource(
            R.string.cart_grams_products_quantity_format,
            productsLabel,
            productsWeight / 1000
        )
    else
        productsLabel

    // A null sum leaves the value side of the row empty.
    val rightString = priceSum?.let { it.formatPrice() } ?: ""

    KeyValueTextRow(
        label = label,
        value = rightString,
        labelColor = BaseChGTheme.colorScheme.base500,
        valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4()
    )
}

@Composable
private fun showDiscount(totalDiscount: Int, percentDiscount: Int) {

    // The percent fills the label's format argument. The amount is negated like the bonus row, so
    // a discount of 200 shows as -200 in the red500 colour.
    KeyValueTextRow(
        label = stringResource(R.string.cart_discount, percentDiscount),
        value = (-totalDiscount).formatPrice(),
        labelColor = BaseChGTheme.colorScheme.base500,
        valueTextStyle = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
        valueColor = BaseChGTheme.colorScheme.red500
    )
}
