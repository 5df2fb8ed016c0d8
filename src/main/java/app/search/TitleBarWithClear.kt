/*
 * Draws a 56dp top bar holding a close button with the back-arrow icon, a title and an optional
 * text button for clearing. The left group takes all the width not used by the clear button and
 * the trailing 16dp gap. Tapping the icon calls onCloseClick, and tapping the clear text calls
 * onClearClick.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle11Line16SpacingNeg001Weight4
import app.typography.textStyle20Line24Spacing002Weight3
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

@Composable
fun TitleBarWithClear(
    onCloseClick: () -> Unit,
    title: String,
    onClearClick: () -> Unit,
    showClearButton: Boolean,
    clearButtonText: String,
) {
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this group take up the free space, which pushes the clear button and the
        // trailing spacer to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Passes the single lambda stored in ComposableCache, so every recomposition hands
            // IconButton the same content instance.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.padding(4.dp),
                content = ComposableCache.content,
            )
            Spacer(Modifier.width(32.dp))
            Text(
                text = title,
                color = BaseChGTheme.colorScheme.base1000,
                style = defaultTypography.textStyle20Line24Spacing002Weight3(),
            )
        }

        // When this is false, the 8dp gap is skipped as well, leaving only the trailing 16dp
        // spacer after the title group.
        if (showClearButton) {
            Spacer(Modifier.width(8.dp))
            TextButton(onClick = onClearClick) {
                // uppercase() ignores the device locale; for example, "Clear" becomes "CLEAR".
                Text(
                    text = clearButtonText.uppercase(),
                    color = BaseChGTheme.colorScheme.brandBlue500,
                    style = defaultTypography.textStyle11Line16SpacingNeg001Weight4(),
                )
            }
        }

        // This spacer is always present, so the bar keeps a 16dp right margin with or without the
        // clear button.
        Spacer(Modifier.width(16.dp))
    }
}
