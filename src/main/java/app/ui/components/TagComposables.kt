/*
 * A clickable tag chip with rounded 4dp corners, a background fill and padded, centered text. Its
 * colours default to the ultramarine 100/500 pair.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun TagChip(
    modifier: Modifier = Modifier,
    tagText: String,
    backgroundColor: Color = BaseChGTheme.colorScheme.ultramarine100,
    textColor: Color = BaseChGTheme.colorScheme.ultramarine500,
    onTagClick: () -> Unit
) {
  // Modifier order matters here. Because clickable comes before clip, the ripple is not cut to the
  // rounded shape. The background is drawn after clip, so it is rounded. Padding comes last, so
  // the background also covers the padded area.
  Box(
      modifier = modifier
          .clickable(onClick = onTagClick)
          .clip(RoundedCornerShape(4.dp))
          .background(backgroundColor)
          .padding(horizontal = 10.dp, vertical = 4.dp),
      contentAlignment = Alignment.Center
  ) {
    Text(
        text = tagText,
        color = textColor,
        style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
    )
  }
}
