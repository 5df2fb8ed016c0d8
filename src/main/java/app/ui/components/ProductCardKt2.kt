/*
 * Renders a product card in Jetpack Compose: a fixed-size image beside a centered column of title,
 * subtitle, prices and two buttons, then an optional quote and an optional HTML description.
 * productCard takes all data and callbacks from its caller and keeps no state except a remembered
 * interaction source, so every tap is passed outward through a callback. quoteBlock is called only
 * when the quote is non-empty, and it hands link taps from its HtmlView to the onLinkClick it
 * received.
 */
package app.ui.components

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image2.showFixedSizeImage
import app.typography.defaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle20Line24Spacing002Weight3
import product.ui.drawActionButton
import product.ui.drawBookmarkButton
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * A null title or subtitle is shown as an empty string. The context and enabled values are passed
 * only to quoteBlock. The four lambdas receive the card, action and bookmark taps and the quote's
 * link taps.
 */
@Composable
fun productCard(
    modifier: Modifier = Modifier,
    quote: String?,
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    description: String?,
    productItem: ProductStateful,
    enabled: Boolean,
    context: Context,
    backgroundColor: Color,
    animated: Boolean = false,
    onLinkClick: (link: String) -> Unit,
    onProductBookmarksActionClick: (productItem: ProductState) -> Unit,
    onProductActionClick: (productAction: ProductAction) -> Unit,
    onProductClick: (product: ProductStateful) -> Unit,
) {
    // Modifier order matters here. The background is drawn before the padding, so it fills the
    // whole card. The clickable comes after the padding, so only the area inside the 16 dp
    // horizontal and 32 dp vertical insets reacts to a tap. The interaction source is remembered
    // so the same instance is kept across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 32.dp)
            // click without ripple indication
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onProductClick(productItem)
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
            ,
        ) {
            // The image is always 150 by 200, and the placeholder resource is passed along with
            // the URL, which may be null.
            showFixedSizeImage(url = imageUrl, resId = R.drawable.placeholder, width = 150, height = 200)

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A long title is cut to three lines with an ellipsis. The subtitle below is
                // allowed two lines.
                Text(
                    text = title ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = defaultTypography.textStyle20Line24Spacing002Weight3(),
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )

                Spacer(Modifier.height(4.dp))

                Text(
                    text = subtitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3(),
                    color = BaseChGTheme.colorScheme.base1000,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                Spacer(Modifier.height(8.dp))

                // Only the wrapped entity is passed here, while the buttons below get the whole
                // stateful item.
                verticalPrices(
                    product = productItem.entity
                )

                Spacer(Modifier.height(12.dp))

                Row(
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The button grows with its label but is never narrower than 92 dp. Its 32 dp
                    // height matches the 32.dp size given to the bookmark button, so the two line
                    // up.
                    drawActionButton(
                        item = productItem,
                        modifier = Modifier
                            .wrapContentWidth()
                            .widthIn(min = 92.dp)
                            .height(32.dp),
                        contentPadding = PaddingValues(horizontal = 8.dp),
                        onProductActionClickListener = onProductActionClick
                    )

                    Spacer(Modifier.width(4.dp))

                    drawBookmarkButton(
                        productItem,
                        32.dp,
                        onProductBookmarksActionClickListener = onProductBookmarksActionClick
                    )
                }
            }
        }

        // isNullOrEmpty skips both null and "", and the 8 dp spacer is skipped with them. A quote
        // of only spaces is not empty, so it still renders.
        if (!quote.isNullOrEmpty()) {
            Spacer(Modifier.height(8.dp))

            quoteBlock(
                quote,
                context,
                enabled
            ) {
                onLinkClick(it)
            }
        }

        if (!description.isNullOrEmpty()) {
            Spacer(Modifier.height(20.dp))

            // The description uses text size 16f with lightText false. The trailing lambda is
            // empty, so nothing happens when it is invoked.
            HtmlText(
                html = description,
                textSize = 16f,
                lightText = false
            ) {}
        }
    }
}

/**
 * enabled defaults to false, but productCard always passes its own value.
 */
@Composable
fun quoteBlock(
    quote: String,
    context: Context,
    enabled: Boolean = false,
    onLinkClick: (link: String) -> Unit,
) {
    Column {
        // Both dividers have weight 1f, so they split the width left over after the icon equally,
        // which centers the icon. The 16 dp padding on the inner side of each divider leaves a gap
        // around the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Divider(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                thickness = 1.dp,
                color = BaseChGTheme.colorScheme.base300
            )

            // The content description is an empty string.
            Icon(
                painterResource(R.drawable.ic_quote),
                "",
                tint = BaseChGTheme.colorScheme.ultramarine500
            )

            Divider(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                thickness = 1.dp,
                color = BaseChGTheme.colorScheme.base300
            )
        }

        // The width is MATCH_PARENT and the height is WRAP_CONTENT, so the view fills the column's
        // width and is as tall as the quote's content.
        HtmlView(
            Modifier.fillMaxWidth(),
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            quote,
            context,
            enabled,
            onLinkClick
        )

        Spacer(Modifier.height(10.dp))

        // Closes the quote block, 10 dp below the HTML, with the same color and thickness as the
        // dividers at the top.
        Divider(
            thickness = 1.dp,
            color = BaseChGTheme.colorScheme.base300
        )
    }
}
