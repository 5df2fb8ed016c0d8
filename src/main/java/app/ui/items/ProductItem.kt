/*
 * Renders one catalogue product as a clickable row: a 51×64 image, a weighted text area with title
 * and authors, and a price column on the right. A click calls onItemClick with product.id and the
 * title, substituting an empty string for a null title. The price column shows product.normalPrice
 * through drawGradientText only when isDiscount() returns true. It always shows the formatted
 * getPriorityPrice() below that.
 */
package app.ui.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extensions.formatPrice
import app.image2.showFixedSizeImage
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import app.typography.textStyle14Line19Weight1
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.ui.components.drawGradientText
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.Product

@Composable
fun Content(product: Product, onItemClick: (Int?, title: String) -> Unit) {

    // Unlike the order item, no id is filtered out here: a null id is passed through unchanged,
    // and only the title gets a default.
    fun onCardClick() {
        onItemClick(product.id, product.title ?: "")
    }

    // Because padding comes after clickable, the 8 dp vertical padding lies inside the tappable
    // area. CenterVertically centres the image, text and prices against each other.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .clickable { onCardClick() }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        showFixedSizeImage(
            url = product.image,
            resId = R.drawable.ic_default_book_image,
            width = 51,
            height = 64,
        )
        // weight(1f) gives the text area only the width left after the image and the price column
        // are measured. A long title therefore ellipsizes instead of pushing the prices off
        // screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                product.title?.let {
                    Text(
                        text = it,
                        color = BaseChGTheme.colorScheme.base1000,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                    )
                }
                // A null or empty authors string is skipped, but a whitespace-only one is still
                // shown. The elvis on the next line only satisfies the property's nullable type.
                if (!product.authorsListString.isNullOrEmpty()) {
                    Text(
                        text = product.authorsListString ?: "",
                        modifier = Modifier.padding(top = 4.dp),
                        color = BaseChGTheme.colorScheme.base500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
                    )
                }
            }
        }
        // The 12 dp start padding keeps the prices off the text area. Horizontal centring lines
        // the optional normal price and the current price up on their centres.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (product.isDiscount()) {
                drawGradientText(
                    text = product.normalPrice.formatPrice(),
                    color = BaseChGTheme.colorScheme.base500,
                    textStyle = defaultTypography.textStyle13Line18SpacingNeg001Weight4(),
                    highlight = BaseChGTheme.colorScheme.red500
                )
            }
            Text(
                text = product.getPriorityPrice().formatPrice(),
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle14Line19Weight1()
            )
        }
    }
}
