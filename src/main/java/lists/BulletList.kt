package lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A column of lines, each led by a bullet, all in one style and colour.
 */
@Composable
fun BulletList(
    items: List<String>,
    textStyle: TextStyle,
    color: Color,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items.forEach { item ->
            Row {
                Text(text = "•", color = color, style = textStyle)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = item, color = color, style = textStyle)
            }
        }
    }
}
