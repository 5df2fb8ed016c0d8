/*
 * Holds composable lambdas as object fields. One is a shimmering placeholder layout for a single
 * lazy-list item. The others are three previews of ItemListSection that use fixed sample data and
 * no-op callbacks. The placeholder stacks an image-sized block over two text-sized bars, and each
 * piece is clipped to a rounded shape and painted with shimmerEffect in the theme's base100
 * colour.
 */
package ui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.dashboard.DashboardItem
import app.ui.compose.shimmerEffect
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object ComposableSingletons
{
    // The lazy list passes in an item index, but the lambda ignores it, so every placeholder item
    // looks the same.
    val items: @Composable LazyItemScope.(Int) -> Unit =
        { index: Int ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The width is the screen width minus 44 dp, and the height is 0.57 of that width,
                // truncated to an integer. For example, a 360 dp screen gives a block of 316 dp by
                // 180 dp (316 × 0.57 = 180.12).
                Box(
                    modifier = Modifier
                        .width(
                            (LocalConfiguration.current.screenWidthDp - 44).dp
                        )
                        .height(((LocalConfiguration.current.screenWidthDp - 44) * 0.57).toInt().dp)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                Spacer(modifier = Modifier.height(14.dp))
                Box(
                    Modifier
                        .height(20.dp)
                        .width(280.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The 100 dp corner radius is more than half of the 14 dp height, so this shorter
                // bar comes out with fully rounded ends.
                Box(
                    Modifier
                        .height(14.dp)
                        .width(140.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                Spacer(modifier = Modifier.height(2.dp))

            }

        }

    // Two sample items whose third field is null, shown with singleLine = false.
    val bookPreview: @Composable () -> Unit =
        {  ItemListSection(
            title = "Читай-журнал",
            items = listOf(DashboardItem(1,"title", null,"desc"), DashboardItem(2,"title2", null,"desc2")),
            singleLine = false,
            onClickItem = { _, _ -> },
            onAddToFavorites = { }
        )
        }

    // Uses a longer title with singleLine = true and the same two sample items.
    val bookPreviewMulti: @Composable () -> Unit =
        {  ItemListSection(
            title = "Читай-журнал читай-читай читай-читай в две строки",
            items = listOf(DashboardItem(1,"title", null,"desc"), DashboardItem(2,"title2", null,"desc2")),
            singleLine = true,
            onClickItem = { _, _ -> },
            onAddToFavorites = { }
        )
        }

    val emptyPreview: @Composable () -> Unit =
        {  ItemListSectionPreview()
        }
}
