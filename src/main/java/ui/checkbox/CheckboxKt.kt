/*
 * Draws a 20dp rounded-square checkbox in Compose whose fill colour and check icon follow the
 * checked flag. A tap only reports the inverted value to onCheckedChanged and keeps no state
 * itself, so the caller must hold the flag and pass the new value back.
 */
package ui.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun drawCheckbox(
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    checkedColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    uncheckedColor: Color = BaseChGTheme.colorScheme.base100
) {
    val shape = RoundedCornerShape(4.dp)
    // clip comes before clickable so the press indication stays inside the rounded corners;
    // background also takes the shape so the fill matches.
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(shape)
            .clickable { onCheckedChanged(!checked) }
            .background(if (checked) checkedColor else uncheckedColor, shape),
        contentAlignment = Alignment.Center
    ) {
        // When unchecked, only the fill colour shows; the icon is tinted base0 over checkedColor.
        if (checked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_checkbox_check),
                contentDescription = null,
                tint = BaseChGTheme.colorScheme.base0
            )
        }
    }
}
