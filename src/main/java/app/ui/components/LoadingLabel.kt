/*
 * Shows a rounded coloured label with a formatted loading message when count is positive, and
 * emits nothing otherwise.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun LoadingLabel(
    modifier: Modifier = Modifier,
    count: Int,
    spacing: PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 2.dp),
    backgroundColor: Color = BaseChGTheme.colorScheme.orange500,
    textColor: Color = BaseChGTheme.colorScheme.base0,
) {
    // A zero or negative count composes nothing, so the label takes no space in the layout.
    if (count > 0) {
        // Only the top-start, top-end and bottom-end corners are rounded by 6dp; the bottom-start
        // corner stays square.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp, bottomEnd = 6.dp))
                .background(backgroundColor)
                ,
            contentAlignment = Alignment.Center,
        ) {
            // The caller's modifier and the spacing padding go on the Text inside the background,
            // so they enlarge the coloured area; count fills the string's format argument.
            Text(
                text = stringResource(R.string.loading_in_process_d, count), modifier = modifier.padding(spacing),
                color = textColor
            )
        }
    }
}
