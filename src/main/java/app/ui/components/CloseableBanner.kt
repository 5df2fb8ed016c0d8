/*
 * Draws a full-width banner row holding a message, a flat purple action button and a small close
 * button. Tapping the row or the action button both invoke onClick, while the close button invokes
 * only onCloseClickListener. The caller picks the row background; all other colors and the
 * typography come from BaseChGTheme.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle13Line18SpacingNeg001Weight4
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun Banner(
    descr: String,
    backgroundColor: Color,
    onCloseClickListener: () -> Unit,
    onClick: () -> Unit
) {
    // The clickable modifier comes before background and padding, so the touch target covers the
    // whole row including its padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick.invoke() })
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        Text(
            text = descr,
            modifier = Modifier.weight(1f),
            color = BaseChGTheme.colorScheme.semanticBlack,
            style = defaultTypography.textStyle13Line18SpacingNeg001Weight4()
        )

        Spacer(Modifier.width(42.dp))

        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = BaseChGTheme.colorScheme.purple500,
                contentColor = BaseChGTheme.colorScheme.base0,
                disabledBackgroundColor = BaseChGTheme.colorScheme.purple500,
                disabledContentColor = BaseChGTheme.colorScheme.base0
            ),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            shape = RoundedCornerShape(4.dp),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            content = ButtonComposables.labelContent
        )

        Spacer(Modifier.width(16.dp))

        // The close button takes its own tap, so closing does not also fire the row's onClick.
        IconButton(
            onClick = onCloseClickListener,
            modifier = Modifier
                .size(16.dp),
            enabled = true,
            content = ButtonComposables.overlayContent
        )
    }
}
