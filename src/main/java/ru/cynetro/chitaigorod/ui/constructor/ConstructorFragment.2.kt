package ru.cynetro.chitaigorod.ui.constructor

import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.BrandColor
import components.HtmlView
import app.deeplink.OpenType
import extensions.hideKeyboard
import navigation.NavigationHelper
import ru.cynetro.chitaigorod.composeui.base.BaseComposableFragment
import ru.cynetro.chitaigorod.data.model.ProductStateful
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageItemHeader
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageShelfOfProductId
import ru.cynetro.chitaigorod.data.model.constructor.ConstructorPageVideo
import ru.cynetro.chitaigorod.data.model.constructor.VideoBlockPlatform
import ru.cynetro.chitaigorod.ui.main.MainActivity
import ru.cynetro.chitaigorod.ui.views.ProductAction
import ru.cynetro.chitaigorod.ui.views.ProductState

class ConstructorFragment : BaseComposableFragment() {

    private fun onShelfHeaderClick(state: ConstructorState, shelf: ConstructorPageShelfOfProductId) {
        // With no header or link, the type is null and both strings are empty.
        // handleConstructorLink still receives the call.
        handleConstructorLink(
            state,
            shelf.header?.link?.linkType,
            shelf.header?.link?.link.orEmpty(),
            shelf.header?.link?.page.orEmpty()
        )
    }

    private fun onShelfProductAction(
        shelfIndex: Int,
        trackingListTitle: String,
        onProductActionClick: (ProductAction) -> Unit,
        action: ProductAction,
    ) {
        if (action is ProductAction.ProductActionItem) {
            // The list position is one-based, so the shelf at index 0 is reported as 1. Only item
            // actions carry a product to tag, and every action is still forwarded.
            action.product.entity.setAnalyticListFields(screenName, null, trackingListTitle, shelfIndex + 1)
        }
        onProductActionClick(action)
    }

    private fun onShelfProductBookmark(
        trackingListTitle: String,
        shelfIndex: Int,
        onProductBookmarkClick: (ProductState) -> Unit,
        productState: ProductState,
    ) {
        // The product is tagged with the same one-based shelf position before the bookmark
        // callback runs.
        productState.product.entity.setAnalyticListFields(screenName, null, trackingListTitle, shelfIndex + 1)
        onProductBookmarkClick(productState)
    }

    private fun onShelfProductClick(
        onProductClick: (ProductStateful, String, index: Int, position: Int) -> Unit,
        trackingListTitle: String,
        shelfIndex: Int,
        stateful: ProductStateful,
        position: Int,
    ) {
        onProductClick(stateful, trackingListTitle, shelfIndex, position)
    }

    @Composable
    private fun showVideoBlock(state: ConstructorState, video: ConstructorPageVideo, constructorPageId: String) {
        val videoData = video.videoId
        // The block draws only for a non-empty id on VK or YouTube. Any other case emits nothing,
        // not even the top spacer.
        if (!videoData.isNullOrEmpty() && (video.platform == VideoBlockPlatform.VKVIDEO || video.platform == VideoBlockPlatform.YOUTUBE)) {
            Spacer(Modifier.height(state.getBlockHeight(constructorPageId)))
            val link = video.header?.text
            // Without header text, neither the link row nor its 20dp spacer is drawn.
            if (link != null) {
                renderTextLink(
                    state = state,
                    text = link,
                    type = video.header?.link?.linkType,
                    link = video.header?.link?.link ?: "",
                    pageHash = video.header?.link?.page ?: ""
                )
                Spacer(Modifier.height(20.dp))
            }

            val html = when (video.platform) {
                VideoBlockPlatform.YOUTUBE -> "<iframe width=\"100%\" height=\"205\" src=\"https://www.youtube.com/embed/${video.videoId}\"></iframe>"

                VideoBlockPlatform.VKVIDEO -> {
                    // The VK id holds the owner id and the video id joined by "_"
                    val data = videoData.split("_")
                    // For "123_456" this gives oid=-123&id=456. An id without "_" puts the whole
                    // id in both parameters.
                    val oId = data.first()
                    val vId = data.last()
                    "<iframe src=\"https://vk.com/video_ext.php?oid=-$oId&id=$vId&hd=2\" width=\"100%\" height=\"205\" allow=\"autoplay; encrypted-media; fullscreen; picture-in-picture;\" frameborder=\"0\" allowfullscreen></iframe>"
                }

                else -> ""
            }

            if (html.isNotEmpty()) {
                HtmlView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    width = ViewGroup.LayoutParams.MATCH_PARENT,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    html = html,
                    requireContext(),
                    isDarkTheme(),
                    onLinkClick = { link ->
                        openUrl(link, OpenType.NEW_INTENT)
                    }
                )
            }
        }
    }

    private fun onLocationPermissionResult(permissions: Map<String, Boolean>) {
        (activity as MainActivity).handleLocationPermissionResult(permissions)
        hideKeyboard()
        val message = getString(2132017995)
        showSnackbar(
            color = BrandColor.BRAND_BLUE,
            message = message,
        )
        // Popping runs last because getString above needs the fragment still attached.
        NavigationHelper.of(this).popBackStack()
    }

    private fun onTagLinkClick(
        state: ConstructorState,
        tagLink: ConstructorPageItemHeader,
    ) {
        // A tag without a link passes a null type and empty strings, the same as a shelf header.
        handleConstructorLink(
            state,
            tagLink.link?.linkType,
            tagLink.link?.link ?: "",
            tagLink.link?.page ?: ""
        )
    }

    private fun ignoreFlag(inner: Boolean) {
    }

    // True while the item keyed "viewBeforeList" is among the visible grid items
    private fun LazyGridState.hasViewBeforeListItem(): Boolean = layoutInfo.visibleItemsInfo.any { it.key == "viewBeforeList" }

    private fun bannerCount(banners: List<*>): Int = banners.size

    companion object
}
