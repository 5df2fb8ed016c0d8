/*
 * Draws the filter screen's 56dp top bar. On the left sit a close button, a 32dp gap and the
 * filter title. On the right sit a reset button, followed by a 16dp end margin. The caller
 * supplies both click handlers, which are only forwarded. The single highlighted flag sets both
 * whether the reset button accepts clicks and which color its label uses, so the two always agree.
 */
package app.filter

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.typography.defaultTypography
import app.typography.textStyle14Line19SpacingNeg002Weight3
import app.typography.textStyle20Line24Spacing002Weight3
import ru.cynetro.chitaigorod.R
import ru.cynetro.chitaigorod.composeui.theme.base.BaseChGTheme

object FilterDialog {
    @Composable
    fun filterDialog(
        onCloseClick: () -> Unit,
        onResetFiltersClick: () -> Unit,
        highlighted: Boolean
    ) {
        // The background is applied after height and fillMaxWidth, so it covers the full 56dp by
        // full-width area.
        Row(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .then(Modifier.background(BaseChGTheme.colorScheme.bgFlatBase)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) makes this group take all width left after the fixed-size reset button
            // and spacers are measured, which keeps the reset button pinned to the right edge even
            // when the title is long.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = { onCloseClick() },
                    modifier = Modifier.padding(4.dp),
                    enabled = true,
                    content = FilterComposables.textLambda
                )

                // The 4dp padding around the IconButton plus this 32dp gap together set the
                // distance from the close icon to the title.
                Spacer(Modifier.width(32.dp))
                Text(
                    text = stringResource(R.string.action_bar_filter),
                    color = BaseChGTheme.colorScheme.base1000,
                    style = defaultTypography.textStyle20Line24Spacing002Weight3()
                )
            }

            Spacer(Modifier.width(8.dp))
            // When highlighted is false, the button ignores clicks, and the label below turns
            // base500 instead of brandBlue500.
            TextButton(
                onClick = { onResetFiltersClick() },
                enabled = highlighted
            ) {
                // Kotlin's uppercase() converts using invariant locale rules rather than the
                // device locale.
                Text(
                    text = stringResource(R.string.action_filter_discard).uppercase(),
                    color = if (highlighted) BaseChGTheme.colorScheme.brandBlue500 else BaseChGTheme.colorScheme.base500,
                    style = defaultTypography.textStyle14Line19SpacingNeg002Weight3()
                )
            }

            Spacer(Modifier.width(16.dp))
        }
    }
}
