/*
 * Renders a product's prices in Compose: the current price, an optional struck-out old price and
 * an optional discount-percentage badge. productPrices picks horizontalPrices or verticalPrices
 * from an Orientation. Both layouts read the same three Product values (normalPriceNullable,
 * discountPrice and getPriorityPrice()) and format them with formatPrice. The old price is drawn
 * by strikeThroughPrice, which lays a discountTriangle canvas of the same size over the text, so
 * the red mark spans exactly the text's bounds.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.formatPrice
import app.extensions.orZero
import app.typography.getDefaultTypography
import app.typography.textStyle11Line13Spacing007Weight3
import app.typography.textStyle11Line16SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product

/**
 * Draws normalPrice as given, so the caller must format it first. The Box wraps the text, so the
 * overlay takes the text's measured width and height.
 */
@Composable
fun strikeThroughPrice(
    normalPrice: String,
    style: TextStyle = getDefaultTypography().textStyle11Line13Spacing007Weight3(),
    color: Color = BaseChGTheme.colorScheme.base500
) {
    var priceTextWidth by remember { mutableStateOf<Int?>(null) }

    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = normalPrice,
            modifier = Modifier.wrapContentWidth(),
            color = color,
            onTextLayout = {
                priceTextWidth = it.size.width
            },
            style = style
        )
        // matchParentSize sizes the canvas to the Box after the Text has been measured, without
        // making the Box larger, so the mark neither clips nor runs past the digits.
        discountTriangle(modifier = Modifier.matchParentSize())
    }
}

/**
 * Draws a shallow, open inverted V across the vertical middle of its bounds in red500, used as the
 * strike-through mark.
 */
@Composable
fun discountTriangle(modifier: Modifier = Modifier) {
    val color = BaseChGTheme.colorScheme.red500
    Canvas(modifier = modifier) {
        // The offset from the centre line is 5% of the height. For a 20px-tall area it is 1px, so
        // the ends sit at y=11 and the apex at y=9.
        val triangleHeight = size.height / 2 * 0.1f

        // The path is left open, so only the two slanted sides are stroked and no base line is
        // drawn.
        val trianglePath = Path().apply {
            moveTo(0f, size.height / 2f + triangleHeight) // bottom left

            lineTo(size.width / 2f, size.height / 2f - triangleHeight) // top center

            lineTo(size.width, size.height / 2f + triangleHeight) // bottom right

        }

        // The very large corner radius rounds the apex of the 1dp stroke, so the mark reads as a
        // gentle arc rather than a sharp peak.
        drawPath(
            path = trianglePath,
            color = color,
            style = Stroke(
                width = 1.dp.toPx(),
                pathEffect = PathEffect.cornerPathEffect(360.dp.toPx())
            )
        )
    }
}

/**
 * Dispatches by orientation. isFavorite reaches only the vertical layout and compact only the
 * horizontal one, and context is not passed on.
 */
@Composable
fun productPrices(
    modifier: Modifier = Modifier,
    product: Product,
    options: Orientation = Orientation.HORIZONTAL,
    normalPriceStyle: TextStyle = TextStyle(
        fontSize = 11.sp,
        color = BaseChGTheme.colorScheme.base500,
        fontWeight = FontWeight.Normal
    ),
    priceStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        color = BaseChGTheme.colorScheme.base1000,
        fontWeight = FontWeight.Bold
    ),
    context: Context? = null,
    isFavorite: Boolean? = false,
    compact: Boolean = true
) {

    when (options) {
        Orientation.VERTICAL -> verticalPrices(
            modifier, product, normalPriceStyle, priceStyle, isFavorite
        )
        Orientation.HORIZONTAL -> horizontalPrices(
            modifier, product, normalPriceStyle, priceStyle, compact
        )
    }

}

/**
 * Lays out one row: the current price, then the old price, then (when compact) a badge pushed to
 * the row's end.
 */
