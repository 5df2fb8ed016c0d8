/*
 * Draws a flat, full-width button at least 48 dp tall that shows either a progress spinner or a
 * row with the label text followed by an icon. The loading and enabled flags are independent:
 * while loading, the spinner shows but onClick still fires unless enabled is false. The disabled
 * look is built in two places: the container color at 0.7 alpha through ButtonDefaults, and the
 * text and icon alpha set to 0.7 inside the content.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * A button that handles loading state.
 * @param isIconFilled icon outline type (standard or filled)
 * @param onClick event on click
 * @param modifier modifier
 * @param isLoading state of progress bar inside button
 * @param enabled button clickable state
 * @param text string to display in button
 * @param contentPadding padding of the content inside the button
 */
@Composable
fun LabeledButton(
  isIconFilled: Boolean,
  modifier: Modifier = Modifier,
  isLoading: Boolean = false,
  enabled: Boolean = true,
  text: String = stringResource(id = R.string.button),
  contentPadding: PaddingValues = PaddingValues(horizontal = 32.dp),
  onClick: () -> Unit,
) {
  // fillMaxWidth comes after the caller's modifier, so a width the caller sets still bounds it.
  // defaultMinSize lets content taller than 48 dp make the button grow.
  val buttonModifier = modifier
    .fillMaxWidth()
    .defaultMinSize(minHeight = 48.dp)

  val enabledContainerColor = BaseChGTheme.colorScheme.semanticButtonsSBPBg
  // This reuses the enabled background color at alpha 0.7, so a disabled button looks faded rather
  // than changing hue.
  val disabledContainerColor = BaseChGTheme.colorScheme.semanticButtonsSBPBg.copy(alpha = 0.7f)

  Button(
    onClick = onClick,
    modifier = buttonModifier,
    contentPadding = contentPadding,
    enabled = enabled,
    colors = ButtonDefaults.buttonColors(
      backgroundColor = enabledContainerColor,
      disabledBackgroundColor = disabledContainerColor
    ),
    elevation = ButtonDefaults.elevation(
      defaultElevation = 0.dp,
      pressedElevation = 0.dp,
      focusedElevation = 0.dp,
      disabledElevation = 0.dp,
      hoveredElevation = 0.dp
    )
  ) {
    // Loading replaces the label and icon entirely. The 30 dp spinner fits inside the 48 dp
    // minimum height.
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier.size(30.dp),
        strokeWidth = 3.dp,
        color = BaseChGTheme.colorScheme.semanticButtonsSBPText
      )
    } else {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = text,
          style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
          color = BaseChGTheme.colorScheme.semanticButtonsSBPText.copy(alpha = if (enabled) 1f else 0.7f),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Image(
          painter = painterResource(id = if (isIconFilled) R.drawable.ic_hood_sberpay_filled else R.drawable.ic_hood_sberpay_standard),
          contentDescription = null,
          alpha = if (enabled) 1f else 0.7f
        )
      }
    }
  }
}
