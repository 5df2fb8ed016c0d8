/*
 * Draws a full-width button in brand blue with a minimum height of 48dp. It shows either the given
 * text or, when showIcon is true, a progress spinner in place of the text. Colours, padding and
 * the enabled flag are passed to BaseButton, and the content is supplied as a trailing lambda.
 */
package product.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The contentPadding default reads showIcon, which is declared before it. With the spinner, the
 * height is 30dp plus 10dp top and bottom, giving 50dp. With text, it is the 20dp line height plus
 * 16dp top and bottom, giving 52dp. Both are above the 48dp minimum.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    showIcon: Boolean = false,
    contentPadding: PaddingValues =
        PaddingValues(
            horizontal = 32.dp,
            vertical = if (showIcon) 10.dp else 16.dp,
        ),
) {
    // When the button is disabled, only the background fades to 30% alpha; the content colour
    // stays base0.
    val colors: ButtonColors =
        androidx.compose.material.ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
            contentColor = BaseChGTheme.colorScheme.base0,
            disabledBackgroundColor = BaseChGTheme.colorScheme.brandBlue500.copy(alpha = 0.3f),
            disabledContentColor = BaseChGTheme.colorScheme.base0,
        )
    // Arguments: modifier, onClick, colors, contentPadding, enabled, content
    BaseButton(
        modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp),
        onClick,
        colors,
        contentPadding,
        enabled,
    ) {
        // While showIcon is true, text is still required as a parameter but is not drawn. The
        // spinner is base0, so it contrasts with the brand-blue background.
        if (showIcon) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = BaseChGTheme.colorScheme.base0,
                strokeWidth = 3.dp,
            )
        } else {
            Text(
                text = text,
                style = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
            )
        }
    }
}
