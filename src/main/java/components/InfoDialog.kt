package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.typography.textStyle18Line24Spacing002Weight3
import buttons.PrimaryButton

/**
 * A dialog with a title, a text and two labelled buttons: the main action and, in the caller's
 * colours, the second one. Only the buttons close it; the caller stops composing it from their
 * callbacks.
 */
@Composable
fun InfoDialog(
    title: String,
    titleColor: Color,
    text: String,
    textColor: Color,
    @StringRes primaryBtnTextRes: Int,
    onClickPrimaryBtn: () -> Unit,
    @StringRes secondaryBtnTextRes: Int,
    secondaryBtnColors: ButtonColors,
    onClickSecondaryBtn: () -> Unit,
    backgroundColor: Color,
) {
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .background(color = backgroundColor, shape = RoundedCornerShape(4.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                text = title,
                style = getDefaultTypography().textStyle18Line24Spacing002Weight3().copy(color = titleColor),
            )
            Text(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                text = text,
                style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4().copy(color = textColor),
            )
            val buttonContentPadding = PaddingValues(horizontal = 20.dp, vertical = 11.dp)
            PrimaryButton(
                modifier = Modifier.padding(bottom = 8.dp),
                onClick = onClickPrimaryBtn,
                textRes = primaryBtnTextRes,
                contentPadding = buttonContentPadding,
            )
            PrimaryButton(
                onClick = onClickSecondaryBtn,
                colors = secondaryBtnColors,
                contentPadding = buttonContentPadding,
            ) {
                Text(text = stringResource(secondaryBtnTextRes))
            }
        }
    }
}
