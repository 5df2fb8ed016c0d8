package buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Full-width outlined button for the second action of a screen, in the brand colour.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes textRes: Int,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    OutlinedButton(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp),
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, BaseChGTheme.colorScheme.brandBlue500),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = BaseChGTheme.colorScheme.base0,
            contentColor = BaseChGTheme.colorScheme.brandBlue500,
        ),
        contentPadding = contentPadding,
    ) {
        Text(
            text = stringResource(textRes),
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
        )
    }
}
