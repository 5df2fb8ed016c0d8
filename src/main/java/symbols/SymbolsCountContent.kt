package symbols

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.topbar.CloseTopBar
import app.typography.getDefaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The sheet that explains why a review is too short to send: how many symbols a review needs.
 */
@Composable
fun SymbolsCountContent(onClose: () -> Unit) {
    Column(modifier = Modifier.background(BaseChGTheme.colorScheme.bgFlatBase)) {
        CloseTopBar(
            title = stringResource(R.string.review_symbols_count_title),
            containerColor = BaseChGTheme.colorScheme.base1000,
            iconColor = BaseChGTheme.colorScheme.base500,
            titleColor = BaseChGTheme.colorScheme.bgFlatBase,
            onClose = onClose
        )
        Text(
            text = stringResource(R.string.review_symbols_count_text),
            modifier = Modifier.padding(16.dp),
            color = BaseChGTheme.colorScheme.base700,
            style = getDefaultTypography().textStyle15Line20SpacingNeg001Weight4()
        )
    }
}