@Composable
fun horizontalPrices(
    modifier: Modifier = Modifier,
    product: Product,
    normalPriceStyle: TextStyle = TextStyle(
        fontSize = 11.sp,
        color = BaseChGTheme.colorScheme.base500,
        fontWeight = FontWeight.Normal
    ),
    priceStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        color = BaseChGTheme.colorScheme.base1000,
        fontWeight = FontWeight.Bold
    ),
    compact: Boolean = true
) {
    val normalPrice = product.normalPriceNullable
    val discountPrice = product.discountPrice
    val priorityPrice = product.getPriorityPrice()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The priority price always comes first, and its 8dp end padding separates it from the old
        // price or badge.
        Text(
            text = priorityPrice.formatPrice(),
            color = priceStyle.color,
            style = priceStyle,
            modifier = Modifier.padding(end = 8.dp)
        )

        // Strike-through original price
        if (discountPrice.toInt() != 0 && (normalPrice != null && (discountPrice.toInt() != normalPrice.toInt()))) {
            // Shown only when the discount price is nonzero and differs from a non-null normal
            // price. Both are compared after toInt(), so prices that convert to the same integer
            // hide the old price.
            strikeThroughPrice(
                normalPrice = normalPrice.formatPrice(),
                style = normalPriceStyle,
                color = normalPriceStyle.color
            )
        }

        // Discount badge
        if (compact && product.discountPercent.orZero() > 0) {
            // The weighted spacer takes the row's leftover width and pushes the badge to the right
            // edge. This only has an effect when the caller's modifier gives the row a bounded
            // width.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.discount_badge, product.discountPercent.toString()),
                color = BaseChGTheme.colorScheme.red500,
                style = getDefaultTypography().textStyle11Line16SpacingNeg001Weight4()
            )
        }
    }
}

/**
 * Stacks the old price above the current price, with the badge to the right. Unlike
 * horizontalPrices, the caller's modifier goes on the column, not the row.
 */
@Composable
fun verticalPrices(
    modifier: Modifier = Modifier,
    product: Product,
    normalPriceStyle: TextStyle = TextStyle(
        fontSize = 11.sp,
        color = BaseChGTheme.colorScheme.base500,
        fontWeight = FontWeight.Normal
    ),
    priceStyle: TextStyle = TextStyle(
        fontSize = 14.sp,
        color = BaseChGTheme.colorScheme.base1000,
        fontWeight = FontWeight.Bold
    ),
    isFavorite: Boolean? = false,
) {
    val normalPrice = product.normalPriceNullable
    val discountPrice = product.discountPrice
    val priorityPrice = product.getPriorityPrice()

    // Bottom alignment keeps the badge level with the current-price line rather than the old
    // price.
    Row(verticalAlignment = Alignment.Bottom) {
        // Price section: old price + current price
        Column(
            modifier = modifier.then(
                if (isFavorite == true && product.discountPercent.orZero() > 0) Modifier.weight(1f) else Modifier
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the same condition as horizontalPrices, so both layouts show or hide the old
            // price for the same product.
            if (discountPrice.toInt() != 0 && (normalPrice != null && (discountPrice.toInt() != normalPrice.toInt()))) {
                strikeThroughPrice(
                    normalPrice = normalPrice.formatPrice(),
                    style = normalPriceStyle,
                    color = normalPriceStyle.color
                )
            }

            Text(
                text = priorityPrice.formatPrice(),
                color = priceStyle.color,
                style = priceStyle
            )
        }
        // Matches the condition that weights the column, so the column fills the remaining width
        // exactly when the badge is present. A null isFavorite counts as false.
        if (isFavorite == true && product.discountPercent.orZero() > 0) {
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.discount_badge, product.discountPercent.toString()),
                color = BaseChGTheme.colorScheme.red500,
                style = getDefaultTypography().textStyle11Line16SpacingNeg001Weight4()
            )
        }
    }
}
