/*
 * Shows a centred empty-filters message: an icon, a title and a description stacked vertically,
 * all taken from resources.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle14Line19SpacingNeg001Weight4
import app.typography.textStyle16Line21SpacingNeg002Weight4
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    // The caller's modifier gets 16dp of padding on every side. Vertical centring only shows when
    // the caller gives the column more height than its content needs.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services treat the image as decorative and
        // rely on the texts below it.
        Image(
            painter = painterResource(R.drawable.ic_filters_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.filters_panel_text_error_empty_title),
            style = defaultTypography.textStyle16Line21SpacingNeg002Weight4(),
            color = BaseChGTheme.colorScheme.base1000,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The description uses a smaller style and the base500 colour. It sits 20dp below the
        // title, while the icon and title are only 4dp apart.
        Text(
            text = stringResource(R.string.filters_panel_text_error_empty_description),
            style = defaultTypography.textStyle14Line19SpacingNeg001Weight4(),
            color = BaseChGTheme.colorScheme.base500,
            textAlign = TextAlign.Center,
        )
    }
}
