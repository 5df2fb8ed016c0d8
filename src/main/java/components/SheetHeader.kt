package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.typography.appTypography
import app.typography.heading

/** A bottom sheet's header: its title (and an optional subtitle) with a close button. */
@Composable
fun SheetHeader(
    title: String,
    subtitle: String? = null,
    backgroundColor: Color,
    titleColor: Color,
    subtitleColor: Color,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(start = 16.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = titleColor, style = appTypography.heading)
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, color = subtitleColor)
            }
        }
        IconButton(onClick = onCloseClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = titleColor)
        }
    }
}
