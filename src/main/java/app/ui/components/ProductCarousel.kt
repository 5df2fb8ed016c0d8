package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

/**
 * A titled shelf of product cards in one scrolling row. The header's "all" link and, with
 * showLastBlock, a last "all" tile open the whole list; a personal recommendation shelf has an
 * info icon after its title. Product clicks carry the card's position in the row.
 */
@Composable
fun ProductCarousel(
    context: Context,
    products: List<ProductStateful>,
    headerTitleText: String,
    isAuthorized: Boolean,
    showLastBlock: Boolean,
    useVerboseCategoryTitle: Boolean,
    isPersonalRecommendation: Boolean,
    headerTextStyle: TextStyle,
    onShowAllProductsClick: () -> Unit,
    onProductAction: (ProductAction) -> Unit,
    onProductBookmarkAction: (ProductState) -> Unit,
    onProductClick: (ProductStateful, Int) -> Unit,
    onPersonalRecommendInfoListener: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = headerTitleText,
                style = headerTextStyle,
                color = BaseChGTheme.colorScheme.base1000,
            )
            if (isPersonalRecommendation) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    tint = BaseChGTheme.colorScheme.base500,
                    modifier = Modifier.padding(start = 4.dp).clickable { onPersonalRecommendInfoListener() },
                )
            }
            Box(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.text_show_all_buttons),
                color = BaseChGTheme.colorScheme.brandBlue500,
                modifier = Modifier.clickable { onShowAllProductsClick() },
            )
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            itemsIndexed(products) { position, product ->
                ProductCard(
                    context = context,
                    width = 160,
                    item = product,
                    isRatingEnabled = true,
                    onProductActionClickListener = onProductAction,
                    onProductBookmarksClickListener = onProductBookmarkAction,
                    onProductClickListener = { onProductClick(it, position) },
                )
            }
            if (showLastBlock && products.isNotEmpty()) {
                item {
                    Box(
                        modifier = Modifier.width(160.dp).height(346.dp).clickable { onShowAllProductsClick() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.text_show_all_buttons),
                            color = BaseChGTheme.colorScheme.brandBlue500,
                        )
                    }
                }
            }
        }
    }
}
