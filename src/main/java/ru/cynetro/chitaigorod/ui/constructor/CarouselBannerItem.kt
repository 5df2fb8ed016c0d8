/*
 * Draws one banner of a carousel pager as a full-width image, using the banner's adaptive image
 * and a link modifier that the fragment builds from the banner's link data.
 */
package ru.cynetro.chitaigorod.ui.constructor

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image2.showImage
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageBannerCarouselBanners

class CarouselBannerItem(
    private val banners: List<ConstructorPageBannerCarouselBanners>,
    private val state: ConstructorState,
    private val fragment: ConstructorFragment,
) {
    @Composable
    fun renderBanner(scope: PagerScope, index: Int) {
        // index must lie within banners, or this throws IndexOutOfBoundsException.
        val item = banners[index]
        // A null adaptive image id becomes an empty string.
        val imageUrl = state.getFilePath(item.imageAdaptive.orEmpty())
        val modifier1 = Modifier.fillMaxWidth()
            .padding(vertical = 8.dp)

        // The link modifier is added after width and padding. A banner without a link passes a
        // null type and an empty link and page hash.
        showImage(
            modifier = modifier1.then(
                fragment.linkModifier(
                    state = state,
                    type = item.link?.linkType,
                    link = item.link?.link.orEmpty(),
                    pageHash = item.link?.page.orEmpty()
                )
            ),
            url = imageUrl,
            resId = R.drawable.ic_image_placeholder,
            contentScale = ContentScale.FillWidth,
            isImageLoaded = { }
        )
    }
}
