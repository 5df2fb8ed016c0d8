/*
 * Draws a clickable pill with rounded corners and a title. The enabled flag picks both the
 * background and the text color.
 */
package app.ui.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.buttonTextStyle
import app.theme.resolveTextStyle
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun TitleButton(
    title: String,
    onClick: () -> Unit,
    enabled: Boolean = false,
    enabledColor: Color = BaseChGTheme.colorScheme.brandBlue500,
    disabledColor: Color = BaseChGTheme.colorScheme.base0.copy(alpha = 0.6f)
) {
    // The background is not configurable. Enabled uses base0, and disabled uses brandBlue600 at
    // 60% alpha. Only the text colors come from parameters.
    val background = when(enabled){
        true -> BaseChGTheme.colorScheme.base0
        false ->BaseChGTheme.colorScheme.brandBlue600.copy(alpha = 0.6f)
    }
    // clip comes before clickable, so the touch feedback is bounded by the 15.dp rounded shape.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .clickable {
                // Clicks are handled whether or not enabled is true, because the flag only changes
                // colors here.
                onClick.invoke()
            },
        color = background
    ) {
        Text(
            title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (enabled) enabledColor else disabledColor,
            style = resolveTextStyle(buttonTextStyle()),
        )
    }
}
