package buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Full-width brand-coloured main action of a screen. While loading, a progress ring replaces the
 * label and clicks are ignored.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    text: String,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    PrimaryButton(
        modifier = modifier,
        onClick = { if (!isLoading) onClick() },
        colors = primaryButtonColors(),
        contentPadding = contentPadding,
        enabled = enabled,
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                strokeWidth = 2.dp,
                color = BaseChGTheme.colorScheme.base0,
            )
        } else {
            Text(
                text = text,
                style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
            )
        }
    }
}

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    @StringRes textRes: Int,
    isLoading: Boolean = false,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    PrimaryButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        text = stringResource(textRes),
        isLoading = isLoading,
        contentPadding = contentPadding,
    )
}

/** The same button with the caller's colours and content. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors = primaryButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        contentPadding = contentPadding,
        content = content,
    )
}

@Composable
private fun primaryButtonColors(): ButtonColors = ButtonDefaults.buttonColors(
    backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
    contentColor = BaseChGTheme.colorScheme.base0,
    disabledBackgroundColor = BaseChGTheme.colorScheme.brandBlue500.copy(alpha = 0.4f),
    disabledContentColor = BaseChGTheme.colorScheme.base0,
)
