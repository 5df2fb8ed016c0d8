/*
 * Renders a fixed-height product tile for lists, along with a shimmering skeleton of the same
 * height to show while data loads. ProductCard stacks the cover image with overlaid badges, a
 * rating row, the title, an optional authors line, the prices and a bottom button row whose
 * content depends on the item's buy state. Every tap goes unchanged to one of three
 * caller-supplied listeners through small private helpers. Badges come from collectBadges, which
 * checks the entity's collection flags in a fixed order and may append a sale badge whose tap
 * needs a non-null Context to do anything.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image2.showFixedSizeImage
import app.typography.getDefaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.ui.compose.shimmerEffect
import app.ui.popup.PopUpDialogHelper
import product.list.BuyButtonState
import product.ui.ProductBookmark
import product.ui.drawActionButton
import product.ui.drawBookmarkButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.product.CollectionLabel
import ru.cynetro.chitaigorod.ui.product.ProductCollectionLabel
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * A null width makes the card fill the parent's width, otherwise the Int is taken as dp. The
 * context is passed on to the price renderer and to the sale badge, and with null the sale badge's
 * tap does nothing. isRatingEnabled only decides whether the stars are read-only.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductCard(
    modifier: Modifier = Modifier,
    context: Context? = null,
    width: Int? = null,
    item: ProductStateful,
    isRatingEnabled: Boolean,
    onProductActionClickListener: (ProductAction) -> Unit,
    onProductBookmarksClickListener: (ProductState) -> Unit,
    onProductClickListener: (ProductStateful) -> Unit,
) {
    // The width modifier comes before the padding, so the 4dp horizontal padding is taken out of
    // the given width (width 160 leaves 152dp for content). The height is fixed at 346dp
    // regardless of the content.
    Column(
        modifier =
            modifier
                .then(width?.let { Modifier.width(width.dp) } ?: Modifier.fillMaxWidth())
                .height(346.dp)
                .padding(horizontal = 4.dp)
                .clickable { onProductClick(onProductClickListener, item) },
    ) {
        // BottomStart puts the badge row on the lower-left edge of the image box, so the badges
        // overlap the cover instead of sitting below it.
        Box(contentAlignment = Alignment.BottomStart) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The cover is requested at a fixed 156 by 170 size and centred across the full
                // card width, with the placeholder drawable passed as resId.
                showFixedSizeImage(
                    url = item.entity.image,
                    resId = R.drawable.chitai_gorod_placeholder,
                    modifier = Modifier.padding(bottom = 2.dp),
                    width = 156,
                    height = 170,
                )
            }

            // Badges are drawn over the cover image
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The badge list is rebuilt on every recomposition. FlowRow wraps badges onto
                // extra lines when they do not fit the width, which grows the overlay upward over
                // the image.
                collectBadges(item, context).forEach {
                    ProductCollectionLabel(collectionLabel = it, compact = true)
                }
            }
        }

        // The rating row adds its own 6dp top gap, so no spacer is placed here.
        updateProductRatingRow(item, isRatingEnabled)

        Text(
            text = item.entity.title.toString(),
            modifier = Modifier.padding(top = 6.dp),
            color = BaseChGTheme.colorScheme.base1000,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
        )
        // The authors line is left out entirely for an empty string, so no blank line is reserved
        // for it.
        if (item.entity.authorsListString.isNotEmpty()) {
            Text(
                text = item.entity.authorsListString,
                color = BaseChGTheme.colorScheme.base500,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }

        // The weighted spacer takes all height left in the 346dp column, so prices and buttons
        // stay pinned to the bottom whether the title wraps or the authors line is missing. sizeIn
        // keeps at least 8dp between text and prices.
        Spacer(Modifier.weight(1f).sizeIn(minHeight = 8.dp))

        // VERTICAL orientation stacks the two prices. The 12sp grey style goes to the normal price
        // and the 14sp bold style to the main price.
        productPrices(
            product = item.entity,
            options = Orientation.VERTICAL,
            normalPriceStyle = TextStyle(color = BaseChGTheme.colorScheme.base500, fontSize = 12.sp, fontWeight = FontWeight.Normal),
            priceStyle = TextStyle(color = BaseChGTheme.colorScheme.base1000, fontSize = 14.sp, fontWeight = FontWeight.Bold),
            context = context,
        )

        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // For SOON and UNAVAILABLE only a full-width bookmark control is shown. Every other
            // state gets the action button, which takes the width left after the 12dp gap and the
            // bookmark button.
            when (item.state) {
                BuyButtonState.SOON, BuyButtonState.UNAVAILABLE -> {
                    ProductBookmark(
                        modifier = Modifier.fillMaxWidth(),
                        item = item,
                        onProductBookmarksActionClickListener = { dispatchBookmarkAction(onProductBookmarksClickListener, it) },
                    )
                }

                else -> {
                    drawActionButton(
                        modifier = Modifier.weight(1f),
                        item = item,
                        onProductActionClickListener = { dispatchActionClick(onProductActionClickListener, it) },
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    drawBookmarkButton(
                        item = item,
                        onProductBookmarksActionClickListener = { dispatchBookmarkClick(onProductBookmarksClickListener, it) },
                    )
                }
            }
        }
    }
}

/**
 * Forwards the whole ProductStateful, not just its entity, to the click listener.
 */
private fun onProductClick(
    onProductClickListener: (ProductStateful) -> Unit,
    item: ProductStateful,
) {
    onProductClickListener.invoke(item)
}

/**
 * Draws stars, short vote count, votes label, review icon and short review count in one vertically
 * centred line. Half stars are turned off, so the rating is drawn in whole stars.
 */
