/*
 * Skeleton placeholders kept as internal composable lambdas: a 152-wide product card for lazy list
 * items, and a carousel skeleton with and without padding.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSamples {
  /**
   * The Int item index is ignored, so every item renders the same placeholder.
   */
  val itemsContent: @Composable LazyItemScope.(Int) -> Unit = {
    ProductCardPlaceholder(
        width = 152
    )
  }

  val divider: @Composable () -> Unit = {
    ProductCarouselSkeleton()
  }

  val paddedDivider: @Composable () -> Unit = {
    ProductCarouselSkeleton(padded = true)
  }
}
