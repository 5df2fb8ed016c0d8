/*
 * Renders one ordered product as a clickable row, with a fixed 94×130 image on the left and a text
 * column beside it. The column puts name and author at the top and a price block with the ordered
 * quantity at the bottom. A row click goes through the local onRowClick, which forwards
 * itemData.bookId to onItemClick only when it is non-null and not 1001. The same 1001 check also
 * hides the price block. The row's intrinsic max height lets the text column match the image
 * height, so its lower row sits at the image's bottom edge.
 */
package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.image2.showFixedSizeImage
import app.typography.defaultTypography
import app.typography.textStyle12Line14Spacing001Weight1
import app.typography.textStyle14Line19Weight1
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.ui.components.drawGradientText
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.OrderProduct

@Composable
fun Content(itemData: OrderProduct, onItemClick: (Int?) -> Unit) {

    // An item with bookId 1001 is not clickable and shows no price
    fun onRowClick() {
        if (itemData.bookId == null || itemData.bookId == 1001) {
        } else {
            onItemClick(itemData.bookId)
        }
    }

    // IntrinsicSize.Max makes the row as tall as its tallest child, normally the 130-high image.
    // That gives the inner column's fillMaxHeight a bounded height to fill instead of unbounded
    // space.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .clickable {
                onRowClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        showFixedSizeImage(
            url = itemData.image,
            resId = R.drawable.ic_default_book_image,
            width = 94,
            height = 130,
        )
        // fillMaxHeight with SpaceBetween splits this column into a top group (name, author) and a
        // bottom price and quantity row. Without the parent's intrinsic height, the bottom row
        // would not be pinned to the image's lower edge.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 10.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                // Name and author are each left out when null rather than drawn as empty lines.
                // The name may wrap to two lines and the author is cut to one, both ending in an
                // ellipsis.
                itemData.name?.let {
                    Text(
                        text = it,
                        color = BaseChGTheme.colorScheme.base1000,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                    )
                }
                itemData.author?.let {
                    Text(
                        text = it,
                        color = BaseChGTheme.colorScheme.base500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                    )
                }
            }
            // SpaceBetween places the price block at the start and the quantity at the end. When
            // the 1001 check skips the price block, the quantity is the only child and moves to
            // the start of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                if (itemData.bookId != 1001) {
                    Column(horizontalAlignment = Alignment.Start) {
                        // The extra drawGradientText line with the red500 highlight appears only
                        // when totalSumWoDiscount differs from totalSum. For 500 and 450 both
                        // prices are shown; for 450 and 450 only totalSum is.
                        if (itemData.totalSumWoDiscount != itemData.totalSum) {
                            drawGradientText(
                                text = itemData.totalSumWoDiscount.formatPrice(),
                                color = BaseChGTheme.colorScheme.base500,
                                textStyle = defaultTypography.textStyle12Line14Spacing001Weight1(),
                                highlight = BaseChGTheme.colorScheme.red500
                            )
                        }
                        Text(
                            text = itemData.totalSum.formatPrice(),
                            color = BaseChGTheme.colorScheme.base1000,
                            style = defaultTypography.textStyle14Line19Weight1()
                        )
                    }
                }
                // A null quantity is passed to the ordered_quantity format as 0, so this text is
                // drawn for every item, including the 1001 one.
                Text(
                    text = stringResource(
                        R.string.ordered_quantity,
                        itemData.quantity ?: 0
                    ),
                    modifier = Modifier.align(Alignment.Bottom),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.textStyle14Line19Weight1()
                )
            }
        }
    }
}
