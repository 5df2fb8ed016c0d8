package app.status

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

/**
 * An order's status: a dot in the status colour and its title. An active status (one that is not
 * cancelled) has an arrow and opens the status steps on a tap.
 */
@Composable
fun OrderStatusLabel(title: String?, color: Color, isActive: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(enabled = isActive, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(8.dp).background(color, CircleShape))
        Text(
            text = title.orEmpty(),
            color = BaseChGTheme.colorScheme.base1000,
            modifier = Modifier.padding(start = 6.dp),
        )
        if (isActive) {
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.base500,
            )
        }
    }
}
