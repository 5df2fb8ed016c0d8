/*
 * Shows a horizontally paged row of promo banners and scales the pages beside the centred one down
 * as they move away from it. It reports each banner that becomes the current page and, when there
 * are at least two banners, advances one page on a timer. One pager state drives the visibility
 * effect, the per-page scaling and the auto-scroll effect. A second composable draws three shimmer
 * placeholders with the same size, spacing and scaling, starting on the middle page.
 */
package app.dashboard.banners

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.image2.showFallbackImage
import app.ui.compose.shimmerEffect
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.cynetro.chitaigorod.data.remote.response.DashboardPromoBannersData

/**
 * onBannerClick gets the banner and its page index, but only for banners whose link is non-null.
 * onBannerVisible gets the banner that became current and its index.
 */
@Composable
fun BannerCarouselInfinite(
    autoScrollSeconds: Long,
    banners: List<DashboardPromoBannersData>,
    modifier: Modifier = Modifier,
    onBannerClick: (DashboardPromoBannersData, Int) -> Unit,
    onBannerVisible: (DashboardPromoBannersData, Int) -> Unit,
) {
    // The page count equals the banner count, so an empty list gives a pager with no pages.
    val pagerState = rememberPagerState(pageCount = { banners.count() })
    // The long-lived effect below reads this state, so it sees the latest list without restarting
    // when banners changes.
    val currentBanners by rememberUpdatedState(banners)
    // snapshotFlow emits only when currentPage or the banner list changes, starting with the
    // initial page, so each banner is reported once per arrival.
    LaunchedEffect(pagerState) {
        // getOrNull skips the callback if the list has shrunk below the current page index.
        snapshotFlow { pagerState.currentPage to currentBanners }
            .collect { (visibleIndex, visibleBanners) ->
                visibleBanners.getOrNull(visibleIndex)?.let { onBannerVisible(it, visibleIndex) }
            }
    }
    HorizontalPager(
        modifier = modifier
            .animateContentSize()
            .background(color = BaseChGTheme.colorScheme.bgElevatedBase),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) { page ->
        val bannerData = banners[page]
        // This is the page's distance from the current scroll position, measured in pages. For
        // example, currentPage 2, page 3 and fraction 0.25 give |2 - 3 + 0.25| = 0.75.
        val currentPageOffset =
            abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(8.dp))
                .graphicsLayer {
                    // The width goes from 1 at the centre down to 0.8 at one page away or more. An
                    // offset of 0.75 gives 0.8 + 0.2 * 0.25 = 0.85.
                    scaleX = lerp(
                        start = 0.8f,
                        stop = 1f,
                        fraction = 1f - currentPageOffset.coerceIn(0f, 1f)
                    )
                    // The fraction here is not clamped, so the height keeps shrinking past one
                    // page. Offset 0.75 gives 0.925, and offset 2 gives 0.8.
                    scaleY = lerp(
                        start = 1f,
                        stop = 0.9f,
                        fraction = currentPageOffset
                    )
                },
        ) {
            showFallbackImage(
                url = bannerData.image,
                modifier = Modifier
                    .height(184.dp)
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(8.dp))
                    .clickable(onClick = {
                        if (bannerData.link != null) {
                            // Taps on banners without a link are absorbed and produce no callback.
                            onBannerClick(bannerData, page)
                        }
                    }),
                resId = R.drawable.banner_placeholder,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                aspectRatio = 1.745f,
                isImageLoaded = {}
            )
        }
    }
    // Auto-scroll and drag tracking are set up only when there are two or more banners.
    if (banners.count() > 1) {
        val isDraggedState = pagerState.interactionSource.collectIsDraggedAsState()
        // Scrolls to the next banner periodically while the user is not dragging the pager.
        LaunchedEffect(isDraggedState, autoScrollSeconds, pagerState) {
            // collectLatest cancels the running timer loop as soon as dragging starts. After
            // release, the wait starts again from the full delay.
            snapshotFlow { isDraggedState.value }.collectLatest { isDragged ->
                if (isDragged) return@collectLatest
                while (true) {
                    // The wait restarts after each scroll. autoScrollSeconds = 5 waits 5000 ms
                    // between pages.
                    delay(TimeUnit.SECONDS.toMillis(autoScrollSeconds))
                    // An exception thrown by the scroll is caught, so the loop keeps going.
                    runCatching {
                        // The index wraps to the first page. With 4 pages, page 3 gives (3 + 1) %
                        // 4 = 0.
                        val nextPosition =
                            (pagerState.currentPage + 1) % pagerState.pageCount
                        pagerState.animateScrollToPage(page = nextPosition)
                    }
                }
            }
        }
    }
}

@Composable
fun BannerCarouselInfiniteShimmerLoader(
    modifier: Modifier = Modifier,
) {
    // Three fixed placeholder pages.
    val pagerState = rememberPagerState(pageCount = { 3 })
    LaunchedEffect(pagerState) {
        // Starting on the middle page leaves a scaled placeholder visible on each side.
        pagerState.scrollToPage(1)
    }
    HorizontalPager(
        modifier = modifier.background(color = BaseChGTheme.colorScheme.bgElevatedBase),
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp,
        verticalAlignment = Alignment.CenterVertically,
    ) { page ->
        val currentPageOffset =
            abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
        // The height and scaling match the banner pages, so the layout does not jump when real
        // banners replace the loader.
        Box(
            modifier = Modifier
                .height(184.dp)
                .fillMaxWidth()
                .graphicsLayer {
                    scaleX = lerp(
                        start = 0.8f,
                        stop = 1f,
                        fraction = 1f - currentPageOffset.coerceIn(0f, 1f)
                    )
                    scaleY = lerp(
                        start = 1f,
                        stop = 0.9f,
                        fraction = currentPageOffset
                    )
                }
                .clip(shape = RoundedCornerShape(8.dp))
                .shimmerEffect(color = BaseChGTheme.colorScheme.base100),
        )
    }
}
