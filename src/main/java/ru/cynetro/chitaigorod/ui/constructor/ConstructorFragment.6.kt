package ru.cynetro.chitaigorod.ui.constructor

import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.animation.crossfade.CrossFadePlugin
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import app.ui.components.HtmlText
import components.PagerIndicator
import errors.ErrorContent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.product.dialog.ProductActionNavigator
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.LoadableResult
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarousel
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageHeader
import ru.cynetro.chitaigorod.data.remote.error.ApiErrorDetail
import ru.cynetro.chitaigorod.data.remote.error.ApiException
import ru.cynetro.chitaigorod.data.remote.response.ConstructorPageResult
import ru.cynetro.chitaigorod.data.remote.response.FacetFilterShortInfo
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState
import app.constructor.ConstructorPageViewModel

class ConstructorFragment : BaseComposableFragment() {

    private val events =
        ProductActionNavigator<ConstructorPageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(sharedViewModel) {
            // loadPage runs in onCreate, so the page is requested once per fragment instance and
            // not again when only the view is recreated. A missing hash is sent as an empty
            // string.
            viewModel.loadPage(pageId, pageHash ?: "")
        }
        viewModel.observeCartDiffs()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Collection is tied to the view lifecycle and runs only while STARTED. It is cancelled on
        // stop and restarted on start, so a destroyed view is never driven.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect(viewModel)
            }
        }
        observe(viewModel.eventStream) { handleMessageEvent(it) }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderScreen(
        state: ConstructorState,
        onSortClick: () -> Unit,
        onFiltersClick: (List<String>) -> Unit,
        onProductActionClick: (ProductAction) -> Unit,
        onProductBookmarkClick: (ProductState) -> Unit,
        onProductClick: (ProductStateful, String, Int, Int) -> Unit,
        onRemoveFilterClick: (FacetFilterShortInfo) -> Unit,
        onClearFiltersClick: () -> Unit
    ) {
        // When any showcase exists, renderContent draws the screen instead of the blocks. The
        // return keeps the two layouts from being drawn together.
        if (state.hasAnyShowcase()) {
            return renderContent(
                state = state,
                onSortClick = onSortClick,
                onFiltersClick = onFiltersClick,
                onProductActionClick = onProductActionClick,
                onProductBookmarkClick = onProductBookmarkClick,
                onProductClick = onProductClick,
                onRemoveFilterClick = onRemoveFilterClick,
                onClearFiltersClick = onClearFiltersClick,
            )
        }
        renderBlocks(
            modifier = Modifier,
            state = state,
            onProductActionClick = onProductActionClick,
            onProductBookmarkClick = onProductBookmarkClick,
            onProductClick = onProductClick
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderBannerCarousel(
        state: ConstructorState,
        constructorBannerCarousel: ConstructorPageBannerCarousel,
        constructorPageId: String
    ) {
        val banners = constructorBannerCarousel.banners.orEmpty()
        // With no banners the whole carousel is skipped, including its top spacer and header.
        if (banners.isEmpty()) return
        Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
        constructorBannerCarousel.header?.let { header ->
            renderTextLink(
                state = state,
                text = header.text.orEmpty(),
                type = header.link?.linkType,
                link = header.link?.link.orEmpty(),
                pageHash = header.link?.page.orEmpty()
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        val pagerState = rememberPagerState { bannerCount(banners) }
        HorizontalPager(
            modifier = Modifier.animateContentSize(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSpacing = 8.dp,
            verticalAlignment = Alignment.CenterVertically,
            pageContent = { page ->
                val banner = if (bannerCount(banners) == 1) banners.first()
                else banners[page]
                if (banner.image == null) return@HorizontalPager
                Card(
                    state.theme,
                    banner.parentBlockHash,
                    modifier = Modifier
                ) {
                    // Only banners with a link get the clickable image. A banner without one
                    // leaves its Card empty.
                    banner.link?.let { link ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.78f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(Color.Transparent)
                                .clickable {
                                    viewModel.openFullScreen(
                                        link.linkType,
                                        link.link,
                                        link.page
                                    )
                                },
                            contentAlignment = Alignment.BottomStart
                        ) {
                            GlideImage(
                                imageModel = { banner.image?.url },
                                imageOptions = ImageOptions(
                                    contentScale = ContentScale.Fit,
                                    alignment = Alignment.Center
                                ),
                                component = rememberImageComponent { +CrossFadePlugin(300) },
                                failure = { },
                            )
                        }
                    }
                }
            }
        )
        Spacer(Modifier.height(28.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The indicator is sized from banners.size, while the pager's count comes from
            // bannerCount(banners).
            PagerIndicator(pageCount = banners.size, pagerState = pagerState)
        }
        // A single banner is never auto-scrolled.
        if (banners.size > 1) {
            val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
            // Scrolls the carousel on its own while the user is not dragging it
            LaunchedEffect(key1 = isDragged) {
                // If the carousel is being dragged when the effect starts, no scrolling loop is
                // started.
                if (!isDragged.value) {
                    // Without settings the carousel never scrolls on its own.
                    constructorBannerCarousel.settings?.let {
                        // The product is passed to delay, which counts milliseconds, plus 1000.
                        // With scrollTimeInSeconds 3 and pageSize 2, each wait is 1006 ms.
                        val interval = it.scrollTimeInSeconds * it.pageSize
                        while (true) {
                            delay(interval.toLong() + 1000)
                            // The modulo wraps the last page back to page 0. With 4 pages, page 3
                            // goes to 0.
                            pagerState.animateScrollToPage(
                                page = (pagerState.currentPage + 1) % pagerState.pageCount,
                                animationSpec = tween(500)
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun renderError(
        value: ConstructorState,
        modifier: Modifier = Modifier,
        onRetry: () -> Unit
    ) {
        // The cast is reached only after isFailure is checked. Any other state gets a placeholder
        // ApiException, so ErrorContent always receives a throwable.
        val throwable = if (value.pageResult.isFailure)
            (value.pageResult as LoadableResult.Failure<ConstructorPageResult>).throwable
        else ApiException(ApiErrorDetail("", "0", "", ""), emptyList(), "")
        ErrorContent(
            throwable = throwable,
            context = requireContext(),
            onRetry = onRetry,
            onPermissionResultRetry = ::onLocationPermissionResultRetry,
            modifier = modifier
        )
    }


    companion object

    @Composable
    fun renderHeader(
        constructorHeader: ConstructorPageHeader,
        constructorPageId: String,
        state: ConstructorState,
    ) {
        // A header without text renders nothing, not even its spacer.
        constructorHeader.text?.let {
            Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
            HtmlText(
                text = it,
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                fontSize = constructorHeader.size,
                maxLines = 1,
                isDarkTheme = isDarkTheme(),
                onLinkClick = null
            )
        }
    }

}
