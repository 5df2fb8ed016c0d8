/*
 * Wraps drawTextButton with fixed colours and a fixed text style, so callers pick only the
 * modifier, click action, text and padding.
 */
package product.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle16Line21SpacingNeg001Weight1
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * text is an Int that is passed unchanged to drawTextButton. The default padding is 16 dp left and
 * right and 8 dp top and bottom.
 */
@Composable
fun drawClickableButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: Int,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = 8.dp
    )
) {
    drawTextButton(
        modifier = modifier,
        onClick = onClick,
        text = text,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
            contentColor = BaseChGTheme.colorScheme.base0
        ),
        contentPadding = contentPadding,
        textStyle = defaultTypography.textStyle16Line21SpacingNeg001Weight1()
    )
}
