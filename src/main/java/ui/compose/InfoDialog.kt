package ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * A sheet's content with a title bar that closes it and a block of text below.
 */
@Composable
fun InfoDialog(
    title: String,
    exceptionMessage: String,
    onCloseClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        CloseTopBar(
            title = title,
            containerColor = BaseChGTheme.colorScheme.bgFlatBase,
            onClose = onCloseClick
        )
        Text(
            text = exceptionMessage,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            color = BaseChGTheme.colorScheme.base1000,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
        )
    }
}
