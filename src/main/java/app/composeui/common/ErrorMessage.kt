package app.composeui.common

import androidx.annotation.StringRes
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.ColoredButton
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/** The refresh button under content that failed to update, labelled with refreshTitle. */
@Composable
fun ErrorMessage(modifier: Modifier = Modifier, onRefresh: () -> Unit, @StringRes refreshTitle: Int) {
    ColoredButton(
        modifier = modifier,
        onClick = onRefresh,
        textRes = refreshTitle,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BaseChGTheme.colorScheme.base100,
            contentColor = BaseChGTheme.colorScheme.brandBlue500,
        ),
    )
}
