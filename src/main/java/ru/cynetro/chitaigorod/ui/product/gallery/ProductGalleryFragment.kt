/*
 * Shows a product's images full-screen in a Compose-based fragment, with a swipeable pager of
 * large images above a row of thumbnails and a top bar for going back and sharing. The image list
 * comes from the navigation arguments held in viewModel. One PagerState, created in renderContent,
 * is passed down so that the title counter, the share link, the thumbnail highlight and thumbnail
 * taps all follow the same current page. Each image is loaded by Glide into a Compose state holder
 * through BitmapTarget, and setting that state redraws the image once the bitmap arrives.
 */
package ru.cynetro.chitaigorod.ui.product.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import gallery.ProductGalleryFragmentArgs
import kotlinx.coroutines.launch
import ru.cynetro.chitaigorod.ChitaiGorodApplication
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme
import ru.chitaigorod.mobile.R
import app.typography.appTypography
import app.typography.title

class ProductGalleryFragment : BaseComposableFragment() {

    /**
     * Navigation arguments of the gallery screen, read through navArgs; images holds the image
     * paths in display order and is converted with toList wherever it is indexed or counted.
     */
    private val viewModel: ProductGalleryFragmentArgs by navArgs()

    /**
     * Builds an ACTION_SEND intent that carries the text as a plain-text extra, then opens the
     * system chooser titled with the product_sharing string so the user picks the receiving app.
     */
    private fun shareText(text: String) {
        val sendText = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(sendText, getString(R.string.product_sharing)))
    }

    /**
     * Loads one image and draws it only after the bitmap is ready. The modifier is applied to the
     * Image itself, so in the selected case the bordered Box wraps the already sized image and
     * adds 4 dp of padding inside a 1.5 dp brand-blue border.
     */
    @Composable
    private fun LoadLargeImage(
        url: String,
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
    ) {
        // Remembered per call site, so a loaded bitmap survives recomposition; BitmapTarget writes
        // into it, and that write triggers the recomposition that draws the image.
        val bitmap = remember { mutableStateOf<Bitmap?>(null) }
        // Paths without an "http" prefix are resolved by the application
        val urlModified =
            if (url.startsWith("http")) url
            else (LocalContext.current.applicationContext as ChitaiGorodApplication).buildImageUrl(url, 0, 0)
        // Glide hands the decoded bitmap to BitmapTarget instead of to a view, because Compose has
        // no ImageView for Glide to load into.
        Glide.with(LocalContext.current)
            .asBitmap()
            .load(urlModified)
            .into(BitmapTarget(bitmap))

        // Null means the load has not finished yet, so the whole block is skipped and nothing is
        // drawn in this slot.
        bitmap.value?.let { b ->
            if (isSelected) {
                val color = BaseChGTheme.colorScheme.brandBlue500
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .border(1.5.dp, color, RoundedCornerShape(4.dp))
                        .padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        modifier = modifier,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        bitmap = b.asImageBitmap(),
                        contentDescription = null,
                    )
                }
            } else {
                Image(
                    modifier = modifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    bitmap = b.asImageBitmap(),
                    contentDescription = null,
                )
            }
        }
    }

    /**
     * Glide target that bridges into Compose state; its only effect is to publish a ready bitmap
     * into the given MutableState.
     */
    class BitmapTarget(private val target: MutableState<Bitmap?>) : CustomTarget<Bitmap>() {
        /**
         * The bitmap is held only in the state, so there is nothing to release here, and clearing
         * the request leaves the last bitmap in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            target.value = resource
        }
    }

    @Composable
    override fun renderContent() {
        // The page count equals the number of image paths in the navigation arguments.
        val pagerState = rememberPagerState { viewModel.images.toList().size }
        // The share link is rebuilt for the image at the current page and always goes through
        // buildImageUrl, even for paths that already start with "http", unlike in LoadLargeImage.
        // The title receives currentPage + 1 and the image count, so zero-based page 2 of five
        // images passes 3 and 5. The back button pops the navigation back stack.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
            topBar = {
                val shareUrl = (LocalContext.current.applicationContext as ChitaiGorodApplication)
                    .buildImageUrl(viewModel.images.toList()[pagerState.currentPage], 0, 0)
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(
                                R.string.product_gallery_title,
                                pagerState.currentPage + 1,
                                viewModel.images.toList().size
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            color = BaseChGTheme.colorScheme.base1000,
                            textAlign = TextAlign.Center,
                            style = appTypography.title,
                        )
                    },
                    backgroundColor = BaseChGTheme.colorScheme.bgFlatBase,
                    contentColor = BaseChGTheme.colorScheme.base1000,
                    elevation = 0.dp,
                    navigationIcon = {
                        IconButton(onClick = { findNavController().popBackStack() }) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { shareText(shareUrl) }) {
                            // Shares the link computed at the top bar's most recent recomposition,
                            // which is the one for the page that is current.
                            Icon(imageVector = Icons.Default.Share, contentDescription = null)
                        }
                    }
                )
            }
        ) {
            ProductGalleryContent(pagerState)
        }
    }

    /**
     * Stacks the pager, which takes all height left over through weight(1f), above a thumbnail row
     * sized to its content. Both parts render through LoadLargeImage from the same urls list, so
     * each path is requested once in the pager and once at 76 dp in the row.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ProductGalleryContent(pagerState: PagerState) {
        val urls = viewModel.images.toList()
        // animateScrollToPage is a suspend function, so thumbnail clicks launch it in this scope,
        // which is tied to the composable and cancels a running animation when the content leaves
        // composition.
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 16 dp side padding and page spacing let neighbouring pages show at the edges;
            // idx runs from 0 to the page count minus one.
            HorizontalPager(
                modifier = Modifier.weight(1f),
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                pageSpacing = 16.dp,
                verticalAlignment = Alignment.CenterVertically,
            ) { idx ->
                LoadLargeImage(urls[idx])
            }
            LazyRow(
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isSelected is compared with currentPage on each recomposition, so the highlight
                // moves whenever the pager's current page changes, whether through a swipe or
                // through a tapped scroll.
                items(urls.size) { idx ->
                    // Tapping a thumbnail scrolls the pager to that page
                    LoadLargeImage(
                        urls[idx],
                        Modifier
                            .size(76.dp)
                            .clickable {
                                scope.launch { pagerState.animateScrollToPage(idx) }
                            },
                        isSelected = pagerState.currentPage == idx
                    )
                }
            }
        }
    }
}
