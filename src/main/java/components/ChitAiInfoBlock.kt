package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.appTypography
import app.typography.bodyM
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * The line above personal recommendations saying the AI picked them, with an info button that
 * calls onInfoIconClick.
 */
@Composable
fun ChitAiInfoBlock(onInfoIconClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.product_list_chit_ai_text),
            modifier = Modifier.weight(1f),
            color = BaseChGTheme.colorScheme.base500,
            style = appTypography.bodyM
        )
        IconButton(onClick = onInfoIconClick) {
            Icon(Icons.Outlined.Info, contentDescription = null, tint = BaseChGTheme.colorScheme.brandBlue500)
        }
    }
}
