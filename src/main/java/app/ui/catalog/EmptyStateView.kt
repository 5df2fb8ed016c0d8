/*
 * Shows an empty-state block with a 216 by 216 dp Lottie animation above a centred message from
 * string resources. The caller's modifier comes first, and full width plus 16 dp side padding are
 * chained after it. Callers can therefore add size or offsets, but the block always fills the
 * width.
 */
package app.ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle15Line20SpacingNeg001Weight4
import app.ui.components.LottieAnimationBox
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun EmptyStateView(modifier: Modifier = Modifier) {
    // Arrangement.Center only centres the content vertically when the caller's modifier gives the
    // column spare height, for example with fillMaxSize. Without that, the column just wraps its
    // content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimationBox(
            id = R.raw.lottie_empty_state,
            width = 216.dp,
            height = 216.dp
        )

        Text(
            text = stringResource(R.string.products_empty_state),
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center,
            style = defaultTypography.textStyle15Line20SpacingNeg001Weight4()
        )
    }
}
