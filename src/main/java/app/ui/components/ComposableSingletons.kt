/*
 * Holds prebuilt composable lambdas as object properties, so every caller reuses one instance
 * instead of creating a new lambda on each composition. The LazyItemScope lambdas serve as
 * lazy-list item content, and each fills the item's whole size with either BrandDivider or
 * BrandBar.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {

    val firstItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandDivider(
            modifier = Modifier
                .fillMaxSize()
        )
    }

    val secondItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandDivider(
            modifier = Modifier
                .fillMaxSize()
        )
    }

    val thirdItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandBar(
            modifier = Modifier
                .fillMaxSize()
        )
    }

    /**
     * Empty content: invoking it emits nothing.
     */
    val bodyLambda: @Composable () -> Unit = {
    }

    val fourthItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandDivider(
            modifier = Modifier
                .fillMaxSize()
        )
    }

    val fifthItemLambda: @Composable LazyItemScope.() -> Unit = {
        BrandBar(
            modifier = Modifier
                .fillMaxSize()
        )
    }

}
