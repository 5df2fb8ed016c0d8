package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import events.EventStream
import extensions.orZero
import indicators.PagerIndicator
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageImageRow
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemLinkType
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageSliderImage
import screens.ConstructorEvent
import typography.getDefaultTypography
import typography.textStyle28Line34Spacing001Weight3

class ConstructorFragment: BaseComposableFragment() {

    private val events = EventStream<ConstructorEvent>()

    @Composable
    fun renderImageRow(
        state: ConstructorState,
        constructorImageRow: ConstructorPageImageRow,
        constructorPageId: String
    ) {
        // Vertical gap before the block, looked up by page id.
        Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))
        // The header and the 20 dp gap after it are drawn only when the header text is non-empty.
        if (constructorImageRow.header?.text.orEmpty().isNotEmpty()) {
            renderTextLink(
                state = state,
                text = constructorImageRow.header?.text.orEmpty(),
                type = constructorImageRow.header?.link?.linkType,
                link = constructorImageRow.header?.link?.link.orEmpty(),
                pageHash = constructorImageRow.header?.link?.page.orEmpty()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Falls back to 10 dp when the column gives no adaptive spacing.
        val columnSpacing = constructorImageRow.column?.spacing?.adaptive ?: 10
        val spacing = columnSpacing.dp
        // Subtracts 16 dp on each side to match the horizontal padding given to FlowLayout below.
        val itemWidth = LocalConfiguration.current.screenWidthDp.dp - 32.dp
        val minWidth = constructorImageRow.column?.minWidth.orZero().dp

        // Calculate max items per row based on available width and min width
        val maxItemsInRow = kotlin.math.floor(
            itemWidth / (minWidth + (constructorImageRow.column?.spacing?.adaptive.orZero()).dp)
        )
            .toInt()
            .run {
                val itemsCount = constructorImageRow.rows.orEmpty().size
                when {
                    // Zero happens when even one item plus its spacing is wider than the screen,
                    // so at least one item per row is kept.
                    this == 0 -> 1
                    // Capped at the item count so that a short list spreads across the row instead
                    // of leaving empty columns.
                    this >= itemsCount -> itemsCount
                    else -> this
                }
            }

        // Splits what is left after the gaps between items. With 2 per row: (328 - 10) / 2 = 159
        // dp each.
        val actualItemWidth = (itemWidth - spacing * (maxItemsInRow - 1)) / maxItemsInRow

        FlowLayout(
            modifier = Modifier.padding(horizontal = 16.dp),
            maxItemsInRow = maxItemsInRow,
            horizontalSpacing = actualItemWidth,
            itemCount = constructorImageRow.rows.orEmpty().size,
            verticalSpacing = spacing,
            horizontalAlignment = alignmentOf(constructorImageRow.column?.align)
        ) { index ->
            ImageRowItem(
                state = state,
                constructorImageRow = constructorImageRow,
                index = index
            )
        }
    }

    @Composable
    fun renderTextLink(
        modifier: Modifier = Modifier,
        state: ConstructorState,
        text: String,
        type: ConstructorPageItemLinkType?,
        link: String,
        pageHash: String,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .then(
                    linkModifier(
                        state = state,
                        type = type,
                        link = link,
                        pageHash = pageHash
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = BaseChGTheme.colorScheme.base1000,
                style = getDefaultTypography().textStyle28Line34Spacing001Weight3()
            )
            // The arrow is shown only when there is a link or a page to open.
            if (link.isNotEmpty() || pageHash.isNotEmpty()) {
                Spacer(modifier = Modifier.width(20.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 14.dp),
                    tint = BaseChGTheme.colorScheme.brandBlue500
                )
            }
        }
    }

    @Composable
    fun renderImageSlider(
        state: ConstructorState,
        constructorImageSlider: ConstructorPageSliderImage,
        constructorPageId: String,
    ) {
        // The whole slider, including its top gap and header, is skipped when rows is null.
        constructorImageSlider.rows?.let { images ->

            Spacer(modifier = Modifier.height(state.getBlockHeight(constructorPageId)))

            if (constructorImageSlider.header?.text.orEmpty().isNotEmpty()) {
                renderTextLink(
                    state = state,
                    text = constructorImageSlider.header?.text.orEmpty(),
                    type = constructorImageSlider.header?.link?.linkType,
                    link = constructorImageSlider.header?.link?.link.orEmpty(),
                    pageHash = constructorImageSlider.header?.link?.page.orEmpty()
                )
                Spacer(modifier = Modifier.height(20.dp))
            }

            // pageCount is a lambda, so the pager reads the current count again instead of fixing
            // it at creation.
            val pagerState =
                rememberPagerState(initialPage = 0, pageCount = { countImages(images) })

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.animateContentSize(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.CenterVertically,
                pageContent = { page ->
                    SliderImageItem(
                        state,
                        images,
                        constructorImageSlider,
                        page
                    )
                }
            )

            Spacer(modifier = Modifier.height(28.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Shares pagerState with the pager, so the indicator follows swipes.
                PagerIndicator(
                    pagesCount = images.size,
                    pagerState = pagerState
                )
            }
        }
    }

    companion object
}
