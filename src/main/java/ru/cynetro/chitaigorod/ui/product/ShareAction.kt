/*
 * Renders the share icon only while articleStateFlag equals IsData. On a click it needs
 * productStateful, and if that is null the click does nothing. Otherwise it tracks a "ShareBtn"
 * payload, starts sharing the product entity through the fragment's share helper, and then tracks
 * a URL event for the product id.
 */
package ru.cynetro.chitaigorod.ui.product

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import product.review.ReviewIcons
import app.ui.common.BaseViewModel

internal class ShareAction(
    private val state:
    State<ProductScreenState>,
    private val fragment: ProductFragment
) {

    @Composable
    fun renderShareAction() {
        if (this@ShareAction.state.value.articleStateFlag == BaseViewModel.Companion.LoadState.IsData) {
            IconButton(
                onClick = {
                    val stateful =
                        this@ShareAction.state.value.productStateful
                            ?: return@IconButton
                    this@ShareAction.fragment.analyticsManager.trackPayload(
                        "ShareBtn",
                        null
                    )
                    this@ShareAction.fragment.shareHelper.shareProduct(
                        this@ShareAction.fragment.requireContext(),
                        stateful.entity
                    )
                    this@ShareAction.fragment.analyticsManager.trackUrlEvent(
                        stateful.id,
                        "https://www.bookshop.example${stateful.entity.url
                            ?: ""}"
                    )
                },
                content = ReviewIcons.getShareIcon()
            )
        }
    }
}
