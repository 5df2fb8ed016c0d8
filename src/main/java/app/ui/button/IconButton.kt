/*
 * Draws a flat, fixed 42 dp tall button whose only content is an icon image on the theme's button
 * background color. Every elevation state is set to 0 dp, so no shadow appears when the button is
 * pressed, focused, hovered or disabled. The caller supplies the click handler and picks the
 * filled or standard drawable through isIconFilled.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun IconButton(
  modifier: Modifier = Modifier,
  isIconFilled: Boolean,
  onClick: () -> Unit,
) {
  // The fixed height is appended after the caller's modifier, so it applies on top of whatever the
  // caller passes in.
  val buttonModifier = modifier.height(42.dp)

  val containerColor = BaseChGTheme.colorScheme.semanticButtonsSBPBg

  Button(
    onClick = onClick,
    modifier = buttonModifier,
    colors = ButtonDefaults.buttonColors(
      backgroundColor = containerColor
    ),
    elevation = ButtonDefaults.elevation(
      defaultElevation = 0.dp,
      pressedElevation = 0.dp,
      focusedElevation = 0.dp,
      disabledElevation = 0.dp,
      hoveredElevation = 0.dp
    )
  ) {
    Image(
      painter = painterResource(id = if (isIconFilled) R.drawable.ic_hood_sberpay_icon_filled else R.drawable.ic_hood_sberpay_icon_standard),
      contentDescription = null,
      modifier = Modifier.padding(
        horizontal = 16.dp,
        vertical = 2.dp
      )
    )
  }
}
