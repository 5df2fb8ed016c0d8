package buttons

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * Full-width brand-coloured button that confirms a choice; the text comes from a string resource.
 */
@Composable
fun ApplyButton(
    modifier: Modifier = Modifier,
    onApply: () -> Unit,
    @StringRes textRes: Int,
) {
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onApply,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = BaseChGTheme.colorScheme.brandBlue500),
    ) {
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(vertical = 6.dp),
            color = BaseChGTheme.colorScheme.base0,
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
        )
    }
}
