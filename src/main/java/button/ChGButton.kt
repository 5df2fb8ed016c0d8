package button

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg024Weight32
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The brand's full-width primary button with its label from a string resource. */
@Composable
fun ChGButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    @StringRes textRes: Int,
) {
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.brandBlue500,
            contentColor = Color.White,
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        contentPadding = contentPadding,
    ) {
        Text(
            text = stringResource(textRes),
            style = getDefaultTypography().textStyle15Line20SpacingNeg024Weight32(),
        )
    }
}
