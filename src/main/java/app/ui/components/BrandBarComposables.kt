/*
 * Two themed loading indicators. BrandBar fills its modifier's area with a background and a
 * default-size spinner centered in it. BrandDivider shows only a small spinner with a 16dp size
 * and a 2dp stroke, and has no background.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun BrandBar(modifier: Modifier = Modifier, alpha: Float = 1.0f) {
  // Alpha changes only the background copy and not the spinner. For example, alpha 0.5f gives a
  // half-transparent backdrop behind a fully opaque brandBlue500 spinner.
  Box(
      modifier = modifier.background(BaseChGTheme.colorScheme.bgFlatBase.copy(alpha = alpha)),
      contentAlignment = Alignment.Center
  ) {
    CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center),
        color = BaseChGTheme.colorScheme.brandBlue500
    )
  }
}

@Composable
fun BrandDivider(modifier: Modifier = Modifier) {
  Box(
      modifier = modifier,
      contentAlignment = Alignment.Center
  ) {
    CircularProgressIndicator(
        modifier = Modifier
            .align(Alignment.Center)
            .size(16.dp),
        color = BaseChGTheme.colorScheme.brandBlue500,
        strokeWidth = 2.dp
    )
  }
}
