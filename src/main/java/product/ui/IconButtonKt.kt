/*
 * Draws a full-width filled button that shows a drawable icon. It builds a ButtonColors set with a
 * brand-blue background and base0 content, then passes it to BaseIconButton together with the
 * caller's click handler, icon, padding, enabled flag and text style.
 */
package product.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
    @DrawableRes iconRes: Int,
    textStyle: TextStyle = defaultTypography.textStyle15Line20SpacingNeg024Weight4(),
) {
    // When the button is disabled, only the background changes, to brand blue at 30% alpha; the
    // content colour stays base0 in both states.
    val colors: ButtonColors =
        androidx.compose.material.ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
            contentColor = BaseChGTheme.colorScheme.base0,
            disabledBackgroundColor = BaseChGTheme.colorScheme.brandBlue500.copy(alpha = 0.3f),
            disabledContentColor = BaseChGTheme.colorScheme.base0,
        )
    // Arguments: modifier, onClick, iconRes, colors, contentPadding, enabled, textStyle, textColor
    BaseIconButton(
        modifier.fillMaxWidth(),
        onClick,
        iconRes,
        colors,
        contentPadding,
        enabled,
        textStyle,
        textStyle.color,
    )
}