@Composable
private fun updateProductRatingRow(
    product: ProductStateful,
    isRatingEnabled: Boolean,
) {
    Spacer(Modifier.height(6.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Stars are 12dp each, and readOnly is the inverse of the caller's flag.
        RatingBar2(
            rating = product.entity.getRatingCount(),
            size = 12.dp,
            readOnly = !isRatingEnabled,
            useHalfStar = false,
            onRatingChanged = { rating -> onRatingChanged(rating) },
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = product.entity.getVotesCountShort(),
            color = BaseChGTheme.colorScheme.base400,
            style = getDefaultTypography().textStyle11Line16SpacingNeg001Weight4(),
        )
        Text(
            text = stringResource(R.string.product_votes_desc_text),
            modifier =
                Modifier.padding(
                    start = 4.dp,
                    end = 3.dp,
                ),
            color = BaseChGTheme.colorScheme.base400,
        )
        Spacer(Modifier.width(2.dp))
        Icon(
            painter = painterResource(R.drawable.ic_reviews_12),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            tint = BaseChGTheme.colorScheme.base400,
        )
        Spacer(Modifier.width(2.dp))
        Text(
            text = product.entity.getReviewsCountShort(),
            color = BaseChGTheme.colorScheme.base400,
            style = getDefaultTypography().textStyle11Line16SpacingNeg001Weight4(),
        )
    }
}

/**
 * Passes the action from drawActionButton straight to the caller's action listener.
 */
private fun dispatchActionClick(
    onProductActionClickListener: (ProductAction) -> Unit,
    it: ProductAction,
) {
    onProductActionClickListener.invoke(it)
}

/**
 * Used by the ProductBookmark branch for SOON and UNAVAILABLE items. It does the same forwarding
 * as dispatchBookmarkClick.
 */
private fun dispatchBookmarkAction(
    onProductBookmarksClickListener: (ProductState) -> Unit,
    item: ProductState,
) {
    onProductBookmarksClickListener.invoke(item)
}

/**
 * Used by drawBookmarkButton in the branch for every other buy state. It forwards the ProductState
 * unchanged.
 */
private fun dispatchBookmarkClick(
    onProductBookmarksClickListener: (ProductState) -> Unit,
    it: ProductState,
) {
    onProductBookmarksClickListener.invoke(it)
}

private fun onRatingChanged(rate: Float) {
}

/**
 * Badges come out in flag order, whatever flags are set. For example, new and exclusive with
 * saleGood give Neutral, Fuchsia, SaleGood.
 */
private fun collectBadges(
    item: ProductStateful,
    context: Context?,
): List<CollectionLabel> =
    mutableListOf<CollectionLabel>().apply {
        // If collFlags is null, every this?.flag == true check is false, so only the sale badge
        // can still appear.
        item.entity.collFlags.apply {
            if (this?.new == true) {
                add(CollectionLabel.Neutral)
            }
            if (this?.bestseller == true) {
                add(CollectionLabel.Purple)
            }
            if (this?.saleSoon == true) {
                add(CollectionLabel.Eucalyptus)
            }
            if (this?.recommended == true) {
                add(CollectionLabel.BrandBlue)
            }
            if (this?.exclusive == true) {
                add(CollectionLabel.Fuchsia)
            }
        }
        if (item.entity.saleGood) {
            // The badge's tap lambda captures the context passed to ProductCard, so a card built
            // without one shows the badge but cannot open the popup.
            add(
                CollectionLabel.SaleGood {
                    openSaleInfo(context)
                },
            )
        }
    }

/**
 * A null context makes this a no-op instead of showing the dialog.
 */
private fun openSaleInfo(context: Context?) {
    if (context != null) {
        PopUpDialogHelper.showPopUpDialog(context = context)
    }
}

/**
 * The vertical sizes add up to 346dp (168 + 24 + 14 + 4 + 14 + 10 + 12 + 34 + 14 + 16 + 36), the
 * same as ProductCard's fixed height. Its width rule for null or given width is also the same.
 */
@Composable
fun ProductCardPlaceholder(
    modifier: Modifier = Modifier,
    width: Int? = null,
) {
    Column(
        modifier =
            modifier
                .then(width?.let { Modifier.width(width.dp) } ?: Modifier.fillMaxWidth()),
    ) {
        // The large rounded block sits in the image area, and the bars below it follow the card's
        // text and price lines.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(168.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .shimmerEffect(BaseChGTheme.colorScheme.base100),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Radius 100dp is larger than half the 14dp height, so the bar's ends come out fully
        // rounded. The same holds for the other thin bars.
        Box(
            modifier =
                Modifier
                    .height(14.dp)
                    .width(140.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(BaseChGTheme.colorScheme.base100),
        )

        Spacer(modifier = Modifier.height(4.dp))

        Box(
            modifier =
                Modifier
                    .height(14.dp)
                    .width(96.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(BaseChGTheme.colorScheme.base100),
        )

        Spacer(modifier = Modifier.height(10.dp))

        Box(
            modifier =
                Modifier
                    .height(12.dp)
                    .width(56.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(BaseChGTheme.colorScheme.base100),
        )

        Spacer(modifier = Modifier.height(34.dp))

        Box(
            modifier =
                Modifier
                    .height(14.dp)
                    .width(42.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .shimmerEffect(BaseChGTheme.colorScheme.base100),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // In the 36dp row, the weighted block takes the width left after the 36dp square and the
        // 8dp gap, matching the action-plus-bookmark layout.
        Row(
            modifier = Modifier.height(36.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Box(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100),
            )
            // This 36 by 36 square sits in the bookmark button's position.
            Box(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .width(36.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100),
            )
        }
    }
}
