/*
 * Builds skeleton placeholders for the special offers tab out of rounded boxes, each clipped to
 * its shape and then given shimmerEffect in the theme's base100 color. Most of the shapes are
 * lambdas with a LazyItemScope receiver, so they can be passed as lazy list item content.
 * specialOffersScreen has no receiver and only calls LoadingPlaceholder. The object has no fields
 * beyond these lambdas and holds no state.
 */
package app.dashboard.specialoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.compose.shimmerEffect
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object SpecialOffersComposables {

    /**
     * Draws one offer card skeleton: an image block, a row with a round marker and two short bars,
     * a title bar, a subtitle bar, and a trailing gap. The Int parameter makes it fit items(count)
     * content in a lazy list, and every index draws the same skeleton.
     */
    val specialOfferItems: @Composable LazyItemScope.(Int) -> Unit =
        {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Image height is proportional to the screen width
                val imageHeight =
                    ((LocalConfiguration.current.screenWidthDp - 32) * 0.57).toInt().dp

                // On a 360 dp wide screen the height is (360 − 32) × 0.57 = 186.96, and toInt
                // truncates it to 186 dp. Reading LocalConfiguration makes the height recompose
                // when the screen width changes. Clip comes before shimmerEffect so the effect is
                // confined to the 8 dp rounded corners.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageHeight)
                        .clip(RoundedCornerShape(8.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 16 dp square with an 8 dp corner radius is a full circle, because the
                    // radius is half the side.
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .shimmerEffect(BaseChGTheme.colorScheme.base100)
                    )
                    // A 100 dp radius is larger than half of the 10 dp height, so Compose clamps
                    // it and each bar becomes a pill.
                    repeat(2) {
                        Box(
                            modifier = Modifier
                                .width(54.dp)
                                .height(10.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .shimmerEffect(BaseChGTheme.colorScheme.base100)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(14.dp))
                // The width is fixed at 280 dp, so unlike the image block it does not scale with
                // the screen.
                Box(
                    modifier = Modifier
                        .width(280.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .height(14.dp)
                        .clip(RoundedCornerShape(100.dp))
                        .shimmerEffect(BaseChGTheme.colorScheme.base100)
                )
                // This trailing gap is part of the item, so consecutive cards are 34 dp apart
                // without extra spacer items.
                Spacer(modifier = Modifier.height(34.dp))
            }
        }

    /**
     * Three 88 dp pills with 8 dp gaps take 3 × 88 + 2 × 8 = 280 dp in total.
     */
    val placeholderRowItem: @Composable LazyItemScope.() -> Unit =
        {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .width(88.dp)
                            .height(24.dp)
                            .clip(RoundedCornerShape(100.dp))
                            .shimmerEffect(BaseChGTheme.colorScheme.base100)
                    )
                }
            }
        }

    val spacerItem18: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(18.dp))
    }

    val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }

    /**
     * It has no LazyItemScope receiver, so it can be used outside a lazy list.
     */
    val specialOffersScreen: @Composable () -> Unit = {
        LoadingPlaceholder()
    }
}
